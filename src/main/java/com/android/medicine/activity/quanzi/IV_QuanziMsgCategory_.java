/*
 * Subclass of IV_QuanziMsgCategory that inflates item_quanzi_msg_category into itself and assigns
 * every @ViewById field from the inflated tree. init_ registers this object as the listener of its
 * own OnViewChangedNotifier, and onFinishInflate inflates once and then fires that notifier so
 * onViewChanged can look up the views.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_QuanziMsgCategory_
        extends IV_QuanziMsgCategory
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_QuanziMsgCategory_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand so the views exist before the instance is returned; callers
     * can call bind right away.
     */
    public static IV_QuanziMsgCategory build(Context context) {
        IV_QuanziMsgCategory_ instance = new IV_QuanziMsgCategory_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates the layout into this view and then fires the notifier, which
        // calls onViewChanged. Later calls skip both steps and only reach the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_quanzi_msg_category, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier just long enough to register the listener, then restores
     * the previous one, so the registration goes to this instance's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_content_zan = (TextView) hasViews.findViewById(R.id.tv_content_zan);
        ll_root_comment = (LinearLayout) hasViews.findViewById(R.id.ll_root_comment);
        tv_time_comment = (TextView) hasViews.findViewById(R.id.tv_time_comment);
        tv_time_zan = (TextView) hasViews.findViewById(R.id.tv_time_zan);
        tv_new_comment = (TextView) hasViews.findViewById(R.id.tv_new_comment);
        tv_content_mention = (TextView) hasViews.findViewById(R.id.tv_content_mention);
        tv_type_system = (TextView) hasViews.findViewById(R.id.tv_type_system);
        tv_further_system_title = (TextView) hasViews.findViewById(R.id.tv_further_system_title);
        ll_root_system = (LinearLayout) hasViews.findViewById(R.id.ll_root_system);
        tv_reply_comment = (TextView) hasViews.findViewById(R.id.tv_reply_comment);
        tv_username_mention = (TextView) hasViews.findViewById(R.id.tv_username_mention);
        tv_time_system = (TextView) hasViews.findViewById(R.id.tv_time_system);
        tv_post_comment_title = (TextView) hasViews.findViewById(R.id.tv_post_comment_title);
        tv_content_comment = (TextView) hasViews.findViewById(R.id.tv_content_comment);
        tv_post_zan_title = (TextView) hasViews.findViewById(R.id.tv_post_zan_title);
        ll_post_mention = (LinearLayout) hasViews.findViewById(R.id.ll_post_mention);
        tv_check_zan = (TextView) hasViews.findViewById(R.id.tv_check_zan);
        ll_root_zan = (LinearLayout) hasViews.findViewById(R.id.ll_root_zan);
        ll_post_comment = (LinearLayout) hasViews.findViewById(R.id.ll_post_comment);
        ll_root_mention = (LinearLayout) hasViews.findViewById(R.id.ll_root_mention);
        tv_system_upload = (TextView) hasViews.findViewById(R.id.tv_system_upload);
        tv_post_mention_title = (TextView) hasViews.findViewById(R.id.tv_post_mention_title);
        tv_content_system = (TextView) hasViews.findViewById(R.id.tv_content_system);
        ll_post_zan = (LinearLayout) hasViews.findViewById(R.id.ll_post_zan);
        tv_time_mention = (TextView) hasViews.findViewById(R.id.tv_time_mention);
        rl_further_system = (RelativeLayout) hasViews.findViewById(R.id.rl_further_system);
    }
}
