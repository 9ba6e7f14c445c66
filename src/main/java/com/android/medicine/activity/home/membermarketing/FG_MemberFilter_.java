/*
 * Adds view lookup and click wiring to the filter fragment once its layout exists. onCreate
 * registers the instance on its own notifier while that notifier is current. onCreateView returns
 * the superclass view or inflates fg_member_shaixuan. onViewCreated fires the notifier, whose
 * onViewChanged binds every field, attaches listeners and calls afterViews. The two date fields go
 * to dedicated start and end handlers while the other tappable views share onClick(View), and
 * builder() produces this subclass with the collected arguments.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MemberFilter_
        extends FG_MemberFilter
        implements HasViews, OnViewChangedListener {


    /**
     * Holds the root returned from onCreateView until onDestroyView; findViewById depends on it
     * being non-null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; it receives this fragment's registration in onCreate and is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_: registration goes to the current notifier, so registering
        // outside this window would attach the listener to the previous notifier and the notify in
        // onViewCreated would not reach it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so later components register on their own
        // notifier rather than this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Search is confined to the content view, so before onCreateView or after onDestroyView
        // every lookup, including those in onViewChanged, yields null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins when it is non-null; otherwise the fallback layout is inflated
        // without attaching, leaving attachment to the container to the fragment framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_member_shaixuan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so the destroyed tree is no longer reachable through findViewById.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields are bound only after the superclass callback finishes, so code in
        // super.onViewCreated still sees their earlier values, which are null on first creation.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Bindings use hasViews, which is this fragment, so ids resolve against contentView_; a
     * missing id leaves the field null and a mismatched widget type throws ClassCastException.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_wx_ygz = ((TextView) hasViews.findViewById(R.id.tv_wx_ygz));
        tv_sure = ((TextView) hasViews.findViewById(R.id.tv_sure));
        tv_wx_wgz = ((TextView) hasViews.findViewById(R.id.tv_wx_wgz));
        ly_hyk = ((LinearLayout) hasViews.findViewById(R.id.ly_hyk));
        gv_hyk = ((MyGridView) hasViews.findViewById(R.id.gv_hyk));
        tv_sjh_bwk = ((TextView) hasViews.findViewById(R.id.tv_sjh_bwk));
        tv_time_end = ((TextView) hasViews.findViewById(R.id.tv_time_end));
        tv_clear = ((TextView) hasViews.findViewById(R.id.tv_clear));
        tv_time_start = ((TextView) hasViews.findViewById(R.id.tv_time_start));
        tv_sjh_bx = ((TextView) hasViews.findViewById(R.id.tv_sjh_bx));
        tv_yyzt = ((TextView) hasViews.findViewById(R.id.tv_yyzt));
        tv_wx_bx = ((TextView) hasViews.findViewById(R.id.tv_wx_bx));
        gv_hybq = ((MyGridView) hasViews.findViewById(R.id.gv_hybq));
        gv_mbbq = ((MyGridView) hasViews.findViewById(R.id.gv_mbbq));
        ly_mbbq = ((LinearLayout) hasViews.findViewById(R.id.ly_mbbq));
        tv_sjh_wk = ((TextView) hasViews.findViewById(R.id.tv_sjh_wk));
        ly_hybq = ((LinearLayout) hasViews.findViewById(R.id.ly_hybq));
        custom_head_view = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_more = ((TextView) hasViews.findViewById(R.id.tv_more));
        // The grid, container and head fields bound above get no listener here; each listener
        // below is attached only if its view was found.
        if (tv_time_start != null) {
            tv_time_start.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The start date tap goes to its own no-argument handler, which does not
                    // receive the tapped view.
                    FG_MemberFilter_.this.onStartDateLayoutClicked();
                }
            });
        }
        if (tv_yyzt != null) {
            tv_yyzt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Every other tappable view shares onClick(View); the tapped view is passed in
                    // so the single handler can see which one fired.
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_wx_bx != null) {
            tv_wx_bx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_wx_ygz != null) {
            tv_wx_ygz.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_wx_wgz != null) {
            tv_wx_wgz.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_sjh_bx != null) {
            tv_sjh_bx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_sjh_wk != null) {
            tv_sjh_wk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_sjh_bwk != null) {
            tv_sjh_bwk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_more != null) {
            tv_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_clear != null) {
            tv_clear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_sure != null) {
            tv_sure.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberFilter_.this.onClick(view);
                }
            });
        }
        if (tv_time_end != null) {
            tv_time_end.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The end date mirrors the start date wiring, with its own no-argument
                    // handler.
                    FG_MemberFilter_.this.onEndDateLayoutClicked();
                }
            });
        }
        // Called after all fields and listeners are set, so afterViews can use any bound field,
        // keeping in mind that ids the layout lacks leave their fields null.
        afterViews();
    }

    /**
     * build() places the builder's args into a new instance of this subclass; returning it as the
     * base type hides the subclass from callers while it still performs the binding above.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_MemberFilter> {

        @Override
        public FG_MemberFilter build() {
            FG_MemberFilter_ fragment_ = new FG_MemberFilter_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
