/*
 * Inflates item_my_order into an IV_MyOrderPage, looks up each child view by id and wires the
 * click listeners. build calls the constructor, which registers this instance with its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates the layout once and
 * fires that notifier. onViewChanged then assigns the view fields and attaches listeners that
 * forward to onClickPhone. Rows must pass through build, or through onFinishInflate, before bind,
 * because bind uses the fields that onViewChanged fills.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MyOrderPage_
    extends IV_MyOrderPage
    implements HasViews, OnViewChangedListener
{

    /**
     * This guard keeps the layout inflated at most once, even if onFinishInflate is called more
     * than once on the same instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ runs here, before any inflation, so this instance is registered before onFinishInflate
     * fires the notifier.
     */
    public IV_MyOrderPage_(Context context, com.android.medicine.activity.home.myOrder.AD_MyOrderPage.OnClickContentListener temListener) {
        super(context, temListener);
        init_();
    }

    /**
     * The view is created in code rather than from XML, so onFinishInflate is called explicitly
     * here to inflate the layout and look up the fields before the row is returned.
     */
    public static IV_MyOrderPage build(Context context, com.android.medicine.activity.home.myOrder.AD_MyOrderPage.OnClickContentListener temListener) {
        IV_MyOrderPage_ instance = new IV_MyOrderPage_(context, temListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated children directly to this
            // LinearLayout.
            inflate(getContext(), R.layout.item_my_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This swaps in this instance's notifier so registerOnViewChangedListener goes to it, then
     * restores the previous notifier so registration elsewhere is unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each field gets the view with the matching id, or null if the layout lacks that id. Every
     * listener below forwards to onClickPhone, which picks the action by view id.
     */
    public void onViewChanged(HasViews hasViews) {
        rl_picture6 = ((RelativeLayout) hasViews.findViewById(R.id.rl_picture6));
        ll_buttons = ((LinearLayout) hasViews.findViewById(R.id.ll_buttons));
        rl_picture3 = ((RelativeLayout) hasViews.findViewById(R.id.rl_picture3));
        bt_delivery_order = ((Button) hasViews.findViewById(R.id.bt_delivery_order));
        iv_picture3 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture3));
        bt_check_logistics = ((Button) hasViews.findViewById(R.id.bt_check_logistics));
        iv_refund_status = ((ImageView) hasViews.findViewById(R.id.iv_refund_status));
        tv_date = ((TextView) hasViews.findViewById(R.id.tv_date));
        rl_picture1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_picture1));
        tv_phone = ((ImageView) hasViews.findViewById(R.id.tv_phone));
        tv_sendType = ((TextView) hasViews.findViewById(R.id.tv_sendType));
        bt_receive_order = ((Button) hasViews.findViewById(R.id.bt_receive_order));
        iv_picture6 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture6));
        iv_picture1 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture1));
        iv_picture4 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture4));
        iv_uploaded_logo = ((ImageView) hasViews.findViewById(R.id.iv_uploaded_logo));
        bt_write_order = ((Button) hasViews.findViewById(R.id.bt_write_order));
        bt_refund = ((Button) hasViews.findViewById(R.id.bt_refund));
        tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        tv_sendStatus = ((TextView) hasViews.findViewById(R.id.tv_sendStatus));
        tv_pay_type = ((TextView) hasViews.findViewById(R.id.tv_pay_type));
        view_line = hasViews.findViewById(R.id.view_line);
        tv_payed = ((LinearLayout) hasViews.findViewById(R.id.tv_payed));
        bt_verify = ((Button) hasViews.findViewById(R.id.bt_verify));
        iv_picture2 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture2));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        bt_refuse_order = ((Button) hasViews.findViewById(R.id.bt_refuse_order));
        rl_picture2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_picture2));
        bt_cancel_order = ((Button) hasViews.findViewById(R.id.bt_cancel_order));
        rl_picture4 = ((RelativeLayout) hasViews.findViewById(R.id.rl_picture4));

        // The null checks let a layout without one of these ids simply skip that view's listener
        // instead of failing.
        if (bt_refuse_order != null) {
            bt_refuse_order.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_cancel_order != null) {
            bt_cancel_order.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (tv_phone != null) {
            tv_phone.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_write_order != null) {
            bt_write_order.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_receive_order != null) {
            bt_receive_order.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_delivery_order != null) {
            bt_delivery_order.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_check_logistics != null) {
            bt_check_logistics.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_verify != null) {
            bt_verify.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        if (bt_refund != null) {
            bt_refund.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
    }

}
