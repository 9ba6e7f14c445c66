/*
 * Displays one activity goods entry from a BN_ActDetailGood: bind loads the image as a rectangle
 * with the given options and fills the title, a fixed price label, the price, the stock and the
 * spec.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeactivity.BN_ActDetailGood;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_act_good_detail)
public class IV_ActDetailGood extends LinearLayout {
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_good_title, tv_price, tv_stock, tv_spec, tv_pre;

    public IV_ActDetailGood(Context context) {
        super(context);
    }

    /**
     * Needs the child views already looked up, so call it on an instance made by
     * IV_ActDetailGood_.build.
     */
    public void bind(BN_ActDetailGood data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        tv_good_title.setText(data.getViewName());
        tv_pre.setVisibility(View.VISIBLE);
        tv_pre.setText(getResources().getString(R.string.good_price));
        // Plain concatenation: a price of 12.5 shows as ¥12.5, with no number formatting applied.
        tv_price.setText("¥" + data.getPrice());
        tv_stock.setText("库存:" + data.getStock());
        tv_spec.setText(data.getSpec());
    }
}
