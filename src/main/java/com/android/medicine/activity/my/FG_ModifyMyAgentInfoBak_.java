/*
 * Subclass of FG_ModifyMyAgentInfoBak that inflates fg_agency_info_modify when the superclass
 * gives no view, binds its fields by id and attaches its click handlers. The notifier is swapped
 * in during onCreate so this instance registers on it, and onViewCreated fires it, which calls
 * onViewChanged. That method first assigns every field, then wires listeners to areaClick,
 * startTimeLl_click, endTimeLl_click, a shared buttonClick and mindAddressClick, and finally calls
 * afterViews. findViewById searches only the stored root, which exists from onCreateView to
 * onDestroyView.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.bean.my.receieveAddress.BN_LocationAddress;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyScrollView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ModifyMyAgentInfoBak_
    extends FG_ModifyMyAgentInfoBak
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by onCreateView and the source for every lookup in onViewChanged.
     */
    private View contentView_;
    /**
     * Separate for each fragment, so notifyViewChanged reaches only listeners registered during
     * this instance's onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous static notifier is kept and put back after super.onCreate, so the swap
        // lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Same layout as FG_ModifyMyAgentInfo_. attachToRoot is false because the container
            // adds the view.
            contentView_ = inflater.inflate(R.layout.fg_agency_info_modify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super, so no lookup reaches the destroyed tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only after this point can findViewById reach the new view, so binding has to wait for
        // it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry point for building this fragment with arguments.
     */
    public static FG_ModifyMyAgentInfoBak_.FragmentBuilder_ builder() {
        return new FG_ModifyMyAgentInfoBak_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before any listener is set, so the handlers and afterViews can
        // read any of them.
        addrEt = ((ClearEditText) hasViews.findViewById(R.id.agency_address_et));
        logoStatus = ((TextView) hasViews.findViewById(R.id.logoTv));
        shortNameEt = ((ClearEditText) hasViews.findViewById(R.id.agency_short_name_et));
        agencyNameStatus = ((TextView) hasViews.findViewById(R.id.agency_name_status));
        logoUnpassImg = ((ImageView) hasViews.findViewById(R.id.logoIv));
        endTimeLl = ((LinearLayout) hasViews.findViewById(R.id.end_time_ll));
        agencyAddressStatus = ((TextView) hasViews.findViewById(R.id.agency_address_status));
        addressUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_address_unpass));
        addressList = ((ListView) hasViews.findViewById(R.id.mind_address_listview));
        startTimeLl = ((LinearLayout) hasViews.findViewById(R.id.start_time_ll));
        ly_yy = ((LinearLayout) hasViews.findViewById(R.id.ly_yy));
        rl_city_select = ((LinearLayout) hasViews.findViewById(R.id.rl_city_select));
        locationUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_location_unpass));
        logo_btn = ((SketchImageView) hasViews.findViewById(R.id.logo_btn));
        // Bound as a plain TextView here, while FG_ModifyMyAgentInfo_ binds the same id as
        // ClearEditText. The cast follows this superclass's field type.
        agency_goegraph_et = ((TextView) hasViews.findViewById(R.id.agency_goegraph_et));
        logo_btn_del = ((ImageView) hasViews.findViewById(R.id.logo_btn_del));
        iv_location = ((ImageView) hasViews.findViewById(R.id.agency_address_map));
        shortNameUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_short_name_unpass));
        areaRl = ((LinearLayout) hasViews.findViewById(R.id.areaRl));
        agencyGoegraphStatus = ((TextView) hasViews.findViewById(R.id.agency_goegraph_status));
        endTimeTv = ((TextView) hasViews.findViewById(R.id.end_time_tv));
        ll_listview = ((LinearLayout) hasViews.findViewById(R.id.ll_listview));
        shortNameStatus = ((TextView) hasViews.findViewById(R.id.agency_short_name_status));
        startTimeTv = ((TextView) hasViews.findViewById(R.id.start_time_tv));
        nameEt = ((EditText) hasViews.findViewById(R.id.agency_name_et));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        block_view = hasViews.findViewById(R.id.block_view);
        agencyNameUnpassImg = ((ImageView) hasViews.findViewById(R.id.iv_name_unpass));
        abnormal_error = ((LinearLayout) hasViews.findViewById(R.id.abnormal_error));
        noNetWorkLayout = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        // Cast to MyScrollView, so the view with this id in the layout has to be one.
        branchScrollView = ((MyScrollView) hasViews.findViewById(R.id.branch_scrollview));
        // Each listener is attached only if its view was found, so a layout without that id simply
        // gets no handler.
        if (areaRl!= null) {
            areaRl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // FG_ModifyMyAgentInfoBak_.this names the fragment from inside the anonymous
                    // listener.
                    FG_ModifyMyAgentInfoBak_.this.areaClick();
                }

            });
        }
        if (startTimeLl!= null) {
            startTimeLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.startTimeLl_click();
                }

            });
        }
        if (endTimeLl!= null) {
            endTimeLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.endTimeLl_click();
                }

            });
        }
        // iv_location, rl_city_select, logo_btn_del, logo_btn, noNetWorkLayout and abnormal_error
        // all route to buttonClick. Each passes the tapped view, which lets buttonClick branch on
        // that view's id.
        if (iv_location!= null) {
            iv_location.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (rl_city_select!= null) {
            rl_city_select.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (logo_btn_del!= null) {
            logo_btn_del.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (logo_btn!= null) {
            logo_btn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (noNetWorkLayout!= null) {
            noNetWorkLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (abnormal_error!= null) {
            abnormal_error.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ModifyMyAgentInfoBak_.this.buttonClick(view);
                }

            });
        }
        if (addressList!= null) {
            addressList.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item at the tapped position is cast to BN_LocationAddress, so
                    // the list's adapter must hold that type.
                    FG_ModifyMyAgentInfoBak_.this.mindAddressClick(((BN_LocationAddress) parent.getAdapter().getItem(position)));
                }

            });
        }
        // Called after all fields and listeners are set.
        afterViews();
    }

    /**
     * Builder whose build() creates this subclass rather than the plain superclass, so the binding
     * above still runs.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ModifyMyAgentInfoBak_.FragmentBuilder_, FG_ModifyMyAgentInfoBak>
    {


        @Override
        public FG_ModifyMyAgentInfoBak build() {
            FG_ModifyMyAgentInfoBak_ fragment_ = new FG_ModifyMyAgentInfoBak_();
            // args carries whatever arguments were put on the builder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
