/*
 * Subclass of FG_StoreSalesProductList that supplies its view binding: it inflates
 * fg_store_sales_product_list when the parent returns no view, looks up each annotated view into
 * the parent's fields once the view exists, wires clicks to OnClick and list item clicks to
 * itemClick, and then runs afterViews. The order is onCreate registering this object on its own
 * OnViewChangedNotifier, onCreateView building the view, and onViewCreated firing the notifier,
 * which calls onViewChanged. FragmentBuilder_ creates instances with arguments attached.
 */
package com.android.medicine.activity.home.storepromotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.promotion.BN_SalesProductListData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_StoreSalesProductList_ extends FG_StoreSalesProductList
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    /**
     * Holds this fragment as its registered listener; notifyViewChanged in onViewCreated is what
     * triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener in init_ lands
        // on this instance's notifier, and the previous one is put back after super.onCreate so
        // other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the content view, so before onCreateView or after onDestroyView they
        // return null, which the null checks in onViewChanged tolerate.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the fragment's own layout only when the parent built no view;
            // attachToRoot is false because the fragment manager adds the view to the container.
            contentView_ = inflater.inflate(R.layout.fg_store_sales_product_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups after the view is gone return null instead of searching
        // a detached hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the parent's onViewCreated work is done before fields are bound and
        // afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_StoreSalesProductList_.FragmentBuilder_ builder() {
        return new FG_StoreSalesProductList_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; the listeners below are attached
        // only to non-null views.
        mRefreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.swipe_container);
        ll_all_customize_type = (LinearLayout) hasViews.findViewById(R.id.ll_all_customize_type);
        divide_below_tab = hasViews.findViewById(R.id.divide_below_tab);
        xListView = (XListView) hasViews.findViewById(R.id.xListView);
        iv_arrow_customize_type = (ImageView) hasViews.findViewById(R.id.iv_arrow_customize_type);
        tv_from = (TextView) hasViews.findViewById(R.id.tv_from);
        tv_sales_type = (TextView) hasViews.findViewById(R.id.tv_sales_type);
        abnormal_network = (LinearLayout) hasViews.findViewById(R.id.abnormal_network);
        rl_title = (RelativeLayout) hasViews.findViewById(R.id.rl_title);
        ll_all_sales_type = (LinearLayout) hasViews.findViewById(R.id.ll_all_sales_type);
        abnormal_error = (LinearLayout) hasViews.findViewById(R.id.abnormal_error);
        no_data_ll = (LinearLayout) hasViews.findViewById(R.id.no_data_ll);
        iv_arrow_sales_type = (ImageView) hasViews.findViewById(R.id.iv_arrow_sales_type);
        bgView = hasViews.findViewById(R.id.bgview);
        headViewLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        ll_all_from = (LinearLayout) hasViews.findViewById(R.id.ll_all_from);
        iv_arrow_from = (ImageView) hasViews.findViewById(R.id.iv_arrow_from);
        tv_customize_type = (TextView) hasViews.findViewById(R.id.tv_customize_type);
        if (ll_all_sales_type != null) {
            ll_all_sales_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All five clickable containers share the parent's OnClick, which has to tell
                    // them apart by the view passed in.
                    FG_StoreSalesProductList_.this.OnClick(view);
                }
            });
        }
        if (ll_all_from != null) {
            ll_all_from.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_StoreSalesProductList_.this.OnClick(view);
                }
            });
        }
        if (ll_all_customize_type != null) {
            ll_all_customize_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_StoreSalesProductList_.this.OnClick(view);
                }
            });
        }
        if (abnormal_network != null) {
            abnormal_network.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_StoreSalesProductList_.this.OnClick(view);
                }
            });
        }
        if (abnormal_error != null) {
            abnormal_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_StoreSalesProductList_.this.OnClick(view);
                }
            });
        }
        if (xListView != null) {
            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the list's adapter at the clicked position and must be
                    // a BN_SalesProductListData, or the cast throws.
                    FG_StoreSalesProductList_.this.itemClick((BN_SalesProductListData) parent.getAdapter().getItem(position));
                }
            });
        }
        // Called last, so afterViews sees every field bound and every listener attached.
        this.afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FG_StoreSalesProductList_.FragmentBuilder_, FG_StoreSalesProductList> {

        @Override
        public FG_StoreSalesProductList build() {
            FG_StoreSalesProductList_ fragment_ = new FG_StoreSalesProductList_();
            // args is the Bundle collected by the builder; it becomes the fragment's arguments
            // before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
