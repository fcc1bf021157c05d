/*
 * Tests that ImageHelper decodes a photo at a reduced sample size and that ExifUtil turns the
 * decoded bitmap upright from its EXIF orientation tag. turned tags a red-left, blue-right test
 * photo, decodes it and rotates it. red then checks which colour ends up at a given pixel.
 */
package com.bramerel.mirror.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import com.bramerel.mirror.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoDecodingTest
{
	@Test
	public void decodingSamplesByTheLargestPowerOfTwoThatKeepsTheRequestedSize() throws Exception
	{
		String path = Robot.writePhoto("big.jpg").getPath();
		Bitmap b = ImageHelper.decodeSampledBitmapFromResource(path, 190, 150);
		assertEquals(200, b.getWidth());
		assertEquals(150, b.getHeight());
		// Asking for one pixel taller than the 150-high result forces the next smaller sample
		// factor, which doubles the width to 400.
		assertEquals(400, ImageHelper.decodeSampledBitmapFromResource(path, 300, 151).getWidth());
		// A missing file decodes to null.
		assertNull(ImageHelper.decodeSampledBitmapFromResource(path + ".missing", 100, 100));
	}

	/** Decodes the red-left, blue-right photo with the given orientation tag. */
	static Bitmap turned(int orientation) throws Exception
	{
		File f = Robot.writePhoto("exif.jpg");
		ExifInterface exif = new ExifInterface(f.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return ExifUtil.rotateBitmap(f.getPath(), ImageHelper.decodeSampledBitmapFromResource(f.getPath(), 800, 600));
	}

	static boolean red(Bitmap b, int x, int y)
	{
		// Loose thresholds allow for JPEG compression noise.
		return Color.red(b.getPixel(x, y)) > 200 && Color.blue(b.getPixel(x, y)) < 60;
	}

	@Test
	public void exifOrientationTurnsAndFlipsThePhotoUpright() throws Exception
	{
		Bitmap b = turned(ExifInterface.ORIENTATION_ROTATE_180);
		assertEquals(800, b.getWidth());
		// After a half turn or a mirror, the red half lies on the right, and x = 700 falls in it.
		assertTrue(red(b, 700, 300));
		assertTrue(red(turned(ExifInterface.ORIENTATION_FLIP_HORIZONTAL), 700, 300));
		b = turned(ExifInterface.ORIENTATION_ROTATE_270);
		// A quarter turn swaps the sides, giving a 600-wide portrait with red at the bottom.
		assertEquals(600, b.getWidth());
		assertTrue(red(b, 300, 700));
		b = turned(ExifInterface.ORIENTATION_TRANSPOSE);
		assertTrue(red(b, 300, 100));

		Bitmap plain = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// A photo with no orientation tag gives back the same bitmap object.
		assertSame(plain, ExifUtil.rotateBitmap(Robot.writePhoto("plain.jpg").getPath(), plain));
		assertNull(ExifUtil.rotateBitmap("none.jpg", null));
	}
}
