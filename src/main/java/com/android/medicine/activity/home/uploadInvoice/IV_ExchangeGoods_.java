/*
 * Subclass of the exchanged-goods row that inflates item_exchange_goods into itself and assigns
 * the view fields by id. The constructor registers this view with its own notifier. build then
 * calls onFinishInflate, which inflates the layout once and fires the notifier, and that runs
 * onViewChanged. Rows should be created through build so the fields are set before bind is called.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ExchangeGoods_ extends IV_ExchangeGoods
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ExchangeGoods_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type with views inflated and fields assigned, ready for bind.
     */
    public static IV_ExchangeGoods build(Context context) {
        IV_ExchangeGoods_ instance = new IV_ExchangeGoods_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_exchange_goods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration attaches to the static current notifier, so this instance's notifier is
        // made current only for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the id of the same name. A null result means the layout
        // lacks that id.
        tv_exchange_tatus = (TextView) hasViews.findViewById(R.id.tv_exchange_tatus);
        tv_exchange_point = (TextView) hasViews.findViewById(R.id.tv_exchange_point);
        tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        iv_exchange_goods = (SketchImageView) hasViews
                .findViewById(R.id.iv_exchange_goods);
        tv_date = (TextView) hasViews.findViewById(R.id.tv_date);
        tv_exchange_code = (TextView) hasViews
                .findViewById(R.id.tv_exchange_code);
    }
}
