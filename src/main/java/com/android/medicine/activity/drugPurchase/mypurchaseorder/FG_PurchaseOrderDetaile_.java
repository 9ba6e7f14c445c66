/*
 * Binds FG_PurchaseOrderDetaile to its layout through the AndroidAnnotations view API. During
 * onCreate the fragment registers itself with its own OnViewChangedNotifier. onCreateView then
 * keeps or inflates the root view, and onViewCreated fires the notifier. That calls onViewChanged,
 * which looks up every view field, routes two click targets to click(view) and finally runs
 * afterViews(). findViewById reads from the kept root, so lookups only succeed between
 * onCreateView and onDestroyView; FragmentBuilder_ creates this subclass with its arguments
 * attached.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PurchaseOrderDetaile_
  extends FG_PurchaseOrderDetaile
  implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and is fired once per onViewCreated, so the field
     * binding repeats each time the view is recreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the static registerOnViewChangedListener call
        // in init_ attach to it. The previous notifier is restored after super.onCreate, so any
        // outer notifier keeps its own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made in those
        // windows leaves the field null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; only when it gives null is
        // fg_purchase_order_detaile inflated, with attachToRoot false because the fragment
        // framework adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_purchase_order_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root reference stops later lookups from reaching a destroyed view hierarchy
        // and lets that hierarchy be collected.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means onViewChanged runs only once contentView_ is
        // set, so every findViewById below can find its view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id, and each cast assumes the layout
        // declares that widget type; a different type throws ClassCastException.
        tv_ytk_money = (TextView) hasViews.findViewById(R.id.tv_ytk_money);
        productIvL2 = (FrameLayout) hasViews.findViewById(R.id.productIvL2);
        tv_total_drugprice = (TextView) hasViews.findViewById(R.id.tv_total_drugprice);
        productIv2 = (SketchImageView) hasViews.findViewById(R.id.productIv2);
        headViewLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        tv_reciver_name = (TextView) hasViews.findViewById(R.id.tv_reciver_name);
        tv_yunfei = (TextView) hasViews.findViewById(R.id.tv_yunfei);
        tv_total_number = (TextView) hasViews.findViewById(R.id.tv_total_number);
        tv_reciver_address = (TextView) hasViews.findViewById(R.id.tv_reciver_address);
        iv_ad_line = (ImageView) hasViews.findViewById(R.id.iv_ad_line);
        et_remark = (TextView) hasViews.findViewById(R.id.et_remark);
        tv_status = (TextView) hasViews.findViewById(R.id.tv_status);
        tv_spze = (TextView) hasViews.findViewById(R.id.tv_spze);
        tv_tkxq = (TextView) hasViews.findViewById(R.id.tv_tkxq);
        tv_total_price = (TextView) hasViews.findViewById(R.id.tv_total_price);
        tv_djs = (TextView) hasViews.findViewById(R.id.tv_djs);
        iv_order_status = (ImageView) hasViews.findViewById(R.id.iv_order_status);
        iv_factory_logo = (SketchImageView) hasViews.findViewById(R.id.iv_factory_logo);
        tv_order_num = (TextView) hasViews.findViewById(R.id.tv_order_num);
        productIvL3 = (FrameLayout) hasViews.findViewById(R.id.productIvL3);
        productIvLl = (FrameLayout) hasViews.findViewById(R.id.productIvLl);
        tv_fatory_name = (TextView) hasViews.findViewById(R.id.tv_fatory_name);
        productIv3 = (SketchImageView) hasViews.findViewById(R.id.productIv3);
        productIv1 = (SketchImageView) hasViews.findViewById(R.id.productIv1);
        ly_ytk = (LinearLayout) hasViews.findViewById(R.id.ly_ytk);
        tv_order_time = (TextView) hasViews.findViewById(R.id.tv_order_time);
        tv_reciver_phone = (TextView) hasViews.findViewById(R.id.tv_reciver_phone);
        ly_bottom = (LinearLayout) hasViews.findViewById(R.id.ly_bottom);
        iv_ytk_logo = (ImageView) hasViews.findViewById(R.id.iv_ytk_logo);
        tv_order_status = (TextView) hasViews.findViewById(R.id.tv_order_status);
        ly_yunfei = (LinearLayout) hasViews.findViewById(R.id.ly_yunfei);
        {
            // ly_drugs is not kept in a field, only its click is forwarded, and the null check
            // skips the wiring when the layout has no such view.
            View view = hasViews.findViewById(R.id.ly_drugs);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_PurchaseOrderDetaile_.this.click(view);
                    }

                }
                );
            }
        }
        // tv_tkxq was bound a few lines above, so the field itself is the click target; it shares
        // the same click(View) handler as ly_drugs.
        if (tv_tkxq!= null) {
            tv_tkxq.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PurchaseOrderDetaile_.this.click(view);
                }

            }
            );
        }
        // Called last so it can rely on every field above being assigned and both click listeners
        // being in place.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_PurchaseOrderDetaile>
    {


        @Override
        public FG_PurchaseOrderDetaile build() {
            // Building the concrete subclass is what makes the view binding above happen; args is
            // the builder's argument Bundle handed to the fragment.
            FG_PurchaseOrderDetaile_ fragment_ = new FG_PurchaseOrderDetaile_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
