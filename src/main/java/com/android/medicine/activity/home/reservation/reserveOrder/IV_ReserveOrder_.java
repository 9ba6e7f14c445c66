/*
 * Completes IV_ReserveOrder by inflating its layout and wiring its views. build constructs the
 * view, and init_ registers this instance with its own notifier. onFinishInflate then inflates
 * item_reserve_order into this view once and notifies, which runs onViewChanged. That method looks
 * up every field by id and routes both buttons to click. Callers should use build, because the
 * constructor alone leaves every view field null until onFinishInflate runs.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ReserveOrder_
    extends IV_ReserveOrder
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation if onFinishInflate is called again, which would otherwise
     * add a duplicate layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ReserveOrder_(Context context, AD_ReserveOrder.OnClickContentListener listener) {
        super(context, listener);
        init_();
    }

    public static IV_ReserveOrder build(Context context, AD_ReserveOrder.OnClickContentListener listener) {
        IV_ReserveOrder_ instance = new IV_ReserveOrder_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_reserve_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier is swapped out only for the registration, so this view registers
        // with its own notifier and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        tv_pro_name = ((TextView) hasViews.findViewById(R.id.tv_pro_name));
        tv_order_time = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        iv_pro = ((SketchImageView) hasViews.findViewById(R.id.iv_pro));
        iv_dk = ((ImageView) hasViews.findViewById(R.id.iv_dk));
        ly_buttons = ((LinearLayout) hasViews.findViewById(R.id.ly_buttons));
        tv_fwzj = ((TextView) hasViews.findViewById(R.id.tv_fwzj));
        bt_cancel = ((Button) hasViews.findViewById(R.id.bt_cancel));
        iv_chuo = ((ImageView) hasViews.findViewById(R.id.iv_chuo));
        tv_yyfy = ((TextView) hasViews.findViewById(R.id.tv_yyfy));
        bt_deal = ((Button) hasViews.findViewById(R.id.bt_deal));
        tv_yyr = ((TextView) hasViews.findViewById(R.id.tv_yyr));
        tv_yysj = ((TextView) hasViews.findViewById(R.id.tv_yysj));
        tv_use_status = ((TextView) hasViews.findViewById(R.id.tv_use_status));
        tv_number = ((TextView) hasViews.findViewById(R.id.tv_number));
        ly_nr = ((LinearLayout) hasViews.findViewById(R.id.ly_nr));
        tv_yy_phone = ((TextView) hasViews.findViewById(R.id.tv_yy_phone));
        tv_pay_status = ((TextView) hasViews.findViewById(R.id.tv_pay_status));
        // A listener is attached only if the button exists in the layout, so a missing id skips
        // the wiring instead of failing.
        if (bt_cancel != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    click(view);
                }

            });
        }
        if (bt_deal != null) {
            bt_deal.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    click(view);
                }

            });
        }
    }

}
