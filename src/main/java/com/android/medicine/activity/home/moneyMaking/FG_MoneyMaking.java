/*
 * Fragment that shows a paged list of training entries, opens a tapped entry as an H5 detail page,
 * and updates that entry's finished flag and score when told to refresh. Every list request goes
 * through API_Train.getTrainList with the shared page counter and answers on the event bus as an
 * ET_Train event or an ET_HttpError, which the onEventMainThread handlers turn into list data or
 * an exception panel. Pull-to-refresh resets the page to 1 and clears the list before asking
 * again; load-more and retry ask for the current page and append. Tapping a row stores its id in
 * reflashId so that a later ET_TrainReflalsh event can fetch that one entry's detail and patch the
 * matching row in place.
 */
package com.android.medicine.activity.home.moneyMaking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Train;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.bean.train.ET_TrainReflalsh;
import com.android.medicine.bean.train.HM_Train;
import com.android.medicine.bean.train.HM_TrainDetail;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 赚钱
 */
@EFragment(R.layout.fg_credit_ranking)
public class FG_MoneyMaking extends FG_MedicineBase implements
        XListView.IXListViewListener {


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;


    /**
     * Next page to request; starts at 1 and is raised by one after each successful list response,
     * so the first load asks page 1 and the next load-more asks page 2.
     */
    public int page = 1;
    public int pageSize = 10;
    public AD_MoneyMaking ad_moneyMaking;
    public List<BN_TrainList> lists = new ArrayList<BN_TrainList>();

    /**
     * Id of the row last tapped; the detail fetch and the in-place row update both match on it, so
     * it must be set before a refresh event arrives.
     */
    public String reflashId= "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the event bus none of the onEventMainThread handlers below would receive
        // responses.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle("生意经");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);

        // The list's own pull-refresh is off because PullRefreshLayout handles pull-down, while
        // the list only offers a manual load-more footer.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);

        xListView.setXListViewListener(this);
        ad_moneyMaking = new AD_MoneyMaking(getActivity());
        xListView.setAdapter(ad_moneyMaking);

        xListView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Page and list are reset before the request so the response handler appends page
                // 1 onto an empty list instead of onto stale rows.
                page = 1;
                lists.clear();
                API_Train.getTrainList(getActivity(), new HM_Train(getTOKEN(), 1, page, pageSize, 1), new ET_Train(ET_Train.TASKID_GET_MONEY_MAKING_LIST, new BN_TrainBody()));
            }
        });

        // 显示进度条
        Utils_Dialog.showProgressDialog(getActivity());
        // Initial load of page 1; the progress dialog shown above is dismissed by whichever
        // response or error handler runs.
        API_Train.getTrainList(getActivity(),
                new HM_Train(getTOKEN(), 1, page, pageSize, 1), new ET_Train(ET_Train.TASKID_GET_MONEY_MAKING_LIST, new BN_TrainBody()));
    }

    /**
     * Left empty because refreshing is driven by mRefreshLayout's listener, not by the list.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Asks for the current page value, which the last response already advanced, so results
        // are appended after the existing rows.
        API_Train.getTrainList(getActivity(), new HM_Train(getTOKEN(), 1, page, pageSize, 1), new ET_Train(ET_Train.TASKID_GET_MONEY_MAKING_LIST, new BN_TrainBody()));
    }

    @Click(R.id.exceptionRl)
    void exceptionRl_click() {
        // Retry only fires when the panel text contains "重试" and the network is up, so a
        // no-content panel does nothing when tapped.
        if (exceptionMsg.getText().toString().contains("重试") && Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Train.getTrainList(getActivity(), new HM_Train(getTOKEN(), 1, page, pageSize, 1), new ET_Train(ET_Train.TASKID_GET_MONEY_MAKING_LIST, new BN_TrainBody()));
        }
    }


    // 返回刷新
    @ItemClick(R.id.xListView)
    void xListViewClick(BN_TrainList bn_trainList) {
        // 统计
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_syj_lb, true);

        // Kept so the detail refresh triggered after the H5 page returns knows which row to
        // update.
        reflashId = bn_trainList.getTrainId();

        String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/surveyDetail.html?id=" + bn_trainList.getTrainId();
        H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_DETAIL, false);
    }

    public void onEventMainThread(ET_Train event) {

        // 隐藏进度条
        Utils_Dialog.dismissProgressDialog();
        // Both loading indicators are stopped for every ET_Train event, whether it carries the
        // list or a single detail.
        xListView.loadFinish();
        mRefreshLayout.setRefreshing(false);

        if (event.taskId == ET_Train.TASKID_GET_MONEY_MAKING_LIST) {

            // On the first page an empty or null list swaps the list for the no-content panel; on
            // later pages an empty result keeps the list visible.
            BN_TrainBody bodyObj = (BN_TrainBody) event.httpResponse;

            //第一页
            if ((bodyObj.getTrainList() == null || bodyObj.getTrainList().size() == 0) && (page == 1)) {
                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.no_search_result2));
            } else {
                xListView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
            }

            // Rows are appended, never replaced, so the list holds every page fetched since the
            // last refresh.
            if (bodyObj.getTrainList() != null && bodyObj.getTrainList().size() != 0) {
                lists.addAll(bodyObj.getTrainList());

            }

            //判断是否需要下拉动作
            if (bodyObj.getTrainList() != null && bodyObj.getTrainList().size() < 10) {
                // A page with fewer than 10 rows is taken as the last one, e.g. 7 rows turns
                // load-more off; a null list falls to the else branch and keeps it on.
                xListView.setNoMoreData(true);
            } else {
                xListView.setNoMoreData(false);
            }
            // The adapter is handed the same accumulated list each time, so it shows all pages
            // loaded so far.
            ad_moneyMaking.setDatas(lists);

            // The page advances even when the response was empty.
            page++;
        } else if (event.taskId == ET_Train.TASKID_GET_TMONEY_MAKING_DETAIL) {
            BN_TrainList bn_trainList = (BN_TrainList) event.httpResponse;

            // Every row whose id equals reflashId gets the fresh finished flag and score, and the
            // adapter is told to redraw.
            for (int i = 0;i < lists.size();i++){
                if (lists.get(i).getTrainId().equals(reflashId)) {
                    lists.get(i).setFlagfinis(bn_trainList.isFlagfinis());
                    lists.get(i).setScore(bn_trainList.getScore());
                    ad_moneyMaking.notifyDataSetChanged();
                }
            }
        }
    }

    public void onEventMainThread(ET_TrainReflalsh event) {

        if (event.taskId == ET_TrainReflalsh.TASKID_TRAIN_AND_MONEYMAKINGREFLAS_DATA) {
            // Fetches only the last tapped entry; its answer comes back as an ET_Train event with
            // the detail task id handled above.
            API_Train.getTrainDetail(getActivity(),new HM_TrainDetail(getTOKEN(), reflashId),new ET_Train(ET_Train.TASKID_GET_TMONEY_MAKING_DETAIL,new BN_TrainList()));
        }

    }

    public void onEventMainThread(ET_HttpError event) {
        // 隐藏进度条
        Utils_Dialog.dismissProgressDialog();

        // Errors from other requests only dismiss the dialog; the list and refresh indicators are
        // reset only for the list request.
        if (event.taskId == ET_Train.TASKID_GET_MONEY_MAKING_LIST) {
            xListView.loadFinish();
            mRefreshLayout.setRefreshing(false);
            // Each error code shows the exception panel with its own image and text, and only when
            // isUIGetDbData is false; any other error leaves the current view unchanged.
            if (event.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))
                    && event.isUIGetDbData == false) {
                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_fail));
            } else if (event.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))
                    && event.isUIGetDbData == false) {
                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.error));
            } else if (event.errorCode == 1001001 && event.isUIGetDbData == false) {// 访问服务器错误
                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.error));
            }

        }

    }
}
