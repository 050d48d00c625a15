/*
 * Builds a cake from one sprite per texture, each placed at the matching position and drawn at
 * z-index 5, and lets it be eaten piece by piece. piecesCount counts the pieces not yet eaten.
 * Destroy removes every piece, eaten or not.
 */
package com.ralvedex.meghantrainor.objects;

import com.ralvedex.meghantrainor.other.Point;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cake {
	Engine engine;
	Sprite[] pieces;
	Scene scene;
	public int piecesCount;

	public Cake(Engine engine, Scene scene, ITextureRegion[] piecesTextures, Point[] positions, VertexBufferObjectManager vbo) {
		this.engine = engine;

		pieces = new Sprite[piecesTextures.length];

		// positions must have at least as many entries as piecesTextures.
		for (int i = 0; i < piecesTextures.length; i++) {
			pieces[i] = new Sprite(positions[i].x, positions[i].y, piecesTextures[i], vbo);
			pieces[i].setZIndex(5);
			scene.attachChild(pieces[i]);
		}

		piecesCount = pieces.length;
	}

	public void Eat() {
		// Takes the last remaining piece: with 3 pieces, successive calls fade pieces 2, 1 and 0
		// over 2 seconds each, and later calls do nothing. Faded pieces stay attached until
		// Destroy.
		if (piecesCount > 0) {
			final int index = piecesCount - 1;
			pieces[index].registerEntityModifier(new AlphaModifier(2f, 1f, 0f));
			piecesCount--;
		}
	}

	public void Destroy() {
		// Detach and dispose run on the engine's update thread.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < pieces.length; i++) {
					pieces[i].detachSelf();
					pieces[i].dispose();
				}
			}
		});
	}

}
