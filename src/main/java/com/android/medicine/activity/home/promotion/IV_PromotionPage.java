/*
 * Renders one promotion page row from a BN_PromtionPage: the title, an activity date formatted
 * through the act_date string resource, an icon chosen by type, and a rectangular product image.
 * bind copies the values straight into the injected views.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.promotion.BN_PromtionPage;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_page)
public class IV_PromotionPage extends LinearLayout {

    @ViewById
    TextView tv_promotion_title;

    @ViewById
    TextView tv_date;

    @ViewById
    ImageView iv_icon;

    @ViewById
    SketchImageView iv_good;

    public IV_PromotionPage(Context context) {
        super(context);
    }

    public void bind(BN_PromtionPage bn) {
        tv_promotion_title.setText(bn.getTitle());
        tv_date.setText(getResources().getString(R.string.act_date, bn.getActDt()));
        // Type 1 gets icon_list_one. Every other type value, including 0 or an unknown code, gets
        // icon_list_two.
        if (bn.getType() == 1) {
            iv_icon.setImageResource(R.drawable.icon_list_one);
        } else {
            iv_icon.setImageResource(R.drawable.icon_list_two);
        }

        showPicture(bn.getProImgUrl(), iv_good);
    }

    private void showPicture(String url, SketchImageView iv) {
        // The image view is made visible again on each bind before the URL is loaded.
        iv.setVisibility(View.VISIBLE);
        iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
        iv.setImageShape(SketchImageView.ImageShape.RECT);
        iv.displayImage(url);

    }

}
