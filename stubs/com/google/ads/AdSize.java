/* Stand-in for the legacy AdMob SDK class of this name: no ad service is reached and no ad is served. */
package com.google.ads;

/** A banner's size in dp. */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
