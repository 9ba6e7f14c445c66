/*
 * Lists practice exercises page by page and opens the detail screen for a tapped item. afterViews
 * builds the adapter over the shared list, disables the list's own pull-to-refresh in favour of
 * the surrounding PullRefreshLayout, and loads the first page. loadContent sends a page request
 * tagged with queryExerListTask. The matching ET_Train reply appends to the list and advances
 * page, while an ET_HttpError switches the error and empty layouts. A nested ET_Refresh event
 * updates the score and exam flag of the matching item in place.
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

/**
 * 考试 - 练习首页
 */
@EFragment(R.layout.fg_exam_home)
public class FG_ExerciseHome extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;//下拉刷新
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;//页面没数据显示
    @ViewById(R.id.tv_no_data)
    TextView tv_no_data;//页面没数据显示
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;//页面没网络
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;//页面错误

    AD_ExamHome ad_examHome;

    List<BN_TrainList> list;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and grows by one only after
     * a non-empty reply. Example: a first reply with 10 items moves it to 2, so onLoadMore then
     * asks for page 2; an empty reply leaves it at 2.
     */
    private int page = 1;
    private int pageSize = 10;

    public int queryExerListTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }


    @AfterViews
    void afterViews() {
        Utils_Dialog.showProgressDialog(getContext());
        list = new ArrayList<>();
        // Pull-to-refresh is handled by mRefreshLayout, whose listener below reloads from the
        // first page. The list view itself only loads more, and starts that automatically.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        ad_examHome = new AD_ExamHome(getActivity(), 1);
        ad_examHome.setDatas(list);
        xListView.setAdapter(ad_examHome);
        xListView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        loadContent(true);
    }

    private void loadContent(boolean isRefresh) {
        Utils_Dialog.showProgressDialog(getContext());
        if (isRefresh) {
            // Cleared before the request so the reply for page 1 is not appended after the old
            // rows.
            list.clear();
            page = 1;
        }
        API_Exam.exerList(getActivity(), new HM_Train(page, pageSize), new ET_Train(queryExerListTask, new BN_TrainBody()));
    }

    public void onEventMainThread(ET_Train et) {
        if (et.taskId == queryExerListTask) {
            mRefreshLayout.setRefreshing(false);
            BN_TrainBody body = (BN_TrainBody) et.httpResponse;
            // The reply is appended before the checks. An empty list here therefore means the
            // first page came back empty, which shows the no-data layout. An empty later page only
            // marks the list as having no more data.
            list.addAll(body.getTrainList());
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else {
                if (body.getTrainList().isEmpty()) {
                    xListView.setNoMoreData(true);
                    loadFinish();
                } else {
                    xListView.setNoMoreData(false);
                    setDataUI();
                    page++;
                    ad_examHome.setDatas(list);
                    loadFinish();
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryExerListTask) {
            Utils_Dialog.dismissProgressDialog();
            mRefreshLayout.setRefreshing(false);
            loadFinish();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            // The codes are compared with integers parsed from string resources. errorcode_9001
            // shows the abnormal_network layout and hides the list, other non-zero codes hide all
            // three layouts, and code 0 leaves the views as they are. The toast appears in every
            // case.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);

            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);

            } else {
                if (etHttpError.errorCode == 0) {

                } else {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);

                }
            }
        }
    }

    public void onEventMainThread(ET_Refresh et_refresh) {
        if (et_refresh.taskId == ET_Refresh.refreshTask) {
            for (int i = 0; i < list.size(); i++) {
                // The event's trainId is the receiver of equals, so it must not be null. Only the
                // first matching item is updated before the loop breaks.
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
        // Only the train id is passed, so the detail screen fetches everything else itself.
        Bundle b = FG_ExerciseDetail.createBundle(bn.getTrainId());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExerciseDetail.class.getName(), b);
        startActivity(intent);
    }

    /**
     * Left empty because pull-to-refresh is disabled on the list view and handled by
     * mRefreshLayout's listener.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the current page value without clearing, so the results are appended to the
        // rows already shown.
        loadContent(false);
    }

    private void setNoDataUI() {
        mRefreshLayout.setVisibility(View.GONE);
        no_data_ll.setVisibility(View.VISIBLE);
        tv_no_data.setText(getResources().getString(R.string.msg_no_exercise_data));
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);

    }

    private void setDataUI() {
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * 数据加载完成iList停止刷新，并显示更新时间
     */
    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }

    /**
     * Builds the text for the list's refresh-time label from the current time in milliseconds,
     * passed as a string.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * Carries the train id and score used to update one list item. refreshTask is static, so every
     * instance checks against the same id.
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

}
