/*
 * Shows one goods entry from a BN_ActGift: bind loads the image, sets the name, the sale price
 * prefixed with ¥, the stock line and the spec, and shows or hides stock and spec by the item's
 * type.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeactivity.BN_ActGift;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_act_good_detail)
public class IV_ActDetailRepdGood extends LinearLayout {
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_good_title, tv_price, tv_stock, tv_spec, tv_pre;

    public IV_ActDetailRepdGood(Context context) {
        super(context);
    }

    public void bind(BN_ActGift data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        tv_good_title.setText(data.getName());
        tv_price.setText("¥" + data.getSalePrice());
        tv_stock.setText("库存:" + data.getStock());
        tv_spec.setText(data.getSpec());
        tv_pre.setVisibility(View.VISIBLE);

        // type 1 hides stock and spec
        if (data.getType() == 1){
            // INVISIBLE keeps the space of both fields, so the other texts in the row keep their
            // positions.
            tv_stock.setVisibility(View.INVISIBLE);
            tv_spec.setVisibility(View.INVISIBLE);
        }else {
            // Any type other than 1 sets both back to VISIBLE, so a view bound first to a type 1
            // item and then to another shows them again.
            tv_stock.setVisibility(View.VISIBLE);
            tv_spec.setVisibility(View.VISIBLE);
        }
    }
}
