/*
 * Base animated sprite shared by NormalBeetle, SmartBeetle and their subclasses. The constructor
 * scales the sprite, turns it 180 degrees, registers it as a touch area, attaches it to the scene
 * at z-index 3 and builds its smashed remains. A touch-down is routed to OnTouchAction, which does
 * nothing here and is overridden by subclasses. Subclasses use getAngle to turn their movement
 * into a rotation, and they leave the scene through DestroySelf or DisappearAndDestroySelf.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.GameActivity;
import com.ralvedex.meghantrainor.other.Point;
import com.ralvedex.meghantrainor.other.Tags;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Beetle extends AnimatedSprite {

	protected float speed;
	int framesCount = 0;
	Scene scene;
	GameActivity gameActivity;
	VertexBufferObjectManager vbo;
	SmashedBeetle smashedBeetle;
	protected float size;
	Sound touchSound;
	public Boolean isHungry = true;

	public Beetle(GameActivity gActivity, Scene scene, float pX, float pY, float scale, float speed, int framesCount, ITiledTextureRegion pTiledTextureRegion, ITextureRegion smashedTexture,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, Sound touchSound) {

		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);

		gameActivity = gActivity;

		setScale(scale);
		setRotation(180f);

		this.speed = speed;
		// speed and framesCount must be set before attachChild below, because attaching triggers
		// onAttached, where NormalBeetle and its subclasses start their animation from these
		// values.
		this.framesCount = framesCount;
		this.scene = scene;
		vbo = pTiledSpriteVertexBufferObject;

		scene.registerTouchArea(this);
		scene.attachChild(this);
		setZIndex(3);
		setTag(Tags.BEETLE);
		// Re-sort so the z-index just set takes effect in draw order.
		scene.sortChildren();

		// smashedBeetle stays null when no smashed texture is passed, as Hornet does.
		if (smashedTexture != null)
			smashedBeetle = new SmashedBeetle(gameActivity.getEngine(), 0, 0, smashedTexture, vbo);

		// Scaled height: height 120 at scale 0.5 gives 60. NormalBeetle removes a beetle once y <=
		// -size, and SmartBeetle paths end at y = -size.
		size = (getHeight() * getScaleY());

		this.touchSound = touchSound;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			OnTouchAction();
		}
		// Returns true for every action, so the touch counts as handled even when it is not a
		// touch-down.
		return true;
	}

	void OnTouchAction() {
	};

	/**
	 * Returns the angle in degrees between the movement vector and its vertical component, so the
	 * result is always 0 to 90 whatever the direction. For example, prev (0,0) and cur (3,4) give
	 * acos(16 / (5 * 4)) = acos(0.8), about 36.87. Purely horizontal or zero movement divides 0 by
	 * 0 and gives NaN, which is mapped to 90.
	 */
	float getAngle(Point prev, Point cur) {
		Point cat = new Point(cur.x - prev.x, cur.y - prev.y);
		Point cat2 = new Point(0, cur.y - prev.y);

		float res = (float) Math.acos((cat.x * cat2.x + cat.y * cat2.y) / (Math.sqrt(cat.x * cat.x + cat.y * cat.y) * Math.sqrt(cat2.x * cat2.x + cat2.y * cat2.y)));

		res = Float.isNaN(res) ? 90 : (res * (180f / (float) Math.PI));
		return res;
	}

	/**
	 * Lowers the game's beetle count at once but defers detach and dispose to the engine's update
	 * thread. Subclasses that override this method decide whether that count change still happens.
	 */
	void DestroySelf() {
		gameActivity.DecreaseBeetlesCount();
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachSelf();
				dispose();
			}
		});
	}

	public void DisappearAndDestroySelf(float duration) {
		// Standard alpha blending, needed for the falling alpha to show.
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		AlphaModifier alphaModifier = new AlphaModifier(duration, 1f, 0f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				// Once alpha reaches 0, removal goes through DestroySelf, including any subclass
				// override, so the same counters change as for a kill.
				DestroySelf();
			}
		});
		registerEntityModifier(alphaModifier);
	}
}
