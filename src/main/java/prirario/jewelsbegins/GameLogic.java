/*
 * Static helpers for the game. They map a touch point to a board cell, shuffle an int array, save
 * and read text files in external storage, read an input stream as text and open a link through
 * the activity held in ScreenManager.core. The methods share no state. writeScore uses
 * writeTextFile and readScoreFile uses readTextFile, each only when external storage reports
 * mounted.
 */
package prirario.jewelsbegins;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GameLogic {

	/**
	 * Each cell is a 55 by 55 hit box at its sprite's position, and the last column with a hit
	 * sets the result. When nothing is hit the method returns (0,0), so a miss looks the same as a
	 * hit on cell (0,0). A null cell or sprite throws NullPointerException, which stops the scan
	 * and returns whatever was found so far.
	 */
	public static Point whichButton(DiamondCell[][] locations,float x, float y, int width, int height){
		int resulti = 0;
		int resultj = 0;
		for(int i = 0; i < width; i++){
			for(int j = 0; j < height; j++){
				
			try{	
				if( x >= locations[i][j].sprite.getX() && y >= locations[i][j].sprite.getY() 
					&& x < (locations[i][j].sprite.getX() + 55) && y < (locations[i][j].sprite.getY() + 55)){
					resulti = i;
					resultj = j;
					// a hit ends this column only; later columns are still checked
					break;					
				}		
			}catch(NullPointerException e){
			return new Point(resulti,resultj);
			}
			}		
		}
	    return new Point(resulti,resultj);
	}
	
	/**
	 * Shuffles the array in place with the Fisher-Yates method: each step swaps position i with a
	 * random index from 0 to i. The returned array is the same one that was passed in.
	 */
	public static int[] suffleIntArray(int[] array) {
	    Random rnd = new Random();
	    
	    Log.d("Nullllllllllllllllllll","sbc:");
	    for (int i = array.length - 1; i >= 0; i--) {
	           int index = rnd.nextInt(i + 1);
	           int a = array[index];
	           array[index] = array[i];
	           array[i] = a;
	    }
	    return array;
	    
	}
	
	public static void PostToFacebook(int seed){
	  }
	
	
	/**
	 * Overwrites a fixed file in the external storage root with score. If storage is not mounted
	 * or the write fails, the method only logs.
	 */
	public static void writeScore(String score){

		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Log.d("Error","Not found");
		}
		else{
			File path = Environment.getExternalStorageDirectory();
			File pathFile = new File(path.getAbsoluteFile() + File.separator + "svsc.txt");
			try {
				writeTextFile(pathFile,score);			
			} catch (Exception e) {
				Log.d("Error","St go wrong so cannot write" + e.getMessage());
				
			}
		}
		
	}
	
	/**
	 * Appends each line with a trailing newline, so a non-empty file's result ends with \n and an
	 * empty file gives an empty string. The finally block closes the reader even when a read
	 * throws.
	 */
	public static String readTextFile(File file) throws IOException
	  {
	    BufferedReader reader = new BufferedReader(new FileReader(file));
	    String         line = null;
	    StringBuilder  stringBuilder = new StringBuilder();
	    String         ls = "\n";

	    try {
	        while((line = reader.readLine()) != null) {
	            stringBuilder.append(line);
	            stringBuilder.append(ls);
	        }
	    } finally {
	        reader.close();
	    }

	    return stringBuilder.toString();
	}
	
	private static void writeTextFile(File file,String text)throws IOException{
		BufferedWriter out = new BufferedWriter(new FileWriter(file));
		out.write(text);
		out.close();
	}


	/**
	 * Copies the stream in 4096-byte chunks until read returns 0 or less, then decodes the bytes
	 * as UTF-8 and trims surrounding whitespace. The stream is not closed here.
	 */
	public static String loadTextFile(InputStream inputStream) throws IOException
	  {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buf[] = new byte[4096];
		int len;
		while ((len = inputStream.read(buf)) > 0)
		{
			outputStream.write(buf, 0, len);
		}
		return new String(outputStream.toByteArray(), "UTF8").trim();
	  }
	
	/**
	 * Starts an ACTION_VIEW intent for url, so the system picks an app to show it.
	 */
	public static void ClickLink(String url){
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		ScreenManager.core.startActivity(i);
		
	}
	
	/**
	 * Returns "No record" when storage is not mounted or reading fails. Otherwise it returns the
	 * file's text as readTextFile builds it.
	 */
	public static String readScoreFile(String fileName){
		String text = "No record";
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	    	
	    }
	    else{
	    	File path = Environment.getExternalStorageDirectory();
	    	File pathFile = new File(path.getAbsoluteFile() + File.separator + fileName);
	    
			try {
				text = readTextFile(pathFile);
			} catch (Exception e) {
				Log.d("Error","St go wrong" + e.getMessage());
				text = "No record" ;
		}
	 }
			
		return text;
	}

}
