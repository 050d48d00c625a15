// Stand-in for AndEngine's IEaseFunction: the share of a modifier's way done after the seconds elapsed.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
