package com.bramerel.mirror.helpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files of the app's album, by name.
 */
public interface FileIO
{
	public OutputStream writeFile(String name) throws IOException;

	/**
	 * Names the file in the album with this name; the file need not exist.
	 */
	public File returnFile(String name);
}
