/*
 * Row view for one coupon in the give-away list. bind writes the coupon's tag, title, counts,
 * validity range, optional tag line and product scope into the row. It also wires two buttons:
 * tv_dmsq posts a TO_SEND_COUPONS_FACE event that FG_Send_Coupons answers with a QR dialog, and
 * tv_ycsq opens FG_Selectmembers carrying the coupon.
 */
package com.android.medicine.activity.home.sendcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.membermarketing.FG_Selectmembers;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_send_coupon)
public class IV_SendCoupons extends LinearLayout {
    @ViewById
    TextView tv_coupon_count;// 券总数
    @ViewById
    TextView tv_coupon_nam;// 券名称
    @ViewById
    TextView tv_coupon_type;// 券类型
    @ViewById
    TextView tv_coupon_date;// 有效期
    @ViewById
    TextView tv_dmsq;
    @ViewById
    TextView tv_ycsq;
    @ViewById
    TextView tv_desc1;
    @ViewById
    // 剩余优惠券数量
    TextView tv_coupon_sy;
    @ViewById
    // 券使用范围
    TextView tv_desc2;

    public IV_SendCoupons(Context context) {
        super(context);
    }

    /**
     * Listeners are replaced on every bind, so a recycled row always acts on the coupon it now
     * shows.
     */
    public void bind(final BN_RptCouponQueryList entity) {

        tv_coupon_type.setText(entity.getTag());
        tv_coupon_nam.setText(entity.getCouponTitle());
        // Appending "" turns the value into a String, so setText never receives a bare int, which
        // it would look up as a resource id.
        tv_coupon_count.setText(entity.getTotalDeliver() + "");
        tv_coupon_sy.setText(entity.getCouponCount() + "");
        tv_coupon_date.setText("有效期："
                + entity.getBegin()
                + "-" + entity.getEnd());
        // A null or empty coupon tag hides tv_desc1, so a reused row drops the previous coupon's
        // tag.
        if (!TextUtils.isEmpty(entity.getCouponTag())) {
            tv_desc1.setVisibility(View.VISIBLE);
            tv_desc1.setText(entity.getCouponTag());
        } else {
            tv_desc1.setVisibility(View.GONE);
        }
        tv_desc2.setText(getAvailableProductStr(entity.getAvailableProduct()));

        tv_dmsq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes to the default bus; FG_Send_Coupons handles it on the main thread
                // only while it is registered.
                EventBus.getDefault()
                        .post(new ET_Market(ET_Market.TO_SEND_COUPONS_FACE,
                                entity));
            }
        });
        tv_ycsq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("fromType", "sendCoupon");
                // The whole coupon is passed as a Serializable under couponInfo, with fromType
                // "sendCoupon" telling FG_Selectmembers where it came from.
                bundle.putSerializable("couponInfo", entity);
                Intent it = AC_NoActionBar.createAnotationIntent(getContext(),
                        FG_Selectmembers.class.getName(), "选择送券人", bundle);
                getContext().startActivity(it);
            }
        });
    }


    /**
     * Maps the product-scope code "1", "2" or "3" to its label; for example "2" gives "全场商品通用".
     * Any other value, including null, gives an empty string, because equals is called on the
     * literal.
     */
    private String getAvailableProductStr(String str) {
        String result = "";
        if ("1".equals(str)) {
            result = "部分商品适用";
        } else if ("2".equals(str)) {
            result = "全场商品通用";
        } else if ("3".equals(str)) {
            result = "只适用兑换礼品";
        }
        return result;
    }
}
