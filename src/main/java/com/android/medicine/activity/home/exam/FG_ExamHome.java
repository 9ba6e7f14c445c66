/*
 * Shows a paged list of trainings with their exam results, loading ten items per request.
 * afterViews sets up the list, its adapter and the refresh layout, then calls loadContent(true).
 * loadContent sends API_Exam.examList tagged with queryContentTask. The reply comes back on the
 * event bus as ET_Train or ET_HttpError, and each handler acts only on its own task id. A
 * successful page is appended to list and advances page. An ET_Refresh event updates the score of
 * one item in place, and clicking an item opens FG_ExamDetail for that trainId.
 */
package com.android.medicine.activity.home.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.bean.train.HM_Train;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_exam_home)
public class FG_ExamHome extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById
    XListView xListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.tv_no_data)
    TextView tv_no_data;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;


    AD_ExamHome ad_examHome;

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    List<BN_TrainList> list;

    /**
     * Random id per instance, so the handlers below ignore responses to requests made by other
     * screens.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers to receive ET_Train, ET_HttpError and
        // ET_Refresh.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Dialog.showProgressDialog(getContext());
        list = new ArrayList<>();
        // The list's own pull-to-refresh is off because mRefreshLayout handles refreshing; auto
        // load-more is on and calls onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        // The adapter is given the same list object that the handlers fill and pass back through
        // setDatas.
        ad_examHome = new AD_ExamHome(getActivity(), 0);
        ad_examHome.setDatas(list);
        xListView.setAdapter(ad_examHome);

        xListView.setPullRefreshLayout(mRefreshLayout);//绑定自动刷新
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });

        loadContent(true);
    }

    /**
     * flag true clears list and restarts at page 1 (initial load and pull-to-refresh); false
     * appends the next page. For example, after two non-empty pages page is 3, so load-more
     * requests page 3 with size 10.
     */
    private void loadContent(boolean flag) {
        Utils_Dialog.showProgressDialog(getContext());
        if (flag) {
            list.clear();
            page = 1;
        }
        HM_Train hm = new HM_Train(page, pageSize);
        // The empty BN_TrainBody is the response object for this task; the result arrives in
        // onEventMainThread(ET_Train).
        ET_Train et = new ET_Train(queryContentTask, new BN_TrainBody());
        API_Exam.examList(getActivity(), hm, et);
    }


    //首次加载、下拉刷新、上拉加载更多
    public void onEventMainThread(ET_Train et_train) {
        if (et_train.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            BN_TrainBody listBody = (BN_TrainBody) et_train.httpResponse;
            // Appends the page; on a refresh the list was already cleared in loadContent, so this
            // replaces the contents.
            list.addAll(listBody.getTrainList());

            // Three cases: nothing at all shows the empty screen; an empty page after earlier
            // items marks no more data and leaves page unchanged; otherwise the list is shown and
            // page advances.
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else {
                if (listBody.getTrainList().isEmpty()) {
                    xListView.setNoMoreData(true);
                    loadFinish();
                } else {
                    xListView.setNoMoreData(false);
                    setDataUI();
                    // Advances only here, so a page that returns empty is requested again on the
                    // next load-more.
                    page++;
                    ad_examHome.setDatas(list);
                    loadFinish();
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            loadFinish();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            // errorcode_9001 shows the network-abnormal view; errorcode_9002 and any other
            // non-zero code hide the list, the network view and the empty view; code 0 leaves
            // visibility unchanged.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode != 0) {
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Event carrying a trainId and its new score; refreshTask is static so every sender and this
     * receiver share the same id.
     */
    public static class ET_Refresh extends ET_SpecialLogic {
        public static final int refreshTask = UUID.randomUUID().hashCode();

        public String trainId = "";
        public int score = 0;

        public ET_Refresh(int taskId, String trainId, int score) {
            this.taskId = taskId;
            this.trainId = trainId;
            this.score = score;
        }
    }

    public void onEventMainThread(ET_Refresh et_refresh) {
        if (et_refresh.taskId == ET_Refresh.refreshTask){

            // Linear search by trainId: the first match gets the score, is marked as examined and
            // the adapter is refreshed; break stops after that match, and no match changes
            // nothing.
            for (int i = 0; i < list.size(); i++) {
                if (et_refresh.trainId.equals(list.get(i).getTrainId())) {
                    list.get(i).setExamScore(et_refresh.score);
                    list.get(i).setFlagExam(true);
                    ad_examHome.setDatas(list);
                    break;
                }
            }
        }
    }

    @ItemClick(R.id.xListView)
    public void itemClick(BN_TrainList bn) {
        // The adapter item supplies the trainId, which is passed to FG_ExamDetail through its
        // Bundle.
        Bundle b = FG_ExamDetail.createBundle(bn.getTrainId());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExamDetail.class.getName(), b);
        startActivity(intent);
    }

    /**
     * Left empty because refreshing goes through the mRefreshLayout listener set in afterViews.
     */
    @Override
    public void onRefresh() {

    }


    /**
     * Auto load-more appends the page held in page.
     */
    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    /**
     * 设置数据空布局显示
     */
    private void setNoDataUI() {
        // Hides the whole refresh container and the list, leaving only the empty-data message.
        mRefreshLayout.setVisibility(View.GONE);
        no_data_ll.setVisibility(View.VISIBLE);
        tv_no_data.setText(getResources().getString(R.string.msg_no_exam_data));
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * 设置数据正常界面显示
     */
    private void setDataUI() {
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }


    /**
     * Shared by every completion path: closes the progress dialog and ends the list's loading
     * state, stamped with the current time.
     */
    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }

    private String getTime() {
        // Passes the current epoch milliseconds as a string to the formatter.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }
}
