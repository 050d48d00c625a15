/*
 * A beetle that follows a random PathModifier path instead of a Function, with a random easing and
 * a duration of 10 - speed seconds, and destroys itself when the path ends. Each frame it compares
 * its position with the previous frame's to set its rotation. The same comparison pauses or
 * resumes its walk animation when it barely moves. Like NormalBeetle it costs one life on first
 * reaching y <= 50, and a tap scores 2.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.helpers.AnimationHelper;
import com.ralvedex.meghantrainor.other.Point;
import com.ralvedex.meghantrainor.other.Prefs;

import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SmartBeetle extends Beetle {

	Point prev, cur;
	/**
	 * True while the animation is paused on frame 0 for low speed.
	 */
	Boolean animationStopped = false;

	public SmartBeetle(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, ITextureRegion smashedTexture,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Sound touchSound) {
		super(gActivity, scene, pX, pY, scale, speed, framesCount, pTiledTextureRegion, smashedTexture, pTiledSpriteVertexBufferObject, touchSound);

		// A pX of -1 asks for a random x in [size/2, cameraWidth). The super constructor has
		// already placed the sprite at -1, and only the path's first waypoint uses the new value.
		if (pX == -1)
			pX = size / 2 + new Random().nextFloat() * (Prefs.cameraWidth - size / 2);

		PathModifier.IPathModifierListener pathModifierListener = new PathModifier.IPathModifierListener() {
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// The inherited DestroySelf, which also lowers the beetle count.
				DestroySelf();
			}
		};

		// The duration is 10 - speed seconds, so speed 4 gives 6.
		PathModifier pathModifier = new PathModifier(10 - speed, getRandomPath(pX, pY), pathModifierListener, getRandomEase());

		registerEntityModifier(pathModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		cur = new Point(getX(), getY());
		// On the first frame prev equals cur, so isLowSpeed is true and the animation is marked
		// stopped. The constructor never starts the animation; the first frame with real movement
		// starts it.
		if (prev == null)
			prev = cur;

		if (isLowSpeed()) {
			if (!animationStopped) {
				stopAnimation(0);
				animationStopped = true;
			}
		} else {
			if (animationStopped) {
				// Same frame value as NormalBeetle: speed 3 gives 15.
				AnimationHelper.AnimateSprite(this, framesCount, (int) (45f / speed));
				animationStopped = false;
			}
		}

		// Same rotation mapping as NormalBeetle, computed from the position change since the last
		// frame.
		float res = getAngle(prev, cur);

		if (cur.x > prev.x)
			setRotation(180f - res);
		else if (cur.x < prev.x)
			setRotation(res - 180f);
		else
			setRotation(180f);

		// prev must be updated only after the speed and angle checks, which both need last frame's
		// position.
		prev = cur;

		// There is no removal by y here: the path ends at y = -size, and its listener does the
		// removal.
		if (getY() <= 50f && isHungry) {
			gameActivity.DecreaseLife();
			isHungry = false;
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Speed counts as low when both axes moved less than 0.3 since the last frame. A move of (0.2,
	 * 0.1) is low, but (0.2, 0.5) is not. Slow phases of the easing curve can trigger it.
	 */
	Boolean isLowSpeed() {
		Boolean dx, dy;

		dx = (Math.abs(cur.x - prev.x) < 0.3);
		dy = (Math.abs(cur.y - prev.y) < 0.3);

		if (dx && dy)
			return true;
		else
			return false;
	}

	IEaseFunction getRandomEase() {
		Random r = new Random();
		// Picks one of 16 easing curves with equal chance; nextInt(16) only yields 0 to 15, so
		// every value reaches a case.
		int temp = r.nextInt(16);

		IEaseFunction ease = EaseLinear.getInstance();

		switch (temp) {
		case 0:
			ease = EaseLinear.getInstance();
			break;
		case 1:
			ease = EaseCircularIn.getInstance();
			break;
		case 2:
			ease = EaseCircularInOut.getInstance();
			break;
		case 3:
			ease = EaseCircularOut.getInstance();
			break;
		case 4:
			ease = EaseCubicIn.getInstance();
			break;
		case 5:
			ease = EaseCubicInOut.getInstance();
			break;
		case 6:
			ease = EaseCubicOut.getInstance();
			break;
		case 7:
			ease = EaseExponentialIn.getInstance();
			break;
		case 8:
			ease = EaseExponentialInOut.getInstance();
			break;
		case 9:
			ease = EaseExponentialOut.getInstance();
			break;
		case 10:
			ease = EaseQuadIn.getInstance();
			break;
		case 11:
			ease = EaseQuadInOut.getInstance();
			break;
		case 12:
			ease = EaseQuadOut.getInstance();
			break;
		case 13:
			ease = EaseSineIn.getInstance();
			break;
		case 14:
			ease = EaseSineInOut.getInstance();
			break;
		case 15:
			ease = EaseSineOut.getInstance();
			break;
		}

		return ease;
	}

	Path getRandomPath(float pX, float pY) {
		Random r = new Random();
		// nextInt(10) gives 0 to 9, so a path has 2 to 11 points, and the Path is sized for
		// exactly that many.
		int pathPoints = r.nextInt(10) + 2; // minimum 2 points path
		Path path = new Path(pathPoints);

		// first point is always pX and pY
		path.to(pX, pY);

		// calculate other points
		float dY = (size + pY) / (pathPoints - 1);
		// dY spreads the points evenly from pY down to -size. With 3 points, pY 800 and size 100,
		// dY = 900 / 2 = 450, so the waypoints' y values are 800, 350 and -100.
		float cur_y = pY;
		for (int i = 0; i < pathPoints - 1; i++) {
			// Each later point gets a fresh random x in [size/2, cameraWidth).
			path.to(size / 2 + r.nextFloat() * (Prefs.cameraWidth - size / 2), cur_y - dY);
			cur_y -= dY;
		}

		return path;
	}

	@Override
	void OnTouchAction() {

		if (!gameActivity.isGameOver) {
			gameActivity.AddScore(2);
			smashedBeetle.Show(scene, this);
			scene.unregisterTouchArea(this);
			if (Prefs.soundEnabled)
				touchSound.play();
			DestroySelf();
			// This is Beetle's empty OnTouchAction, so it adds nothing.
			super.OnTouchAction();
		}
	}
}
