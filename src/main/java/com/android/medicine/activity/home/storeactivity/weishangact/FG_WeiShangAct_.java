/*
 * Runtime subclass of FG_WeiShangAct that binds its annotated fields to views in its layout and
 * forwards clicks to its handlers. onCreate registers it with a notifier, and onCreateView
 * inflates R.layout.fg_weishang_act when the base returns no view. onViewCreated then fires
 * onViewChanged, which looks up each view, attaches click and item-click listeners and finally
 * calls afterViews. findViewById searches only the kept content view, which onDestroyView drops.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_WeiShangAct_
    extends FG_WeiShangAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ registers the listener, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the fragment's layout is inflated only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_weishang_act, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference before base teardown keeps findViewById from reaching a discarded
        // view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists; that is where the fields are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks the id, and the listeners below are attached
        // only to non-null views.
        abnormal_network = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        tv_status = ((TextView) hasViews.findViewById(R.id.tv_status));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        bgView = hasViews.findViewById(R.id.bgview);
        iv_arrow_source = ((ImageView) hasViews.findViewById(R.id.iv_arrow_source));
        xListView = ((XListView) hasViews.findViewById(R.id.xListView));
        tv_type = ((TextView) hasViews.findViewById(R.id.tv_type));
        ll_type = ((LinearLayout) hasViews.findViewById(R.id.ll_type));
        no_data_ll = ((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
        ll_status = ((LinearLayout) hasViews.findViewById(R.id.ll_status));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_arrow_type = ((ImageView) hasViews.findViewById(R.id.iv_arrow_type));
        iv_arrow_status = ((ImageView) hasViews.findViewById(R.id.iv_arrow_status));
        ll_source = ((LinearLayout) hasViews.findViewById(R.id.ll_source));
        abnormal_error = ((LinearLayout) hasViews.findViewById(R.id.abnormal_error));
        if (ll_source!= null) {
            ll_source.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WeiShangAct_.this.click(view);
                }

            }
            );
        }
        if (ll_type!= null) {
            ll_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WeiShangAct_.this.click(view);
                }

            }
            );
        }
        if (ll_status!= null) {
            ll_status.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WeiShangAct_.this.click(view);
                }

            }
            );
        }
        if (abnormal_network!= null) {
            abnormal_network.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WeiShangAct_.this.click(view);
                }

            }
            );
        }
        if (abnormal_error!= null) {
            abnormal_error.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WeiShangAct_.this.click(view);
                }

            }
            );
        }
        if (xListView!= null) {
            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Casts the adapter's item at the clicked position, so the adapter must return
                    // BN_WeiShangActItem objects here.
                    FG_WeiShangAct_.this.onItemClicked(((BN_WeiShangActItem) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs last so every field that afterViews uses is already bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_WeiShangAct_.FragmentBuilder_, FG_WeiShangAct>
    {


        @Override
        public FG_WeiShangAct build() {
            // Builds this subclass rather than FG_WeiShangAct, so the binding above takes place;
            // the builder's collected args become the fragment arguments.
            FG_WeiShangAct_ fragment_ = new FG_WeiShangAct_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
