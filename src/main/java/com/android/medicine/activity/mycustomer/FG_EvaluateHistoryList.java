/*
 * Shows one customer's evaluation history as a paged list that loads more on reaching the bottom,
 * with pull-to-refresh turned off. AfterViews reads the customer id and WX flag from the
 * arguments, sets up the adapter and asks for the first page through
 * API_Customer.getEvaluateHistory. The replies come back as events handled by the
 * onEventMainThread methods. A successful reply advances page, turns the appraisals into history
 * rows and appends them to dataList. Empty pages and errors go to setDisplayState. That method
 * uses dataList to choose: while it is empty, a full-screen state view replaces the list, and once
 * it holds rows a toast is shown instead.
 */
package com.android.medicine.activity.mycustomer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MemberEvaluatePage;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.bean.mycustomer.BN_EvaluateHistoryData;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBody;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_customer_evaluate)
public class FG_EvaluateHistoryList extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Argument key for the customer id sent with each history query.
     */
    public static final String CUSTOMERID = "customer_id";
    /**
     * Argument key for a boolean passed to the adapter's setWX. It defaults to false when the key
     * is absent.
     */
    public static final String FLAG_WX = "FLAG_WX";
    private FragmentActivity context;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.listview)
    XListView listView;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    /*网络异常*/
    @ViewById(R.id.abnormal_network)
    LinearLayout layout_offline;
    /*服务器异常*/
    @ViewById(R.id.abnormal_error)
    LinearLayout layout_error;

    AD_CustomerEvaluateList evaluateListAdapter;
    /**
     * Stays empty when the fragment has no arguments. If the bundle lacks the key, getString
     * leaves it null. Either value is sent as-is.
     */
    String customerId = "";//根据此ID查询该客户的详情信息
    boolean isWX = false;

    /**
     * One-based number of the next page to request. It only advances on apiStatus 0, so a page
     * that failed is asked for again on the next load.
     */
    int page = 1;
    int pageSize = 10;
    protected List<BN_EvaluateHistoryData> dataList = new ArrayList<BN_EvaluateHistoryData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Results of getList arrive only through the onEventMainThread handlers below, never as a
        // return value.
        setNeedEventBus(true);
    }

    @AfterViews
    public void AfterViews() {
        initTitleBar();
        evaluateListAdapter = new AD_CustomerEvaluateList(getActivity());
        listView.setPullRefreshEnable(false);//关闭下拉刷新
        listView.setPullLoadEnable(true);//开启加载更多
        listView.setAutoLoadEnable(true);//设置是否自动加载更多,即滑动到底部自动加载,前提是开启加载更多.
        // Load-more is routed to onLoadMore, which just requests the current page number.
        listView.setXListViewListener(this);
        listView.setAdapter(evaluateListAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString(CUSTOMERID);
            isWX = bundle.getBoolean(FLAG_WX, false);
        }

        evaluateListAdapter.setWX(isWX);
        getList();
    }

    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.commend_history));// 评价历史
        custom_head_view.setHeadViewEvent(this);
    }

    public void getList() {
        // getGroupId must not return null, because equals is called on it. An empty group id skips
        // the request, ends the loading footer and shows the network-error state.
        if (!getGroupId().equals("")) {
            Utils_Dialog.showProgressDialog(context);
            String branchId = getGroupId();
            if (TextUtils.isEmpty(branchId)) {
                branchId = "";
            }
            // Example: the first call sends page 1 with pageSize 10. After a successful reply, the
            // next call sends page 2.
            API_Customer.getEvaluateHistory(getActivity(), new HM_MemberEvaluatePage(customerId, branchId, page, pageSize));
        } else {
            // No reply will come to end the loading footer, so it is closed here.
            loadFinished();
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
        }

    }

    @Click(value = {R.id.abnormal_network, R.id.abnormal_error})
    public void onClick(View view) {
        // Both retry views behave the same way. With a network available, the tapped error view is
        // hidden, the list is shown and the current page is requested again. Without one, the tap
        // does nothing.
        switch (view.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    layout_offline.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    getList();
                }
                break;
            case R.id.abnormal_error:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    layout_error.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    getList();
                }
                break;
        }
    }

    /**
     * Left empty because AfterViews turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getList();
    }


    private void loadFinished() {
        listView.loadFinish();
    }

    public void onEventMainThread(ET_MemberMarketing response) {
        // Only the appraisal query is handled. The dialog and footer close before the body is
        // checked, so a non-zero apiStatus leaves the screen unchanged.
        if (ET_MemberMarketing.TASKID_NORMAL_QUERYAPPRASE == response.taskId) {
            Utils_Dialog.dismissProgressDialog();
            loadFinished();
            BN_QueryNormalBranchAppraisesBody api_detailBody = (BN_QueryNormalBranchAppraisesBody) response.httpResponse;
            if (api_detailBody.apiStatus == 0) {
                // Advanced even when the returned page is empty.
                page++;
                List<BN_QueryNormalBranchAppraisesBodyData> datas = api_detailBody.getAppraises();
                List<BN_EvaluateHistoryData> tempData = convertData(datas);
                // convertData gives an empty list for null or empty input, so this add is harmless
                // in that case.
                dataList.addAll(tempData);
                // Example: after 20 rows are loaded, an empty page 3 shows a no-more-data toast
                // and stops load-more. If nothing was loaded yet, the no-data view shows instead.
                if (datas == null || datas.isEmpty()) {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
                } else {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
                    // The adapter gets the whole accumulated list, not only the new page.
                    evaluateListAdapter.setDatas(dataList);
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (ET_MemberMarketing.TASKID_NORMAL_QUERYAPPRASE == etHttpError.taskId) {
            Utils_Dialog.dismissProgressDialog();
            loadFinished();
            // errorcode_9001 maps to the network-error state. errorcode_9002 and the literal
            // 1001001 map to the server-error state. Any other code shows the no-data state only
            // when the attached response has apiStatus 1.
            if (etHttpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9001))) {
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
            } else if (etHttpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else if (etHttpError.errorCode == (1001001)) {
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else {
                if (etHttpError.httpResponse.apiStatus == 1) {//暂无数据
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
                }
            }
        }
    }

    /**
     * For the network-error, server-error and no-data modes, the full-screen view is chosen only
     * while dataList is empty. Otherwise a toast keeps the loaded rows visible. MODE_NORMAL always
     * shows the list and hides the other three views.
     */
    private void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST request_State) {
        switch (request_State) {
            case MODE_NET_ERROR://网络异常
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.VISIBLE);
                    layout_error.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.net_error));
                }
                break;
            case MODE_SERVER_ERROR:
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.server_error));
                }

                break;
            case MODE_NO_DATA:
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
                    listView.setNoMoreData(true);
                }
                break;
            case MODE_NORMAL:
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies sex, date, remark, stars and nick from each appraisal into a new history row, keeping
     * order. Null or empty input gives an empty list, not null.
     */
    private List<BN_EvaluateHistoryData> convertData(List<BN_QueryNormalBranchAppraisesBodyData> datas) {
        List<BN_EvaluateHistoryData> evaluateDatas = new ArrayList<BN_EvaluateHistoryData>();
        if (null != datas && !datas.isEmpty()) {
            for (BN_QueryNormalBranchAppraisesBodyData data : datas) {
                BN_EvaluateHistoryData evaluateData = new BN_EvaluateHistoryData();
                evaluateData.setSex(data.getSex());
                evaluateData.setAddDate(data.getDate());
                evaluateData.setRemark(data.getRemark());
                evaluateData.setStar(data.getStars());
                evaluateData.setNickname(data.getNick());
                evaluateDatas.add(evaluateData);
            }
        }
        return evaluateDatas;
    }

}
