// Stand-in for AndEngine's EaseCubicInOut: the cubic ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseCubicInOut extends BaseEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getInOutValue(EaseCubicIn.getInstance(), pPercentage);
	}
}
