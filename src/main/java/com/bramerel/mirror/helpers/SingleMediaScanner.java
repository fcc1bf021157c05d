package com.bramerel.mirror.helpers;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Scans one file into the media store as soon as it is made, then disconnects.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
	private MediaScannerConnection connection;
	private File file;

	public SingleMediaScanner(Context context, File f)
	{
		file = f;
		connection = new MediaScannerConnection(context, this);
		// connect returns at once; the scan starts in onMediaScannerConnected.
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected()
	{
		// With a null MIME type, the scanner goes by the file's extension.
		connection.scanFile(file.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		// Disconnects after its one file, so each instance serves a single scan.
		connection.disconnect();
	}
}
