/*
 * Lets the user pick or shoot a photo, tile it across one of eighteen mirror layouts, apply a
 * filter or texture, add pin images, and then save, share or set the composed picture as
 * wallpaper. onCreate wires the toolbar and one horizontal list whose adapter and meaning change
 * with modeItem, then starts the picker or the camera. onActivityResult decodes the chosen image
 * into originalBitmap, and startInitLoad hands off to ImageAsyncTask. That task either rebuilds
 * paterns for a new aspect ratio or filters originalBitmap into modifBitmap; its onPostExecute
 * then adds one PhotoMirrorView per cell of paterns.get(curentPatern) to mainR, or swaps the
 * bitmap in the cells already there. Cells find each other by the view IDs stored in
 * PhotoMirrorData, which onMove and onDown use to copy a drag in one cell to every other cell, and
 * saving and sharing read the whole composition back from imageForSaveR's drawing cache.
 */
package com.bramerel.mirror;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.Ragnarok.BitmapFilter;

import com.bramerel.mirror.adapters.ItemsAdapter;
import com.bramerel.mirror.customComponents.HorizontalListView;
import com.bramerel.mirror.customComponents.PhotoMirrorView;
import com.bramerel.mirror.customComponents.PhotoSortrView;
import com.bramerel.mirror.helpers.AndroidFileIO;
import com.bramerel.mirror.helpers.ExifUtil;
import com.bramerel.mirror.helpers.FileIO;
import com.bramerel.mirror.helpers.ImageFilters;
import com.bramerel.mirror.helpers.ImageHelper;
import com.bramerel.mirror.helpers.SingleMediaScanner;
import com.bramerel.mirror.models.PhotoMirrorData;
import com.bramerel.mirror.models.PhotoMirrorPatern;
import com.wamslib.WAMS;
import com.wamslib.WAMSActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives touch callbacks (onDown, onMove, onUp) from every PhotoMirrorView cell, since each cell
 * is built with this activity as its listener, and selection callbacks from the PhotoSortrView
 * through onSelectImage. WAMSActivity supplies the ad callbacks overridden near the end of the
 * class.
 */
public class EditorActivity extends WAMSActivity implements PhotoMirrorView.OnMoveInterface,
		PhotoSortrView.OnSelectInterface {

	/**
	 * Request codes for startActivityForResult: the picker returns under 1 and the camera under 0.
	 * The share chooser uses the literal 100 and the wallpaper branch uses 555, and all four are
	 * matched in onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	private static int CAMERA = 0;

	/**
	 * Scratch references reused by patternDataInit while it builds each layout; after a rebuild
	 * they point at the last layout and the last cell created.
	 */
	PhotoMirrorPatern currentPatern;
	PhotoMirrorData currentData;

	int currentMirrorPatern = 0;
	int currentMirrorPaternIDToSet = 0;
	/**
	 * ID counters that only grow, so each call to patternDataInit hands out fresh IDs. Data IDs
	 * start at 100001 and become the view IDs of the PhotoMirrorView cells, which findViewById and
	 * the RelativeLayout RIGHT_OF and BELOW rules depend on.
	 */
	int currentMirrorDataIDToSet = 100001;
	/**
	 * Layouts in the order the mode list shows them. patternDataInit clears and refills this list,
	 * so it holds eighteen entries after every call.
	 */
	ArrayList<PhotoMirrorPatern> paterns = new ArrayList<PhotoMirrorPatern>();
	/**
	 * Adapters for the four tool lists. The int passed to ItemsAdapter is the same value that
	 * modeItem takes when that list is open.
	 */
	private BaseAdapter resoAdapter, modeAdapter, pinsAdapter, effectAdapter;

	/**
	 * Index into paterns of the layout on screen. The mode list sets it, and every method that
	 * walks the cells reads it.
	 */
	int curentPatern = 0;

	/**
	 * The one horizontal list shared by all four tools; a tool button swaps its adapter.
	 */
	HorizontalListView bgsListview;

	ImageView modeI, resoI, closeI, pinsI, removeI, shareI, saveI, effectI;

	Button button1;

	HorizontalScrollView horizontalScrollView1;

	/**
	 * imageForSaveR is the view that getViewBitmap captures for save, share and wallpaper. mainR
	 * holds the mirror cells and is emptied before a new set is added. mainContainerR's height
	 * caps the mirror area in resolution mode, and adView hosts the banner.
	 */
	RelativeLayout adView, bgsContainerR, mainR, mainContainerR, imageForSaveR;

	PhotoSortrView photoSorter;

	DisplayMetrics metrics;

	/**
	 * Latest background job. Any earlier job is cancelled before a new one starts, so only the
	 * newest one reaches onPostExecute.
	 */
	ImageAsyncTask imgTask;

	ProgressBar progress;

	/**
	 * The tool list that is open: 0 for mode, 1 for resolution, 2 for pins and 3 for effects.
	 * onItemClick branches on this value.
	 */
	int modeItem = 1;

	/**
	 * Horizontal scroll of the toolbar, saved when a tool list opens and restored when it closes.
	 */
	int scrolToX = 0;

	/**
	 * True while the toolbar buttons show and false while a tool list is open; onBackPressed uses
	 * it to decide what Back does.
	 */
	boolean buttonsMode = true;

	/**
	 * Pixel size of the whole mirror area. Both values start at the screen width, giving a square,
	 * and ImageAsyncTask recomputes them for the chosen ratio before patternDataInit divides them
	 * into cells.
	 */
	int widthView = 0;

	int heightView = 0;

	WallpaperManager wallpaperManager;

	/**
	 * Margin in dp that resolution mode takes off the width; the chosen ratio sets it to 0 or 20.
	 */
	int margin = 20;

	/**
	 * Screen density, raised on larger screens; it converts margin from dp to pixels.
	 */
	float scale;

	/**
	 * originalBitmap is the decoded photo and every filter reads from it. modifBitmap is the
	 * picture shown in each cell. bitmapForSave is a short-lived capture of imageForSaveR that is
	 * recycled after use.
	 */
	Bitmap originalBitmap, modifBitmap, bitmapForSave;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		adView = (RelativeLayout) findViewById(R.id.adView);

		progress = (ProgressBar) findViewById(R.id.progress);

		wallpaperManager = WallpaperManager.getInstance(this);
		imageForSaveR = (RelativeLayout) findViewById(R.id.imageForSaveR);

		mainR = (RelativeLayout) findViewById(R.id.mainR);
		mainContainerR = (RelativeLayout) findViewById(R.id.mainContainerR);
		metrics = getResources().getDisplayMetrics();

		// screen diagonal in inches
		double screenInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels
				+ metrics.heightPixels * metrics.heightPixels)
				/ metrics.densityDpi;

		// Example: 1600x2560 pixels at 320 dpi gives sqrt(1600*1600 + 2560*2560) / 320, about 9.43
		// inches, so a density of 2.0 becomes a scale of 4.0. A 1080x1920 screen at 480 dpi is
		// about 4.6 inches and keeps its plain density.
		scale = metrics.density;
		if (screenInches > 9.0 ) {
			scale *= 2.0f;
		}else if (screenInches > 6.0 ){
			scale *= 1.5f;
		} 
		
		// Square at full screen width until a resolution is chosen; patternDataInit in onCreate
		// builds the first layouts from this size.
		widthView = metrics.widthPixels;
		heightView = metrics.widthPixels;

		shareI = (ImageView) findViewById(R.id.shareI);
		shareI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Called before saveImage reads the composition from imageForSaveR, so the
				// sorter's selection state is reset for the capture.
				photoSorter.nothingSelected();
				final AlertDialog.Builder builder1 = new AlertDialog.Builder(
						EditorActivity.this);
				// Choice 0 shares through the first listed target and choice 1 through the second;
				// each path first checks that the app's package is installed.
				final CharSequence[] choiceList = { "Facebook", "Instagram" };
				int selected = -1; // does not select anything
				builder1.setSingleChoiceItems(choiceList, selected,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// click stays true only when no share is started. An alert for a
								// missing app is therefore followed by the interstitial, while
								// launching the share chooser is not.
								boolean click = true;
								switch (which) {
								case 0:
									if (facebookInstalledOrNot(EditorActivity.this)) {
										progress.setVisibility(View.VISIBLE);
										// The share file has a fixed name and is kept in
										// imageForShare so onActivityResult can delete it when the
										// chooser returns with request code 100.
										imageForShare = saveImage(true);
										click = false;
										// The short string is matched against package and activity
										// names in shareVia to pick the targets.
										shareVia("facebook", imageForShare, " ");
									} else {
										click = true;
										AlertDialog.Builder builder = new AlertDialog.Builder(
												EditorActivity.this);
										builder.setMessage(
														getString(R.string.fb_not_installed))
												.setCancelable(false)
												.setPositiveButton(
														R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																dialog.dismiss();
															}
														});
										AlertDialog alert = builder.create();
										alert.show();
									}
									break;
								case 1:
									if (instagramInstalledOrNot(EditorActivity.this)) {
										click = false;
										progress.setVisibility(View.VISIBLE);
										imageForShare = saveImage(true);
										shareVia("insta", imageForShare, " ");
									} else {
										click = true;
										AlertDialog.Builder builder = new AlertDialog.Builder(
												EditorActivity.this);
										builder.setMessage(
														getString(R.string.instagram_not_installed))
												.setCancelable(false)
												.setPositiveButton(
														R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																dialog.dismiss();
															}
														});
										AlertDialog alert = builder.create();
										alert.show();
									}
									break;
								case 2:
									if (IsTwitterInstalled(EditorActivity.this)) {
										click = false;
										progress.setVisibility(View.VISIBLE);
										imageForShare = saveImage(true);
										shareVia("twi", imageForShare, " ");
									} else {
										click = true;
										AlertDialog.Builder builder = new AlertDialog.Builder(
												EditorActivity.this);
										builder.setMessage(
														getString(R.string.twitter_not_installed))
												.setCancelable(false)
												.setPositiveButton(
														R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																dialog.dismiss();
															}
														});
										AlertDialog alert = builder.create();
										alert.show();
									}
									break;

								}

								// The choice dialog closes whatever was picked.
								dialog.dismiss();
								if (click) {
									WAMS.getInstance().showInterstitial(
											EditorActivity.this,
											getString(R.string.Click),
											EditorActivity.this);
								}
							}
						});
				AlertDialog alert1 = builder1.create();
				// Cancelling the choice dialog, for example with Back, still shows the
				// interstitial.
				alert1.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {

						WAMS.getInstance()
								.showInterstitial(EditorActivity.this,
										getString(R.string.Click),
										EditorActivity.this);

					}
				});
				alert1.show();
			}
		});
		saveI = (ImageView) findViewById(R.id.saveI);
		saveI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final AlertDialog.Builder builder1 = new AlertDialog.Builder(
						EditorActivity.this);
				// Choice 0 writes a JPEG to storage; choice 1 writes one and offers it to any app
				// that accepts ACTION_ATTACH_DATA.
				final CharSequence[] choiceList = {
						getResources().getString(R.string.saveToGalery),
						getResources().getString(R.string.setAsWp) };
				int selected = -1; // does not select anything
				builder1.setSingleChoiceItems(choiceList, selected,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									photoSorter.nothingSelected();
									progress.setVisibility(View.VISIBLE);
									// The file name comes from System.currentTimeMillis(), so each
									// save makes a new file instead of replacing an earlier one.
									saveImage(false);
									progress.setVisibility(View.GONE);
									Toast.makeText(EditorActivity.this,
											getString(R.string.messageSaved),
											Toast.LENGTH_SHORT).show();
									// Marks the work as saved so Back leaves without the exit
									// confirmation.
									isSave = true;
									WAMS.getInstance()
											.showInterstitial(
													EditorActivity.this,
													getString(R.string.Click),
													EditorActivity.this);
								} else if (which == 1) {
									photoSorter.nothingSelected();
									progress.setVisibility(View.VISIBLE);
									System.gc();
									try {
										File f = saveImage(false);
										Intent intent = new Intent(
												Intent.ACTION_ATTACH_DATA);
										intent.addCategory("android.intent.category.DEFAULT");
										intent.setDataAndType(
												Uri.fromFile(f),
												"image/*");
										intent.putExtra("mimeType", "image/*");
										startActivity(Intent.createChooser(
												intent, "Set as:"));	
									} catch (ActivityNotFoundException ane) {
										// Fallback: capture the composition again and scale it to
										// exactly the screen's width and height, whatever its own
										// ratio; the last argument false selects unfiltered
										// scaling.
										bitmapForSave = getViewBitmap(imageForSaveR);
										try {
											wallpaperManager
													.setBitmap(Bitmap
															.createScaledBitmap(
																	bitmapForSave,
																	metrics.widthPixels,
																	metrics.heightPixels,
																	false));
										} catch (IOException e) {
											e.printStackTrace();
										}
										// The capture is released right away; a failed setBitmap
										// only prints its stack trace and the success toast still
										// appears.
										if (bitmapForSave != null) {
											bitmapForSave.recycle();
											bitmapForSave = null;
										}
									}
									progress.setVisibility(View.GONE);

									Toast.makeText(EditorActivity.this,
											getString(R.string.messageSaved),
											Toast.LENGTH_SHORT).show();
									isSave = true;
									WAMS.getInstance()
											.showInterstitial(
													EditorActivity.this,
													getString(R.string.Click),
													EditorActivity.this);
								}
								dialog.dismiss();
							}
						});
				AlertDialog alert1 = builder1.create();
				alert1.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {

						WAMS.getInstance()
								.showInterstitial(EditorActivity.this,
										getString(R.string.Click),
										EditorActivity.this);

					}
				});
				alert1.show();
			}
		});
		shareI = (ImageView) findViewById(R.id.shareI);
		horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		bgsContainerR = (RelativeLayout) findViewById(R.id.bgsContainerR);
		// Visible at launch; startInitLoad hides it once a photo has loaded.
		bgsContainerR.setVisibility(View.VISIBLE);
		pinsAdapter = new ItemsAdapter(EditorActivity.this, 2);
		resoAdapter = new ItemsAdapter(EditorActivity.this, 1);
		modeAdapter = new ItemsAdapter(EditorActivity.this, 0);
		effectAdapter = new ItemsAdapter(EditorActivity.this, 3);
		bgsListview = (HorizontalListView) findViewById(R.id.bgListViewH);

		removeI = (ImageView) findViewById(R.id.removeI);
		removeI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photoSorter != null) {
					photoSorter.removeSelected();
				}

			}
		});
		effectI = (ImageView) findViewById(R.id.effectI);
		effectI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every tool button takes the same steps: save the toolbar scroll, set modeItem,
				// show the tool's icon on closeI, swap the list adapter, and hide save and share
				// while the list is open. The mode, resolution and pins buttons also show an
				// interstitial.
				scrolToX = horizontalScrollView1.getScrollX();
				modeItem = 3;
				closeI.setImageResource(R.drawable.effect_btn);
				bgsListview = (HorizontalListView) findViewById(R.id.bgListViewH);
				bgsListview.setAdapter(effectAdapter);
				buttonsMode = false;
				saveI.setVisibility(View.GONE);
				shareI.setVisibility(View.GONE);
				bgsContainerR.setVisibility(View.VISIBLE);
			}
		});
		pinsI = (ImageView) findViewById(R.id.pinsI);
		// A number_of_pins string resource of "0" hides both the pins tool and the remove button.
		if (getString(R.string.number_of_pins).equalsIgnoreCase("0")) {
			pinsI.setVisibility(View.GONE);
			removeI.setVisibility(View.GONE);
		}
		pinsI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrolToX = horizontalScrollView1.getScrollX();
				modeItem = 2;
				closeI.setImageResource(R.drawable.sticker_btn);
				bgsListview = (HorizontalListView) findViewById(R.id.bgListViewH);
				bgsListview.setAdapter(pinsAdapter);
				buttonsMode = false;
				saveI.setVisibility(View.GONE);
				shareI.setVisibility(View.GONE);
				bgsContainerR.setVisibility(View.VISIBLE);
				WAMS.getInstance().showInterstitial(EditorActivity.this,
						getString(R.string.Click), EditorActivity.this);
			}
		});
		modeI = (ImageView) findViewById(R.id.modeI);
		modeI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrolToX = horizontalScrollView1.getScrollX();
				modeItem = 0;
				closeI.setImageResource(R.drawable.mode_btn);
				bgsListview = (HorizontalListView) findViewById(R.id.bgListViewH);
				bgsListview.setAdapter(modeAdapter);
				buttonsMode = false;
				saveI.setVisibility(View.GONE);
				shareI.setVisibility(View.GONE);
				bgsContainerR.setVisibility(View.VISIBLE);
				WAMS.getInstance().showInterstitial(EditorActivity.this,
						getString(R.string.Click), EditorActivity.this);
			}
		});
		resoI = (ImageView) findViewById(R.id.resoI);
		resoI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrolToX = horizontalScrollView1.getScrollX();
				modeItem = 1;
				closeI.setImageResource(R.drawable.reso_btn);
				bgsListview = (HorizontalListView) findViewById(R.id.bgListViewH);
				bgsListview.setAdapter(resoAdapter);
				buttonsMode = false;
				saveI.setVisibility(View.GONE);
				shareI.setVisibility(View.GONE);
				bgsContainerR.setVisibility(View.VISIBLE);
				WAMS.getInstance().showInterstitial(EditorActivity.this,
						getString(R.string.Click), EditorActivity.this);
			}
		});

		closeI = (ImageView) findViewById(R.id.closeI);
		closeI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same steps as Back while a list is open: buttons shown, list hidden, toolbar
				// scroll restored.
				buttonsMode = true;
				hideBgsAndShowAllButtons();
				// Posted so scrollTo runs after the visibility changes have been laid out.
				horizontalScrollView1.post(new Runnable() {
					@Override
					public void run() {
						horizontalScrollView1.scrollTo(scrolToX, 0);
					}
				});
				WAMS.getInstance().showInterstitial(EditorActivity.this,
						getString(R.string.Click), EditorActivity.this);
			}
		});

		// Adapter the list starts with, before any tool button is pressed.
		bgsListview.setAdapter(pinsAdapter);
		bgsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, final long id) {
				// Pins: position 0 maps to drawable "pin1" and position 4 to "pin5". getIdentifier
				// returns 0 for a name that does not exist, so such taps add nothing.
				if (modeItem == 2) {
					int identif = getResources().getIdentifier(
							"pin" + String.valueOf(position + 1), "drawable",
							getPackageName());
					if (identif > 0) {
						photoSorter.addImage(identif, true);

					}

				} else if (modeItem == 0) {
					// Mode: hide the cells and the sorter and show progress while the task runs.
					// The old layout's views are removed here, and onPostExecute adds the new
					// ones.
					mainR.setVisibility(View.INVISIBLE);
					photoSorter.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
					// Wraps by modulo over the eighteen layouts, so position 20 gives layout 2.
					// Type 0 does no work in doInBackground, so the cells are added as soon as the
					// task finishes.
					curentPatern = position % paterns.size();
					mainR.removeAllViews();
					if (imgTask != null) {
						imgTask.cancel(true);
					}
					imgTask = new ImageAsyncTask();
					// Task arguments are {type, position}: 0 for a new layout, 1 for a new aspect
					// ratio, 2 for a new effect. Type 0 ignores the position because curentPatern
					// is already set.
					imgTask.execute(new Integer[] { 0, position });
				} else if (modeItem == 1) {
					// Resolution: like mode, but the task recomputes the area size and rebuilds
					// paterns before the current layout's cells are added again at the new size.
					mainR.setVisibility(View.INVISIBLE);
					photoSorter.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
					mainR.removeAllViews();
					if (imgTask != null) {
						imgTask.cancel(true);
					}
					imgTask = new ImageAsyncTask();
					imgTask.execute(new Integer[] { 1, position });
				} else if (modeItem == 3) {
					// Effects: any earlier texture is cleared first, so picking a plain filter
					// also removes it. The cells stay in mainR because type 2 only swaps their
					// bitmap.
					photoSorter.setBackgroundColor(Color.TRANSPARENT);
					mainR.setVisibility(View.INVISIBLE);
					photoSorter.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
					// Positions up to number_of_filter are filters; higher ones also set a texture
					// as the sorter background. With 20 filters, position 22 loads drawable
					// "texture2", and a missing texture name is skipped.
					if (position > Integer
							.valueOf(getString(R.string.number_of_filter))) {
						int identif = getResources().getIdentifier(
								"texture"
										+ String.valueOf(position
												- Integer.valueOf(
														getString(R.string.number_of_filter))
														.intValue()),
								"drawable", getPackageName());
						if (identif > 0) {
							photoSorter.setBackgroundResource(identif);
						}
					}

					if (imgTask != null) {
						imgTask.cancel(true);
					}
					imgTask = new ImageAsyncTask();
					imgTask.execute(new Integer[] { 2, position });
				}
				// Every list tap shows the interstitial after whichever branch ran.
				WAMS.getInstance().showInterstitial(EditorActivity.this,
						getString(R.string.Click), EditorActivity.this);
			}
		});
		// The sorter starts from an empty path list and reports selection changes to
		// onSelectImage.
		ArrayList<String> imagesPath = new ArrayList<String>();
		photoSorter = (PhotoSortrView) findViewById(R.id.imageI);
		photoSorter.setListener(this);
		photoSorter.init(imagesPath);
		photoSorter.loadImages();

		// Builds the eighteen layouts at the square full-width size, so paterns is filled before
		// the first task reads it.
		patternDataInit();

		// A boolean extra "camera" set to true starts the camera. A false or missing extra, or no
		// extras at all, opens the picker.
		Bundle b = getIntent().getExtras();

		if (b != null) {
			if (b.getBoolean("camera", false)) { // False is default
				// The camera writes to the file that AndroidFileIO returns for name
				// (".savecamera.jpg"). picturePath is stored first so onActivityResult can decode
				// that file.
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				files = new AndroidFileIO(EditorActivity.this);
				picturePath = files.returnFile(name).getAbsolutePath();
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(files.returnFile(name)));
				startActivityForResult(cameraIntent, CAMERA);
			} else {
				// Custom action answered by a picker that returns the extras read in
				// onActivityResult.
				Intent i = new Intent("mirror.ACTION_PICK");
				startActivityForResult(i, RESULT_LOAD_IMAGE);
			}
		} else {
			Intent i = new Intent("mirror.ACTION_PICK");
			startActivityForResult(i, RESULT_LOAD_IMAGE);
		}
	}

	/**
	 * Creates one PhotoMirrorView per cell of the current layout, with the cell's mirror mode, ID
	 * and layout params and a bitmap sized to the cell, and adds the views to mainR in list order.
	 * setId gives each view the ID that later cells' RIGHT_OF and BELOW rules name. onPostExecute
	 * calls this for task types 0 and 1 after mainR has been emptied, or while it is still empty
	 * on first load.
	 */
	public void addAllImageForPattern() {
		for (int i = 0; i < paterns.get(curentPatern).getData().size(); i++) {
			PhotoMirrorView imageI = new PhotoMirrorView(this, this, paterns
					.get(curentPatern).getData().get(i).getMode());
			imageI.setId(paterns.get(curentPatern).getData().get(i).getId());
			if (paterns.get(curentPatern).getData().get(i).getParams() != null) {
				imageI.setLayoutParams(paterns.get(curentPatern).getData()
						.get(i).getParams());
			}
			// Cell size comes from the layout params; a 3x3 cell of a 1020x1360 area is 340x453.
			// The last argument is true here, while resetBitmapImageForPattern passes false.
			imageI.setBitmap(
					modifBitmap,
					paterns.get(curentPatern).getData().get(i).getParams().width,
					paterns.get(curentPatern).getData().get(i).getParams().height,
					true);
			mainR.addView(imageI);
		}

	}
	/**
	 * Swaps modifBitmap into the cells already on screen after a filter change, finding each cell
	 * by its ID and skipping any ID not found. It depends on mainR still holding the views of the
	 * current layout, which the effect branch leaves in place.
	 */
	public void resetBitmapImageForPattern() {
		for (int i = 0; i < paterns.get(curentPatern).getData().size(); i++) {
			PhotoMirrorView imageI =(PhotoMirrorView) findViewById(paterns.get(curentPatern).getData().get(i).getId());
			if (imageI != null) {
				imageI.setBitmap(
						modifBitmap,
						paterns.get(curentPatern).getData().get(i).getParams().width,
						paterns.get(curentPatern).getData().get(i).getParams().height,
						false);
			}
		}

	}

	/**
	 * Runs the slow part of a tool choice off the UI thread, then rebuilds or refreshes the cells
	 * in onPostExecute. The result is the task type (0, 1 or 2) that onPostExecute branches on.
	 * AsyncTask skips onPostExecute for a cancelled task, so only the newest task touches mainR.
	 */
	private class ImageAsyncTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			// A call with anything other than two values does nothing and returns the first value.
			if (params.length == 2) {

				if (params[0] == 1) {
					// Ratio chosen by position, as width to height. Positions 0 to 4 (1:1, 4:3,
					// 3:2, 5:3, 2:1) are square or wide with no margin; positions 5 to 8 (3:4,
					// 2:3, 3:5, 1:2) are tall with a 20 dp margin.
					int xReso = 0, yReso = 0;
					// These early returns skip the rest of the work once a newer task has
					// cancelled this one.
					if (isCancelled()) {
						return 0;
					}
					switch (params[1]) {
					case 0:
						xReso = 1;
						yReso = 1;
						margin = 0;
						break;
					case 1:
						xReso = 4;
						yReso = 3;
						margin = 0;
						break;
					case 2:
						xReso = 3;
						yReso = 2;
						margin = 0;
						break;
					case 3:
						xReso = 5;
						yReso = 3;
						margin = 0;
						break;
					case 4:
						xReso = 2;
						yReso = 1;
						margin = 0;
						break;
					case 5:
						xReso = 3;
						yReso = 4;
						margin = 20;
						break;
					case 6:
						xReso = 2;
						yReso = 3;
						margin = 20;
						break;
					case 7:
						xReso = 3;
						yReso = 5;
						margin = 20;
						break;
					case 8:
						xReso = 1;
						yReso = 2;
						margin = 20;
						break;
					default:
						break;
					}

					// The ratio is fitted to the width minus the margin, then shrunk to the
					// container height if it is too tall. Example: width 1080, scale 3.0 and
					// margin 20 give a 60 px margin and width 1020; ratio 3:4 makes the height
					// 1360. With mainContainerR 1200 tall the height becomes 1140 and the width
					// 1140*3/4 = 855. The +0.5f rounds the pixel margin.
					widthView = metrics.widthPixels
							- ((int) (margin * scale + 0.5f));
					heightView = (widthView * yReso / xReso);

					if (heightView > mainContainerR.getHeight()
							- ((int) (margin * scale + 0.5f))) {
						heightView = mainContainerR.getHeight()
								- ((int) (margin * scale + 0.5f));
						widthView = heightView * xReso / yReso;
					}

					if (isCancelled()) {
						return 0;
					}
					// Rebuilds every layout at the new size. curentPatern keeps its index, so the
					// same layout comes back at the new ratio with fresh IDs.
					patternDataInit();

					if (isCancelled()) {
						return 0;
					}

				} else if (params[0] == 2) {

					// Every filter reads from originalBitmap, so effects never stack and each
					// choice replaces modifBitmap. Positions above number_of_filter are texture
					// choices and show the unfiltered photo.
					if (params[1] <= Integer
							.valueOf(getString(R.string.number_of_filter))) {
						switch (params[1]) {
						case 0:
							// Position 0 shows the photo without a filter.
							modifBitmap = Bitmap.createBitmap(originalBitmap);
							break;
						case 1:
							modifBitmap = ImageFilters
									.changeToGray(originalBitmap);
							break;
						case 2:
							modifBitmap = ImageFilters.createContrast(
									originalBitmap, 80.0);
							break;
						case 3:
							modifBitmap = BitmapFilter.changeStyle(
									originalBitmap, 17);
							break;
						case 4:
							modifBitmap = ImageFilters
									.blurWithFilter(originalBitmap);
							break;
						case 5:
							modifBitmap = ImageFilters
									.changeToOld(originalBitmap);
							break;
						case 6:
							modifBitmap = ImageFilters.doColorFilter(
									originalBitmap, 0.5, 0.5, 0.5);
							break;
						case 7:
							modifBitmap = ImageFilters.doGamma(originalBitmap,
									0.6, 0.6, 0.6);
							break;
						case 8:
							modifBitmap = ImageFilters.fastblur(originalBitmap,
									5);
							break;
						case 9:
							modifBitmap = ImageFilters.applyShadingFilter(
									originalBitmap,
									getResources().getColor(R.color.Beige));
							break;
						case 10:
							modifBitmap = ImageFilters.applyShadingFilter(
									originalBitmap,
									getResources().getColor(R.color.Bisque));
							break;
						case 11:
							modifBitmap = ImageFilters
									.applyShadingFilter(
											originalBitmap,
											getResources().getColor(
													R.color.DarkSeaGreen));
							break;
						case 12:
							modifBitmap = ImageFilters
									.applyShadingFilter(
											originalBitmap,
											getResources().getColor(
													R.color.BurlyWood));
							break;
						case 13:
							modifBitmap = ImageFilters
									.applyShadingFilter(
											originalBitmap,
											getResources().getColor(
													R.color.DarkKhaki));
							break;
						case 14:
							modifBitmap = ImageFilters.boost(originalBitmap, 2,
									0.5f);
							break;
						case 15:
							modifBitmap = ImageFilters.tintImage(originalBitmap,
									50);
							break;
						case 16:
							modifBitmap = ImageFilters.boost(originalBitmap, 3,
									6.7f);
							break;
						case 17:
							modifBitmap = ImageFilters
									.createSepiaToningEffect(originalBitmap, 1,
											100.0, 80.0, 200.0);
							break;
						case 18:
							modifBitmap = ImageFilters
									.applySnowEffect(originalBitmap);
							break;
						case 19:
							modifBitmap = ImageFilters
									.applyBlackFilter(originalBitmap);
							break;
						case 20:
							modifBitmap = BitmapFilter.changeStyle(
									originalBitmap, 7);
							break;

						// Positions within number_of_filter that have no case of their own also
						// get the unfiltered photo.
						default:
							modifBitmap = Bitmap.createBitmap(originalBitmap);
							break;
						}
						
					} else {
						modifBitmap = Bitmap.createBitmap(originalBitmap);
					}

				}
			}
			// Type 0 does nothing here; onPostExecute reads the current paterns and curentPatern.
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Type 2 keeps the existing cells and swaps their bitmap. Types 0 and 1 add a fresh
			// set of cells to mainR.
			if (result == 2) {
				resetBitmapImageForPattern();
			} else {
				addAllImageForPattern();

			}
			// Shows the cells and the sorter again, which were hidden when the task started.
			mainR.setVisibility(View.VISIBLE);
			photoSorter.setVisibility(View.VISIBLE);
			progress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Rebuilds paterns from widthView and heightView. Each layout is a PhotoMirrorPatern whose
	 * PhotoMirrorData cells carry an ID, a mirror mode for PhotoMirrorView, and RelativeLayout
	 * params sized by integer division of the area. A cell's place comes from RIGHT_OF and BELOW
	 * rules that name earlier cells' IDs, so the cells must keep this order. The ID counters are
	 * never reset, so each rebuild uses new IDs.
	 */
	public void patternDataInit() {
		paterns.clear();

		// single image
		currentPatern = new PhotoMirrorPatern();
		// One cell covering the whole area, for example 1080x1080 before any ratio is chosen.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;

		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				widthView, heightView);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentPatern.addPhotoMirrorData(currentData);
		currentData.setParams(relParams);
		paterns.add(currentPatern);

		// two columns
		currentPatern = new PhotoMirrorPatern();
		// Four side-by-side layouts follow, each with two half-width cells, differing only in
		// their mode pairs: 0 then 1, 1 then 0, 0 then 4, and 0 then 0.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams2 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams2);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams3 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		// Each following cell's rule takes the previous cell's ID before the counter moves on, so
		// on the first build cell 100003 is placed right of 100002.
		relParams3.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams3);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams4 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(1);
		currentData.setParams(relParams4);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams5 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		relParams5.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams5);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams6 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams6);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams7 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		relParams7.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(4);
		currentData.setParams(relParams7);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams8 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams8);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams9 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView);
		relParams9.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams9);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// two rows
		currentPatern = new PhotoMirrorPatern();
		// Four stacked layouts follow, each with two half-height cells, the second BELOW the
		// first, using mode pairs 0/0, 0/4, 2/0 and 0/2.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams10 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams10);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams11 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		relParams11.addRule(RelativeLayout.BELOW, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams11);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams12 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams12);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams13 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		relParams13.addRule(RelativeLayout.BELOW, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(4);
		currentData.setParams(relParams13);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams14 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(2);
		currentData.setParams(relParams14);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams15 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		relParams15.addRule(RelativeLayout.BELOW, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams15);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams16 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams16);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams17 = new RelativeLayout.LayoutParams(
				widthView, heightView / 2);
		relParams17.addRule(RelativeLayout.BELOW, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams17);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 2x2 grid
		currentPatern = new PhotoMirrorPatern();
		// Four 2x2 layouts follow. Cells are created top-left, bottom-left (BELOW pomId),
		// top-right (RIGHT_OF pomId), then bottom-right (BELOW top-right and RIGHT_OF pomId).
		// Their modes in that order are all 0, then 1,3,0,2, then 0,2,1,3, then 2,0,3,1.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams18 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams18);
		currentPatern.addPhotoMirrorData(currentData);
		// pomId keeps the top-left cell's ID so the later cells can be placed relative to it.
		int pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams19 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams19.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams19);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams20 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams20.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams20);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams21 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams21.addRule(RelativeLayout.BELOW, currentData.getId());
		relParams21.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams21);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams22 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(1);
		currentData.setParams(relParams22);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams23 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams23.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams23);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams24 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams24.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams24);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams25 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams25.addRule(RelativeLayout.BELOW, currentData.getId());
		relParams25.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams25);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams26 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams26);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams27 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams27.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams27);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams28 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams28.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams28);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams29 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams29.addRule(RelativeLayout.BELOW, currentData.getId());
		relParams29.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams29);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		currentPatern = new PhotoMirrorPatern();
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams30 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(2);
		currentData.setParams(relParams30);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams31 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams31.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams31);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams32 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams32.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams32);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams33 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 2);
		relParams33.addRule(RelativeLayout.BELOW, currentData.getId());
		relParams33.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams33);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 2 columns x 3 rows
		currentPatern = new PhotoMirrorPatern();
		// Cells fill three rows in the order a c / b d / e f. b is below a, c right of a, and d
		// below c and right of a. e is below d at the left edge, and f is below d and right of e.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams34 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams34);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams35 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		relParams35.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams35);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams36 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		relParams36.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams36);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams37 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		relParams37.addRule(RelativeLayout.BELOW, currentData.getId());
		relParams37.addRule(RelativeLayout.RIGHT_OF, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		// The same value as currentData.getId(), read before the counter moves; it anchors the
		// last row below d.
		int pomId2 = currentMirrorDataIDToSet;
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams37);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams38 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		relParams38.addRule(RelativeLayout.BELOW, currentData.getId());
		// ALIGN_PARENT_LEFT returns e to the first column, because its only other rule places it
		// below d in the second column.
		relParams38.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams38);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams39 = new RelativeLayout.LayoutParams(
				widthView / 2, heightView / 3);
		relParams39.addRule(RelativeLayout.BELOW, pomId2);
		relParams39.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams39);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 3 columns x 2 rows
		currentPatern = new PhotoMirrorPatern();
		// Two rows of thirds: the top row chains RIGHT_OF from the first cell, and every bottom
		// cell is BELOW that first cell and RIGHT_OF its left neighbour.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams40 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams40);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams41 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		relParams41.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams41);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams42 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		relParams42.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams42);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams43 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		relParams43.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams43);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams44 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		relParams44.addRule(RelativeLayout.BELOW, pomId);
		relParams44.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams44);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams45 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 2);
		relParams45.addRule(RelativeLayout.BELOW, pomId);
		relParams45.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams45);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 3x3 grid
		currentPatern = new PhotoMirrorPatern();
		// Rows of three. pomId moves to the last cell of each finished row, so the next row's
		// cells are all BELOW that cell and share one top edge.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams46 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams46);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams47 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams47.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams47);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams48 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams48.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams48);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams49 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams49.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams49);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams50 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams50.addRule(RelativeLayout.BELOW, pomId);
		relParams50.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams50);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams51 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams51.addRule(RelativeLayout.BELOW, pomId);
		relParams51.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		// The row anchor moves to the third cell of row two, so row three goes below it.
		pomId = currentData.getId();
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams51);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams52 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams52.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams52);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams53 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams53.addRule(RelativeLayout.BELOW, pomId);
		relParams53.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams53);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams54 = new RelativeLayout.LayoutParams(
				widthView / 3, heightView / 3);
		relParams54.addRule(RelativeLayout.BELOW, pomId);
		relParams54.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams54);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 4x4 grid
		currentPatern = new PhotoMirrorPatern();
		// Same scheme as the 3x3 grid with quarter sizes, for example 255x340 cells in a 1020x1360
		// area; pomId moves at the end of each row.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams55 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams55);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams56 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams56.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams56);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams57 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams57.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams57);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams58 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams58.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams58);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams59 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams59.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams59);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams60 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams60.addRule(RelativeLayout.BELOW, pomId);
		relParams60.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams60);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams61 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams61.addRule(RelativeLayout.BELOW, pomId);
		relParams61.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams61);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams62 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams62.addRule(RelativeLayout.BELOW, pomId);
		relParams62.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		pomId = currentData.getId();
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams62);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams63 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams63.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams63);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams64 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams64.addRule(RelativeLayout.BELOW, pomId);
		relParams64.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams64);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams65 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams65.addRule(RelativeLayout.BELOW, pomId);
		relParams65.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams65);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams66 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams66.addRule(RelativeLayout.BELOW, pomId);
		relParams66.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		pomId = currentData.getId();
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams66);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams67 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams67.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams67);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams68 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams68.addRule(RelativeLayout.BELOW, pomId);
		relParams68.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams68);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams69 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams69.addRule(RelativeLayout.BELOW, pomId);
		relParams69.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams69);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams70 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams70.addRule(RelativeLayout.BELOW, pomId);
		relParams70.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams70);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);

		// 4x4 grid with alternating mirror modes
		currentPatern = new PhotoMirrorPatern();
		// Mode values by row are 0 1 0 1, then 2 3 2 3, then 0 1 0 1, then 2 3 2 3, placed with
		// the same row anchors as the plain 4x4 grid.
		currentPatern.setId(currentMirrorPaternIDToSet);
		currentMirrorPaternIDToSet++;
		RelativeLayout.LayoutParams relParams71 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentData.setMode(0);
		currentData.setParams(relParams71);
		currentPatern.addPhotoMirrorData(currentData);
		pomId = currentData.getId();
		RelativeLayout.LayoutParams relParams72 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams72.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams72);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams73 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams73.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams73);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams74 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams74.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams74);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams75 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams75.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams75);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams76 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams76.addRule(RelativeLayout.BELOW, pomId);
		relParams76.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams76);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams77 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams77.addRule(RelativeLayout.BELOW, pomId);
		relParams77.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams77);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams78 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams78.addRule(RelativeLayout.BELOW, pomId);
		relParams78.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		pomId = currentData.getId();
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams78);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams79 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams79.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams79);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams80 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams80.addRule(RelativeLayout.BELOW, pomId);
		relParams80.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams80);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams81 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams81.addRule(RelativeLayout.BELOW, pomId);
		relParams81.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(0);
		currentData.setParams(relParams81);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams82 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams82.addRule(RelativeLayout.BELOW, pomId);
		relParams82.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		pomId = currentData.getId();
		currentMirrorDataIDToSet++;
		currentData.setMode(1);
		currentData.setParams(relParams82);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams83 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams83.addRule(RelativeLayout.BELOW, pomId);
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams83);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams84 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams84.addRule(RelativeLayout.BELOW, pomId);
		relParams84.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams84);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams85 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams85.addRule(RelativeLayout.BELOW, pomId);
		relParams85.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(2);
		currentData.setParams(relParams85);
		currentPatern.addPhotoMirrorData(currentData);
		RelativeLayout.LayoutParams relParams86 = new RelativeLayout.LayoutParams(
				widthView / 4, heightView / 4);
		relParams86.addRule(RelativeLayout.BELOW, pomId);
		relParams86.addRule(RelativeLayout.RIGHT_OF, currentData.getId());
		currentMirrorDataIDToSet++;
		currentData = new PhotoMirrorData();
		currentData.setId(currentMirrorDataIDToSet);
		currentMirrorDataIDToSet++;
		currentData.setMode(3);
		currentData.setParams(relParams86);
		currentPatern.addPhotoMirrorData(currentData);
		paterns.add(currentPatern);
	}

	/**
	 * Handles each started activity by request code. Any result that matches no branch, such as a
	 * cancelled picker or camera, closes the editor.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share chooser returned: whatever the result code, the temporary share file is
		// deleted and the media scanner is told about its path.
		if (requestCode == 100) {
			if (imageForShare != null) {
				imageForShare.delete();
				new SingleMediaScanner(EditorActivity.this, imageForShare);
				progress.setVisibility(View.GONE);
			}
			WAMS.getInstance().showInterstitial(EditorActivity.this,
					getString(R.string.Click), EditorActivity.this);
		} else if (requestCode == RESULT_LOAD_IMAGE
				&& resultCode == RESULT_OK && null != data) {

			// The picker returns a path and a flag that says whether the path is a file on storage
			// or an asset name.
			picturePath = data.getStringExtra("single_path");
			boolean isOnSdCard = data.getBooleanExtra("single_isOnSdCard",
					false);

			if (isOnSdCard) {

				// A storage file is decoded with sampling toward the screen width on both sides,
				// then rotated from its EXIF data; assets get no EXIF rotation.
				originalBitmap = ImageHelper.decodeSampledBitmapFromResource(
						picturePath, metrics.widthPixels, metrics.widthPixels);
				originalBitmap = ExifUtil.rotateBitmap(picturePath,
						originalBitmap);
			} else {
				originalBitmap = ImageHelper.decodeSampledBitmapFromAsset(this,
						picturePath, metrics.widthPixels, metrics.widthPixels);
			}

			startInitLoad();
		} else if (requestCode == CAMERA && resultCode == RESULT_OK) {

			// Registers the new photo with the media scanner, then decodes it the same way as a
			// picked file.
			new SingleMediaScanner(this, files.returnFile(name));

			originalBitmap = ImageHelper.decodeSampledBitmapFromResource(
					picturePath, metrics.widthPixels, metrics.widthPixels);
			originalBitmap = ExifUtil.rotateBitmap(picturePath, originalBitmap);

			startInitLoad();
		} else if (requestCode == 555 && resultCode == RESULT_OK) {
			// Reads Background.jpg from a folder named after the package on external storage,
			// scales it toward the screen size and sets it as wallpaper, but only when the result
			// carries extras.
			String putanja = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + getPackageName()
					+ File.separator;
			String fileName = "Background.jpg";
			String wallpaper = putanja + fileName;
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap bitmap = ImageHelper.decodeSampledBitmapFromResource(
						wallpaper, metrics.widthPixels, metrics.heightPixels);
				try {
					wallpaperManager.setBitmap(bitmap);
					Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
					if (bitmap != null) {
						bitmap.recycle();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			finish();
		}

	}

	/**
	 * Runs once originalBitmap is set. A failed decode closes the editor; otherwise modifBitmap
	 * starts from the unfiltered photo, the tool list is hidden, and a type 0 task shows layout
	 * curentPatern, which is 0 on first load.
	 */
	public void startInitLoad() {
		if (originalBitmap == null) {
			finish();
			return;
		}

		modifBitmap = Bitmap.createBitmap(originalBitmap);

		bgsContainerR.setVisibility(View.INVISIBLE);
		// Cancels an older task so its results cannot reach the screen after this one.
		if (imgTask != null) {
			imgTask.cancel(true);
		}
		imgTask = new ImageAsyncTask();
		imgTask.execute(new Integer[] { 0, 0 });
	}

	public float offsetX, offsetY;

	/**
	 * Called by the cell being dragged; passes the same x and y to every other cell of the current
	 * layout so they all move the photo together. The sender is skipped by ID, and IDs with no
	 * view in the tree are skipped.
	 */
	@Override
	public void onMove(int viewId, float x, float y) {
		offsetX = x;
		offsetY = y;

		for (int i = 0; i < paterns.get(curentPatern).getData().size(); i++) {
			if (viewId != paterns.get(curentPatern).getData().get(i).getId()) {
				PhotoMirrorView imageI =(PhotoMirrorView) findViewById(paterns.get(curentPatern).getData().get(i).getId());
					if (imageI != null) {
						imageI.setMove(x, y);
					}
			}
		}

	}

	/**
	 * Same fan-out as onMove at the start of a touch, so every cell starts from the same point.
	 */
	@Override
	public void onDown(int viewId, float x, float y) {
		offsetX = x;
		offsetY = y;
		
		for (int i = 0; i < paterns.get(curentPatern).getData().size(); i++) {
			if (viewId != paterns.get(curentPatern).getData().get(i).getId()) {
				PhotoMirrorView imageI = (PhotoMirrorView)findViewById(paterns.get(curentPatern).getData().get(i).getId());
				if (imageI != null) {
					imageI.setOnDown(x, y);
				}
			}
		}

	}

	@Override
	public void onUp(int viewId) {
	}

	/**
	 * Switches the remove button's icon from the sorter's selection: -1 picks remove_btnsel and
	 * any other ID picks remove_btn.
	 */
	@Override
	public void onSelectImage(int currentImageId) {
		if (currentImageId == -1) {
			removeI.setImageResource(R.drawable.remove_btnsel);
		} else {
			removeI.setImageResource(R.drawable.remove_btn);
		}
	}
	/**
	 * File from the latest share, deleted when the share chooser returns.
	 */
	File imageForShare;

	/**
	 * Captures imageForSaveR, writes it as a JPEG at quality 100 through AndroidFileIO, tells the
	 * media scanner, and returns the File for the name used. For shares the fixed name .share.jpg
	 * is reused each time; otherwise the name is the current time in milliseconds plus .jpg. I/O
	 * errors are only printed and the File is still returned.
	 */
	public File saveImage(boolean forShare) {
		System.gc();
		bitmapForSave = getViewBitmap(imageForSaveR);

		FileIO files = new AndroidFileIO(EditorActivity.this);
		String name = "";
		try {
			if (forShare) {
				name = ".share.jpg";
			} else {
				name = String.valueOf(System.currentTimeMillis()) + ".jpg";
			}
			OutputStream outStream = files.writeFile(name);
			try {
				bitmapForSave.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
			} finally {
				// The stream is closed even when compress or flush throws.
				outStream.close();
			}

			new SingleMediaScanner(EditorActivity.this, files.returnFile(name));
			bitmapForSave.recycle();
			bitmapForSave = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return files.returnFile(name);
	}

	/**
	 * Returns an image of the view as currently drawn, using its drawing cache, or null when the
	 * cache yields no bitmap. The view's caching flag and cache background colour are changed for
	 * the capture and restored afterwards.
	 */
	private Bitmap getViewBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);

		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// The capture uses a transparent background colour; a cache built with another colour is
		// thrown away first so buildDrawingCache makes a new one.
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		if (cacheBitmap == null) {
			return null;
		}

		// Taken from the cache before destroyDrawingCache releases it.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A running filter task would otherwise keep working on the bitmaps recycled below.
		if (imgTask != null) {
			imgTask.cancel(true);
		}
		// The sorter unloads its own images, then this activity's three bitmaps are recycled and
		// cleared.
		if (photoSorter != null) {
			photoSorter.unloadImages();
		}
		if (bitmapForSave != null) {
			bitmapForSave.recycle();
			bitmapForSave = null;
		}
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}

		if (modifBitmap != null) {
			modifBitmap.recycle();
			modifBitmap = null;
		}
	}

	/**
	 * picturePath is the file decoded when the camera returns. files and name locate the camera
	 * output, and because name is fixed every shot uses the same file.
	 */
	String picturePath;
	FileIO files;
	String name = ".savecamera.jpg";

	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	private File getTempFile() {
		File f = null;
		if (isSDCARDMounted()) {
			String putanja = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + getPackageName()
					+ File.separator;
			File folderi = new File(putanja);
			if (!folderi.exists()) {
				folderi.mkdirs();
			}
			f = new File(putanja, "Background.jpg");
			try {
				f.createNewFile();
			} catch (IOException e) {

			}
		}
		return f;
	}

	private boolean isSDCARDMounted() {

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns whether a package with this name is installed, since getApplicationInfo throws
	 * NameNotFoundException when it is not. The two checks below work the same way with their own
	 * package names.
	 */
	boolean facebookInstalledOrNot(Context context) {
		boolean app_installed = false;
		try {
			context.getPackageManager()
					.getApplicationInfo("com.facebook.katana", 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	boolean IsTwitterInstalled(Context context) {
		boolean app_installed = false;
		try {
			context.getPackageManager()
					.getApplicationInfo("com.twitter.android", 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	boolean instagramInstalledOrNot(Context context) {
		boolean app_installed = false;
		try {
			context.getPackageManager()
					.getApplicationInfo("com.instagram.android", 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Builds a chooser limited to JPEG share targets whose lowercased package or activity name
	 * contains nameApp, for example "insta". Each match is bound to its package and carries the
	 * file Uri and the text. The first match becomes the chooser's main intent and the others go
	 * in EXTRA_INITIAL_INTENTS. The chooser starts under request code 100, and nothing starts when
	 * no app handles image/jpeg.
	 */
	public void shareVia(String nameApp, File imagePath, String text) {

		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new android.content.Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		List<ResolveInfo> resInfo = getPackageManager()
				.queryIntentActivities(share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new android.content.Intent(
						android.content.Intent.ACTION_SEND);
				targetedShare.setType("image/jpeg");
				if (info.activityInfo.packageName.toLowerCase().contains(
						nameApp)
						|| info.activityInfo.name.toLowerCase().contains(
								nameApp)) {
					targetedShare.putExtra(Intent.EXTRA_TEXT, text);
					targetedShare.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(imagePath));
					targetedShare.setPackage(info.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);
				}
			}

			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "Select app to share");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			startActivityForResult(chooserIntent, 100);
		}
	}

	boolean isSave = false;

	/**
	 * WAMS.onBack runs first in every case. While a tool list is open, Back closes it just as
	 * closeI does. With the buttons showing, Back leaves at once after a save or wallpaper, and
	 * asks for confirmation otherwise.
	 */
	@Override
	public void onBackPressed() {
		WAMS.getInstance().onBack();
		if (buttonsMode) {
			if (isSave) {
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.exitDialog))
						.setCancelable(false)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.dismiss();
										finish();
									}
								})
						.setNegativeButton(R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {
			buttonsMode = true;
			hideBgsAndShowAllButtons();
			horizontalScrollView1.post(new Runnable() {
				@Override
				public void run() {
					horizontalScrollView1.scrollTo(scrolToX, 0);
				}
			});
			WAMS.getInstance().showInterstitial(EditorActivity.this,
					getString(R.string.Click), EditorActivity.this);
		}

	}

	/**
	 * Once the ad library is ready, adds the banner for the Banner ID to adView; a null banner or
	 * a missing adView adds nothing.
	 */
	@Override
	public void onWAMSReady(boolean haveAds) {
		View banner = WAMS.getInstance().addBanner(this,
				getString(R.string.Banner));
		if (banner != null && adView != null) {
			adView.addView(banner);
		}
	}

	/**
	 * Late banner delivery: only the ID that matches the Banner string resource is added.
	 */
	@Override
	public void onWAMSBannerReady(String actionID) {
		if (actionID.equalsIgnoreCase(getString(R.string.Banner))) {
			View banner = WAMS.getInstance().addBanner(this, actionID);
			if (banner != null && adView != null) {
				adView.addView(banner);
			}
		}
	}

	/**
	 * Returns the screen to button mode: save and share are shown, the tool list is hidden, and
	 * after the next layout the list scrolls back to its start so a reopened list begins at its
	 * first item.
	 */
	public void hideBgsAndShowAllButtons() {
		saveI.setVisibility(View.VISIBLE);
		shareI.setVisibility(View.VISIBLE);
		bgsContainerR.setVisibility(View.GONE);
		bgsListview.post(new Runnable() {
			@Override
			public void run() {
				bgsListview.scrollTo(0);
			}
		});
	}
}
