/*
 * Shows consultations waiting to be taken, lets the user ignore or claim one, and opens the chat
 * for a claimed or tapped one. Every load goes through loadTotalData, which asks
 * MessageWaitAnswerHandler for consult/racing. Results come back as BN_MsgWaitAnswer or
 * BN_MsgWaitAnswerRefreshUI events and replace listData through handleQueryResult. Row actions
 * arrive as Intent events, and the ignore and pre-answer calls carry a tag built from TAG so their
 * BN_IgnoreResult replies can be told apart. Opening a chat takes two steps:
 * jump2ConsultationDetailPage keeps the row in checkData and asks for its status, and the
 * BN_MessageCheckStatus reply decides whether to open it or drop it.
 */
package com.android.medicine.activity.home.consultation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.my.API_InterActive;
import com.android.medicine.bean.consultation.BN_IgnoreResult;
import com.android.medicine.bean.consultation.BN_IgnoreResultBody;
import com.android.medicine.bean.httpParamModels.HM_Ignore_Consultation;
import com.android.medicine.bean.im.BN_MessageCheckStatus;
import com.android.medicine.bean.im.params.HM_MessageCheckStatus;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswer;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerRefreshUI;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.message.MessageWaitAnswerHandler;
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

/**
 * 待抢单(说明：待回答，待抢单,想去答问)
 *
 */
@EFragment(R.layout.fg_to_answer)
public class FG_To_Answer extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    private List<BN_MsgWaitAnswerBodyData> listData;
    private AD_WaitToAnswer adapter;
    /**
     * Set after view injection so setUserVisibleHint does not load before the list exists.
     */
    private boolean isPrepared;
    private Activity context;

    // 请求回来的时间戳
    private String systemTimestamp;
    private String TAG;

    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.list)
    XListView listView;

    public static final String DISPLAY_RED_POINT = "displayRedPoint";

    /**
     * Row index and consult id of the last ignore or pre-answer request; the reply handlers read
     * these fields, so a second request sent before the first reply arrives overwrites them.
     */
    private int position;

    private long consultId;

    public static FG_To_Answer_ getInstance() {
        return new FG_To_Answer_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
        // The simple name of the runtime class, which also prefixes the request tags matched in
        // the BN_IgnoreResult handler.
        TAG = getClass().getSimpleName();

        listData = new ArrayList<BN_MsgWaitAnswerBodyData>();
        adapter = new AD_WaitToAnswer(context,IV_WaitToAnswer.TYPE_WAIT);
    }
    @AfterViews
    void afterViews() {
        initListView();
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i(TAG, "--> onResume()");
        initPageData();
    }

    @Click({R.id.abnormal_network})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    initPageData();
                }
                break;
        }
    }

    public void initPageData() {
        // 初始化数据
        listData.clear();
        // Handing the emptied list to the adapter shows an empty list until the reload result
        // arrives.
        adapter.setDatas(listData);
        loadTotalData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        DebugLog.i(TAG, "--> setUserVisibleHint() isVisibleToUser = "
                + isVisibleToUser);

        if (isVisibleToUser && isPrepared) {
            loadTotalData();
        }
    }

    private void initListView() {
        listView.setAdapter(adapter);

        // The XListView's own pull refresh and paging are switched off; pull-down refresh comes
        // from the surrounding PullRefreshLayout instead.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
		 listView.setAutoLoadEnable(false);
		 listView.setXListViewListener(this);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils_Net.isNetWorkAvailable(context)) {
                    loadTotalData();
                } else {
                    loadFinished();
                }

            }
        });
    }

    @ItemClick(R.id.list)
    void onItemClicked(int position){
        // Click positions are one higher than listData indexes here, so position 1 opens
        // listData.get(0).
        jump2ConsultationDetailPage(listData.get(position-1),false);
    }
    public void onEventMainThread(BN_MsgWaitAnswer msgWaitAnswer) {
        if (msgWaitAnswer.getResultCode() == MedicineBaseModel.RESULT_OK) {
            String eventType = msgWaitAnswer.getEventType();
            // allwait is a full result, and an empty one clears the list; increasewait replaces
            // the list only when it has rows and leaves it as it is otherwise.
            if ("allwait".equals(eventType)) {
                if (msgWaitAnswer.getBody().getConsults() != null
                        && msgWaitAnswer.getBody().getConsults().size() > 0) {
                    handleQueryResult(msgWaitAnswer.getBody());
                } else {
                    adapter.getTs().clear();
                    adapter.notifyDataSetChanged();
                }
            } else if ("increasewait".equals(eventType)) {
                if (msgWaitAnswer.getBody().getConsults() != null && msgWaitAnswer.getBody().getConsults().size() > 0) {
                    handleQueryResult(msgWaitAnswer.getBody());
                }
            }
        }
        // Indicators are stopped for every such event, including failed ones.
        loadFinished();
    }

    private void loadFinished() {
        listView.loadFinish(Utils_Date.getTime());
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(BN_MsgWaitAnswerRefreshUI msgWaitAnswerUi) {
        if (msgWaitAnswerUi.getEventType().equals("refreshUI")) {
            // Only this event sets systemTimestamp; handleQueryResult passes it to the adapter
            // with each refresh.
            systemTimestamp = msgWaitAnswerUi.getBody().getLastTimestamp();
            if (msgWaitAnswerUi.getBody().getConsults() != null && msgWaitAnswerUi.getBody().getConsults().size() > 0) {
                handleQueryResult(msgWaitAnswerUi.getBody());
            }


        }
        loadFinished();
    }

    // 更新数据库数据到界面
    private void handleQueryResult(BN_MsgWaitAnswerBody msgWaitAnswerBody) {
        if (msgWaitAnswerBody.getApiStatus() == 0) {
            abnormal_network.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            listData.clear();	// 必须清空

            listData.addAll(msgWaitAnswerBody.getConsults());

            adapter.setDatas(listData);
            adapter.setTimeStamp(systemTimestamp);

            adapter.notifyDataSetChanged();

        } else {
            // A failed status shows the network banner when offline and the generic error layout
            // otherwise.
            if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }else {
                layout_error.setVisibility(View.VISIBLE);
            }

        }

    }

    public void onEventMainThread(Intent intent) {
        String action = intent.getStringExtra("action");
        if ("ignore".equals(action)) {
            // Without an id or position extra, 0 is used.
            consultId = intent.getLongExtra("id",0);
            position = intent.getIntExtra("position",0);

            HM_Ignore_Consultation hm_ignore_consultation = new HM_Ignore_Consultation(Utils_Constant.getTOKEN(context), consultId);
            // The request tag lets the BN_IgnoreResult handler recognise the reply.
            API_InterActive.ignoreConsultation(hm_ignore_consultation, true, TAG+"IGNORE");
        } else if ("preAnswer".equals(action)) {
            consultId = intent.getLongExtra("id",0);
            position = intent.getIntExtra("position",0);

            HM_Ignore_Consultation hm_ignore_consultation = new HM_Ignore_Consultation(Utils_Constant.getTOKEN(context), consultId);
            // The pre-answer tag ends with the consult id, and the reply handler checks it against
            // the current consultId, so a reply whose tag does not contain the latest id is
            // skipped.
            API_InterActive.NoticeServerPreAnswer(hm_ignore_consultation, true, TAG+"PREANSWER"+consultId);
        } else if ("updateConsultStatus".equals(action)) {
            listData.clear();
            adapter.setDatas(listData);
            loadTotalData();
        }
    }


    public void onEventMainThread(BN_IgnoreResult ignoreMsgResult) {
        String eventType = ignoreMsgResult.getEventType();
        // Tags are matched with contains, so the ignore check runs first and any tag holding TAG
        // plus IGNORE takes that branch; replies whose result code is not RESULT_OK are dropped
        // with no message.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG+"IGNORE")) {
            if (ignoreMsgResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
                handleIgnoreMsgResult(ignoreMsgResult.getBody());
            }
        } else if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG+"PREANSWER"+consultId)) {
            if (ignoreMsgResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
                handleNoticeServerPreAnswerResult(ignoreMsgResult.getBody(),consultId);
            }
        }
    }



    private void handleNoticeServerPreAnswerResult(BN_IgnoreResultBody ignoreResultBody, long consultId) {
        // The row at the stored position is removed whatever the status; with status 0 it is then
        // opened as a racing chat, otherwise the server message is shown.
        BN_MsgWaitAnswerBodyData tempData = listData.get(position);

        listData.remove(position);
        adapter.setDatas(listData);

        adapter.notifyDataSetChanged();
        if(ignoreResultBody.getApiStatus() == 0) {

            jump2ConsultationDetailPage(tempData,true);
        } else {
            ToastUtil.toast(context, ignoreResultBody.getApiMessage());
        }
    }

    /**
     * Row and racing flag of the pending status check, read by the BN_MessageCheckStatus handler;
     * a second check sent before the first reply overwrites them.
     */
    private BN_MsgWaitAnswerBodyData checkData;
    private boolean isRacing;
    private void jump2ConsultationDetailPage(BN_MsgWaitAnswerBodyData data,boolean isRacing) {
        checkData = data;
        this.isRacing = isRacing;
        HM_MessageCheckStatus hm_messageCheckStatus = new HM_MessageCheckStatus(data.getConsultId(), getTOKEN());
        // The chat is not opened here: the reply arrives later as a BN_MessageCheckStatus event.
        API_Store.queryConsultStatus(hm_messageCheckStatus);

    }

    public void onEventMainThread(BN_MessageCheckStatus messageCheckStatus) {
        if (messageCheckStatus.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (messageCheckStatus.getBody().getApiStatus() == 0) {
                // Status 0 opens the store chat with consult status 5 and the racing flag, then
                // saves the row as status 5 in the local consultation store for this account.
                Bundle mBundle = FG_ChatNewStore.createBundle(checkData.getCustomerIndex(), checkData.getConsultId(), null, 5,isRacing);
                Intent intent = AC_Chat.createIntent(context, FG_ChatNewStore.class.getName(), checkData.getCustomerIndex(), mBundle, AC_Chat.class);
                startActivity(intent);
                checkData.setConsultStatus(5);
                ConsultationManager.getInstance().insertConsultation(context, checkData, getAccountID(), checkData.getCustomerPassportId());
            } else if (messageCheckStatus.getBody().getApiStatus() == 100 || messageCheckStatus.getBody().getApiStatus() == 10) {
                //从待抢单删除这个人

                ToastUtil.toast(getActivity(), messageCheckStatus.getBody().getApiMessage());

                // Status 100 or 10 drops the row whose consult id equals the checked one from the
                // adapter's list; only the first match is removed.
                try {
                    for (int i = 0; i < adapter.getTs().size(); i++) {
                        BN_MsgWaitAnswerBodyData data = (BN_MsgWaitAnswerBodyData) adapter.getTs().get(i);
                        if (data.getConsultId() != null && data.getConsultId().longValue() == checkData.getConsultId().longValue()) {
                            adapter.getTs().remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleIgnoreMsgResult(BN_IgnoreResultBody ignoreResultBody) {
        // On success the stored row is removed and the list reloaded; an emptied list is handed to
        // the adapter again, otherwise the adapter is only notified.
        if(ignoreResultBody.getApiStatus() == 0) {
            listData.remove(position);
            if (listData.size() == 0) {
                adapter.setDatas(listData);
            } else {
                adapter.notifyDataSetChanged();
            }
            loadTotalData();
        } else {
            ToastUtil.toast(context, ignoreResultBody.getApiMessage());
        }
    }

    private void loadTotalData(){
        if (Utils_Net.isNetWorkAvailable(context)) {
            DebugLog.i(TAG, "--> loadTotalData()");

            // Without network nothing is requested, so no result event arrives to stop the refresh
            // indicators.
            MessageWaitAnswerHandler.getInstance(getActivity()).doHttp("consult/racing");
        }
    }

    @Override
    public void onRefresh() {
        // Runs the same steps as the PullRefreshLayout listener.
        if (Utils_Net.isNetWorkAvailable(context)) {
            loadTotalData();
        } else {
            loadFinished();
        }

    }

    @Override
    public void onLoadMore() {

    }
}
