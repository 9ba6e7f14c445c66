/*
 * Concrete subclass that builds IV_StoreCouponList rows and fills their view fields. The
 * constructor calls init_, which registers the instance with its own notifier. build then calls
 * onFinishInflate, which inflates layout_coupon into the view once and fires the notifier. The
 * notifier calls onViewChanged, and that looks up each field by id. Only after this sequence may
 * bind be called.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_StoreCouponList_
    extends IV_StoreCouponList
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating layout_coupon a second time when onFinishInflate is reached more
     * than once, for example by build and then by the superclass chain.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_StoreCouponList_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view is created in code rather than from XML, so build calls onFinishInflate itself to
     * get the layout inflated and the fields bound before returning.
     */
    public static IV_StoreCouponList build(Context context) {
        IV_StoreCouponList_ instance = new IV_StoreCouponList_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's views as children of this
            // LinearLayout.
            inflate(getContext(), R.layout.layout_coupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's notifier is swapped in only for the static register call, then the
        // previous one is restored, so the listener attaches to this view alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each cast must match the view class in layout_coupon, or a ClassCastException is thrown
     * here. An id missing from the layout leaves that field null.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_coupon_value = ((TextView) hasViews.findViewById(R.id.tv_coupon_value));
        tv_coupon_remark = ((TextView) hasViews.findViewById(R.id.tv_coupon_remark));
        tv_present_source = ((TextView) hasViews.findViewById(R.id.tv_present_source));
        tv_agency_name = ((TextView) hasViews.findViewById(R.id.tv_agency_name));
        iv_coupon_line = ((ImageView) hasViews.findViewById(R.id.iv_coupon_line));
        iv_is_pick = ((ImageView) hasViews.findViewById(R.id.iv_is_pick));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        tv_present_condition = ((TextView) hasViews.findViewById(R.id.tv_present_condition));
        tv_present_value = ((TextView) hasViews.findViewById(R.id.tv_present_value));
        tv_hot = ((TextView) hasViews.findViewById(R.id.tv_hot));
        iv_chronic = ((ImageView) hasViews.findViewById(R.id.iv_chronic));
        rl_coupon = ((RelativeLayout) hasViews.findViewById(R.id.rl_coupon));
        tv_hot_normal = ((TextView) hasViews.findViewById(R.id.tv_hot_normal));
        scrollview = ((ScrollView) hasViews.findViewById(R.id.scrollview));
        tv_condition = ((TextView) hasViews.findViewById(R.id.tv_condition));
        tv_present_icon = ((TextView) hasViews.findViewById(R.id.tv_present_icon));
        tv_rmb = ((TextView) hasViews.findViewById(R.id.tv_rmb));
        iv_present = ((SketchImageView) hasViews.findViewById(R.id.iv_present));
        tv_duration = ((TextView) hasViews.findViewById(R.id.tv_duration));
        iv_pickStatus = ((ImageView) hasViews.findViewById(R.id.iv_pickStatus));
        rl_present = ((RelativeLayout) hasViews.findViewById(R.id.rl_present));
    }

}
