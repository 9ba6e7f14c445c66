/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * puts the image into its view as it is, without animation.
 */
package me.xiaopan.sketch.display;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DefaultImageDisplayer implements ImageDisplayer {
    @Override
    public void display(ImageView imageView, Drawable drawable) {
        imageView.clearAnimation();
        imageView.setImageDrawable(drawable);
    }
}
