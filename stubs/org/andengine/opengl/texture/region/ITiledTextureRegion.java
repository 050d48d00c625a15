// Stand-in for AndEngine's ITiledTextureRegion: a region cut into tiles, sized as one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
