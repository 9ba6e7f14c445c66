/*
 * Builds and wires IV_Train for use from code. The constructor registers the view with its own
 * notifier. build then inflates the item layout and fires that notifier, which fills every view
 * field through onViewChanged. Create instances with build and then call bind; plain construction
 * leaves the fields null.
 */
package com.android.medicine.activity.home.train;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Train_ extends IV_Train implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Train_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view is created in code rather than from XML, so onFinishInflate is called by hand to
     * trigger inflation.
     */
    public static IV_Train build(Context context) {
        IV_Train_ instance = new IV_Train_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_train, this);
            // Fires onViewChanged on this instance, so the fields are set before
            // super.onFinishInflate returns.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the static current notifier, so that notifier is briefly swapped
        // for this view's own, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_tag2 = (TextView) hasViews.findViewById(R.id.tv_tag2);
        tv_tag1 = (TextView) hasViews.findViewById(R.id.tv_tag1);
        tv_tag_zd = (TextView) hasViews.findViewById(R.id.tv_tag_zd);
        tv_reward_points = (TextView) hasViews.findViewById(R.id.tv_reward_points);
        tv_title = (TextView) hasViews.findViewById(R.id.tv_title);
        tv_date = (TextView) hasViews.findViewById(R.id.tv_date);
        iv_tag = (ImageView) hasViews.findViewById(R.id.iv_tag);
        iv_train = (SketchImageView) hasViews.findViewById(R.id.iv_train);
    }

}
