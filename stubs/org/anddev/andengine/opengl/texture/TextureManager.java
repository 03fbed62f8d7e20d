/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the set of loaded textures; there is no GL context to upload them to. */
public class TextureManager {

	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		// Loaded at once here, while AndEngine queues it for the next frame.
		return this.mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}

	public void unloadTextures(final Texture ... pTextures) {
		for(final Texture texture : pTextures) {
			this.unloadTexture(texture);
		}
	}

	/** Nothing to upload again: the renderer is not rebuilt. */
	public void reloadTextures() {
	}
}
