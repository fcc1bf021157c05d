package com.bramerel.mirror.helpers;

import android.view.MotionEvent;

/**
 * Turns touch events into moves of one object on a {@link MultiTouchObjectCanvas}. One finger drags
 * the object it went down on. A second finger also scales and turns it. For example, two fingers
 * spread from 100 to 200 pixels apart double the scale, and turned a quarter circle add PI/2 to the
 * angle.
 */
public class MultiTouchController<T>
{
	/** Start spans shorter than this, in pixels, are not divided by, so that factor stays 1. */
	private static final float MIN_SPAN = 1;

	private final MultiTouchObjectCanvas<T> canvas;
	/**
	 * These are reused for every event, so a gesture allocates nothing.
	 */
	private final PointInfo startPoint = new PointInfo();
	private final PointInfo currPoint = new PointInfo();
	private final PositionAndScale startPose = new PositionAndScale();
	private final PositionAndScale newPose = new PositionAndScale();

	/** The object the gesture grabbed, null when none. */
	private T grabbed;

	public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas)
	{
		canvas = objectCanvas;
	}

	/**
	 * Returns true for the events of a gesture that grabbed an object. A gesture that starts on
	 * empty space returns false, so it goes on to the views beneath (the mirror cells pan).
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		boolean down = action == MotionEvent.ACTION_DOWN;
		// Events after a down that hit nothing, or after the up, go on to the views beneath.
		if (!down && grabbed == null)
			return false;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			// The gesture ends without a final move, so the pose of the last ACTION_MOVE stands.
			grabbed = null;
			return true;
		}
		// The lifting finger is still in an ACTION_POINTER_UP event, so it is skipped.
		currPoint.set(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
		if (down)
		{
			// Only the first finger's down picks the object; a second finger joins the grabbed
			// one.
			grabbed = canvas.getDraggableObjectAtPoint(currPoint);
			if (grabbed == null)
			{
				canvas.nothingSelected();
				return false;
			}
			canvas.selectObject(grabbed, currPoint);
		}
		// Every other event, the first down or any finger going down or up, re-anchors instead of
		// moving.
		if (action == MotionEvent.ACTION_MOVE)
			move();
		else
			anchor();
		return true;
	}

	/**
	 * Restarts the gesture from the current fingers and the object's current pose, so a change in
	 * the number of fingers causes no jump.
	 */
	private void anchor()
	{
		startPoint.set(currPoint);
		canvas.getPositionAndScale(grabbed, startPose);
	}

	/**
	 * The centre moves with the fingers' midpoint. With two fingers, each property whose update
	 * flag is set changes with the fingers' distance, x and y spans, or angle since the anchor.
	 */
	private void move()
	{
		PositionAndScale s = startPose;
		float scale = s.scale, scaleX = s.scaleX, scaleY = s.scaleY, angle = s.angle;
		// With one finger, scale and angle stay as at the anchor and only the centre moves.
		if (currPoint.count == 2)
		{
			float x0 = startPoint.getSpanX(), y0 = startPoint.getSpanY();
			float x1 = currPoint.getSpanX(), y1 = currPoint.getSpanY();
			// Ratios are taken against the anchor, not the last move, so rounding does not build
			// up over a gesture.
			if (s.updateScale)
				scale *= ratio((float) Math.hypot(x1, y1), (float) Math.hypot(x0, y0));
			if (s.updateScaleXY)
			{
				scaleX *= ratio(x1, x0);
				scaleY *= ratio(y1, y0);
			}
			if (s.updateAngle)
				angle += (float) (Math.atan2(y1, x1) - Math.atan2(y0, x0));
		}
		// The update flags are copied from the anchor pose, so the canvas gets back the
		// permissions it gave.
		newPose.set(s.xOff + currPoint.getX() - startPoint.getX(),
				s.yOff + currPoint.getY() - startPoint.getY(),
				s.updateScale, scale, s.updateScaleXY, scaleX, scaleY, s.updateAngle, angle);
		canvas.setPositionAndScale(grabbed, newPose, currPoint);
	}

	/**
	 * For example, ratio(-50, 25) is 2, and ratio(50, 0.5f) is 1.
	 */
	private static float ratio(float now, float start)
	{
		// Taking the absolute value means crossing the fingers does not flip the scale's sign.
		return Math.abs(start) < MIN_SPAN ? 1 : Math.abs(now / start);
	}

	/**
	 * The canvas holding the objects the controller moves.
	 */
	public interface MultiTouchObjectCanvas<T>
	{
		/** Returns the object under the point, or null for empty space. */
		T getDraggableObjectAtPoint(PointInfo touchPoint);

		/** Writes the object's pose and which of its properties a gesture may change. */
		void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

		/** Applies a new pose. Returns false when the object refuses it. */
		boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

		/** Called when a finger goes down on obj. */
		void selectObject(T obj, PointInfo touchPoint);

		/** Called when a finger goes down on empty space. */
		void nothingSelected();
	}

	/**
	 * Up to two fingers of a touch event.
	 */
	public static class PointInfo
	{
		/**
		 * Two slots only; any further fingers are ignored.
		 */
		private final float[] xs = new float[2];
		private final float[] ys = new float[2];
		private int count;

		/** The fingers' midpoint x, or the single finger's x. */
		public float getX()
		{
			return count == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
		}

		/** The fingers' midpoint y, or the single finger's y. */
		public float getY()
		{
			return count == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
		}

		public void set(PointInfo other)
		{
			System.arraycopy(other.xs, 0, xs, 0, 2);
			System.arraycopy(other.ys, 0, ys, 0, 2);
			count = other.count;
		}

		/** Takes the first two pointers of the event, leaving out skipIndex (-1 leaves out none). */
		private void set(MotionEvent event, int skipIndex)
		{
			count = 0;
			// Stops after two kept pointers, so a third finger does not change the gesture.
			for (int i = 0; i < event.getPointerCount() && count < 2; i++)
			{
				if (i != skipIndex)
				{
					xs[count] = event.getX(i);
					ys[count] = event.getY(i);
					count++;
				}
			}
		}

		/** Second finger's x minus the first's; only meaningful with two fingers. */
		private float getSpanX()
		{
			return xs[1] - xs[0];
		}

		private float getSpanY()
		{
			return ys[1] - ys[0];
		}
	}

	/**
	 * An object's centre (xOff, yOff), uniform scale, separate x and y scales and angle in radians,
	 * with flags saying which of scale, x/y scales and angle a gesture may change.
	 */
	public static class PositionAndScale
	{
		private float xOff, yOff, scale, scaleX, scaleY, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void set(float xOff, float yOff, boolean updateScale, float scale,
				boolean updateScaleXY, float scaleX, float scaleY, boolean updateAngle, float angle)
		{
			this.xOff = xOff;
			this.yOff = yOff;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getXOff()
		{
			return xOff;
		}

		public float getYOff()
		{
			return yOff;
		}

		public float getScale()
		{
			return scale;
		}

		public float getScaleX()
		{
			return scaleX;
		}

		public float getScaleY()
		{
			return scaleY;
		}

		public float getAngle()
		{
			return angle;
		}
	}
}
