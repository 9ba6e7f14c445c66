/*
 * Supplies a guide overlay component. It inflates layer_guide_up and reports ANCHOR_TOP and
 * FIT_START, with an x offset of -100 and a y offset of 10.
 */
package com.android.medicine.activity.home.promotion;

import android.view.LayoutInflater;
import android.view.View;

import com.android.medicine.widget.guideview.Component;
import com.qw.qzforsaler.R;

public class SimpleComponent implements Component {

  @Override public View getView(LayoutInflater inflater) {
    // With a null root, the inflated view has no parent, and the layout params of its root element
    // are not applied.
    return inflater.inflate(R.layout.layer_guide_up, null);
  }

  @Override public int getAnchor() {
    return ANCHOR_TOP;
  }

  @Override public int getFitPosition() {
    return FIT_START;
  }

  @Override public int getXOffset() {
    return -100;
  }

  @Override public int getYOffset() {
    return 10;
  }
}
