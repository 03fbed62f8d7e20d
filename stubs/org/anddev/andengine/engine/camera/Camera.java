/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Maps a point on a view of the given size into the camera's scene units. */
	public float[] convertViewToScene(final float pViewX, final float pViewY, final int pViewWidth, final int pViewHeight) {
		return new float[] { this.mX + pViewX * this.mWidth / pViewWidth, this.mY + pViewY * this.mHeight / pViewHeight };
	}
}
