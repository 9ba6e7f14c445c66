/*
 * Builds a filter panel for reservation orders: the constructor inflates a layout, every tappable
 * control reports to one onClick, and the chosen criteria sit in fields until the filter or clear
 * button hands them to OnChooseListener. Dates come from a CustomDatePickerDialog whose callback
 * reads datePickerType, which onClick sets before opening it, to decide whether the date is the
 * start or the end. Status labels toggle codes in orderStausList, which are joined with commas on
 * submit, and the unverified label flips checkIUse between 0 and 1. The host shows the panel
 * through getView.
 */
package com.android.medicine.activity.home.reservation.pw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterReserveOrderView implements View.OnClickListener {
    private Context context;
    /**
     * Set by onClick just before createDatePicker; the date-selected callback reads it later, so
     * it must stay unchanged while a dialog is open.
     */
    private DatePickerType datePickerType;
    private TextView tv_time_start;
    private TextView tv_time_end;
    private TextView tv_wsy;
    private TextView tv_ysy;
    private TextView tv_yqx;
    private TextView tv_ygq;

    private TextView tv_ysx;
    private TextView tv_whxd;
    private ClearEditText et_order_number;
    private ClearEditText et_phone_number;
    private Button bt_sx;
    private Button bt_clear;
    private OnChooseListener listener;
    private View mView;
    /**
     * Overwritten by each getInstance call; nothing here reads it back.
     */
    private static FilterReserveOrderView instance;


    /**
     * An empty orderBegin or orderEnd means that end of the range is unset; initStartAndEndDateUI
     * then shows "--" in its label.
     */
    private String orderBegin = "";
    private String orderEnd = "";
    /**
     * Rebuilt from orderStausList each time the filter button is pressed, so its value between
     * presses may not match the labels.
     */
    private String orderStatus = "";
    private String apptNo = "";
    private String apptPhone = ""; // 手机号码
    private int checkIUse = 0; // 仅未核销：1，否则 0

    private boolean isSelectWsy;                        // 未使用
    private boolean isSelectYsy;                        // 已使用
    private boolean isSelectYqx;                        // 已取消
    private boolean isSelectYgq;                        // 已过期
    private boolean isSelectYsx;                        // 已失效
    private boolean isSelectWhx;                        // 未核销


    /**
     * Called both by the filter button and by the clear button, which passes the emptied criteria.
     */
    public interface OnChooseListener {
        public void filter(String orderBegin, String orderEnd, String orderStatus, String apptNo, String apptPhone, int checkIUse);

    }

    /**
     * Always builds a fresh panel with its own inflated view and stores it in the static field; no
     * earlier panel or its selections are reused.
     */
    public static FilterReserveOrderView getInstance(Context context, OnChooseListener listener) {
        instance = new FilterReserveOrderView(context, listener);
        return instance;
    }

    /**
     * Holds the status codes of the selected labels in the order they were selected. Each setter
     * adds its code only when its flag was false and removes it when true, so a code appears at
     * most once.
     */
    private List<String> orderStausList = new ArrayList<String>();

    public FilterReserveOrderView(Context context, OnChooseListener listener) {
        this.context = context;
        this.listener = listener;
        // Inflated with no parent, so the root is not attached anywhere; the host must add
        // getView() to its own container.
        this.mView = LayoutInflater.from(context).inflate(R.layout.pw_reserveorder_filter, null);
        initView();
    }

    /**
     * Needs mView to be inflated first, as the constructor does. Registers this object as the
     * click listener on every button and label, then fills the date labels.
     */
    private void initView() {
        tv_time_start = (TextView) mView.findViewById(R.id.tv_time_start);
        tv_time_end = (TextView) mView.findViewById(R.id.tv_time_end);
        tv_wsy = (TextView) mView.findViewById(R.id.tv_wsy);
        tv_ysy = (TextView) mView.findViewById(R.id.tv_ysy);
        tv_yqx = (TextView) mView.findViewById(R.id.tv_yqx);
        tv_ygq = (TextView) mView.findViewById(R.id.tv_ygq);
        tv_ysx = (TextView) mView.findViewById(R.id.tv_ysx);
        tv_whxd = (TextView) mView.findViewById(R.id.tv_whxd);
        et_order_number = (ClearEditText) mView.findViewById(R.id.et_order_number);
        et_phone_number = (ClearEditText) mView.findViewById(R.id.et_phone_number);
        bt_sx = (Button) mView.findViewById(R.id.bt_sx);
        bt_clear = (Button) mView.findViewById(R.id.bt_clear);
        bt_sx.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        tv_wsy.setOnClickListener(this);
        tv_ysy.setOnClickListener(this);
        tv_yqx.setOnClickListener(this);
        tv_ygq.setOnClickListener(this);
        tv_ysx.setOnClickListener(this);
        tv_whxd.setOnClickListener(this);
        initStartAndEndDateUI();
    }

    /**
     * Also called by clear after both dates are emptied, so the labels go back to "--".
     */
    private void initStartAndEndDateUI() {
        tv_time_start.setText(TextUtils.isEmpty(orderBegin) ? "--" : orderBegin);
        tv_time_end.setText(TextUtils.isEmpty(orderEnd) ? "--" : orderEnd);
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        final Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(Utils_Date
                .getMillisFromDateFormatString(currentEndDate));
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog((Activity) context,
                calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int year, int monthOfYear,
                                       int dayOfMonth) {
                // The shared Calendar is updated with the picked day and then formatted, so the
                // stored string uses the same format as Utils_DateFormat.
                calender.set(Calendar.YEAR, year);
                calender.set(calender.MONTH, monthOfYear);
                calender.set(calender.DAY_OF_MONTH, dayOfMonth);
                final String date = Utils_DateFormat.dateFormat(calender
                        .getTime());
                // A start date later than the text in the end label is rejected with a toast and
                // nothing is stored. An end date is checked the same way against the start label.
                // Both checks use the labels' text, not orderBegin or orderEnd.
                if (DatePickerType.START.equals(datePickerType)) {
                    if (Utils_Date.isDate1GreaterDate2(date,
                            tv_time_end.getText().toString())) {
                        ToastUtil.toast(context, "开始时间不能大于结束时间！");
                    } else {
                        orderBegin = date;
                        tv_time_start.setText(date);
                    }
                } else {
                    if (Utils_Date.isDate1GreaterDate2(tv_time_start.getText()
                                    .toString(),
                            date)) {
                        ToastUtil.toast(context, "结束时间不能小于开始时间！");
                    } else {
                        orderEnd = date;
                        tv_time_end.setText(date);
                    }
                }
            }
        });

		/*
		 * 设置日期控件初始化的最小时间和最大的时间
		 */
        long minDate = Utils_Date
                .getMillisFromDateFormatString(context
                        .getString(R.string.tv_default_start_time));

        // The upper bound is today's date, so no date after today can be picked.
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date
                .getTDate());

        // The lower bound comes from a string resource. If it is later than today, for example
        // because the device clock is wrong, no dialog opens and only the toast is shown.
        if (minDate <= maxDate) {
            // The dialog's minimum is set 10,000 ms (ten seconds) after the parsed resource date.
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        } else {
            ToastUtil.toast(context,
                    context.getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_start: // 开始时间
                datePickerType = DatePickerType.START;
                // The dialog opens on the current start date, or on today when none is set.
                createDatePicker(TextUtils.isEmpty(orderBegin) ? Utils_Date.getTDate()
                        : orderBegin);
                break;
            case R.id.tv_time_end: // 结束时间
                datePickerType = DatePickerType.END;
                createDatePicker(TextUtils.isEmpty(orderEnd) ? Utils_Date.getTDate()
                        : orderEnd);
                break;
            case R.id.bt_sx: // 筛选
                // Example: selecting 未使用 and then 已过期 leaves ["1","3"]. The loop gives "1,3," and
                // substring drops the last comma to leave "1,3". An empty list stays "", which the
                // isEmpty check lets through without calling substring.
                orderStatus = "";
                for (String status : orderStausList) {
                    orderStatus += status + ",";
                }
                if (!TextUtils.isEmpty(orderStatus)) {
                    orderStatus = orderStatus.substring(0, orderStatus.length() - 1);
                }
                // The order and phone fields are read only here, on submit, and are trimmed.
                // Typing alone changes no stored value.
                apptNo = et_order_number.getText().toString().trim();
                apptPhone = et_phone_number.getText().toString().trim();
                listener.filter(orderBegin, orderEnd, orderStatus, apptNo, apptPhone, checkIUse);
                break;
            case R.id.tv_yqx: // 已取消
                // Each label click flips that label's selection. The argument is the current flag,
                // but the setters test the field itself.
                setYqxView(isSelectYqx);
                break;
            case R.id.tv_wsy: // 未使用
                setWsyView(isSelectWsy);
                break;
            case R.id.tv_ysy: // 已使用
                setYsyView(isSelectYsy);
                break;
            case R.id.tv_ygq: // 已过期
                setYgqView(isSelectYgq);
                break;
            case R.id.tv_ysx: // 已失效
                setYsxView(isSelectYsx);
                break;
            case R.id.tv_whxd: // 未核销
                setWhxView(isSelectWhx);
                break;
            // Clear empties every criterion and resets each flag and label to the gray style. It
            // then calls the listener right away, so clearing also applies a filter with no
            // criteria and checkIUse 0.
            case R.id.bt_clear: // 清空
                orderBegin = "";
                orderEnd = "";
                orderStatus = "";
                apptNo = "";
                apptPhone = "";
                orderStausList.clear();
                // 清空所有控件的显示状态 和相关的数据
                et_order_number.setText("");
                et_phone_number.setText("");
                initStartAndEndDateUI();
                isSelectWsy = false;
                tv_wsy.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_wsy.setBackgroundResource(R.drawable.label_bg_gray);

                isSelectYsy = false;
                tv_ysy.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_ysy.setBackgroundResource(R.drawable.label_bg_gray);

                isSelectYqx = false;
                tv_yqx.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_yqx.setBackgroundResource(R.drawable.label_bg_gray);

                isSelectYgq = false;
                tv_ygq.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_ygq.setBackgroundResource(R.drawable.label_bg_gray);

                isSelectYsx = false;
                tv_ysx.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_ysx.setBackgroundResource(R.drawable.label_bg_gray);

                isSelectWhx = false;
                checkIUse = 0;
                tv_whxd.setTextColor(context.getResources().getColor(R.color.color_t2));
                tv_whxd.setBackgroundResource(R.drawable.label_bg_gray);
                listener.filter(orderBegin, orderEnd, orderStatus, apptNo, apptPhone, checkIUse);
                break;
        }
    }

    /**
     * Toggles status code "1". Selecting it switches the label to color_z with the stroked shape,
     * and deselecting restores color_t2 on the gray background. The other setters do the same with
     * their own codes: 已使用 "4", 已取消 "5", 已过期 "3", 已失效 "6".
     */
    private void setWsyView(boolean isSelect) {
        if (!isSelectWsy) {
            isSelectWsy = true;
            orderStausList.add("1");
            tv_wsy.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_wsy.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectWsy = false;
            // List.remove with a String removes the first element equal by value, so the code
            // added earlier is found even though it is a different object.
            orderStausList.remove("1");
            tv_wsy.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_wsy.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    private void setYsyView(boolean isSelect) {
        if (!isSelectYsy) {
            isSelectYsy = true;
            orderStausList.add("4");
            tv_ysy.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_ysy.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectYsy = false;
            orderStausList.remove("4");
            tv_ysy.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_ysy.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    private void setYqxView(boolean isSelect) {
        if (!isSelectYqx) {
            isSelectYqx = true;
            orderStausList.add("5");
            tv_yqx.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_yqx.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectYqx = false;
            orderStausList.remove("5");
            tv_yqx.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_yqx.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    private void setYgqView(boolean isSelect) {
        if (!isSelectYgq) {
            isSelectYgq = true;
            orderStausList.add("3");
            tv_ygq.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_ygq.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectYgq = false;
            orderStausList.remove("3");
            tv_ygq.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_ygq.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    private void setYsxView(boolean isSelect) {
        if (!isSelectYsx) {
            isSelectYsx = true;
            orderStausList.add("6");
            tv_ysx.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_ysx.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectYsx = false;
            orderStausList.remove("6");
            tv_ysx.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_ysx.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    /**
     * Unlike the status labels, this one leaves orderStausList alone and only sets checkIUse to 1
     * when selected and 0 when deselected.
     */
    private void setWhxView(boolean isSelect) {
        if (!isSelectWhx) {
            isSelectWhx = true;
            checkIUse = 1;
            tv_whxd.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_whxd.setBackgroundResource(R.drawable.shape_stoke_color01_corner10);
        } else {
            isSelectWhx = false;
            checkIUse = 0;
            tv_whxd.setTextColor(context.getResources().getColor(R.color.color_t2));
            tv_whxd.setBackgroundResource(R.drawable.label_bg_gray);
        }
    }

    /**
     * Tells the shared date-picker callback which end of the range the dialog is editing.
     */
    enum DatePickerType {
        // 开始时间和结束时间
        START, END
    }

    /**
     * Returns the root built in the constructor; its controls stay wired to this object for its
     * whole life.
     */
    public View getView() {
        return mView;
    }

}
