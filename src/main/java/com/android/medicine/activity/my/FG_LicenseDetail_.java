/*
 * Subclass of FG_LicenseDetail that supplies its view and binds its fields for AndroidAnnotations.
 * onCreate registers this fragment as a listener on its own notifier, and onCreateView inflates
 * fg_jigou_info_detail when the superclass returns no view. onViewCreated fires the notifier,
 * which calls onViewChanged to look up each field by id and then run afterViews. findViewById
 * searches only the stored root, so lookups work between onCreateView and onDestroyView. builder()
 * returns a FragmentBuilder_ that creates this subclass with the collected arguments.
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

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_LicenseDetail_
    extends FG_LicenseDetail
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier. Only listeners registered while it is the current static notifier
     * receive its notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces so it can be put back at the end.
        // Restoring it keeps registrations made by later fragments off this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins, and inflation is only the fallback. attachToRoot is
        // false because the container adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_jigou_info_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so no lookup during teardown reaches the old view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because onViewChanged needs findViewById to reach
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_LicenseDetail_.FragmentBuilder_ builder() {
        return new FG_LicenseDetail_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. Each cast assumes the id names a
        // view of that type.
        tvDateStatus = ((TextView) hasViews.findViewById(R.id.dateStatusTv));
        tv_holder = ((TextView) hasViews.findViewById(R.id.tv_holder));
        layout_bianhao = ((LinearLayout) hasViews.findViewById(R.id.layout_bianhao));
        tvBianHaoTitle = ((TextView) hasViews.findViewById(R.id.owner_textview));
        imageView = ((SketchImageView) hasViews.findViewById(R.id.iv_zhizhao));
        editName = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        iv_status_icon = ((ImageView) hasViews.findViewById(R.id.iv_status_icon));
        cet_license_name = ((TextView) hasViews.findViewById(R.id.cet_license_name));
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        tvYYZZStatus = ((TextView) hasViews.findViewById(R.id.agencyIdStatusTv));
        ivDateStatus = ((ImageView) hasViews.findViewById(R.id.dateStatusIv));
        layout_youxiaoqi = ((LinearLayout) hasViews.findViewById(R.id.layout_youxiaoqi));
        tvNameStatus = ((TextView) hasViews.findViewById(R.id.sfzNameStatusTv));
        editYYZZ = ((ClearEditText) hasViews.findViewById(R.id.agency_id));
        rl_agent_img = ((RelativeLayout) hasViews.findViewById(R.id.rl_agent_img));
        ivDeleteImg = ((ImageView) hasViews.findViewById(R.id.logo_btn_del));
        ivYYZZStatus = ((ImageView) hasViews.findViewById(R.id.agencyIdStatusIv));
        editValidateDate = ((TextView) hasViews.findViewById(R.id.tv_validity_date));
        layout_bianhao_line = hasViews.findViewById(R.id.layout_bianhao_line);
        ivNameStatus = ((ImageView) hasViews.findViewById(R.id.sfzNameStatusIv));
        layout_name = ((LinearLayout) hasViews.findViewById(R.id.layout_name));
        layout_name_line = hasViews.findViewById(R.id.layout_name_line);
        // Called last, so afterViews sees every field already assigned.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_LicenseDetail_.FragmentBuilder_, FG_LicenseDetail>
    {


        @Override
        public FG_LicenseDetail build() {
            // Builds the subclass so the view binding above still happens; args holds whatever was
            // set on the builder.
            FG_LicenseDetail_ fragment_ = new FG_LicenseDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
