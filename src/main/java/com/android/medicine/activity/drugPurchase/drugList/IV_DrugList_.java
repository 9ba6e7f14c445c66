/*
 * Adds layout inflation and view binding to the drug row. The constructor registers the row on its
 * own notifier. build() then triggers onFinishInflate, which inflates item_druglist into the row
 * once and notifies, so onViewChanged fills the parent's view fields. Rows should come from
 * build(), because bind() needs those fields.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.widget.StripTextView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_DrugList_ extends IV_DrugList implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls do not add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_DrugList_(Context context, AD_DrugList.OnClickContentListener mListener) {
        super(context, mListener);
        init_();
    }

    public static IV_DrugList build(Context context, AD_DrugList.OnClickContentListener mListener) {
        IV_DrugList_ instance_ = new IV_DrugList_(context, mListener);
        // Called directly because a row created in code is not inflated from XML, so the framework
        // would not call onFinishInflate for it.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Attaches the layout's children to this row, so findViewById on the row finds them in
            // onViewChanged.
            inflate(getContext(), R.layout.item_druglist, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the static current notifier makes registerOnViewChangedListener target this
        // row's notifier, and the previous notifier is restored straight afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tv_proname = (TextView) hasViews.findViewById(R.id.tv_proname);
        this.tv_pro_factory = (TextView) hasViews.findViewById(R.id.tv_pro_factory);
        this.iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
        this.tv_pro_yxq = (TextView) hasViews.findViewById(R.id.tv_pro_yxq);
        this.tv_pro_price = (TextView) hasViews.findViewById(R.id.tv_pro_price);
        this.tv_factory_name = (TextView) hasViews.findViewById(R.id.tv_factory_name);
        this.iv_shopcart = (ImageView) hasViews.findViewById(R.id.iv_shopcart);
        this.oldPriceTv = (StripTextView) hasViews.findViewById(R.id.oldPriceTv);
        this.tv_yssl = (TextView) hasViews.findViewById(R.id.tv_yssl);
    }
}
