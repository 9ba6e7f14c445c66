/*
 * Lists a group's history appraises page by page in an XListView with load-more; FG_StoreComment
 * opens this screen. loadData asks queryNormalBranchAppraises for the current page, tagged with
 * queryTask. ET_StoreComment results carrying that id append to list and refresh the adapter,
 * while ET_HttpError results switch among the offline, error and no-data panels. Unlike
 * FG_StoreComment, only apiStatus 0 changes anything here; any other status just ends the loading
 * state.
 */
package com.android.medicine.activity.home.storeComment;

import android.app.Activity;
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
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 历史评价
 *
 */
@EFragment(R.layout.fg_my_received_evaluate)
public class FG_StoreCommentNormal extends FG_MedicineBase implements XListView.IXListViewListener {

    public AD_StoreCommentNormal adapter;

    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.listview)
    XListView listView;

    /**
     * Per-instance random tag; only events carrying it are handled below.
     */
    public int queryTask = UUID.randomUUID().hashCode();
    private Activity context;
    /**
     * Next page to request, starting at 1 and advanced only after a successful response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds all pages received so far; the adapter always gets the whole list.
     */
    private List<BN_QueryNormalBranchAppraisesBodyData> list = new ArrayList<BN_QueryNormalBranchAppraisesBodyData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        adapter = new AD_StoreCommentNormal(getActivity());
        listView.setAdapter(adapter);
        // Only load-more is enabled, and it can fire automatically; onRefresh is left empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        // Loads page 1 once the views are bound.
        loadData();
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClicked() {
        // Retries only when a network is available.
        if (Utils_Net.isNetWorkAvailable(context)) {
            loadData();
        }
    }

    @Click(R.id.layout_error)
    void layoutErrorClicked() {
        loadData();
    }

    private void loadData() {
        // Sends the current page number and a page size of 10; the result arrives later as an
        // ET_StoreComment or ET_HttpError event.
        HM_AppraiseQueryNormal hm = new HM_AppraiseQueryNormal(getGroupId(), page, pageSize);
        ET_StoreComment et = new ET_StoreComment(queryTask, new BN_QueryNormalBranchAppraisesBody());
        API_MyEvaluat.queryNormalBranchAppraises(getContext(), hm, et);
    }

    public void onEventMainThread(ET_StoreComment response) {
        // Ignores results of other requests of the same event type.
        if (response.taskId == queryTask) {
            BN_QueryNormalBranchAppraisesBody body = (BN_QueryNormalBranchAppraisesBody) response.httpResponse;
            // Any status other than 0 leaves list and the panels unchanged, but the loading state
            // below is still ended.
            if (body.apiStatus == 0) {
                page++;
                List<BN_QueryNormalBranchAppraisesBodyData> data = body.getAppraises();
                list.addAll(data);
                layout_error.setVisibility(View.GONE);
                layout_offline.setVisibility(View.GONE);
                // Because list accumulates pages, the no-data panel shows only when no page has
                // returned any appraise.
                if (list.isEmpty() == false) {
                    listView.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                    adapter.setDatas(list);
                } else {
                    listView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            }
            loadFinished();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryTask) {
            // The codes come from the errorcode_9001 and errorcode_9002 string resources, which
            // must hold integers or parseInt throws.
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
}
