/*
 * Shows a bottom-style popup that filters members by their order count: unlimited, or one to five
 * completed orders. The constructor inflates the layout, looks up a text and tick view for each of
 * the six rows, marks "unlimited" as selected and sends all row clicks to one listener. A row tap
 * highlights that row, reports the matching TYPE_ORDER_NUM through SelectOrderNumInterface and
 * closes the popup. showAtLocation remembers the anchor view and gravity, and showLocation reuses
 * them, so the first display must go through showAtLocation.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.qzforsaler.R;

public class POP_WXSelectOrderNum extends PopupWindow {
    private Context mContext;
    private View mContentView, maxOrderNumView, oneOrderNumView, twoOrderNumView, threeOrderNumView,
            fourOrderNumView, fiveOrderNumView;
    private TextView maxOrderNumText, maxOrderNumTick, oneOrderNumText, oneOrderNumTick, twoOrderNumText, twoOrderNumTick
            , threeOrderNumText, threeOrderNumTick, fourOrderNumText, fourOrderNumTick, fiveOrderNumText, fiveOrderNumTick;
    private View parentView;// 主界面的view
    private int mGravity;
    private SelectOrderNumInterface selectOrderNumInterface;

    /**
     * The callback is stored here and is called on every row tap, so the caller must pass a
     * listener before any row can be clicked.
     */
    public POP_WXSelectOrderNum(Context context, SelectOrderNumInterface inetrface) {
        super(context);
        mContext = context;
        selectOrderNumInterface = inetrface;
        mContentView = View.inflate(context, R.layout.pop_mm_select_order_num, null);
        //为“不限”布局赋值
        maxOrderNumView = mContentView.findViewById(R.id.view_max_order_num);
        maxOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_max_order_num);
        maxOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_max_order_num_tick);
        maxOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_max_order_num));
        maxOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
        // Only the "unlimited" row gets the highlight colour and a visible tick at construction
        // time. The other rows keep their layout defaults until refreshSelectedView runs.
        maxOrderNumTick.setVisibility(View.VISIBLE);//默认为选中

        //为“成交1次”布局赋值
        oneOrderNumView = mContentView.findViewById(R.id.view_one_order_num);
        oneOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_one_order_num);
        oneOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_one_order_num_tick);
        oneOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_one_time));

        //为“成交2次”布局赋值
        twoOrderNumView = mContentView.findViewById(R.id.view_two_order_num);
        twoOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_two_order_num);
        twoOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_two_order_num_tick);
        twoOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_two_time));

        //为“成交3次”布局赋值
        threeOrderNumView = mContentView.findViewById(R.id.view_three_order_num);
        threeOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_three_order_num);
        threeOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_three_order_num_tick);
        threeOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_three_time));

        //为“成交4次”布局赋值
        fourOrderNumView = mContentView.findViewById(R.id.view_four_order_num);
        fourOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_four_order_num);
        fourOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_four_order_num_tick);
        fourOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_four_time));

        //为“成交5次”布局赋值
        fiveOrderNumView = mContentView.findViewById(R.id.view_five_order_num);
        fiveOrderNumText = (TextView) mContentView.findViewById(R.id.tv_mm_select_five_order_num);
        fiveOrderNumTick = (TextView) mContentView.findViewById(R.id.tv_mm_select_five_order_num_tick);
        fiveOrderNumText.setText(context.getString(R.string.mm_member_marketing_auto_marketing_select_member_five_time));

        //设置点击事件
        maxOrderNumView.setOnClickListener(mClickListener);
        oneOrderNumView.setOnClickListener(mClickListener);
        twoOrderNumView.setOnClickListener(mClickListener);
        threeOrderNumView.setOnClickListener(mClickListener);
        fourOrderNumView.setOnClickListener(mClickListener);
        fiveOrderNumView.setOnClickListener(mClickListener);

        // Full width and content height make the popup span the screen width and grow to fit its
        // six rows. Being focusable lets it take touches and be dismissed by outside touches or
        // back.
        this.setContentView(mContentView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_animation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 按上次显示的位置显示，并刷新选中项
     *
     */
    public void showLocation(TYPE_ORDER_NUM orderNumType) {
        refreshSelectedView(orderNumType);
        mContentView.invalidate();
        super.showAtLocation(parentView, mGravity, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Saving the anchor and gravity here is what lets showLocation call super.showAtLocation
        // later without the caller passing them again.
        this.parentView = parent;
        this.mGravity = gravity;
        super.showAtLocation(parent, gravity, x, y);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The highlight is updated before dismiss runs, so the popup shows the tapped row as
            // selected when it is next opened with showLocation without a refresh.
            setItemViewClicked(v);
            // 销毁弹出框
            dismiss();
        }

    };

    /**
     * 布局点击设置
     *
     * @param v
     */
    private void setItemViewClicked(View v) {
        // Each known row id first refreshes the highlight and then notifies the callback with the
        // matching enum value. An unknown id does nothing, and the popup is still dismissed by the
        // caller of this method.
        switch (v.getId()) {
            case R.id.view_max_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.MAX);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.MAX);
                break;

            case R.id.view_one_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.ONE);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.ONE);
                break;

            case R.id.view_two_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.TWO);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.TWO);
                break;

            case R.id.view_three_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.THREE);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.THREE);
                break;

            case R.id.view_four_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.FOUR);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.FOUR);
                break;

            case R.id.view_five_order_num:
                refreshSelectedView(TYPE_ORDER_NUM.FIVE);
                selectOrderNumInterface.selectOrderNum(TYPE_ORDER_NUM.FIVE);
                break;

            default:
                break;
        }


    }

    /**
     * 刷新选中的布局
     *
     * @param orderNumType
     */
    private void refreshSelectedView(TYPE_ORDER_NUM orderNumType) {
        // Resets all six rows to the unselected colour with their ticks gone, so at most one row
        // is highlighted after the checks below.
        maxOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        maxOrderNumTick.setVisibility(View.GONE);
        oneOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        oneOrderNumTick.setVisibility(View.GONE);
        twoOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        twoOrderNumTick.setVisibility(View.GONE);
        threeOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        threeOrderNumTick.setVisibility(View.GONE);
        fourOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        fourOrderNumTick.setVisibility(View.GONE);
        fiveOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_06));
        fiveOrderNumTick.setVisibility(View.GONE);

        // Only the row matching orderNumType is turned back to the highlight colour with a visible
        // tick. For a value outside the six constants, every row stays unselected.
        if (TYPE_ORDER_NUM.MAX == orderNumType) {
            maxOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            maxOrderNumTick.setVisibility(View.VISIBLE);
        } else if (TYPE_ORDER_NUM.ONE == orderNumType) {
            oneOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            oneOrderNumTick.setVisibility(View.VISIBLE);
        } else if (TYPE_ORDER_NUM.TWO == orderNumType) {
            twoOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            twoOrderNumTick.setVisibility(View.VISIBLE);
        } else if (TYPE_ORDER_NUM.THREE == orderNumType) {
            threeOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            threeOrderNumTick.setVisibility(View.VISIBLE);
        } else if (TYPE_ORDER_NUM.FOUR == orderNumType) {
            fourOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            fourOrderNumTick.setVisibility(View.VISIBLE);
        } else if (TYPE_ORDER_NUM.FIVE == orderNumType) {
            fiveOrderNumText.setTextColor(mContext.getResources().getColor(R.color.color_01));
            fiveOrderNumTick.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Implemented by the screen that opens the popup, so it receives the order-count choice as
     * soon as a row is tapped.
     */
    public interface SelectOrderNumInterface {
        void selectOrderNum(TYPE_ORDER_NUM orderNumType);
    }

    /**
     * MAX stands for the "unlimited" row. ONE to FIVE match the rows for one to five completed
     * orders, in on-screen order.
     */
    public enum TYPE_ORDER_NUM {
        MAX, ONE, TWO, THREE, FOUR, FIVE
    }
}
