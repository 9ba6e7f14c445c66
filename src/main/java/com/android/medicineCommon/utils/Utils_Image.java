package com.android.medicineCommon.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * Pictures of the chat and the uploads.
 */
public class Utils_Image {

	/** Writes a smaller copy (at most 720 px wide) of the picture at path to pathCut. */
	public static void compressImage(String path, String pathCut) {
		android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, o);
		int sample = 1;
		while (o.outWidth / (sample * 2) >= 720) {
			sample *= 2;
		}
		o.inJustDecodeBounds = false;
		o.inSampleSize = sample;
		Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, o);
		if (bitmap == null) {
			return;
		}
		bitmap = Utils_Bitmap.zoomBitmap(bitmap, Math.min(720, bitmap.getWidth()));
		File out = new File(pathCut);
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		try {
			java.io.FileOutputStream fos = new java.io.FileOutputStream(out);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} finally {
				fos.close();
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** Sizes the view to the picture at the density (a chat picture: its own size in dp, at most 120 dp). */
	public static void setIconLayoutParams(Bitmap bitmap, ImageView view, float density) {
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		float max = 120 * density;
		float scale = Math.min(density, max / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = (int) (bitmap.getWidth() * scale);
			lp.height = (int) (bitmap.getHeight() * scale);
			view.setLayoutParams(lp);
		}
	}
}
