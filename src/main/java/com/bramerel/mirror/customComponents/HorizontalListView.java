package com.bramerel.mirror.customComponents;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal strip of adapter views laid out left to right, each as tall as the list. All cells
 * are created at once (the strips are short). A finger drag scrolls it sideways between the
 * first and the last cell, and a tap reports the cell under the finger to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
	private ListAdapter mAdapter;
	/** Distance in pixels that the content is scrolled to the left. */
	private int mOffset;
	/** True when the cells must be recreated from the adapter on the next layout. */
	private boolean mReset;

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	/** True once the finger has moved beyond the touch slop, so the gesture is no tap. */
	private boolean mMoved;

	/**
	 * Any data change rebuilds every cell and scrolls back to the left.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged()
		{
			reset();
		}

		@Override
		public void onInvalidated()
		{
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	/**
	 * Replaces the adapter, listening to its data changes instead of the old one's, and goes
	 * back to the left.
	 */
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		reset();
	}

	/** There is no selection; always null. */
	@Override
	public View getSelectedView()
	{
		return null;
	}

	/** Does nothing: there is no selection. */
	@Override
	public void setSelection(int position)
	{
	}

	/**
	 * Scrolls so that the content starts x pixels left of the view, clamped between the first
	 * cell at the left edge and the last cell at the right edge.
	 */
	public void scrollTo(int x)
	{
		mOffset = x;
		positionChildren();
	}

	/** Recreates the cells on the next layout and goes back to the left. */
	private void reset()
	{
		mOffset = 0;
		mReset = true;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (mReset)
		{
			mReset = false;
			// The old cells are dropped and each one is made afresh from the adapter, with no view
			// reuse.
			removeAllViewsInLayout();
			int count = mAdapter == null ? 0 : mAdapter.getCount();
			for (int i = 0; i < count; i++)
			{
				View child = mAdapter.getView(i, null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				// A cell without params takes its own width and the list's full height.
				if (params == null)
					params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				addViewInLayout(child, -1, params, true);
			}
		}
		// Every cell is measured to exactly the list's height. A fixed width is kept; otherwise
		// the cell takes the width it asks for.
		int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			int width = child.getLayoutParams().width;
			child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
		}
		positionChildren();
	}

	/** Clamps the scroll offset and places the cells side by side from -offset. */
	private void positionChildren()
	{
		int total = 0;
		for (int i = 0; i < getChildCount(); i++)
			total += getChildAt(i).getMeasuredWidth();
		// Keeps the offset in 0 .. total - width, so 500 px of cells in a 300 px list allow 0 to
		// 200. When the cells are narrower than the list, the bound is negative and max makes it
		// 0.
		mOffset = Math.max(0, Math.min(mOffset, total - getWidth()));
		int x = -mOffset;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	/**
	 * Scrolls by the horizontal finger movement once it exceeds the touch slop; a release
	 * without such movement clicks the cell under the finger.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		float x = e.getX();
		switch (e.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = x;
			mDownY = e.getY();
			mMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement on either axis ends the tap, though only x scrolls.
			if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(e.getY() - mDownY) > mTouchSlop)
				mMoved = true;
			if (mMoved)
			{
				// The fraction below one pixel is kept in mLastX for the next move.
				int dx = (int) (mLastX - x);
				// Moves mLastX only by the whole pixels scrolled. For example, moving from 100.0
				// to 97.6 scrolls 2 and leaves mLastX at 98.
				mLastX -= dx;
				scrollTo(mOffset + dx);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mMoved)
				click(x);
			break;
		}
		// Consuming ACTION_DOWN keeps the later moves and the up coming to this view.
		return true;
	}

	private void click(float x)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			// Cell bounds already include the scroll, as x does, so no offset is added.
			if (x >= child.getLeft() && x < child.getRight())
			{
				// The child index is the adapter position, since every item gets a cell in adapter
				// order.
				performItemClick(child, i, mAdapter.getItemId(i));
				return;
			}
		}
	}
}
