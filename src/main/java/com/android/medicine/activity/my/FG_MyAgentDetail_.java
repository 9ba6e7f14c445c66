/*
 * Subclass of FG_MyAgentDetail that wires its views and lifecycle for AndroidAnnotations. It
 * registers itself as a view-change listener during onCreate, inflates fg_jigou_info_detail when
 * the parent supplies no view, and once the view exists binds every view field and then calls
 * afterViews. findViewById searches only the view this fragment holds, so lookups return null
 * before onCreateView and after onDestroyView. builder() creates instances with their arguments
 * attached.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.ClearEditText;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MyAgentDetail_
        extends FG_MyAgentDetail
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's own notifier so the registration in init_ lands on it, then
        // restores the previous notifier after super.onCreate so later registrations go to
        // whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only when that
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_jigou_info_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, which fills the view fields and runs afterViews; it must
        // come after the view exists because every lookup goes through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id absent from the layout leaves that field
        // null.
        tvBianHaoTitle = (TextView) hasViews.findViewById(R.id.owner_textview);
        llYingyeBianHaoLine = hasViews.findViewById(R.id.layout_bianhao_line);
        tvNameStatus = (TextView) hasViews.findViewById(R.id.sfzNameStatusTv);
        imageView = hasViews.findViewById(R.id.includeView);
        rl_agent_img = (RelativeLayout) hasViews.findViewById(R.id.rl_agent_img);
        tvDateStatus = (TextView) hasViews.findViewById(R.id.dateStatusTv);
        editValidateDate = (TextView) hasViews.findViewById(R.id.tv_validity_date);
        llAgentName = (LinearLayout) hasViews.findViewById(R.id.layout_name);
        llValidateDate = (LinearLayout) hasViews.findViewById(R.id.layout_youxiaoqi);
        tv_status = (TextView) hasViews.findViewById(R.id.tv_status);
        cet_license_name = (TextView) hasViews.findViewById(R.id.cet_license_name);
        editName = (ClearEditText) hasViews.findViewById(R.id.et_name);
        editYYZZ = (ClearEditText) hasViews.findViewById(R.id.agency_id);
        ivDateStatus = (ImageView) hasViews.findViewById(R.id.dateStatusIv);
        tvYYZZStatus = (TextView) hasViews.findViewById(R.id.agencyIdStatusTv);
        ivYYZZStatus = (ImageView) hasViews.findViewById(R.id.agencyIdStatusIv);
        llYingyeBianHao = (LinearLayout) hasViews.findViewById(R.id.layout_bianhao);
        iv_status_icon = (ImageView) hasViews.findViewById(R.id.iv_status_icon);
        ivDeleteImg = (ImageView) hasViews.findViewById(R.id.logo_btn_del);
        llAgentNameLine = hasViews.findViewById(R.id.layout_name_line);
        ivNameStatus = (ImageView) hasViews.findViewById(R.id.sfzNameStatusIv);
        // Runs only after all fields above are assigned, so afterViews can use any of them.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_MyAgentDetail> {

        @Override
        public FG_MyAgentDetail build() {
            // Builds the subclass rather than FG_MyAgentDetail itself, so the view wiring above is
            // part of every built fragment; args are the arguments gathered by the builder.
            FG_MyAgentDetail_ fragment_ = new FG_MyAgentDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
