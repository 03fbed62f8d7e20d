/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs the update loop on the main looper: once started, every step gives each registered update
 * handler the step's seconds. As the surface view's touch listener it hands touches to the scene
 * in camera units.
 */
public class Engine implements View.OnTouchListener {

	private final EngineOptions mEngineOptions;
	private final float mStepSeconds;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			// Only the registered handlers run here; AndEngine's Engine also updates the set scene
			// every step, which this stub never does.
			for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(Engine.this.mUpdateHandlers)) {
				updateHandler.onUpdate(Engine.this.mStepSeconds);
			}
			Engine.this.mHandler.postDelayed(this, (long) (Engine.this.mStepSeconds * 1000));
		}
	};

	protected Engine(final EngineOptions pEngineOptions, final float pStepSeconds) {
		this.mEngineOptions = pEngineOptions;
		this.mStepSeconds = pStepSeconds;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			// Steps are posted on the main looper at the fixed step length rather than the time
			// that passed, so only idling the looper advances the game. AndEngine runs its loop on
			// its own update thread.
			this.mHandler.postDelayed(this.mStep, (long) (this.mStepSeconds * 1000));
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mStep);
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() throws IllegalStateException {
		if(!this.mEngineOptions.needsSound()) {
			throw new IllegalStateException("Sound is off in the EngineOptions: setNeedsSound(true) turns it on");
		}
		return this.mSoundManager;
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(this.mScene == null) {
			return false;
		}
		final float[] scene = this.mEngineOptions.getCamera().convertViewToScene(pMotionEvent.getX(), pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
		return this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), scene[0], scene[1]));
	}
}
