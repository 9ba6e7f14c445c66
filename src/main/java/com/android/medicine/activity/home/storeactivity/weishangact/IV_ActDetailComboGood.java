/*
 * Fills one product row of an activity's combo detail with the item's image, name, price times
 * quantity, stock and spec, plus a fixed label before the price.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeactivity.BN_ActDetailCombo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 活动详情套餐商品item
 */
@EViewGroup(R.layout.item_act_good_detail)
public class IV_ActDetailComboGood extends LinearLayout {
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_good_title;
    @ViewById
    TextView tv_pre;
    @ViewById
    TextView tv_price;
    @ViewById
    TextView tv_stock;
    @ViewById
    TextView tv_spec;

    public IV_ActDetailComboGood(Context context) {
        super(context);
    }

    /**
     * Must be called after the annotated views are injected; for example, price 12.5 and quantity
     * 2 display as "¥12.5*2".
     */
    public void bind(BN_ActDetailCombo bn, DisplayOptions options){
        ImageLoader.getInstance().displayImage(bn.getImgUrl(),iv_img, options, SketchImageView.ImageShape.RECT);
        tv_good_title.setText(bn.getName());
        tv_price.setText("¥" + bn.getPrice() + "*" + bn.getQuantity());
        tv_stock.setText("库存:" + bn.getStock());
        tv_spec.setText(bn.getSpec());
        // tv_pre is made visible on every bind, so its label always shows next to the price.
        tv_pre.setVisibility(View.VISIBLE);
        tv_pre.setText(getResources().getString(R.string.good_price));
    }
}
