// Stand-in for AndEngine's EaseCircularOut: the circular ease-out curve.
package org.andengine.util.modifier.ease;

public class EaseCircularOut extends BaseEaseFunction {
	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	public static EaseCircularOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getOutValue(EaseCircularIn.getInstance(), pPercentage);
	}
}
