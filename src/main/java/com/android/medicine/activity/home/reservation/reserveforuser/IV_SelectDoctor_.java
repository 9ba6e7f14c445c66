/*
 * Subclass that fills IV_SelectDoctor's view fields. The constructor registers this view with its
 * own notifier. build then calls onFinishInflate, which inflates the row layout into this view
 * once and sends the notification, so onViewChanged looks up each field by id. Rows must be
 * created through build, because the plain constructor leaves the fields null.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.content.Context;
import android.widget.TextView;

import com.android.medicine.widget.StripTextView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SelectDoctor_ extends IV_SelectDoctor implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SelectDoctor_(Context context, AD_SelectDoctor.OnClickContentListener listener) {
        super(context, listener);
        init_();
    }

    public static IV_SelectDoctor build(Context context, AD_SelectDoctor.OnClickContentListener listener) {
        IV_SelectDoctor_ instance = new IV_SelectDoctor_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_select_doctor, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one so
        // the shared static notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_item_time = (TextView) hasViews.findViewById(R.id.tv_item_time);
        tv_doctor_name = (TextView) hasViews.findViewById(R.id.tv_doctor_name);
        tv_kyyzs = (TextView) hasViews.findViewById(R.id.tv_kyyzs);
        tv_yyys = (TextView) hasViews.findViewById(R.id.tv_yyys);
        tv_item_desc = (TextView) hasViews.findViewById(R.id.tv_item_desc);
        tv_item_old_price = (StripTextView) hasViews.findViewById(R.id.tv_item_old_price);
        tv_deal = (TextView) hasViews.findViewById(R.id.tv_deal);
        iv_pro = (SketchImageView) hasViews.findViewById(R.id.iv_pro);
        tv_item_price = (TextView) hasViews.findViewById(R.id.tv_item_price);
    }

}
