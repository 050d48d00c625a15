// Stand-in for AndEngine's FontManager: no fonts are uploaded to a GPU here.
package org.andengine.opengl.font;

public class FontManager {
}
