// Stand-in for AndEngine's AnimatedSprite: one tile's size; animate() loops through the tiles, each shown its duration.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private float mAnimationSeconds;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations) {
		this.mFrameDurations = pFrameDurations;
		this.mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = 0;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mFrameDurations = null;
		this.mCurrentTileIndex = pTileIndex;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mFrameDurations != null) {
			this.mAnimationSeconds += pSecondsElapsed;
			long millis = (long) (this.mAnimationSeconds * 1000) % this.mAnimationDuration;
			int tileIndex = 0;
			while (millis >= this.mFrameDurations[tileIndex]) {
				millis -= this.mFrameDurations[tileIndex++];
			}
			this.mCurrentTileIndex = tileIndex;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
