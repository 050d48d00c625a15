// Stand-in for AndEngine's IModifier: a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/**
	 * AndEngine's onUpdate returns the seconds it used; this one returns nothing.
	 */
	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();
}
