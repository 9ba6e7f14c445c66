/*
 * Builds an IV_Vipcard_bak from code and fills its view fields. The constructor hooks this
 * instance to its own view-change notifier. build then runs onFinishInflate, which inflates
 * item_vip_card into this view and triggers onViewChanged to look up each child by id. Create
 * instances with build, not the constructor, before calling bind.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Vipcard_bak_ extends IV_Vipcard_bak implements HasViews, OnViewChangedListener {

    /**
     * Keeps item_vip_card from being inflated twice when onFinishInflate runs both from build and
     * from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public IV_Vipcard_bak_(Context context) {
        super(context);
        init_();
    }

    public static IV_Vipcard_bak build(Context context) {
        IV_Vipcard_bak_ instance = new IV_Vipcard_bak_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_vip_card, this);
            // Fires onViewChanged only after inflate has attached the children, so the lookups can
            // find them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered on the statically installed notifier. This instance's
        // notifier is therefore installed just for the registration, and the previous one is put
        // back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match item_vip_card's view types. A missing id leaves its field null, and
        // bind would then throw when it touches that field.
        tv_vipcard_rules = (TextView) hasViews.findViewById(R.id.tv_vipcard_rules);
        ll_vip_card_bottom = (LinearLayout) hasViews.findViewById(R.id.ll_vip_card_bottom);
        fl_vip_card_rootview = (FrameLayout) hasViews.findViewById(R.id.fl_vip_card_rootview);
        iv_ticket_small = (ImageView) hasViews.findViewById(R.id.iv_ticket_small);
        iv_vipcard_level = (ImageView) hasViews.findViewById(R.id.iv_vipcard_level);
        iv_select = (ImageView) hasViews.findViewById(R.id.iv_select);
        iv_freedelivery_small = (ImageView) hasViews.findViewById(R.id.iv_freedelivery_small);
        tv_vip_card_name = (TextView) hasViews.findViewById(R.id.tv_vip_card_name);
        iv_hyzk = (ImageView) hasViews.findViewById(R.id.iv_hyzk);
        iv_awardpoints_small = (ImageView) hasViews.findViewById(R.id.iv_awardpoints_small);
        iv_vipcard_disable = (ImageView) hasViews.findViewById(R.id.iv_vipcard_disable);
    }
}
