// Stand-in for AndEngine's TextureManager: no textures are uploaded to a GPU here.
package org.andengine.opengl.texture;

public class TextureManager {
}
