/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * the size (and scale type) an image is cut to before it is shown.
 */
package me.xiaopan.sketch;

import android.widget.ImageView;

public class Resize {
    private final int width;
    private final int height;
    private final ImageView.ScaleType scaleType;

    public Resize(int width, int height, ImageView.ScaleType scaleType) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    public Resize(int width, int height) {
        this(width, height, ImageView.ScaleType.CENTER_CROP);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
