// Stand-in for AndEngine's EaseQuadInOut: the quadratic ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseQuadInOut extends BaseEaseFunction {
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getInOutValue(EaseQuadIn.getInstance(), pPercentage);
	}
}
