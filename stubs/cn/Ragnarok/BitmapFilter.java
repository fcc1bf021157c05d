/*
 * Stand-in, written for this app, for the outside BitmapFilter library (cn.Ragnarok), which no
 * package registry serves. It does only the two styles the app uses: 7, old TV, and 17, pencil
 * sketch. Any other style returns the bitmap unchanged.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

public class BitmapFilter {

	/**
	 * Style 7 (old TV) halves the brightness of every fourth row, as scan lines, and adds
	 * random gray noise of up to 20 per pixel. Style 17 (pencil sketch) turns the picture gray
	 * and draws the differences between opposite neighbours dark on white, so flat areas
	 * become white and edges dark. Both return a new ARGB_8888 bitmap and keep alpha; any
	 * other style returns the same bitmap object.
	 */
	public static Bitmap changeStyle(Bitmap bitmap, int style) {
		if (style != 7 && style != 17) {
			return bitmap;
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] px = new int[w * h];
		bitmap.getPixels(px, 0, w, 0, 0, w, h);
		int[] out = new int[px.length];
		if (style == 7) {
			Random random = new Random();
			for (int y = 0; y < h; y++) {
				double scale = y % 4 == 0 ? 0.5 : 1;
				for (int x = 0; x < w; x++) {
					int c = px[y * w + x];
					int noise = random.nextInt(41) - 20;
					int[] ch = { Color.red(c), Color.green(c), Color.blue(c) };
					for (int k = 0; k < 3; k++) {
						ch[k] = Math.max(0, Math.min(255, (int) (ch[k] * scale) + noise));
					}
					out[y * w + x] = Color.argb(Color.alpha(c), ch[0], ch[1], ch[2]);
				}
			}
		} else {
			int[] gray = new int[px.length];
			for (int i = 0; i < px.length; i++) {
				gray[i] = (int) (0.299 * Color.red(px[i]) + 0.587 * Color.green(px[i])
						+ 0.114 * Color.blue(px[i]));
			}
			for (int y = 0; y < h; y++) {
				int up = Math.max(0, y - 1) * w, down = Math.min(h - 1, y + 1) * w;
				for (int x = 0; x < w; x++) {
					int left = Math.max(0, x - 1), right = Math.min(w - 1, x + 1);
					int edge = Math.abs(gray[y * w + right] - gray[y * w + left])
							+ Math.abs(gray[down + x] - gray[up + x]);
					int v = 255 - Math.min(255, edge);
					out[y * w + x] = Color.argb(Color.alpha(px[y * w + x]), v, v, v);
				}
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}
