/*
 * Builds a customer list-item view by inflating the item_customer_list_v440 layout into itself
 * once and then binding each child view to a field inherited from the parent class. The
 * constructor registers this object with its own notifier. onFinishInflate inflates the layout on
 * its first call and fires that notifier, which calls onViewChanged to look up the views by id.
 * build() constructs the view and triggers inflation in one step, so callers get a view whose
 * fields are already filled.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_CustomerSearchList_V440_
    extends IV_CustomerSearchList_V440
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice: build() calls onFinishInflate itself, and any later call
     * only reaches the super method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_CustomerSearchList_V440_(Context context) {
        super(context);
        init_();
    }

    public static IV_CustomerSearchList_V440 build(Context context) {
        IV_CustomerSearchList_V440_ instance = new IV_CustomerSearchList_V440_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_customer_list_v440, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in only for the registration, then restores the previous
        // one, so the listener is tied to this view's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with that widget type; a mismatch throws
        // ClassCastException here.
        tv_member_age = ((TextView) hasViews.findViewById(R.id.tv_member_age));
        ly_send_wxmsg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_wxmsg));
        tv_member_name = ((TextView) hasViews.findViewById(R.id.tv_member_name));
        tv_zjxfje = ((TextView) hasViews.findViewById(R.id.tv_zjxfje));
        ly_add_date = ((LinearLayout) hasViews.findViewById(R.id.ly_add_date));
        tv_member_jk = ((TextView) hasViews.findViewById(R.id.tv_member_jk));
        tv_add_date = ((TextView) hasViews.findViewById(R.id.tv_add_date));
        iv_gender = ((ImageView) hasViews.findViewById(R.id.iv_gender));
        iv_dmf = ((ImageView) hasViews.findViewById(R.id.iv_dmf));
        tv_trans_date = ((TextView) hasViews.findViewById(R.id.tv_trans_date));
        tv_member_wxgz = ((TextView) hasViews.findViewById(R.id.tv_member_wxgz));
        customer_avatar_iv = ((SketchImageView) hasViews.findViewById(R.id.customer_avatar_iv));
        item_custom_root_view = ((LinearLayout) hasViews.findViewById(R.id.item_custom_root_view));
        ly_send_msg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_msg));
        iv_select_all = ((ImageView) hasViews.findViewById(R.id.iv_select_all));
        tv_has_phone_msg = ((TextView) hasViews.findViewById(R.id.tv_has_phone_msg));
    }

}
