/*
 * Holds one board cell's sprite, its grid position px, py and its piece type face.
 */
package prirario.jewelsbegins;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class DiamondCell {

	public AnimatedSprite sprite;
	public int px,py;
	public int face;
	
	public DiamondCell( AnimatedSprite sp, int x, int y, int f){
		sprite = sp;
		px = x;
		py = y;
		face = f;
	}
	
}
