// Stand-in for AndEngine's EaseQuadIn: the quadratic ease-in curve.
package org.andengine.util.modifier.ease;

public class EaseQuadIn extends BaseEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return pPercentage * pPercentage;
	}
}
