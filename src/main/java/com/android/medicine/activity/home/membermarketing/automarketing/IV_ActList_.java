/*
 * Subclass of IV_ActList that inflates the item layout and fills its view fields. init_ registers
 * this object as a listener on its own notifier. build, or inflation from XML, triggers
 * onFinishInflate. That inflates the layout once and notifies the listener, and onViewChanged then
 * looks up each view by id. bind in the parent needs those fields set, so rows should come from
 * build or from XML inflation.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ActList_ extends IV_ActList
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ActList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code does not get that callback from
     * XML inflation.
     */
    public static IV_ActList build(Context context) {
        IV_ActList_ instance = new IV_ActList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_act_list, this);
            // The notification runs onViewChanged, which fills the view fields right after the
            // layout is added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only so that registration lands on this instance's notifier,
        // then the previous one is restored so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_present_score = (TextView) hasViews
                .findViewById(R.id.tv_present_score);
        iv_edit = (ImageView) hasViews
                .findViewById(R.id.iv_edit);
        ll_tags = (LinearLayout) hasViews
                .findViewById(R.id.ll_tags);
        iv_img_out_sell = (ImageView) hasViews
                .findViewById(R.id.iv_img_out_sell);
        tv_proName = (TextView) hasViews
                .findViewById(R.id.tv_proName);
        iv_img = (SketchImageView) hasViews
                .findViewById(R.id.iv_img);
        tv_price = (TextView) hasViews
                .findViewById(R.id.tv_price);
        tv_stock = (TextView) hasViews
                .findViewById(R.id.tv_stock);
        tv_stardand = (TextView) hasViews
                .findViewById(R.id.tv_stardand);
    }

}
