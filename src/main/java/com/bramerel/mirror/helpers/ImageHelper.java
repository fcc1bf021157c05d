package com.bramerel.mirror.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down to about the size they are shown at. Each reads the bounds first,
 * then decodes with the sample size of calculateInSampleSize; a source that does not decode
 * gives null.
 */
public class ImageHelper
{
	/**
	 * The largest power of two that keeps both sides at least the requested size. For example,
	 * 4000×3000 asked for 720×720 gives 4 (1000×750), since 8 would give 500×375.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		// Each halving is tried only while both halved sides stay at or above the request.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight)
			inSampleSize *= 2;
		return inSampleSize;
	}

	private static BitmapFactory.Options bounds()
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This decode only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		return options;
	}

	private static void sampled(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// Turned off so the second decode of the same source returns a bitmap.
		options.inJustDecodeBounds = false;
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = bounds();
		BitmapFactory.decodeResource(res, resId, options);
		sampled(options, reqWidth, reqHeight);
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = bounds();
		BitmapFactory.decodeFile(path, options);
		sampled(options, reqWidth, reqHeight);
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * name is a file in the app's assets; a missing one gives null.
	 */
	public static Bitmap decodeSampledBitmapFromAsset(Context context, String name, int reqWidth, int reqHeight)
	{
		try {
			BitmapFactory.Options options = bounds();
			InputStream in = context.getAssets().open(name);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// The bounds decode has read the stream, so the asset is opened a second time for the
			// pixels.
			sampled(options, reqWidth, reqHeight);
			in = context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			// A missing or unreadable asset gives null, as a failed decode does.
			return null;
		}
	}
}
