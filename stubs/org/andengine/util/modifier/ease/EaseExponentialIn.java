// Stand-in for AndEngine's EaseExponentialIn: the exponential ease-in curve.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn extends BaseEaseFunction {
	private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

	public static EaseExponentialIn getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return pPercentage == 0 ? 0 : (float) Math.pow(2, 10 * (pPercentage - 1));
	}
}
