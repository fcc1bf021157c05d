/*
 * Shows one grid of images and returns the tapped one to the caller. onCreate fills paths with the
 * bundled asset names first and records their count in assetCount. It then appends the device
 * photo paths, newest first. That boundary decides both the image URI scheme in getView and the
 * single_isOnSdCard extra on a tap. The image loader is set up before the adapter is attached,
 * because getView uses it.
 */
package com.bramerel.mirror;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Answers mirror.ACTION_PICK: a grid of the bundled images (R.array.customImages, in assets)
 * followed by the device's photos. A tap returns single_path, the asset name or the file path,
 * and single_isOnSdCard, false for an asset and true for a file.
 */
public class GalleryActivity extends Activity
{
	ArrayList<String> paths = new ArrayList<String>();
	int assetCount;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_gallery);

		paths.addAll(Arrays.asList(getResources().getStringArray(R.array.customImages)));
		assetCount = paths.size();

		// A null cursor means the device has no photos to offer.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext())
				paths.add(cursor.getString(0));
			cursor.close();
		}

		// Shown only when both the asset list and the photo query came up empty.
		if (paths.isEmpty())
			findViewById(R.id.imgNoMedia).setVisibility(View.VISIBLE);

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		GridView gridGallery = (GridView) findViewById(R.id.gridGallery);
		gridGallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public Object getItem(int position) {
				return paths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when the grid offers one; the cast requires the item
				// layout's root to be an ImageView.
				ImageView imgQueue = (ImageView) (convertView != null ? convertView
						: LayoutInflater.from(GalleryActivity.this).inflate(R.layout.custom_gallery_item, parent, false));
				ImageLoader.getInstance().displayImage(
						(position < assetCount ? "assets://" : "file://") + paths.get(position), imgQueue);
				return imgQueue;
			}
		});
		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("single_path", paths.get(position));
				// True exactly for photo paths, which come after the assetCount assets.
				data.putExtra("single_isOnSdCard", position >= assetCount);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
