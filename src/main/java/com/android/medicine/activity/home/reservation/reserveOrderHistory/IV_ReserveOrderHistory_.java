/*
 * Concrete row class that inflates the order row layout into itself and finds its child views.
 * build creates the row and calls onFinishInflate at once, since the row is made in code rather
 * than from layout XML. That call inflates the layout and fires the notifier, which runs
 * onViewChanged to fill the fields bind uses. The constructor registers the row with its own
 * notifier first, so the lookup happens on that first inflation.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ReserveOrderHistory_
        extends IV_ReserveOrderHistory
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ReserveOrderHistory_(Context context, AD_ReserveOrderHistory.OnClickContentListener listener) {
        super(context, listener);
        init_();
    }

    public static IV_ReserveOrderHistory build(Context context, AD_ReserveOrderHistory.OnClickContentListener listener) {
        IV_ReserveOrderHistory_ instance = new IV_ReserveOrderHistory_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_reserve_order_history, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared static notifier is swapped for this row's own just long enough to register,
        // then restored, so the registration does not land on another view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field that bind uses has to be found here, or bind will run into a null view.
        tv_order_number = (TextView) hasViews.findViewById(R.id.tv_order_number);
        ly_nr = (LinearLayout) hasViews.findViewById(R.id.ly_nr);
        tv_order_time = (TextView) hasViews.findViewById(R.id.tv_order_time);
        bt_cancel_reserve = (Button) hasViews.findViewById(R.id.bt_cancel_reserve);
        iv_chuo = (ImageView) hasViews.findViewById(R.id.iv_chuo);
        tv_yyr = (TextView) hasViews.findViewById(R.id.tv_yyr);
        bt_send_code = (Button) hasViews.findViewById(R.id.bt_send_code);
        tv_yyfy = (TextView) hasViews.findViewById(R.id.tv_yyfy);
        tv_fwzj = (TextView) hasViews.findViewById(R.id.tv_fwzj);
        iv_pro = (SketchImageView) hasViews.findViewById(R.id.iv_pro);
        tv_pro_name = (TextView) hasViews.findViewById(R.id.tv_pro_name);
        tv_yy_phone = (TextView) hasViews.findViewById(R.id.tv_yy_phone);
        tv_zgzt = (TextView) hasViews.findViewById(R.id.tv_zgzt);
        ly_buttons = (LinearLayout) hasViews.findViewById(R.id.ly_buttons);
    }
}
