/*
 * Static helpers that route scene, texture, font and update-handler calls to the engine of the
 * stored activity, plus plain-text file I/O at the external storage root for scores and a rating
 * flag. Every engine helper dereferences core, so init must run first (Main.onLoadResources does
 * this) or they throw NullPointerException. The file helpers first check that storage is mounted,
 * build the path from the root, and log failures instead of throwing. Reads fall back to "No
 * record".
 */
package prirario.jewelsbegins;

import android.os.Environment;
import android.util.Log;

import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ScreenManager {

	/**
	 * Null until init is called.
	 */
	public static Main core;
	public static AdView myAd;
	public ScreenManager() {
	}

	public static void init(Main activity) {
		core = activity;
	}

	public static void setScene(Scene scene) {
		core.getEngine().setScene(scene);
	}

	public static void loadTexture(Texture texture) {
		core.getEngine().getTextureManager().loadTexture(texture);

	}

	public static TextureRegion loadTextureRegion(
			BitmapTextureAtlas bitmapTextureAtlas, String gfxName,
			int textureX, int textureY) {
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, core, gfxName, textureX,
						textureY);
	}

	/**
	 * The parameters arrive as rows then columns, but are passed on as columns then rows, the
	 * order createTiledFromAsset expects. A sheet 4 tiles wide and 2 tall is therefore loaded with
	 * numRow=2 and numCol=4.
	 */
	public static TiledTextureRegion loadTileTextureRegion(
			BitmapTextureAtlas bitmapTextureAtlas, String gfxName,
			int textureX, int textureY, int numRow, int numCol) {
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmapTextureAtlas, core, gfxName, textureX, textureY, numCol,
				numRow);
	}

	public static void loadFont(Font font) {
		core.getEngine().getFontManager().loadFont(font);
	}

	public static void unloadTexture(Texture texture) {
		core.getEngine().getTextureManager().unloadTexture(texture);

	}
	
	/**
	 * Re-uploads every managed texture, as needed after the GL context is lost.
	 */
	public static void reloadTexture() {
		core.getEngine().getTextureManager().reloadTextures();
	}

	
	/**
	 * These fixed-arity overloads simply forward to the varargs unloadTextures.
	 */
	public static void unloadTexture(Texture texture1, Texture texture2) {
		core.getEngine().getTextureManager().unloadTextures(texture1,texture2);

	}
	public static void unloadTexture(Texture texture1, Texture texture2,Texture texture3) {
		core.getEngine().getTextureManager().unloadTextures(texture1,texture2,texture3);

	}
	public static void unloadTexture(Texture texture1, Texture texture2,Texture texture3,Texture texture4) {
		core.getEngine().getTextureManager().unloadTextures(texture1,texture2,texture3,texture4);

	}

	
	public static void unloadTexture(Texture texture1, Texture texture2,Texture texture3,Texture texture4,Texture texture5,Texture texture6,Texture texture7) {
		core.getEngine().getTextureManager().unloadTextures(texture1,texture2,texture3,texture4,texture5,texture6,texture7);

	}
	
	public static void unloadTexture(Texture texture1, Texture texture2,Texture texture3,Texture texture4,Texture texture5,Texture texture6,Texture texture7,Texture texture8) {
		core.getEngine().getTextureManager().unloadTextures(texture1,texture2,texture3,texture4,texture5,texture6,texture7,texture8);

	}
	
	/**
	 * FileWriter truncates, so each call replaces JewelsClassic.txt with only the new text.
	 */
	public static void writeScore(String text) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCard = Environment.getExternalStorageDirectory();
			File file = new File(sdCard.getAbsoluteFile()
					+ File.separator + "JewelsClassic.txt");
			try {
				writeTextFile(file,text);
			} catch (Exception ex) {
				Log.d("Error", "St go wrong so cannot write" + ex.getMessage());
			}

		} else {
			Log.d("Error", "Not found");
		}
	}
	/**
	 * Writes the fixed word "Marked" to checkRateWMB.txt as a flag file that readScoreFile can
	 * read back by name.
	 */
	public static void writeMarkRating() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCard = Environment.getExternalStorageDirectory();
			File file = new File(sdCard.getAbsoluteFile()
					+ File.separator + "checkRateWMB.txt");
			try {
				writeTextFile(file,"Marked");
			} catch (Exception ex) {
				Log.d("Error", "St go wrong so cannot write" + ex.getMessage());
			}

		} else {
			Log.d("Error", "Not found");
		}
	}

	public static String readScoreFile(String fileName) {
		// Returned when storage is unmounted or reading throws, which includes a file that does
		// not exist yet.
		String text = "No record";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdCard = Environment.getExternalStorageDirectory();
			File file = new File(sdCard.getAbsoluteFile()
					+ File.separator + fileName);
			
			try {
				// readTextFile adds "\n" after each line, so a file holding "Marked" comes back as
				// "Marked\n", and callers must trim before comparing.
				text = readTextFile(file);
			} catch (Exception ex) {
				Log.d("Error", "St go wrong" + ex.getMessage());
			}

		} else {
			Log.d("Error", "Not found");
		}
		return text;
	}

	public static String readTextFile(File scoreFile) throws IOException {
		BufferedReader reader = new  BufferedReader( new FileReader (scoreFile));
		String         line = null;
		StringBuilder  stringBuilder = new StringBuilder();
		String         ls = "\n";
		// The finally block closes the reader even when readLine throws. An empty file yields "".
		try {
			while( ( line = reader.readLine() ) != null ) {
			    stringBuilder.append( line );
			    stringBuilder.append( ls );
			}
		} finally {
			reader.close();
		}
		return stringBuilder.toString();
	}
	
	private static void writeTextFile(File scoreFile,String textContent) throws IOException {
		// close() also flushes the buffer; without it nothing reaches the file. If write throws,
		// close is skipped.
		BufferedWriter out = new BufferedWriter(new FileWriter(scoreFile));
		out.write(textContent);
		out.close();
	}

	public static String loadTextFile(final InputStream pInputStream)
			throws IOException {
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		final byte[] buffer = new byte[4096];
		int bytesTransferred;
		// The loop reads 4096-byte chunks until read returns -1 at end of stream, or 0.
		while ((bytesTransferred = pInputStream.read(buffer)) > 0)
			byteArrayOutputStream.write(buffer, 0, bytesTransferred);

		// All the chunks are decoded together, so a UTF-8 character split across a chunk boundary
		// still decodes correctly. trim() then strips surrounding whitespace.
		return new String(byteArrayOutputStream.toByteArray(), "UTF8").trim();
	}

	public static void clearScene() {
		// Removes every engine update handler, including the FPSLogger registered in
		// Main.onLoadScene, but leaves the current scene set.
		core.getEngine().clearUpdateHandlers();
	}

}
