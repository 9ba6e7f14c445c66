/*
 * Binds the detail fragment's view fields and click handlers, and supplies a builder for creating
 * it. onCreate registers this fragment on its own notifier. onCreateView keeps the superclass view
 * or inflates fg_drug_detalie. onViewCreated then fires the notifier, which calls onViewChanged.
 * That method looks up each view by id, attaches the click listeners and finally calls afterViews.
 * findViewById searches only the stored content view, which exists between onCreateView and
 * onDestroyView.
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

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.StripTextView;
import com.android.medicine.widget.probanner.ProBannerView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DrugDeataile_ extends FG_DrugDeataile
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its only registered listener and is fired once per view creation,
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ land on it.
        // Restoring the previous notifier afterwards leaves any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing, so lookups
        // made while no view exists just yield null.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the superclass takes priority; only when it gives null is the layout
        // inflated. Passing false as the attach flag leaves adding the view to the container to
        // the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_drug_detalie, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null while the view is destroyed, and
        // releases the old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Call builder(), optionally set arguments, then build() to get a fragment whose views are
     * bound.
     */
    public static FG_DrugDeataile_.FragmentBuilder_ builder() {
        return new FG_DrugDeataile_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with the matching id, or null if the layout lacks it. A view of
        // a different type than the cast makes this throw ClassCastException.
        shopping_cart_icon = ((TextView) hasViews.findViewById(R.id.shopping_cart_icon));
        animationImg = ((SketchImageView) hasViews.findViewById(R.id.animation_img));
        tv_pro_pzwh = ((TextView) hasViews.findViewById(R.id.tv_pro_pzwh));
        fl_banner = ((ProBannerView) hasViews.findViewById(R.id.fl_banner));
        oldPriceTv = ((StripTextView) hasViews.findViewById(R.id.oldPriceTv));
        ll_exception = ((LinearLayout) hasViews.findViewById(R.id.ll_exception));
        rl_content = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        exceptionImg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        iv_defalut_pro = ((SketchImageView) hasViews.findViewById(R.id.iv_defalut_pro));
        tv_pro_gg = ((TextView) hasViews.findViewById(R.id.tv_pro_gg));
        tv_pro_name = ((TextView) hasViews.findViewById(R.id.tv_pro_name));
        view_line = hasViews.findViewById(R.id.view_line);
        tv_add_to_shopcart = ((TextView) hasViews.findViewById(R.id.tv_add_to_shopcart));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_pro_sccs = ((TextView) hasViews.findViewById(R.id.tv_pro_sccs));
        tv_lxdh = ((TextView) hasViews.findViewById(R.id.tv_lxdh));
        exceptionTxt = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_pro_yxq = ((TextView) hasViews.findViewById(R.id.tv_pro_yxq));
        scLl = ((LinearLayout) hasViews.findViewById(R.id.scLl));
        tv_pro_scrq = ((TextView) hasViews.findViewById(R.id.tv_pro_scrq));
        tv_jrdp = ((TextView) hasViews.findViewById(R.id.tv_jrdp));
        tv_pro_remark = ((TextView) hasViews.findViewById(R.id.tv_pro_remark));
        tv_drug_price = ((TextView) hasViews.findViewById(R.id.tv_drug_price));
        tv_yysps = ((TextView) hasViews.findViewById(R.id.tv_yysps));
        shoppingCardFl = ((FrameLayout) hasViews.findViewById(R.id.shoppingCardFl));
        tv_wxts = ((TextView) hasViews.findViewById(R.id.tv_wxts));
        iv_factory_logo = ((SketchImageView) hasViews.findViewById(R.id.iv_factory_logo));
        shoppingCartCountTv = ((TextView) hasViews.findViewById(R.id.shoppingCartCountTv));
        tv_unit = ((TextView) hasViews.findViewById(R.id.tv_unit));
        ly_bottom = ((RelativeLayout) hasViews.findViewById(R.id.ly_bottom));
        tv_drug_title = ((TextView) hasViews.findViewById(R.id.tv_drug_title));
        tv_qg_count = ((TextView) hasViews.findViewById(R.id.tv_qg_count));
        tv_sc = ((TextView) hasViews.findViewById(R.id.tv_sc));
        tv_factory_name = ((TextView) hasViews.findViewById(R.id.tv_factory_name));
        // The null check lets a layout without this view skip the listener instead of failing.
        if (shoppingCardFl != null) {
            shoppingCardFl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All four listeners forward to the same click method, passing the tapped view
                    // so it can tell them apart.
                    FG_DrugDeataile_.this.click(view);
                }

            });
        }
        if (scLl != null) {
            scLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugDeataile_.this.click(view);
                }

            });
        }
        if (tv_jrdp != null) {
            tv_jrdp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugDeataile_.this.click(view);
                }

            });
        }
        if (tv_add_to_shopcart != null) {
            tv_add_to_shopcart.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DrugDeataile_.this.click(view);
                }

            });
        }
        // Runs last, after every field and listener above is set, so afterViews can rely on them.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_DrugDeataile_.FragmentBuilder_ , FG_DrugDeataile>
    {


        @Override
        public FG_DrugDeataile build() {
            // Builds this subclass rather than FG_DrugDeataile, so the binding above takes place.
            // The arguments gathered by the builder become the fragment's arguments.
            FG_DrugDeataile_ fragment_ = new FG_DrugDeataile_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
