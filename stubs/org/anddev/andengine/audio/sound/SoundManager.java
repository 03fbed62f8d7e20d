/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.audio.sound;

/** Holds the master volume that every sound plays at, 1 at start. */
public class SoundManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		// Only stores the value; AndEngine's manager also updates its added sounds.
		this.mMasterVolume = pMasterVolume;
	}
}
