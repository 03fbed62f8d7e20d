/*
 * Plays the board through taps and engine steps: dealing, selecting, swaps that fail or make runs,
 * an L-shaped match, finishing a level, and the growing number of piece kinds. Boards are forced
 * through setBoard so each test knows which swap makes which run. Places are checked against slot
 * x = 15 + 56·i and y = 160 + 56·j.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;

public class PlayTest extends GameDriver {

	/**
	 * Every piece must be visible and resting in its slot; for example, piece (2,3) sits at (127,
	 * 328).
	 */
	private void assertInSlots() {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				Sprite sprite = piece(i, j).sprite;
				assertEquals(15 + 56 * i, sprite.getX(), 0);
				assertEquals(160 + 56 * j, sprite.getY(), 0);
				assertTrue(sprite.isVisible());
			}
	}

	/**
	 * The dealt board with X = 4 at (0,2), (1,2), (2,3) and Y = 5 at (2,2), (3,3), (4,3): swapping
	 * (2,2) and (2,3) makes a run of X in row 2 and of Y in row 3. A spare move of 6s in row 7
	 * stays whatever falls in.
	 */
	private static int[][] twoRunBoard() {
		int[][] faces = noMoveBoard();
		faces[0][2] = faces[1][2] = faces[2][3] = 4;
		faces[2][2] = faces[3][3] = faces[4][3] = 5;
		faces[5][7] = faces[6][7] = faces[7][6] = 6;
		return faces;
	}

	@Test
	public void classicDealsABoardThatSlidesIn() {
		startGame();
		Scene scene = main.getEngine().getScene();
		for (String name : new String[] { "classicButton", "likeUsButton", "prirarioButton", "speakerSprite" }) {
			Sprite sprite = field(name);
			// Being hidden is not enough: each menu item must also be gone from the scene's touch
			// areas.
			assertFalse(name, sprite.isVisible() || scene.getTouchAreas().contains(sprite));
		}
		assertInSlots();
		int[][] faces = faces();
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				// Level 1 deals five kinds, faces 0 to 4, and each sprite must show its face as
				// its tile index.
				assertTrue(faces[i][j] < 5);
				assertEquals(faces[i][j], piece(i, j).sprite.getCurrentTileIndex());
			}
		assertFalse(hasRun(faces));
		assertTrue(CreateMatrix.lookForPossible(faces));
		// The score starts zero-padded to six digits, while after points come in it reads
		// unpadded, as in "22" below.
		assertEquals("000000", text("scoreText"));
		assertEquals("Level: 1", text("levelText"));
		assertEquals("Completed:0 %", text("completedText"));
		assertEquals("Record:No record", text("recordText"));
		assertTrue(scene.getTouchAreas().contains(field("quitGameSprite")));
	}

	@Test
	public void tapsSelectDeselectMoveTheSelectionAndSwapNeighbours() {
		startGame();
		Sprite target = field("targetSprite");
		DiamondCell first = piece(3, 3), far = piece(6, 6), next = piece(6, 5);
		tap(first.sprite);
		assertTrue(target.isVisible());
		assertEquals(15 + 56 * 3, target.getX(), 0);
		assertEquals(160 + 56 * 3, target.getY(), 0);
		// A second tap on the selected piece clears the selection.
		tap(first.sprite);
		assertFalse(target.isVisible());
		tap(first.sprite);
		// A tap on a piece that is not next to the selected one moves the selection there, to y =
		// 160 + 336 = 496.
		tap(far.sprite);
		assertEquals(160 + 56 * 6, target.getY(), 0);
		tap(next.sprite);
		assertFalse(target.isVisible());
		// (6,5) and (6,6) are neighbours in column 6, so the tap swaps them. The grid then holds
		// the same two DiamondCell objects in exchanged places.
		assertSame(far, piece(6, 5));
		assertSame(next, piece(6, 6));
	}

	@Test
	public void aSwapThatMakesNoRunSlidesBack() {
		startGame();
		setBoard(noMoveBoard());
		DiamondCell a = piece(0, 0), b = piece(1, 0);
		tap(a.sprite);
		tap(b.sprite);
		// After 8 steps the swap has been undone in the grid, and after 8 more every sprite is
		// back in its slot with no points scored.
		ticks(8);
		assertSame(a, piece(0, 0));
		ticks(8);
		assertInSlots();
		assertEquals(0, (int) field("levelScore"));
	}

	@Test
	public void aSwapThatMakesRunsScoresRemovesDropsAndRefills() {
		startGame();
		setBoard(twoRunBoard());
		DiamondCell above = piece(0, 1);
		// Swapping (2,2) and (2,3) puts the 4 beside (0,2) and (1,2) and the 5 beside (3,3) and
		// (4,3), so two runs of three form at once.
		tap(piece(2, 2).sprite);
		tap(piece(2, 3).sprite);
		ticks(8);
		// two runs of 3 at level 1: 3 x 2 each, and 10 for the second match of the move
		assertEquals(22, (int) field("levelScore"));
		assertEquals("22", text("scoreText"));
		assertEquals("Completed:4%", text("completedText"));
		ChangeableText[] floats = field("scoreNumTexts");
		assertEquals("2", floats[5].getText());
		// The floating "2" starts at row 3's y, 160 + 168 = 328, and rises 8 px after one step.
		assertEquals(160 + 56 * 3, floats[5].getY(), 0);
		// Column 0 lost (0,2), so the piece that was at (0,1) has dropped into its place.
		assertSame(above, piece(0, 2));
		// The refill piece for column 0 waits hidden one slot above the top row, at 160 − 56 =
		// 104.
		assertEquals(104, piece(0, 0).sprite.getY(), 0);
		assertFalse(piece(0, 0).sprite.isVisible());
		ticks(1);
		assertEquals(160 + 56 * 3 - 8, floats[5].getY(), 0);
		ticks(90);
		assertInSlots();
		assertFalse(hasRun(faces()));
	}

	/**
	 * X = 4 at (2,5), (3,5), (4,3), (4,4) and (5,5): swapping (4,5) and (5,5) makes a run in row 5
	 * and one in column 4 that share the corner (4,5).
	 */
	@Test
	public void anLShapeRemovesItsFivePiecesAndDropsTheRestOfTheColumn() {
		startGame();
		int[][] faces = noMoveBoard();
		// The 4s sit as the javadoc lists, all on the noMoveBoard background of faces 0 to 3, so
		// only this swap can match them.
		faces[2][5] = faces[3][5] = faces[4][3] = faces[4][4] = faces[5][5] = 4;
		setBoard(faces);
		DiamondCell above = piece(4, 2);
		tap(piece(4, 5).sprite);
		tap(piece(5, 5).sprite);
		ticks(8);
		// 3 x 2 for the row, 2 x 2 for the rest of the column, and 10 for the second match
		assertEquals(20, (int) field("levelScore"));
		// matchTime is 5 after this first match, the same as the L's cells with the shared corner
		// counted once.
		assertEquals(5, (int) field("matchTime"));
		assertSame(above, piece(4, 5));
		// Column 4 loses (4,3), (4,4) and (4,5), so the piece from (4,2) falls three slots and its
		// py follows it to 5.
		assertEquals(5, above.py);
	}

	@Test
	public void aCompletedLevelSlidesOffAndTheNextStarts() {
		startGame();
		setBoard(twoRunBoard());
		set("matchTime", 149);
		tap(piece(2, 2).sprite);
		tap(piece(2, 3).sprite);
		// Steps one at a time until MainPlay pauses for the level end, giving up after 300 steps.
		for (int i = 0; i < 300 && !(boolean) field("gamePause"); i++) ticks(1);
		float x = piece(0, 0).sprite.getX();
		ticks(45);
		assertTrue(this.<ChangeableText>field("nextLevelText").isVisible());
		// Within 45 steps the next-level text shows and the old board has moved right.
		assertTrue(piece(0, 0).sprite.getX() > x);
		ticks(40);
		assertEquals("Level:2", text("levelText"));
		// 40 steps later level 2 has begun with a totalCota of 200, and the text has gone again.
		assertEquals(200, (int) field("totalCota"));
		assertFalse(this.<ChangeableText>field("nextLevelText").isVisible());
		// The new board gets 200 steps to slide in and must be dealt with no run and with a move.
		ticks(200);
		assertInSlots();
		assertFalse(hasRun(faces()));
		assertTrue(CreateMatrix.lookForPossible(faces()));
	}

	@Test
	public void levelsThreeFiveAndSevenAddAKindOfPiece() throws Exception {
		startGame();
		// Calls the private nextLevel directly, skipping play, eight times in a row.
		java.lang.reflect.Method nextLevel = MainPlay.class.getDeclaredMethod("nextLevel");
		nextLevel.setAccessible(true);
		// kinds[level − 2] is the expected count: 5 at level 2, 6 from level 3, 7 from level 5 and
		// 8 from level 7 on. Every face on the new board must stay below it.
		int[] kinds = { 5, 6, 6, 7, 7, 8, 8, 8 };
		for (int level = 2; level <= 9; level++) {
			nextLevel.invoke(main.mainPlay);
			assertEquals("level " + level, kinds[level - 2], (int) field("numPieceLevel"));
			for (int[] column : faces())
				for (int face : column) assertTrue(face < kinds[level - 2]);
		}
	}
}
