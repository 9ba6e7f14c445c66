/*
 * Subclass of the voucher row that inflates item_voucher into itself and assigns the view fields
 * by id. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires the notifier, and that runs onViewChanged. A row
 * made with the bare constructor keeps null fields until onFinishInflate runs.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_VoucherList_ extends IV_VoucherList
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen once. A repeated onFinishInflate call goes straight to the superclass
     * without adding the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_VoucherList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type with views inflated and fields assigned, so bind can be called right
     * away.
     */
    public static IV_VoucherList build(Context context) {
        IV_VoucherList_ instance = new IV_VoucherList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_voucher, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration attaches to the static current notifier, so this instance's notifier is
        // made current just for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields take ids of the same name. Any id absent from item_voucher leaves its field null.
        iv_present = (SketchImageView) hasViews.findViewById(R.id.iv_present);
        tv_present_value = (TextView) hasViews.findViewById(R.id.tv_present_value);
        tv_present_source = (TextView) hasViews.findViewById(R.id.tv_present_source);
        tv_prompt = (TextView) hasViews.findViewById(R.id.tv_prompt);
        tv_present_condition = (TextView) hasViews
                .findViewById(R.id.tv_present_condition);
        iv_berserk = (ImageView) hasViews.findViewById(R.id.iv_berserk);
        tv_agency_name = (TextView) hasViews.findViewById(R.id.tv_agency_name);
        ll_prompt = (LinearLayout) hasViews.findViewById(R.id.ll_prompt);
        iv_gift_flag = (ImageView) hasViews.findViewById(R.id.iv_gift_flag);
        tv_duration = (TextView) hasViews.findViewById(R.id.tv_duration);
    }
}
