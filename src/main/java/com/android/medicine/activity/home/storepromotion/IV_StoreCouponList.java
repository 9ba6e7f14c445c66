/*
 * Renders one coupon-report row (BN_RptCouponQueryList) into layout_coupon, which holds two
 * alternative panels: a gift panel (rl_present) and a regular coupon panel (rl_coupon). The
 * annotated fields are view references looked up by id. They stay null until the layout is
 * inflated and bound, so bind may only run after that. bind first fills the remark, the duration
 * text and the finished badge. It then shows one panel according to scope, and greys out or
 * colours that panel's views according to status.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_coupon)
public class IV_StoreCouponList extends LinearLayout {
    @ViewById(R.id.tv_coupon_value)
    TextView tv_coupon_value;
    @ViewById(R.id.tv_coupon_remark)
    TextView tv_coupon_remark;
    @ViewById(R.id.tv_present_source)
    TextView tv_present_source;
    @ViewById(R.id.tv_agency_name)
    TextView tv_agency_name;
    @ViewById(R.id.iv_coupon_line)
    ImageView iv_coupon_line;
    @ViewById(R.id.iv_is_pick)
    ImageView iv_is_pick;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.tv_present_condition)
    TextView tv_present_condition;
    @ViewById(R.id.tv_present_value)
    TextView tv_present_value;
    @ViewById(R.id.tv_hot)
    TextView tv_hot;
    @ViewById(R.id.iv_chronic)
    ImageView iv_chronic;
    @ViewById(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @ViewById(R.id.tv_hot_normal)
    TextView tv_hot_normal;
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.tv_condition)
    TextView tv_condition;
    @ViewById(R.id.tv_present_icon)
    TextView tv_present_icon;
    @ViewById(R.id.tv_rmb)
    TextView tv_rmb;
    @ViewById(R.id.iv_present)
    SketchImageView iv_present;
    @ViewById(R.id.tv_duration)
    TextView tv_duration;
    @ViewById(R.id.iv_pickStatus)
    ImageView iv_pickStatus;
    @ViewById(R.id.rl_present)
    RelativeLayout rl_present;
    /**
     * Context passed to the constructor, used for string resources and for the image-loader
     * options.
     */
    Context mContext;

    public IV_StoreCouponList(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Each branch sets both states of every view it touches (shown or gone, grey or coloured), so
     * a reused row that last showed another item is overwritten for those views.
     */
    public void bind(BN_RptCouponQueryList t) {
        tv_agency_name.setText(t.getCouponRemark());
        // Status 0 uses the duration_unreached format and any other status uses the plain duration
        // format. Both take begin and end as arguments.
        if (t.getStatus() == 0) {
            tv_duration.setText(mContext.getString(R.string.duration_unreached, t.getBegin(),t.getEnd()));
        } else {
            tv_duration.setText(mContext.getString(R.string.duration, t.getBegin(),t.getEnd()));
        }
        // isEmpty shows iv_pickStatus with the finish background; otherwise the badge is hidden.
        if (t.isEmpty()) {
            iv_pickStatus.setVisibility(View.VISIBLE);
            iv_pickStatus.setBackgroundResource(R.drawable.img_bg_finish_small);
        } else {
            iv_pickStatus.setVisibility(View.GONE);
        }

        // Only scope 4 takes the gift panel. Every other scope value, including 0 or a negative
        // number, falls through to the coupon panel.
        if (t.getScope() == 4) {  // 4 礼物
            rl_present.setVisibility(VISIBLE);
            rl_coupon.setVisibility(GONE);
            tv_present_icon.setVisibility(VISIBLE);
            iv_chronic.setVisibility(GONE);
            // The gift image is loaded into the SketchImageView as a rectangle, with non-rounded
            // options built from the img_gift drawable.
            ImageLoader.getInstance().displayImage(t.getGiftImgUrl(), iv_present, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_gift), SketchImageView.ImageShape.RECT);
            if (t.isTop()) {
                tv_hot.setVisibility(View.VISIBLE);
            } else {
                tv_hot.setVisibility(View.GONE);
            }

            tv_present_source.setText(mContext.getResources().getString(R.string.tv_source_where, t.getSource()));
            // In the gift panel the value is wrapped in the coupon_value format, whereas the
            // coupon panel at 131 sets the raw value.
            tv_present_value.setText(mContext.getResources().getString(R.string.coupon_value, t.getCouponValue()));
            tv_present_condition.setText(t.getCouponTag());

            // Status 4 switches every status-dependent gift view to its grey drawable or color_08
            // and shows iv_is_pick. Any other status restores the coloured set (color_13 and
            // color_07) and hides iv_is_pick.
            if (t.getStatus() == 4) {
                tv_duration.setBackgroundResource(R.drawable.iv_coupon_duration_grey);
                tv_present_icon.setBackgroundResource(R.drawable.img_bg_gift_gray);
                tv_present_value.setTextColor(getResources().getColor(R.color.color_08));
                tv_present_condition.setBackgroundResource(R.drawable.shape_coupon_condition_label_grey);
                tv_hot.setBackgroundResource(R.drawable.img_bg_hot_gray);
                iv_is_pick.setVisibility(View.VISIBLE);
                tv_present_source.setTextColor(getResources().getColor(R.color.color_08));
            } else {
                tv_duration.setBackgroundResource(R.drawable.iv_coupon_duration);
                tv_present_icon.setBackgroundResource(R.drawable.img_bg_gift_zi);
                tv_present_value.setTextColor(getResources().getColor(R.color.color_13));
                tv_present_condition.setBackgroundResource(R.drawable.shape_coupon_condition_label);
                tv_hot.setBackgroundResource(R.drawable.img_bg_hot);
                iv_is_pick.setVisibility(View.GONE);
                tv_present_source.setTextColor(getResources().getColor(R.color.color_07));
            }
        } else {
            rl_present.setVisibility(GONE);
            rl_coupon.setVisibility(VISIBLE);
            tv_present_icon.setVisibility(GONE);
            // The chronic marker shows only for chronic coupons; the grey or coloured image for it
            // is still chosen below even when it is hidden.
            if (t.isChronic()) {
                iv_chronic.setVisibility(VISIBLE);
            } else {
                iv_chronic.setVisibility(GONE);
            }
            tv_condition.setText(t.getCouponTag());
            tv_source.setText(mContext.getResources().getString(R.string.tv_source_where, t.getSource()));
            tv_coupon_value.setText(t.getCouponValue());
            if (t.isTop()) {
                tv_hot_normal.setVisibility(View.VISIBLE);
            } else {
                tv_hot_normal.setVisibility(View.GONE);
            }
            // Status 4 greys the coupon panel, and tv_rmb is recoloured along with the value so
            // the two always match.
            if (t.getStatus() == 4) {
                tv_duration.setBackgroundResource(R.drawable.iv_coupon_duration_grey);
                iv_chronic.setImageResource(R.drawable.coupon_only_slow_disease_gray);
                tv_coupon_value.setTextColor(getResources().getColor(R.color.color_08));
                tv_rmb.setTextColor(getResources().getColor(R.color.color_08));
                tv_condition.setBackgroundResource(R.drawable.shape_coupon_condition_label_grey);
                tv_hot_normal.setBackgroundResource(R.drawable.img_bg_hot_gray);
                iv_is_pick.setVisibility(View.VISIBLE);
                tv_source.setTextColor(getResources().getColor(R.color.color_08));
            } else {
                tv_duration.setBackgroundResource(R.drawable.iv_coupon_duration);
                tv_coupon_value.setTextColor(getResources().getColor(R.color.color_13));
                tv_rmb.setTextColor(getResources().getColor(R.color.color_13));
                iv_chronic.setImageResource(R.drawable.coupon_only_slow_disease);
                tv_condition.setBackgroundResource(R.drawable.shape_coupon_condition_label);
                tv_hot_normal.setBackgroundResource(R.drawable.img_bg_hot);
                iv_is_pick.setVisibility(View.GONE);
                tv_source.setTextColor(getResources().getColor(R.color.color_07));
            }
        }
    }
}
