/*
 * Adds view lookup and event wiring to the drug list fragment. onCreate registers the fragment on
 * its own change notifier, and onCreateView keeps the inflated root. onViewCreated then fires that
 * notifier, so onViewChanged copies each child view into the parent's fields, routes clicks to the
 * parent's onClick and itemAssociative, and finally runs afterViews. The root kept in contentView_
 * is what findViewById searches, so lookups only succeed between onCreateView and onDestroyView.
 * builder() returns a builder whose build() creates this subclass with the caller's arguments
 * attached.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DrugList_ extends FG_DrugList implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so the registration inside it lands on this
        // fragment's own notifier rather than on whichever one was current, and the previous
        // notifier is restored afterwards. init_ runs before super.onCreate, so the listener is
        // registered before any parent setup runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null instead of throwing.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view, and fg_druglist is inflated only when it returns
        // null. attachToRoot is false because a fragment must return its view unattached and let
        // the fragment manager add it to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fg_druglist, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root before the parent tears down means findViewById returns null once the
        // hierarchy is gone, rather than handing out stale views.
        this.contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Called from onCreate while onViewChangedNotifier_ is the current notifier, so this listener
     * is registered on that instance.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the view fields are still null during that
        // call. Notifying here calls onViewChanged with this fragment, whose findViewById searches
        // the new root.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build() on the returned builder creates this subclass, so the view binding and click wiring
     * here take effect for the returned fragment.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is absent from the layout leaves its field null, and the null checks below
        // then skip adding a listener to that view.
        this.fl_shopcart_total = (FrameLayout) hasViews.findViewById(R.id.fl_shopcart_total);
        this.back_layout = (LinearLayout) hasViews.findViewById(R.id.back_layout);
        this.pro_lv = (XListView) hasViews.findViewById(R.id.pro_lv);
        this.tv_classify = (TextView) hasViews.findViewById(R.id.tv_classify);
        this.rl_search = (RelativeLayout) hasViews.findViewById(R.id.rl_search);
        this.tv_sort = (TextView) hasViews.findViewById(R.id.tv_sort);
        this.exceptionImg = (ImageView) hasViews.findViewById(R.id.exceptionImg);
        this.titleRl = (FrameLayout) hasViews.findViewById(R.id.titleRl);
        this.ll_exception = (LinearLayout) hasViews.findViewById(R.id.ll_exception);
        this.ly_tab = (LinearLayout) hasViews.findViewById(R.id.ly_tab);
        this.ly_sort = (LinearLayout) hasViews.findViewById(R.id.ly_sort);
        this.tv_factory = (TextView) hasViews.findViewById(R.id.tv_factory);
        this.shoppingCartCountTv = (TextView) hasViews.findViewById(R.id.shoppingCartCountTv);
        this.search_top_ll = (LinearLayout) hasViews.findViewById(R.id.search_top_ll);
        this.ly_factory = (LinearLayout) hasViews.findViewById(R.id.ly_factory);
        this.ly_classify = (LinearLayout) hasViews.findViewById(R.id.ly_classify);
        this.ll_no_data = (LinearLayout) hasViews.findViewById(R.id.ll_no_data);
        this.search_txt = (TextView) hasViews.findViewById(R.id.search_txt);
        this.iv_scanner = (ImageView) hasViews.findViewById(R.id.iv_scanner);
        this.exceptionTxt = (TextView) hasViews.findViewById(R.id.exceptionTxt);
        this.chat_title = (TextView) hasViews.findViewById(R.id.chat_title);
        this.iv_order = (ImageView) hasViews.findViewById(R.id.iv_order);
        this.iv_shopcart = (ImageView) hasViews.findViewById(R.id.iv_shopcart);
        // All seven click targets get the same handler, which passes the clicked view to the
        // parent's onClick.
        if (this.back_layout != null) {
            this.back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.rl_search != null) {
            this.rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.fl_shopcart_total != null) {
            this.fl_shopcart_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.iv_order != null) {
            this.iv_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.ly_classify != null) {
            this.ly_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.ly_sort != null) {
            this.ly_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.ly_factory != null) {
            this.ly_factory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_DrugList_.this.onClick(view);
                }
            });
        }
        if (this.pro_lv != null) {
            this.pro_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The row at position is read back from the adapter and cast to
                    // BN_DrugInfoBody, so the list's adapter must hold items of that type or the
                    // tap throws ClassCastException.
                    FG_DrugList_.this.itemAssociative((BN_DrugInfoBody) adapterView.getAdapter().getItem(position));
                }
            });
        }
        // afterViews runs last, after every field and listener above is set, so it can rely on any
        // of them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_DrugList> {
        @Override
        public FG_DrugList build() {
            // The subclass is returned typed as FG_DrugList, and args, the bundle collected by the
            // builder's setters, becomes the fragment's arguments.
            FG_DrugList_ fragment_ = new FG_DrugList_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
