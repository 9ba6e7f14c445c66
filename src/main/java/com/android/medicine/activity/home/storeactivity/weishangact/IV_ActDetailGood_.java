/*
 * Subclass of IV_ActDetailGood that fills its annotated view fields. The constructor hooks this
 * view into a private OnViewChangedNotifier. build calls onFinishInflate right away, which
 * inflates item_act_good_detail into this layout the first time only and then notifies.
 * onViewChanged then copies the six child views by id into the parent's fields so bind can use
 * them.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ActDetailGood_ extends IV_ActDetailGood
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ActDetailGood_(Context context) {
        super(context);
        init_();
    }

    public static IV_ActDetailGood build(Context context) {
        IV_ActDetailGood_ instance = new IV_ActDetailGood_(context);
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
        // Swaps this view's notifier in as the current one just long enough to register the
        // listener, then puts the previous notifier back so later registrations elsewhere are not
        // sent to this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_img = (SketchImageView) hasViews.findViewById(R.id.iv_img);
        tv_stock = (TextView) hasViews.findViewById(R.id.tv_stock);
        tv_spec = (TextView) hasViews.findViewById(R.id.tv_spec);
        tv_pre = (TextView) hasViews.findViewById(R.id.tv_pre);
        tv_good_title = (TextView) hasViews.findViewById(R.id.tv_good_title);
        tv_price = (TextView) hasViews.findViewById(R.id.tv_price);
    }
}
