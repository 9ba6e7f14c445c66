/*
 * Shows a customer's consultation history and opens a chat when an entry is tapped. The passport
 * id is read from the arguments after the views bind. Loading is triggered by onResume, by the
 * pull-to-refresh of the outer layout and by taps on the error panels, each going through getList,
 * which sends a request only when the network is available. The reply comes back over the event
 * bus to onEventMainThread. That handler replaces the list, switches visibility among the list,
 * the refresh container, the empty panel and the error panel, and then always ends the refresh
 * state.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_ConsultHistoryList;
import com.android.medicine.bean.mycustomer.BN_ConsultHistoryListResponse;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_consult_history_list)
public class FG_ConsultHistoryList extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById
    XListView xListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * Replaced wholesale by each successful reply; entries are never appended.
     */
    List<BN_MsgWaitAnswerBodyData> list = new ArrayList<BN_MsgWaitAnswerBodyData>();
    AD_CustomerConsultHistory adapter;
    @ViewById
    LinearLayout abnormal_network;
    @ViewById
    LinearLayout abnormal_error;
    @ViewById
    LinearLayout empty_layout;

    public static final String PassPortId = "PassPortId";
    String passPortId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);

    }

    @AfterViews
    public void AfterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            passPortId = bundle.getString(PassPortId);
            initXListView();
            adapter = new AD_CustomerConsultHistory(getActivity(), 5);
            xListView.setAdapter(adapter);
            // Only the offline panel is decided here. The first load happens in onResume, which
            // runs after the views are bound.
            if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
            }

        }
    }

    public void initXListView() {
        // The list's own pull-refresh, load-more and auto-load are all off, so refreshing comes
        // only from the PullRefreshLayout callback below, which calls getList.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(false);
        // 设置监听器
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        //获取刷新数据
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
    }

    // 获取当前时间，通过getTime()传递给ListView用来显示刷新时间
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(""
                + System.currentTimeMillis());
    }

    // 完成列表的刷新，加载数据，恢复初始状态
    private void loadFinish() {
        // 完成刷新
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the list again each time the fragment returns to the foreground, for example
        // after leaving a chat opened from it. When offline, nothing is requested.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            getList();
        }

    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    public void onLoadMore() {
    }


    @Click({R.id.abnormal_network, R.id.abnormal_error})
    public void onClick(View view) {
        // Both panels act the same way: the retry happens only if the network is available.
        // Otherwise the tap does nothing and the panel stays visible.
        switch (view.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    // The refresh container is hidden by the error and empty branches of the
                    // response handler, so it has to be shown again here along with the list.
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    getList();
                }
                break;
            case R.id.abnormal_error:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_error.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    getList();
                }
                break;
        }
    }

    //从接口获取列表数据
    public void getList() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            HM_ConsultHistoryList parames = new HM_ConsultHistoryList(getTOKEN(), passPortId);
            API_Customer.getConsultHistoryList(parames, "getConsultHistoryList");
        } else {
            // Offline, no request is sent, but the refresh indicator started by a pull must still
            // be stopped here, since no reply will arrive to stop it.
            loadFinish();
        }
    }

    @ItemClick(R.id.xListView)
    public void itemClick(BN_MsgWaitAnswerBodyData checkData) {

        // The bundle carries the customer index, consult id, a null third value and the consult
        // status. The same customer index is also passed to the intent.
        Bundle mBundle = FG_ChatNewStore
                .createBundle(
                        checkData.getCustomerIndex(),
                        (checkData.getConsultId()), null, (checkData.getConsultStatus())
                );
        Intent intent = AC_Chat.createIntent(
                getActivity(),
                FG_ChatNewStore.class.getName(),
                checkData.getCustomerIndex(), mBundle,
                AC_Chat.class);
        startActivity(intent);


    }

    public void onEventMainThread(BN_ConsultHistoryListResponse response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() == 0) {
                // A null list and an empty list both end on the empty panel. The null case leaves
                // the adapter's previous data in place, while the empty case clears it.
                if (response.getBody().getList() == null) {
                    empty_layout.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    List<BN_MsgWaitAnswerBodyData> old_list = response.getBody().getList();
                    list = old_list;
                    adapter.setDatas(list);
                    if (list.size() == 0) {
                        xListView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                    }
                }

            } else {
                // A non-zero apiStatus only shows the server message; the current visibility and
                // data stay as they were.
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }

        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            // A network error only shows a toast and keeps whatever content is on screen.
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // A server error and an exception both show the error panel. Tapping that panel
            // retries through onClick.
            abnormal_error.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            abnormal_error.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        // Runs for every result code, so the pull-to-refresh indicator and the list's refresh
        // state always end, whatever the outcome.
        loadFinish();
    }
}
