/*
 * Shows the exam ranking and participant count for one training, whose trainId comes from the
 * arguments built by createBundle. afterViews sets up the list with load-more turned off and calls
 * loadContent, which sends API_Exam.examRank tagged with queryContentTask. The ET_Exam response
 * sets the participant-count text and fills the list. ET_HttpError for the same task shows an
 * error state instead. The back button finishes the activity.
 */
package com.android.medicine.activity.home.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.exam.BN_ExamRank;
import com.android.medicine.bean.exam.BN_ExamRankBody;
import com.android.medicine.bean.exam.ET_Exam;
import com.android.medicine.bean.exam.HM_ExamRank;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_exam_rank)
public class FG_ExamRank extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById
    XListView xListView;
    @ViewById
    TextView tv_number_count;
    @ViewById
    LinearLayout no_data_ll;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    AD_ExamRank ad_examRank;

    List<BN_ExamRank> list;

    /**
     * Per-instance id so that only responses to this fragment's own request are handled.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    /**
     * Null if no arguments were set or the key is absent.
     */
    public String trainId;

    /**
     * The "trainId" key must match the one read in onCreate.
     */
    public static Bundle createBundle(String trainId){
        Bundle b = new Bundle();
        b.putString("trainId",trainId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if(b!=null){
            trainId = b.getString("trainId");
        }
    }

    @AfterViews
    void afterViews() {
        Utils_Dialog.showProgressDialog(getContext());
        list = new ArrayList<>();
        xListView.setPullRefreshEnable(false);
        // Load-more is disabled, so the list never asks for further pages.
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        ad_examRank = new AD_ExamRank(getActivity());
        ad_examRank.setDatas(list);
        xListView.setAdapter(ad_examRank);

        loadContent();
    }

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        // The request carries only the trainId, with no page number.
        HM_ExamRank hm = new HM_ExamRank(trainId);
        ET_Exam et = new ET_Exam(queryContentTask, new BN_ExamRankBody());
        API_Exam.examRank(getActivity(), hm, et);
    }


    //首次加载、下拉刷新、上拉加载更多
    public void onEventMainThread(ET_Exam et) {
        if (et.taskId == queryContentTask) {
            BN_ExamRankBody listBody = (BN_ExamRankBody) et.httpResponse;
            // The count comes from the response body and is shown even when the ranking list is
            // empty.
            tv_number_count.setText("已有"+listBody.getCount()+"人参加考试");
            list.addAll(listBody.getExamRankList());

            // Same three cases as the list screen: nothing at all shows the empty view; an empty
            // response after earlier items marks no more data; otherwise the list is shown and the
            // adapter refreshed.
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else {
                if (listBody.getExamRankList().isEmpty()) {
                    xListView.setNoMoreData(true);
                    loadFinish();
                } else {
                    xListView.setNoMoreData(false);
                    setDataUI();
                    ad_examRank.setDatas(list);
                    loadFinish();
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            // Only the progress dialog is dismissed here; the list's loadFinish is not called on
            // this path.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            // errorcode_9001 shows the network-abnormal view; errorcode_9002 and any other
            // non-zero code hide the list, the network view and the empty view; code 0 changes
            // nothing.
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

    @Click(R.id.btn_back)
    public void click(View v){
        // Only btn_back is bound to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
        }

    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Repeats the same trainId request; pull-load is disabled, so this runs only if the list
        // calls it anyway.
        loadContent();
    }

    /**
     * 设置数据空布局显示
     */
    private void setNoDataUI() {
        // Unlike the list screen, this hides only the list and error views and keeps the
        // surrounding layout visible.
        no_data_ll.setVisibility(View.VISIBLE);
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


    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }

    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }
}
