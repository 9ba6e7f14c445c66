/*
 * Shows a paged list of transaction records for one payment status, with an optional date-range
 * filter. loadContent builds the request and sends it through API_Transcation. The reply comes
 * back as an ET_Transcation event on the main thread, which appends items to the shared list,
 * advances currentPage and switches between the list and the empty layout. A reload from page 1
 * starts when the page becomes visible, when swipe_container is pulled, when the filter button is
 * pressed, or when a refresh event arrives while the page is visible; onLoadMore fetches the next
 * page. The date pickers only change the two date labels, and shaixuan copies those labels into
 * the filter values that requests send.
 */
package com.android.medicine.activity.home.transcation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.transcation.BN_TranscationBody;
import com.android.medicine.bean.transcation.BN_TranscationListBody;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.android.medicine.bean.transcation.HM_TranscationList;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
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

/*****
 * 交易记录
 */
@EFragment(R.layout.fg_transcation_list)
public class FG_TranscationsPage extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Created in afterViews and given the same list instance that responses append to.
     */
    private AD_TranscationList ad_transcationList;

    @ViewById
    PullRefreshLayout swipe_container;

    @ViewById
    XListView lv_data;

    /**
     * Accumulates every page received since the last refresh; it is created in onCreate and
     * cleared at the start of each refresh.
     */
    private List<BN_TranscationBody> list;

    /**
     * Kept in step with setUserVisibleHint so that a TASKID_REFERSH event reloads only the page
     * the user is looking at.
     */
    boolean isVisiable;// 页面是否显示

    /**
     * 下面是交易记录没有时的布局
     */
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @ViewById(R.id.tv_sx)
    TextView tv_sx;// 筛选

    @ViewById(R.id.tv_time_start)
    TextView tv_start_date; // 开始日期

    @ViewById(R.id.tv_time_end)
    TextView tv_end_date; // 结束日期

    /**
     * One-based number of the page the next request asks for; a refresh resets it to 1 and each
     * accepted response adds one.
     */
    private int currentPage = 1;

    private int pageSize = 10;

    /**
     * Read from the arguments set by newInstance; 0 is sent to the server as an empty string
     * rather than as "0".
     */
    private int payStatus;

    private boolean isLoadingList;// 本页是否有列表请求未返回

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Without arguments payStatus stays 0, so the request carries no status value.
        Bundle b = getArguments();
        if (b != null) {
            payStatus = b.getInt("payStatus");
        }
        list = new ArrayList<>();
    }

    public static FG_TranscationsPage newInstance(int type) {
        FG_TranscationsPage pageFragment = new FG_TranscationsPage_();
        Bundle mBundle = new Bundle();
        mBundle.putInt("payStatus", type);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews() {
        // The XListView's own pull-to-refresh is off because swipe_container handles refreshing;
        // loading more is on but starts only from the footer, not automatically.
        lv_data.setPullRefreshEnable(false);//是否刷新
        lv_data.setPullLoadEnable(true);
        lv_data.setAutoLoadEnable(false);//是否自动
        lv_data.setXListViewListener(this);
        lv_data.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        // Emptied before the adapter is bound so a recreated view does not briefly show rows from
        // an earlier load.
        list.clear();
        ad_transcationList = new AD_TranscationList(getActivity());
        lv_data.setAdapter(ad_transcationList);
        ad_transcationList.setDatas(list);
        // Both labels start as "--", which shaixuan treats as "no date chosen".
        initStartAndEndDateUI();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1 after a 100 ms delay, dropping
        // whatever was loaded before.
        if (getUserVisibleHint()) {
            isVisiable = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContent(true);
                }
            }, 100);
        } else {
            isVisiable = false;
        }
    }

    @ItemClick(R.id.lv_data)
    void itemClick(BN_TranscationBody bn_transcationBody) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", bn_transcationBody);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Transcation_Detaile.class.getName(), bundle);
        startActivity(it);
    }

    @Click(R.id.tv_sx)
    void shaixuan() {
        // "--" becomes an empty string, and the request is refused unless both ends are set; only
        // here do the labels reach startDate and endDate, which every later request uses.
        startDate = "--".equals(tv_start_date.getText().toString()) ? "" : tv_start_date.getText().toString();
        endDate = "--".equals(tv_end_date.getText().toString()) ? "" : tv_end_date.getText().toString();

        if ("".equals(startDate) || "".equals(endDate)) {
            ToastUtil.toast(getActivity(), "输入正确的筛选时间");
        } else {
            loadContent(true);
        }

    }

    /**
     * With isRefresh true the request starts at page 1 with an emptied list and a progress dialog;
     * with false it asks for currentPage and the response is appended to what is already shown.
     */
    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            list.clear();
            Utils_Dialog.showProgressDialog(getActivity());
        }
        // For example, payStatus 2 sends "2" and payStatus 0 sends "", together with the applied
        // dates, the page number and a page size of 10.
        HM_TranscationList hm = new HM_TranscationList(getTOKEN(), startDate, endDate, payStatus == 0 ? "" : String.valueOf(payStatus), currentPage, pageSize);
        // Set before sending so that the response handler accepts the reply to this request.
        isLoadingList = true;
        API_Transcation.getTranscationList(getActivity(), hm, new ET_Transcation(ET_Transcation.TASKID_GET_TRANSCATIONS, new BN_TranscationListBody()));
    }


    /**
     * Both this page and other pages receive the same events; the taskId check keeps unrelated
     * ones out, and only a page with its own list request outstanding takes a list response.
     */
    public void onEventMainThread(ET_Transcation et) {
        if (et.taskId == ET_Transcation.TASKID_GET_TRANSCATIONS && isLoadingList) {
            isLoadingList = false;
            Utils_Dialog.dismissProgressDialog();
            swipe_container.setRefreshing(false);// 取消刷新
            BN_TranscationListBody body = (BN_TranscationListBody) et.httpResponse;
            List<BN_TranscationBody> tempList = body.getList();
            // A full page suggests more may follow: 10 items keep load-more active, while 7 items
            // or a null list mark the end.
            if (tempList != null && tempList.size() >= pageSize) {
                lv_data.setNoMoreData(false);
            } else {
                lv_data.setNoMoreData(true);
            }
            if (tempList != null) {
                list.addAll(tempList);
            }
            ad_transcationList.setDatas(list);
            lv_data.loadFinish();
            // Advanced even when the page was empty, so the next load-more asks for the page after
            // it.
            currentPage++;

            // The empty layout depends on the whole accumulated list, so an empty later page does
            // not hide rows already loaded.
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                swipe_container.setVisibility(View.VISIBLE);
            }
        }


        else if (et.taskId == ET_Transcation.TASKID_REFERSH) {
            // A refresh event reloads only when this page is visible; pages that are hidden ignore
            // it.
            if (isVisiable) {
                loadContent(true);
            }
        }

    }


    public void onEventMainThread(ET_HttpError etHttpError) {
        // Clears the pending flag so no late reply is applied, and shows the empty layout in place
        // of the list.
        if (etHttpError.taskId == ET_Transcation.TASKID_GET_TRANSCATIONS) {
            isLoadingList = false;
            Utils_Dialog.dismissProgressDialog();
            // 断网提示
            ll_no_data.setVisibility(View.VISIBLE);
            swipe_container.setVisibility(View.GONE);
        }

    }


    /**
     * Left empty because refreshing comes from swipe_container's listener, and the XListView's
     * pull-to-refresh is turned off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Appends the next page; currentPage was already advanced by the previous response.
        loadContent(false);
    }


    // 交易记录筛选
    enum DatePickerType {START, END;}

    private PopupWindow mPopupWindow = null;
    /**
     * startDate and endDate hold the filter last applied by shaixuan; they stay empty until then
     * and go into every request, while the labels may show unapplied picks.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Tells the shared date listener which label the open picker should write to.
     */
    private DatePickerType datePickerType;

    /**
     * Resets both labels to the "--" marker for an unset date.
     */
    private void initStartAndEndDateUI() {
        String currentDate = Utils_Date.getTDate();
        tv_start_date.setText("--");
        tv_end_date.setText("--");
    }

    @Click(R.id.ly_time_start)
    void onStartDateLayoutClicked() {
        // The picker opens on the applied start date, or on today's date if no filter has been
        // applied yet.
        datePickerType = DatePickerType.START;
        createDatePicker(TextUtils.isEmpty(startDate) ? Utils_Date.getTDate() : startDate);
    }

    @SuppressLint("NewApi")
    @Click(R.id.ly_time_end)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(TextUtils.isEmpty(endDate) ? Utils_Date.getTDate() : endDate);
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        // The Calendar is captured by the listener, so each selection overwrites the fields of the
        // date the picker opened on before formatting it.
        final Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(), calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                // monthOfYear goes back in the same zero-based form that Calendar.MONTH supplied
                // when the dialog was built.
                calender.set(Calendar.MONTH, monthOfYear);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String date = Utils_DateFormat.dateFormat(calender.getTime());
                // A start date later than the end label, or an end date earlier than the start
                // label, is refused with a toast and leaves the label unchanged.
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

        // The selectable range runs from the app's default start date to today; if today comes
        // before that default, a toast appears and no picker is shown.
        long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getTDate());
        if (minDate <= maxDate) {
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }
    }

}
