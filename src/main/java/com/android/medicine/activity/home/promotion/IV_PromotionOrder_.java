/*
 * Inflates item_promotion_order into an IV_PromotionOrder and binds its child view fields by id.
 * Instances come from build, which calls onFinishInflate right away. bind on the parent reads
 * those fields, so calling it before inflation would find them unset.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PromotionOrder_
        extends IV_PromotionOrder
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only once, even when
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PromotionOrder_(Context context) {
        super(context);
        init_();
    }

    public static IV_PromotionOrder build(Context context) {
        IV_PromotionOrder_ instance = new IV_PromotionOrder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_promotion_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's own notifier just long enough to register the listener on it, then
        // restores whichever notifier was current before. Other views registering at the same time
        // therefore keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation. Each lookup expects the layout to hold a view with that id and of
        // that type.
        tv_order_time = (TextView) hasViews.findViewById(R.id.tv_order_time);
        tv_status = (TextView) hasViews.findViewById(R.id.tv_status);
        iv_picture4 = (SketchImageView) hasViews.findViewById(R.id.iv_picture4);
        tv_order_customer = (TextView) hasViews.findViewById(R.id.tv_order_customer);
        tv_count_price = (TextView) hasViews.findViewById(R.id.tv_count_price);
        iv_picture2 = (SketchImageView) hasViews.findViewById(R.id.iv_picture2);
        iv_picture1 = (SketchImageView) hasViews.findViewById(R.id.iv_picture1);
        iv_picture3 = (SketchImageView) hasViews.findViewById(R.id.iv_picture3);
    }

}
