/*
 * Subclass of FG_ConfirmOrder that carries out the view binding, click wiring and fragment
 * creation requested by its annotations. onCreate briefly installs this instance's own notifier
 * and registers the fragment as its listener. onCreateView inflates fg_confirm_order when the
 * superclass supplies no view. onViewCreated then fires the notifier, and onViewChanged looks up
 * every annotated view by id, attaches the click listeners and finally calls afterViews. builder()
 * creates this subclass with arguments attached, so FG_ConfirmOrder.onCreate can read checkJson
 * and bnAddress.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ConfirmOrder_
    extends FG_ConfirmOrder
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the root view only between onCreateView and onDestroyView; outside that window
     * findViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ makes the registration go to this instance's
        // notifier; restoring the previous one afterwards leaves any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * View lookups made during onViewChanged go through this method, so they search only this
     * fragment's root view.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; the layout is inflated only when that call
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_confirm_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups after the view is torn down return null instead of
        // stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super has run and the root view exists, which triggers onViewChanged for
        // this instance.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_ConfirmOrder_.FragmentBuilder_ builder() {
        return new FG_ConfirmOrder_.FragmentBuilder_();
    }

    /**
     * Any lookup yields null if the id is missing from the layout, which is why the listeners
     * below are attached only to views that were found.
     */
    public void onViewChanged(HasViews hasViews) {
        exceptionImg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        productIv2 = ((SketchImageView) hasViews.findViewById(R.id.productIv2));
        ly_invoice = ((LinearLayout) hasViews.findViewById(R.id.ly_invoice));
        rl_bottom = ((RelativeLayout) hasViews.findViewById(R.id.rl_bottom));
        tv_fapiao = ((TextView) hasViews.findViewById(R.id.tv_fapiao));
        productIvL3 = ((FrameLayout) hasViews.findViewById(R.id.productIvL3));
        tv_yunfei = ((TextView) hasViews.findViewById(R.id.tv_yunfei));
        iv_icon_positioning = ((ImageView) hasViews.findViewById(R.id.iv_icon_positioning));
        productIv1 = ((SketchImageView) hasViews.findViewById(R.id.productIv1));
        tv_yunfei2 = ((TextView) hasViews.findViewById(R.id.tv_yunfei2));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_total_drugprice2 = ((TextView) hasViews.findViewById(R.id.tv_total_drugprice2));
        tv_reciver_number = ((TextView) hasViews.findViewById(R.id.tv_reciver_number));
        productIv3 = ((SketchImageView) hasViews.findViewById(R.id.productIv3));
        tv_total_price = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        tv_reciver_name = ((TextView) hasViews.findViewById(R.id.tv_reciver_name));
        ly_peisong_desc = ((LinearLayout) hasViews.findViewById(R.id.ly_peisong_desc));
        tv_fatory_name = ((TextView) hasViews.findViewById(R.id.tv_fatory_name));
        view_line = hasViews.findViewById(R.id.view_line);
        tv_total_number = ((TextView) hasViews.findViewById(R.id.tv_total_number));
        iv_ad_line = ((ImageView) hasViews.findViewById(R.id.iv_ad_line));
        tv_total_drugprice = ((TextView) hasViews.findViewById(R.id.tv_total_drugprice));
        view_line_gg = hasViews.findViewById(R.id.view_line_gg);
        productIvLl = ((FrameLayout) hasViews.findViewById(R.id.productIvLl));
        ll_exception = ((LinearLayout) hasViews.findViewById(R.id.ll_exception));
        et_remark = ((EditText) hasViews.findViewById(R.id.et_remark));
        tv_peisong_nr = ((TextView) hasViews.findViewById(R.id.tv_peisong_nr));
        ly_content = ((RelativeLayout) hasViews.findViewById(R.id.ly_content));
        iv_factory_logo = ((SketchImageView) hasViews.findViewById(R.id.iv_factory_logo));
        tv_peisong_title = ((TextView) hasViews.findViewById(R.id.tv_peisong_title));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        exceptionTxt = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        productIvL2 = ((FrameLayout) hasViews.findViewById(R.id.productIvL2));
        tv_sure = ((TextView) hasViews.findViewById(R.id.tv_sure));
        rl_address = ((RelativeLayout) hasViews.findViewById(R.id.rl_address));
        if (rl_address != null) {
            // The click goes to the superclass click switch, which opens the address selection
            // screen for rl_address.
            rl_address.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_ConfirmOrder_.this.click(view);
                }

            });
        }
        if (tv_sure != null) {
            tv_sure.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_ConfirmOrder_.this.click(view);
                }

            });
        }
        {
            // ly_pros has no field, so its view is looked up here only to attach the listener that
            // opens the product list.
            View view = hasViews.findViewById(R.id.ly_pros);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FG_ConfirmOrder_.this.click(view);
                    }

                });
            }
        }
        // Called last so that headViewLayout and every other field is already assigned before
        // afterViews sets the title and starts the preview request.
        afterViews();
    }

    /**
     * Builds instances of this subclass rather than the plain superclass, so the binding and click
     * wiring above take effect.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ConfirmOrder_.FragmentBuilder_, FG_ConfirmOrder>
    {


        @Override
        public FG_ConfirmOrder build() {
            FG_ConfirmOrder_ fragment_ = new FG_ConfirmOrder_();
            // The builder's args become the fragment arguments that FG_ConfirmOrder.onCreate reads
            // for the product JSON and address.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
