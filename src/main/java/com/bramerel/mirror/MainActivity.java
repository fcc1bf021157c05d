/*
 * Both buttons open EditorActivity through openEditor and differ only in the boolean camera extra:
 * true for cameraI, false for galeryI.
 */
package com.bramerel.mirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: opens the editor with a photo from the camera or from the gallery.
 */
public class MainActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		findViewById(R.id.cameraI).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openEditor(true);
			}
		});
		findViewById(R.id.galeryI).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openEditor(false);
			}
		});
	}

	private void openEditor(boolean camera)
	{
		Intent i = new Intent(this, EditorActivity.class);
		// This flag is the only data passed; no image or path is sent along.
		i.putExtra("camera", camera);
		startActivity(i);
	}
}
