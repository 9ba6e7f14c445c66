package com.android.medicine.activity.common.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.im.BN_24HourCheck;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_P2PMessageStore;
import com.android.medicineCommon.bean.chat.BN_P2PMessageStoreBody;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_P2PQueryMessages;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.List;

public class FG_ChatNewStoreP2P extends FG_ChatNewStore {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after the super call, so code run from the parent's onCreateView still sees the
        // earlier value.
        isP2PChat = true;
        updateDBUnreadCount();
        //============下拉刷新============
        mRefreshLayout.setEnabled(true); // 设置成true能使下拉刷新生效
        xListView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh first pages older messages from the local store, 15 at a time
                // after the ones already shown; only when none remain is the server asked for
                // history.
                List<Messages> msgs = messageDetailHandler.queryPagerMessages(chatMsgs.size(), 15);
                if (msgs.size()>0){
                    loadFinish();
                    // Older messages go to the front of the list.
                    chatMsgs.addAll(0, msgs);
                    refreshUI(false, false);
                } else {
                    getHttpHistoryData("p2p_history_data");
                }
            }
        });

        // 诸葛统计事件
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_zxxq_cx, true);
        return  view;
    }


    private boolean is24HourCheck = false;

    private void updateDBUnreadCount() {
        String passprotId = getActivity().getSharedPreferences("qzspInfo",Context.MODE_PRIVATE).getString("S_USER_PASSPORTID","");
        /**
         *  p2p未读数
         */
        try {
            List<BN_SendToMeMsgBodyData> sendToMeMsgBodyDatas = SendToMeMsgManager.getInstance().queryP2PConsultBySessionId(getActivity(),passprotId,consultId);
            if(sendToMeMsgBodyDatas!=null && sendToMeMsgBodyDatas.size()>0){
                BN_SendToMeMsgBodyData data = sendToMeMsgBodyDatas.get(0);
                int unreadCount = data.getUnreadCounts();
                BN_Store_RedPoint redPoint = (BN_Store_RedPoint) BN_RedPointDaoInfc.getInstance().queryRedPoint(getActivity()).get(0);
                // The session's unread count is taken off the total P2P red-point count, floored
                // at 0; e.g. total 3, session 5 gives 0, not -2.
                int count = redPoint.getP2PCount() - unreadCount;
                BN_RedPointDaoInfc.getInstance().updateCount(getActivity(),count<0?0:count,RedPoint.p2p);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        SendToMeMsgManager.getInstance().updateUnReadCounts(getActivity(), consultId, passprotId);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**界面关闭时将未读数置为0*/
        updateDBUnreadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void sendHttpMessage(Messages msg) {
        HM_ConsultDetail consultDetail = new HM_ConsultDetail(token, msg.getContentType(), msg.getContentJson(), msg.getDetailId(), consultId);
        messageDetailHandler.sendP2PMessage(consultDetail);
    }

    @Override
    protected void getAllData() {
        getHttpData("");
    }

    @Override
    protected void getLocalMessages() {
        int chatcount = 0;
        if (chatMsgs != null) chatcount = chatMsgs.size();
        // Reloads a page of 15 from the local store, offset by how many messages were already
        // loaded.
        chatMsgs = messageDetailHandler.queryPagerMessages(chatcount, 15);
    }

    /**
     * 获取初始化数据
     *
     * @param eventType
     */
    private void getHttpData(String eventType) {
        HM_P2PQueryMessages httpParams;
        List<Messages> msgList = messageDetailHandler.queryAllMessages();
        // Messages whose send status is not "1" are skipped, so the last successful one sets the
        // start time; with none, the first 15 are fetched instead of up to 500 newer ones.
        if (msgList.size() != 0) {
            // 因为存在发送失败的消息，所以需要找到最后一条发送成功的消息时间
            long lastMsgCreateTime = 0L;
            for (int i = msgList.size() - 1; i >= 0; i--) {
                if ("1".equals(msgList.get(i).getSendStatus())) {
                    lastMsgCreateTime = Long.valueOf(msgList.get(i).getCreateTime());
                    break;
                }
            }

            if (lastMsgCreateTime > 0) {
                httpParams = new HM_P2PQueryMessages(customerPassport, token, lastMsgCreateTime, 500, 1);
            } else {
                httpParams = new HM_P2PQueryMessages(customerPassport, token, 0L, 15, -1);
            }
        } else {
            httpParams = new HM_P2PQueryMessages(customerPassport, token, 0L, 15, -1);
        }
        messageDetailHandler.getStoreP2PAllDataOrPoll(eventType, httpParams, false);
    }

    private void getHttpHistoryData(String eventType) {
        HM_P2PQueryMessages httpParams;
        int httpCount = chatMsgs.size();
        if (httpCount != 0) {
            // 因为存在发送失败的消息，所以需要找到最早一条发送成功的消息时间
            long lastMsgCreateTime = 0L;
            // Scans from the oldest loaded message for the earliest successful one, to request 15
            // messages before it.
            for (int i = 0; i < chatMsgs.size(); i++) {
                if ("1".equals(chatMsgs.get(i).getSendStatus())) {
                    lastMsgCreateTime = Long.valueOf(chatMsgs.get(i).getCreateTime());
                    break;
                }
            }
            if (lastMsgCreateTime > 0) {
                httpParams = new HM_P2PQueryMessages(customerPassport, token, lastMsgCreateTime, 15, -1);
            } else {
                httpParams = new HM_P2PQueryMessages(customerPassport, token, 0L, 15, 1);
            }
        } else {
            httpParams = new HM_P2PQueryMessages(customerPassport, token, 0L, 15, -1);
        }
        messageDetailHandler.getStoreP2PAllDataOrPoll(eventType, httpParams, false);
    }

    /**
     * 获取消息处理中心
     */
    @Override
    protected void initMessageHandler() {
        // Task id 9 is used both to get the handler and to set it, keeping the handler tied to
        // this P2P chat and session.
        messageDetailHandler = MessageDetailHandler.getInstance(getActivity(), 9, consultId);
        messageDetailHandler.setTaskID(9);
        messageDetailHandler.setConsultId(consultId);
    }

    /**
     * 解析消息体
     * P2P 的直接在这解析
     */
    public void onEventMainThread(BN_P2PMessageStore messagesDetail) {
        loadFinish();
        if(messagesDetail.getResultCode() == MedicineBaseModel.RESULT_OK){
            BN_P2PMessageStoreBody messageBodies = messagesDetail.getBody();

            //01 判断consultId是否相同
            if(consultId == messageBodies.getSessionId()){

                consultStatus = 2;

                // 轮询
                startPoll();

                if(messageBodies.getApiStatus() == 0){
                    //头像
                    setOtherAvatar(messageBodies.getCustomerAvatarUrl());
                    chatAdapter.setOtherPassportId(messageBodies.getCustomerPassport());
                    List<Messages> messages = messageBodies.getDetails();
                    if (messages != null && messages.size() > 0) {

                        //将消息存入
                        insertMessages(messages);

                        // Only poll results are reported back as read; history is put in front and
                        // other loads are appended.
                        if (messagesDetail.getEventType().equals("P2PPOLL")) {
                            if(is24HourCheck){
                                changeInputStatus(true);
                            }

                            /*①设置客服消息已读*/
                            int sysLen = 0;
                            StringBuffer detailIds = new StringBuffer();
                            for (int i = 0; i < messages.size(); i++) {
                                if (i != messages.size() - 1) {
                                    // Detail ids are joined with the separator "_#QZSP#_", with
                                    // none after the last; e.g. ids a, b, c give
                                    // "a_#QZSP#_b_#QZSP#_c".
                                    detailIds.append(messages.get(i).getDetailId()).append("_#QZSP#_");
                                } else {
                                    detailIds.append(messages.get(i).getDetailId());
                                }
                                /**统计系统消息的个数*/
                                if ("SYS".equals(messages.get(i).getContentType())) {
                                    sysLen = sysLen + 1;
                                }
                            }
                            HM_ConsultSetReadStatus readStatus = new HM_ConsultSetReadStatus(token,detailIds.toString(),sysLen,consultId);
                            messageDetailHandler.readedP2PMessage(readStatus);
                            /*②追加消息*/
                            chatMsgs.addAll(messages);
                        }else if(messagesDetail.getEventType().equals("p2p_history_data")){
                            chatMsgs.addAll(0, messages);
                        }else {
                            chatMsgs.addAll(messages);
                        }
                        refreshUI(false, false);
                    }
                }
            }
        }
    }

    public void onEventMainThread(BN_24HourCheck _24HourCheck) {
        if (_24HourCheck.getResultCode() == MedicineBaseModel.RESULT_OK) {
            int status = _24HourCheck.getBody().getApiStatus();
            // This API status blocks input and sets is24HourCheck, so a later poll with new
            // messages unblocks it.
            if (status == 2007003) {
                ToastUtil.toast(getActivity(),_24HourCheck.getBody().getApiMessage());
                is24HourCheck = true;
                changeInputStatus(false);
            } else {
                if(!TextUtils.isEmpty(toastMsg)) ToastUtil.toast(getActivity(),toastMsg);
                changeInputStatus(true);
            }
        } else if (_24HourCheck.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(),getString(R.string.im_network_error));
            changeInputStatus(false);
        }
    }

    @Override
    protected void messageSendSuccessful() {
    }

    /**
     * 删除消息
     *
     * @param msgId
     */
    @Override
    protected void deleteMessage(String msgId) {
        HM_ConsultDelete httpParams = new HM_ConsultDelete(token,msgId,consultId);
        messageDetailHandler.deleteP2PMessage(httpParams);
        // The id is recorded after the delete request is sent so its result can be matched later.
        deletingMsgIds.add(msgId);
    }

    @Override
    protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
        // The send status is written to the first stored record for this session only; with no
        // record nothing changes.
        List<BN_SendToMeMsgBodyData> data = SendToMeMsgManager.getInstance().queryP2PConsultBySessionId(getActivity(),userPassportId,consultId);
        if(data!=null && data.size()>0){
            BN_SendToMeMsgBodyData message = data.get(0);
            message.setIsSent(lastMsgSendStatus);
            SendToMeMsgManager.getInstance().updateMessage(getActivity(),message);
        }
    }
}
