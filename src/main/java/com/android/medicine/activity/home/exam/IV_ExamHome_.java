/*
 * Builds and wires an IV_ExamHome row. The item_exam_home layout is inflated once on first
 * finish-inflate, then a view-changed notification copies each child view into the parent's
 * fields. Use build to create rows, since it triggers the inflation and binding.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ExamHome_
    extends IV_ExamHome
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ExamHome_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate here inflates the layout and binds the fields, so bind can be used
     * on the returned view right away.
     */
    public static IV_ExamHome build(Context context) {
        IV_ExamHome_ instance = new IV_ExamHome_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_exam_home, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view as a listener on its own notifier by swapping it in for the shared
        // one, then restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each child by id in the inflated layout and stores it in the field that bind
        // uses.
        ll_labels = ((LinearLayout) hasViews.findViewById(R.id.ll_labels));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        tv_label01 = ((TextView) hasViews.findViewById(R.id.tv_label01));
        tv_label02 = ((TextView) hasViews.findViewById(R.id.tv_label02));
        iv_img = ((SketchImageView) hasViews.findViewById(R.id.iv_img));
        tv_top = ((TextView) hasViews.findViewById(R.id.tv_top));
        tv_exam_status = ((TextView) hasViews.findViewById(R.id.tv_exam_status));
        tv_exam_date = ((TextView) hasViews.findViewById(R.id.tv_exam_date));
    }

}
