// Stand-in for AndEngine's EaseSineIn: the sine ease-in curve.
package org.andengine.util.modifier.ease;

public class EaseSineIn extends BaseEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return 1 - (float) Math.cos(pPercentage * Math.PI / 2);
	}
}
