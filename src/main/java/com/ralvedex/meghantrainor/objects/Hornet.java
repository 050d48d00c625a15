/*
 * A NormalBeetle with no smashed texture and no touch sound that is never hungry, so reaching y <=
 * 50 never costs a life. Ordinary smashing is switched off. Only a touch-down inside the inner
 * sting box reports HornetStung to the activity.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.helpers.AnimationHelper;
import com.ralvedex.meghantrainor.other.Function;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hornet extends NormalBeetle {

	@Override
	void Animate() {
		AnimationHelper.AnimateSprite(this, framesCount, 15);
	}

	public Hornet(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject, Function f) {

		super(gActivity, scene, pX, pY, scale, speed, framesCount, pTiledTextureRegion, null, pTiledSpriteVertexBufferObject, f, null);

		isHungry = false;
		setZIndex(6);
	}

	@Override
	void DestroySelf() {
		// Lowers only the hornet count: super is not called, so the beetle count is left
		// unchanged.
		gameActivity.DecreaseHornetsCount();
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachSelf();
				dispose();
			}
		});
	}

	@Override
	void OnTouchAction() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			// touches outside the sting area are ignored
			if (isSting(pTouchAreaLocalX, pTouchAreaLocalY))
				gameActivity.HornetStung(this);
		}
		return true;
	}

	/**
	 * True when the local touch point lies in the box inset 70 from the left and right edges and
	 * 30 from the top and bottom. For a 200 by 100 hornet that box is x 70 to 130 and y 30 to 70.
	 * A hornet narrower than 140 has no such box.
	 */
	Boolean isSting(float x, float y) {
		if (70f <= x && x <= getWidth() - 70f && 30f <= y && y <= getHeight() - 30f)
			return true;
		else
			return false;
	}
}
