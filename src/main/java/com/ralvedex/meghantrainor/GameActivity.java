/*
 * Runs the play screen of an AndEngine insect-smashing game. It loads textures, a font and audio,
 * then builds one scene with a cake near the bottom, a level and score header, and hidden pause
 * and game-over menus. A one-shot scene timer calls GenerateWave, which spawns insects above the
 * top edge, and the insect objects call back into AddScore, DecreaseLife, HornetStung and the
 * three Decrease…Count methods. Paused state is the scene's ignore-update flag and game-over state
 * is isGameOver, which the wave, cake, sting and pause paths check before acting. Menu entities
 * are found by walking the scene's children and matching their Tags, so each control must keep its
 * tag.
 */
package com.ralvedex.meghantrainor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralvedex.meghantrainor.objects.Beetle;
import com.ralvedex.meghantrainor.objects.Cake;
import com.ralvedex.meghantrainor.objects.Fly;
import com.ralvedex.meghantrainor.objects.Hornet;
import com.ralvedex.meghantrainor.objects.NormalBeetle;
import com.ralvedex.meghantrainor.objects.PowerBeetle;
import com.ralvedex.meghantrainor.objects.SmartBeetle;
import com.ralvedex.meghantrainor.objects.SmashedBeetle;
import com.ralvedex.meghantrainor.other.Counter;
import com.ralvedex.meghantrainor.other.Function;
import com.ralvedex.meghantrainor.other.Point;
import com.ralvedex.meghantrainor.other.Prefs;
import com.ralvedex.meghantrainor.other.Tags;
import com.ralvedex.meghantrainor.other.TextButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class GameActivity extends SplashScreenActivity implements IUpdateHandler {
	static final String AD_BANNER_ID = "YOUR_BANNER_ID";
	static final String AD_INTERSTETIAL_ID = "YOUR_INTERS_ID";
	
	/**
	 * Set by HornetStung or GameOver and cleared only by RestartGame. While it is true no waves
	 * spawn, the cake loses no pieces and pausing is ignored.
	 */
	public Boolean isGameOver = false;
	/**
	 * Counts live beetles and flies but not hornets. When DecreaseBeetlesCount brings it to zero,
	 * the next wave is scheduled.
	 */
	int beetlesCount = 0;
	int fliesCount = 0;
	/**
	 * Counts live hornets. While it is above zero, onUpdate keeps the bee buzz resumed.
	 */
	int hornetsCount = 0;
	/**
	 * Counts AddScore calls since the last ClearField, not the smashed bodies actually on screen.
	 */
	int smashedCount = 0;
	
	/**
	 * Once smashedCount reaches this, ClearField fades out every smashed body.
	 */
	final static int maxSmashedBeetles = 10;
	/**
	 * Points per level: level n ends when the score reaches n * 50.
	 */
	final static int beetlesToNextLevel = 50;
	Random r = new Random();
	
	/**
	 * One-shot countdown registered on the scene, so pausing the scene freezes it too.
	 */
	TimerHandler timer;
	Scene scene;
	Camera mCamera;
	
	/**
	 * Scratch state for GenerateWave. The movement Function, speed, start x and chosen formation
	 * are overwritten by every wave.
	 */
	Function f;
	float speed;
	float startX;
	int mode;
	
	Counter level;
	Counter score;
	
	Cake cake;
	
	/**
	 * Kept so RestartGame can remove the game-over fade from the pause button and make the button
	 * opaque again.
	 */
	AlphaModifier pauseModifier; 
	
	Boolean isFlySoundPlaying = false;
	Boolean isHornetSoundPlaying = false;
	
	SharedPreferences mSettings;
	
	/**
	 * Created on the UI thread by InitInterstetialAd and loaded at game over by
	 * ShowInterstetialAd.
	 */
	InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sizes the camera from Prefs and fixes portrait orientation. FillResolutionPolicy stretches
	 * the camera over the whole surface, so the world coordinates used below are the same on every
	 * screen. Sound and music must be enabled here, or the factories in assetsToLoad cannot create
	 * the clips.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, Prefs.cameraWidth, Prefs.cameraHeight);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}
	
	/**
	 * Picks one of seven formations at random and spawns it above the top edge, where y starts at
	 * cameraHeight and grows upward, with one CreateBeetle call per insect. Speed rises in steps
	 * because level.GetValue() / 4 is integer division: levels 1 to 3 give 2.5, levels 4 to 7 give
	 * 3.5, and so on. The method returns at once after game over, so a late timer cannot refill
	 * the board.
	 */
	void GenerateWave() {
		if (isGameOver)
			return;
		
		speed = 2.5f + level.GetValue() / 4;
		mode = r.nextInt(7);
		
		switch(mode) {
		// A single column of 1 to 10 normal beetles stacked 140 units apart. All of them share one
		// Function, so they move together.
		case 0:
			// formation X 1
			int rcount = r.nextInt(10) + 1;
			f = new Function(Function.Type.Random);
			startX = r.nextFloat() * Prefs.cameraWidth;
			for (int i = 0; i < rcount; i++)
				CreateBeetle(startX, Prefs.cameraHeight +  i * 140, 0, speed, f);
			
			break;
		// Like the previous column but 2 to 10 long, with one random slot, cheat_ind, swapped for
		// a fly or a hornet on the same Function.
		case 1:
			// formation X 2
			int rcount1 = r.nextInt(9) + 2;
			int cheat_ind = r.nextInt(rcount1);
			f = new Function(Function.Type.Random);
			startX = r.nextFloat() * Prefs.cameraWidth;
			for (int i = 0; i < rcount1; i++)
				if (i != cheat_ind)
					CreateBeetle(startX, Prefs.cameraHeight + i * 140, 0, speed, f);
				else
					CreateBeetle(startX, Prefs.cameraHeight + i * 140, randomID(new int[] {3,4}), speed, f);			
			break;
		// One power beetle. Its x is drawn from 100 up to the camera width, so it starts at least
		// 100 units from the left edge.
		case 2:
			// 1 big
			f = new Function(Function.Type.Random);
			startX = 100 + r.nextFloat() * (Prefs.cameraWidth - 100);
			CreateBeetle(startX, Prefs.cameraHeight + 70, 2, speed, f);
			break;
		// Three insects in a row, 200 units apart. startX stays in the left half so the row fits
		// on screen. The first insect gets f, built from its start point, and the others get new
		// Function(f) rather than f itself.
		case 3:
			// v+-+v
			startX = r.nextFloat() * (Prefs.cameraWidth / 2);
			f = new Function(Function.Type.Random, startX, Prefs.cameraHeight + 50); 
			CreateBeetle(startX,       Prefs.cameraHeight + 50, randomID(new int[] {0,1,3}), speed, f);
			CreateBeetle(startX + 200, Prefs.cameraHeight + 50, randomID(new int[] {0,2,3,4}), speed, new Function(f));
			CreateBeetle(startX + 400, Prefs.cameraHeight + 50, randomID(new int[] {0,1,3}), speed, new Function(f)); 
			break;
		// Five insects in a plus shape. A row of three sits at +250, with one more above at +470
		// and one below at +50, both centred on startX + 200. A hornet (id 4) can appear only in
		// the row.
		case 4:
			// v+-+v+-+v
			startX = r.nextFloat() * (Prefs.cameraWidth / 2);
			f = new Function(Function.Type.Random, startX, Prefs.cameraHeight + 100); 
			CreateBeetle(startX, 		 Prefs.cameraHeight +250, randomID(new int[] {0,3,4}), speed, f);
			CreateBeetle(startX + 200, Prefs.cameraHeight +250, randomID(new int[] {0,2,3,4}), speed, new Function(f));
			CreateBeetle(startX + 400, Prefs.cameraHeight +250, randomID(new int[] {0,3,4}), speed, new Function(f));
			CreateBeetle(startX + 200, Prefs.cameraHeight + 470, randomID(new int[] {0,3}), speed, new Function(f));
			CreateBeetle(startX + 200, Prefs.cameraHeight +  50, randomID(new int[] {0,3}), speed, new Function(f));
			break;
		// A column of smart beetles that grows with the level. nextInt(level) + 2 gives exactly 2
		// at level 1 and up to level + 1 later, capped at 8. SmartBeetle takes no Function, so
		// null is passed.
		case 5:
			int rcount2 = r.nextInt(level.GetValue()) + 2;
			if (rcount2 > 8) rcount2 = 8;
			startX = r.nextFloat() * Prefs.cameraWidth;
			for (int i = 0; i < rcount2; i++)
				CreateBeetle(startX, Prefs.cameraHeight +  i * 140, 1, speed, null);
			break;
		// Two mirrored columns of 1 to 6 insects each, at startX and at cameraWidth - startX. Each
		// column is all normal beetles or all flies. When sync is true the Function is built from
		// the left column's start point, and the right column gets a copy.
		case 6:
			// соты
			int rcount3 = r.nextInt(6) + 1;
			startX = r.nextFloat() * Prefs.cameraWidth / 2;
			int id = randomID(new int[] {0,3});
			Boolean sync = r.nextBoolean();
			if (sync) 
				f = new Function(Function.Type.Random, startX, Prefs.cameraHeight);
			else 
				f = new Function(Function.Type.Random);
			for (int i = 0; i < rcount3; i++)
				CreateBeetle(startX, Prefs.cameraHeight +  i * 140, id, speed, f);
			f = new Function(f);
			startX = Prefs.cameraWidth - startX;
			id = randomID(new int[] {0,3});
			for (int i = 0; i < rcount3; i++)
				CreateBeetle(startX, Prefs.cameraHeight +  i * 140, id, speed, f);
			break;
		}		
	}
	
	/**
	 * Returns one entry of ids with equal chance. ids must not be empty, because nextInt(0)
	 * throws.
	 */
	int randomID(int[] ids) {
		return ids[r.nextInt(ids.length)];
	}
	
	/**
	 * Maps a type id to an insect: 0 normal, 1 smart, 2 power (scale 1.2), 3 fly, 4 hornet; any
	 * other id spawns nothing. Each constructor gets the scene, and the new object is only counted
	 * here, not stored. Flies count toward both beetlesCount and fliesCount, but hornets count
	 * only toward hornetsCount, so leftover hornets never hold back the next wave.
	 */
	void CreateBeetle(float pX, float pY, int id, float speed, Function f) {
		switch(id) {
		case 0:
			new NormalBeetle(this, scene, pX, pY, 0.8f, speed, 14, mBeetleTextureRegion, mBeetleSmashedTextureRegion, getVertexBufferObjectManager(), f, smash1Sound);
			beetlesCount++; break;
		case 1:
			new SmartBeetle(this, scene, pX, pY, 0.8f, speed, 14, mSmartBeetleTextureRegion, mSmartBeetleSmashedTextureRegion, getVertexBufferObjectManager(), smash2Sound);
			beetlesCount++; break;
		case 2:
			new PowerBeetle(this, scene, pX, pY, 1.2f, speed, 14, mPowerBeetleTextureRegion, mPowerBeetleSmashedTextureRegion, getVertexBufferObjectManager(), f, smash3Sound, bigtapSound);
			beetlesCount++; break;
		case 3: // муха
			new Fly(this, scene, pX, pY, 1.0f, speed, 6,  mFlyTextureRegion, mFlySmashedTextureRegion, getVertexBufferObjectManager(), f, smash1Sound);
			beetlesCount++;
			fliesCount++; break;
		case 4:  //шершень
			new Hornet(this, scene, pX, pY, 0.8f, speed, 6, mHornetTextureRegion, getVertexBufferObjectManager(), f);
			hornetsCount++; break;
		}
	}
	
	/**
	 * Builds the three-piece cake at fixed points near the bottom. RestartGame destroys the old
	 * cake and calls this again.
	 */
	void CreateCake() {
		cake = new Cake(getEngine(), scene, new ITextureRegion[] {mCake1TextureRegion, mCake2TextureRegion, mCake3TextureRegion}, new Point[] {new Point(195,70), new Point(Prefs.cameraWidth / 2, 80), new Point(596,71)}, getVertexBufferObjectManager());
	}
	
	/**
	 * Fades every smashed body out over 3 seconds and resets smashedCount. Entities tagged
	 * BEETLESMASHED are cast to SmashedBeetle, so that tag must not be used on anything else.
	 */
	void ClearField() {
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			if (entity.getTag() == Tags.BEETLESMASHED) {
				SmashedBeetle b = (SmashedBeetle)entity;
				b.DisappearAndDestroySelf(3f);
			}
		}
		smashedCount = 0;
	}
	
	/**
	 * Registers this activity for per-frame onUpdate calls, then reports that the scene is
	 * populated.
	 */
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		getEngine().registerUpdateHandler(this);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void reset() { }
	
	/**
	 * Runs every engine frame. The fly and bee buzzes are Music clips that DecreaseFliesCount and
	 * DecreaseHornetsCount pause. This resumes them whenever such insects are alive, sound is on
	 * and the game is not paused, so a stopped buzz comes back within a frame.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (Prefs.soundEnabled) {
			if ((fliesCount > 0)  && (!flySound.isPlaying()) && (!isGamePaused())) {
				flySound.resume();
			}
			if ((hornetsCount > 0)  && (!beeSound.isPlaying()) && (!isGamePaused())) {
				beeSound.resume();
			}
		}
	}

	/**
	 * Builds the scene once the assets are loaded. Every overlay (pause label, window, resume,
	 * exit, game-over label, restart) is attached hidden and tagged. SetPaused, GameOver and
	 * RestartGame later find these by tag and toggle their visibility and touch registration. Both
	 * menus share one window sprite, tagged WINDOW.
	 */
	@Override
	protected Scene onAssetsLoaded() {
		scene = new Scene();
		
		scene.setBackground(new SpriteBackground(new Sprite(Prefs.cameraWidth / 2, Prefs.cameraHeight / 2, mBGTextureRegion, getVertexBufferObjectManager())));
		
		Sprite header = new Sprite(Prefs.cameraWidth / 2, Prefs.cameraHeight - 87, mHeaderTextureRegion, getVertexBufferObjectManager());
		header.setAlpha(0.5f);
		header.setZIndex(7);
		scene.attachChild(header);
		
		// Level starts at 1 and score at 0. Both sit in the header at half scale, level on the
		// left and score on the right.
		level = new Counter(150, Prefs.cameraHeight - 50, gameFont, "Level ", 1, getVertexBufferObjectManager());
		level.setZIndex(8);
		level.setScale(0.5f);
		scene.attachChild(level);
		
		score = new Counter(Prefs.cameraWidth - 150, Prefs.cameraHeight - 50, gameFont, "Score ", 0, getVertexBufferObjectManager());
		score.setZIndex(8);
		score.setScale(0.5f);
		score.SetShiftDirection(Counter.ShiftDirection.Left);
		scene.attachChild(score);
		
		// Toggles pause on touch down, reading the current state from the scene's ignore-update
		// flag. The click plays only on resume, because pausing has just muted the sound manager.
		Sprite pauseButton = new Sprite(Prefs.cameraWidth / 2, Prefs.cameraHeight - 42.5f, mPauseTextureRegion, getVertexBufferObjectManager()) {
	        @Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                	if (GameActivity.this.scene.isIgnoreUpdate()) {
                		SetPaused(false);
                		if (Prefs.soundEnabled)  clickSound.play();
                	} else {
                		SetPaused(true);
                	}
                }
	            return true;
	        }
	    };
		pauseButton.setScale(0.4f);
		pauseButton.setZIndex(8);
		pauseButton.setTag(Tags.PAUSEBUTTON);
		scene.attachChild(pauseButton);
		scene.registerTouchArea(pauseButton);
		
		Text pause_text = new Text(Prefs.cameraWidth / 2, Prefs.cameraHeight - 330, gameFont, "Paused", getVertexBufferObjectManager());
		pause_text.setVisible(false);
		pause_text.setTag(Tags.PAUSELABEL);
		pause_text.setZIndex(7);
		scene.attachChild(pause_text);
		
		Sprite pause_window = new Sprite(Prefs.cameraWidth / 2, Prefs.cameraHeight / 2, mWindowTextureRegion, getVertexBufferObjectManager());
		pause_window.setVisible(false);
		pause_window.setTag(Tags.WINDOW);
		pause_window.setZIndex(7);
		pause_window.setAlpha(0.7f);
		scene.attachChild(pause_window);
		
		// SetPaused(false) runs before the click, so the click is heard at the restored volume.
		TextButton resumeButton = new TextButton(scene, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100, mButtonTextureRegion, gameFont, "Resume", getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
	        		GameActivity.this.SetPaused(false);
	        		if (Prefs.soundEnabled)  GameActivity.this.clickSound.play();
					
	        	}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	            return true;
	        }
		};
		resumeButton.setVisible(false);
		resumeButton.setTag(Tags.RESUMEBUTTON);
		resumeButton.setZIndex(8);
		scene.attachChild(resumeButton);
		
		// Restores the master volume, which pausing set to zero, then opens MenuActivity and
		// finishes this activity.
		TextButton exitButton = new TextButton(scene, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 - 100, mButtonTextureRegion, gameFont, "Exit", getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					GameActivity.this.getEngine().getSoundManager().setMasterVolume(1f);
					Intent intent = new Intent(GameActivity.this.getApplicationContext(), MenuActivity.class);
					GameActivity.this.startActivity(intent);
					GameActivity.this.finish();
					if (Prefs.soundEnabled)  GameActivity.this.clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	            return true;
	        }
		};
		exitButton.setVisible(false);
		exitButton.setTag(Tags.EXITBUTTON);
		exitButton.setZIndex(8);
		scene.attachChild(exitButton);
		
		Text gameover_text = new Text(Prefs.cameraWidth / 2, Prefs.cameraHeight - 300, gameFont, "Game Over", getVertexBufferObjectManager());
		gameover_text.setVisible(false);
		gameover_text.setTag(Tags.GAMEOVERLABEL);
		gameover_text.setZIndex(7);
		scene.attachChild(gameover_text);
		
		// Plays the click on touch down and restarts on touch up, so the sound comes with the
		// press and the reset with the release.
		TextButton restartButton = new TextButton(scene, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100, mButtonTextureRegion, gameFont, "Restart", getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
	        		GameActivity.this.RestartGame();
	        	} else if (pSceneTouchEvent.isActionDown()) {
	        		  if (Prefs.soundEnabled)  GameActivity.this.clickSound.play();
	        	}
	            super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	            return true;
	        }
		};
		restartButton.setVisible(false);
		restartButton.setTag(Tags.RESTARTBUTTON);
		restartButton.setZIndex(8);
		scene.attachChild(restartButton);
		
		CreateCake();
		
		// Binding sends move and up events to the area that received the down, so the restart
		// button sees its own release even if the finger drifts.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.setTouchAreaBindingOnActionMoveEnabled(true); 
		// Applies the z-indexes set above: the header, labels and window at 7 sit under the
		// counters and buttons at 8.
		scene.sortChildren();
		
		// Fires once after 5 seconds for the first wave. Later waves come from
		// DecreaseBeetlesCount, which shortens the timer and resets it.
		timer = new TimerHandler(5f, new ITimerCallback()
		{
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler)
		    {
		    	GenerateWave();
		    }
	    });
		scene.registerUpdateHandler(timer);
		getEngine().registerUpdateHandler(this);
		
		// Runs before any game over can happen, so the interstitial exists when ShowInterstetialAd
		// posts its load.
		InitInterstetialAd();
		
		return scene;
	}
	
	/**
	 * Takes one piece off the cake with a sound, and ends the game when no pieces remain.
	 */
	public void DecreaseLife() {
		if (isGameOver) return;
		
		cake.Eat();
		if (Prefs.soundEnabled) eatSound.play();
		if (cake.piecesCount == 0) {
			GameOver();
		}
	}
	
	/**
	 * When the last beetle or fly is gone, the timer is set to 2, 3 or 4 seconds and restarted, so
	 * the next wave follows quickly. The two-argument TimerHandler does not repeat on its own.
	 */
	public void DecreaseBeetlesCount() {
		beetlesCount--;
		if ((!isGameOver) && (beetlesCount == 0)) {
			timer.setTimerSeconds(r.nextInt(3) + 2);
			timer.reset();
		}
	}
	
	/**
	 * Pauses the looping fly buzz when the last fly is gone; onUpdate resumes it once another fly
	 * spawns.
	 */
	public void DecreaseFliesCount() {
		fliesCount--;
		if (fliesCount == 0) {
			flySound.pause();
		}
	}
	
	/**
	 * Pauses the looping bee buzz when the last hornet is gone; onUpdate resumes it once another
	 * hornet spawns.
	 */
	public void DecreaseHornetsCount() {
		hornetsCount--;
		if (hornetsCount == 0) {
			beeSound.pause();
		}
	}
	
	/**
	 * Ends the round. It saves a new best score, requests the interstitial, then walks the scene
	 * once. Restart and exit fade in over 2 seconds and become touchable, and the pause button
	 * fades out. Live beetles lose their touch area and disappear, smashed bodies fade, and the
	 * game-over label and window fade in. This method does not test isGameOver, so HornetStung can
	 * set the flag early and still reach it.
	 */
	void GameOver() {
		isGameOver = true;
		
		// The best score is kept under the key "score" in the private "Settings" preferences and
		// is written only when beaten. apply() writes it in the background.
		mSettings = getSharedPreferences("Settings", MODE_PRIVATE);
		int highscore = mSettings.getInt("score", 0);
		if (score.GetValue() > highscore) {
			SharedPreferences.Editor editor = mSettings.edit();
		    editor.putInt("score", score.GetValue());
		    editor.apply();
		}
		
		ShowInterstetialAd();
		
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			if ((entity.getTag() != Tags.GAMEOVERLABEL) && (entity.getTag() != Tags.WINDOW)){
				if ((entity.getTag() == Tags.RESTARTBUTTON) || (entity.getTag() == Tags.EXITBUTTON)) {
					// The fade target is read from the current alpha before setAlpha(0) zeroes it.
					// Swapping these two lines would fade the buttons to invisible.
					AlphaModifier rm = new AlphaModifier(2f, 0f, entity.getAlpha());
					entity.setAlpha(0f);
					entity.setVisible(true);
					entity.registerEntityModifier(rm);
					scene.registerTouchArea(entity);
				}
				else if (entity.getTag() == Tags.PAUSEBUTTON) {
					pauseModifier = new AlphaModifier(2f, 1f, 0f);
					entity.registerEntityModifier(pauseModifier);
				}
				else if (entity.getTag() == Tags.BEETLE) {
					scene.unregisterTouchArea(entity);
					Beetle b = (Beetle)entity;
					b.isHungry = false;
					b.DisappearAndDestroySelf(2f);
				}
				else if (entity.getTag() == Tags.BEETLESMASHED) {
					SmashedBeetle b = (SmashedBeetle)entity;
					b.DisappearAndDestroySelf(2f);
				}
			} else {
				AlphaModifier rm = new AlphaModifier(2f, 0f, entity.getAlpha());
				entity.setAlpha(0f);
				entity.setVisible(true);
				entity.registerEntityModifier(rm);
			}
		}
		if (Prefs.soundEnabled) gameoverSound.play();
		
	}
	
	/**
	 * A sting ends the game at once. isGameOver is set first, so the cake, wave and pause paths
	 * stop and a second sting returns early. The hornet then grows to three times its scale over
	 * one second, and GameOver runs when that finishes.
	 */
	public void HornetStung(final Hornet hornet) {
		if (isGameOver) return;
		
		isGameOver = true;
		ScaleModifier sm = new ScaleModifier(1f, hornet.getScaleX(), hornet.getScaleX() * 3, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameOver();
			}
		});
		hornet.registerEntityModifier(sm);
		
		if (Prefs.soundEnabled) {
			ouchSound.play();
		}
	}
	
	/**
	 * Resets level to 1 and score to 0, rebuilds the cake, hides the game-over controls and drops
	 * their touch areas, and stops the pause-button fade. The timer keeps the duration
	 * DecreaseBeetlesCount last set, so the first wave may arrive after 2 to 4 seconds instead of
	 * 5.
	 */
	void RestartGame() {
		isGameOver = false;
		
		level.SetValue(1);
		score.SetValue(0);
		
		cake.Destroy();
		CreateCake();
		
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			if (entity.getTag() == Tags.PAUSEBUTTON) {
				entity.unregisterEntityModifier(pauseModifier);
				entity.setAlpha(1f);
			}
			else if ((entity.getTag() == Tags.GAMEOVERLABEL) || (entity.getTag() == Tags.RESTARTBUTTON) || (entity.getTag() == Tags.WINDOW) || (entity.getTag() == Tags.EXITBUTTON)) {
				entity.setVisible(false);
				if ((entity.getTag() == Tags.RESTARTBUTTON) || (entity.getTag() == Tags.EXITBUTTON)) 
					scene.unregisterTouchArea(entity);
			}
		}
		
		timer.reset();
	}
	
	/**
	 * Adds points and raises the level when the total reaches level * 50. At level 1 a score of 50
	 * gives level 2, and level 3 then needs 100. One call raises the level by one at most. Every
	 * call also counts toward ClearField.
	 */
	public void AddScore(int value) {
		score.Increase(value);
		if (score.GetValue() >= level.GetValue() * beetlesToNextLevel) {
			level.Increase(1);
			if (Prefs.soundEnabled) levelupSound.play();
		}
		smashedCount++;
		if (smashedCount >= maxSmashedBeetles) ClearField();
	}
	
	/**
	 * Pauses or resumes through the scene's ignore-update flag, which stops updates for the
	 * scene's children and the wave timer. On pause, live beetles are hidden and lose their touch
	 * areas so they cannot be smashed unseen, and smashed bodies are hidden. The pause label,
	 * window and resume and exit buttons appear, with the two buttons made touchable, and both
	 * master volumes drop to zero. The method is ignored after game over, because the window and
	 * exit button then belong to the game-over menu.
	 */
	void SetPaused(Boolean paused) {
		if (isGameOver) return;
		
		scene.setIgnoreUpdate(paused);
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			if (entity.getTag() == Tags.BEETLE) {
				entity.setVisible(!paused);
				if (!paused) 
					scene.registerTouchArea(entity);
				else
					scene.unregisterTouchArea(entity);
			}
			else if (entity.getTag() == Tags.BEETLESMASHED) {
				entity.setVisible(!paused);	
			}
			else if ((entity.getTag() == Tags.PAUSELABEL) || (entity.getTag() == Tags.WINDOW)) {
				entity.setVisible(paused);
			}
			else if ((entity.getTag() == Tags.RESUMEBUTTON) || (entity.getTag() == Tags.EXITBUTTON)) {
				entity.setVisible(paused);
				if (paused) 
					scene.registerTouchArea(entity);
				else
					scene.unregisterTouchArea(entity);
			}
		}
		if (paused) {
			getEngine().getSoundManager().setMasterVolume(0f);
			getEngine().getMusicManager().setMasterVolume(0f);
		} else {
			getEngine().getSoundManager().setMasterVolume(1f);
			getEngine().getMusicManager().setMasterVolume(1f);
		}
	}
	
	/**
	 * Back toggles pause like the pause button instead of leaving, and is ignored until the game
	 * and scene are loaded.
	 */
	@Override
	public void onBackPressed() {
		if (isGameLoaded() && (scene != null)) {
			if (Prefs.soundEnabled)  clickSound.play();
			if (scene.isIgnoreUpdate())
				SetPaused(false);			
			else
				SetPaused(true);
		}
	}
	
	/**
	 * Pauses when the activity goes to the background, so on return the player sees the pause menu
	 * with sound muted.
	 */
	@Override
	protected void onPause() {
		if (scene != null) SetPaused(true);
		super.onPause();
	}

	// ===========================================================
	// Sprites and Fonts
	// ===========================================================
	
	BitmapTextureAtlas mBGAtlas;
	BitmapTextureAtlas mHeaderAtlas;
	BitmapTextureAtlas mPauseAtlas;
	BitmapTextureAtlas mWindowAtlas;
	BitmapTextureAtlas mButtonAtlas;
	BitmapTextureAtlas mBeetleAtlas;
	BitmapTextureAtlas mBeetleSmashedAtlas;
	BitmapTextureAtlas mSmartBeetleAtlas;
	BitmapTextureAtlas mSmartBeetleSmashedAtlas;
	BitmapTextureAtlas mPowerBeetleAtlas;
	BitmapTextureAtlas mPowerBeetleSmashedAtlas;
	BitmapTextureAtlas mFlyAtlas;
	BitmapTextureAtlas mFlySmashedAtlas;
	BitmapTextureAtlas mHornetAtlas;
	BitmapTextureAtlas mHornetSmashedAtlas;

	BitmapTextureAtlas mCake1Atlas;
	BitmapTextureAtlas mCake2Atlas;
	BitmapTextureAtlas mCake3Atlas;
	
	/**
	 * Regions cut from the atlases above. The Tiled regions hold animation frames in the grid set
	 * in assetsToLoad.
	 */
	ITextureRegion mBGTextureRegion;
	ITextureRegion mHeaderTextureRegion;
	ITextureRegion mPauseTextureRegion;
	ITextureRegion mWindowTextureRegion;
	ITextureRegion mButtonTextureRegion;
	TiledTextureRegion mBeetleTextureRegion;
	ITextureRegion mBeetleSmashedTextureRegion;
	TiledTextureRegion mSmartBeetleTextureRegion;
	ITextureRegion mSmartBeetleSmashedTextureRegion;
	TiledTextureRegion mPowerBeetleTextureRegion;
	ITextureRegion mPowerBeetleSmashedTextureRegion;
	TiledTextureRegion mFlyTextureRegion;
	ITextureRegion mFlySmashedTextureRegion;
	TiledTextureRegion mHornetTextureRegion;

	ITextureRegion mCake1TextureRegion;
	ITextureRegion mCake2TextureRegion;
	ITextureRegion mCake3TextureRegion;
	
	Font gameFont;
	
	// ===========================================================
	// Sounds and music
	// ===========================================================
	
	Music flySound;
	Music beeSound;
	/**
	 * One-shot effects. The two buzzes above are Music so they can be paused and resumed.
	 */
	Sound smash1Sound;
	Sound smash2Sound;
	Sound smash3Sound;
	Sound bigtapSound;
	Sound eatSound;
	Sound ouchSound;
	Sound levelupSound;
	Sound gameoverSound;
	Sound clickSound;
	
	/**
	 * Loads every texture, the font and all audio. Each atlas holds one image, and the images
	 * reach the GPU only when load() is called below.
	 */
	@Override
	protected void assetsToLoad() {
			
			mBGAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 2048, TextureOptions.BILINEAR);
			mHeaderAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mHeaderAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 256);
			mPauseAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mPauseAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
			mWindowAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWindowAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
			mButtonAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mButtonAtlas.addEmptyTextureAtlasSource(0, 0, 512, 256);
			
			mBeetleAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			mBeetleSmashedAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
			
			mSmartBeetleAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSmartBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			mSmartBeetleSmashedAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mSmartBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
			
			mPowerBeetleAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mPowerBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			mPowerBeetleSmashedAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mPowerBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
			
			mFlyAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFlyAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 256);
			mFlySmashedAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFlySmashedAtlas.addEmptyTextureAtlasSource(0, 0, 256, 128);
			
			mHornetAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mHornetAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
			
			mCake1Atlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			mCake2Atlas = new BitmapTextureAtlas(getTextureManager(), 256, 512, TextureOptions.BILINEAR);
			mCake3Atlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			
			// The asset base path is static and shared, so every gameobjects region must be
			// created before the path switches to gfx/interface/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gameobjects/");
			// Tiled regions split the image into columns by rows: 4 by 4 gives 16 frames for each
			// beetle kind, and 3 by 2 gives 6 for the fly and the hornet.
			mBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBeetleAtlas, this, "beetle.png", 0, 0, 4, 4);
			mBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBeetleSmashedAtlas, this.getAssets(), "beetle_smashed.png", 0, 0);
			
			mSmartBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSmartBeetleAtlas, this, "smart_beetle.png", 0, 0, 4, 4);
			mSmartBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmartBeetleSmashedAtlas, this.getAssets(), "smart_beetle_smashed.png", 0, 0);
			
			mPowerBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPowerBeetleAtlas, this, "power_beetle.png", 0, 0, 4, 4);
			mPowerBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBeetleSmashedAtlas, this.getAssets(), "power_beetle_smashed.png", 0, 0);
			
			mFlyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFlyAtlas, this, "fly.png", 0, 0, 3, 2);
			mFlySmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFlySmashedAtlas, this.getAssets(), "fly_smashed.png", 0, 0);
			
			mHornetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHornetAtlas, this, "hornet.png", 0, 0, 3, 2);
			
			mCake1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake1Atlas, this.getAssets(), "cake1.png", 0, 0);
			mCake2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake2Atlas, this.getAssets(), "cake2.png", 0, 0);
			mCake3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake3Atlas, this.getAssets(), "cake3.png", 0, 0);
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/interface/");
			mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGAtlas, this.getAssets(), "bg.png", 0, 0);
			mHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHeaderAtlas, this.getAssets(), "header.png", 0, 0);
			mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPauseAtlas, this.getAssets(), "pause.png", 0, 0);
			mWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWindowAtlas, this.getAssets(), "window.png", 0, 0);
			mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonAtlas, this.getAssets(), "button.png", 0, 0);
		 
			mBGAtlas.load();
			mHeaderAtlas.load();
			mPauseAtlas.load();
			mWindowAtlas.load();
			mButtonAtlas.load();
			mBeetleAtlas.load();
			mBeetleSmashedAtlas.load();
			mSmartBeetleAtlas.load();
			mSmartBeetleSmashedAtlas.load();
			mPowerBeetleAtlas.load();
			mPowerBeetleSmashedAtlas.load();
			mFlyAtlas.load();
			mFlySmashedAtlas.load();
			mHornetAtlas.load();
			mCake1Atlas.load();
			mCake2Atlas.load();
			mCake3Atlas.load();
			
			FontFactory.setAssetBasePath("fonts/");
			BitmapTextureAtlas fontAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
			fontAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
			// Font at size 80, anti-aliased and black. The level and score counters draw it at
			// half scale.
			gameFont = FontFactory.createFromAsset(getFontManager(), fontAtlas, getAssets(), "font.ttf", 80, true, Color.BLACK);
			gameFont.load();
			
			SoundFactory.setAssetBasePath("sfx/");
			MusicFactory.setAssetBasePath("sfx/");
			// If any file throws, every assignment after it in this block is skipped.
			try {
				flySound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "fly.mp3");
				beeSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "bee.mp3");
				smash1Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "smash1.mp3");
				smash2Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "smash2.mp3");
				smash3Sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "smash3.mp3");
				bigtapSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bigtap.mp3");
				eatSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "eat.mp3");
				ouchSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ouch.mp3");
				levelupSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "levelup.mp3");
				gameoverSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gameover.mp3");
				clickSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.mp3");	
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Replaces the default content view with a RelativeLayout so a banner ad can sit over the
	 * render surface. The surface is centred, and the smart banner is aligned to the bottom and
	 * centred.
	 */
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

		AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_id_banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.loadAd(adRequest);
        adView.refreshDrawableState();
        relativeLayout.addView(adView);
        
        // addView has already given the banner RelativeLayout params, so the cast holds and rules
        // can be added to them.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        adView.setLayoutParams(params);
		
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	/**
	 * Creates the interstitial on the UI thread and sets a listener that shows it as soon as a
	 * load finishes, so a loadAd call is all it takes to display one.
	 */
	void InitInterstetialAd() {
		runOnUiThread(new Runnable() {
	        public void run() {
	    		interstitial = new InterstitialAd(getApplicationContext());
		    	  interstitial.setAdUnitId(getResources().getString(R.string.admob_id_interstitial));
		    	  
		    	  interstitial.setAdListener(new AdListener() {
		    		  @Override
		    		  public void onAdLoaded() {
		    			  if (interstitial.isLoaded()) {
		    				  interstitial.show();
		    			  }
		    		  }
		    	  });
	        }
	    });
	}
	
	/**
	 * Posts a load request to the UI thread at game over, and display happens in the listener set
	 * by InitInterstetialAd. Both runnables go through the same UI queue, so this load runs after
	 * the interstitial was created.
	 */
	void ShowInterstetialAd() {
		runOnUiThread(new Runnable() {
	        public void run() {
		    	  if (r.nextInt(1) == 0) {
		    		  AdRequest adRequest = new AdRequest.Builder().build();
		    		  interstitial.loadAd(adRequest);
		    	  }
	        }
	    });
	}
	
}
