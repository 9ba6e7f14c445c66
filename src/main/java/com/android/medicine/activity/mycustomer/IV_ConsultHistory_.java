/*
 * Subclass that inflates item_message_list into itself and assigns every view field of
 * IV_ConsultHistory by id. Its constructor registers this instance with its own notifier.
 * onFinishInflate inflates once and notifies, which runs onViewChanged to fill the fields. build
 * does both steps, so rows should be created through it.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ConsultHistory_ extends IV_ConsultHistory implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ConsultHistory_(Context context, String timeStamp) {
        super(context, timeStamp);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the row is built in code, not inflated from XML, so
     * views are bound before bind is used.
     */
    public static IV_ConsultHistory build(Context context, String timeStamp) {
        IV_ConsultHistory_ instance = new IV_ConsultHistory_(context, timeStamp);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_message_list, this);
            // Notifying calls onViewChanged on this registered listener, which looks up the
            // freshly inflated views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one so registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Fills each field by id from the inflated layout; an id missing from the layout leaves its
     * field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        topCornerTv = ((TextView) hasViews.findViewById(R.id.tv_corner_top));
        v_divider = hasViews.findViewById(R.id.view_divider);
        tv_question = ((TextView) hasViews.findViewById(R.id.tv_question));
        ll_operation = ((LinearLayout) hasViews.findViewById(R.id.ll_operation));
        ll_ignore = ((LinearLayout) hasViews.findViewById(R.id.ll_ignore));
        ll_answer = ((LinearLayout) hasViews.findViewById(R.id.ll_answer));
        topCornerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_corner_top_layout));
        iv_status = ((ImageView) hasViews.findViewById(R.id.iv_status));
        tv_distance = ((TextView) hasViews.findViewById(R.id.tv_distance));
        tv_closed = ((TextView) hasViews.findViewById(R.id.tv_closed));
        iv_user = ((SketchImageView) hasViews.findViewById(R.id.iv_user));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        tv_mobile = ((TextView) hasViews.findViewById(R.id.tv_mobile));
    }

}
