package com.bramerel.mirror.helpers;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * Picture filters for the editor. Every filter returns a new ARGB_8888 bitmap of the source's
 * size, keeps each pixel's alpha and leaves the source untouched.
 */
public class ImageFilters {

	/** One pixel in SPECK_CHANCE is a candidate for a snow or black speck. */
	private static final int SPECK_CHANCE = 20;

	/**
	 * Gray by luminance, 0.299 R + 0.587 G + 0.114 B. For example (200, 100, 50) becomes
	 * (124, 124, 124).
	 */
	public static Bitmap changeToGray(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int gray = clamp(luminance(px[i]));
			px[i] = Color.argb(Color.alpha(px[i]), gray, gray, gray);
		}
		return bitmap(src, px);
	}

	/**
	 * Spreads every channel away from mid-gray by the factor ((100 + value) / 100)^2, so with
	 * value 80 (factor 3.24) a channel of 60 becomes 0 and 200 becomes 255.
	 */
	public static Bitmap createContrast(Bitmap src, double value) {
		// Value -100 gives factor 0, which flattens every channel to mid-gray 128. Value 0 gives
		// factor 1 and an unchanged picture.
		double factor = Math.pow((100 + value) / 100, 2);
		// The curve is worked out once for all 256 levels, not once per pixel.
		int[] curve = new int[256];
		for (int i = 0; i < 256; i++) {
			curve[i] = clamp(((i / 255.0 - 0.5) * factor + 0.5) * 255);
		}
		return lookUp(src, curve, curve, curve);
	}

	/**
	 * Smooths with the 3x3 gaussian kernel 1-2-1 (weights sum to 16); pixels beyond the border
	 * repeat the border pixel.
	 */
	public static Bitmap blurWithFilter(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = pixels(src), out = new int[in.length];
		int[] weight = { 1, 2, 1 };
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int dy = -1; dy <= 1; dy++) {
					for (int dx = -1; dx <= 1; dx++) {
						// Coordinates are clamped into the bitmap, so pixels past the edge repeat
						// the edge pixel.
						int c = in[Math.min(h - 1, Math.max(0, y + dy)) * w
								+ Math.min(w - 1, Math.max(0, x + dx))];
						// Corners weigh 1, edges 2 and the centre 4: 4·1 + 4·2 + 4 = 16.
						int k = weight[dx + 1] * weight[dy + 1];
						r += Color.red(c) * k;
						g += Color.green(c) * k;
						b += Color.blue(c) * k;
					}
				}
				// Adding 8 before dividing by 16 rounds to nearest.
				out[y * w + x] = Color.argb(Color.alpha(in[y * w + x]), (r + 8) / 16,
						(g + 8) / 16, (b + 8) / 16);
			}
		}
		return bitmap(src, out);
	}

	/** Old-photo brown toning with the usual sepia matrix. */
	public static Bitmap changeToOld(Bitmap src) {
		// The rows give the new red, green and blue. Two rows sum above 1, so white becomes (255,
		// 255, 239).
		return colorMatrix(src, new double[] { 0.393, 0.769, 0.189, 0.349, 0.686, 0.168,
				0.272, 0.534, 0.131 });
	}

	/** Scales each channel by its factor, so 0.5 halves it and 2 doubles it up to 255. */
	public static Bitmap doColorFilter(Bitmap src, double red, double green, double blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) * red),
					clamp(Color.green(c) * green), clamp(Color.blue(c) * blue));
		}
		return bitmap(src, px);
	}

	/**
	 * Gamma curve per channel, out = 255 * (c / 255)^(1 / gamma). A gamma below 1 darkens, so
	 * 0.6 turns 128 into 81.
	 */
	public static Bitmap doGamma(Bitmap src, double red, double green, double blue) {
		return lookUp(src, gammaTable(red), gammaTable(green), gammaTable(blue));
	}

	/**
	 * Box blur over a (2 * radius + 1) square, done as a horizontal then a vertical pass with
	 * the border repeated. A radius below 1 gives a plain copy.
	 */
	public static Bitmap fastblur(Bitmap src, int radius) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixels(src);
		// A radius of 0 or less skips both passes and returns a copy.
		if (radius >= 1) {
			int[] tmp = new int[px.length];
			for (int y = 0; y < h; y++) {
				// Rows go into tmp, then the columns of tmp go back into px, so each pixel
				// averages the full square.
				boxLine(px, tmp, y * w, 1, w, radius);
			}
			for (int x = 0; x < w; x++) {
				boxLine(tmp, px, x, w, h, radius);
			}
		}
		return bitmap(src, px);
	}

	/**
	 * Multiplies each channel by the shading colour's channel / 255, so white keeps the
	 * picture and (128, 255, 0) halves red and removes blue.
	 */
	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		return doColorFilter(src, Color.red(shadingColor) / 255.0,
				Color.green(shadingColor) / 255.0, Color.blue(shadingColor) / 255.0);
	}

	/**
	 * Raises one channel (type 1 red, 2 green, 3 blue) to c * (1 + percent), clamped; the
	 * others stay. Any other type gives a plain copy.
	 */
	public static Bitmap boost(Bitmap src, int type, float percent) {
		// percent is a fraction: 0.5 raises the channel by half, so 150 becomes 225.
		double f = 1 + percent;
		return doColorFilter(src, type == 1 ? f : 1, type == 2 ? f : 1, type == 3 ? f : 1);
	}

	/**
	 * Turns the hue by degree with the hue-rotation matrix of SVG's feColorMatrix, which keeps
	 * luminance; 120 turns pure red into a darker green.
	 */
	public static Bitmap tintImage(Bitmap src, int degree) {
		double cos = Math.cos(Math.toRadians(degree)), sin = Math.sin(Math.toRadians(degree));
		double[] m = {
				0.213 + 0.787 * cos - 0.213 * sin, 0.715 - 0.715 * cos - 0.715 * sin,
				0.072 - 0.072 * cos + 0.928 * sin,
				0.213 - 0.213 * cos + 0.143 * sin, 0.715 + 0.285 * cos + 0.140 * sin,
				0.072 - 0.072 * cos - 0.283 * sin,
				0.213 - 0.213 * cos - 0.787 * sin, 0.715 - 0.715 * cos + 0.715 * sin,
				0.072 + 0.928 * cos + 0.072 * sin };
		return colorMatrix(src, m);
	}

	/**
	 * Gray, then each channel raised by depth * its factor. For example gray 100 with depth 1
	 * and factors (100, 80, 200) becomes (200, 180, 255).
	 */
	public static Bitmap createSepiaToningEffect(Bitmap src, int depth, double red, double green,
			double blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			// Unlike changeToGray, gray stays unrounded until the final clamp.
			double gray = luminance(px[i]);
			px[i] = Color.argb(Color.alpha(px[i]), clamp(gray + depth * red),
					clamp(gray + depth * green), clamp(gray + depth * blue));
		}
		return bitmap(src, px);
	}

	/** Random light specks: about one pixel in 20, if brighter than 100, turns white. */
	public static Bitmap applySnowEffect(Bitmap src) {
		return specks(src, 255, 100);
	}

	/** Random dark specks: about one pixel in 20, if darker than 155, turns black. */
	public static Bitmap applyBlackFilter(Bitmap src) {
		return specks(src, 0, 155);
	}

	private static int[] pixels(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		// Holds w * h ints of 4 bytes each. A 4000×3000 source takes 48 MB here, and as much again
		// for the result.
		int[] px = new int[w * h];
		src.getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	private static Bitmap bitmap(Bitmap src, int[] px) {
		int w = src.getWidth(), h = src.getHeight();
		// Always ARGB_8888, whatever the source's config.
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	/** Each new channel is its row of the 3x3 matrix m (row by row) times (R, G, B). */
	private static Bitmap colorMatrix(Bitmap src, double[] m) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
			px[i] = Color.argb(Color.alpha(px[i]), clamp(m[0] * r + m[1] * g + m[2] * b),
					clamp(m[3] * r + m[4] * g + m[5] * b), clamp(m[6] * r + m[7] * g + m[8] * b));
		}
		return bitmap(src, px);
	}

	/** Replaces each channel by its entry in that channel's table of 256. */
	private static Bitmap lookUp(Bitmap src, int[] r, int[] g, int[] b) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = Color.argb(Color.alpha(c), r[Color.red(c)], g[Color.green(c)],
					b[Color.blue(c)]);
		}
		return bitmap(src, px);
	}

	/**
	 * Turns about one pixel in SPECK_CHANCE to the gray level shade, if its luminance is beyond
	 * the bound on the side away from shade (above it for white specks, below it for black).
	 */
	private static Bitmap specks(Bitmap src, int shade, int bound) {
		// A new unseeded Random on each call, so the specks land differently every time.
		Random random = new Random();
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			if (random.nextInt(SPECK_CHANCE) == 0
					&& (shade > 0 ? luminance(px[i]) > bound : luminance(px[i]) < bound)) {
				px[i] = Color.argb(Color.alpha(px[i]), shade, shade, shade);
			}
		}
		return bitmap(src, px);
	}

	private static int[] gammaTable(double gamma) {
		int[] table = new int[256];
		for (int i = 0; i < 256; i++) {
			// Gamma 1 gives the identity table; a gamma above 1 brightens.
			table[i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma));
		}
		return table;
	}

	/**
	 * Box-averages the colour channels of one row or column (len pixels from start, step
	 * apart) into out, keeping each pixel's alpha. Uses a running sum, so the cost does not
	 * grow with the radius.
	 */
	private static void boxLine(int[] in, int[] out, int start, int step, int len, int radius) {
		// n counts the whole window, clamped edge copies included, so the divisor stays fixed at
		// the borders.
		int n = 2 * radius + 1;
		int r = 0, g = 0, b = 0;
		// Primes the sums with the window around index 0, where the left half repeats the first
		// pixel.
		for (int i = -radius; i <= radius; i++) {
			int c = in[start + Math.min(len - 1, Math.max(0, i)) * step];
			r += Color.red(c);
			g += Color.green(c);
			b += Color.blue(c);
		}
		for (int i = 0; i < len; i++) {
			// Adding n / 2 rounds to nearest: with radius 1 (n = 3), a sum of 11 gives 4.
			out[start + i * step] = Color.argb(Color.alpha(in[start + i * step]), (r + n / 2) / n,
					(g + n / 2) / n, (b + n / 2) / n);
			// The window for i + 1 drops index i - radius and takes index i + radius + 1, both
			// clamped to the line.
			int leaving = in[start + Math.max(0, i - radius) * step];
			int entering = in[start + Math.min(len - 1, i + radius + 1) * step];
			r += Color.red(entering) - Color.red(leaving);
			g += Color.green(entering) - Color.green(leaving);
			b += Color.blue(entering) - Color.blue(leaving);
		}
	}

	private static double luminance(int c) {
		return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
	}

	private static int clamp(double v) {
		// Rounds to nearest, then cuts the result to 0..255.
		return (int) Math.max(0, Math.min(255, Math.round(v)));
	}
}
