// Stand-in for AndEngine's EaseCubicIn: the cubic ease-in curve.
package org.andengine.util.modifier.ease;

public class EaseCubicIn extends BaseEaseFunction {
	private static final EaseCubicIn INSTANCE = new EaseCubicIn();

	public static EaseCubicIn getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return pPercentage * pPercentage * pPercentage;
	}
}
