/*
 * Unit tests for ImageFilters on tiny bitmaps, checking exact channel values where the result is
 * easy to compute by hand and bounds where it is not.
 */
package com.bramerel.mirror.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

	private static Bitmap of(int... colors) {
		// One row with one pixel per colour given, so getPixel(i, 0) reads colors[i].
		return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void grayUsesLuminanceAndLeavesSource() {
		Bitmap src = of(Color.rgb(200, 100, 50));
		// With the common 0.299, 0.587 and 0.114 weights, (200, 100, 50) gives 59.8 + 58.7 + 5.7 =
		// 124.2, the expected 124.
		assertEquals(Color.rgb(124, 124, 124), ImageFilters.changeToGray(src).getPixel(0, 0));
		assertEquals(Color.rgb(200, 100, 50), src.getPixel(0, 0));
	}

	@Test
	public void contrastPushesDarkDownAndLightUp() {
		Bitmap out = ImageFilters.createContrast(of(Color.rgb(60, 60, 60), Color.rgb(200, 200, 200)), 20);
		assertTrue(Color.red(out.getPixel(0, 0)) < 60);
		assertTrue(Color.red(out.getPixel(1, 0)) > 200);
	}

	@Test
	public void shadingAndBoostScaleChannels() {
		Bitmap shaded = ImageFilters.applyShadingFilter(of(Color.rgb(200, 100, 50)), Color.rgb(128, 255, 0));
		// The expected value matches scaling each channel by the shade's channel over 255: 200 ×
		// 128 / 255 ≈ 100, 100 × 255 / 255 = 100, and 50 × 0 = 0.
		assertEquals(Color.rgb(100, 100, 0), shaded.getPixel(0, 0));
		Bitmap boosted = ImageFilters.boost(of(Color.rgb(100, 100, 100)), 2, 0.5f);
		// Only green moves, from 100 to 150, a rise by half for the 0.5 factor.
		assertEquals(Color.rgb(100, 150, 100), boosted.getPixel(0, 0));
	}

	@Test
	public void blursSpreadABrightPixelAndKeepItsTotal() {
		int[] px = new int[25];
		java.util.Arrays.fill(px, Color.BLACK);
		// Index 12 is (2, 2), the centre of the 5×5 grid.
		px[12] = Color.WHITE;
		Bitmap src = Bitmap.createBitmap(px, 5, 5, Bitmap.Config.ARGB_8888);
		for (Bitmap out : new Bitmap[] { ImageFilters.blurWithFilter(src), ImageFilters.fastblur(src, 1) }) {
			int total = 0;
			for (int y = 0; y < 5; y++) {
				for (int x = 0; x < 5; x++) {
					total += Color.red(out.getPixel(x, y));
				}
			}
			assertTrue(Color.red(out.getPixel(2, 2)) < 255);
			assertTrue(Color.red(out.getPixel(1, 2)) > 0 && Color.red(out.getPixel(2, 3)) > 0);
			// Each blur must spread the single white pixel to its neighbours while the red total
			// stays within 10 of 255, allowing for rounding.
			assertTrue("total " + total, Math.abs(total - 255) <= 10);
		}
	}
}
