// Stand-in for AndEngine's EaseSineInOut: the sine ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseSineInOut extends BaseEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	protected float getValue(final float pPercentage) {
		return getInOutValue(EaseSineIn.getInstance(), pPercentage);
	}
}
