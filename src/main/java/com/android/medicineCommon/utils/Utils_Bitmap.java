package com.android.medicineCommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.application.MApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures: loading at a fitting size, scaling, turning upright, and the smaller copies that are
 * uploaded (kept under the name of the original in the cache's "cut" folder, see getPathCut).
 */
public class Utils_Bitmap {

	/** The widest a picture is shown: the screen's width. */
	public static int getViewMaxWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Where the smaller copy of a picture of this file name is kept. */
	public static String getPathCut(String imgName) {
		File dir = new File(MApplication.getContext().getCacheDir(), "cut");
		dir.mkdirs();
		return new File(dir, imgName).getAbsolutePath();
	}

	/**
	 * Writes a copy of the picture at path, upright and at most maxWidth wide, as JPEG to
	 * getPathCut of its file name.
	 */
	public static void compressImage(Context context, String path, int maxWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, with no pixels in memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// reqHeight 0 means only the width counts.
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, 0);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// An unreadable or non-picture file writes nothing.
		if (bitmap == null) {
			return;
		}
		int degree = getPictureDegree(path);
		if (degree != 0) {
			Matrix m = new Matrix();
			m.postRotate(degree);
			// Turned before scaling, so maxWidth applies to the upright width.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		}
		// A maxWidth of 0 or less keeps the width.
		if (bitmap.getWidth() > maxWidth && maxWidth > 0) {
			bitmap = zoomBitmap(bitmap, maxWidth);
		}
		// Only the file name is kept, so same-named pictures from different folders share one
		// copy, and a .png name still holds JPEG.
		String name = path.substring(path.lastIndexOf('/') + 1);
		save(bitmap, new File(getPathCut(name)), Bitmap.CompressFormat.JPEG, 80);
	}

	/** Shows the bitmap in the view at the given width, with the height it needs. */
	public static void setScale(Bitmap bitmap, ImageView view, int width) {
		if (bitmap == null || bitmap.getWidth() == 0) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.width = width;
			// e.g. a 300x200 bitmap shown 600 wide gets height 400.
			lp.height = width * bitmap.getHeight() / bitmap.getWidth();
			view.setLayoutParams(lp);
		}
		view.setImageBitmap(bitmap);
	}

	/** A picture of the resources, loaded no larger than it needs to be for the size asked. */
	public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int size = 1;
		// The largest power of two that keeps the picture at least the asked size: 4000 wide for
		// 1000 gives 4 (1000), not 8 (500). reqWidth 0 or less gives 1.
		while (reqWidth > 0 && width / (size * 2) >= reqWidth && (reqHeight <= 0 || height / (size * 2) >= reqHeight)) {
			size *= 2;
		}
		return size;
	}

	/** The bitmap scaled to the width, keeping its proportions. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		if (bitmap == null || bitmap.getWidth() == 0 || width <= 0) {
			return bitmap;
		}
		// At least 1 px, so very flat pictures don't give height 0, which createScaledBitmap
		// rejects.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** The bitmap scaled to the height, keeping its proportions. */
	public static Bitmap zoomBitmapByHeight(Bitmap bitmap, int height) {
		if (bitmap == null || bitmap.getHeight() == 0 || height <= 0) {
			return bitmap;
		}
		int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** The drawable drawn into a bitmap (null for none). */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			// The drawable's own bitmap, not a copy, so recycling it spoils the drawable.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a size (intrinsic -1, e.g. colours) become 1 by 1.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** How far the photo at path is turned (0, 90, 180 or 270), from its EXIF data. */
	public static int getPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file counts as upright.
			return 0;
		}
	}

	/** Saves the bitmap as PNG in the pictures folder; returns its path, or null when it can't. */
	public static String saveImageToPhoto(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return null;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(MApplication.getContext().getFilesDir(), "pictures");
		}
		File file = new File(dir, name);
		return save(bitmap, file, Bitmap.CompressFormat.PNG, 100) ? file.getAbsolutePath() : null;
	}

	private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// false when the bitmap can't be written in this format; the stream is closed
				// either way.
				return bitmap.compress(format, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Also when the file can't be opened, e.g. the folder could not be made.
			return false;
		}
	}
}
