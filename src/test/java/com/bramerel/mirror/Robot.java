/*
 * Provides the helpers every editor test uses to reach a state the way a user would. launch
 * registers Photos as the media provider, runs AsyncTasks inline, taps a launcher button and
 * builds the editor from the intent that button fired. openPhoto adds the round trip through the
 * gallery picker. The static photo field links writePhoto, the provider and openPhoto, so it must
 * be set before the provider is queried, which is why openPhoto sets it first. render, touch and
 * idle let tests read pixels and feed touches after posted work has run.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Drives the app as a user does: launcher, editor, picker. The photo on the device is 800×600,
 * red on its left half and blue on its right.
 */
public class Robot
{
	/**
	 * The last file written by openPhoto; Photos reports this path for every query.
	 */
	public static File photo;

	/** The device's photo store: one row, the path of photo; a scanned file keeps its file:// uri. */
	public static class Photos extends ContentProvider
	{
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// One value is added per row, so only a one-column projection fits; addRow throws when
			// the counts differ.
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { photo.getAbsolutePath() });
			return c;
		}
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	public static File writePhoto(String name) throws Exception
	{
		Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		Canvas c = new Canvas(b);
		// The clip confines drawColor to x 400..799, so only the right half turns blue over the
		// red fill.
		c.clipRect(400, 0, 800, 600);
		c.drawColor(Color.BLUE);
		File f = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(f);
		// JPEG is lossy and shifts colours slightly, which is why the tests compare with margins
		// such as > 200 rather than exact values.
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return f;
	}

	/** Taps the launcher's button and opens the editor with the intent it started. */
	public static ActivityController<EditorActivity> launch(int button)
	{
		// AsyncTasks then run on the calling thread, so loading finishes before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Registered under MediaStore's authority so the app's media queries reach Photos.
		Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		Intent editor = shadowOf(main).getNextStartedActivity();
		// Fails early if the button started anything other than the editor.
		assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
		return Robolectric.buildActivity(EditorActivity.class, editor).setup();
	}

	/** Gallery, then the picker's cell at position (0 and 1 bundled, 2 the device's photo). */
	public static EditorActivity openPhoto(int position) throws Exception
	{
		photo = writePhoto("photo.jpg");
		EditorActivity editor = launch(R.id.galeryI).get();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		// The pick intent is copied and given the component that resolves it, so GalleryActivity
		// is built from the exact intent the editor sent.
		Intent resolved = new Intent(pick.intent).setComponent(
				editor.getPackageManager().resolveActivity(pick.intent, 0).getComponentInfo().getComponentName());
		Activity picker = Robolectric.buildActivity(GalleryActivity.class, resolved).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridGallery);
		// Three cells: two bundled images and the device photo supplied by Photos.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, picker.findViewById(R.id.imgNoMedia).getVisibility());
		grid.performItemClick(null, position, position);
		// The picker's result code and intent are handed back to the editor as if the picker had
		// finished.
		shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
		return editor;
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Bitmap render(View v)
	{
		// Drawn at the view's current size, so the view must already be laid out; a zero width or
		// height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	public static void touch(View v, int action, float x, float y)
	{
		// A single pointer at time 0, recycled after dispatch because obtain takes events from a
		// pool.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
