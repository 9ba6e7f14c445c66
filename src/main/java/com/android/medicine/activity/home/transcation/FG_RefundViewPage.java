/*
 * Shows one tab of refund orders as a paged list, filtered by a status picked from the tab index
 * and by an optional date range, and runs the refund cancel and confirm dialogs for its rows.
 * Requests go out through API_Transcation, and their results come back as ET_Transcation or
 * ET_HttpError events on the main thread. Fields such as currentPage, the shared list and
 * refundOrderId carry state from each request to its reply. Several pages receive the same events,
 * and isVisiable, set in setUserVisibleHint, decides which page acts. Dates chosen in the picker
 * only change the header text views until the filter button copies them into startDate and
 * endDate.
 */
package com.android.medicine.activity.home.transcation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.transcation.view.ConfirmRefundView;
import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.transcation.BN_TranscationBody;
import com.android.medicine.bean.transcation.BN_TranscationListBody;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.android.medicine.bean.transcation.HM_RefundList;
import com.android.medicine.bean.transcation.HM_confirmRefundCode;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_transcation_list)
public class FG_RefundViewPage extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById
    XListView lv_data;
    @ViewById
    PullRefreshLayout swipe_container;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    /**
     * Rows shared with the adapter: a refresh clears them, each list reply appends to them, and
     * the list is then handed back to the adapter.
     */
    private List<BN_TranscationBody> list;
    private AD_RefundList ad_refundList;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and advanced only after a
     * successful list reply, so a failed load-more asks for the same page again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int position;
    @ViewById(R.id.tv_time_start)
    TextView tv_start_date;
    @ViewById(R.id.tv_time_end)
    TextView tv_end_date;
    @ViewById(R.id.tv_sx)
    TextView tv_sx;

    private String startDate = "";
    private String endDate = "";
    /**
     * Status sent with every list request, fixed in onCreate from the tab position; it stays null
     * when there are no arguments or the position is outside 0 to 3.
     */
    private String refundStatus;
    private DatePickerType datePickerType;
    /**
     * Order from the last cancel or confirm event seen while visible, kept so the confirm-code
     * reply, handled without reading an id from the event, opens the dialog for that same order.
     */
    private String refundOrderId;

    enum DatePickerType {
        START, END
    }

    /**
     * True while this page is the tab the user sees; the event handlers check it so only that page
     * reacts to shared events.
     */
    boolean isVisiable;
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            // Position 0 sends an empty status, and positions 1 to 3 send the codes below.
            switch (position){
                case 0:
                    refundStatus = "";
                    break;
                case 1:
                    refundStatus = "0";
                    break;
                case 2:
                    refundStatus = "3";
                    break;
                case 3:
                    refundStatus = "4";
                    break;
            }
        }
        list = new ArrayList<>();
    }

    public static FG_RefundViewPage newInstance(int payStatus) {
        // Creates the AndroidAnnotations-generated subclass so the annotated views and clicks get
        // wired; the argument is stored as the tab position that onCreate maps to a status.
        FG_RefundViewPage pageFragment = new FG_RefundViewPage_();
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", payStatus);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

    @AfterViews
    void afterViews() {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        // The list's own pull-to-refresh is turned off and swipe_container handles refresh, so the
        // list only does load-more; that is why onRefresh below is empty.
        lv_data.setPullRefreshEnable(false);
        lv_data.setPullLoadEnable(true);
        lv_data.setAutoLoadEnable(false);
        lv_data.setXListViewListener(this);

        lv_data.setPullRefreshLayout(swipe_container);

        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        list.clear(); // 清除以前的。
        ad_refundList = new AD_RefundList(getActivity(),position);
        lv_data.setAdapter(ad_refundList);
        // Hands over the same list instance that the event handlers change.
        ad_refundList.setDatas(list);
        initStartAndEndDateUI();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiable = isVisibleToUser;
        // Every time the tab becomes visible, page 1 is loaded again with the last applied filter.
        if (getUserVisibleHint()) {
            isVisiable = true;
            // Deferred as in FG_TranscationsPage: the pager marks the page visible before it is created.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContent(true);
                }
            }, 100);
        }else{
            isVisiable = false;
        }
    }

    @ItemClick(R.id.lv_data)
    void itemClick(BN_TranscationBody bn_transcationBody) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj",bn_transcationBody);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_Transcation_Detaile.class.getName(),bundle);
        startActivity(it);
    }

    @Click(R.id.tv_sx)
    void shaixuan() {
        // The "--" placeholder counts as no date. The filter applies only when both ends are set;
        // otherwise a toast is shown and the previous filter stays.
        startDate = "--".equals(tv_start_date.getText().toString()) ? "" : tv_start_date.getText().toString();
        endDate = "--".equals(tv_end_date.getText().toString()) ? "" : tv_end_date.getText().toString();
        if (!"".equals(startDate) && !"".equals(endDate)) {
            loadContent(true);
        } else {
            ToastUtil.toast(getActivity(), "输入正确的筛选时间");
        }

    }

    private void loadContent(boolean isRefresh) {
        // A refresh starts again at page 1, drops the existing rows and shows a progress dialog;
        // load-more keeps both rows and page.
        if (isRefresh) {
            currentPage = 1;
            list.clear();
            Utils_Dialog.showProgressDialog(getActivity());
        }
        // startDate and endDate are the last filter applied with tv_sx, both empty until then; the
        // reply arrives as the ET_Transcation event handled below.
        HM_RefundList hm = new HM_RefundList(getTOKEN(),startDate,endDate,refundStatus,currentPage,pageSize);
        API_Transcation.queryRefundOrders(getActivity(),hm,
                new ET_Transcation(ET_Transcation.TASKID_GET_REFUNDORDERS, new BN_TranscationListBody()));
    }

    public void onEventMainThread(ET_Transcation et) {
        // Every event type here is posted to all refund pages; only the confirm-code progress
        // dismissal ignores visibility.
        if (et.taskId == ET_Transcation.TASKID_GET_REFUNDORDERS) {
            // A page that is not showing drops the list reply, so only the visible tab appends to
            // its list.
            if (!isVisiable) {
                return;
            }
            Utils_Dialog.dismissProgressDialog();
            swipe_container.setRefreshing(false);
            BN_TranscationListBody body = (BN_TranscationListBody) et.httpResponse;
            List<BN_TranscationBody> tempList = body.getList();

            // A full page means more may follow. For example, page 1 returns 10 rows, so load-more
            // stays on, the list holds 10 and currentPage becomes 2. Page 2 then returns 4 rows,
            // so there is no more data, the list holds 14 and currentPage becomes 3. A null list
            // also ends load-more.
            if (tempList != null && tempList.size() >= pageSize) {
                lv_data.setNoMoreData(false);
            } else {
                lv_data.setNoMoreData(true);
            }
            if (tempList != null) {
                list.addAll(tempList);
            }
            ad_refundList.setDatas(list);
            lv_data.loadFinish();
            currentPage++;

            // The empty view replaces the whole refresh container only when nothing has been
            // loaded at all.
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                swipe_container.setVisibility(View.VISIBLE);
            }
        }else if(et.taskId == ET_Transcation.TASKID_TOCANCELREFUND){
            if(isVisiable){
                refundOrderId = et.refundOrderId;
                // Both refund actions need the account's mobile number; without it only a toast
                // appears and nothing is sent.
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtil.toast(getActivity(), "无手机号码不可操作退款");
                }else {
                    // Cancelling (type 1) opens the dialog at once, with no request first.
                    showDialog(refundOrderId,1,getMobile());
                }
            }
        }else if(et.taskId == ET_Transcation.TASKID_TOCONFIRMREFUND){
            if(isVisiable){
                refundOrderId = et.refundOrderId;
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtil.toast(getActivity(), "无手机号码不可操作退款");
                }else{
                    // Confirming first asks for a code for the stored order; the type 2 dialog
                    // opens only when the TASKID_CONFIRMREFUNDCODE reply arrives.
                    Utils_Dialog.showProgressDialog(getActivity());
                    HM_confirmRefundCode hm = new HM_confirmRefundCode(getTOKEN(),refundOrderId);
                    API_Transcation.confirmRefundCode(getActivity(),hm,new ET_Transcation
                            (ET_Transcation.TASKID_CONFIRMREFUNDCODE,new MedicineBaseModelBody()));
                }
            }
        }else if(et.taskId == ET_Transcation.TASKID_REFERSH){
            if(isVisiable){
                loadContent(true);
            }
        }else if(et.taskId == ET_Transcation.TASKID_CONFIRMREFUNDCODE){
            // Every page closes the progress dialog, whatever page sent the request, but only the
            // visible one opens the dialog, using refundOrderId from the event that started it.
            Utils_Dialog.dismissProgressDialog();
            if(isVisiable){
                showDialog(refundOrderId,2,getMobile());
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // A failed list request keeps the rows already loaded and leaves currentPage as it is; the
        // empty view appears only if the list is still empty. Unlike the success path, this runs
        // whether or not the page is visible.
        if (etHttpError.taskId == ET_Transcation.TASKID_GET_REFUNDORDERS) {
            Utils_Dialog.dismissProgressDialog();
            swipe_container.setRefreshing(false);
            lv_data.loadFinish();
            // 异常
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
            }
        }else if(etHttpError.taskId == ET_Transcation.TASKID_CONFIRMREFUNDCODE){
            Utils_Dialog.dismissProgressDialog();
            if (isVisiable) {
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    /**
     * Left empty because the list's pull-refresh is turned off in afterViews; refreshes come from
     * swipe_container.
     */
    @Override
    public void onRefresh() {
    }

    private void showDialog(final String refundOrderId,int type,String phone) {
        // Builds a new ConfirmRefundView on each call but reuses the one alertDialog made in
        // afterViews. deal reloads page 1 only while this page is visible, and cancel just closes
        // the dialog.
        ConfirmRefundView confirmRefundView = new ConfirmRefundView(getActivity(),
                new ConfirmRefundView.OnChooseListener() {
                    @Override
                    public void cancel() {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void deal() {
                        if (isVisiable) {
                            alertDialog.dismiss();
                            loadContent(true);
                        }
                    }
                }, refundOrderId,type,phone,getTOKEN());

        // AlertDialog blocks the soft keyboard when its view has no text-input field, so an
        // EditText is set first to keep input enabled for the content view set after show.
        EditText edit = new EditText(getActivity());
        alertDialog.setView(edit);
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        cashWindow.setWindowAnimations(R.style.share_board_animation);  // 添加动画
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // Set after show because AlertDialog puts in its own layout when it is first shown, which
        // would replace content set earlier.
        alertDialog.setContentView(confirmRefundView.getView());
        // The window is stretched to full screen width once the dialog is showing.
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    private void initStartAndEndDateUI() {
        Utils_Date.getTDate();
        // "--" marks a date that is not set, which shaixuan treats as empty.
        tv_start_date.setText("--");
        tv_end_date.setText("--");
    }

    @Click(R.id.start_date)
    void onStartDateLayoutClicked() {
        // The picker starts from the last applied filter date, not from a date that was picked but
        // not yet applied.
        datePickerType = DatePickerType.START;
        // 如果是默认值，以当前时间为初始选择时间
        createDatePicker(TextUtils.isEmpty(startDate) ? Utils_Date.getTDate() : startDate);
    }

    @SuppressLint("NewApi")
    @Click(R.id.end_date)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        // 如果是默认值，以当前时间为初始选择时间
        createDatePicker(TextUtils.isEmpty(endDate) ? Utils_Date.getTDate() : endDate);
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        // The same Calendar seeds the picker and is changed by the selection callback; its months
        // count from 0 and pass through unchanged both ways.
        final Calendar calender = Calendar.getInstance();
        // 默认时间
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(),
                calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = Utils_DateFormat.dateFormat(calender.getTime());

                // A start later than the shown end, or an end earlier than the shown start, is
                // refused with a toast. A valid pick only updates the text view and is not queried
                // until tv_sx is tapped.
                if (DatePickerType.START.equals(datePickerType)) {
                    if (Utils_Date.isDate1GreaterDate2(date, tv_end_date.getText().toString())) {
                        ToastUtil.toast(getActivity(), "开始时间不能大于结束时间！");
                    } else {
                        tv_start_date.setText(date);
                    }
                } else {
                    if (Utils_Date.isDate1GreaterDate2(tv_start_date.getText().toString(), date)) {
                        ToastUtil.toast(getActivity(), "结束时间不能小于开始时间！");
                    } else {
                        tv_end_date.setText(date);
                    }
                }
            }
        });

        // The range you can pick runs from the default start date in resources plus 10000 ms up to
        // today.
        long minDate = Utils_Date.getMillisFromDateFormatString(
                getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getTDate());

        // If the device clock is earlier than that default start, the range is inverted, so no
        // picker is shown and a toast appears instead.
        if (minDate <= maxDate) {
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }

    }
}
