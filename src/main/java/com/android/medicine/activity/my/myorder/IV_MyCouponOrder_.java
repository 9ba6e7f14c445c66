/*
 * A final subclass of IV_MyCouponOrder that inflates item_order_activity into itself and assigns
 * its view fields. The constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and notifies, which makes onViewChanged look up each
 * view by id. Code that creates the row should use build rather than the constructor, because
 * build also triggers the inflation.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MyCouponOrder_ extends IV_MyCouponOrder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MyCouponOrder_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is never inflated from XML, so
     * the view fields would stay null.
     */
    public static IV_MyCouponOrder build(Context context) {
        IV_MyCouponOrder_ instance = new IV_MyCouponOrder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard stops the layout being added twice if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_order_activity, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the duration of the registration and the previous
        // one is restored, so the listener is attached to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countreceipt = (TextView) hasViews.findViewById(R.id.countreceipt);
        banner_iv = (ImageView) hasViews.findViewById(R.id.banner_iv);
        order_id_tv = (TextView) hasViews.findViewById(R.id.order_id_tv);
        content_layout = (LinearLayout) hasViews.findViewById(R.id.content_layout);
        type_tv = (TextView) hasViews.findViewById(R.id.type_tv);
        ok_receipt_ll = (LinearLayout) hasViews.findViewById(R.id.ok_receipt_tv_ll);
        date_time_tv = (TextView) hasViews.findViewById(R.id.date_time_tv);
        nick_name_tv = (TextView) hasViews.findViewById(R.id.nick_name_tv);
        ok_receipt = (LinearLayout) hasViews.findViewById(R.id.ok_receipt_tv);
    }
}
