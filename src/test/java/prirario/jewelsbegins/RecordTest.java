/*
 * Checks the best score kept in JewelsClassic.txt on external storage. A game over writes the
 * score only when it beats the stored one, and the record text shows the best. Returning to the
 * menu and starting a new game both read it back.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class RecordTest extends GameDriver {

	private final File record = new File(Environment.getExternalStorageDirectory(), "JewelsClassic.txt");

	@Before
	public void mountStorage() {
		// Storage must be mounted for every test, because, as RulesTest shows, a score is neither
		// read nor written while it is not.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private void gameOverWith(int score, String stored) throws Exception {
		set("levelScore", score);
		noMoveGameOver();
		assertEquals(stored, new String(Files.readAllBytes(record.toPath())));
	}

	@Test
	public void aBetterScoreIsStoredShownAndReadBackByTheNextGame() throws Exception {
		startGame();
		gameOverWith(120, "120");
		assertEquals("Record:120", text("recordText"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		gameOverWith(150, "150");
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// 130 is below 150, so the file keeps 150.
		gameOverWith(130, "150");
		assertEquals("Record:150", text("recordText"));

		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		tap((Sprite) field("classicButton"));
		assertEquals("Record:150", text("recordText"));

		startGame();
		assertEquals("Record:150", text("recordText"));
	}
}
