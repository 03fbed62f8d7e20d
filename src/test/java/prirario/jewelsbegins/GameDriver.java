/*
 * Subclasses call launch or startGame first, since main is null until then and every helper reads
 * main.mainPlay. Time only moves when a helper idles the main looper: idle runs what is due now,
 * and ticks also advances the clock, which is what drives the engine's update loop. MainPlay's
 * private state is read and written by field name through reflection, so a renamed field fails as
 * an AssertionError.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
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

	protected void launch() {
		// setup() takes the activity through create, start and resume and makes it visible; idle
		// then runs whatever those steps posted.
		main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the engine run the given number of 1/30 s steps. */
	protected static void ticks(int steps) {
		// 33 ms matches a 30-steps-per-second engine, whose delay (long)(1000 / 30) truncates to
		// 33, so one tick lets about one engine step run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * steps));
	}

	protected RenderSurfaceView surface() {
		return find((ViewGroup) main.findViewById(android.R.id.content));
	}

	/**
	 * A depth-first search below the given group that returns the first RenderSurfaceView it
	 * meets, or null if there is none.
	 */
	private static RenderSurfaceView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RenderSurfaceView) return (RenderSurfaceView) child;
			RenderSurfaceView found = child instanceof ViewGroup ? find((ViewGroup) child) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** A finger down and up at a point of the 480x800 camera. */
	protected void tap(float x, float y) {
		View view = surface();
		// Scales camera points to view pixels, and the engine's camera scales them back, so the
		// tap lands at (x, y) in the scene whatever size the view was laid out at. For example, x
		// = 240 on a 240 px wide view becomes 120 and maps back to 240.
		float vx = x * view.getWidth() / 480, vy = y * view.getHeight() / 800;
		long now = SystemClock.uptimeMillis();
		// Down and up are sent at the same point and time. Each event is recycled after dispatch,
		// and idle then runs what the touch posted.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	protected void tap(Sprite sprite) {
		// Aims at the sprite's centre, taken from its top-left position plus half its size.
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** Launches Main, taps Classic and lets the pieces slide into their slots. */
	protected void startGame() {
		launch();
		tap((Sprite) field("classicButton"));
		// Gives the dealt pieces 100 steps, about 3.3 s, to slide into their slots.
		ticks(100);
	}

	/** A board with no run and no possible swap: faces alternate 0,1 / 2,3 in both directions. */
	protected static int[][] noMoveBoard() {
		int[][] faces = new int[8][8];
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				faces[i][j] = i % 2 + 2 * (j % 2);
		return faces;
	}

	/** Puts the given faces on the game's pieces, as if the board had been dealt so. */
	protected void setBoard(int[][] faces) {
		// grid holds the cells and matrix the bare faces. Both are written, and each sprite's
		// frame is set to its face, so all three agree as if freshly dealt.
		DiamondCell[][] grid = field("grid");
		int[][] matrix = field("matrix");
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				grid[i][j].face = matrix[i][j] = faces[i][j];
				grid[i][j].sprite.stopAnimation(faces[i][j]);
			}
	}

	protected DiamondCell piece(int i, int j) {
		// grid is indexed [i][j]. The tests treat i as the column (x = 15 + 56·i) and j as the row
		// (y = 160 + 56·j).
		return this.<DiamondCell[][]>field("grid")[i][j];
	}

	protected int[][] faces() {
		int[][] faces = new int[8][8];
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				faces[i][j] = piece(i, j).face;
		return faces;
	}

	/** True if three or more equal faces stand in a row or a column. */
	protected static boolean hasRun(int[][] faces) {
		// Checks rows and columns in one pass by swapping the indices. j only runs to 5 so that j
		// + 2 stays inside the eight cells; for example, j = 5 compares cells 5, 6 and 7.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 6; j++)
				if (faces[i][j] == faces[i][j + 1] && faces[i][j] == faces[i][j + 2]
						|| faces[j][i] == faces[j + 1][i] && faces[j][i] == faces[j + 2][i]) return true;
		return false;
	}

	protected String text(String name) {
		return this.<ChangeableText>field(name).getText();
	}

	/** Ends the game as it ends when no swap is left: once the pieces settle, the board has none. */
	protected void noMoveGameOver() {
		setBoard(noMoveBoard());
		set("isDropping", true);
		// Setting isDropping makes the game look at the forced board, and 320 steps cover the
		// shake and the game-over dialog with room to spare.
		ticks(320);
	}

	/** Clicks a dialog's button and lets its listener run. */
	protected static void click(AlertDialog dialog, int button) {
		// getButton gives null for a button the dialog does not have, so clicking such a button
		// throws here.
		dialog.getButton(button).performClick();
		idle();
	}

	/** The link the game opened last, as a view intent. */
	protected void assertOpens(String url) {
		// getNextStartedActivity also removes the intent it returns, so links are checked one by
		// one in the order they were opened. If nothing was started, it returns null and the next
		// line throws.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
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
			// A value that cannot be unwrapped into the field's type throws
			// IllegalArgumentException, which the catch below does not turn into an
			// AssertionError.
			f.set(main.mainPlay, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
