/*
 * Subclass that binds FG_OrderDetail's views and routes their clicks. onCreate registers this
 * fragment with its own notifier and loads the customer_detail string, onCreateView inflates
 * fg_order_detail when the parent gives no view, and onViewCreated triggers onViewChanged.
 * onViewChanged fills forty-three view fields by id, attaches a listener that forwards to onClick
 * on eleven of them, and then calls afterViews. findViewById answers only while contentView_ is
 * set, between onCreateView and onDestroyView, and builder() yields this subclass with the
 * supplied arguments.
 */
package com.android.medicine.activity.home.myOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_OrderDetail_ extends FG_OrderDetail
    implements HasViews, OnViewChangedListener {

    /**
     * Root of the fragment's layout. It is null before onCreateView and after onDestroyView, and
     * findViewById then returns null.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance; it holds only this fragment as listener, registered in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the static notifier around init_ makes registerOnViewChangedListener attach to
        // onViewChangedNotifier_. Restoring the previous one afterwards leaves any other
        // fragment's registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it returns one. Otherwise fg_order_detail is inflated without
        // attaching, since the container receives the view from the fragment manager.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_order_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is dropped before the parent's teardown, so later findViewById calls return
        // null rather than views of a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded from the activity's resources during onCreate, before the view exists, so the
        // fragment must already be attached; customer_detail is therefore ready by the time
        // afterViews runs.
        customer_detail = getActivity().getResources().getString(R.string.customer_detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment once the view is created and contentView_ holds it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_ by id; a field whose id is absent from the layout
        // stays null.
        branch_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.branch_coupon_ll));
        activity_coupon_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_coupon_ll));
        tv_payed = ((TextView) hasViews.findViewById(R.id.tv_payed));
        btn_accept = ((Button) hasViews.findViewById(R.id.btn_accept));
        ll_buttons = ((LinearLayout) hasViews.findViewById(R.id.ll_buttons));
        lv_redemption_pro = ((MyListView) hasViews.findViewById(R.id.lv_redemption_pro));
        btn_delivery = ((Button) hasViews.findViewById(R.id.btn_delivery));
        tv_shipping_rates = ((TextView) hasViews.findViewById(R.id.tv_shipping_rates));
        tv_order_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_coupon));
        tv_order_info = ((TextView) hasViews.findViewById(R.id.tv_order_info));
        tv_total_cast = ((TextView) hasViews.findViewById(R.id.tv_total_cast));
        tv_order_cost = ((TextView) hasViews.findViewById(R.id.tv_order_cost));
        tv_date = ((TextView) hasViews.findViewById(R.id.tv_date));
        tv_dealer = ((TextView) hasViews.findViewById(R.id.tv_dealer));
        bt_write_order = ((Button) hasViews.findViewById(R.id.bt_write_order));
        tv_delivery = ((TextView) hasViews.findViewById(R.id.tv_delivery));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        tv_order_code = ((TextView) hasViews.findViewById(R.id.tv_order_code));
        btn_check_logistics = ((Button) hasViews.findViewById(R.id.btn_check_logistics));
        tv_order_hy = ((TextView) hasViews.findViewById(R.id.tv_order_hy));
        btn_user_detail = ((RelativeLayout) hasViews.findViewById(R.id.btn_user_detail));
        tv_order_branch_coupon = ((TextView) hasViews.findViewById(R.id.tv_order_branch_coupon));
        btn_refund_order = ((Button) hasViews.findViewById(R.id.btn_refund_order));
        tv_time_count_down = ((TextView) hasViews.findViewById(R.id.tv_time_count_down));
        tv_hyyh_title = ((TextView) hasViews.findViewById(R.id.tv_hyyh_title));
        iv_position = ((ImageView) hasViews.findViewById(R.id.iv_position));
        lv_orders = ((MyListView) hasViews.findViewById(R.id.lv_orders));
        btn_refuse = ((Button) hasViews.findViewById(R.id.btn_refuse));
        bt_cancel_order = ((Button) hasViews.findViewById(R.id.bt_cancel_order));
        btn_confirm_order = ((Button) hasViews.findViewById(R.id.btn_confirm_order));
        tv_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        tv_used_coupon = ((TextView) hasViews.findViewById(R.id.tv_used_coupon));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        // headViewLayout is the one field bound to an id with a different name, custom_head_view.
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_lable_refund = ((ImageView) hasViews.findViewById(R.id.iv_lable_refund));
        tv_order_status = ((TextView) hasViews.findViewById(R.id.tv_order_status));
        lv_order_combo = ((MyListView) hasViews.findViewById(R.id.lv_order_combo));
        tv_msg = ((TextView) hasViews.findViewById(R.id.tv_msg));
        activity_hyyh_ll = ((LinearLayout) hasViews.findViewById(R.id.activity_hyyh_ll));
        sv_layout = ((ScrollView) hasViews.findViewById(R.id.sv_layout));
        tv_pay_way = ((TextView) hasViews.findViewById(R.id.tv_pay_way));
        ll_operator_people = ((LinearLayout) hasViews.findViewById(R.id.ll_operator_people));
        ll_user_ad = ((LinearLayout) hasViews.findViewById(R.id.ll_user_ad));
        // Every listener below forwards the tapped view to the single onClick, which tells the
        // views apart by id; views that were not found get no listener.
        if (btn_user_detail != null) {
            btn_user_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (iv_position != null) {
            iv_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (tv_phone != null) {
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (bt_cancel_order != null) {
            bt_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (bt_write_order != null) {
            bt_write_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_confirm_order != null) {
            btn_confirm_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_delivery != null) {
            btn_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_accept != null) {
            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_refuse != null) {
            btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_check_logistics != null) {
            btn_check_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        if (btn_refund_order != null) {
            btn_refund_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_OrderDetail_.this.onClick(view);
                }
            });
        }
        // afterViews runs only after all forty-three fields and the eleven listeners are set, so
        // it can use any of them.
        afterViews();
    }

    /**
     * Builder whose build() always returns FG_OrderDetail_ typed as FG_OrderDetail, with the
     * collected arguments set before it returns.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_OrderDetail> {

        @Override
        public FG_OrderDetail build() {
            FG_OrderDetail_ fragment_ = new FG_OrderDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
