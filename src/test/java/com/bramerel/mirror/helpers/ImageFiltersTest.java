package com.bramerel.mirror.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.Ragnarok.BitmapFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

	/** A w×h bitmap whose pixel (x, y) is white where x >= whiteFrom and black elsewhere. */
	private static Bitmap split(int w, int h, int whiteFrom) {
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			px[i] = i % w >= whiteFrom ? Color.WHITE : Color.BLACK;
		}
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	private static Bitmap of(int... colors) {
		return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void grayUsesLuminanceAndLeavesSource() {
		Bitmap src = of(Color.rgb(200, 100, 50));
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
		assertEquals(Color.rgb(100, 100, 0), shaded.getPixel(0, 0));
		Bitmap boosted = ImageFilters.boost(of(Color.rgb(100, 100, 100)), 2, 0.5f);
		assertEquals(Color.rgb(100, 150, 100), boosted.getPixel(0, 0));
	}

	@Test
	public void blursSpreadABrightPixelAndKeepItsTotal() {
		int[] px = new int[25];
		java.util.Arrays.fill(px, Color.BLACK);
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
			assertTrue("total " + total, Math.abs(total - 255) <= 10);
		}
	}

	@Test
	public void oldTvDrawsDarkerRows() {
		Bitmap src = split(16, 16, 0);
		Bitmap out = BitmapFilter.changeStyle(src, 7);
		assertNotSame(src, out);
		int darkest = Integer.MAX_VALUE, lightest = 0;
		for (int y = 0; y < 16; y++) {
			int sum = 0;
			for (int x = 0; x < 16; x++) {
				sum += Color.red(out.getPixel(x, y));
			}
			darkest = Math.min(darkest, sum / 16);
			lightest = Math.max(lightest, sum / 16);
		}
		assertTrue(lightest - darkest > 50);
		assertSame(src, BitmapFilter.changeStyle(src, 3));
	}

	@Test
	public void pencilSketchIsLightWithDarkEdges() {
		Bitmap out = BitmapFilter.changeStyle(split(10, 10, 5), 17);
		int light = 0;
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				light += Color.red(out.getPixel(x, y)) > 200 ? 1 : 0;
			}
		}
		assertTrue(light >= 60);
		assertTrue(Color.red(out.getPixel(5, 5)) < 80);
	}
}
