/*
 * Static helpers shared by the activity tests. open sends AsyncTask work to a paused executor, so
 * loading stays queued until finishLoading runs it and then idles the main Looper, where its
 * results arrive. play moves the paused main Looper's clock, which drives the Engine stub's 16 ms
 * ticks. loader and controller hold only the latest open, so finishLoading and lifecycle calls act
 * on the most recently opened activity.
 */
package com.ralvedex.meghantrainor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvedex.meghantrainor.other.Prefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Plays the app as a person would: starts screens, taps the surface at camera coordinates, lets game time pass.
final class Player {
	static PausedExecutorService loader;
	static ActivityController<? extends BaseGameActivity> controller;

	// Starts the activity and leaves it on its loading scene
	static <T extends BaseGameActivity> T open(Class<T> activityClass) {
		return open(Robolectric.buildActivity(activityClass));
	}

	// Starts an activity already built, whose fields a test may set before onCreate
	static <T extends BaseGameActivity> T open(ActivityController<T> built) {
		loader = new PausedExecutorService();
		// This is overridden before setup, so any AsyncTask the activity executes while being
		// created is queued rather than run.
		ShadowPausedAsyncTask.overrideExecutor(loader);
		controller = built.setup();
		return built.get();
	}

	static void finishLoading() {
		// runAll does the background work, and idling then delivers what it posted back to the
		// main thread.
		loader.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends BaseGameActivity> T start(Class<T> activityClass) {
		T activity = open(activityClass);
		finishLoading();
		return activity;
	}

	static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void touch(Activity activity, int action, float x, float y) {
		View view = surface(activity.getWindow().getDecorView());
		// Camera y counts up and view y counts down, so y is flipped: camera y 0 lands on the
		// view's bottom edge and cameraHeight on its top, and the Engine stub scales it back.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x / Prefs.cameraWidth * view.getWidth(), (1 - y / Prefs.cameraHeight) * view.getHeight(), 0));
	}

	static RenderSurfaceView surface(View view) {
		// Searches depth-first and returns the first RenderSurfaceView found, or null, in which
		// case touch fails with a NullPointerException.
		if (view instanceof RenderSurfaceView)
			return (RenderSurfaceView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				RenderSurfaceView found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	static Scene scene(BaseGameActivity activity) {
		return activity.getEngine().getScene();
	}

	static Text text(Scene scene, String text) {
		// Looks only at the scene's direct children and returns the first Text whose text matches
		// exactly.
		for (int i = 0; i < scene.getChildCount(); i++)
			if (scene.getChildByIndex(i) instanceof Text && ((Text) scene.getChildByIndex(i)).getText().toString().equals(text))
				return (Text) scene.getChildByIndex(i);
		return null;
	}

	static List<Entity> tagged(Scene scene, int tag) {
		List<Entity> entities = new ArrayList<Entity>();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (scene.getChildByIndex(i).getTag() == tag)
				entities.add((Entity) scene.getChildByIndex(i));
		return entities;
	}
}
