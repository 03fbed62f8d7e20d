/*
 * Loads every shared asset into GameResouce when constructed: tiled and single-image textures, two
 * TrueType fonts and seven sound effects. Each texture follows the same steps. First it creates an
 * atlas of fixed size with premultiplied-alpha bilinear filtering, then passes it to
 * ScreenManager.loadTexture, then takes a region from a PNG asset at the atlas origin.
 * ScreenManager.core must already be set, because the fonts and sounds are created from it and
 * from its engine's sound manager.
 */
package prirario.jewelsbegins;

import java.io.IOException;

import android.graphics.Color;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class LoadResouce {
	
	/**
	 * All atlas sizes are powers of two. Each image is placed at (0,0), so each atlas holds
	 * exactly one image and must be at least as large as that image.
	 */
	public LoadResouce(){
		
		//Load Cell Texture
		GameResouce.diamondImageAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.diamondImageAtlas);
		// DiamondImage.png is cut into tiles using counts 2 and 4.
		GameResouce.diamondImageRegion = ScreenManager.loadTileTextureRegion(GameResouce.diamondImageAtlas, "DiamondImage.png", 0, 0, 2, 4);
	
		GameResouce.backgroundAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.backgroundAtlas);
		GameResouce.backgroundRegion = ScreenManager.loadTextureRegion(GameResouce.backgroundAtlas, "GameBackGround.png", 0, 0);		
		
		GameResouce.targetAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.targetAtlas);
		GameResouce.targetRegion = ScreenManager.loadTextureRegion(GameResouce.targetAtlas, "Target.png", 0, 0);		
		
		GameResouce.gameFontAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.gameFontAtlas);
		// The font atlas is loaded as a texture first. The font is then built from a TTF asset at
		// size 30, with antialiasing on and in white, and registered with ScreenManager.loadFont.
		GameResouce.gameFont = FontFactory.createFromAsset(GameResouce.gameFontAtlas, ScreenManager.core, "UTM BanqueR.ttf", 30, true, Color.WHITE);
		ScreenManager.loadFont(GameResouce.gameFont);
		
		GameResouce.ledFontAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.ledFontAtlas);
		// Same steps as the game font, but at size 40 and in green.
		GameResouce.ledFont = FontFactory.createFromAsset(GameResouce.ledFontAtlas, ScreenManager.core, "Let's go Digital Regular.ttf", 40, true, Color.GREEN);
		ScreenManager.loadFont(GameResouce.ledFont);

		//Load Menu Background
		GameResouce.menuAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.menuAtlas);
		GameResouce.menuRegion = ScreenManager.loadTextureRegion(GameResouce.menuAtlas, "MenuBackGround.png", 0, 0);		
		
		GameResouce.classicButtonAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.classicButtonAtlas);
		GameResouce.classicButtonRegion = ScreenManager.loadTextureRegion(GameResouce.classicButtonAtlas, "ClassicButton.png", 0, 0);
		
		GameResouce.quitButtonAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.quitButtonAtlas);
		GameResouce.quitButtonRegion = ScreenManager.loadTextureRegion(GameResouce.quitButtonAtlas, "QuitMenu.png", 0, 0);
		
		GameResouce.likeUsAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.likeUsAtlas);
		GameResouce.likeUsRegion = ScreenManager.loadTextureRegion(GameResouce.likeUsAtlas, "LikeUsButton.png", 0, 0);
		
		
		GameResouce.prirarioAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.prirarioAtlas);
		GameResouce.prirarioRegion = ScreenManager.loadTextureRegion(GameResouce.prirarioAtlas, "PrirarioButton.png", 0, 0);
		
		GameResouce.jewelsAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.jewelsAtlas);
		GameResouce.jewelRegion = ScreenManager.loadTextureRegion(GameResouce.jewelsAtlas, "Jewels.png", 0, 0);
		
		GameResouce.speakerAtlas = new BitmapTextureAtlas(64, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(GameResouce.speakerAtlas);
		// The speaker sheet is cut with counts 2 and 1, which gives two tiles.
		GameResouce.speakerTiled = ScreenManager.loadTileTextureRegion(GameResouce.speakerAtlas, "SpeakerImage.png", 0, 0, 2, 1);
	
	
		//Load Sound
		try {
			// Both IllegalStateException and IOException are caught and printed, never rethrown,
			// so the constructor always completes.
			GameResouce.matchSound =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "MatchSound.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			GameResouce.matchSound2 =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "MatchSound2.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			GameResouce.matchSound3 =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "MatchSound3.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			GameResouce.goodSound =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "GoodSound.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			GameResouce.noMoveSound =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "NoMove.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			GameResouce.beginSound =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "BeginSound.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// CompletedSound is the last asset loaded. After it the constructor returns without
		// reporting which loads failed, so callers can only tell by checking for null fields.
		try {
			GameResouce.completedSound =SoundFactory.createSoundFromAsset(ScreenManager.core.getEngine().getSoundManager(), ScreenManager.core, "CompletedSound.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
