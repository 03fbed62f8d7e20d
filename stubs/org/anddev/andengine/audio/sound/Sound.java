/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.audio.sound;

import android.util.Log;

/** A sound asset. The audio device is not rebuilt, so play() only logs what would be heard. */
public class Sound {

	private final SoundManager mSoundManager;
	private final String mAssetPath;

	public Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.d("Sound", "play " + this.mAssetPath + " at volume " + this.mSoundManager.getMasterVolume());
	}
}
