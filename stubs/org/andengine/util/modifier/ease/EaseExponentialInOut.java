// Stand-in for AndEngine's EaseExponentialInOut: the exponential ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut extends BaseEaseFunction {
	private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

	public static EaseExponentialInOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getInOutValue(EaseExponentialIn.getInstance(), pPercentage);
	}
}
