package com.bramerel.mirror.models;

import java.util.ArrayList;

/**
 * One mirror layout: its cells in the order they were added.
 */
public class PhotoMirrorPatern
{
	private int id;
	private ArrayList<PhotoMirrorData> data = new ArrayList<PhotoMirrorData>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void addPhotoMirrorData(PhotoMirrorData d) {
		data.add(d);
	}

	/**
	 * Returns the live list, not a copy, so changes to it change the layout.
	 */
	public ArrayList<PhotoMirrorData> getData() {
		return data;
	}
}
