/*
 * Subclass of IV_PurchaseOrder that inflates the item layout into itself, fills the view fields
 * and connects click listeners to the inherited click method. The constructor registers this
 * object with its own view-change notifier. build then calls onFinishInflate, which inflates
 * item_purchase_order once and fires that notifier. onViewChanged then assigns each view by id and
 * attaches the listeners. Rows should be created through build: the constructor alone does not
 * inflate, so the view fields stay null and bind would fail.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PurchaseOrder_ extends IV_PurchaseOrder
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice: onFinishInflate runs once from build and may run
     * again if the framework calls it.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier that holds this view as its listener and is fired once, right after
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PurchaseOrder_(Context context, AD_MyPurchaseOrderPage.OnClickContentListener listener) {
        super(context, listener);
        init_();
    }

    /**
     * Returns the base type so callers depend only on IV_PurchaseOrder. The explicit
     * onFinishInflate call is what inflates the layout for a view created in code.
     */
    public static IV_PurchaseOrder build(Context context, AD_MyPurchaseOrderPage.OnClickContentListener listener) {
        IV_PurchaseOrder_ instance = new IV_PurchaseOrder_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation has to happen before notifyViewChanged, because onViewChanged finds the
            // child views by id inside this view.
            inflate(getContext(), R.layout.item_purchase_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so that registerOnViewChangedListener, which adds to
        // the current notifier, attaches this view to it. The previous notifier is then restored,
        // so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_drug_title = (TextView) hasViews.findViewById(R.id.tv_drug_title);
        bt_scdd = (Button) hasViews.findViewById(R.id.bt_scdd);
        tv_total_price = (TextView) hasViews.findViewById(R.id.tv_total_price);
        bt_zcgm = (Button) hasViews.findViewById(R.id.bt_zcgm);
        bt_ljfk = (Button) hasViews.findViewById(R.id.bt_ljfk);
        rl_phone = (RelativeLayout) hasViews.findViewById(R.id.rl_phone);
        tv_drug_count = (TextView) hasViews.findViewById(R.id.tv_drug_count);
        rl = (LinearLayout) hasViews.findViewById(R.id.rl);
        tv_order_num = (TextView) hasViews.findViewById(R.id.tv_order_num);
        bt_qrsh = (Button) hasViews.findViewById(R.id.bt_qrsh);
        bt_qxdd = (Button) hasViews.findViewById(R.id.bt_qxdd);
        iv_tk = (ImageView) hasViews.findViewById(R.id.iv_tk);
        bt_sqsh = (Button) hasViews.findViewById(R.id.bt_sqsh);
        bt_ckwl = (Button) hasViews.findViewById(R.id.bt_ckwl);
        tv_order_status = (TextView) hasViews.findViewById(R.id.tv_order_status);
        // A listener is attached only if its view was found, so a layout lacking one of these ids
        // leaves that control inert instead of throwing. All eight forward to click, which
        // dispatches on the view id; rl and the text views get no listener.
        if (rl_phone != null) {
            rl_phone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_qxdd != null) {
            bt_qxdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_ljfk != null) {
            bt_ljfk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_zcgm != null) {
            bt_zcgm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_scdd != null) {
            bt_scdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_ckwl != null) {
            bt_ckwl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_sqsh != null) {
            bt_sqsh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
        if (bt_qrsh != null) {
            bt_qrsh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IV_PurchaseOrder_.this.click(view);
                }
            });
        }
    }

}
