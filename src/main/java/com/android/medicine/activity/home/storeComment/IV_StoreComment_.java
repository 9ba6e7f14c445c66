/*
 * Wires IV_StoreComment to its layout. build creates the view and calls onFinishInflate, which
 * inflates item_store_comment into it once and then notifies the registered listener, this view
 * itself. onViewChanged then looks up each child by id and assigns the parent's @ViewById fields,
 * so bind can use them. The listener is registered in the constructor through init_, before any
 * inflation, so that notification is not missed.
 */
package com.android.medicine.activity.home.storeComment;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_StoreComment_ extends IV_StoreComment
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflate, which would attach a duplicate set of children if both build and
     * the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_StoreComment_(Context context) {
        super(context);
        init_();
    }

    public static IV_StoreComment build(Context context) {
        IV_StoreComment_ instance = new IV_StoreComment_(context);
        // Finishes setup at once, because a view created in code never gets onFinishInflate from a
        // layout inflater.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_store_comment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one, so the listener is tied to this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must match item_store_comment; a missing id leaves the field null and bind then
        // throws.
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        rating_score = ((RatingBar) hasViews.findViewById(R.id.rating_score));
        ll_deliver_speed = ((LinearLayout) hasViews.findViewById(R.id.ll_deliver_speed));
        tv_date = ((TextView) hasViews.findViewById(R.id.tv_date));
        tv_nickname = ((TextView) hasViews.findViewById(R.id.tv_nickname));
        tv_content = ((TextView) hasViews.findViewById(R.id.tv_content));
        rating_score2 = ((RatingBar) hasViews.findViewById(R.id.rating_score2));
    }
}
