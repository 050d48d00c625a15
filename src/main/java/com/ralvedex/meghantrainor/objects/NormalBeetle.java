/*
 * A beetle moved each frame by the Function f, which returns the next point from the speed and the
 * current position. It turns to face its movement and costs the player one life the first time it
 * reaches y <= 50 while hungry. It removes itself once y <= -size, and a tap scores 1 and leaves
 * its smashed remains.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.helpers.AnimationHelper;
import com.ralvedex.meghantrainor.other.Function;
import com.ralvedex.meghantrainor.other.Point;
import com.ralvedex.meghantrainor.other.Prefs;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NormalBeetle extends Beetle {

	Function f;
	Point prev, cur;

	public NormalBeetle(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, ITextureRegion smashedTexture,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Function f, Sound touchSound) {
		super(gActivity, scene, pX, pY, scale, speed, framesCount, pTiledTextureRegion, smashedTexture, pTiledSpriteVertexBufferObject, touchSound);

		this.f = f;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		// On the first frame prev is computed from the same position as cur; after that, prev is
		// the previous frame's cur.
		if (prev == null)
			prev = f.getNextPoint(speed, new Point(getX(), getY()));
		else
			prev = cur;
		cur = f.getNextPoint(speed, new Point(getX(), getY()));
		setPosition(cur.x, cur.y);

		float res = getAngle(prev, cur);

		// Maps getAngle's 0 to 90 onto a rotation: 36.87 gives 143.13 when moving right and
		// -143.13 when moving left, and no horizontal change keeps 180.
		if (cur.x > prev.x)
			setRotation(180f - res);
		else if (cur.x < prev.x)
			setRotation(res - 180f);
		else
			setRotation(180f);

		// isHungry makes the life loss happen only once. While y <= 50 and the beetle is still
		// hungry, the removal check is skipped for that frame.
		if (getY() <= 50f && isHungry) {
			gameActivity.DecreaseLife();
			isHungry = false;
		} else if (getY() <= -size)
			DestroySelf();

		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void onAttached() {
		// Runs during the Beetle constructor's attachChild, before f is assigned.
		Animate();
		super.onAttached();
	}

	void Animate() {
		// Truncated to int: speed 4 gives 11 and speed 2 gives 22.
		AnimationHelper.AnimateSprite(this, framesCount, (int) (45f / speed));
	}

	@Override
	void OnTouchAction() {
		if (!gameActivity.isGameOver) {
			gameActivity.AddScore(1);
			smashedBeetle.Show(scene, this);
			// Unregistering stops further taps from scoring again before the deferred detach
			// happens.
			scene.unregisterTouchArea(this);
			if (Prefs.soundEnabled)
				touchSound.play();
			DestroySelf();
		}
	}
}
