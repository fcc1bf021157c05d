/*
 * Tests HorizontalListView with a fixed adapter of 20 cells in a 300 px wide list, checking taps,
 * drags, scroll limits and resets through child positions. setUp attaches the list to an activity
 * and runs the looper so the children are laid out. touch sends single-pointer events at y = 40,
 * the middle of the list. The click listener records the position and also checks that the view it
 * receives is the child at that index.
 */
package com.bramerel.mirror.customComponents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest
{
	/** 20 cells of 100 px in a 300 px wide list, so the scroll range is 0..1700. */
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() { return 20; }
		public Object getItem(int p) { return null; }
		public long getItemId(int p) { return p; }
		public View getView(int p, View v, ViewGroup parent)
		{
			View cell = new View(parent.getContext());
			// Only the width of 100 holds; the height of 10 is overridden, because the test
			// expects children 80 px high like the list.
			cell.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
			return cell;
		}
	};
	private HorizontalListView list;
	private int clicked = -1;

	@Before
	public void setUp()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new HorizontalListView(activity, null);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			// This holds because all 20 cells stay as children, so the child index equals the
			// adapter position.
			assertEquals(list.getChildAt(position), view);
			clicked = position;
		});
		activity.setContentView(list, new ViewGroup.LayoutParams(300, 80));
		idle();
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float x)
	{
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, 40, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	private int firstLeft()
	{
		return list.getChildAt(0).getLeft();
	}

	@Test
	public void tapReportsCellUnderFinger()
	{
		touch(MotionEvent.ACTION_DOWN, 250);
		touch(MotionEvent.ACTION_UP, 252);
		// x = 250 falls in cell 2, which spans 200..299.
		assertEquals(2, clicked);
		assertEquals(80, list.getChildAt(2).getHeight());

		list.scrollTo(250);
		touch(MotionEvent.ACTION_DOWN, 250);
		touch(MotionEvent.ACTION_UP, 250);
		// After a 250 px scroll, x = 250 is content x 500, the start of cell 5.
		assertEquals(5, clicked);
	}

	@Test
	public void dragScrollsWithinBounds()
	{
		touch(MotionEvent.ACTION_DOWN, 250);
		touch(MotionEvent.ACTION_MOVE, 150);
		touch(MotionEvent.ACTION_MOVE, 50);
		touch(MotionEvent.ACTION_UP, 50);
		// Two moves of 100 px scroll 200 px, and a drag is not a tap, so no click is reported.
		assertEquals(-200, firstLeft());
		assertEquals(-1, clicked);

		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_MOVE, 290);
		touch(MotionEvent.ACTION_UP, 290);
		// Dragging 240 px back would reach +40, but the scroll clamps at the start, 0.
		assertEquals(0, firstLeft());

		list.scrollTo(5000);
		// 5000 clamps to 1700, which leaves the last cell's right edge at the list's right edge.
		assertEquals(300, list.getChildAt(19).getRight());
		list.scrollTo(-10);
		assertEquals(0, firstLeft());
	}

	@Test
	public void newDataGoesBackToStart()
	{
		list.scrollTo(500);
		adapter.notifyDataSetChanged();
		idle();
		// Both a data change and a new adapter reset the scroll to the first cell.
		assertEquals(0, firstLeft());

		list.scrollTo(500);
		list.setAdapter(adapter);
		idle();
		assertEquals(0, firstLeft());
		assertEquals(20, list.getChildCount());
	}
}
