/*
 * A tougher NormalBeetle at z-index 4 that needs five taps. Each of the first four taps plays the
 * tap sound, and the fifth scores 3, shows the smashed remains and destroys the beetle. Taps
 * during game over change nothing.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.helpers.AnimationHelper;
import com.ralvedex.meghantrainor.other.Function;
import com.ralvedex.meghantrainor.other.Prefs;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PowerBeetle extends NormalBeetle {

	Sound tapSound;
	/**
	 * Taps remaining; only the tap that brings this to exactly 0 kills.
	 */
	int lives = 5;

	public PowerBeetle(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, ITextureRegion smashedTexture,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Function f, Sound touchSound, Sound tapSound) {

		super(gActivity, scene, pX, pY, scale, speed, framesCount, pTiledTextureRegion, smashedTexture, pTiledSpriteVertexBufferObject, f, touchSound);
		setZIndex(4);

		this.tapSound = tapSound;
	}

	@Override
	void OnTouchAction() {
		if (!gameActivity.isGameOver) {
			lives--;

			if (lives == 0) {
				gameActivity.AddScore(3);
				smashedBeetle.Show(scene, this);
				// Once the touch area is unregistered, no further taps can push lives below 0.
				scene.unregisterTouchArea(this);
				if (Prefs.soundEnabled)
					touchSound.play();
				DestroySelf();
			} else {
				if (Prefs.soundEnabled)
					tapSound.play();
			}
		}
	}

	@Override
	void Animate() {
		// Uses 55 instead of NormalBeetle's 45: speed 5 gives 11 rather than 9.
		AnimationHelper.AnimateSprite(this, framesCount, (int) (55f / speed));
	}
}
