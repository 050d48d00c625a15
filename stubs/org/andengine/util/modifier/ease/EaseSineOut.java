// Stand-in for AndEngine's EaseSineOut: the sine ease-out curve.
package org.andengine.util.modifier.ease;

public class EaseSineOut extends BaseEaseFunction {
	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getOutValue(EaseSineIn.getInstance(), pPercentage);
	}
}
