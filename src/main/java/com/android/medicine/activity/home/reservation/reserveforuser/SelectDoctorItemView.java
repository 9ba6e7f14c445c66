/*
 * Controls the doctor list shown in the booking dialog for one date. The constructor registers on
 * the event bus, inflates the layout and wires up the list, adapter and buttons, then shows
 * progress and requests page 1. Replies arrive as events: handleData appends the entries and
 * advances page, and an error shows a message when the list is empty. Search clears the list and
 * restarts from page 1 with the typed keyword, while load-more asks for the current page. Choosing
 * an open entry opens the order confirmation screen and calls cancel on the listener.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_DoctorWorkListBody;
import com.android.medicine.bean.reserve.BN_DorctorWorkModle;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_GetDoctorItemList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDoctorItemView implements View.OnClickListener, XListView.IXListViewListener, AD_SelectDoctor.OnClickContentListener {
    /**
     * Set only by getInstance, which still builds a new object on every call.
     */
    private static SelectDoctorItemView instance;
    private Context context;

    private XListView lv_list;
    private List<BN_DorctorWorkModle> dataList;
    private AD_SelectDoctor ad_selectDoctor;
    private View mView;
    private ImageView iv_close;
    private ClearEditText et_search;
    private TextView tv_cx, tv_nodata;

    private OnChooseListener listener;

    /**
     * Next page to request. It starts at 1, rises after each accepted reply and returns to 1 on
     * search.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * keyword stays null until the first search.
     */
    private String token, branchId, workDate, keyword;
    private BN_DoctorWorkListBody body;


    public SelectDoctorItemView(Context context, OnChooseListener listener, String token, String branchId, String workDate) {
        this.context = context;
        this.listener = listener;
        this.token = token;
        this.branchId = branchId;
        this.workDate = workDate;

        // Registration happens before initView sends the request, so the reply event is not
        // missed.
        EventType.registerEventBus(this);

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_select_doctor_for_reserve, null);

        initView();
    }


    public static SelectDoctorItemView getInstance(Context context, OnChooseListener listener, String token, String branchId, String workDate) {
        instance = new SelectDoctorItemView(context, listener, token, branchId, workDate);
        return instance;
    }

    private void initView() {
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        et_search = (ClearEditText) mView.findViewById(R.id.et_search);
        tv_cx = (TextView) mView.findViewById(R.id.tv_cx);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        lv_list = (XListView) mView.findViewById(R.id.lv_list);
        // Only user-triggered load-more paging is used, which is why onRefresh is left empty.
        lv_list.setPullRefreshEnable(false);
        lv_list.setPullLoadEnable(true);
        lv_list.setAutoLoadEnable(false);
        lv_list.setXListViewListener(this);

        dataList = new ArrayList<>();
        ad_selectDoctor = new AD_SelectDoctor(context);
        // The adapter holds this same list, so the clear on search and the appends in
        // refreshListView act on its data.
        ad_selectDoctor.setDatas(dataList);
        lv_list.setAdapter(ad_selectDoctor);
        ad_selectDoctor.setOnClickContentListener(this);

        iv_close.setOnClickListener(this);
        tv_cx.setOnClickListener(this);
        Utils_Dialog.showProgressDialog(context);

        loadData();

    }

    private void loadData() {
        HM_GetDoctorItemList hm = new HM_GetDoctorItemList(token, branchId, workDate, keyword, page, pageSize);
        ET_Reserve et_reserve = new ET_Reserve(ET_Reserve.TASKID_GETDOCTORITEMS, new BN_DoctorWorkListBody());
        API_CommonDo.doGetHttpForData(context, hm, et_reserve, "appt/doctor/doctorWorkService");
    }

    public void onEventMainThread(ET_Reserve et) {
        // The progress dialog is dismissed before the task check, so any ET_Reserve event closes
        // it.
        Utils_Dialog.dismissProgressDialog();

        if (et.taskId == ET_Reserve.TASKID_GETDOCTORITEMS) {
            body = (BN_DoctorWorkListBody) et.httpResponse;
            handleData(body);
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();

        if (httpError.taskId == ET_Reserve.TASKID_GETDOCTORITEMS) {
            lv_list.loadFinish();
            // If rows are already loaded, a failed page keeps them and shows no message.
            if (dataList.isEmpty()) {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(httpError.errorDescription);
                lv_list.setVisibility(View.GONE);
            }
        }
    }

    private void handleData(BN_DoctorWorkListBody body) {
        lv_list.loadFinish();

        // A null body or a non-zero apiStatus returns without advancing page, so the next load
        // asks for the same page again.
        if (body == null || body.getApiStatus() != 0) {
            return;
        }

        // An empty page stops load-more, but page still advances: an empty page 3 leaves page at
        // 4.
        if (body.getWorkVos().size() == 0) {
            lv_list.setNoMoreData(true);
        }

        refreshListView(body);

        page++;
    }

    private void refreshListView(BN_DoctorWorkListBody body) {
        dataList.addAll(body.getWorkVos());
        // Entries are only ever appended, so the list is empty only when no page so far returned
        // any, such as a search with no match.
        if (dataList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            lv_list.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);

            ad_selectDoctor.setDatas(dataList);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                listener.cancel();
                break;
            case R.id.tv_cx:
                // page and the no-more-data flag are reset before the request so the search starts
                // fresh. The keyword is read from the search box at this point.
                dataList.clear();
                page = 1;
                lv_list.setNoMoreData(false);
                Utils_Dialog.showProgressDialog(context);
                keyword = et_search.getText().toString();
                loadData();
                break;
        }
    }

    public interface OnChooseListener {
        void cancel();
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void deal(BN_DorctorWorkModle bnDorctorWorkModle) {
        Bundle bundle = new Bundle();
        // The confirmation screen receives the chosen entry's doctor work id under the key
        // workDoctorId.
        bundle.putString("workDoctorId", bnDorctorWorkModle.getDoctorWorkId());
        Intent it_ = AC_NoActionBar.createAnotationIntent(context, FG_ConformReserveOrder.class.getName(), bundle);
        context.startActivity(it_);
        // Dismisses the dialog after the new screen has been started.
        listener.cancel();
    }
}
