/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes a sound from a sound asset; a missing asset is an IOException. */
public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// Only checks that the asset opens; AndEngine's factory loads it into the manager's
		// SoundPool.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound(pSoundManager, sAssetBasePath + pAssetPath);
	}
}
