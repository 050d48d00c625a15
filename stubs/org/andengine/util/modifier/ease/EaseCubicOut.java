// Stand-in for AndEngine's EaseCubicOut: the cubic ease-out curve.
package org.andengine.util.modifier.ease;

public class EaseCubicOut extends BaseEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getOutValue(EaseCubicIn.getInstance(), pPercentage);
	}
}
