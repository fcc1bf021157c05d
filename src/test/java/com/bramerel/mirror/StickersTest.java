/*
 * Tests stickers on photoSorter, the layer above the photo cells, by comparing rendered pixels
 * rather than internal state. pixels renders a view to a row-major ARGB array, and changed reduces
 * two such arrays to the box of pixels that differ. fingers builds multi-pointer events so pinches
 * can be fed in. Touches go to imageForSaveR while pixels are read from photoSorter. One test
 * adds, moves, pinches, deselects, removes and reloads stickers; the other checks that poses
 * outside the scale range or off screen leave the drawing unchanged.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.mirror.customComponents.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickersTest
{
	static int[] pixels(View v)
	{
		Bitmap b = Robot.render(v);
		int[] px = new int[b.getWidth() * b.getHeight()];
		// The stride equals the width, so pixel (x, y) is at index y * width + x.
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return px;
	}

	/** The box around the pixels that differ from before (all drawn ones when before is null). */
	static Rect changed(int[] before, int[] after, int width)
	{
		Rect r = null;
		// With before null, every non-transparent pixel counts; otherwise only pixels that differ
		// count. Returns null when none do.
		for (int i = 0; i < after.length; i++)
			if (before == null ? after[i] != 0 : before[i] != after[i]) {
				if (r == null)
					r = new Rect(i % width, i / width, i % width, i / width);
				// Rect.union(x, y) only moves an edge out to the point, so right and bottom are
				// the last changed column and row, not one past; changes in columns 10 to 19 give
				// width() 9.
				r.union(i % width, i / width);
			}
		return r;
	}

	static void fingers(View v, int action, float... xy)
	{
		// Values come in x, y pairs; a trailing odd value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0..n-1, matching the pointer index shifted into the actions below.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void stickersAreAddedMovedScaledTurnedAndRemoved() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		View sorter = editor.photoSorter, canvas = editor.imageForSaveR;
		int w = sorter.getWidth();
		HorizontalListView strip = LayoutsTest.open(editor, R.id.pinsI);
		// The pin strip holds 100 stickers; tapping entry 0 places the first one on the canvas.
		assertEquals(100, strip.getAdapter().getCount());
		LayoutsTest.tap(editor, strip, 0);
		Rect first = changed(null, pixels(sorter), w);

		// a drag moves it (the selection frame grows the box evenly)
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, first.centerX(), first.centerY());
		Robot.touch(canvas, MotionEvent.ACTION_MOVE, first.centerX() + 30, first.centerY() + 20);
		Robot.touch(canvas, MotionEvent.ACTION_UP, first.centerX() + 30, first.centerY() + 20);
		Rect moved = changed(null, pixels(sorter), w);
		// Centres are compared instead of edges because the selection frame grows the box equally
		// on each side; the 2 px slack absorbs rounding.
		assertEquals(first.centerX() + 30, moved.centerX(), 2);
		assertEquals(first.centerY() + 20, moved.centerY(), 2);

		// two fingers spread from 80 to 120 px and turned by 30 degrees
		int cx = moved.centerX(), cy = moved.centerY();
		// The fingers start 80 px apart; moving each to 60 px from the centre along 30 degrees
		// puts them 120 px apart, a scale of 1.5, with dx about 51.96 and dy 30.
		float dx = (float) (60 * Math.cos(Math.PI / 6)), dy = (float) (60 * Math.sin(Math.PI / 6));
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, cx - 40, cy);
		// Index 1 shifted into the action marks the second pointer going down while the first
		// stays down.
		fingers(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 40, cy, cx + 40, cy);
		fingers(canvas, MotionEvent.ACTION_MOVE, cx - dx, cy - dy, cx + dx, cy + dy);
		fingers(canvas, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - dx, cy - dy, cx + dx, cy + dy);
		Robot.touch(canvas, MotionEvent.ACTION_UP, cx - dx, cy - dy);
		Rect turned = changed(null, pixels(sorter), w);
		// The turned box must be wider than 1.5 times the old one, because the turn widens it
		// beyond what the scale alone would.
		assertTrue(turned.width() > moved.width() * 1.5);
		Bitmap shown = Robot.render(sorter);
		// A corner of a turned sticker's box lies outside the sticker itself, so it stays
		// transparent.
		assertEquals(0, shown.getPixel(turned.left + 3, turned.top + 3));

		// a tap on empty canvas deselects
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, turned.right < w - 20 ? w - 5 : 5, 5);
		Robot.touch(canvas, MotionEvent.ACTION_UP, turned.right < w - 20 ? w - 5 : 5, 5);
		// Deselecting switches the remove button to remove_btnsel; a selected sticker shows
		// remove_btn instead.
		assertEquals(R.drawable.remove_btnsel, shadowOf(editor.removeI.getDrawable()).getCreatedFromResId());

		// a second sticker, selected and removed, leaves the first as it was
		int[] one = pixels(sorter);
		LayoutsTest.tap(editor, strip, 1);
		// Comparing with the snapshot separates the second sticker from the first.
		Rect second = changed(one, pixels(sorter), w);
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, second.centerX(), second.centerY());
		Robot.touch(canvas, MotionEvent.ACTION_UP, second.centerX(), second.centerY());
		assertEquals(R.drawable.remove_btn, shadowOf(editor.removeI.getDrawable()).getCreatedFromResId());
		editor.removeI.performClick();
		// Removing the selected sticker restores exactly the pixels from before it was added.
		assertArrayEquals(one, pixels(sorter));

		// unloaded and loaded again, the sticker comes back where it was
		editor.photoSorter.unloadImages();
		editor.photoSorter.loadImages();
		assertArrayEquals(one, pixels(sorter));
	}

	@Test
	public void posesOffScreenOrScaledOutsideAQuarterToThreeTimesAreRefused() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		View sorter = editor.photoSorter, canvas = editor.imageForSaveR;
		LayoutsTest.tap(editor, LayoutsTest.open(editor, R.id.pinsI), 0);
		Rect start = changed(null, pixels(sorter), sorter.getWidth());
		int cx = start.centerX(), cy = start.centerY();
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, cx - 10, cy);
		// The snapshot is taken after the first finger is down, so the selection that finger
		// causes is already part of it.
		int[] before = pixels(sorter);
		fingers(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 10, cy, cx + 10, cy);
		// Spreading from 20 px to 140 px would scale by 7, above the 3 times limit, so nothing
		// changes.
		fingers(canvas, MotionEvent.ACTION_MOVE, cx - 70, cy, cx + 70, cy);
		assertArrayEquals(before, pixels(sorter));
		// Pinching to 2 px would scale by 0.1, under a quarter, and is refused as well.
		fingers(canvas, MotionEvent.ACTION_MOVE, cx - 1, cy, cx + 1, cy);
		assertArrayEquals(before, pixels(sorter));
		fingers(canvas, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 10, cy, cx + 10, cy);
		// After the second finger lifts, a 2000 px drag would move the sticker off screen and is
		// refused.
		Robot.touch(canvas, MotionEvent.ACTION_MOVE, cx - 2000, cy);
		assertArrayEquals(before, pixels(sorter));
	}
}
