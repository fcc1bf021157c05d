/*
 * Opens the two-colour test photo, switches to a two-cell layout and walks the shared strip
 * through several effects, checking rendered pixels in every cell after each tap. redHalf samples
 * one point per cell. Each later tap replaces the effect before it, and position 0 brings back the
 * photo's own colours and a transparent canvas background.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import com.bramerel.mirror.customComponents.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest
{
	/** A pixel of the photo's red half in each cell of the two-column layout. */
	static int[] redHalf(RelativeLayout mainR)
	{
		int[] pixels = new int[mainR.getChildCount()];
		for (int i = 0; i < pixels.length; i++) {
			Bitmap cell = Robot.render(mainR.getChildAt(i));
			// Cell 0 is sampled 20 px from its left edge and later cells 20 px from their right
			// edge, at half height, because the mirrored cell shows the red half on the other
			// side; on a 400 px wide cell the second sample is at x = 380.
			pixels[i] = cell.getPixel(i == 0 ? 20 : cell.getWidth() - 20, cell.getHeight() / 2);
		}
		return pixels;
	}

	@Test
	public void filtersChangeEveryCellAndTexturesLieOverTheCanvas() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		RelativeLayout mainR = LayoutsTest.tap(editor, LayoutsTest.open(editor, R.id.modeI), 1);
		HorizontalListView strip = LayoutsTest.open(editor, R.id.effectI);
		assertEquals(26, strip.getAdapter().getCount());

		LayoutsTest.tap(editor, strip, 1);
		// Position 1 must turn the red gray: red and green within 2 of each other, and red below
		// 120, far from the photo's 255.
		for (int p : redHalf(mainR)) {
			assertTrue(Color.red(p) < 120);
			assertEquals(Color.red(p), Color.green(p), 2);
		}
		// the pencil sketch leaves the flat red area white
		LayoutsTest.tap(editor, strip, 3);
		for (int p : redHalf(mainR))
			assertTrue(Color.green(p) > 200);
		// old TV: darker scan lines
		LayoutsTest.tap(editor, strip, 20);
		Bitmap cell = Robot.render(mainR.getChildAt(0));
		int darkest = 255;
		// Scans rows 100 to 107 of column 20 for the lowest red value, so at least one dark scan
		// line must fall inside that 8-row band.
		for (int y = 100; y < 108; y++)
			darkest = Math.min(darkest, Color.red(cell.getPixel(20, y)));
		assertTrue(darkest < 160);

		LayoutsTest.tap(editor, strip, 21);
		// Position 21 sets a background drawable on photoSorter, and the canvas pixel at (20, 300)
		// is then expected to be warm (red above 180, green above 40) rather than pure red.
		assertNotNull(editor.photoSorter.getBackground());
		int under = Robot.render(editor.imageForSaveR).getPixel(20, 300);
		assertTrue(Color.red(under) > 180 && Color.green(under) > 40);

		LayoutsTest.tap(editor, strip, 0);
		// Position 0 resets the background to a transparent ColorDrawable, so the cast holds only
		// after this tap.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.photoSorter.getBackground()).getColor());
		for (int p : redHalf(mainR))
			assertTrue(Color.red(p) > 200 && Color.green(p) < 60);
	}
}
