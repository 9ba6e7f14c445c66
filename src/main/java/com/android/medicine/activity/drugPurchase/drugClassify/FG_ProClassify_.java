/*
 * Subclass of FG_ProClassify that binds its annotated fields and listeners by hand; it is the
 * class to create, through builder(), if those fields are to be set. onCreate registers this
 * object with its own OnViewChangedNotifier, and onCreateView inflates fg_proclassify and keeps it
 * as contentView_. onViewCreated then fires the notifier, which calls onViewChanged to look up
 * every view by id, attach the click and item-click listeners and finally run afterViews. Because
 * afterViews comes last, the request it sends finds every field already bound, and once
 * onDestroyView clears contentView_, findViewById returns null.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ProClassify_
    extends FG_ProClassify
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers the listener registered during init_ and is fired once the content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ runs, so the
        // registration lands here, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks views up in the inflated content view; before onCreateView or after onDestroyView
     * there is none, and null is returned.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it gives one; otherwise the layout is inflated without
        // attaching it to the container, since the fragment framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_proclassify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so view lookups no longer reach the destroyed view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the fragment's view is in place when onViewChanged looks views up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates a builder whose build returns this subclass with the collected arguments, not a bare
     * FG_ProClassify.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the same id its annotation names; a view missing from the
        // layout leaves its field null.
        search_txt = ((TextView) hasViews.findViewById(R.id.search_txt));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        search_top_ll = ((LinearLayout) hasViews.findViewById(R.id.search_top_ll));
        iv_scanner = ((ImageView) hasViews.findViewById(R.id.iv_scanner));
        rl_search = ((RelativeLayout) hasViews.findViewById(R.id.rl_search));
        titleRl = ((FrameLayout) hasViews.findViewById(R.id.titleRl));
        fl_shopcart_total = ((FrameLayout) hasViews.findViewById(R.id.fl_shopcart_total));
        chat_title = ((TextView) hasViews.findViewById(R.id.chat_title));
        xListView = ((XListView) hasViews.findViewById(R.id.list_view));
        iv_order = ((ImageView) hasViews.findViewById(R.id.iv_order));
        ll_exception = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        exceptionTxt = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        categoryLv = ((ListView) hasViews.findViewById(R.id.categoryLv));
        categoryFl = ((FrameLayout) hasViews.findViewById(R.id.categoryFl));
        iv_shopcart = ((ImageView) hasViews.findViewById(R.id.iv_shopcart));
        contentRl = ((RelativeLayout) hasViews.findViewById(R.id.contentRl));
        shoppingCartCountTv = ((TextView) hasViews.findViewById(R.id.shoppingCartCountTv));
        exceptionImg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        {
            // Listeners go only on views that exist, and each one forwards to the shared onClick,
            // which picks its action by view id.
            View view = hasViews.findViewById(R.id.back_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ProClassify_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.fl_shopcart_total);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ProClassify_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_search);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ProClassify_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_order);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ProClassify_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.categoryLv);
            if (view!= null) {
                ((ListView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Only the position is forwarded; the adapter view, row view and row id
                        // are dropped.
                        FG_ProClassify_.this.categoryLv_ItemClick(i);
                    }

                }
                );
            }
        }
        // Called last, after every field above is set, so afterViews and the request it starts
        // find all views bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_ProClassify>
    {


        /**
         * Returns this subclass so the view binding above runs for the built fragment.
         */
        @Override
        public FG_ProClassify build() {
            FG_ProClassify_ fragment_ = new FG_ProClassify_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
