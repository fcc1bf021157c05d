package com.bramerel.mirror.helpers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns photos upright by the EXIF orientation of their file.
 */
public class ExifUtil
{
	/**
	 * Returns the bitmap turned and flipped as the file's orientation tag says, recycling the
	 * original. With no tag, a normal one or no readable EXIF the same bitmap comes back, and
	 * null stays null. For example, tag 6 (rotate 90) turns a 400×300 bitmap into 300×400.
	 */
	public static Bitmap rotateBitmap(String path, Bitmap bitmap)
	{
		if (bitmap == null)
			return null;

		int orientation;
		// A file that ExifInterface cannot read counts as having no tag, and the bitmap comes back
		// unchanged.
		try {
			orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return bitmap;
		}

		Matrix matrix = new Matrix();
		switch (orientation) {
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			matrix.setScale(1, -1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.setRotate(-90);
			break;
		// Normal, undefined and unknown tags need no change.
		default:
			return bitmap;
		}

		// Passing true smooths the turned pixels. createBitmap may return the source itself, which
		// must then not be recycled.
		Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (turned != bitmap)
			bitmap.recycle();
		return turned;
	}
}
