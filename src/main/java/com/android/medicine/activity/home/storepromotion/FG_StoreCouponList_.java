/*
 * Wires FG_StoreCouponList to its layout. It inflates fg_store_coupon_list when the base class
 * supplies no view, binds every field annotated with @ViewById by id, attaches the click and
 * item-click handlers, and then calls afterViews. onCreate registers this fragment with a private
 * OnViewChangedNotifier, and onViewCreated fires it, so binding happens only after the view
 * exists. FragmentBuilder_ creates instances carrying the given arguments, which is how "fromPage"
 * reaches afterViews.
 */
package com.android.medicine.activity.home.storepromotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_StoreCouponList_
        extends FG_StoreCouponList
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its one listener. It fires on each onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view. It is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ runs, so the registration lands on it. Restoring
        // the previous notifier afterwards leaves other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while there is no root view, so lookups before creation or after
        // destruction find nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the base class's view if it returns one. Otherwise it inflates without attaching,
        // because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_store_coupon_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root first makes findViewById return null from this point on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged. This repeats whenever the view is recreated, so view binding,
        // listeners and afterViews all run again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_StoreCouponList_.FragmentBuilder_ builder() {
        return new FG_StoreCouponList_.FragmentBuilder_();
    }

    /**
     * Assigns the fields first, because afterViews, called last, uses them. Click listeners are
     * attached only to views that exist, each forwarding to the single click method, which
     * switches on the view id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_type = ((TextView) hasViews.findViewById(R.id.tv_type));
        tv_from = ((TextView) hasViews.findViewById(R.id.tv_from));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        xListView = ((XListView) hasViews.findViewById(R.id.xListView));
        tv_pickStatus = ((TextView) hasViews.findViewById(R.id.tv_pickStatus));
        ll_all_type = ((LinearLayout) hasViews.findViewById(R.id.ll_all_type));
        iv_arrow_from = ((ImageView) hasViews.findViewById(R.id.iv_arrow_from));
        iv_arrow_type = ((ImageView) hasViews.findViewById(R.id.iv_arrow_type));
        ll_pickStatus = ((LinearLayout) hasViews.findViewById(R.id.ll_pickStatus));
        bgView = hasViews.findViewById(R.id.bgview);
        no_data_ll = ((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
        abnormal_network = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        iv_arrow_pickStatus = ((ImageView) hasViews.findViewById(R.id.iv_arrow_pickStatus));
        abnormal_error = ((LinearLayout) hasViews.findViewById(R.id.abnormal_error));
        {
            View view = hasViews.findViewById(R.id.ll_all_type);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_StoreCouponList_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_pickStatus);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_StoreCouponList_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.abnormal_network);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_StoreCouponList_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.abnormal_error);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_StoreCouponList_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.xListView);
            if (view != null) {
                AdapterView adapterView = ((AdapterView) view);
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                        // Casts the item at the tapped position, so the adapter must return
                        // BN_RptCouponQueryList rows.
                        FG_StoreCouponList_.this.itemClick(((BN_RptCouponQueryList) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        afterViews();
    }

    /**
     * Builds fragments through the base FragmentBuilder, which collects the arguments in args.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FG_StoreCouponList_.FragmentBuilder_, FG_StoreCouponList>
    {


        @Override
        public FG_StoreCouponList build() {
            // Always returns the subclass, so the view binding above takes effect, and it attaches
            // the collected arguments.
            FG_StoreCouponList_ fragment_ = new FG_StoreCouponList_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
