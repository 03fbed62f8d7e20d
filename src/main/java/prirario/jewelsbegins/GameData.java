/*
 * Loads three cell sprite sheets and keeps each atlas with its tiled region. Each sheet goes into
 * its own 512 by 512 atlas with premultiplied-alpha bilinear filtering, through ScreenManager.
 */
package prirario.jewelsbegins;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameData {

	public BitmapTextureAtlas cellClassicAtlas;
	public TiledTextureRegion cellClassicRegion;
	
	public BitmapTextureAtlas cellWildAtlas;
	public TiledTextureRegion cellWildRegion;
	
	public BitmapTextureAtlas cellBuddyAtlas;
	public TiledTextureRegion cellBuddyRegion;
		

	public GameData(){
		
		// For each sheet, the atlas goes to ScreenManager.loadTexture first. The region is then
		// taken from the atlas origin, with tile counts 5 and 6 passed to loadTileTextureRegion.
		cellClassicAtlas = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(cellClassicAtlas);	
		cellClassicRegion = ScreenManager.loadTileTextureRegion(cellClassicAtlas, "CellClassic.png", 0, 0, 5, 6);
		
		cellWildAtlas = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(cellWildAtlas);	
		cellWildRegion = ScreenManager.loadTileTextureRegion(cellWildAtlas, "WildCell.png", 0, 0, 5, 6);
		
		cellBuddyAtlas = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ScreenManager.loadTexture(cellBuddyAtlas);	
		cellBuddyRegion = ScreenManager.loadTileTextureRegion(cellBuddyAtlas, "BuddyCell.png", 0, 0, 5, 6);	
		
	}
}
