/*
 * Plays games to their end and checks the dialogs that follow: the no-move game over with its
 * three buttons, and the quit question raised by the quit sprite and by the Back key. Each test
 * starts a game through GameDriver and forces state through MainPlay's private fields. It then
 * lets engine steps pass with ticks and reads the dialogs from Robolectric's shadows.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class DialogTest extends GameDriver {

	/**
	 * The page that both the game-over neutral button and the quit dialog's negative button are
	 * expected to open.
	 */
	private static final String RATE = "https://play.google.com/store/apps/details?id=com.example.jewels";

	/**
	 * Fails unless the newest alert dialog is showing with exactly this title, then returns it so
	 * the caller can click its buttons.
	 */
	private static AlertDialog dialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	/**
	 * Back at the menu means that no game runs, Classic is both visible and in the scene's touch
	 * areas, and the board's pieces are hidden.
	 */
	private void assertMenuShown() {
		assertFalse(main.mainPlay.isGame);
		Sprite classic = field("classicButton");
		assertTrue(classic.isVisible() && main.getEngine().getScene().getTouchAreas().contains(classic));
		assertFalse(piece(0, 0).sprite.isVisible());
	}

	@Test
	public void noMoveShakesThenGameOverOffersPlayAgainMenuAndRate() {
		startGame();
		set("levelScore", 40);
		setBoard(noMoveBoard());
		set("isDropping", true);
		// With a no-move board and isDropping set, one step is enough for the NoMove sound and the
		// first shake, which moves piece (0,0) 2 px right of its slot at x = 15.
		ticks(1);
		assertTrue(ShadowLog.getLogsForTag("Sound").stream().anyMatch(log -> log.msg.startsWith("play mfx/NoMove.ogg")));
		assertEquals(15 + 2, piece(0, 0).sprite.getX(), 0);
		ticks(90);
		// After 91 steps the shake is still going and no dialog exists yet, and 15 steps later the
		// dialog is up.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ticks(15);
		AlertDialog over = dialog("GAME OVER - NO MOVE");
		assertEquals("Your score:40", shadowOf(over).getMessage());
		// The positive button plays again: the score is cleared, the level is back to 1, and
		// column 1 starts five slots to the right (15 + 5·56 = 295) and slides home to 15 + 56 =
		// 71.
		click(over, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, (int) field("levelScore"));
		assertEquals("Level:1", text("levelText"));
		assertEquals(15 + 5 * 56, piece(1, 0).sprite.getX(), 0);
		assertTrue(piece(1, 0).sprite.isVisible());
		ticks(300);
		assertEquals(15 + 56, piece(1, 0).sprite.getX(), 0);
		assertFalse(hasRun(faces()));
		assertTrue(CreateMatrix.lookForPossible(faces()));

		noMoveGameOver();
		// The negative button leaves for the menu, where Classic deals a fresh board that has a
		// move.
		click(dialog("GAME OVER - NO MOVE"), DialogInterface.BUTTON_NEGATIVE);
		assertMenuShown();
		tap((Sprite) field("classicButton"));
		ticks(100);
		assertTrue(main.mainPlay.isGame);
		assertTrue(piece(7, 7).sprite.isVisible());
		assertEquals(15 + 7 * 56, piece(7, 7).sprite.getX(), 0);
		assertTrue(CreateMatrix.lookForPossible(faces()));

		noMoveGameOver();
		click(dialog("GAME OVER - NO MOVE"), DialogInterface.BUTTON_NEUTRAL);
		assertOpens(RATE);
	}

	@Test
	public void quitButtonAndBackKeyAskBeforeGoingToTheMenu() {
		startGame();
		tap((Sprite) field("quitGameSprite"));
		AlertDialog quit = dialog("Are you sure to quit?");
		click(quit, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(quit.isShowing());
		assertTrue(main.mainPlay.isGame);

		// The Back key goes through the activity, and idle lets the dialog it raises be shown.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// The negative button here opens the rate page and stays in the game, while the positive
		// button leaves for the menu within two steps and hides the quit sprite.
		click(dialog("Are you sure to quit?"), DialogInterface.BUTTON_NEGATIVE);
		assertOpens(RATE);
		tap((Sprite) field("quitGameSprite"));
		click(dialog("Are you sure to quit?"), DialogInterface.BUTTON_POSITIVE);
		ticks(2);
		assertMenuShown();
		assertFalse(this.<Sprite>field("quitGameSprite").isVisible());
	}
}
