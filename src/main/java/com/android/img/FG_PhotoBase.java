package com.android.img;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.uiUtils.FG_Base;

import java.io.File;

/**
 * The screens that get a picture for their caller (FG_PickPhoto, FG_TakePhoto): each starts its
 * source (the album, the camera) when it opens, crops the picture when the arguments say
 * "cropper" (square when "isXEQY"), and gives the file's path back to the screen that opened it:
 * under "cropperPath" when cropping was asked for, else under resultKey() ("photoPath"). A picture
 * not given (the source or the crop cancelled) closes the screen with RESULT_CANCELED.
 */
public abstract class FG_PhotoBase extends FG_Base {

	public static final String CROPPER = "cropper";
	public static final String IS_XEQY = "isXEQY";
	public static final String CROPPER_PATH = "cropperPath";
	public static final String PHOTO_PATH = "photoPath";

	/** The folder (AppFileManager) of the pictures taken, picked and cropped. */
	public static final String PHOTO_DIR = "photo";
	/**
	 * Must match the program's FileProvider authority. getUriForFile throws
	 * IllegalArgumentException for an unknown authority or for a file outside its configured
	 * paths.
	 */
	static final String FILE_PROVIDER = "com.qw.qzforsaler.fileProvider";

	protected static final int REQUEST_SOURCE = 100;
	protected static final int REQUEST_CROP = 101;

	/**
	 * These keys keep the progress and the files across recreation of the screen.
	 */
	private static final String STATE_STARTED = "photo_started";
	private static final String STATE_FILE = "photo_file";
	private static final String STATE_CROP_FILE = "photo_crop_file";

	protected boolean cropper;
	protected boolean isXEQY;
	/** The file the source writes the picture to (the camera), or the picked picture's copy. */
	protected File photoFile;
	private File cropFile;
	/**
	 * Set once the source has been started, and saved with the state, so the source is not started
	 * again after recreation.
	 */
	private boolean started;

	/** The intent of the picture's source; the picture goes to photoFile where the source writes it. */
	protected abstract Intent sourceIntent(Context context);

	/** The path of the picture that the source gave back, or null when it gave none. */
	protected abstract String pictureOf(Intent data);

	/** The result extra of an uncropped picture. */
	protected String resultKey() {
		return PHOTO_PATH;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			cropper = args.getBoolean(CROPPER, false);
			isXEQY = args.getBoolean(IS_XEQY, false);
		}
		// Restores the files, so a result that arrives after recreation still finds photoFile and
		// cropFile.
		if (savedInstanceState != null) {
			started = savedInstanceState.getBoolean(STATE_STARTED);
			String f = savedInstanceState.getString(STATE_FILE);
			photoFile = f == null ? null : new File(f);
			f = savedInstanceState.getString(STATE_CROP_FILE);
			cropFile = f == null ? null : new File(f);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs again when the source returns. started keeps the source from opening a
		// second time.
		if (!started) {
			started = true;
			// A new name for each start. The file is not created here; the source writes it.
			photoFile = newFile("IMG_");
			try {
				startActivityForResult(sourceIntent(getActivity()), REQUEST_SOURCE);
			} catch (RuntimeException e) {
				DebugLog.w("Photo", "no picture source: " + e);
				cancel();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_STARTED, started);
		if (photoFile != null) {
			outState.putString(STATE_FILE, photoFile.getAbsolutePath());
		}
		if (cropFile != null) {
			outState.putString(STATE_CROP_FILE, cropFile.getAbsolutePath());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK, from either request, cancels.
		if (resultCode != Activity.RESULT_OK) {
			cancel();
			return;
		}
		if (requestCode == REQUEST_SOURCE) {
			String path = pictureOf(data);
			if (path == null) {
				cancel();
			} else if (cropper) {
				crop(new File(path));
			} else {
				finishWith(resultKey(), path);
			}
		} else if (requestCode == REQUEST_CROP) {
			// A missing or empty crop file counts as no picture, even with RESULT_OK.
			if (cropFile != null && cropFile.length() > 0) {
				finishWith(CROPPER_PATH, cropFile.getAbsolutePath());
			} else {
				cancel();
			}
		}
	}

	/**
	 * Crops the picture with the device's cropping screen; where the device has none, the picture is
	 * given back as it is.
	 */
	private void crop(File picture) {
		Context context = getActivity();
		// A new name for each crop; the cropper writes the file.
		cropFile = newFile("CROP_");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uriOf(context, picture), "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect only when isXEQY is set; otherwise the crop is free.
		if (isXEQY) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		intent.putExtra("scale", true);
		// With return-data false, the cropper writes to EXTRA_OUTPUT instead of returning a bitmap
		// in the intent.
		intent.putExtra("return-data", false);
		Uri output = uriOf(context, cropFile);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", "JPEG");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		ComponentName cropper = intent.resolveActivity(context.getPackageManager());
		// With no crop screen, the uncropped picture is returned under CROPPER_PATH, where the
		// caller looks for a cropped one.
		if (cropper == null) {
			finishWith(CROPPER_PATH, picture.getAbsolutePath());
			return;
		}
		// The intent's flags cover only its data uri, and the output uri is in an extra. So each
		// app that can crop is granted read and write on the output explicitly.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY)) {
			context.grantUriPermission(info.activityInfo.packageName, output,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		startActivityForResult(intent, REQUEST_CROP);
	}

	protected File newFile(String prefix) {
		// For example, "IMG_" gives IMG_<current milliseconds>.jpg in the "photo" folder. The file
		// itself is not created.
		return AppFileManager.getInstance(getActivity()).createFile(PHOTO_DIR,
				prefix + System.currentTimeMillis() + ".jpg");
	}

	protected static Uri uriOf(Context context, File file) {
		return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
	}

	/** Gives the path back to the screen that opened this one, and closes. */
	protected void finishWith(String key, String path) {
		Intent result = new Intent();
		result.putExtra(key, path);
		// The result is set on the activity, because the activity is what the caller opened.
		getActivity().setResult(Activity.RESULT_OK, result);
		finishActivity();
	}

	protected void cancel() {
		// Only the status is set; no path is given back.
		getActivity().setResult(Activity.RESULT_CANCELED);
		finishActivity();
	}
}
