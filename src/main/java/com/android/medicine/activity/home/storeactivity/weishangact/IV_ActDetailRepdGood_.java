/*
 * Builds an IV_ActDetailRepdGood ready for bind. build creates the instance, whose constructor
 * registers it as listener on its own notifier, and then calls onFinishInflate. The first call
 * inflates item_act_good_detail into this layout and triggers onViewChanged, which finds the six
 * child views by id and assigns the parent's fields. Without that call the fields stay null and
 * bind would throw a NullPointerException on them.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ActDetailRepdGood_ extends IV_ActDetailRepdGood
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    /**
     * Holds the listener registered in init_ and is fired once after inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ActDetailRepdGood_(Context context) {
        super(context);
        init_();
    }

    public static IV_ActDetailRepdGood build(Context context) {
        IV_ActDetailRepdGood_ instance = new IV_ActDetailRepdGood_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; later calls go straight to super, so children
        // are never added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_act_good_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_img = (SketchImageView) hasViews.findViewById(R.id.iv_img);
        tv_spec = (TextView) hasViews.findViewById(R.id.tv_spec);
        tv_price = (TextView) hasViews.findViewById(R.id.tv_price);
        tv_stock = (TextView) hasViews.findViewById(R.id.tv_stock);
        tv_good_title = (TextView) hasViews.findViewById(R.id.tv_good_title);
        tv_pre = (TextView) hasViews.findViewById(R.id.tv_pre);
    }
}
