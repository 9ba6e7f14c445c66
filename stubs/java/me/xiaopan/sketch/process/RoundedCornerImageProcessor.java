/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * cuts an image to the resize (centre crop, when one is given and forced) and rounds its corners.
 */
package me.xiaopan.sketch.process;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import me.xiaopan.sketch.Resize;

/**
 * Draws the image into a new ARGB bitmap, sized to the resize only when forced with both sides
 * positive, scaled to cover and centred, as a rectangle with rounded corners.
 */
public class RoundedCornerImageProcessor implements ImageProcessor {

    private final int radius;

    public RoundedCornerImageProcessor(int cornerRadius) {
        this.radius = cornerRadius;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public Bitmap process(Bitmap bitmap, Resize resize, boolean forceUseResize) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (resize != null && forceUseResize && resize.getWidth() > 0 && resize.getHeight() > 0) {
            w = resize.getWidth();
            h = resize.getHeight();
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }
}
