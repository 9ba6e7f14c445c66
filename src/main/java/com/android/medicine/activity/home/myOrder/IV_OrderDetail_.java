/*
 * Wires the views for IV_OrderDetail with AndroidAnnotations. build creates an instance and calls
 * onFinishInflate, which inflates item_order_detail into the instance. The notifier then calls
 * onViewChanged, which looks up each child view by id and assigns the inherited fields. The
 * constructor registers the listener before build triggers the notification. The fields stay null
 * until onViewChanged runs, so bind must wait until build has returned.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_OrderDetail_ extends IV_OrderDetail implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice if onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_OrderDetail_(Context context, int goodType) {
        super(context, goodType);
        init_();
    }

    /**
     * onFinishInflate is called directly because a view created in code is not inflated from XML,
     * so nothing else would fill its children.
     */
    public static IV_OrderDetail build(Context context, int goodType) {
        IV_OrderDetail_ instance = new IV_OrderDetail_(context, goodType);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_order_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every invocation, including when inflation was already done.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener registers on whichever notifier is current. This
        // instance's notifier is therefore swapped in, and afterwards the previous one is restored
        // so any outer build is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_drug_spec = (TextView) hasViews.findViewById(R.id.tv_drug_spec);
        tv_drug_price = (TextView) hasViews.findViewById(R.id.tv_drug_price);
        tv_drug_code = (TextView) hasViews.findViewById(R.id.tv_drug_code);
        product_coupon_iv = (TextView) hasViews.findViewById(R.id.product_coupon_iv);
        iv_drug_picture = (SketchImageView) hasViews.findViewById(R.id.iv_drug_picture);
        tv_drug_number = (TextView) hasViews.findViewById(R.id.tv_drug_number);
        tv_drug_name = (TextView) hasViews.findViewById(R.id.tv_drug_name);
        item_spit = hasViews.findViewById(R.id.item_spit);
    }

}
