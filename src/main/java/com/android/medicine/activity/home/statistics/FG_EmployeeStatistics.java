/*
 * Shows employee share statistics for a date range chosen with two date pickers; both ends start
 * at yesterday. The query button validates the range, stores it in startDate and endDate, shows a
 * progress dialog and calls API_InterActive.queryShareOrder. Results arrive as ET_EmployeeStatis
 * or ET_HttpError events on the main thread, filtered by a fixed task id. They fill
 * AD_EmployeeStatis, while an empty result or either of two handled error codes swaps the list for
 * the ll_no_data panel.
 */
package com.android.medicine.activity.home.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_InterActive;
import com.android.medicine.bean.httpParamModels.HM_QueryInteractiveCountByDate;
import com.android.medicine.bean.statistics.BN_EmployeeStatisBody;
import com.android.medicine.bean.statistics.BN_ShareChangOrderVO;
import com.android.medicine.bean.statistics.ET_EmployeeStatis;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ImageButtonWithText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/*
*员工分享概况
*/
@EFragment(R.layout.fg_employee_statistics)
public class FG_EmployeeStatistics extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.tv_start_date)
    TextView tv_start_date;
    @ViewById(R.id.tv_end_date)
    TextView tv_end_date;
    @ViewById(R.id.btn_query)
    ImageButtonWithText btn_query;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.ll_start_date)
    LinearLayout ll_start_date;
    @ViewById(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @ViewById(R.id.iv_no_data)
    ImageView iv_no_data;
    @ViewById(R.id.tv_no_data)
    TextView tv_no_data;
    @ViewById(R.id.ll_other_date_choose)
    LinearLayout ll_other_date_choose;

    private Activity context;
    private AD_EmployeeStatis ad_employeeStatis;
    private String TAG;
    private String startDate, endDate;
    /**
     * Which date field the open picker writes to. The click handlers set it before the dialog
     * opens, and the dialog's callback reads it.
     */
    private DatePickerType datePickerType;

    enum DatePickerType {
        START, END;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        TAG = getClass().getSimpleName();
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @AfterViews
    void afterViews() {
        // Pull-down refresh is off, while load-more with auto-load is switched on for the list.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        ad_employeeStatis = new AD_EmployeeStatis(getActivity());
        xListView.setAdapter(ad_employeeStatis);

        initUI();

        initStartAndEndDateUI();
    }

    private void initUI() {
        btn_query.setTextColor(getResources().getColor(R.color.color_04));
        btn_query.setText(getString(R.string.btn_query));
        btn_query.setTextSize(Utils_Constant.sp2px(context, 16));
        tv_no_data.setText(getResources().getString(R.string.no_search_result3));
        iv_no_data.setBackgroundResource(R.drawable.img_employee_statistical);
    }

    private void initStartAndEndDateUI() {
        // 初始为昨天数据
        String dateYesterday = Utils_Date.getYesterdayDate();
        tv_start_date.setText(dateYesterday);
        tv_end_date.setText(dateYesterday);
    }

    /**
     * 确定
     */
    @Click(R.id.btn_query)
    void onQueryButtonClicked() {
        // judgeDuratingValid must run first: it copies the shown dates into startDate and endDate,
        // which the request below reads.
        if (judgeDuratingValid()) {
            // The dialog is dismissed only by the ET_EmployeeStatis or ET_HttpError handlers for
            // the same task id.
            Utils_Dialog.showProgressDialog(context);
            HM_QueryInteractiveCountByDate hM_QueryInteractiveCountByDate = new HM_QueryInteractiveCountByDate(Utils_Constant.getTOKEN(context), startDate, endDate);
            API_InterActive.queryShareOrder(getActivity(), hM_QueryInteractiveCountByDate);
        }
    }

    @Click(R.id.ll_start_date)
    void onStartDateLayoutClicked() {
        datePickerType = DatePickerType.START;
        // The picker opens at the date currently shown in the field.
        createDatePicker(tv_start_date.getText().toString().trim());
    }

    @SuppressLint("NewApi")
    @Click(R.id.ll_end_date)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(tv_end_date.getText().toString().trim());
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        // One Calendar is parsed from the field's text and then reused in the callback, so only
        // year, month and day change. monthOfYear is passed straight to Calendar.MONTH, which
        // counts from 0.
        final Calendar calender = Calendar.getInstance();
        long currentEndMills = Utils_Date.getMillisFromDateFormatString(currentEndDate);

        calender.setTimeInMillis(currentEndMills);
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(context, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, monthOfYear);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = Utils_DateFormat.dateFormat(calender.getTime());
                // 设置开始时间或结束时间
                if (DatePickerType.START.equals(datePickerType)) {
                    // datePickerType is read when a date is chosen, not when the dialog was built.
                    tv_start_date.setText(date);
                } else {
                    tv_end_date.setText(date);
                }
            }
        });
        // The allowed range runs from the default start date resource to yesterday. If yesterday
        // falls before that start, a toast is shown and no picker opens.
        long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getYesterdayDate());
        if (minDate > maxDate) {
            ToastUtil.toast(context, getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        } else {
            // The minimum is set 10000 ms (10 seconds) past the start date's millis.
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        }
    }

    /**
     * 判断查询的时间区间是否合法
     *
     * @return boolean
     */
    private boolean judgeDuratingValid() {
        // Reads the displayed dates into the fields that the query uses; only a positive interval
        // from getIntervalBetweenTwoDates is rejected.
        startDate = tv_start_date.getText().toString().trim();
        endDate = tv_end_date.getText().toString().trim();
        boolean isValid = true;
        if (Utils_Date.getIntervalBetweenTwoDates(startDate, endDate) > 0) {// 判断如果开始时间大于结束时间,则给提示,并阻止用户查询数据
            isValid = false;
            ToastUtil.toast(context, getString(R.string.toast_invalid_date_query_condition_employee));
        }
        return isValid;
    }

    // 接收员工统计的数据
    public void onEventMainThread(ET_EmployeeStatis et_employeeStatis) {
        // Only the fixed employee-statistics task id is handled, and the dialog is dismissed
        // before the body is read.
        if (et_employeeStatis.taskId == ET_EmployeeStatis.TASKID_EMPLOYEESTATISTIC) {
            Utils_Dialog.dismissProgressDialog();
            BN_EmployeeStatisBody body = (BN_EmployeeStatisBody) et_employeeStatis.httpResponse;
            List<BN_ShareChangOrderVO> list = body.getResultList();
            // A null or empty list shows the no-result panel with the same text and image that
            // initUI sets.
            if (list != null && list.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);
                ad_employeeStatis.setDatas(list);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText(getResources().getString(R.string.no_search_result3));
                iv_no_data.setBackgroundResource(R.drawable.img_employee_statistical);
                xListView.setVisibility(View.GONE);
            }

        }
    }


    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_EmployeeStatis.TASKID_EMPLOYEESTATISTIC) {
            Utils_Dialog.dismissProgressDialog();
            // Codes are compared with integers parsed from string resources, and both branches
            // apply only when the error was not served from local data. Any other error just
            // closes the dialog and leaves the current view as it was.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {
                xListView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText(getResources().getString(R.string.network_fail));
                iv_no_data.setBackgroundResource(R.drawable.abnormal_network);

            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {
                xListView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText(getResources().getString(R.string.server_error));
                iv_no_data.setBackgroundResource(R.drawable.image_no_content);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
