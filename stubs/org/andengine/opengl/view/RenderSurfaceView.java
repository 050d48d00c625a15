// Stand-in for AndEngine's RenderSurfaceView: a plain View, no GL. A touch on it reaches the engine's scene
// in camera coordinates (origin bottom-left, y up), the camera filling the view.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.IGameInterface;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IGameInterface pGameInterface) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = this.mEngine.getCamera();
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX() * camera.getWidth() / this.getWidth(),
				camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / this.getHeight());
		return this.mEngine.getScene() != null && this.mEngine.getScene().onSceneTouchEvent(touchEvent);
	}
}
