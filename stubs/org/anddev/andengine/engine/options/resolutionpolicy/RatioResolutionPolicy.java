/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Names the aspect the surface keeps; the renderer that letterboxes to it is not rebuilt. */
public class RatioResolutionPolicy {

	/**
	 * Ignores both ratios, which AndEngine keeps.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
