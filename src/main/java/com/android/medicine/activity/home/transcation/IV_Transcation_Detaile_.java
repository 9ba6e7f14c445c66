/*
 * Inflates the item_transcation_pro layout into itself once and binds six TextView fields
 * inherited from IV_Transcation_Detaile. The constructor registers the view as a listener on its
 * own notifier. onFinishInflate then inflates the layout and notifies that listener, which makes
 * onViewChanged look up each field by id. build is the entry point for views created in code.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Transcation_Detaile_ extends IV_Transcation_Detaile implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Transcation_Detaile_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself, so the returned view already has its child views and bound
     * fields.
     */
    public static IV_Transcation_Detaile build(Context context) {
        IV_Transcation_Detaile_ instance = new IV_Transcation_Detaile_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_transcation_pro, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeats where inflation is
        // skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in and then restored so that the static registration call
        // attaches this view only to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_pro_gg = (TextView) hasViews.findViewById(R.id.tv_pro_gg);
        tv_pro_count = (TextView) hasViews.findViewById(R.id.tv_pro_count);
        tv_pro_price = (TextView) hasViews.findViewById(R.id.tv_pro_price);
        tv_pro_name = (TextView) hasViews.findViewById(R.id.tv_pro_name);
        tv_pro_allprice = (TextView) hasViews.findViewById(R.id.tv_pro_allprice);
        tv_pro_code = (TextView) hasViews.findViewById(R.id.tv_pro_code);
    }

}
