/*
 * List adapter that draws one list of BN_UploadInvoiceListBodyData with two row layouts: items of
 * type "Q" become IV_CouponList rows and all others become IV_DiscountList rows. getView reuses
 * the recycled view only when it already has the needed row class. Otherwise it builds a new row,
 * then binds the item to it.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_DiscountList extends AD_MedicineBase<BN_UploadInvoiceListBodyData> {

    private DisplayOptions options;
    private Context context;

    public AD_DiscountList(Context context) {
        super(context);
        this.context = context;
        // Built once with the default goods drawable as placeholder and passed to every discount
        // row, so all discount rows share one options object.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable
                .img_goods_default);
    }

    @Override
    public View getView(int position, View target, ViewGroup arg2) {
        LinearLayout linear = null;
        //优惠券
        if ("Q".equals(ts.get(position).getType())) {

            // A recycled view of the other row class fails this check and leaves linear null, so a
            // new row is built. For example, a coupon row scrolled into a discount position is not
            // reused.
            if(target instanceof IV_CouponList){
                linear = (IV_CouponList) target;
            }

            if (linear == null) {
                linear = IV_CouponList_.build(context);
            }
            ((IV_CouponList) linear).bind(getItem(position));
        } else {
            if(target instanceof IV_DiscountList){

                linear =  (IV_DiscountList) target;
            }

            if (linear == null) {
                linear = IV_DiscountList_.build(context);

            }
            ((IV_DiscountList) linear).bind(getItem(position), options);
        }
        return linear;
    }

    @Override
    public BN_UploadInvoiceListBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }
}
