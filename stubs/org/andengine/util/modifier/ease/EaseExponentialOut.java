// Stand-in for AndEngine's EaseExponentialOut: the exponential ease-out curve.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut extends BaseEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getOutValue(EaseExponentialIn.getInstance(), pPercentage);
	}
}
