/*
 * Shows one flash-sale goods entry from a BN_ActRushDetailGood: bind loads the image as a
 * rectangle and fills the title, the rush price, the retail price and the spec, each price with
 * its own label and ¥ sign.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeactivity.BN_ActRushDetailGood;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 抢购商品详情
 */
@EViewGroup(R.layout.item_act_rush_good_detail)
public class IV_ActRushDetailGood extends LinearLayout {
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_good_title, tv_price, tv_oldprice, tv_spec;

    public IV_ActRushDetailGood(Context context) {
        super(context);
    }

    public void bind(BN_ActRushDetailGood data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        tv_good_title.setText(data.getViewName());
        // Both prices are concatenated as returned, e.g. rush price 9.9 and price 15 give 抢购价:¥9.9
        // and 零售价:¥15.
        tv_price.setText("抢购价:¥" + data.getRushPrice());
        tv_oldprice.setText("零售价:¥" + data.getPrice());
        tv_spec.setText(data.getSpec());
    }
}
