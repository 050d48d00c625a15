/*
 * A NormalBeetle drawn at z-index 6 whose animation uses a fixed value of 15 instead of one
 * derived from speed. Removing it lowers both the fly count and the beetle count.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.helpers.AnimationHelper;
import com.ralvedex.meghantrainor.other.Function;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fly extends NormalBeetle {

	@Override
	void DestroySelf() {
		// The fly count is lowered first; the inherited DestroySelf then lowers the beetle count
		// and schedules the detach.
		gameActivity.DecreaseFliesCount();
		super.DestroySelf();
	}
	
	@Override
	void Animate() {
		AnimationHelper.AnimateSprite(this, framesCount, 15);
	}

	public Fly(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, ITextureRegion smashedTexture,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Function f, Sound touchSound) {

		super(gActivity, scene, pX, pY, scale, speed, framesCount, pTiledTextureRegion, smashedTexture, pTiledSpriteVertexBufferObject, f, touchSound);

		setZIndex(6);
	}
}
