/*
 * Subclass that binds the views and click handlers of FG_TranscationAnalsys. onCreate registers it
 * with its own OnViewChangedNotifier. onCreateView supplies the root view, and onViewCreated fires
 * that notifier, which runs onViewChanged. There, each field is looked up by id, the three click
 * handlers are attached, and afterViews runs last. Instances come from builder(), which passes
 * collected arguments to a new subclass instance.
 */
package com.android.medicine.activity.home.transcation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_TranscationAnalsys_
    extends FG_TranscationAnalsys
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view, set in onCreateView and cleared in onDestroyView; findViewById returns null
     * outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's own notifier is
        // swapped in first and the previous one is restored afterwards. As a result, other
        // components do not receive this registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one, otherwise inflates the layout with
        // attachToRoot false, since the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_transcation_analsy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups after the view is torn down return null rather than stale
        // views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the superclass has run, so onViewChanged binds fields against the finished
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_TranscationAnalsys_.FragmentBuilder_ builder() {
        return new FG_TranscationAnalsys_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is reassigned on every view creation; an id missing from the layout leaves
        // its field null.
        tv_zfb_tkbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_tkbs));
        tv_zfb_tkje = ((TextView) hasViews.findViewById(R.id.tv_zfb_tkje));
        tv_sx = ((TextView) hasViews.findViewById(R.id.tv_sx));
        tv_total_tkje = ((TextView) hasViews.findViewById(R.id.tv_total_tkje));
        tv_zfb_yxbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_yxbs));
        tv_total_yxbs = ((TextView) hasViews.findViewById(R.id.tv_total_yxbs));
        tv_time_end = ((TextView) hasViews.findViewById(R.id.tv_time_end));
        tv_wx_zfbs = ((TextView) hasViews.findViewById(R.id.tv_wx_zfbs));
        tv_total_yxje = ((TextView) hasViews.findViewById(R.id.tv_total_yxje));
        tv_time_start = ((TextView) hasViews.findViewById(R.id.tv_time_start));
        tv_zfb_zfje = ((TextView) hasViews.findViewById(R.id.tv_zfb_zfje));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        tab_one = ((RadioButton) hasViews.findViewById(R.id.tab_one));
        tv_wx_yxje = ((TextView) hasViews.findViewById(R.id.tv_wx_yxje));
        tv_total_tkbs = ((TextView) hasViews.findViewById(R.id.tv_total_tkbs));
        tab_two = ((RadioButton) hasViews.findViewById(R.id.tab_two));
        rg_title = ((RadioGroup) hasViews.findViewById(R.id.rg_title));
        tv_wx_tkje = ((TextView) hasViews.findViewById(R.id.tv_wx_tkje));
        ly_time = ((LinearLayout) hasViews.findViewById(R.id.ly_time));
        tv_wx_zfje = ((TextView) hasViews.findViewById(R.id.tv_wx_zfje));
        tv_total_zfbs = ((TextView) hasViews.findViewById(R.id.tv_total_zfbs));
        tv_total_zfje = ((TextView) hasViews.findViewById(R.id.tv_total_zfje));
        tv_zfb_zfbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_zfbs));
        tv_wx_tkbs = ((TextView) hasViews.findViewById(R.id.tv_wx_tkbs));
        tv_zfb_yxje = ((TextView) hasViews.findViewById(R.id.tv_zfb_yxje));
        tv_wx_yxbs = ((TextView) hasViews.findViewById(R.id.tv_wx_yxbs));
        chat_title = ((TextView) hasViews.findViewById(R.id.chat_title));
        // Null checks let a layout without one of these views skip its handler instead of
        // throwing; each listener forwards to the matching method in the base class.
        if (tv_sx!= null) {
            tv_sx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_TranscationAnalsys_.this.shaixuan();
                }

            }
            );
        }
        if (tv_time_start!= null) {
            tv_time_start.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_TranscationAnalsys_.this.onStartDateLayoutClicked();
                }

            }
            );
        }
        if (tv_time_end!= null) {
            tv_time_end.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_TranscationAnalsys_.this.onEndDateLayoutClicked();
                }

            }
            );
        }
        // Called only after every field is assigned, because afterViews uses them. Since this runs
        // on each view creation, each one also issues a new request through loadData.
        afterViews();
    }

    /**
     * Returns the concrete subclass typed as the base class, so callers get the generated bindings
     * without naming this class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_TranscationAnalsys_.FragmentBuilder_, FG_TranscationAnalsys>
    {


        @Override
        public FG_TranscationAnalsys build() {
            FG_TranscationAnalsys_ fragment_ = new FG_TranscationAnalsys_();
            // args holds whatever was collected on the builder before build was called.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
