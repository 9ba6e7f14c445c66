package com.android.medicineCommon.photochooser;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.android.devFileUtils.AppFileManager;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures a screen has chosen: those picked in PhotoChooseActivity (at most maxSelectSize) or
 * the photo taken with takePhotoViaCP, which the camera writes through the file provider ("CP") and
 * getPhotoViaCP reads back when the camera returns (request code REQUEST_TAKE_PHOTO).
 */
public class PhotoChooseMgr {

	public static final int REQUEST_TAKE_PHOTO = 257;
	/**
	 * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
	 */
	static final String FILE_PROVIDER = "com.qw.qzforsaler.fileProvider";

	/**
	 * The one instance. photoFile lives only in memory, so it is lost if the process dies while
	 * the camera is open.
	 */
	private static PhotoChooseMgr instance;

	private final Context context;
	private final List<ImageItem> selected = new ArrayList<ImageItem>();
	/**
	 * Defaults to one picture.
	 */
	private int maxSelectSize = 1;
	private File photoFile;

	private PhotoChooseMgr(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PhotoChooseMgr getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoChooseMgr(context);
		}
		return instance;
	}

	public void setMaxSelectSize(int maxSelectSize) {
		this.maxSelectSize = maxSelectSize;
	}

	public int getMaxSelectSize() {
		return maxSelectSize;
	}

	public void clearSelect() {
		selected.clear();
	}

	public void addSelect(ImageItem item) {
		if (item != null) {
			selected.add(item);
		}
	}

	public List<ImageItem> getSeletectList() {
		// A copy, so callers cannot change the selection through it.
		return new ArrayList<ImageItem>(selected);
	}

	/** Opens the camera for the fragment; the photo is read with getPhotoViaCP when it returns. */
	public void takePhotoViaCP(Fragment fragment) {
		// A new file for each shot, named by the current time in milliseconds.
		photoFile = AppFileManager.getInstance(context).createFile("photo",
				"IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, FILE_PROVIDER, photoFile));
		// Lets the camera app write through the content uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	/** The photo that the camera wrote for takePhotoViaCP, or null when it wrote none. */
	public ImageItem getPhotoViaCP(Context context, Intent data) {
		// Returns null when no shot was started, or when the camera wrote no file or an empty one
		// (e.g. cancelled). data is not read.
		if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
			return null;
		}
		ImageItem item = new ImageItem(photoFile.getAbsolutePath(), photoFile.getName());
		// Single use: a second call returns null.
		photoFile = null;
		return item;
	}
}
