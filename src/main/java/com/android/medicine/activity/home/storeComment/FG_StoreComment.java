/*
 * Pages through store appraises for getGroupId() and shows them in an XListView with load-more.
 * loadData sends a request for the current page tagged with queryTask. The answer arrives on the
 * event bus as ET_StoreComment or ET_HttpError, and only events carrying this fragment's queryTask
 * are handled. A successful page advances page and appends to list, which is handed to the
 * adapter. Errors switch between the offline, error and no-data panels, whose click handlers call
 * loadData again; the history row opens FG_StoreCommentNormal.
 */
package com.android.medicine.activity.home.storeComment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyEvaluat;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBody;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;
import com.android.medicine.bean.storeComment.ET_StoreComment;
import com.android.medicine.bean.storeComment.hm.HM_AppraiseQueryNormal;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 微商城门店评价
 *
 */
@EFragment(R.layout.fg_store_comment)
public class FG_StoreComment extends FG_MedicineBase implements XListView.IXListViewListener {

    public AD_StoreComment ad_StoreComment;

    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.listview)
    XListView listView;
    @ViewById(R.id.ll_comment_history)
    LinearLayout ll_comment_history;

    /**
     * Random per-instance id that tags each request, so results for other requests of the same
     * event type are ignored.
     */
    public int queryTask = UUID.randomUUID().hashCode();
    private Activity context;
    /**
     * Page number of the next request, starting at 1; it only advances after a successful
     * response, so a retry asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Accumulates every page received; the adapter is always given this whole list, not just the
     * newest page.
     */
    private List<BN_QueryNormalBranchAppraisesBodyData> list = new ArrayList<BN_QueryNormalBranchAppraisesBodyData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers below to receive request results.
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        ad_StoreComment = new AD_StoreComment(getActivity());
        // Pull-to-refresh stays off (onRefresh is empty); only load-more at the bottom, including
        // automatic loading, leads to onLoadMore.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(ad_StoreComment);
        // Requests page 1 as soon as the views exist.
        loadData();
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClicked() {
        // A tap on the offline panel retries only when a network is available; otherwise it does
        // nothing.
        if (Utils_Net.isNetWorkAvailable(context)) {
            loadData();
        }
    }

    @Click(R.id.layout_error)
    void layoutErrorClicked() {
        loadData();
    }

    private void loadData() {
        // Sends the current page with a fixed size of 10; after two successful loads, for example,
        // this asks for page 3. The result comes back later as an event, not as a return value.
        HM_AppraiseQueryNormal hm = new HM_AppraiseQueryNormal(getGroupId(), page, pageSize);
        ET_StoreComment et = new ET_StoreComment(queryTask, new BN_QueryNormalBranchAppraisesBody());
        API_MyEvaluat.queryMicroMallBranchAppraises(getContext(), hm, et);
    }

    public void onEventMainThread(ET_StoreComment response) {
        // Skips results that belong to other requests sharing this event type.
        if (response.taskId == queryTask) {
            BN_QueryNormalBranchAppraisesBody body = (BN_QueryNormalBranchAppraisesBody) response.httpResponse;
            if (body.apiStatus == 0) {
                layout_error.setVisibility(View.GONE);
                layout_offline.setVisibility(View.GONE);
                // Moves to the next page only on status 0, so the next load-more asks for the
                // following page.
                page++;
                List<BN_QueryNormalBranchAppraisesBodyData> data = body.getAppraises();
                list.addAll(data);
                // list holds every page so far, so the no-data panel appears only when nothing at
                // all has been received.
                if (list.isEmpty() == false) {
                    listView.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                    ad_StoreComment.setDatas(list);
                } else {
                    listView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else if (body.apiStatus == 1) {
                ToastUtil.toast(getContext(), body.apiMessage);
                listView.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
                ad_StoreComment.setDatas(list);
            }
            // Ends the list's loading state after any response for this task, whatever its status.
            loadFinished();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryTask) {
            // The codes are read from the errorcode_9001 and errorcode_9002 string resources,
            // which must parse as integers or parseInt throws.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 网络链接问题
                layout_error.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
                layout_offline.setVisibility(View.VISIBLE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 网络链接超时
                layout_error.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
                layout_offline.setVisibility(View.GONE);
            } else if (etHttpError.httpResponse.apiStatus == 1) {
                layout_error.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.VISIBLE);
                layout_offline.setVisibility(View.GONE);
            }
        }
    }

    private void loadFinished() {
        listView.loadFinish();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.android.medicineCommon.xpull2refresh.XListView.IXListViewListener#onRefresh()
	 */
    @Override
    public void onRefresh() {

    }

    /*
     * (non-Javadoc)
     *
     * @see com.android.medicineCommon.xpull2refresh.XListView.IXListViewListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Click({R.id.ll_comment_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_history:
                // Opens the history screen by hosting FG_StoreCommentNormal in AC_ContainFGBase,
                // titled with the store_commend string.
                Intent storeEvaluateIntent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_StoreCommentNormal.class.getName(), getString(R.string.store_commend));
                startActivity(storeEvaluateIntent);
                break;
        }
    }
}
