/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * changes a decoded image before it is shown.
 */
package me.xiaopan.sketch.process;

import android.graphics.Bitmap;

import me.xiaopan.sketch.Resize;

public interface ImageProcessor {
    /** Returns the changed image (a new bitmap, or the one given when nothing changes). */
    Bitmap process(Bitmap bitmap, Resize resize, boolean forceUseResize);
}
