/*
 * Guide overlay piece that inflates layer_guide_below and anchors it to the bottom of the
 * highlighted target, aligned to the end. It is offset by -130 in x and 10 in y. getView keeps the
 * inflated view so callers can find its children after the guide appears.
 */
package com.android.medicine.activity.home.promotion;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.widget.guideview.Component;
import com.qw.qzforsaler.R;

/**
 * 引导页下面提示
 */
public class BelowComponent implements Component {
    public BelowComponent() {
    }

    /**
     * Stays null until getView has run; FG_Promotion reads it right after showing the guide.
     */
    private   View contentView;

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_below, null);
        contentView=ll;
        return ll;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getXOffset() {
        return -130;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
