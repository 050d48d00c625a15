/*
 * Plays MenuActivity through Player: the loading scene, then the menu labels and music, the saved
 * high score, the sound toggle saved as "sound", the buttons, and the leaderboard. The buttons
 * open GameActivity or HowPlay or close the menu; the leaderboard shows the saved "score" after a
 * sign-in. Taps use camera coordinates, with y counting up from the bottom.
 */
package com.ralvedex.meghantrainor;

import static com.ralvedex.meghantrainor.Player.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.games.Games;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsLoadingThenMenuWithMusic() {
		MenuActivity menu = open(MenuActivity.class);
		assertNotNull(text(scene(menu), "Please Wait..."));

		finishLoading();
		Scene scene = scene(menu);
		for (String label : new String[] {"Meghan", "Trainor", "Kiss Game", "Play", "How To Play", "Exit"})
			assertNotNull(label, text(scene, label));
		// With nothing saved under "score", no Highscore label is shown.
		assertNull(text(scene, "Highscore"));
		assertFalse(menu.cross.isVisible());
		assertTrue(menu.music.isPlaying());
	}

	@Test
	public void savedHighScoreIsShown() {
		settings().edit().putInt("score", 42).apply();
		Scene scene = scene(start(MenuActivity.class));
		assertNotNull(text(scene, "Highscore"));
		assertNotNull(text(scene, "42"));
	}

	@Test
	public void soundButtonTogglesAndSavesSound() {
		MenuActivity menu = start(MenuActivity.class);
		// (650, 200) is the sound button: each tap flips the saved "sound" flag, the music and the
		// cross.
		tap(menu, 650, 200);
		assertFalse(settings().getBoolean("sound", true));
		assertFalse(menu.music.isPlaying());
		assertTrue(menu.cross.isVisible());

		tap(menu, 650, 200);
		assertTrue(settings().getBoolean("sound", false));
		assertTrue(menu.music.isPlaying());
		assertFalse(menu.cross.isVisible());

		// A third tap turns sound off again, and a fresh MenuActivity must start from the saved
		// value: silent, with the cross shown.
		tap(menu, 650, 200);
		MenuActivity next = start(MenuActivity.class);
		assertTrue(next.cross.isVisible());
		assertFalse(next.music.isPlaying());
	}

	@Test
	public void buttonsOpenScreensOrClose() {
		MenuActivity menu = start(MenuActivity.class);
		// Buttons at x 400 by y: 815 Play opens GameActivity, 680 How To Play opens HowPlay, and
		// 540 Exit finishes without starting anything; the back key also finishes.
		tap(menu, 400, 815);
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		menu = start(MenuActivity.class);
		tap(menu, 400, 680);
		assertEquals(HowPlay.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		menu = start(MenuActivity.class);
		tap(menu, 400, 540);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());

		menu = start(MenuActivity.class);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void leaderboardButtonSignsInThenShowsSavedScore() {
		settings().edit().putInt("score", 88).apply();
		ActivityController<MenuActivity> built = Robolectric.buildActivity(MenuActivity.class);
		// The flag is set on the built activity before open runs onCreate.
		built.get().useGooglePlayServices = true;
		MenuActivity menu = open(built);
		finishLoading();

		// (150, 200) is the leaderboard button. The GameHelper stub signs in at once, and the
		// Games stub's intent carries the best score submitted.
		tap(menu, 150, 200);
		IntentForResult shown = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(Games.LeaderboardsClient.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
		assertEquals(menu.getString(R.string.leaderboard), shown.intent.getStringExtra(Games.LeaderboardsClient.EXTRA_LEADERBOARD_ID));
		assertEquals(88, shown.intent.getLongExtra(Games.LeaderboardsClient.EXTRA_SCORE, 0));

		// A higher saved score reaches the leaderboard on the next tap; the Games stub keeps only
		// the best score, so a lower one would not show.
		settings().edit().putInt("score", 120).apply();
		tap(menu, 150, 200);
		assertEquals(120, shadowOf(menu).getNextStartedActivityForResult().intent.getLongExtra(Games.LeaderboardsClient.EXTRA_SCORE, 0));
	}
}
