// Stand-in for AndEngine's EaseLinear: the linear curve.
package org.andengine.util.modifier.ease;

public class EaseLinear extends BaseEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	public static EaseLinear getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return pPercentage;
	}
}
