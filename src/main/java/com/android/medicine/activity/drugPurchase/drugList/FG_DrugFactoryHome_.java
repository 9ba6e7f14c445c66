/*
 * Extends FG_DrugFactoryHome so that its view fields are bound and its click handlers are wired
 * automatically. During onCreate, init_ registers the fragment as a listener on its own notifier,
 * onViewChangedNotifier_. onCreateView inflates fg_drugfactory_home if the parent class supplies
 * no view. onViewCreated then fires that notifier, which calls onViewChanged; it resolves every
 * field through findViewById, backed by contentView_, attaches listeners and finally calls
 * afterViews. The nested builder creates instances of this subclass, so these hooks are active on
 * every fragment it builds.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.probanner.FactoryHomeBannerView;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DrugFactoryHome_
    extends FG_DrugFactoryHome
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment; it receives the listener registered in init_ and is fired once per
     * view creation in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by findViewById; it is null before onCreateView and again after
     * onDestroyView.
     */
    private View contentView_;

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // replaced. init_ must run while it is installed so the registration lands on
        // onViewChangedNotifier_, and the old notifier is put back afterwards so registrations
        // elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups are confined to the fragment's own root view and yield null when no view exists, so
     * fields bound at that point become null rather than throwing.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the parent class takes priority; the layout is inflated only when the
        // parent returns null, and attachToRoot is false because the fragment manager attaches the
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_drugfactory_home, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before super so that findViewById returns null once the view hierarchy is torn
        // down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; called only from onCreate, where that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super has run, so any setup in the parent precedes field binding
        // through onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_DrugFactoryHome_.FragmentBuilder_ builder() {
        return new FG_DrugFactoryHome_.FragmentBuilder_();
    }

    /**
     * Each lookup is cast to the declared field type; an id absent from the layout leaves the
     * field null.
     */
    public void onViewChanged(HasViews hasViews) {
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        rl_search = ((RelativeLayout) hasViews.findViewById(R.id.rl_search));
        tv_fatory_sppls = ((TextView) hasViews.findViewById(R.id.tv_fatory_sppls));
        shoppingCartCountTv = ((TextView) hasViews.findViewById(R.id.shoppingCartCountTv));
        rl_content = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        iv_shopcart = ((ImageView) hasViews.findViewById(R.id.iv_shopcart));
        ly_sjgg = ((LinearLayout) hasViews.findViewById(R.id.ly_sjgg));
        view_line = ((View) hasViews.findViewById(R.id.view_line));
        rl_banner = ((FactoryHomeBannerView) hasViews.findViewById(R.id.rl_banner));
        titleRl = ((FrameLayout) hasViews.findViewById(R.id.titleRl));
        fl_shopcart_total = ((FrameLayout) hasViews.findViewById(R.id.fl_shopcart_total));
        search_txt = ((TextView) hasViews.findViewById(R.id.search_txt));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        iv_scanner = ((ImageView) hasViews.findViewById(R.id.iv_scanner));
        tv_ggms = ((TextView) hasViews.findViewById(R.id.tv_ggms));
        ly_lxdh = ((LinearLayout) hasViews.findViewById(R.id.ly_lxdh));
        tv_yfzc = ((TextView) hasViews.findViewById(R.id.tv_yfzc));
        ly_qbsp = ((LinearLayout) hasViews.findViewById(R.id.ly_qbsp));
        rl_templet = ((LinearLayout) hasViews.findViewById(R.id.rl_templet));
        swipe_container = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        search_top_ll = ((LinearLayout) hasViews.findViewById(R.id.search_top_ll));
        chat_title = ((TextView) hasViews.findViewById(R.id.chat_title));
        tv_fatory_name = ((TextView) hasViews.findViewById(R.id.tv_fatory_name));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        iv_logo = ((SketchImageView) hasViews.findViewById(R.id.iv_logo));
        iv_order = ((ImageView) hasViews.findViewById(R.id.iv_order));
        lv_templet = ((MyListView) hasViews.findViewById(R.id.lv_templet));
        // Listeners are attached only to views that were found. The six clickable views all
        // forward to the single inherited onClick, which receives the clicked view and can
        // distinguish by its id.
        if (back_layout!= null) {
            back_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        if (fl_shopcart_total!= null) {
            fl_shopcart_total.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        if (rl_search!= null) {
            rl_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        if (iv_order!= null) {
            iv_order.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        if (ly_qbsp!= null) {
            ly_qbsp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        if (ly_lxdh!= null) {
            ly_lxdh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugFactoryHome_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after every field is bound and every listener attached, and again on each
        // recreation of the view.
        afterViews();
    }

    /**
     * Collects fragment arguments through the inherited builder methods; build turns them into a
     * configured instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_DrugFactoryHome_.FragmentBuilder_, FG_DrugFactoryHome>
    {


        @Override
        public FG_DrugFactoryHome build() {
            // Instantiates the subclass rather than the parent so the binding hooks above take
            // effect, then hands it the accumulated args bundle.
            FG_DrugFactoryHome_ fragment_ = new FG_DrugFactoryHome_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
