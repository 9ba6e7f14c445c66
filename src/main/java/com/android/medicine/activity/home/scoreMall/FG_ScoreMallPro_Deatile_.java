/*
 * Runtime wiring for the annotated detail fragment. During onCreate it registers itself for
 * view-change callbacks and fills the string resource. In onCreateView it keeps or inflates the
 * content view, and after onViewCreated it looks up each annotated view, attaches the button
 * listener and calls afterViews. findViewById reads from the stored content view, so lookups work
 * only between onCreateView and onDestroyView. FragmentBuilder_ produces instances with their
 * arguments already set, which is where onCreate finds the product id.
 */
package com.android.medicine.activity.home.scoreMall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.probanner.ProBannerView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ScoreMallPro_Deatile_
        extends FG_ScoreMallPro_Deatile
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration made in init_ goes to it. The
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView clears it.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view from the superclass when there is one. Otherwise it inflates the layout
        // with attachToRoot false, since the returned view is attached by the fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_scoremall_pro_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so any lookup made from then on yields null instead
        // of a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resolves the hint string through the activity, so it needs the fragment to be attached
        // when onCreate runs.
        hint = getActivity().getResources().getString(R.string.hint);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below with this fragment as the HasViews source, which at this point
        // can find views in the new content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_ScoreMallPro_Deatile_.FragmentBuilder_ builder() {
        return new FG_ScoreMallPro_Deatile_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ly_sw_exchange = ((LinearLayout) hasViews.findViewById(R.id.ly_sw_exchange));
        tv_yf_address = ((TextView) hasViews.findViewById(R.id.tv_yf_address));
        tv_score = ((TextView) hasViews.findViewById(R.id.tv_score));
        view_line = ((View) hasViews.findViewById(R.id.view_line));
        ly_spjj = ((LinearLayout) hasViews.findViewById(R.id.ly_spjj));
        tv_dh_time = ((TextView) hasViews.findViewById(R.id.tv_dh_time));
        tv_dhlc = ((TextView) hasViews.findViewById(R.id.tv_dhlc));
        tv_ms = ((TextView) hasViews.findViewById(R.id.tv_ms));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.headview));
        tv_yf_name = ((TextView) hasViews.findViewById(R.id.tv_yf_name));
        iv_nopic = ((SketchImageView) hasViews.findViewById(R.id.iv_nopic));
        tv_zysx = ((TextView) hasViews.findViewById(R.id.tv_zysx));
        tv_pro_name = ((TextView) hasViews.findViewById(R.id.tv_pro_name));
        bt_deal = ((TextView) hasViews.findViewById(R.id.bt_deal));
        banner = ((ProBannerView) hasViews.findViewById(R.id.banner));
        ly_zysx = ((LinearLayout) hasViews.findViewById(R.id.ly_zysx));
        ly_dhlc = ((LinearLayout) hasViews.findViewById(R.id.ly_dhlc));
        // A layout without bt_deal simply gets no click listener, because the lookup is
        // null-checked.
        View view_bt_deal = hasViews.findViewById(R.id.bt_deal);
        if (view_bt_deal != null) {
            view_bt_deal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    FG_ScoreMallPro_Deatile_.this.onClick(v);
                }

            });
        }
        // Called only after every field above is assigned, because afterViews uses
        // mHeadViewRelativeLayout right away.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_ScoreMallPro_Deatile_.FragmentBuilder_, FG_ScoreMallPro_Deatile>
    {


        @Override
        public FG_ScoreMallPro_Deatile build() {
            FG_ScoreMallPro_Deatile_ fragment_ = new FG_ScoreMallPro_Deatile_();
            // The arguments collected by the builder become the fragment's arguments, which are
            // read later in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
