/*
 * Describes one piece placed by the guide view: which side of the target it anchors to, how it
 * aligns along that side, its pixel offsets, and the view it inflates.
 */
package com.android.medicine.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;

    /**
     * Fit values are distinct from the anchor values 1 to 5.
     */
    public static final int FIT_START = 16;
    public static final int FIT_END = 48;
    public static final int FIT_CENTER = 32;

    public static final int ROUNDRECT = 0;
    public static final int CIRCLE = 1;
    public static final int OVAL = 2;

    public int getAnchor();

    public int getFitPosition();

    public int getXOffset();

    public int getYOffset();

    public View getView(LayoutInflater inflater);
}
