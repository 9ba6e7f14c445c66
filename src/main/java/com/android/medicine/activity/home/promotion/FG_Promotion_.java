/*
 * Subclass of FG_Promotion that supplies view lookup, field binding and click wiring. onCreate
 * registers this object with its own notifier, and onCreateView keeps the root view for
 * findViewById. onViewCreated then fires the notifier, so onViewChanged assigns the view fields,
 * attaches click listeners that all forward to the inherited onClick, and finally runs afterViews.
 * builder() creates instances through FragmentBuilder_, which hands over the collected arguments.
 */
package com.android.medicine.activity.home.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FG_Promotion_
    extends FG_Promotion
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView. It is cleared in onDestroyView, so findViewById returns null
     * before the view exists and after it is destroyed.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration made in init_ lands on it. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one. Otherwise it inflates fg_promotion without
        // attaching it, leaving attachment to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_promotion, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to wait until the view exists. Notifying here calls onViewChanged with this
        // fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through the findViewById override above, so an id absent from the
        // layout leaves its field null.
        tv_wallet = ((TextView) hasViews.findViewById(R.id.tv_wallet));
        ll_qr_code = ((LinearLayout) hasViews.findViewById(R.id.ll_qr_code));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_earn_money = ((ImageView) hasViews.findViewById(R.id.iv_earn_money));
        tv_msg2 = ((TextView) hasViews.findViewById(R.id.tv_msg2));
        iv_qr_code = ((SketchImageView) hasViews.findViewById(R.id.iv_qr_code));
        iv_head = ((SketchImageView) hasViews.findViewById(R.id.iv_head));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_order_number = ((TextView) hasViews.findViewById(R.id.tv_order_number));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_number = ((TextView) hasViews.findViewById(R.id.tv_number));
        rl_customer = ((RelativeLayout) hasViews.findViewById(R.id.rl_customer));
        rl_order_number = ((RelativeLayout) hasViews.findViewById(R.id.rl_order_number));
        ll_order_customer = ((LinearLayout) hasViews.findViewById(R.id.ll_order_customer));
        tv_order_title = ((TextView) hasViews.findViewById(R.id.tv_order_title));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        {
            // rl_wallet, iv_wechat and iv_moment are not kept in fields; they only get listeners,
            // and each is null-checked in case the id is absent.
            View view = hasViews.findViewById(R.id.rl_wallet);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Promotion_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Every listener forwards to the same onClick, which has to tell the views apart by id.
        if (iv_earn_money!= null) {
            iv_earn_money.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Promotion_.this.onClick(view);
                }

            }
            );
        }
        if (tv_msg2 != null) {
            tv_msg2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Promotion_.this.onClick(view);
                }

            }
            );
        }
        if (rl_order_number != null) {
            rl_order_number.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Promotion_.this.onClick(view);
                }

            }
            );
        }
        if (rl_customer != null) {
            rl_customer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Promotion_.this.onClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.iv_wechat);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Promotion_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_moment);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Promotion_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last so that afterViews sees every field assigned and every listener attached.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_Promotion>
    {


        @Override
        public FG_Promotion build() {
            // Returns the subclass rather than FG_Promotion so that the binding above runs, and
            // gives it the builder's arguments.
            FG_Promotion_ fragment_ = new FG_Promotion_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
