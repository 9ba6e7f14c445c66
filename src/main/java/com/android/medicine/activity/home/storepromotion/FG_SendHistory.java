/*
 * A paged list of present-log records that asks the server for one page when the view is ready and
 * for the next page on each load-more. Responses and errors arrive as EventBus events and are
 * matched by a random per-instance task id. Every page is appended to one list that is given to
 * the adapter. The page number advances only after a non-empty page, so a failed or empty request
 * leaves the same page to be requested next.
 */
package com.android.medicine.activity.home.storepromotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.storeactivity.BN_PresentLog;
import com.android.medicine.bean.storeactivity.BN_PresentLogBody;
import com.android.medicine.bean.storeactivity.ET_SendHistory;
import com.android.medicine.bean.storeactivity.HM_SendHistory;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_send_history)
public class FG_SendHistory extends FG_MedicineBase implements XListView.IXListViewListener {


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.tv_no_history)
    TextView tv_no_history;

    @ViewById(R.id.x_list_view)
    XListView x_list_view;

    private int page = 1;
    private int pageSize = 20;


    private AD_SendHistory ad_sendHistory;

    /**
     * A random id so that this instance reacts only to its own responses and errors on the shared
     * bus.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    /**
     * Holds all pages loaded so far and is passed to the adapter after each non-empty page.
     */
    private List<BN_PresentLog> logs = new ArrayList<BN_PresentLog>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedEventBus(true);

    }

    @AfterViews
    void afterViews() {

        headViewLayout.setTitle(getString(R.string.send_history));

        headViewLayout.setHeadViewEvent(this);

        ad_sendHistory = new AD_SendHistory(getActivity());

        x_list_view.setAdapter(ad_sendHistory);

        // Load-more only: onLoadMore calls loadContent, and onRefresh stays empty.
        x_list_view.setPullRefreshEnable(false);
        x_list_view.setPullLoadEnable(true);
        x_list_view.setAutoLoadEnable(true);
        x_list_view.setXListViewListener(this);
        x_list_view.setNoMoreData(false);

        loadContent();

    }

    private void loadContent() {

        // The page is not advanced here but only in the response handler, so a failed request
        // retries the same page.
        HM_SendHistory hm_sendHistory = new HM_SendHistory(getTOKEN(), page, pageSize);

        // The event carries queryContentTask so the handler below can recognise the response.
        ET_SendHistory et_sendHistory = new ET_SendHistory(queryContentTask, new BN_PresentLogBody());

        API_UploadInvoice.queryPresentLog(getActivity(), hm_sendHistory, et_sendHistory);
    }


    public void onEventMainThread(ET_SendHistory et) {


        if (et.taskId == queryContentTask) {

            BN_PresentLogBody body = (BN_PresentLogBody) et.httpResponse;

            // Appended before the checks. Example: page 1 returns 20 logs and page becomes 2; if
            // page 2 returns none, the list stays at 20 and is marked as having no more data. If
            // the first page is empty, logs is empty and the no-history text is shown.
            logs.addAll(body.getLogs());


            if (logs.isEmpty()) { // 没有数据


                setNoDataUI();

                loadFinish();
            } else {

                if (body.getLogs().isEmpty()) { // 已加载所有数据

                    x_list_view.setNoMoreData(true);

                    loadFinish();

                } else {

                    x_list_view.setNoMoreData(false);

                    page = page + 1;

                    ad_sendHistory.setDatas(logs);

                    loadFinish();
                }
            }

        }
    }


    /**
     * Shows the no-history text in place of the list.
     */
    private void setNoDataUI() {

        tv_no_history.setVisibility(View.VISIBLE);

        x_list_view.setVisibility(View.GONE);

    }


    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {

            // Errors show a toast and end the load. The list and page number stay as they were.
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);

            loadFinish();
        }
    }

    private void loadFinish() {

        x_list_view.loadFinish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadContent();

    }
}
