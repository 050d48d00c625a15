// Stand-in for AndEngine's IEntity: what the game and the modifiers call on an entity, and what a scene's touch areas need.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public interface IEntity {
	public int getTag();

	public void setVisible(final boolean pVisible);

	public float getAlpha();

	public void setAlpha(final float pAlpha);

	public void setScale(final float pScale);

	public void setPosition(final float pX, final float pY);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);

	public boolean contains(final float pX, final float pY);

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
