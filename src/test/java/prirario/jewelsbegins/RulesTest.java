/*
 * Calls CreateMatrix, GameLogic and GameData directly rather than through taps. noMoveBoard serves
 * as the blank board that single cells are painted onto.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Environment;

import java.io.File;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules the jobs rest on: dealing, possible moves, hit tests, text files, cell sets. */
public class RulesTest extends GameDriver {

	@Test
	public void getMatrixDealsBoardsWithNoRunAndAMoveInItsKinds() {
		// Covers every kind count the levels use, 5 through 8.
		for (int kinds = 5; kinds <= 8; kinds++) {
			int[][] board = CreateMatrix.getMatrix(kinds);
			assertFalse(hasRun(board));
			assertTrue(CreateMatrix.lookForPossible(board));
			for (int[] column : board)
				for (int face : column) assertTrue(face >= 0 && face < kinds);
		}
	}

	/**
	 * cells are (i, j) pairs; for example, possibleWith(4, 2, 0, 3, 0, 5, 0) sets (2,0), (3,0) and
	 * (5,0) to 4.
	 */
	private static boolean possibleWith(int kind, int... cells) {
		int[][] board = noMoveBoard();
		for (int k = 0; k < cells.length; k += 2) board[cells[k]][cells[k + 1]] = kind;
		return CreateMatrix.lookForPossible(board);
	}

	@Test
	public void lookForPossibleFindsEachPatternAndRefusesABoardWithNone() {
		assertFalse(CreateMatrix.lookForPossible(noMoveBoard()));
		// Here (2,0) and (3,0) make a pair, and swapping (5,0) with (4,0) completes three.
		assertTrue("pair in a row, third two along", possibleWith(4, 2, 0, 3, 0, 5, 0));
		assertTrue("gap in a row, filled from below", possibleWith(4, 2, 2, 4, 2, 3, 3));
		assertTrue("pair in a column, third two along", possibleWith(4, 2, 2, 2, 3, 2, 5));
		assertTrue("gap in a column, filled from the side", possibleWith(4, 2, 2, 2, 4, 3, 3));
	}

	@Test
	public void whichButtonFindsTheTouchedCellAndGivesZeroForAMiss() {
		startGame();
		DiamondCell[][] grid = field("grid");
		// A point 54 px into cell (3,5) across and 1 px down still belongs to it: x = 15 + 168 +
		// 54 = 237 and y = 160 + 280 + 1 = 441. A touch outside the board, past its right edge at
		// 15 + 8·56 = 463, gives (0,0).
		assertEquals(new Point(3, 5), GameLogic.whichButton(grid, 15 + 56 * 3 + 54, 160 + 56 * 5 + 1, 8, 8));
		assertEquals(new Point(0, 0), GameLogic.whichButton(grid, 470, 20, 8, 8));
	}

	@Test
	public void scoreFileRoundTripsWithATrailingNewlineAndMissingReadsNoRecord() throws Exception {
		// While storage is unmounted and still after mounting, before any write, the read answers
		// No record.
		assertEquals("No record", GameLogic.readScoreFile("svsc.txt"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("No record", GameLogic.readScoreFile("svsc.txt"));
		GameLogic.writeScore("120");
		// The score comes back with a trailing newline.
		assertEquals("120\n", GameLogic.readScoreFile("svsc.txt"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// While storage is removed, the write does not change the file, and readScoreFile answers
		// No record even though the file still holds 120. readTextFile reads that 120 regardless
		// of the storage state.
		GameLogic.writeScore("150");
		assertEquals("No record", GameLogic.readScoreFile("svsc.txt"));
		assertEquals("120\n", GameLogic.readTextFile(new File(Environment.getExternalStorageDirectory(), "svsc.txt")));
	}

	@Test
	public void gameDataLoadsThreeCellSetsOfThirtyTiles() {
		launch();
		GameData data = new GameData();
		for (TiledTextureRegion cells : new TiledTextureRegion[] { data.cellClassicRegion, data.cellWildRegion, data.cellBuddyRegion }) {
			// Each cell set must be a sheet of 30 tiles of 64x64.
			assertEquals(30, cells.getTileCount());
			assertEquals(64, cells.getTileWidth());
			assertEquals(64, cells.getTileHeight());
		}
	}
}
