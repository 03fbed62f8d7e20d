/*
 * Static holders for the textures, fonts and sounds shared across the game. The LoadResouce
 * constructor assigns each field, so the fields are null before it runs and other code reads them
 * directly afterwards.
 */
package prirario.jewelsbegins;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameResouce {
	
	/**
	 * Each texture is kept beside the atlas it was loaded into, and the font atlases hold the
	 * glyph textures of their fonts.
	 */
	public static BitmapTextureAtlas gameFontAtlas;
	public static Font gameFont;
	
	public static BitmapTextureAtlas ledFontAtlas;
	public static Font ledFont;
	
	public static BitmapTextureAtlas backgroundAtlas;
	public static TextureRegion backgroundRegion;
	
	public static BitmapTextureAtlas menuAtlas;
	public static TextureRegion menuRegion;
	
	public static BitmapTextureAtlas classicButtonAtlas;
	public static TextureRegion classicButtonRegion;

	public static BitmapTextureAtlas diamondImageAtlas;
	public static TiledTextureRegion diamondImageRegion;
	
	public static BitmapTextureAtlas likeUsAtlas;
	public static TextureRegion likeUsRegion;
	
	public static BitmapTextureAtlas prirarioAtlas;
	public static TextureRegion prirarioRegion;
	
	public static BitmapTextureAtlas jewelsAtlas;
	public static TextureRegion jewelRegion;
	
	public static BitmapTextureAtlas speakerAtlas;
	public static TiledTextureRegion speakerTiled;
	
	public static BitmapTextureAtlas quitButtonAtlas;
	public static TextureRegion quitButtonRegion;
	
	public static BitmapTextureAtlas targetAtlas;
	public static TextureRegion targetRegion;
	
	
	/**
	 * Loaded from ogg assets. Each one stays null if its own load threw, so code that plays a
	 * sound may find it missing.
	 */
	public static Sound matchSound;
	public static Sound matchSound2;
	public static Sound matchSound3;
	public static Sound goodSound;
	public static Sound noMoveSound;
	public static Sound beginSound;
	public static Sound completedSound;
	
	
	
}
