/*
 * Subclass of FG_ModifyMyAgentInfo that inflates fg_agency_info_modify when the superclass gives
 * no view, binds its fields by id and attaches click handlers. onCreate registers this instance on
 * its own notifier for the length of super.onCreate, and onViewCreated fires that notifier, which
 * calls onViewChanged. There every field is assigned first. Then startTimeLl and endTimeLl go to
 * their own handlers, five views share buttonClick, and afterViews runs last. builder() yields a
 * FragmentBuilder_ that creates this subclass with the builder's arguments.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ModifyMyAgentInfo_
    extends FG_ModifyMyAgentInfo
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById reads only this tree.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers on it. The old one is restored
        // after super.onCreate so later fragments don't register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView, lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins, and inflation is only the fallback. attachToRoot is
        // false since the container attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_agency_info_modify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so teardown can't reach the old tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry to a builder that sets arguments before the fragment exists.
     */
    public static FG_ModifyMyAgentInfo_.FragmentBuilder_ builder() {
        return new FG_ModifyMyAgentInfo_.FragmentBuilder_();
    }

    /**
     * Invoked by the notifier from onViewCreated, with this fragment as hasViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener, so the handlers and afterViews can use all of
        // them. A missing id leaves its field null.
        noNetWorkLayout = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        nameEt = ((EditText) hasViews.findViewById(R.id.agency_name_et));
        agencyNameStatus = ((TextView) hasViews.findViewById(R.id.agency_name_status));
        startTimeTv = ((TextView) hasViews.findViewById(R.id.start_time_tv));
        logoUnpassImg = ((ImageView) hasViews.findViewById(R.id.logoIv));
        logo_btn = ((SketchImageView) hasViews.findViewById(R.id.logo_btn));
        logo_btn_del = ((ImageView) hasViews.findViewById(R.id.logo_btn_del));
        shortNameStatus = ((TextView) hasViews.findViewById(R.id.agency_short_name_status));
        addressUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_address_unpass));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        // The id is cast to ClearEditText here but to TextView in FG_ModifyMyAgentInfoBak_,
        // matching each superclass's field type.
        agency_goegraph_et = ((ClearEditText) hasViews.findViewById(R.id.agency_goegraph_et));
        iv_location = ((ImageView) hasViews.findViewById(R.id.agency_address_map));
        locationUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_location_unpass));
        endTimeLl = ((LinearLayout) hasViews.findViewById(R.id.end_time_ll));
        shortNameEt = ((ClearEditText) hasViews.findViewById(R.id.agency_short_name_et));
        // A plain ScrollView here, unlike the MyScrollView cast in FG_ModifyMyAgentInfoBak_.
        branchScrollView = ((ScrollView) hasViews.findViewById(R.id.branch_scrollview));
        shortNameUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_short_name_unpass));
        agencyAddressStatus = ((TextView) hasViews.findViewById(R.id.agency_address_status));
        startTimeLl = ((LinearLayout) hasViews.findViewById(R.id.start_time_ll));
        abnormal_error = ((LinearLayout) hasViews.findViewById(R.id.abnormal_error));
        endTimeTv = ((TextView) hasViews.findViewById(R.id.end_time_tv));
        logoStatus = ((TextView) hasViews.findViewById(R.id.logoTv));
        addrEt = ((ClearEditText) hasViews.findViewById(R.id.agency_address_et));
        agencyNameUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_name_unpass));
        agencyGoegraphStatus = ((TextView) hasViews.findViewById(R.id.agency_goegraph_status));
        // Null checks skip listeners for views the layout lacks.
        if (startTimeLl != null) {
            startTimeLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.startTimeLl_click();
                }

            });
        }
        // iv_location, logo_btn_del, logo_btn, noNetWorkLayout and abnormal_error pass the tapped
        // view to buttonClick, which can tell them apart by id.
        if (iv_location!= null) {
            iv_location.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.buttonClick(view);
                }

            });
        }
        if (logo_btn_del!= null) {
            logo_btn_del.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.buttonClick(view);
                }

            });
        }
        if (logo_btn!= null) {
            logo_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.buttonClick(view);
                }

            });
        }
        if (noNetWorkLayout!= null) {
            noNetWorkLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.buttonClick(view);
                }

            });
        }
        if (abnormal_error!= null) {
            abnormal_error.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.buttonClick(view);
                }

            });
        }
        // endTimeLl gets its own handler, as startTimeLl does above.
        if (endTimeLl!= null) {
            endTimeLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfo_.this.endTimeLl_click();
                }

            });
        }
        // Runs last, once every field and listener is in place.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ModifyMyAgentInfo_.FragmentBuilder_, FG_ModifyMyAgentInfo>
    {


        @Override
        public FG_ModifyMyAgentInfo build() {
            // Creates the subclass so binding still happens; args holds what was put on the
            // builder.
            FG_ModifyMyAgentInfo_ fragment_ = new FG_ModifyMyAgentInfo_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
