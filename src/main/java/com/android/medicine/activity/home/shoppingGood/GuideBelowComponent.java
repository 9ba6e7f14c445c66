/*
 * Supplies the content view and placement values for one part of a guide overlay: the
 * guide_below_goods layout, placed with ANCHOR_BOTTOM and FIT_END plus fixed offsets.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.widget.guideview.Component;
import com.qw.qzforsaler.R;

/**
 *  新手引导的下部介绍
 */
public class GuideBelowComponent implements Component {
    /**
     * Last view built by getView, or whatever setContentView stored; null until one of them runs,
     * and each getView call replaces it with a fresh inflation.
     */
    private View contentView;

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.guide_below_goods, null);
        contentView = ll;
        return contentView;
    }

    /**
     * The values below are read by the guide view component. Their meaning is set by that
     * Component interface.
     */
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
        return 60;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
