/*
 * Shows order statistics as totals plus five per-channel groups of figures, each with pay amount,
 * refund amount, pay count, refund count and the effective amount and count. The radio group sets
 * `type` to 1 or 2 and shows or hides the date row; the two date pickers edit `startDate` and
 * `endDate`. `loadData` sends the token, `type` and both dates through
 * `API_Statistics.getShopOrderRpt`. The result comes back as an event-bus message, which
 * `onEventMainThread` renders through `setView`. Changing tabs reloads at once, while a new date
 * only takes effect when `tv_sx` is clicked.
 */
package com.android.medicine.activity.home.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_OrderStatisBody;
import com.android.medicine.bean.statistics.ET_MarketingProjectStatis;
import com.android.medicine.bean.statistics.HM_OrderStatic;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_transcation_analsy)
public class FG_OrderStatistical extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {
    /**
     * Built in `afterViews` only so the first tab can be checked by index.
     */
    private RadioButton[] radioButtons;
    @ViewById
    RadioButton tab_one;
    @ViewById
    RadioButton tab_two;

    @ViewById
    TextView tv_time_start;
    @ViewById
    TextView tv_time_end;
    @ViewById
    TextView tv_total_zfje;
    @ViewById
    TextView tv_total_tkje;
    @ViewById
    TextView tv_total_zfbs;
    @ViewById
    TextView tv_total_tkbs;
    @ViewById
    TextView tv_total_yxje;
    @ViewById
    TextView tv_total_yxbs;


    @ViewById
    TextView tv_zfb_zfje;
    @ViewById
    TextView tv_zfb_tkje;
    @ViewById
    TextView tv_zfb_zfbs;
    @ViewById
    TextView tv_zfb_tkbs;
    @ViewById
    TextView tv_zfb_yxje;
    @ViewById
    TextView tv_zfb_yxbs;

    @ViewById
    TextView tv_wx_zfje;
    @ViewById
    TextView tv_wx_tkje;
    @ViewById
    TextView tv_wx_zfbs;
    @ViewById
    TextView tv_wx_tkbs;
    @ViewById
    TextView tv_wx_yxje;
    @ViewById
    TextView tv_wx_yxbs;

    @ViewById
    TextView tv_dmf_zfje;
    @ViewById
    TextView tv_dmf_tkje;
    @ViewById
    TextView tv_dmf_zfbs;
    @ViewById
    TextView tv_dmf_tkbs;
    @ViewById
    TextView tv_dmf_yxje;
    @ViewById
    TextView tv_dmf_yxbs;

    @ViewById
    TextView tv_czzf_zfje;
    @ViewById
    TextView tv_czzf_tkje;
    @ViewById
    TextView tv_czzf_zfbs;
    @ViewById
    TextView tv_czzf_tkbs;
    @ViewById
    TextView tv_czzf_yxje;
    @ViewById
    TextView tv_czzf_yxbs;

    @ViewById
    LinearLayout ly_time;
    @ViewById
    LinearLayout ly_dmf;
    @ViewById
    LinearLayout ly_czzf;

    @ViewById
    TextView chat_title;

    @ViewById
    TextView tv_sx;

    @ViewById
    LinearLayout back_layout;

    @ViewById
    RadioGroup rg_title;

    /**
     * Keeps the last successful response; nothing in this class reads it again after rendering.
     */
    private BN_OrderStatisBody body;
    /**
     * The `startDate` and `endDate` pair is sent with every request, whatever the tab. It is set
     * to today by `initStartAndEndDateUI` and changed only by a date-picker choice that passes the
     * ordering check.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Set by the click handler before the dialog opens, so the shared listener in
     * `createDatePicker` knows which bound the chosen date replaces.
     */
    private DatePickerType datePickerType;

    enum DatePickerType {
        START, END
    }

    /**
     * Sent as a string with each request; only `onCheckedChanged` changes it, and only to 1 or 2.
     */
    private int type = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the event bus, neither `onEventMainThread` handler would receive results, and
        // the progress dialog would stay open.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        radioButtons = new RadioButton[]{tab_one, tab_two};
        // `tab_one` is checked before the listener is registered, so this call fires no
        // `onCheckedChanged`; `type` is already 1, so `loadData` runs once, below.
        radioButtons[0].setChecked(true);
        rg_title.setOnCheckedChangeListener(this);
        ly_dmf.setVisibility(View.VISIBLE);
        ly_czzf.setVisibility(View.VISIBLE);
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The dates must be filled in before `loadData`, because the request reads `startDate` and
        // `endDate` as they stand.
        initStartAndEndDateUI();
        loadData();
    }

    private void loadData() {
        // The dialog is closed only by one of the two event handlers, and only when the event's
        // task id matches the order-statistics task.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_OrderStatic hm = new HM_OrderStatic(getTOKEN(), String.valueOf(type), startDate, endDate);
        API_Statistics.getShopOrderRpt(getActivity(), hm);
    }

    private void setView(BN_OrderStatisBody bn_transactionCollection) {
        // Each effective value is pay minus refund, computed by `Utils_Math.sub`. For example, a
        // pay of 100.5 and a refund of 20.5 give an effective amount of 80, and counts of 12 and 3
        // give 9. The other four groups repeat this pattern with their own getters.
        tv_total_yxje.setText("" + Utils_Math.sub(bn_transactionCollection.getBranchPay(), bn_transactionCollection.getBranchRefund()));// 有效订单金额
        tv_total_yxbs.setText("" + Utils_Math.sub(bn_transactionCollection.getBranchPayCount(), bn_transactionCollection.getBranchRefundCount()));//有效订单笔数
        tv_total_zfje.setText(bn_transactionCollection.getBranchPay() + "");//支付金额
        tv_total_tkje.setText(bn_transactionCollection.getBranchRefund() + "");//退款金额
        tv_total_zfbs.setText(bn_transactionCollection.getBranchPayCount() + "");//支付笔数
        tv_total_tkbs.setText(bn_transactionCollection.getBranchRefundCount() + "");//退款笔数

        tv_zfb_yxje.setText("" + Utils_Math.sub(bn_transactionCollection.getAlipayPay(), bn_transactionCollection.getAlipayRefund()));
        tv_zfb_yxbs.setText("" + Utils_Math.sub(bn_transactionCollection.getAlipayPayCount(), bn_transactionCollection.getAlipayRefundCount()));//有效订单笔数
        tv_zfb_zfje.setText(bn_transactionCollection.getAlipayPay() + "");//支付金额
        tv_zfb_tkje.setText(bn_transactionCollection.getAlipayRefund() + "");//退款金额
        tv_zfb_zfbs.setText(bn_transactionCollection.getAlipayPayCount() + "");//支付笔数
        tv_zfb_tkbs.setText(bn_transactionCollection.getAlipayRefundCount() + "");//退款笔数

        tv_wx_yxje.setText("" + Utils_Math.sub(bn_transactionCollection.getWxPay(), bn_transactionCollection.getWxRefund()));// 有效订单金额
        tv_wx_yxbs.setText("" + Utils_Math.sub(bn_transactionCollection.getWxPayCount(), bn_transactionCollection.getWxRefundCount()));//有效订单笔数
        tv_wx_zfje.setText(bn_transactionCollection.getWxPay() + "");//支付金额
        tv_wx_tkje.setText(bn_transactionCollection.getWxRefund() + "");//退款金额
        tv_wx_zfbs.setText(bn_transactionCollection.getWxPayCount() + "");//支付笔数
        tv_wx_tkbs.setText(bn_transactionCollection.getWxRefundCount() + "");//退款笔数

        // The `dmf` group reads the Face getters and the `czzf` group reads the Deposit getters;
        // both layouts are made visible in `afterViews`.
        tv_dmf_yxje.setText("" + Utils_Math.sub(bn_transactionCollection.getFacePay(), bn_transactionCollection.getFaceRefund()));// 有效订单金额
        tv_dmf_yxbs.setText("" + Utils_Math.sub(bn_transactionCollection.getFacePayCount(), bn_transactionCollection.getFaceRefundCount()));//有效订单笔数
        tv_dmf_zfje.setText(bn_transactionCollection.getFacePay() + "");//支付金额
        tv_dmf_tkje.setText(bn_transactionCollection.getFaceRefund() + "");//退款金额
        tv_dmf_zfbs.setText(bn_transactionCollection.getFacePayCount() + "");//支付笔数
        tv_dmf_tkbs.setText(bn_transactionCollection.getFaceRefundCount() + "");//退款笔数

        tv_czzf_yxje.setText("" + Utils_Math.sub(bn_transactionCollection.getDepositPay(), bn_transactionCollection.getDepositRefund()));// 有效订单金额
        tv_czzf_yxbs.setText("" + Utils_Math.sub(bn_transactionCollection.getDepositPayCount(), bn_transactionCollection.getDepositRefundCount()));//有效订单笔数
        tv_czzf_zfje.setText(bn_transactionCollection.getDepositPay() + "");//支付金额
        tv_czzf_tkje.setText(bn_transactionCollection.getDepositRefund() + "");//退款金额
        tv_czzf_zfbs.setText(bn_transactionCollection.getDepositPayCount() + "");//支付笔数
        tv_czzf_tkbs.setText(bn_transactionCollection.getDepositRefundCount() + "");//退款笔数

    }

    public void onEventMainThread(ET_MarketingProjectStatis et) {
        // Events on the bus are shared with other screens, so only this task id is handled here.
        if (et.taskId == ET_MarketingProjectStatis.TASKID_GETORDERSATTIS) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_OrderStatisBody) et.httpResponse;
            // Both branches render the same data; they differ only in the date row: hidden for
            // `type` 1, shown otherwise.
            if (type == 1) {
                ly_time.setVisibility(View.GONE);
                setView(body);
            } else {
                ly_time.setVisibility(View.VISIBLE);
                setView(body);
            }

        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // On failure, the same task id is checked, the dialog is closed, and the server's error
        // description is shown; the figures on screen are left as they were.
        if (etHttpError.taskId == ET_MarketingProjectStatis.TASKID_GETORDERSATTIS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    @Click(R.id.tv_sx)
    void shaixuan() {
        loadData();
    }

    private void initStartAndEndDateUI() {
        // Both bounds start at today, so the first query covers a single day.
        String dateToday = Utils_Date.getTDate();
        startDate = dateToday;
        endDate = dateToday;
        tv_time_start.setText(dateToday);
        tv_time_end.setText(dateToday);
    }

    @Click(R.id.tv_time_start)
    void onStartDateLayoutClicked() {
        datePickerType = DatePickerType.START;
        // Falls back to yesterday only when `startDate` is empty; after `initStartAndEndDateUI` it
        // holds today.
        createDatePicker(TextUtils.isEmpty(startDate) ? Utils_Date.getYesterdayDate() : startDate);
    }

    @SuppressLint("NewApi")
    @Click(R.id.tv_time_end)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(TextUtils.isEmpty(endDate) ? Utils_Date.getYesterdayDate() : endDate);
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        // The listener captures this `Calendar` and overwrites its year, month and day. The month
        // read here and the month set back use the same `Calendar.MONTH` numbering.
        final Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(), calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DATE, dayOfMonth);

                // A start later than the shown end, or an end earlier than the shown start, is
                // rejected with a toast and leaves both bounds unchanged. The check compares
                // against the other label's text, which always equals its date field.
                String date = Utils_DateFormat.dateFormat(calender.getTime());
                if (DatePickerType.START.equals(datePickerType)) {
                    if (Utils_Date.isDate1GreaterDate2(date, tv_time_end.getText().toString())) {
                        ToastUtil.toast(getActivity(), "开始时间不能大于结束时间！");
                    } else {
                        startDate = date;
                        tv_time_start.setText(date);
                    }
                } else {
                    if (Utils_Date.isDate1GreaterDate2(tv_time_start.getText().toString(), date)) {
                        ToastUtil.toast(getActivity(), "结束时间不能小于开始时间！");
                    } else {
                        endDate = date;
                        tv_time_end.setText(date);
                    }
                }
            }
        });

        // The earliest selectable day comes from the default-start string resource, and the latest
        // is today. `setMinDate` receives the earliest bound plus 10000.
        long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getTDate());
        // When the device date is earlier than the default start, no dialog opens and a toast is
        // shown instead.
        if (minDate <= maxDate) {
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only a real change of tab reloads; the `type` guard stops a repeated check of the same
        // tab from sending another request.
        switch (checkedId) {
            case R.id.tab_one:
                if (type != 1) {
                    type = 1;
                    ly_time.setVisibility(View.GONE);
                    loadData();
                }
                break;
            case R.id.tab_two:
                if (type != 2) {
                    type = 2;
                    ly_time.setVisibility(View.VISIBLE);
                    loadData();
                }
                break;
        }
    }
}
