/*
 * Binds the views of the fg_exam_detail layout into the fields of FG_ExamDetail and routes their
 * clicks to its click(view) method. onCreate registers this fragment with its own notifier.
 * onCreateView stores the root view, and onViewCreated then fires the notifier, so onViewChanged
 * looks up each view through findViewById, sets the click listeners and finally calls afterViews.
 * findViewById works only while contentView_ is set, which is between onCreateView and
 * onDestroyView. builder() returns a FragmentBuilder_ that creates an instance and attaches its
 * argument Bundle.
 */
package com.android.medicine.activity.home.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ExamDetail_
    extends FG_ExamDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers during onCreate; onViewCreated fires it so that
     * onViewChanged runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of this fragment; it is non-null only from onCreateView until onDestroyView, and
     * findViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that init_ registers into it; the
        // previous notifier is restored afterwards so later registrations elsewhere are not
        // captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no hierarchy, so every lookup
        // returns null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fg_exam_detail is inflated only when
        // super returns null, with attachToRoot false because the fragment manager attaches the
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_exam_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes findViewById return null and stops the old hierarchy being
        // held past the view's lifetime.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; called from onCreate, that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view, so every field assignment in
        // onViewChanged sees the finished hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_ExamDetail_ .FragmentBuilder_ builder() {
        return new FG_ExamDetail_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id belongs to that widget type; a mismatch throws
        // ClassCastException, and an id that is absent from the layout leaves the field null.
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        ll_content = ((LinearLayout) hasViews.findViewById(R.id.ll_content));
        btn_begin_exam = ((Button) hasViews.findViewById(R.id.btn_begin_exam));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        btn_check_wrong = ((Button) hasViews.findViewById(R.id.btn_check_wrong));
        tv_rank = ((TextView) hasViews.findViewById(R.id.tv_rank));
        tv_standard = ((TextView) hasViews.findViewById(R.id.tv_standard));
        tv_pass_standard = ((TextView) hasViews.findViewById(R.id.tv_pass_standard));
        view_line_relation = hasViews.findViewById(R.id.view_line_relation);
        btn_check_rank = ((Button) hasViews.findViewById(R.id.btn_check_rank));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_relation = ((TextView) hasViews.findViewById(R.id.tv_relation));
        ll_relation = ((LinearLayout) hasViews.findViewById(R.id.ll_relation));
        iv_head_img = ((SketchImageView) hasViews.findViewById(R.id.iv_head_img));
        tv_score = ((TextView) hasViews.findViewById(R.id.tv_score));
        ll_unfinish = ((LinearLayout) hasViews.findViewById(R.id.ll_unfinish));
        btn_exam_rank = ((Button) hasViews.findViewById(R.id.btn_exam_rank));
        rl_finish = ((RelativeLayout) hasViews.findViewById(R.id.rl_finish));
        tv_content = ((TextView) hasViews.findViewById(R.id.tv_content));
        // Every listener is null-guarded so that a layout without that view is skipped; all five
        // views forward to the same click(view), which must tell them apart by the view passed in.
        if (tv_relation!= null) {
            tv_relation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ExamDetail_ .this.click(view);
                }

            }
            );
        }
        if (btn_check_wrong!= null) {
            btn_check_wrong.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ExamDetail_ .this.click(view);
                }

            }
            );
        }
        if (btn_check_rank!= null) {
            btn_check_rank.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ExamDetail_ .this.click(view);
                }

            }
            );
        }
        if (btn_exam_rank!= null) {
            btn_exam_rank.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ExamDetail_ .this.click(view);
                }

            }
            );
        }
        if (btn_begin_exam!= null) {
            btn_begin_exam.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ExamDetail_ .this.click(view);
                }

            }
            );
        }
        // Called last, so afterViews can rely on every field and click listener being set.
        afterViews();
    }

    /**
     * Collects arguments in the inherited args Bundle; build() hands them to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ExamDetail_ .FragmentBuilder_, FG_ExamDetail>
    {


        @Override
        public FG_ExamDetail build() {
            FG_ExamDetail_ fragment_ = new FG_ExamDetail_();
            // The arguments are attached before the fragment is returned, so they are available
            // when its onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
