/*
 * Tests the editor's output paths: saving to the album, setting a wallpaper, sharing, and the
 * prompt on exit. choose clicks a toolbar button and picks an item from the dialog it opens. album
 * lists the numbered JPEGs a save writes. Each test starts from a picked photo and checks the
 * files, started intents or dialogs that result. The save check uses StickersTest's pixel helpers
 * to locate a sticker and its selection frame.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest
{
	static void choose(EditorActivity editor, int button, int item)
	{
		editor.findViewById(button).performClick();
		// Takes the most recent dialog, so the button must have opened a list dialog; idle then
		// lets the chosen action finish.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Robot.idle();
	}

	static File[] album(EditorActivity editor)
	{
		// Only names made of digits plus .jpg count, which leaves out files such as .share.jpg;
		// listFiles returns null if the album folder does not exist.
		return new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.album_name))
				.listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
	}

	@Test
	public void savingWritesTheCanvasWithoutTheSelectionFrame() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		// Gives four cells and one sticker; closing the strip lets taps on the canvas reach the
		// sticker.
		LayoutsTest.tap(editor, LayoutsTest.open(editor, R.id.modeI), 9);
		LayoutsTest.tap(editor, LayoutsTest.open(editor, R.id.pinsI), 0);
		editor.findViewById(R.id.closeI).performClick();
		// The sticker's box is found before selection and again after a tap, when the selection
		// frame widens it.
		Rect sticker = StickersTest.changed(null, StickersTest.pixels(editor.photoSorter), editor.photoSorter.getWidth());
		Robot.touch(editor.imageForSaveR, MotionEvent.ACTION_DOWN, sticker.centerX(), sticker.centerY());
		Robot.touch(editor.imageForSaveR, MotionEvent.ACTION_UP, sticker.centerX(), sticker.centerY());
		Rect framed = StickersTest.changed(null, StickersTest.pixels(editor.photoSorter), editor.photoSorter.getWidth());

		choose(editor, R.id.saveI, 0);
		assertEquals(editor.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
		File[] saved = album(editor);
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved image has the canvas width, so canvas coordinates can be read directly from
		// it.
		assertEquals(editor.imageForSaveR.getWidth(), jpeg.getWidth());
		int photo = jpeg.getPixel(5, 5), pin = jpeg.getPixel(sticker.centerX(), sticker.centerY());
		int edge = jpeg.getPixel(framed.left + 1, framed.centerY());
		assertTrue(Color.red(photo) > 200 && Color.green(photo) < 60);
		assertTrue(Color.green(pin) > 100 && Color.blue(pin) < 80);
		// This point is on the left edge of the framed box, outside the bare sticker box; it must
		// not be strongly green in the file, showing the frame is left out of the save.
		assertFalse(Color.green(edge) > 200);

		// After a save, back finishes at once, without the prompt seen in
		// backAsksBeforeLeavingUnsavedWork.
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void setAsWallpaperSendsTheFileOrSetsItItself() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		choose(editor, R.id.saveI, 1);
		// On the first try, item 1 starts a chooser whose wrapped intent attaches the saved album
		// file.
		Intent attach = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals(Uri.fromFile(album(editor)[0]), attach.getData());

		// With activity checks on, starting an intent that no installed component handles fails,
		// and the second try then sets the wallpaper through WallpaperManager.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		choose(editor, R.id.saveI, 1);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper has the screen width and shows the photo's red at its left edge.
		assertEquals(editor.metrics.widthPixels, wallpaper.getWidth());
		assertTrue(Color.red(wallpaper.getPixel(5, wallpaper.getHeight() / 2)) > 200);
	}

	@Test
	public void sharingSendsTheCanvasToAnInstalledAppAndDeletesItAfter() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		ShadowPackageManager pm = shadowOf(editor.getPackageManager());
		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		// Installs a package under the name the editor looks for, with an activity that accepts
		// image/jpeg sends, so that target counts as installed.
		pm.installPackage(instagram);
		ComponentName share = new ComponentName(instagram.packageName, "Share");
		pm.addActivityIfNotPresent(share);
		pm.addIntentFilterForActivity(share, new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));

		choose(editor, R.id.shareI, 1);
		ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
		// Share is started for a result with request code 100; that result is what triggers the
		// cleanup checked below.
		assertEquals(100, sent.requestCode);
		Intent target = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(instagram.packageName, target.getPackage());
		File file = new File(((Uri) target.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// Sharing goes through a temporary .share.jpg, which must exist while sent and be gone
		// once the result arrives.
		assertEquals(".share.jpg", file.getName());
		assertTrue(file.exists());
		shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
		assertFalse(file.exists());

		// Item 0 targets an app that is not installed here, so a dialog with the fb_not_installed
		// message appears instead.
		choose(editor, R.id.shareI, 0);
		assertEquals(editor.getString(R.string.fb_not_installed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void backAsksBeforeLeavingUnsavedWork() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		editor.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// With nothing saved, back opens the exitDialog prompt, and the activity keeps running
		// until the prompt's positive button is pressed.
		assertEquals(editor.getString(R.string.exitDialog), shadowOf(ask).getMessage());
		assertFalse(editor.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Robot.idle();
		assertTrue(editor.isFinishing());
	}
}
