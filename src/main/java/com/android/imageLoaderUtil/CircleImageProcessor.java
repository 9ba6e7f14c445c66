/*
 * Draws the bitmap through a shader as a circle that fills a new square bitmap, scaled so that its
 * shorter side fits the square and centred so that the middle of the picture shows.
 */
package com.android.imageLoaderUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import me.xiaopan.sketch.Resize;
import me.xiaopan.sketch.process.ImageProcessor;

/**
 * Cuts an image to the largest circle in its centre (for avatars).
 */
public class CircleImageProcessor implements ImageProcessor {

	@Override
	public Bitmap process(Bitmap bitmap, Resize resize, boolean forceUseResize) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// With forceUseResize and a positive resize, the diameter is the smaller side of the
		// resize instead of the bitmap's shorter side.
		if (resize != null && forceUseResize && resize.getWidth() > 0 && resize.getHeight() > 0) {
			size = Math.min(resize.getWidth(), resize.getHeight());
		}
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		float scale = size / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		// For a 200x100 bitmap the size is 100 and the scale 1; x moves by (100-200)/2 = -50, so
		// the centre 100x100 shows.
		m.postTranslate((size - bitmap.getWidth() * scale) / 2f, (size - bitmap.getHeight() * scale) / 2f);
		shader.setLocalMatrix(m);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return out;
	}
}
