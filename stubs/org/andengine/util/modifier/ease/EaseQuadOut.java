// Stand-in for AndEngine's EaseQuadOut: the quadratic ease-out curve.
package org.andengine.util.modifier.ease;

public class EaseQuadOut extends BaseEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getOutValue(EaseQuadIn.getInstance(), pPercentage);
	}
}
