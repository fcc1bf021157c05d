/*
 * Tests that MultiTouchController turns finger events into selection, drag, pinch-scale and
 * twist-rotate of one object on a fake canvas. Each test sends synthetic touchscreen events
 * through send, which feeds them to the controller's onTouchEvent. The controller reads the
 * object's state from the canvas through getPositionAndScale and writes the result back through
 * setPositionAndScale. The assertions then check the numbers stored in the canvas fields.
 */
package com.bramerel.mirror.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.bramerel.mirror.helpers.MultiTouchController.MultiTouchObjectCanvas;
import com.bramerel.mirror.helpers.MultiTouchController.PointInfo;
import com.bramerel.mirror.helpers.MultiTouchController.PositionAndScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchControllerTest
{
	/** One object centred at (100, 100), grabbable within 60 pixels of its centre. */
	private static class OneObjectCanvas implements MultiTouchObjectCanvas<Object>
	{
		final Object obj = new Object();
		Object selected;
		boolean nothingSelected, updateScale = true, updateScaleXY, updateAngle = true;
		float x = 100, y = 100, scale = 1, scaleX = 1, scaleY = 1, angle = 0.3f;

		public Object getDraggableObjectAtPoint(PointInfo p)
		{
			// The grab area is a square, not a circle: each axis must be strictly under 60 from
			// the centre, so (400, 400) misses.
			return Math.abs(p.getX() - x) < 60 && Math.abs(p.getY() - y) < 60 ? obj : null;
		}

		public void getPositionAndScale(Object o, PositionAndScale out)
		{
			// Reports the current state together with the update flags, so a test can switch
			// scale, per-axis scale or angle handling on and off.
			out.set(x, y, updateScale, scale, updateScaleXY, scaleX, scaleY, updateAngle, angle);
		}

		public boolean setPositionAndScale(Object o, PositionAndScale p, PointInfo touchPoint)
		{
			x = p.getXOff();
			y = p.getYOff();
			scale = p.getScale();
			scaleX = p.getScaleX();
			scaleY = p.getScaleY();
			angle = p.getAngle();
			return true;
		}

		public void selectObject(Object o, PointInfo touchPoint)
		{
			selected = o;
		}

		public void nothingSelected()
		{
			nothingSelected = true;
		}
	}

	private final OneObjectCanvas canvas = new OneObjectCanvas();
	private final MultiTouchController<Object> controller = new MultiTouchController<Object>(canvas);

	/** Sends an event with one pointer per (x, y) pair, pointer ids 0, 1, ... */
	private boolean send(int action, float... xy)
	{
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			props[i] = new PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Arguments after the coords are meta state, button state, x and y precision, device id,
		// edge flags, the touchscreen source and flags.
		MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		boolean handled = controller.onTouchEvent(e);
		// The event is recycled right after the call, so the controller has to read what it needs
		// before returning.
		e.recycle();
		return handled;
	}

	/** Two fingers down at (ax, ay) and (bx, by), the first on the object. */
	private void twoFingersDown(float ax, float ay, float bx, float by)
	{
		send(MotionEvent.ACTION_DOWN, ax, ay);
		// The second finger's pointer index, 1, is encoded in the action's pointer-index bits.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				ax, ay, bx, by);
	}

	@Test
	public void oneFingerSelectsAndDragsObjectOrReportsEmptySpace()
	{
		assertTrue(send(MotionEvent.ACTION_DOWN, 110, 90));
		assertSame(canvas.obj, canvas.selected);
		// The finger moves by (30, -10), so the object moves from (100, 100) to (130, 90).
		assertTrue(send(MotionEvent.ACTION_MOVE, 140, 80));
		assertEquals(130, canvas.x, 1e-4);
		assertEquals(90, canvas.y, 1e-4);
		send(MotionEvent.ACTION_UP, 140, 80);

		// Cleared so that the null check below cannot pass or fail because of the first touch.
		canvas.selected = null;
		// left to the mirror cells beneath
		assertFalse(send(MotionEvent.ACTION_DOWN, 400, 400));
		assertTrue(canvas.nothingSelected);
		assertNull(canvas.selected);
	}

	@Test
	public void twoFingersScaleByDistanceAndTurnByAngle()
	{
		twoFingersDown(60, 100, 140, 100);
		// The finger gap grows from 80 to 160, so scale goes from 1 to 2, and the fingers stay
		// level, so the angle is unchanged.
		send(MotionEvent.ACTION_MOVE, 20, 100, 180, 100);
		assertEquals(2, canvas.scale, 1e-4);
		assertEquals(0.3f, canvas.angle, 1e-4);

		// The same 160 gap turns from horizontal to vertical, adding a quarter turn. The midpoint
		// stays at (100, 100), so the position does too.
		send(MotionEvent.ACTION_MOVE, 100, 20, 100, 180);
		assertEquals(0.3f + Math.PI / 2, canvas.angle, 1e-4);
		assertEquals(2, canvas.scale, 1e-4);
		assertEquals(100, canvas.x, 1e-4);
		assertEquals(100, canvas.y, 1e-4);
	}

	@Test
	public void propertiesWithUpdateFlagOffStayAsTheyWere()
	{
		canvas.updateScale = false;
		canvas.updateAngle = false;
		canvas.updateScaleXY = true;
		twoFingersDown(60, 80, 140, 120);
		// The gap goes from (80, 40) to (160, 60), giving x scale 2 and y scale 1.5. Scale and
		// angle are off, so they keep 1 and 0.3.
		send(MotionEvent.ACTION_MOVE, 20, 70, 180, 130);
		assertEquals(2, canvas.scaleX, 1e-4);
		assertEquals(1.5f, canvas.scaleY, 1e-4);
		assertEquals(1, canvas.scale, 1e-4);
		assertEquals(0.3f, canvas.angle, 1e-4);
	}
}
