package prirario.jewelsbegins;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Drives Main as a player does: launches it, taps the surface view at scene points, lets the
 * engine's time pass, and reads MainPlay's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameDriver {

	protected Main main;

	protected Main launch() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the engine run the given number of 1/30 s steps. */
	protected static void ticks(int steps) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * steps));
	}

	protected RenderSurfaceView surface() {
		return find((ViewGroup) main.findViewById(android.R.id.content));
	}

	private static RenderSurfaceView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RenderSurfaceView) return (RenderSurfaceView) child;
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
		}
		return null;
	}

	/** A finger down and up at a point of the 480x800 camera. */
	protected void tap(float x, float y) {
		View view = surface();
		float vx = x * view.getWidth() / 480, vy = y * view.getHeight() / 800;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	protected void tap(Sprite sprite) {
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	@SuppressWarnings("unchecked")
	protected <T> T field(String name) {
		try {
			Field f = MainPlay.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(main.mainPlay);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void set(String name, Object value) {
		try {
			Field f = MainPlay.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(main.mainPlay, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
