/*
 * Android game activity on AndEngine that sets up a 480x800 portrait camera and a fixed-step
 * engine, registers itself with ScreenManager, and hands the engine the scene built by MainPlay.
 * The engine lifecycle calls onLoadEngine, then onLoadResources, then onLoadScene, so the engine
 * exists before resources are loaded and the scene is requested last. onSetContentView stacks an
 * ad banner over the render surface. The back key shows an exit menu while a game runs and
 * otherwise ends the process.
 */
package prirario.jewelsbegins;

import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity {

	/**
	 * Logical camera size; RatioResolutionPolicy keeps this 480:800 ratio on any screen,
	 * letterboxing the rest.
	 */
	private static final int CAMERA_W = 480;
	private static final int CAMERA_H = 800;

	private Camera camera;
	private LoadResouce loadResouce;
	public MainPlay mainPlay;

	@Override
	public Engine onLoadEngine() {
		camera = new Camera(0, 0, CAMERA_W, CAMERA_H);
		// Updates run at a fixed 30 steps per second whatever the frame rate, and sound has to be
		// enabled here before SoundFactory can create sounds.
		return new FixedStepEngine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
				CAMERA_W, CAMERA_H), camera).setNeedsSound(true), 30);
	}

	@Override
	public void onLoadResources() {
		// Runs first so ScreenManager's static helpers, which all go through core, have the
		// activity before other objects are built.
		ScreenManager.init(this);
		// Later asset names resolve under these folders, so "x.png" is loaded from gfx/x.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("mfx/");

		loadResouce = new LoadResouce();
		mainPlay = new MainPlay();
		// The menu is loaded here so its resources exist before onLoadScene asks run() for the
		// scene.
		mainPlay.loadMenu(true);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		return mainPlay.run();
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	protected void onSetContentView() {
		// Replaces the base layout. The render surface is added first and the banner second, so
		// the banner draws on top.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		
		final AdView myAd = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); 
		myAd.refreshDrawableState();
		myAd.setVisibility(AdView.VISIBLE);
	
		// Banner sits in the bottom-left corner on top of the game view
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
				| Gravity.LEFT);
		
		final AdRequest request = new AdRequest();
	    myAd.loadAd(request);
		
	    
	    this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The renderer has to be the engine built in onLoadEngine, or nothing is drawn.
		mRenderSurfaceView.setRenderer(mEngine);
        
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        frameLayout.addView(myAd,adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
	    // A back press is always consumed by returning true, even when mainPlay is null, so the
	    // default finish never runs.
	    if (pKeyCode == KeyEvent.KEYCODE_BACK )
	    {
	    	if(mainPlay !=null)
	    	{
	    		// During play the exit menu opens; outside play the process is killed at once.
	    		if(mainPlay.isGame)
	    		{
	    			mainPlay.ShowExitMenu();
	    		}
	    		else
	    		{
	    			
	    			mainPlay = null;
	    			System.gc();
	    			System.exit(0);
	    		}
	    	}
	        return true;
	    }

	    return super.onKeyDown(pKeyCode, pEvent);
	}
}
