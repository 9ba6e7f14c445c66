/*
 * Scales each loaded bitmap uniformly so its shorter side matches 80dp in pixels, then sets the
 * scaled copy on the target; the load source is ignored.
 */
package com.nostra13.universalimageloader.core.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays the bitmap scaled so that its shorter side is 80dp.
 */
public final class ReSizeBitmapDisplayer implements BitmapDisplayer {
   
	public ReSizeBitmapDisplayer() {
    }

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

        int width=bitmap.getWidth();
		int height=bitmap.getHeight();
		//短边缩放到80dp
		int targetSize = (int) (80.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        float scaleRetio = 1.0f;
		// Example at density 2.0: the target is 160px, a 400x200 bitmap takes this branch with
		// scale 0.8, and the result is 320x160. A square uses its width, and a smaller bitmap is
		// enlarged.
		if(width>height){
			scaleRetio = targetSize*1.0f/height;
		}else{
			scaleRetio = targetSize*1.0f/width;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleRetio, scaleRetio);
		Bitmap mBitmap =Bitmap.createBitmap(bitmap, 0, 0, width,height, matrix, true);
		imageAware.setImageBitmap(mBitmap);
	}
}
