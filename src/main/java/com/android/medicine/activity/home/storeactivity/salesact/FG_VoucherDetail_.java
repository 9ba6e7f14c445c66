/*
 * Binds the views and clicks of FG_VoucherDetail for AndroidAnnotations. onCreate registers this
 * fragment with its own view-change notifier. onCreateView keeps or inflates the layout.
 * onViewCreated fires the notifier, which calls onViewChanged to fill every view field, attach the
 * two click listeners, and finally run AfterViews. The nested builder creates this subclass with
 * the supplied arguments.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.CouponView;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class FG_VoucherDetail_
    extends FG_VoucherDetail
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that init_ registers on it, then
        // restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups return null
        // in those periods instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a view returned by the parent class. Otherwise it inflates fg_voucher_detail
        // without attaching it, since the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_voucher_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view exists. The notification leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Order matters: all fields are assigned first, then the listeners, and AfterViews runs last
     * because it uses the bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        v_line02 = ((View) hasViews.findViewById(R.id.v_line02));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        scrollview = ((ScrollView) hasViews.findViewById(R.id.scrollview));
        ll_rules = ((MyListView) hasViews.findViewById(R.id.ll_rules));
        v_suit_line = hasViews.findViewById(R.id.v_suit_line);
        couponView = ((CouponView) hasViews.findViewById(R.id.rl_coupon_view));
        v_line01 = hasViews.findViewById(R.id.v_line01);
        send_coupon_layout = ((LinearLayout) hasViews.findViewById(R.id.send_coupon_layout));
        ll_no_record = ((LinearLayout) hasViews.findViewById(R.id.ll_no_record));
        tv_suit_product = ((TextView) hasViews.findViewById(R.id.tv_suit_product));
        fl_apply_product = ((FrameLayout) hasViews.findViewById(R.id.fl_apply_product));
        bt_send_coupon = ((Button) hasViews.findViewById(R.id.bt_send_coupon));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        abnormal_network = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        // The listeners are attached only when the view exists in the layout.
        if (abnormal_network!= null) {
            abnormal_network.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_VoucherDetail_.this.onClick();
                }
            });
        }
        if (bt_send_coupon!= null) {
            bt_send_coupon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_VoucherDetail_.this.OnClickListener(view);
                }
            });
        }
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_VoucherDetail>
    {


        @Override
        public FG_VoucherDetail build() {
            // The built instance is this subclass carrying the builder's arguments, which
            // AfterViews reads the coupon id from.
            FG_VoucherDetail_ fragment_ = new FG_VoucherDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
