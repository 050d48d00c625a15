package com.ralvedex.meghantrainor;

import static com.ralvedex.meghantrainor.Player.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		tap(menu, 650, 200);
		assertFalse(settings().getBoolean("sound", true));
		assertFalse(menu.music.isPlaying());
		assertTrue(menu.cross.isVisible());

		tap(menu, 650, 200);
		assertTrue(settings().getBoolean("sound", false));
		assertTrue(menu.music.isPlaying());
		assertFalse(menu.cross.isVisible());

		tap(menu, 650, 200);
		MenuActivity next = start(MenuActivity.class);
		assertTrue(next.cross.isVisible());
		assertFalse(next.music.isPlaying());
	}

	@Test
	public void buttonsOpenScreensOrClose() {
		MenuActivity menu = start(MenuActivity.class);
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
}
