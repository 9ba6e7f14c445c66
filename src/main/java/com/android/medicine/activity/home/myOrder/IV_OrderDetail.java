/*
 * Renders one order line item and sends taps to either a gift page or a product detail page. It
 * has two layouts: a gift-package layout and a regular product layout. IV_OrderDetail_ inflates
 * the layout and fills the annotated view fields, so bind must only run on an instance obtained
 * from IV_OrderDetail_.build. The goodType given at construction decides how price, quantity,
 * separator and tag label appear. bind reads goodType on every call.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.bean.myorder.BN_OrderDetailListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_OrderDetail extends LinearLayout {

    private Context context;

    /**
     * bind distinguishes three values. 1 folds the quantity into price and name and hides the
     * separator. 2 always shows the 换购 tag. 0 shows the 赠品 tag only when the data's freebie flag
     * is set. Any other value gets the regular layout with no tag.
     */
    private int goodType = 0;

    @ViewById(R.id.tv_drug_spec)
    TextView tv_drug_spec;
    @ViewById(R.id.tv_drug_price)
    TextView tv_drug_price;
    @ViewById(R.id.tv_drug_code)
    TextView tv_drug_code;
    @ViewById
    TextView product_coupon_iv;
    @ViewById(R.id.iv_drug_picture)
    SketchImageView iv_drug_picture;
    @ViewById(R.id.tv_drug_number)
    TextView tv_drug_number;
    @ViewById(R.id.tv_drug_name)
    TextView tv_drug_name;
    @ViewById
    View item_spit;

    public IV_OrderDetail(Context context, int goodType) {
        super(context);
        this.context = context;
        this.goodType = goodType;
    }

    /**
     * Visibility is set in both branches because the same view can be bound again to a different
     * item. The gift branch hides code, price, number and tag, and the regular branch shows price
     * and number again.
     */
    public void bind(final BN_OrderDetailListBodyData data, DisplayOptions options) {

        // A gift package uses a fixed drawable instead of loading an image, and its activity
        // description takes the place of the spec.
        if (data.isGiftPkgFlag()) {
            iv_drug_picture.setBackgroundResource(R.drawable.image_zslb);
            tv_drug_name.setText(data.getProName());
            tv_drug_spec.setText(data.getActDesc());
            tv_drug_code.setVisibility(View.GONE);
            tv_drug_price.setVisibility(View.GONE);
            tv_drug_number.setVisibility(View.GONE);
            product_coupon_iv.setVisibility(View.GONE);
        } else {

            tv_drug_price.setVisibility(View.VISIBLE);
            tv_drug_number.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_drug_picture, options, SketchImageView.ImageShape.RECT);
            tv_drug_spec.setText(data.getSpec());
            // The code row appears only for a non-empty group product code. Html.fromHtml is used
            // so the code renders in bold.
            if (!TextUtils.isEmpty(data.getGroupProductCode())) {
                tv_drug_code.setVisibility(View.VISIBLE);
                tv_drug_code.setText(Html.fromHtml("商品编码: <b>" + data.getGroupProductCode() + "</b>"));
            } else {
                tv_drug_code.setVisibility(View.GONE);
            }
            if (goodType == 1) {//套餐
                // The quantity is appended to both price and name. For example, amount 2 turns a
                // name N into "N*2".
                tv_drug_price.setText(getResources().getString(R.string.dollarStr, data.getPrice()) + "*" + data.getProAmount());
                tv_drug_name.setText(data.getProName() + "*" + data.getProAmount());
                item_spit.setVisibility(GONE);
            } else {
                tv_drug_price.setText(getResources().getString(R.string.dollarStr, data.getPrice()));
                tv_drug_number.setText("x" + data.getProAmount());
                tv_drug_name.setText(data.getProName());
                item_spit.setVisibility(VISIBLE);
            }

            // The tag label depends only on goodType and the freebie flag, not on the price branch
            // above.
            if (goodType == 0) {
                if (data.isFreebieFlag()) {
                    product_coupon_iv.setText("赠品");
                    product_coupon_iv.setVisibility(View.VISIBLE);
                } else {
                    product_coupon_iv.setVisibility(View.GONE);
                }
            } else if (goodType == 2) {
                product_coupon_iv.setText("换购");
                product_coupon_iv.setVisibility(View.VISIBLE);
            } else {
                product_coupon_iv.setVisibility(View.GONE);
            }

        }

        // 点击进入赠品页或商品详情
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // giftSource 2 opens the H5 gift page for getGiftId(). Every other value opens the
                // product detail fragment for getBranchProId().
                if (data.getGiftSource() == 2) {
                    Intent intent = H5_PageForward.giftProduct(context, context.getString(R.string.gift_txt), false, data.getGiftId());
                    context.startActivity(intent);
                } else {
                    Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_ShoppingGoodDetail.class.getName(), context
                                    .getString(R.string.fg_product_detail),
                            FG_ShoppingGoodDetail.createBundle(data.getBranchProId()));
                    context.startActivity(intent);
                }


            }
        });

    }

}
