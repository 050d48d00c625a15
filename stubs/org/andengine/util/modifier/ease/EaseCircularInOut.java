// Stand-in for AndEngine's EaseCircularInOut: the circular ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseCircularInOut extends BaseEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getInOutValue(EaseCircularIn.getInstance(), pPercentage);
	}
}
