/*
 * Builds and binds IV_AffordableProductList rows. The constructor registers this view with its own
 * notifier. build then calls onFinishInflate, which inflates layout_product into the view once and
 * fires the notifier. onViewChanged fills the nine view fields that bind relies on. Views created
 * in code must go through build, because onFinishInflate is what adds the children and binds the
 * fields.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_AffordableProductList_
    extends IV_AffordableProductList
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call, for example from inflation by the framework,
     * which would otherwise inflate the layout again and duplicate the children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_AffordableProductList_(Context context) {
        super(context);
        init_();
    }

    public static IV_AffordableProductList build(Context context) {
        IV_AffordableProductList_ instance = new IV_AffordableProductList_(context);
        // A view created in code never gets onFinishInflate from the framework, so build calls it.
        // Without this call the fields used by bind would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as the root attaches the layout's children directly to this
            // LinearLayout.
            inflate(getContext(), R.layout.layout_product, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped only while registering, so this view's listener lands on
        // its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        ll_time = ((LinearLayout) hasViews.findViewById(R.id.ll_time));
        tv_product_discount = ((TextView) hasViews.findViewById(R.id.tv_product_discount));
        tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        iv_product = ((SketchImageView) hasViews.findViewById(R.id.iv_product));
        tv_product_factory = ((TextView) hasViews.findViewById(R.id.tv_product_factory));
        tv_product_source = ((TextView) hasViews.findViewById(R.id.tv_product_source));
        tv_product_spec = ((TextView) hasViews.findViewById(R.id.tv_product_spec));
    }

}
