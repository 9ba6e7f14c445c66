/*
 * AndroidAnnotations subclass of IV_Refund that inflates item_refund into itself and assigns the
 * parent's @ViewById fields. The constructor registers this view as the listener of its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates the layout once and
 * notifies the listener, so onViewChanged fills the fields before any bind call can use them.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Refund_
        extends IV_Refund
        implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate is called by build and may also be called by the framework, so this flag
     * keeps the layout from being inflated into the view twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Refund_(Context context) {
        super(context);
        init_();
    }

    public static IV_Refund build(Context context) {
        IV_Refund_ instance = new IV_Refund_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_refund, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The view's own notifier is installed only for the time it takes to register, and the
        // previous one is put back so other views' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout; an id that is not in item_refund
        // leaves its field null.
        tv_trans_number = ((TextView) hasViews.findViewById(R.id.tv_trans_number));
        tv_sqtkje = ((TextView) hasViews.findViewById(R.id.tv_sqtkje));
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        tv_money = ((TextView) hasViews.findViewById(R.id.tv_money));
        tv_erp_number = ((TextView) hasViews.findViewById(R.id.tv_erp_number));
        tv_trans_time = ((TextView) hasViews.findViewById(R.id.tv_trans_time));
        line_sp = hasViews.findViewById(R.id.line_sp);
        ly_erp_number = ((LinearLayout) hasViews.findViewById(R.id.ly_erp_number));
        tv_qxtk = ((TextView) hasViews.findViewById(R.id.tv_qxtk));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        tv_qrtk = ((TextView) hasViews.findViewById(R.id.tv_qrtk));
        iv_ytk = ((ImageView) hasViews.findViewById(R.id.iv_ytk));
    }
}
