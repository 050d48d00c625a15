// Stand-in for AndEngine's ease functions' common part: a curve of the share of time elapsed,
// the ease-out and ease-in-out curves made from their ease-in curve.
package org.andengine.util.modifier.ease;

public abstract class BaseEaseFunction implements IEaseFunction {
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return this.getValue(pSecondsElapsed / pDuration);
	}

	protected abstract float getValue(final float pPercentage);

	protected static float getOutValue(final BaseEaseFunction pEaseIn, final float pPercentage) {
		return 1 - pEaseIn.getValue(1 - pPercentage);
	}

	protected static float getInOutValue(final BaseEaseFunction pEaseIn, final float pPercentage) {
		return pPercentage < 0.5f ? pEaseIn.getValue(2 * pPercentage) / 2 : 1 - pEaseIn.getValue(2 - 2 * pPercentage) / 2;
	}
}
