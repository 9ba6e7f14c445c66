/*
 * Concrete subclass of IV_MyMembers that inflates the row layout and fills the @ViewById fields.
 * build() constructs the view and calls onFinishInflate at once, so the child views exist before
 * bind() is used. init_() registers this view with its own notifier, swapping the shared notifier
 * only briefly.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MyMembers_
        extends IV_MyMembers
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, even when the
     * framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MyMembers_(Context context) {
        super(context);
        init_();
    }

    public static IV_MyMembers build(Context context) {
        IV_MyMembers_ instance = new IV_MyMembers_(context);
        // Called explicitly because a view made with new is never inflated from XML, so the
        // framework would not call it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_customer_list_v440, this);
            // Triggers onViewChanged, which fills the fields; binding data before this would hit
            // null views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register, then restores the previous
        // one so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its id in the inflated layout; an id missing from the layout
        // leaves that field null.
        iv_select_all = ((ImageView) hasViews.findViewById(R.id.iv_select_all));
        tv_zjxfje = ((TextView) hasViews.findViewById(R.id.tv_zjxfje));
        tv_member_age = ((TextView) hasViews.findViewById(R.id.tv_member_age));
        iv_gender = ((ImageView) hasViews.findViewById(R.id.iv_gender));
        tv_member_jk = ((TextView) hasViews.findViewById(R.id.tv_member_jk));
        item_custom_root_view = ((LinearLayout) hasViews.findViewById(R.id.item_custom_root_view));
        ly_send_wxmsg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_wxmsg));
        ly_send_msg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_msg));
        tv_has_phone_msg = ((TextView) hasViews.findViewById(R.id.tv_has_phone_msg));
        customer_avatar_iv = ((SketchImageView) hasViews.findViewById(R.id.customer_avatar_iv));
        iv_dmf = ((ImageView) hasViews.findViewById(R.id.iv_dmf));
        tv_time_title = ((TextView) hasViews.findViewById(R.id.tv_time_title));
        tv_member_wxgz = ((TextView) hasViews.findViewById(R.id.tv_member_wxgz));
        tv_add_date = ((TextView) hasViews.findViewById(R.id.tv_add_date));
        ly_add_date = ((LinearLayout) hasViews.findViewById(R.id.ly_add_date));
        tv_member_name = ((TextView) hasViews.findViewById(R.id.tv_member_name));
        tv_trans_date = ((TextView) hasViews.findViewById(R.id.tv_trans_date));
    }

}
