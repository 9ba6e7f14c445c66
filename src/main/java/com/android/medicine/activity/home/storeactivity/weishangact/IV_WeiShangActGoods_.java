/*
 * Creates an IV_WeiShangActGoods with its views attached. build passes the context and the
 * activity type to the constructor, which stores the type and registers this view on a private
 * notifier; build then calls onFinishInflate. The first such call inflates item_weishang_act_goods
 * into this layout and notifies. onViewChanged then looks up the ten child views, including both
 * layout blocks, and assigns them to the parent's fields; bind can only run after this.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_WeiShangActGoods_ extends IV_WeiShangActGoods
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the inflate and notify step never runs twice, even if
     * the method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_WeiShangActGoods_(Context context, int type) {
        super(context, type);
        init_();
    }

    public static IV_WeiShangActGoods build(Context context, int type) {
        IV_WeiShangActGoods_ instance = new IV_WeiShangActGoods_(context, type);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_weishang_act_goods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped only for the registration and restored right after, so
        // this view's listener lands on its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_panic_buy = (LinearLayout) hasViews.findViewById(R.id.ll_panic_buy);
        tv_panic_price = (TextView) hasViews.findViewById(R.id.tv_panic_price);
        tv_panic_stock = (TextView) hasViews.findViewById(R.id.tv_panic_stock);
        tv_price = (TextView) hasViews.findViewById(R.id.tv_price);
        tv_original_price = (TextView) hasViews.findViewById(R.id.tv_original_price);
        tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
        tv_number = (TextView) hasViews.findViewById(R.id.tv_number);
        iv_img = (SketchImageView) hasViews.findViewById(R.id.iv_img);
        tv_buy_number = (TextView) hasViews.findViewById(R.id.tv_buy_number);
        ll_combo = (LinearLayout) hasViews.findViewById(R.id.ll_combo);
    }
}
