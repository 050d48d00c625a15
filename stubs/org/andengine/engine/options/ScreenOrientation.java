// Stand-in for AndEngine's ScreenOrientation.
package org.andengine.engine.options;

/**
 * Only this constant; AndEngine also has landscape and sensor orientations.
 */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
