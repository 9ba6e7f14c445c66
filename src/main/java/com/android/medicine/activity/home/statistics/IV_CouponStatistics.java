/*
 * List item view for one coupon statistic: bind passes the coupon to the CouponView, shows its
 * statistical description as the count text and sets the overdue state from the tab id.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.widget.CouponView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:优惠券统计
 */
@EViewGroup(R.layout.item_coupon2)
public class IV_CouponStatistics extends LinearLayout{
    /**
     * Injected by the generated subclass after inflation, so it is null until that has happened
     * and bind must not run before.
     */
    @ViewById(R.id.rl_coupon_view)
    CouponView couponView;
    @ViewById
    TextView tv_coupon_count;

    Context mContext;
    int status = 0;


    public IV_CouponStatistics(Context context) {
        super(context);
        mContext = context;

    }

    public void bind(BN_RptCouponQueryList coupon, final String token,int tabsId,int position,int mStoreType){

        coupon.getBegin().replace(".", "-");

        couponView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        couponView.showCouponView(coupon);

        tv_coupon_count.setText(coupon.getStatisticalDesc());
        // Only tabsId 1 marks the coupon as overdue; every other tab id shows it as not overdue.
        couponView.setOverDue(tabsId == 1);

    }
}
