package com.android.img;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Takes a photo with the device's camera for the screen that opened it (see FG_PhotoBase): the
 * camera writes it into the program's photo folder; it is cropped when asked and its path given
 * back.
 */
public class FG_TakePhoto extends FG_PhotoBase {

	@Override
	protected Intent sourceIntent(Context context) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the picture straight into photoFile through this URI.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(context, photoFile));
		// These flags let the camera app write through that URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return intent;
	}

	@Override
	protected String pictureOf(Intent data) {
		// The picture is only in photoFile; a missing or empty file means nothing was taken.
		return photoFile != null && photoFile.length() > 0 ? photoFile.getAbsolutePath() : null;
	}
}
