/*
 * Taps the menu of a freshly launched game. The two link buttons must each open their page, and
 * the speaker must switch the master volume between 1 and 0 along with its tile.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends GameDriver {

	@Test
	public void likeUsAndDeveloperButtonsOpenTheirLinks() {
		launch();
		tap((Sprite) field("likeUsButton"));
		assertOpens("http://facebook.com/examplestudio");
		// get(0) works because the link tap is the first sound logged since launch.
		assertTrue(ShadowLog.getLogsForTag("Sound").get(0).msg.startsWith("play mfx/MatchSound.ogg"));
		tap((Sprite) field("prirarioButton"));
		assertOpens("https://play.google.com/store/apps/developer?id=ExampleStudio");
	}

	@Test
	public void speakerTogglesTheMasterVolume() {
		launch();
		AnimatedSprite speaker = field("speakerSprite");
		tap(speaker);
		assertEquals(0, main.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, speaker.getCurrentTileIndex());
		tap(speaker);
		assertEquals(1, main.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, speaker.getCurrentTileIndex());
	}
}
