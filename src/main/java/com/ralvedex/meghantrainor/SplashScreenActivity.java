/*
 * Provides a shared loading flow for AndEngine activities: it sets up a fixed-portrait camera of
 * Prefs size, loads a white font and shows a "Please Wait..." scene. It then passes an
 * IAsyncCallback to AsyncTaskLoader. The callback's work step calls the subclass's assetsToLoad,
 * and its completion step swaps in the scene built by onAssetsLoaded. Back is ignored here, and
 * immersive full-screen flags are applied on focus gain when Prefs enables them.
 */
package com.ralvedex.meghantrainor;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.ralvedex.meghantrainor.async.AsyncTaskLoader;
import com.ralvedex.meghantrainor.async.IAsyncCallback;
import com.ralvedex.meghantrainor.other.Prefs;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class SplashScreenActivity extends BaseGameActivity {
	
	private Camera mCamera;
	private Font mFont;
	Scene scene;
	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		mCamera = new Camera(0, 0, Prefs.cameraWidth, Prefs.cameraHeight);
		EngineOptions mEngineOptions = new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(),
				this.mCamera
				);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getRenderOptions().setDithering(true);
		return mEngineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		FontFactory.setAssetBasePath("fonts/");
		
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = FontFactory.createFromAsset(getFontManager(), fontTexture, this.getAssets(), "font.ttf", 80, true, Color.WHITE);
		mFont.load();
		
		// Signals the engine that resources are ready, so it proceeds to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		this.scene = new Scene();
		
		// The loading text is centred horizontally, 500 units below the camera height value.
		final Text textLoading = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight-500, mFont, "Please Wait...", getVertexBufferObjectManager());
		scene.attachChild(textLoading);
		
		final IAsyncCallback callback = new IAsyncCallback()
        {
            @Override
            public void workToDo()
            {
            	// The subclass creates its textures, fonts and audio here.
            	assetsToLoad();
            }
 
            @Override
            public void onComplete()
            {
            	// Replaces the loading scene with the subclass's finished scene.
            	getEngine().setScene(onAssetsLoaded());
            }
        };
        
		// The loader is started through runOnUiThread rather than directly from this callback.
		runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				(new AsyncTaskLoader()).execute(callback);
			}
        });
		
		// The loading scene is returned at once, so it shows while the loader works.
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}
	
	/**
	 * Must leave every field ready that onAssetsLoaded reads, because onAssetsLoaded is called
	 * after it.
	 */
	protected abstract void assetsToLoad();
	
	protected abstract Scene onAssetsLoaded();
	
	@Override
	public void onBackPressed()
	{
		// Back is ignored
	}
	
	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus)
	{
		super.onWindowFocusChanged(pHasWindowFocus);
		// All three conditions must hold. Because this runs on each focus gain, the flags are set
		// again whenever the window regains focus.
		if (Prefs.immersiveModeEnabled)
			if (pHasWindowFocus)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
					// Hides the status and navigation bars and lets layout extend beneath them;
					// the sticky flag lets a swipe show them only briefly.
					int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					            | View.SYSTEM_UI_FLAG_FULLSCREEN
					            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		
					getWindow().getDecorView().setSystemUiVisibility(uiOptions);
				}
	}
	
}
