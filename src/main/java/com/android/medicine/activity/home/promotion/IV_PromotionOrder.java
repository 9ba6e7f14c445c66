/*
 * Renders one promotion order row: customer nickname, final amount, creation time, a status text
 * and up to four product thumbnails. bind fills the text fields and then hands the image URL list
 * to showImages. showImages hides all four thumbnail slots and then shows one slot per URL, in
 * list order.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.promotion.BN_PromotionOrder;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_order)
public class IV_PromotionOrder extends LinearLayout {

    @ViewById
    SketchImageView iv_picture1;

    @ViewById
    SketchImageView iv_picture2;

    @ViewById
    SketchImageView iv_picture3;

    @ViewById
    SketchImageView iv_picture4;

    @ViewById
    TextView tv_order_customer;

    @ViewById
    TextView tv_count_price;

    @ViewById
    TextView tv_order_time;

    @ViewById
    TextView tv_status;

    public IV_PromotionOrder(Context context) {
        super(context);
    }

    public void bind(BN_PromotionOrder data) {
        tv_order_customer.setText(data.getNickname());
        tv_count_price.setText(data.getAmountFanal());
        tv_order_time.setText("下单时间：" + data.getCreateDate());
        // The status code is turned into display text by OrderEnum rather than shown raw.
        tv_status.setText(OrderEnum.getDescByOrderStatus(data.getStatus()));

        showImages(data.getImgProSet());
    }

    private void showImages(List<String> images) {
        // Every slot is hidden first. If the view is bound again, thumbnails left over from an
        // earlier order with more images therefore do not stay visible.
        iv_picture1.setVisibility(GONE);
        iv_picture2.setVisibility(GONE);
        iv_picture3.setVisibility(GONE);
        iv_picture4.setVisibility(GONE);
        // Slots fill from the front. A list of six URLs takes the default branch and shows only
        // the first four, and an empty list leaves all four slots hidden.
        switch (images.size()) {
            case 0:
                break;
            case 1:
                showPicture(images.get(0), iv_picture1);
                break;
            case 2:
                showPicture(images.get(0), iv_picture1);
                showPicture(images.get(1), iv_picture2);
                break;
            case 3:
                showPicture(images.get(0), iv_picture1);
                showPicture(images.get(1), iv_picture2);
                showPicture(images.get(2), iv_picture3);
                break;
            default:
                showPicture(images.get(0), iv_picture1);
                showPicture(images.get(1), iv_picture2);
                showPicture(images.get(2), iv_picture3);
                showPicture(images.get(3), iv_picture4);
                break;
        }
    }

    /**
     * Thumbnails are drawn as plain rectangles with NORMAL_GOOD options, unlike the circular
     * customer avatars.
     */
    private void showPicture(String url, SketchImageView iv) {
        iv.setVisibility(View.VISIBLE);
        iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
        iv.setImageShape(SketchImageView.ImageShape.RECT);
        iv.displayImage(url);

    }

}
