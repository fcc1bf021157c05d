/*
 * Checks the editor's layouts, ratios and drag behaviour through its shared bottom strip. open
 * clicks a toolbar button and returns the one HorizontalListView that every tool fills. tap clicks
 * a strip item and returns mainR, the container of the mirrored photo cells. Both wait for the
 * main looper so posted work has run before anything is checked. The tests compare cell bounds,
 * mirror modes, rendered pixels and pan offsets, and finally the toolbar visibility when the strip
 * closes.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramerel.mirror.customComponents.HorizontalListView;
import com.bramerel.mirror.customComponents.PhotoMirrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest
{
	static HorizontalListView open(EditorActivity editor, int button)
	{
		// The same bgListViewH comes back for every button; only its adapter changes, which the
		// item counts checked in the tests tell apart.
		editor.findViewById(button).performClick();
		Robot.idle();
		return (HorizontalListView) editor.findViewById(R.id.bgListViewH);
	}

	static RelativeLayout tap(EditorActivity editor, HorizontalListView strip, int position)
	{
		// A null view and id 0 are enough because the item is chosen by position; mainR is looked
		// up again after idling so callers see the cells this tap built.
		strip.performItemClick(null, position, 0);
		Robot.idle();
		return (RelativeLayout) editor.findViewById(R.id.mainR);
	}

	@Test
	public void aLayoutRebuildsTheCellsEachFlippedByItsMode() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		HorizontalListView strip = open(editor, R.id.modeI);
		assertEquals(18, strip.getAdapter().getCount());
		RelativeLayout mainR = tap(editor, strip, 3);
		assertEquals(2, mainR.getChildCount());
		PhotoMirrorView left = (PhotoMirrorView) mainR.getChildAt(0);
		PhotoMirrorView right = (PhotoMirrorView) mainR.getChildAt(1);
		assertEquals(4, right.getMode());
		// A shared edge and an equal top show the two cells sit side by side with no gap.
		assertEquals(left.getRight(), right.getLeft());
		assertEquals(left.getTop(), right.getTop());
		// the photo's right half is blue; turned 180 degrees, its centre shows the left half
		Bitmap l = Robot.render(left), r = Robot.render(right);
		int y = l.getHeight() / 2;
		// The left cell shows the photo unturned, so its right edge is blue; the right cell,
		// turned half a turn, shows red at the same spot.
		assertTrue(Color.blue(l.getPixel(l.getWidth() - 5, y)) > 200);
		assertTrue(Color.red(r.getPixel(r.getWidth() - 5, y)) > 200);

		// Entry 9 rebuilds mainR with four cells in place of the two from entry 3.
		assertEquals(4, tap(editor, strip, 9).getChildCount());
	}

	@Test
	public void aRatioResizesTheCanvasAndCells() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		HorizontalListView strip = open(editor, R.id.resoI);
		assertEquals(9, strip.getAdapter().getCount());
		View cell = tap(editor, strip, 1).getChildAt(0);
		// Ratio 1 fills the screen width at 4:3, so a 480 px wide cell is 360 px high.
		assertEquals(editor.metrics.widthPixels, cell.getWidth());
		assertEquals(cell.getWidth() * 3 / 4, cell.getHeight());

		cell = tap(editor, strip, 5).getChildAt(0);
		// Ratio 5 keeps a 20 dp margin: with widthPixels 480 and scale 1.5, the width is 480 - 30
		// = 450 and the 3:4 height is 600.
		assertEquals(editor.metrics.widthPixels - Math.round(20 * editor.scale), cell.getWidth());
		assertEquals(cell.getWidth() * 4 / 3, cell.getHeight());
	}

	@Test
	public void draggingOneCellPansThePhotoInEveryCellMirrored() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		RelativeLayout mainR = tap(editor, open(editor, R.id.modeI), 1);
		PhotoMirrorView left = (PhotoMirrorView) mainR.getChildAt(0);
		PhotoMirrorView right = (PhotoMirrorView) mainR.getChildAt(1);
		float leftX = left.gettX(), rightX = right.gettX();
		View canvas = editor.findViewById(R.id.imageForSaveR);
		// The finger moves 40 px left on the shared canvas; the left cell's tX rises by 40 while
		// the mirrored right cell's falls by 40.
		Robot.touch(canvas, MotionEvent.ACTION_DOWN, 100, 300);
		Robot.touch(canvas, MotionEvent.ACTION_MOVE, 60, 300);
		Robot.touch(canvas, MotionEvent.ACTION_UP, 60, 300);
		assertEquals(leftX + 40, left.gettX(), 0.01);
		assertEquals(rightX - 40, right.gettX(), 0.01);

		// a cell that has no photo yet takes a drag without failing
		PhotoMirrorView empty = new PhotoMirrorView(editor, editor, 1);
		Robot.touch(empty, MotionEvent.ACTION_DOWN, 100, 300);
		Robot.touch(empty, MotionEvent.ACTION_MOVE, 60, 300);
		assertEquals(0, empty.gettX(), 0);
	}

	@Test
	public void closeOrBackHidesTheStripAndShowsTheToolbar() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		View strip = editor.findViewById(R.id.bgsContainerR);
		open(editor, R.id.modeI);
		// Opening a strip hides the save button; both close and back undo that.
		assertEquals(View.GONE, editor.saveI.getVisibility());
		editor.findViewById(R.id.closeI).performClick();
		assertEquals(View.GONE, strip.getVisibility());
		assertEquals(View.VISIBLE, editor.saveI.getVisibility());

		open(editor, R.id.pinsI);
		// Back with a strip open only closes the strip: it is gone, share is shown, and the
		// activity keeps running.
		editor.onBackPressed();
		assertEquals(View.GONE, strip.getVisibility());
		assertEquals(View.VISIBLE, editor.shareI.getVisibility());
		assertTrue(!editor.isFinishing());
	}
}
