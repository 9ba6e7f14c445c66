/*
 * Subclass of FG_ShoppingGoodDetail that binds its view fields and click handlers. onCreate
 * installs this instance's notifier so init_ registers the fragment as a listener. onCreateView
 * falls back to inflating fg_pharmacy_product_detail when the parent returns no view.
 * onViewCreated then fires the notifier, and onViewChanged looks up every field by id, attaches
 * click listeners that call parent methods, and finally runs afterViews. findViewById searches
 * only the held content view, and builder() creates instances carrying an argument bundle.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.indicator.NewCircleIndicator;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ShoppingGoodDetail_
    extends FG_ShoppingGoodDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects the listeners registered while onCreate runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers with it. The previous notifier is
        // restored afterwards, so other fragments being created keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed instead of searching a
        // stale tree.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence. The fallback inflates without attaching, since
        // the fragment's container adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pharmacy_product_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so any lookups made during teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; during onCreate that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, before any field below is bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; see FragmentBuilder_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast from an id lookup; an id missing from the layout leaves that field
        // null.
        rootScrollView = (XScrollView) hasViews.findViewById(R.id.root_scrollview);
        rebate_back_price_tv = (TextView) hasViews.findViewById(R.id.rebate_back_price_tv);
        ratingbar = (RatingBar) hasViews.findViewById(R.id.ratingbar);
        bottomFl = ((FrameLayout) hasViews.findViewById(R.id.bottomFl));
        taocanListView = ((MyListView) hasViews.findViewById(R.id.taocan_list_view));
        functionTv = ((TextView) hasViews.findViewById(R.id.functionTv));
        scroll_pager = ((AutoScrollViewPager) hasViews.findViewById(R.id.scroll_pager));
        rebate_price_tv = (TextView) hasViews.findViewById(R.id.rebate_price_tv);
        rootView = ((RelativeLayout) hasViews.findViewById(R.id.product_root_ll));
        llProductRichText = ((LinearLayout) hasViews.findViewById(R.id.ll_product_rich_text));
        pharmacyNameTv = ((TextView) hasViews.findViewById(R.id.pharmacyNameTv));
        banner_score_tv = (TextView) hasViews.findViewById(R.id.banner_score_tv);
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        activity_catalog_tv = (TextView) hasViews.findViewById(R.id.activity_catalog_tv);
        activity_ll = (LinearLayout) hasViews.findViewById(R.id.activity_ll);
        redemption_desc_tv = (TextView) hasViews.findViewById(R.id.redemption_desc_tv);
        nameTv = ((TextView) hasViews.findViewById(R.id.nameTv));
        functionTitleTv = ((TextView) hasViews.findViewById(R.id.functionTitleTv));
        score_desc_tv = (TextView) hasViews.findViewById(R.id.score_desc_tv);
        drugTypeRl = ((RelativeLayout) hasViews.findViewById(R.id.drugTypeRl));
        sendGoodsMethodTv = ((TextView) hasViews.findViewById(R.id.sendGoodsMethodTv));
        pharmacyIv = ((SketchImageView) hasViews.findViewById(R.id.pharmacyIv));
        productDetailTitleTv = ((TextView) hasViews.findViewById(R.id.productDetailTitleTv));
        productDetailTitleLine = (hasViews.findViewById(R.id.productDetailTitleLine));
        nowPriceTv = ((TextView) hasViews.findViewById(R.id.nowPriceTv));
        change_stock_tv = (TextView) hasViews.findViewById(R.id.change_stock_tv);
        indicator = ((NewCircleIndicator) hasViews.findViewById(R.id.indicator));
        change_catalog_tv = (TextView) hasViews.findViewById(R.id.change_catalog_tv);
        functionRl = ((RelativeLayout) hasViews.findViewById(R.id.functionRl));
        specTv = ((TextView) hasViews.findViewById(R.id.specTv));
        activity_content_ll = (LinearLayout) hasViews.findViewById(R.id.activity_content_ll);
        distanceTv = ((TextView) hasViews.findViewById(R.id.distanceTv));
        rebate_ll = (LinearLayout) hasViews.findViewById(R.id.rebate_ll);
        store_top_tv = (TextView) hasViews.findViewById(R.id.store_top_tv);
        statusRl = ((RelativeLayout) hasViews.findViewById(R.id.statusRl));
        banner_score_rl = (LinearLayout) hasViews.findViewById(R.id.banner_score_rl);
        {
            // Each listener is attached only if its view exists. functionRl and functionTv both
            // route to functionRl_click.
            View view = hasViews.findViewById(R.id.functionRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).functionRl_click();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.change_catalog_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).change_catalog_click();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.pharmacyLl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).pharmacyLl_click();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.functionTv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).functionRl_click();
                    }
                }
                );
            }
        }
        {
            // change_stock_tv opens the parent's stock change through change_stock_click.
            View view = hasViews.findViewById(R.id.change_stock_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).change_stock_click();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.activity_ll);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).activityClick();
                    }
                }
                );
            }
        }
        {
            // Unlike the other handlers, promotionRl_click receives the clicked view.
            View view = hasViews.findViewById(R.id.rebate_ll);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).promotionRl_click(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.store_top_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ((FG_ShoppingGoodDetail_) FG_ShoppingGoodDetail_.this).store_top_click();
                    }
                }
                );
            }
        }
        // Runs last, so the parent's setup code can rely on every field and listener set above.
        afterViews();
    }

    /**
     * build() creates this binding subclass, not the plain parent, and hands it the bundle
     * collected by the builder. It is returned as the parent type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_ShoppingGoodDetail>
    {


        @Override
        public FG_ShoppingGoodDetail build() {
            FG_ShoppingGoodDetail_ fragment_ = new FG_ShoppingGoodDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
