/*
 * Sizes ImageViews to a picture's shape and shrinks picture files on disk. setImgSize and
 * setIconLayoutParams each work out a width and height in pixels and hand them to setSize, which
 * edits the view's existing layout params or makes new ones before setting them back.
 * compressImage first reads only the file's bounds, picks a power-of-two sample size from them,
 * then decodes and writes the result as JPEG.
 */
package com.android.imgUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：显示尺寸与压缩
 */
public class Utils_Image {

	/** 聊天缩略图的最大边长(dp) */
	private static final int ICON_MAX_DP = 120;
	/** 压缩后图片的最大边长(px) */
	private static final int COMPRESS_MAX_SIDE = 1280;
	/**
	 * JPEG quality on the 0 to 100 scale taken by Bitmap.compress.
	 */
	private static final int COMPRESS_QUALITY = 80;

	/**
	 * 按图片宽高比设置ImageView的大小：宽为图片宽的scale倍，不超过maxWidth
	 */
	public static void setImgSize(ImageView iv, int maxWidth, int imgWidth, int imgHeight, int scale) {
		int width = imgWidth * scale;
		if (maxWidth > 0 && width > maxWidth) {
			width = maxWidth;
		}
		// Height keeps the picture's ratio: imgWidth 100, imgHeight 50, scale 2, maxWidth 150
		// gives width 200, capped to 150, and height 150*50/100 = 75; a zero imgWidth gives height
		// 0 instead of a division by zero.
		int height = imgWidth == 0 ? 0 : width * imgHeight / imgWidth;
		setSize(iv, width, height);
	}

	/**
	 * 聊天图片缩略图：按宽高比缩放到最大边长ICON_MAX_DP以内
	 */
	public static void setIconLayoutParams(Bitmap bitmap, ImageView iv, float dpiVal) {
		if (bitmap == null) {
			return;
		}
		// The dp limit becomes pixels: dpiVal 2 gives 240 px, and a zero or negative dpiVal counts
		// as 1.
		int max = (int) (ICON_MAX_DP * (dpiVal > 0 ? dpiVal : 1));
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The longer side is cut to max and the other scaled with it: 480x320 with max 240 becomes
		// 240x160; a square picture takes this first branch.
		if (w >= h && w > max) {
			h = h * max / w;
			w = max;
		} else if (h > w && h > max) {
			w = w * max / h;
			h = max;
		}
		setSize(iv, w, h);
	}

	/**
	 * 压缩图片：缩到最大边长COMPRESS_MAX_SIDE以内，以JPEG保存到pathTo
	 */
	public static void compressImage(String pathFrom, String pathTo) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathFrom, options);
		int sample = 1;
		// Sample doubles until the longer side fits: 4000 px gives 4000, 2000, then 1000, so
		// sample is 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(pathFrom, options);
		// An undecodable file leaves pathTo unwritten.
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(pathTo);
			bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			bitmap.recycle();
		}
	}

	private static void setSize(ImageView iv, int width, int height) {
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		} else {
			params.width = width;
			params.height = height;
		}
		iv.setLayoutParams(params);
	}
}
