/*
 * List row for a product's statistics under one coupon. bind works out an overdue status from the
 * row position, wires a click that opens an H5 count detail page, and fills product data plus the
 * coupon's time span, source and label. It shows the overdue header only on the row the caller
 * marks first. Its view fields are injected from item_product_statistics_coupon by
 * IV_ProductStatisticsCoupon_.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryPromotionsBodyCoupon;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:(汇总后的商品统计)
 */

@EViewGroup(R.layout.item_product_statistics_coupon)
public class IV_ProductStatisticsCoupon extends LinearLayout {
    @ViewById(R.id.iv_product)
    SketchImageView iv_product;
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;
    @ViewById(R.id.tv_product_factory)
    TextView tv_product_factory;
    @ViewById(R.id.tv_product_discount)
    TextView tv_product_discount;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_product_source)
    TextView tv_product_source;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.ll_has_over_date)
    LinearLayout ll_has_over_date;
    @ViewById(R.id.ll_product)
    LinearLayout ll_product;
    /**
     * Status sent to the detail page: 1 when this row lies at or after the first overdue position,
     * else 0. It is set again on every bind.
     */
    int status = 0;
    Context mContext;


    public IV_ProductStatisticsCoupon(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_RptPromotionQueryPromotionsBodyCoupon coupons, BN_RptPromotionQueryProductsBodyProduct product,
                     boolean isFirstOverDate, final String token,int firstOverDatePosition,int position) {
        // firstOverDatePosition -1 means there are no overdue rows, so status is 0. With a first
        // overdue position of 3, position 5 gives 1 and position 2 gives 0.
        if(position >= firstOverDatePosition && firstOverDatePosition != -1){
            status = 1;
        }else{
            status = 0;
        }

        // The begin date is sent to the page with each dot turned into a dash, so "a.b.c" becomes
        // "a-b-c"; the on-screen time below keeps the dots.
        final String tmpBegin = coupons.getBegin().replace(".", "-");
        ll_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads status from the field when the row is clicked, so it gets the
                // value of the latest bind, while coupons, token and tmpBegin are fixed per bind.
                // The page path is appended to FinalData.BASE_URL_SHARE_NEW.
                H5_PageForward.h5ForwardToCountPage(mContext, FinalData.BASE_URL_SHARE_NEW + "app/html/v2.2.0/statistics_pro.html", getResources()
                        .getString(R.string.count_detail), coupons.getPid(), token, tmpBegin, status, false);

            }
        });

        // Only the row the caller marks as first overdue shows the header, so it appears once
        // above the overdue block.
        ll_has_over_date.setVisibility(isFirstOverDate ? VISIBLE : GONE);
        ImageLoader.getInstance().displayImage(product.getProductLogo(), iv_product,
                ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.pharmacy_icon, 6),
                SketchImageView.ImageShape.ROUNDED_RECT);
        tv_product_name.setText(product.getProductName());
        tv_product_spec.setText(product.getSpec());
        tv_product_factory.setText(product.getFactory());
        // consume from the coupon, not from the product, fills the total_sales format.
        tv_count.setText(getResources().getString(R.string.total_sales, coupons.getConsume()));
        // Begin and end are joined by a single dash, with begin keeping its original dots.
        tv_time.setText(coupons.getBegin() + "-" + coupons.getEnd());
        // Source 2 and source 1 each set their own label; any other value leaves the text from an
        // earlier bind of this reused row.
        if (coupons.getSource() == 2) {
            tv_product_source.setText(R.string.coupon_from_busness);
        } else if (coupons.getSource() == 1) {
            tv_product_source.setText(R.string.coupon_from_qw);
        }
        tv_product_discount.setText(coupons.getLabel());
    }
}
