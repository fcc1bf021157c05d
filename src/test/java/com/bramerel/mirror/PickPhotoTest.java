/*
 * Covers how the editor gets its photo: from the picker through Robot.openPhoto, from a bundled
 * asset, and from the camera with an EXIF rotation. It also covers the cases where no usable photo
 * arrives. Each test checks originalBitmap, the cells in mainR, or whether the activity is
 * finishing.
 */
package com.bramerel.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.bramerel.mirror.customComponents.PhotoMirrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest
{
	@Test
	public void aPickedPhotoFillsTheSingleCell() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(2);
		RelativeLayout mainR = (RelativeLayout) editor.findViewById(R.id.mainR);
		// A freshly picked photo gets exactly one cell before any layout is chosen.
		assertEquals(1, mainR.getChildCount());
		PhotoMirrorView cell = (PhotoMirrorView) mainR.getChildAt(0);
		Bitmap shown = Robot.render(cell);
		// x = 10 lies in the red half and x = 700 in the blue half; on the 800 px wide photo the
		// split is at 400.
		assertTrue(Color.red(shown.getPixel(10, 300)) > 200 && Color.blue(shown.getPixel(10, 300)) < 60);
		assertTrue(Color.blue(shown.getPixel(700, 300)) > 200 && Color.red(shown.getPixel(700, 300)) < 60);
	}

	@Test
	public void aBundledImageOpensThroughTheAssetBranch() throws Exception
	{
		EditorActivity editor = Robot.openPhoto(0);
		// Position 0 is a bundled picture, 640 px wide, not the 800 px device photo.
		assertEquals(640, editor.originalBitmap.getWidth());
		assertEquals(1, ((RelativeLayout) editor.findViewById(R.id.mainR)).getChildCount());
	}

	@Test
	public void theCameraPhotoIsTurnedUpright() throws Exception
	{
		EditorActivity editor = Robot.launch(R.id.cameraI).get();
		ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The capture intent names the file the photo must be written to; the test moves a fresh
		// JPEG there.
		File out = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Robot.writePhoto("camera.jpg").renameTo(out);
		ExifInterface exif = new ExifInterface(out.getAbsolutePath());
		// Tags the 800×600 file as needing a 90 degree turn, so the editor must swap its sides to
		// 600×800.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		Robot.idle();
		assertEquals(600, editor.originalBitmap.getWidth());
		assertEquals(800, editor.originalBitmap.getHeight());
		// turned clockwise: the photo's red left half is now on top
		assertTrue(Color.red(editor.originalBitmap.getPixel(300, 100)) > 200);
	}

	@Test
	public void aCancelledPickOrAnUnreadableFileClosesTheEditor() throws Exception
	{
		EditorActivity editor = Robot.launch(R.id.galeryI).get();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		// A cancelled pick with no data must finish the editor rather than leave it waiting.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertTrue(editor.isFinishing());

		// A text file with a .jpg name, so the extension alone cannot make it decodable.
		File text = new File(editor.getCacheDir(), "note.jpg");
		FileWriter w = new FileWriter(text);
		w.write("not a photo");
		w.close();
		editor = Robot.launch(R.id.galeryI).get();
		pick = shadowOf(editor).getNextStartedActivityForResult();
		// The extras copy the shape of the picker's single result, a path and an on-card flag;
		// decoding the text fails and the editor closes.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("single_path", text.getPath()).putExtra("single_isOnSdCard", true));
		assertTrue(editor.isFinishing());
	}
}
