/*
 * Plays GameActivity under Robolectric using Player's helpers. Each test starts the screen, adds
 * beetles through CreateBeetle, taps in camera coordinates and advances the main Looper. It then
 * checks the scene's top-level children by tag or text, and the activity's score, level, cake,
 * sounds and finishing state. The saved high score goes through the "Settings" preferences under
 * "score". As the asserts show, kind 1 gives a SmartBeetle, kind 3 plays flySound and kind 4 gives
 * a Hornet.
 */
package com.ralvedex.meghantrainor;

import static com.ralvedex.meghantrainor.Player.*;
import static com.ralvedex.meghantrainor.other.Tags.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.ralvedex.meghantrainor.objects.Beetle;
import com.ralvedex.meghantrainor.objects.Hornet;
import com.ralvedex.meghantrainor.objects.NormalBeetle;
import com.ralvedex.meghantrainor.objects.SmartBeetle;
import com.ralvedex.meghantrainor.other.Function;
import com.ralvedex.meghantrainor.other.Prefs;
import com.ralvedex.meghantrainor.other.TextButton;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Camera coordinates, with y counting up from the bottom, of the pause button and of the upper
	 * and lower buttons of the pause and game-over windows: resume or restart above, exit below.
	 * If those buttons move, these values must change too.
	 */
	static final float PAUSE_X = 400, PAUSE_Y = 1237.5f, UPPER_BUTTON_Y = 740, LOWER_BUTTON_Y = 540;

	/**
	 * Tests write this file before start to seed the saved high score, then read it back after
	 * game over.
	 */
	SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	/**
	 * Adds a beetle of kind id at (x, y), passing 2.75f and a Line Function; kind 1 is created
	 * elsewhere with a null Function.
	 */
	void place(GameActivity game, float x, float y, int id) {
		game.CreateBeetle(x, y, id, 2.75f, new Function(Function.Type.Line));
	}

	/**
	 * Takes the newest child with the tag, since tagged keeps the scene's child order; if there is
	 * none, it throws IndexOutOfBoundsException.
	 */
	Entity last(GameActivity game, int tag) {
		List<Entity> entities = tagged(game.scene, tag);
		return entities.get(entities.size() - 1);
	}

	// Three beetles reach the cake together
	void eatCake(GameActivity game) {
		place(game, 200, 60, 0);
		place(game, 400, 60, 0);
		place(game, 600, 60, 0);
		// 100 ms lets a beetle at y 60 take a piece, as the third-piece test also relies on; from
		// a full cake of 3, these three end the game.
		play(100);
	}

	void assertOpensMenuAndCloses(GameActivity game) {
		// getNextStartedActivity gives null when nothing was started, so a missing menu launch
		// fails here with a NullPointerException.
		assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void startShowsLoadingThenLevelScorePauseButtonCakeAndBanner() {
		// open keeps the loading task queued, so the loading scene is still the one shown.
		GameActivity game = open(GameActivity.class);
		assertNotNull(text(scene(game), "Please Wait..."));

		finishLoading();
		assertSame(game.scene, scene(game));
		assertNotNull(text(game.scene, "Level 1"));
		assertNotNull(text(game.scene, "Score 0"));
		assertEquals(1, tagged(game.scene, PAUSEBUTTON).size());
		assertEquals(3, game.cake.piecesCount);
		// The banner is expected as the second child of the render surface's parent layout, pinned
		// to its bottom.
		View banner = ((ViewGroup) surface(game.getWindow().getDecorView()).getParent()).getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void waveEntersAboveTheScreenAfterFiveSecondsAndMovesDown() {
		GameActivity game = start(GameActivity.class);
		game.r.setSeed(131); // a wave of one normal beetle
		// The first wave is due after five seconds: there is none at 4.9 s and one by 5.1 s.
		play(4900);
		assertTrue(tagged(game.scene, BEETLE).isEmpty());

		play(200);
		Entity beetle = tagged(game.scene, BEETLE).get(0);
		assertTrue(beetle instanceof NormalBeetle);
		float y = beetle.getY();
		// y grows upward, so a y near cameraHeight is the top edge: the beetle enters from above.
		assertTrue(y > Prefs.cameraHeight - 20);
		int tile = ((AnimatedSprite) beetle).getCurrentTileIndex();
		// 48 ms is three of the engine's 16 ms ticks, and that must be enough to move the
		// animation to another tile.
		play(48);
		assertNotEquals(tile, ((AnimatedSprite) beetle).getCurrentTileIndex());
		play(1000);
		assertTrue(beetle.getY() < y - 50);

		game.CreateBeetle(400, 1400, 1, 2.75f, null);
		Entity smart = last(game, BEETLE);
		assertTrue(smart instanceof SmartBeetle);
		play(1000);
		assertTrue(smart.getY() < 1400);
	}

	@Test
	public void smashScoresByKindLeavesAMarkAndLevelsUp() {
		GameActivity game = start(GameActivity.class);
		// Score per smash, traced: kind 0 gives 1; kind 1 gives 2 (total 3); kind 3 gives 1 (total
		// 4); kind 2 scores 3 only on its fifth tap (total 7).
		place(game, 400, 640, 0);
		tap(game, 400, 640);
		assertEquals(1, game.score.GetValue());
		assertEquals(400, tagged(game.scene, BEETLESMASHED).get(0).getX(), 0.01);
		// Within one 20 ms step the smashed beetle leaves the scene, while its mark stays at x
		// 400.
		play(20);
		assertTrue(tagged(game.scene, BEETLE).isEmpty());

		game.CreateBeetle(400, 640, 1, 2.75f, null);
		tap(game, 400, 640);
		assertEquals(3, game.score.GetValue());
		place(game, 400, 640, 3);
		tap(game, 400, 640);
		assertEquals(4, game.score.GetValue());
		place(game, 400, 640, 2);
		for (int i = 0; i < 4; i++)
			tap(game, 400, 640);
		assertEquals(4, game.score.GetValue());
		tap(game, 400, 640);
		assertEquals(7, game.score.GetValue());
		assertEquals(1, game.level.GetValue());

		// 49 plus one smash reaches 50, which moves the level from 1 to 2 and updates its label.
		game.score.SetValue(49);
		place(game, 400, 640, 0);
		tap(game, 400, 640);
		assertEquals(2, game.level.GetValue());
		assertNotNull(text(game.scene, "Level 2"));
	}

	@Test
	public void tenthSmashClearsTheEarlierMarks() {
		GameActivity game = start(GameActivity.class);
		// Nine beetles are placed 80 apart along y 640 (x 80 to 720), each tapped right after it
		// is placed; after 3.1 s all nine marks remain.
		for (int i = 0; i < 9; i++) {
			place(game, 80 * i + 80, 640, 0);
			tap(game, 80 * i + 80, 640);
		}
		play(3100);
		assertEquals(9, tagged(game.scene, BEETLESMASHED).size());

		place(game, 400, 300, 0);
		// The tenth smash, away from the row at y 300, leaves only its own mark.
		tap(game, 400, 300);
		play(3100);
		assertEquals(1, tagged(game.scene, BEETLESMASHED).size());
	}

	@Test
	public void nextWaveComesTwoToFourSecondsAfterTheLastBeetleIsGone() {
		GameActivity game = start(GameActivity.class);
		game.r.setSeed(131); // a wave of one normal beetle
		// 5050 ms is just past the first wave. Smashing its only beetle starts the wait for the
		// next wave, which is still empty 1.9 s later and has arrived by 4.1 s.
		play(5050);
		Entity beetle = tagged(game.scene, BEETLE).get(0);
		tap(game, beetle.getX(), beetle.getY());
		play(1900);
		assertTrue(tagged(game.scene, BEETLE).isEmpty());
		play(2200);
		assertFalse(tagged(game.scene, BEETLE).isEmpty());
	}

	@Test
	public void thirdPieceEatenEndsTheGameAndSavesTheScore() {
		// The saved 5 is below the final 7, so game over overwrites it; in the next test a saved
		// 100 must stay.
		settings().edit().putInt("score", 5).apply();
		GameActivity game = start(GameActivity.class);
		game.score.SetValue(7);
		// One beetle at y 60 takes one piece, from 3 to 2, without ending the game.
		place(game, 400, 60, 0);
		play(100);
		assertEquals(2, game.cake.piecesCount);
		assertFalse(game.isGameOver);

		eatCake(game);
		assertTrue(game.isGameOver);
		assertTrue(text(game.scene, "Game Over").isVisible());
		assertTrue(last(game, WINDOW).isVisible());
		assertTrue(last(game, RESTARTBUTTON).isVisible());
		assertTrue(last(game, EXITBUTTON).isVisible());
		play(500);
		for (Entity beetle : tagged(game.scene, BEETLE))
			assertTrue(beetle.getAlpha() < 1);
		// Restart fades in over 2 s, its label with it
		TextButton restart = (TextButton) last(game, RESTARTBUTTON);
		// Game over came during eatCake's 100 ms, so 0.5 to 0.6 s of the 2 s fade have passed.
		// That gives alpha 0.25 to 0.30, inside 0.27 ± 0.03.
		assertEquals(0.27f, restart.getAlpha(), 0.03);
		assertEquals(restart.getAlpha(), restart.label.getAlpha(), 0.001);
		assertEquals(7, settings().getInt("score", 0));
	}

	@Test
	public void gameOverKeepsAHigherSavedScore() {
		settings().edit().putInt("score", 100).apply();
		GameActivity game = start(GameActivity.class);
		game.score.SetValue(7);
		eatCake(game);
		assertTrue(game.isGameOver);
		assertEquals(100, settings().getInt("score", 0));
	}

	@Test
	public void tapOnTheHornetsStingGrowsItThenEndsTheGame() {
		GameActivity game = start(GameActivity.class);
		place(game, 400, 640, 4);
		Hornet hornet = (Hornet) last(game, BEETLE);
		// This tap lies right of the hornet's centre by 0.8 × (half width − 35) and must not end
		// the game; the later tap at the centre starts the growth.
		tap(game, 400 + 0.8f * (hornet.getWidth() / 2 - 35), 640);
		assertFalse(game.isGameOver);

		tap(game, 400, 640);
		// Half a second later the hornet has grown past 0.8 but there is no Game Over; by 1.1 s
		// its scale is 2.4 and Game Over shows.
		play(500);
		assertFalse(text(game.scene, "Game Over").isVisible());
		assertTrue(hornet.getScaleX() > 0.8f);
		play(600);
		assertEquals(2.4f, hornet.getScaleX(), 0.001);
		assertTrue(text(game.scene, "Game Over").isVisible());
	}

	@Test
	public void pauseButtonStopsTimeAndHidesCreaturesUntilResume() {
		GameActivity game = start(GameActivity.class);
		place(game, 100, 300, 0);
		Entity beetle = last(game, BEETLE);
		tap(game, PAUSE_X, PAUSE_Y);
		assertTrue(text(game.scene, "Paused").isVisible());
		assertTrue(last(game, WINDOW).isVisible());
		assertTrue(last(game, RESUMEBUTTON).isVisible());
		assertTrue(last(game, EXITBUTTON).isVisible());
		assertFalse(beetle.isVisible());
		// Pausing mutes sound by setting the engine's master volume to 0, and hides the beetle.
		assertEquals(0, game.getEngine().getSoundManager().getMasterVolume(), 0);
		// While paused, a tap on the beetle must not smash it, and 6 s pass with no movement, no
		// wave and no score.
		tap(game, 100, 300);
		play(6000);
		assertEquals(300, beetle.getY(), 0);
		assertEquals(1, tagged(game.scene, BEETLE).size());
		assertEquals(0, game.score.GetValue());

		// The upper window button resumes: the beetle shows again, volume returns to 1, and it
		// moves within 100 ms.
		tap(game, 400, UPPER_BUTTON_Y);
		assertFalse(text(game.scene, "Paused").isVisible());
		assertTrue(beetle.isVisible());
		assertEquals(1, game.getEngine().getSoundManager().getMasterVolume(), 0);
		play(100);
		assertTrue(beetle.getY() < 300);
	}

	@Test
	public void backKeyAndLeavingTheScreenPauseThePauseButtonResumes() {
		GameActivity game = open(GameActivity.class);
		// Pausing and resuming during loading must not leave the loaded game paused; the scene's
		// isIgnoreUpdate is the paused state.
		controller.pause();
		controller.resume();
		finishLoading();
		assertFalse(game.scene.isIgnoreUpdate());

		game = start(GameActivity.class);
		// The back key toggles pause both ways.
		game.onBackPressed();
		assertTrue(game.scene.isIgnoreUpdate());
		game.onBackPressed();
		assertFalse(game.scene.isIgnoreUpdate());

		// Leaving the screen shows the pause window, and coming back keeps the game paused until
		// the pause button is tapped.
		controller.pause();
		assertTrue(text(game.scene, "Paused").isVisible());
		controller.resume();
		assertTrue(game.scene.isIgnoreUpdate());
		tap(game, PAUSE_X, PAUSE_Y);
		assertFalse(game.scene.isIgnoreUpdate());
	}

	@Test
	public void restartAfterGameOverStartsAgain() {
		GameActivity game = start(GameActivity.class);
		// A score of 60 and level 2 before game over make the reset to Level 1 and Score 0
		// visible.
		game.score.SetValue(60);
		game.level.SetValue(2);
		eatCake(game);
		tap(game, 400, UPPER_BUTTON_Y);
		assertFalse(game.isGameOver);
		assertNotNull(text(game.scene, "Level 1"));
		assertNotNull(text(game.scene, "Score 0"));
		assertEquals(3, game.cake.piecesCount);
		assertFalse(text(game.scene, "Game Over").isVisible());
		// 6 s covers the five-second first wave, so at least one beetle with isHungry set must
		// appear.
		play(6000);
		boolean newWave = false;
		for (Entity beetle : tagged(game.scene, BEETLE))
			newWave |= ((Beetle) beetle).isHungry;
		assertTrue(newWave);
	}

	@Test
	public void exitFromPauseOrGameOverOpensTheMenu() {
		GameActivity game = start(GameActivity.class);
		tap(game, PAUSE_X, PAUSE_Y);
		tap(game, 400, LOWER_BUTTON_Y);
		assertOpensMenuAndCloses(game);

		game = start(GameActivity.class);
		eatCake(game);
		tap(game, 400, LOWER_BUTTON_Y);
		assertOpensMenuAndCloses(game);
	}

	@Test
	public void buzzPlaysWhileFliesAndHornetsLive() {
		// Sound is switched on through the static Prefs flag before the activity is created.
		Prefs.soundEnabled = true;
		GameActivity game = start(GameActivity.class);
		place(game, 400, 640, 3);
		play(20);
		assertTrue(game.flySound.isPlaying());
		Entity fly = last(game, BEETLE);
		tap(game, fly.getX(), fly.getY());
		play(20);
		assertFalse(game.flySound.isPlaying());

		// A kind 4 beetle placed below the screen at y −150 buzzes at first, and the buzz must
		// stop within 500 ms.
		place(game, 400, -150, 4);
		play(20);
		assertTrue(game.beeSound.isPlaying());
		play(500);
		assertFalse(game.beeSound.isPlaying());
	}
}
