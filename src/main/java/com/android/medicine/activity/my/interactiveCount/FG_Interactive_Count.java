/*
 * Shows a seller's interaction counts over a chosen period and lets the user retry after network
 * or server failures. A radio group picks a preset period or a custom range. Preset buttons send a
 * request tagged with TAG at once. The custom button reveals start and end date pickers, and the
 * query button sends the date-range request after validation. Results come back through the event
 * bus to onEventMainThread. It switches between the content, offline and error layouts and fills
 * the three count fields, while currentIndex lets the offline and error layouts replay the last
 * selection.
 */
package com.android.medicine.activity.my.interactiveCount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.api.my.API_InterActive;
import com.android.medicine.bean.httpParamModels.HM_QueryInteractiveCountByDate;
import com.android.medicine.bean.httpParamModels.HM_QueryInteractiveCountByRecent;
import com.android.medicine.bean.my.interactiveCount.BN_InteractiveCount;
import com.android.medicine.bean.my.interactiveCount.BN_InteractiveCountBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ImageButtonWithText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_interactive_count)
public class FG_Interactive_Count extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {
    @ViewById(R.id.rg_title)
    RadioGroup rg_title;
    @ViewById(R.id.btn_last_week)
    RadioButton btn_last_week;
    @ViewById(R.id.btn_other)
    RadioButton btn_other;
    @ViewById(R.id.ll_other_date_choose)
    LinearLayout ll_other_date_choose;
    @ViewById(R.id.btn_query)
    ImageButtonWithText btn_query;
    @ViewById(R.id.ll_start_date)
    LinearLayout ll_start_date;
    @ViewById(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @ViewById(R.id.tv_deadline)
    TextView tv_deadline;
    @ViewById(R.id.sv_content)
    ScrollView sv_content;
    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;
    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    @ViewById(R.id.tv_start_date)
    TextView tv_start_date;
    @ViewById(R.id.tv_end_date)
    TextView tv_end_date;
    @ViewById(R.id.tv_store_reply_count)
    TextView tv_store_reply_count;
    @ViewById(R.id.tv_consultation_count)
    TextView tv_consultation_count;
    @ViewById(R.id.tv_interactive_count)
    TextView tv_interactive_count;
    @StringRes(R.string.template_counts)
    String count;
    @StringRes(R.string.template_minute)
    String minute;

    @ViewById(R.id.tv_store_average_response_time)
    TextView tv_store_average_response_time;

    private Activity context;
    private String startDate, endDate; // 开始日期、结束日期
    /**
     * Set in onCreate from the runtime class's simple name, so for the FG_Interactive_Count_
     * subclass it is "FG_Interactive_Count_"; it is passed with every request and matched against
     * incoming event types.
     */
    private String TAG; // 每个fragment包含TAG用来区分返回信息是否属于该fragment
    private int currentIndex; // 当前选中的单选按钮id，用于断网或出错后点击重试
    private DatePickerType datePickerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        TAG = getClass().getSimpleName();
        // Event-bus registration is needed for onEventMainThread to receive query results.
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @AfterViews
    void afterViews() {
        initUI();
        initStartAndEndDateUI();
    }

    private void initUI() {
        btn_query.setTextColor(getResources().getColor(R.color.color_04));
        btn_query.setText(getString(R.string.btn_query));
        btn_query.setTextSize(Utils_Constant.sp2px(context, 14f));
        // 日期选择初始化
        rg_title.clearCheck();
        rg_title.setOnCheckedChangeListener(this);
        // The listener is already attached, so this check runs onCheckedChanged for the week
        // button and issues the first query as soon as the views are set up.
        btn_last_week.setChecked(true);
    }

    /**
     * 默认昨天的日期
     */
    private void initStartAndEndDateUI() {
        String dateYesterday = Utils_Date.getYesterdayDate();
        tv_start_date.setText(dateYesterday);
        tv_end_date.setText(dateYesterday);
    }

    // ======================== 事件集 ========================

    /**
     * 处理互动次数查询结果
     */
    public void onEventMainThread(BN_InteractiveCount bn) {
        String eventType = bn.getEventType();
        // Only events whose type contains this fragment's TAG are handled; results meant for other
        // screens are ignored.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG)) {
            if (bn.getResultCode() == MedicineBaseModel.RESULT_OK) {// 服务器正常响应
                DebugLog.v("获取到互动详情");
                ll_content.setVisibility(View.VISIBLE);
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                handleQueryInteractiveCountResult(bn.getBody(), false);
            } else if (bn.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 断网
                ll_content.setVisibility(View.GONE);
                layout_offline.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else if (bn.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || bn.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 网络超时 服务器错误
                ll_content.setVisibility(View.GONE);
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
            }
            Utils_Dialog.dismissProgressDialog();
        }
    }


    /**
     * 处理查询互动次数请求响应，isClearData为true时清空显示
     */
    private void handleQueryInteractiveCountResult(BN_InteractiveCountBody body, boolean isClearData) {
        // A status other than 0 leaves the displayed counts unchanged and toasts the server's
        // message instead.
        if (body.getApiStatus() == 0) {// 正常响应
            ll_content.setVisibility(View.VISIBLE);
            // In clear mode each field becomes empty; otherwise each shows the number followed by
            // the count template, e.g. 12 plus the suffix.
            tv_consultation_count.setText(isClearData ? "" : body.getImServerUsersIMBranch() + count);
            tv_store_reply_count.setText(isClearData ? "" : body.getImServerCountsIMBranch() + count);
            tv_interactive_count.setText(isClearData ? "" : body.getImRecordCountsIMBranch() + count);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    // ======================== 系统调用接口集合 ========================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SubMenu subMenu = menu.addSubMenu(0, 0, 1, R.string.sub_menu_help);
        MenuItem subMenuItem = subMenu.getItem();
        subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS); // 设置动作项目的显示方式
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help submenu is added with order 1, so it is matched by order rather than by id; if
        // there is no network, the tap does nothing.
        switch (item.getOrder()) {
            case 1: // 帮助
                if (Utils_Net.isNetWorkAvailable(context)) {
                    Utils_Data.clickData(context, getString(R.string.e_statistics_help));

                    Bundle bundle = new Bundle();
                    bundle.putString("action", "interaction_count_help");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Protocol.class.getName(), getString(R.string.sub_menu_help), bundle);
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // ======================== 单击、选择事件 ========================

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The deadline note is hidden only for the custom range.
        tv_deadline.setVisibility(checkedId == R.id.btn_other ? View.GONE : View.VISIBLE);
        sv_content.scrollTo(0, 0);

        // Old counts are blanked before the new request, so a failed query never leaves stale
        // numbers on screen.
        clearData();

        // Saved so that tapping the offline or error layout can re-run onCheckedChanged with the
        // same button id.
        currentIndex = checkedId;
        boolean isNetWorkAvailable = Utils_Net.isNetWorkAvailable(context);
        layout_offline.setVisibility(isNetWorkAvailable ? View.GONE : View.VISIBLE);
        ll_content.setVisibility(isNetWorkAvailable ? View.VISIBLE : View.GONE);
        if (isNetWorkAvailable) {
            if (checkedId != R.id.btn_other) {
                // The custom button sends no request here, so it skips the progress dialog; its
                // query starts from the query button.
                Utils_Dialog.showProgressDialog(context);
            }
            switch (checkedId) {
                case R.id.btn_last_week:
                    // 查询最近1周互动次数
                    Utils_Data.clickData(context, getString(R.string.e_statistics_week));
                    // The preset buttons differ only in the two string arguments passed after the
                    // token; the server response arrives later via onEventMainThread.
                    API_InterActive.queryInteractiveCountByRecent(new HM_QueryInteractiveCountByRecent(Utils_Constant.getTOKEN(context), "3", "1"), TAG);
                    break;
                case R.id.btn_last_month:
                    // 查询最近1个月互动次数
                    Utils_Data.clickData(context, getString(R.string.e_statistics_month));
                    API_InterActive.queryInteractiveCountByRecent(new HM_QueryInteractiveCountByRecent(Utils_Constant.getTOKEN(context), "2", "1"), TAG);
                    break;
                case R.id.btn_last_three_month:
                    // 查询最近3个月互动次数
                    Utils_Data.clickData(context, getString(R.string.e_statistics_three));
                    API_InterActive.queryInteractiveCountByRecent(new HM_QueryInteractiveCountByRecent(Utils_Constant.getTOKEN(context), "2", "3"), TAG);
                    break;
                case R.id.btn_other:
                    // 重置日期
                    Utils_Data.clickData(context, getString(R.string.e_statistics_other));
                    // Choosing the custom range resets both dates to yesterday, with no request
                    // until the query is confirmed.
                    initStartAndEndDateUI();
                    break;
            }
        }
    }

    private void clearData() {
        // A fresh body with status 0 is routed through the normal-response branch with clear mode
        // on, which empties the fields instead of raising a toast.
        BN_InteractiveCountBody body = new BN_InteractiveCountBody();
        body.setApiStatus(0);
        handleQueryInteractiveCountResult(body, true);
    }

    @CheckedChange(R.id.btn_other)
    void onOtherButtonCheckedStatusChanged(CompoundButton compoundButton, boolean checked) {
        // The date chooser row is visible only while the custom button is checked.
        ll_other_date_choose.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.btn_query)
    void ionQueryButtonClicked() {
        // The validation step also copies the displayed dates into startDate and endDate, which
        // the request below reads, so it must run first.
        if (judgeDuratingValid()) {
            Utils_Dialog.showProgressDialog(context);
            API_InterActive.queryInteractiveCountByDate(new HM_QueryInteractiveCountByDate(Utils_Constant.getTOKEN(context), startDate, endDate), TAG);
        }
    }

    @Click(R.id.ll_start_date)
    void onStartDateLayoutClicked() {
        // The shared datePickerType field tells the picker callback which text view to update, so
        // it is set before the dialog is created.
        datePickerType = DatePickerType.START;
        createDatePicker(tv_start_date.getText().toString().trim());
    }

    @SuppressLint("NewApi")
    @Click(R.id.ll_end_date)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(tv_end_date.getText().toString().trim());
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClick() {
        onCheckedChanged(rg_title, currentIndex);
    }

    @Click(R.id.layout_error)
    void layoutErrorClick() {
        onCheckedChanged(rg_title, currentIndex);
    }


    /****************************** 日期选择器 ******************************/
    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        final Calendar calender = Calendar.getInstance();
        // The picker opens on the date currently shown in the text view that was tapped.
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));
        CustomDatePickerDialog picker = new CustomDatePickerDialog(context, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        picker.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, monthOfYear);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = Utils_DateFormat.dateFormat(calender.getTime());
                // END and a null type both fall to the end-date field.
                if (DatePickerType.START.equals(datePickerType)) {
                    tv_start_date.setText(date);
                } else {
                    tv_end_date.setText(date);
                }
            }
        });
        // 以下设置日期的有效范围：默认开始日期到昨天
        long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getYesterdayDate());
        // If yesterday is earlier than the default start date, no valid range exists; the picker
        // is not shown and a toast is shown instead.
        if (minDate <= maxDate) {
            // The minimum is the default start date plus 10000 ms.
            picker.setMinDate(minDate + 10000L);// 设置最小日期（默认开始日期）
            picker.setMaxDate(maxDate); // 设置最大日期（昨天）
            picker.show();
        } else {
            ToastUtil.toast(context, getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }
    }

    /**
     * 判断时间条件的合法性
     */
    private boolean judgeDuratingValid() {
        startDate = tv_start_date.getText().toString().trim();
        endDate = tv_end_date.getText().toString().trim();
        boolean isValid = true;
        // A positive interval between start and end rejects the query with a toast; startDate and
        // endDate have already been overwritten either way.
        if (Utils_Date.getIntervalBetweenTwoDates(startDate, endDate) > 0) {
            isValid = false;
            ToastUtil.toast(context, getString(R.string.toast_invalid_date_query_condition));
        }
        return isValid;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any progress dialog still showing, so it does not outlive the view while a
        // request is pending.
        Utils_Dialog.dismissProgressDialog();
    }

    /**
     * Records which date field the open picker is editing.
     */
    enum DatePickerType {
        START, END
    }

}
