// Stand-in for AndEngine's EaseCircularIn: the circular ease-in curve.
package org.andengine.util.modifier.ease;

public class EaseCircularIn extends BaseEaseFunction {
	private static final EaseCircularIn INSTANCE = new EaseCircularIn();

	public static EaseCircularIn getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return 1 - (float) Math.sqrt(1 - pPercentage * pPercentage);
	}
}
