/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * an image from the app's resources (shown while loading, on failure...), processed like the
 * loaded ones when a processor is set.
 */
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import me.xiaopan.sketch.process.ImageProcessor;

public class ImageHolder {
    private final int resId;
    private ImageProcessor imageProcessor;
    private Resize resize;
    private boolean forceUseResize;

    public ImageHolder(int resId) {
        this.resId = resId;
    }

    public ImageHolder setImageProcessor(ImageProcessor imageProcessor) {
        this.imageProcessor = imageProcessor;
        return this;
    }

    public ImageHolder setResize(Resize resize) {
        this.resize = resize;
        return this;
    }

    public ImageHolder setForceUseResize(boolean forceUseResize) {
        this.forceUseResize = forceUseResize;
        return this;
    }

    public int getResId() {
        return resId;
    }

    /** The image, processed when a processor is set; null when the resource is not an image. */
    public Drawable getDrawable(Context context) {
        if (resId == 0) {
            return null;
        }
        if (imageProcessor != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), imageProcessor.process(bitmap, resize, forceUseResize));
            }
        }
        try {
            return context.getResources().getDrawable(resId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
