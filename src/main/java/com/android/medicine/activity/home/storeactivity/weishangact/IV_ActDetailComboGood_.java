/*
 * Builds the combo goods item view and wires its child views. The constructor registers the
 * instance with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates
 * item_act_good_detail into this layout once and fires that notifier. onViewChanged then looks up
 * the six child views and stores them in the inherited fields. Until that has run the fields stay
 * null, so code that reads them needs an instance from build, or one whose onFinishInflate has
 * already been called.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ActDetailComboGood_ extends IV_ActDetailComboGood
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflate: once it is true, any later onFinishInflate call skips inflating and
     * notifying and only reaches super, so the layout's children are not added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ActDetailComboGood_(Context context) {
        super(context);
        init_();
    }

    public static IV_ActDetailComboGood build(Context context) {
        IV_ActDetailComboGood_ instance = new IV_ActDetailComboGood_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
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
        tv_price = (TextView) hasViews.findViewById(R.id.tv_price);
        tv_pre = (TextView) hasViews.findViewById(R.id.tv_pre);
        iv_img = (SketchImageView) hasViews.findViewById(R.id.iv_img);
        tv_stock = (TextView) hasViews.findViewById(R.id.tv_stock);
        tv_good_title = (TextView) hasViews.findViewById(R.id.tv_good_title);
        tv_spec = (TextView) hasViews.findViewById(R.id.tv_spec);
    }
}
