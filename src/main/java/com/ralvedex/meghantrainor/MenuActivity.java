/*
 * Builds the main menu as an AndEngine scene on top of the loading flow inherited from
 * SplashScreenActivity. assetsToLoad creates textures, fonts, a click sound and looping music.
 * onAssetsLoaded then assembles title text, a translucent window, Play, How To Play and Exit
 * buttons, a sound toggle and, only when Google Play services are enabled, a leaderboard button.
 * The sound setting lives in the static Prefs.soundEnabled and is persisted under "sound" in the
 * "Settings" preferences, while the stored "score" drives the highscore label and leaderboard
 * submission. With useGooglePlayServices set, onCreate also wires a GameHelper sign-in listener
 * and an interstitial shown once loaded, and the start, stop and result callbacks forward to the
 * helper.
 */
package com.ralvedex.meghantrainor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import com.ralvedex.meghantrainor.other.Prefs;
import com.ralvedex.meghantrainor.other.TextButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.googlesamples.gameutils.GameHelper;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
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
import org.andengine.ui.IGameInterface;

public class MenuActivity extends SplashScreenActivity {

	// Variables to use
	BitmapTextureAtlas mBGAtlas, mWindowAtlas, mButtonAtlas, mSoundButtonAtlas, mCrossAtlas, mLeaderboardAtlas;
	/**
	 * Each region is cut from the atlas of the same name in assetsToLoad at offset 0,0, so each
	 * atlas holds one image.
	 */
	ITextureRegion mBGTextureRegion, mWindowTextureRegion, mButtonTextureRegion, mSoundButtonTextureRegion, mCrossTextureRegion, mLeaderboardTextureRegion;
	Font menuFont, headFont;
	Camera mCamera;
	Music music;
	Sound clickSound;
	SharedPreferences mSettings;
	/**
	 * Created only in onCreate, and only when useGooglePlayServices is true.
	 */
	GameHelper mGameHelper;
	/**
	 * Marks the muted state over the sound button. It is a field so the sound button's touch
	 * handler can toggle its visibility.
	 */
	Sprite cross;
	
	/**
	 * Gates GameHelper, the interstitial and the leaderboard button; with false, none of them is
	 * created.
	 */
	Boolean useGooglePlayServices = false; // SET TRUE IF YOU HAVE ANY GAMES SERVICES
	
	// AdMob - START
	private InterstitialAd interstitial;
	// AdMob - END
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (useGooglePlayServices)
		{
			mGameHelper = new GameHelper(this, 7);
			
			// AdMob - START
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.admob_id_interstitial));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			// The listener is set after loadAd and shows the interstitial as soon as loading
			// completes, with no user action needed.
			interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	                displayInterstitial();
	            }
	        });
			// AdMob - END
			
	        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener()
	        {
	            @Override
	            public void onSignInFailed(){ }

	            @Override
	            public void onSignInSucceeded()
	            {
	            	// Any successful sign-in, including one started from the leaderboard button,
	            	// goes straight to the leaderboard.
	            	ShowLeaderboard();
	            }
	        };
	        
	        mGameHelper.setup(gameHelperListener);
		}
	}
	
	// Submits the stored high score, then opens the leaderboard
	void ShowLeaderboard()
	{
		// A value of 0 is the default for a missing "score", so nothing is submitted in that case.
		int highScore = getHighScore();
		if (highScore > 0) setHighScore(highScore);
		// Request code 0; the result returns through onActivityResult, which passes it on to
		// GameHelper.
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(), getString(R.string.leaderboard)), 0);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Start and stop are forwarded only when the helper was created.
	    if (useGooglePlayServices) mGameHelper.onStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    if (useGooglePlayServices) mGameHelper.onStop();
	}
	
	void setHighScore(int score)
	{
	    // When the player is not signed in, the submission is skipped without notice.
	    if (mGameHelper.isSignedIn())
	    	Games.Leaderboards.submitScore(mGameHelper.getApiClient(), getString(R.string.leaderboard), score);
	}
	
	public int getHighScore()
	{
		// mSettings is assigned in onAssetsLoaded, so this read depends on the menu scene having
		// been built first.
		return mSettings.getInt("score", 0);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded, including the leaderboard's request code 0, so sign-in
        // results reach the helper.
        mGameHelper.onActivityResult(requestCode, resultCode, intent);
    }
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Uses the same camera and options as the base class; the override keeps this activity's
		// own camera in mCamera.
		mCamera = new Camera(0, 0, Prefs.cameraWidth, Prefs.cameraHeight);
		EngineOptions mEngineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		mEngineOptions.getRenderOptions().setDithering(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		return mEngineOptions;
	}
	
	@Override
	public void onBackPressed()
	{
		// Unlike the base class, which ignores Back, the menu closes on Back; the guard skips a
		// second finish while one is already in progress.
		if (!isFinishing())
		{
			finish();
		}
	}

	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException 
	{
		// Adds nothing here; the menu content comes from onAssetsLoaded once loading ends.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onGameCreated()
	{
		super.onGameCreated();
	}
	
	@Override
	protected synchronized void onResume() {
		// Restores full master volume, undoing the mute applied in onPause.
		getEngine().getSoundManager().setMasterVolume(1.0f);
		getEngine().getMusicManager().setMasterVolume(1.0f);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		// Mutes the engine's sound and music managers when the activity pauses; onResume sets them
		// back to 1.0.
		getEngine().getSoundManager().setMasterVolume(0.0f);
		getEngine().getMusicManager().setMasterVolume(0.0f);
		super.onPause();
	}
	
	@Override
	protected Scene onAssetsLoaded() 
	{
		final Scene scene = new Scene();
	
		scene.setBackground(new SpriteBackground(new Sprite(Prefs.cameraWidth/2, Prefs.cameraHeight/2, mBGTextureRegion, getVertexBufferObjectManager())));
		
		// Three title lines are stacked 100 units apart, starting 100 below the camera height
		// value.
		Text text1 = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight-100, headFont, "Meghan", getVertexBufferObjectManager());
		Text text2 = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight-200, headFont, "Trainor", getVertexBufferObjectManager());
		Text text3 = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight-300, headFont, "Kiss Game", getVertexBufferObjectManager());	
		scene.attachChild(text1);
		scene.attachChild(text2);
		scene.attachChild(text3);
		
		final Sprite window = new Sprite(Prefs.cameraWidth/2, (Prefs.cameraHeight/2), mWindowTextureRegion, getVertexBufferObjectManager());
		window.setZIndex(5);
		// The window has z index 5 and 70% opacity, so it sits behind the text buttons at z index
		// 6 once sortChildren runs at the end.
		window.setAlpha(0.7f);
		scene.attachChild(window);
		
		final TextButton playButton = new TextButton(scene, Prefs.cameraWidth/2, (Prefs.cameraHeight/2)+175, mButtonTextureRegion, menuFont, "Play", getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
            {
                // Acts on release: it opens the game activity and finishes the menu, so the menu
                // is not left on the back stack.
                if (touchEvent.isActionUp())
                {
                	Intent intent = new Intent(getApplicationContext(),GameActivity.class);
        			startActivity(intent);
        			finish();
                }
                else if (touchEvent.isActionDown())
                {
                	// A press only plays the click, and only while sound is enabled.
                	if (Prefs.soundEnabled) clickSound.play();
                }
                // Super is still called so TextButton's own touch handling runs; returning true
                // consumes the event.
                super.onAreaTouched(touchEvent, touchAreaLocalX, touchAreaLocalY);
                return true;
            }
		};
		playButton.setZIndex(6);
		scene.registerTouchArea(playButton);
		scene.attachChild(playButton);
		
		// Follows the same release-to-act pattern as Play. HowPlay's back button later starts a
		// new menu, because this one is finished.
		final TextButton howButton = new TextButton(scene, Prefs.cameraWidth/2, (Prefs.cameraHeight/2)+40, mButtonTextureRegion, menuFont, "How To Play", getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
            {
                if (touchEvent.isActionUp())
                {
                	Intent intent = new Intent(getApplicationContext(),HowPlay.class);
        			startActivity(intent);
        			finish();
                }
                else if (touchEvent.isActionDown())
                {
                	if (Prefs.soundEnabled) clickSound.play();
                }
                super.onAreaTouched(touchEvent, touchAreaLocalX, touchAreaLocalY);
                return true;
            }
		};
		howButton.setZIndex(6);
		scene.registerTouchArea(howButton);
		scene.attachChild(howButton);
		
		// Exit finishes the menu on release.
		final TextButton exitButton = new TextButton(scene, Prefs.cameraWidth/2, (Prefs.cameraHeight/2)-100, mButtonTextureRegion, menuFont, "Exit", getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
            {
                if (touchEvent.isActionUp())
                {
                	finish();
                }
                else if (touchEvent.isActionDown())
                {
                	if (Prefs.soundEnabled) clickSound.play();
                }
                super.onAreaTouched(touchEvent, touchAreaLocalX, touchAreaLocalY);
                return true;
            }
		};
		exitButton.setZIndex(6);
		scene.registerTouchArea(exitButton);
		scene.attachChild(exitButton);
		
		// Cross
		cross = new Sprite(0, 0, mCrossTextureRegion, getVertexBufferObjectManager());
		cross.setVisible(false);
		cross.setZIndex(6);
		
		final Sprite soundButton = new Sprite(Prefs.cameraWidth/2+250, 200, mSoundButtonTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
            {
				// The toggle fires on press, not release. It flips Prefs.soundEnabled, persists it
				// with apply, pauses or resumes the music and shows or hides the cross.
				if (touchEvent.isActionDown())
				{
					if (Prefs.soundEnabled)
					{
						Prefs.soundEnabled = false;
						SharedPreferences.Editor editor = mSettings.edit();
						editor.putBoolean("sound", false);
						editor.apply();
						music.pause();
						cross.setVisible(true);
					}
					else
					{
						Prefs.soundEnabled = true;
						SharedPreferences.Editor editor = mSettings.edit();
						editor.putBoolean("sound", true);
						editor.apply();
						music.resume();
						cross.setVisible(false);
					}
					// Checked after the toggle, so the click plays only when sound has just been
					// turned on.
					if (Prefs.soundEnabled) clickSound.play();
					// The button shrinks from 0.8 to 0.7 while held and returns to 0.8 on release,
					// as press feedback.
					this.setScale(0.7f);
				}
				else if (touchEvent.isActionUp()) this.setScale(0.8f);
                return true;
            }
		};
		soundButton.setScale(0.8f);
		soundButton.setZIndex(5);
		scene.attachChild(soundButton);
		scene.registerTouchArea(soundButton);
		
		// The cross copies the sound button's coordinates and is drawn at half scale and 70%
		// opacity, so it overlays the icon.
		cross.setPosition(soundButton);
		cross.setScale(0.5f);
		cross.setAlpha(0.7f);
		scene.attachChild(cross);
		
		if(useGooglePlayServices)
    	{
	        final Sprite recordsButton = new Sprite(Prefs.cameraWidth/2-250, 200, mLeaderboardTextureRegion, getVertexBufferObjectManager())
			{
				@Override
				public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
		        {
		        	if (touchEvent.isActionDown())
					{
		        		// If not signed in, sign-in starts and onSignInSucceeded then opens the
		        		// leaderboard; if signed in, the score is submitted and the leaderboard
		        		// opens directly.
		        		if(!mGameHelper.isSignedIn()) mGameHelper.beginUserInitiatedSignIn();
		        		else ShowLeaderboard();
		        		if (Prefs.soundEnabled) clickSound.play();
		        		this.setScale(0.7f);
					}
					else if (touchEvent.isActionUp()) this.setScale(0.8f);
		            return true;
		        }
			};
			recordsButton.setScale(0.8f);
			recordsButton.setZIndex(5);
			scene.attachChild(recordsButton);
			scene.registerTouchArea(recordsButton);
    	}
		
		// Others
		mSettings = getSharedPreferences("Settings", MODE_PRIVATE);
		// The default is true, so sound is on when no setting has been stored.
		Prefs.soundEnabled = mSettings.getBoolean("sound", true);
		if (Prefs.soundEnabled)
		{
			// Music starts only when sound is enabled; otherwise the cross is shown to mark the
			// muted state.
			music.play();
		}
		else
		{
			cross.setVisible(true);
		}
		int highscore = mSettings.getInt("score", 0);
		
		// The label and value appear only for a stored score above 0.
		if (highscore > 0)
		{
			Text highscoreLabel = new Text(Prefs.cameraWidth/2, 210, menuFont, "Highscore", getVertexBufferObjectManager());
			highscoreLabel.setScale(0.5f);
			scene.attachChild(highscoreLabel);
			// The 100 is the text's character capacity, which is more than the digits of any int.
			Text highscoreValue = new Text(Prefs.cameraWidth/2, 155, menuFont, Integer.toString(highscore), 100, getVertexBufferObjectManager());
			highscoreValue.setScale(0.5f);
			scene.attachChild(highscoreValue);
		}
		
		// Binding keeps a touch area receiving move and up events after its down, even if the
		// finger slides off, so press scaling and release actions still fire.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.setTouchAreaBindingOnActionMoveEnabled(true);
		
		// Orders children by z index: title texts at the default 0, the window and icon buttons at
		// 5, and the text buttons and cross at 6.
		scene.sortChildren();
		return scene;
	}

	@Override
	protected void assetsToLoad() 
	{
		mBGAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 2048, TextureOptions.BILINEAR);
		
		mWindowAtlas = new BitmapTextureAtlas(getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
        // Fills the whole atlas with an empty source before the image is placed at 0,0.
        mWindowAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
        
        mButtonAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mButtonAtlas.addEmptyTextureAtlasSource(0, 0, 512, 256);
        
        mSoundButtonAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSoundButtonAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
        
        mCrossAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mCrossAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
		
        mLeaderboardAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLeaderboardAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
        
        
		// Asset names below are relative to this base, so "bg.png" resolves to
		// gfx/interface/bg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/interface/");
		
		mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBGAtlas, this.getAssets(), "bg.png", 0, 0);
		mWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mWindowAtlas, this.getAssets(), "window.png", 0, 0);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonAtlas, this.getAssets(), "button.png", 0, 0);
		mSoundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSoundButtonAtlas, this.getAssets(), "sound_button.png", 0, 0);
		mCrossTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCrossAtlas, this.getAssets(), "cross.png", 0, 0);
		mLeaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLeaderboardAtlas, this.getAssets(), "leaderboard.png", 0, 0);
		
		// Each atlas must be loaded before its region can be drawn in onAssetsLoaded.
		mBGAtlas.load();
		mWindowAtlas.load();
		mButtonAtlas.load();
		mSoundButtonAtlas.load();
		mCrossAtlas.load();
		mLeaderboardAtlas.load();
		
		FontFactory.setAssetBasePath("fonts/");
		
		BitmapTextureAtlas menuFontAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menuFontAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		// The menu font is 80 and black; headFont below is 100 and green and is used only for the
		// three title lines.
		menuFont = FontFactory.createFromAsset(getFontManager(), menuFontAtlas, this.getAssets(), "font.ttf", 80f, true, Color.BLACK);
		menuFont.load();
		
		BitmapTextureAtlas headFontAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		headFontAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		headFont = FontFactory.createFromAsset(getFontManager(), headFontAtlas, this.getAssets(), "headfont.ttf", 100f, true, Color.rgb(100, 167, 60));
		headFont.load();
		
		SoundFactory.setAssetBasePath("sfx/");
		try {
			// A load failure is only printed, and loading continues with the music.
			clickSound = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(), this, "click.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		MusicFactory.setAssetBasePath("mfx/");
		try {
			music = MusicFactory.createMusicFromAsset(getEngine().getMusicManager(), this, "menu.mp3");
			// Dividing by 1.7 lowers the track; for example, a volume of 1.0 becomes about 0.59.
			music.setVolume(music.getVolume()/1.7f);
			// Looping lets the menu track repeat until the sound toggle pauses it.
			music.setLooping(true);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// AdMob - START
	private void displayInterstitial() {
        // Reached only from the onAdLoaded listener set up in onCreate, which exists only when
        // useGooglePlayServices is true.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
	// AdMob - END
}
