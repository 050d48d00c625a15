/*
 * Sprite for a beetle's remains, created off-scene once per beetle. Show copies the beetle's
 * position, scale and rotation and attaches the sprite at z-index 2. That draws it beneath the
 * beetles, which use z-index 3 or higher. DisappearAndDestroySelf fades it out, then detaches and
 * disposes it on the update thread; unlike Beetle, this removal changes no counters.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.other.Tags;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmashedBeetle extends Sprite {

	Engine engine;
	Scene scene;

	public SmashedBeetle(Engine engine, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.engine = engine;
		setTag(Tags.BEETLESMASHED);
	}

	public void Show(Scene scene, Sprite beetle) {
		this.scene = scene;

		// Must run while the beetle still has its final position and rotation, as the touch
		// actions ensure by calling Show before DestroySelf.
		setPosition(beetle);
		setScale(beetle.getScaleX(), beetle.getScaleY());
		setRotation(beetle.getRotation());
		scene.attachChild(this);
		setZIndex(2);
		// Re-sort so z-index 2 takes effect in draw order.
		scene.sortChildren();
	}

	void DestroySelf() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachSelf();
				dispose();
			}
		});
	}

	public void DisappearAndDestroySelf(float duration) {
		// Standard alpha blending, so the fade shows.
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		AlphaModifier alphaModifier = new AlphaModifier(duration, 1f, 0f) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The modifier's own finish handling runs first; removal is then deferred to the
				// update thread.
				super.onModifierFinished(pItem);
				DestroySelf();
			}
		};
		registerEntityModifier(alphaModifier);
	}
}
