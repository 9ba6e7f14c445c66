/*
 * Generated subclass that builds an IV_GoodSaleStatistic row by code: build constructs it and
 * calls onFinishInflate directly. That call inflates item_good_sale_statistic into the row, then
 * fires the notifier so onViewChanged assigns the six view fields. The constructor must register
 * the row on its own notifier first, or the inflate step would fill nothing.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_GoodSaleStatistic_ extends IV_GoodSaleStatistic implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice: onFinishInflate is called by build and may be called again
     * by the framework, but the layout is added only on the first call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IV_GoodSaleStatistic build(Context context) {
        IV_GoodSaleStatistic_ instance = new IV_GoodSaleStatistic_(context);
        // Rows made by code are not inflated from XML, so the framework never calls
        // onFinishInflate for them; calling it here creates the child views before bind is used.
        instance.onFinishInflate();
        return instance;
    }

    public IV_GoodSaleStatistic_(Context context) {
        super(context);
        init_();
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflates with this row as the parent, so the layout's views become its children and
            // findViewById can locate them.
            inflate(getContext(), R.layout.item_good_sale_statistic, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This row's notifier is made current only while it registers itself, then the previous
        // one is restored so an outer notifier keeps its own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever the lookup returns, null if the layout lacks the id; the
        // parent's bind uses them without checks.
        this.tv_factory = (TextView) hasViews.findViewById(R.id.tv_factory);
        this.v_dotted_line = (LinearLayout) hasViews.findViewById(R.id.v_dotted_line);
        this.tv_spec = (TextView) hasViews.findViewById(R.id.tv_spec);
        this.tv_pro_name = (TextView) hasViews.findViewById(R.id.tv_pro_name);
        this.tv_quantity = (TextView) hasViews.findViewById(R.id.tv_quantity);
        this.iv_good_img = (SketchImageView) hasViews.findViewById(R.id.iv_good_img);
    }
}
