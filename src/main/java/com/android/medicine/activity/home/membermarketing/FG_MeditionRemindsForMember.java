/*
 * Shows a member's medication reminders in a pull-to-refresh list. onCreate reads the member id
 * from the groupMemberId argument. loadData requests the list on every resume and on every pull,
 * and the result or error comes back on the main thread through EventBus. A result replaces the
 * list contents through initData, and both outcomes stop the refresh indicator.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.message.AD_MeditationRemindChild;
import com.android.medicine.api.home.API_MeditionRemid;
import com.android.medicine.bean.message.BN_MeditionPro;
import com.android.medicine.bean.message.BN_MeditionRemind_For_MemberBody;
import com.android.medicine.bean.message.HM_MeditionRemindForMember;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.ET_MeditionRemind;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 用药提醒列表
 */
@EFragment(R.layout.fg_meditation_remind_list)
public class FG_MeditionRemindsForMember extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.x_list_view)
    ListView x_list_view;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    private AD_MeditationRemindChild adapter;

    /**
     * Stays null when no arguments are given and is then passed to the request as null.
     */
    private String groupMemberId;

    private List<BN_MeditionPro> msgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupMemberId = bundle.getString("groupMemberId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the screen comes back to the
        // foreground, at the cost of one request per resume.
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("用药提醒");
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_MeditationRemindChild(getActivity());
        x_list_view.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reuses loadData, and the spinner stops in loadFinish once the result or
                // error event arrives.
                loadData();
            }
        });
    }

    public void onEventMainThread(ET_MeditionRemind result) {
        if (result.taskId == ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER) {
            BN_MeditionRemind_For_MemberBody body = (BN_MeditionRemind_For_MemberBody) result.httpResponse;
            initData(body.getList());
            loadFinish();
        }

    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            // The refresh indicator stops on failure too, so a failed pull does not leave it
            // spinning.
            loadFinish();
        }
    }

    private void initData(List<BN_MeditionPro> list) {
        // msgList is created once and reused. Clearing it before addAll makes each reply replace
        // the shown items instead of appending to them. The reply's list must be non-null, since
        // addAll would throw on null.
        if (msgList == null) msgList = new ArrayList<>();
        msgList.clear();
        msgList.addAll(list);
        adapter.setDatas(msgList);
    }

    /**
     * 获得数据
     */
    private void loadData() {
        API_MeditionRemid.getMeditionRemindsForMember(getActivity(), new HM_MeditionRemindForMember(getTOKEN(), groupMemberId));
    }

    /**
     * 结束刷新
     */
    private void loadFinish() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header centre scrolls the list back to the top.
        x_list_view.smoothScrollToPosition(0);
    }
}
