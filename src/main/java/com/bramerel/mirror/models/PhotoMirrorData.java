package com.bramerel.mirror.models;

import android.widget.RelativeLayout;

/**
 * One cell of a layout: the view id it gets, its mirror mode (see PhotoMirrorView) and its
 * place and size in mainR.
 */
public class PhotoMirrorData
{
	private int id;
	private int mode;
	private RelativeLayout.LayoutParams params;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public RelativeLayout.LayoutParams getParams() {
		return params;
	}

	/**
	 * Keeps the given object itself, so later changes to it show here.
	 */
	public void setParams(RelativeLayout.LayoutParams params) {
		this.params = params;
	}
}
