/*
 * Maps album file names to files inside one folder on external storage, which the constructor
 * creates once. writeFile opens a new stream on returnFile's path, replacing any earlier content.
 */
package com.bramerel.mirror.helpers;

import android.content.Context;
import android.os.Environment;

import com.bramerel.mirror.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The album is a folder named by R.string.album_name on external storage, made when missing.
 */
public class AndroidFileIO implements FileIO
{
	File folder;

	public AndroidFileIO(Context context)
	{
		folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.album_name));
		if (!folder.exists())
			folder.mkdirs();
	}

	@Override
	public OutputStream writeFile(String name) throws IOException
	{
		// The caller owns the returned stream and must close it.
		return new FileOutputStream(returnFile(name));
	}

	@Override
	public File returnFile(String name)
	{
		return new File(folder, name);
	}
}
