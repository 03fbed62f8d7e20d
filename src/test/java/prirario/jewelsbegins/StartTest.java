/*
 * After launch, every public static field of GameResouce must be set. The scene's children are
 * printed with position, visibility and touchability, named after the MainPlay field that holds
 * each one where there is such a field. Exactly four children must be both visible and touchable,
 * and the ad banner must sit beside the render surface in the same parent.
 */
package prirario.jewelsbegins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.ads.AdView;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The start: launches Main as Android does and prints what its menu shows. */
public class StartTest extends GameDriver {

	@Test
	public void launchesToTheMenu() throws Exception {
		launch();
		for (Field f : GameResouce.class.getFields()) {
			assertNotNull("GameResouce." + f.getName() + " was not loaded", f.get(null));
		}
		Scene scene = main.getEngine().getScene();
		System.out.println("The menu shows:");
		int shown = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			boolean touchable = child instanceof Sprite && scene.getTouchAreas().contains(child);
			// An anonymous subclass has an empty simple name, so the superclass's name serves when
			// no MainPlay field refers to the child.
			String name = child.getClass().getSuperclass().getSimpleName();
			for (Field f : MainPlay.class.getDeclaredFields()) {
				f.setAccessible(true);
				if (f.get(main.mainPlay) == child) name = f.getName();
			}
			System.out.println("  " + name + " at (" + child.getX() + ", " + child.getY()
					+ ") visible=" + child.isVisible() + " touchable=" + touchable);
			if (child.isVisible() && touchable) shown++;
		}
		assertEquals("speaker, Classic, Like us and the developer button", 4, shown);
		ViewGroup frame = (ViewGroup) surface().getParent();
		// Index 1 means the banner is the second child of the surface's parent.
		assertTrue("the banner is in the content view", frame.getChildAt(1) instanceof AdView);
	}
}
