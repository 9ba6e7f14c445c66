/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * puts a ready image into its view.
 */
package me.xiaopan.sketch.display;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageDisplayer {
    void display(ImageView imageView, Drawable drawable);
}
