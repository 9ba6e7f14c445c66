/*
 * Runs one group-chat conversation, picked by sessionId, on top of the shared chat screen
 * FG_EasyChat. Polling, sending, uploads and local message queries go through a
 * GroupChatDetailHandler, and history requests go through API_EasyChat; type 2 is passed to both.
 * Results come back through the onEventMainThread overloads, which merge messages into chatMsgs
 * and refresh the list. The screen also adds a quick-reply picker and a helper dialog that opens
 * QA, product search and drug search. A drug chosen in search reaches this screen through the
 * static Utils_Constant.mIMSearchDrug plus a string event, and it is sent either at once or after
 * a sale check, depending on branchId.
 */
package com.android.medicine.activity.home.consultation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.consultation.BN_ProductSaleCheck;
import com.android.medicine.bean.consultation.ET_ProductSaleCheck;
import com.android.medicine.bean.consultation.httpparams.HM_ProductSaleCheckV430;
import com.android.medicine.bean.im.BN_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatRely;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.easychat.AD_GroupChatDetail;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.message.easychat.GroupChatDetailHandler;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FG_GroupChatDetail extends FG_EasyChat {

    /**
     * Created in initMessageHandler; every poll, send, upload, resend and query method below
     * dereferences it, so they all depend on that method having run.
     */
    protected GroupChatDetailHandler detailHandler;
    private String branchId;
    /**
     * Created on each health-helper click; the three helper option branches in onClick dismiss it,
     * and those options exist only inside its view.
     */
    private AlertDialog helperDialog;

    /**
     * Filled from the arguments in onCreateView; it stays null when the two-argument createBundle
     * was used.
     */
    BN_SendToMeMsgBodyData data;

    BN_GroupChatDetailBody p2pDetail;

    /**
     * The "BN_SendToMeMsgBodyData" key must match the one read back in onCreateView, or data stays
     * null.
     */
    public static Bundle createBundle(String consultTitle, long sessionId,BN_SendToMeMsgBodyData data) {
        Bundle b = new Bundle();
        b.putString("consultTitle", consultTitle);
        b.putLong("sessionId", sessionId);
        b.putSerializable("BN_SendToMeMsgBodyData", data);

        return b;
    }

    public static Bundle createBundle(String consultTitle, long sessionId) {
        Bundle b = new Bundle();
        b.putString("consultTitle", consultTitle);
        b.putLong("sessionId", sessionId);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be an AD_GroupChatDetail, because setMessageHandler casts chatAdapter to that type.
        chatAdapter = new AD_GroupChatDetail(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Shows the quick-reply and health-helper entries, whose ids ll_huashu and
        // ll_health_helper are handled in onClick.
        viewSendHuaShu.setVisibility(View.VISIBLE);
        viewHealthHelper.setVisibility(View.VISIBLE);

        // The appeal entry is shown and clickable only while silenced; its click reaches onClick
        // below, which forwards it to the base class first.
        if (Utils_Constant.isSilenced(getActivity())) {
            view.findViewById(R.id.silent_appeal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.silent_appeal).setOnClickListener(this);
        } else {
            view.findViewById(R.id.silent_appeal).setVisibility(View.GONE);

        }

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.rl_bottom);

        // Arguments may be absent, so data is left null in that case.
        Bundle b = getArguments();
        if (b != null) {
            data = (BN_SendToMeMsgBodyData) b.getSerializable("BN_SendToMeMsgBodyData");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key holds the open session only between onResume and onPause; onPause writes -1 to
        // mark that no session is open.
        sharedPreferences.put("chating_consultId", sessionId);
    }

    @Override
    public void onPause() {

        super.onPause();
        sharedPreferences.put("chating_consultId", -1L);

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, even offline; the network check below then blocks
        // all of this class's own branches.
        super.onClick(v);
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            return;
        }
        if (v.getId() == R.id.ll_huashu) {
            // Nothing is shown here; the BN_Reply handler below builds the picker when a reply
            // response arrives.
            API_Store.imQReply();
            Utils_Data.clickData(getActivity(), "e_im_common");
        } else if (v.getId() == R.id.ll_health_helper) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs, true);
            // Each option's listener is this fragment, so choosing one comes back into this method
            // through the helper_* branches.
            View helperView = getActivity().getLayoutInflater().inflate(R.layout.item_activity_helper, null);
            helperView.findViewById(R.id.helper_drug_tv).setOnClickListener(this);
            helperView.findViewById(R.id.helper_health_tv).setOnClickListener(this);
            helperView.findViewById(R.id.helper_search_tv).setOnClickListener(this);

            helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(helperView).create();
            helperDialog.setCancelable(true);
            helperDialog.setCanceledOnTouchOutside(true);
            helperDialog.show();
        } else if (v.getId() == R.id.helper_health_tv) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_jk, true);
            Intent healthIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchQA.class.getName(), "");
            startActivity(healthIntent);
            // Opening the QA screen also closes the helper dialog, so returning leaves the chat
            // visible.
            helperDialog.dismiss();
        } else if (v.getId() == R.id.helper_search_tv) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_ys, true);
            Bundle bundle = new Bundle();
            bundle.putString("type", "product");
            Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Search.class.getName(), "", bundle);
            startActivity(searchIntent);
            helperDialog.dismiss();
        } else if (v.getId() == R.id.helper_drug_tv) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_fsyp, true);
            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImDrugSearch.class.getName(), "im_drug_btn");
            startActivity(itSearch);
            helperDialog.dismiss();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BN_Reply reply) {
        // A result code other than RESULT_OK is ignored silently; apiStatus 0 shows the picker,
        // and any other status toasts the server message.
        if (reply.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (reply.getBody().getApiStatus() == 0) {
                final List<BN_ReplyContent> replyContents = reply.getBody().getReplys();
                View mualMessageView = getActivity().getLayoutInflater().inflate(R.layout.item_activity_title_list, null);
                ((TextView) mualMessageView.findViewById(R.id.msg_title)).setText("请选择一条常用话术");
                final AlertDialog mualMessageDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(mualMessageView).create();
                mualMessageDialog.setCancelable(true);
                mualMessageDialog.setCanceledOnTouchOutside(true);
                ListView mualMessageListView = (ListView) mualMessageView.findViewById(R.id.marketing_activity_listview);

                final MualMessageListAdapter mualMessageListAdapter = new MualMessageListAdapter(getActivity(), replyContents);

                mualMessageListView.setAdapter(mualMessageListAdapter);
                // The height is capped only above 5 entries; for example, 8 replies get a list
                // about 5 rows tall that scrolls, while 3 replies keep their natural height.
                if (mualMessageListAdapter.getCount() > 5) {
                    setListViewHeightBasedOnChildren(mualMessageListView);
                }

                mualMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                            long arg3) {
                        // Picking a reply closes the dialog, hides the message-type panel and puts
                        // the text in the input box with the cursor at its end.
                        mualMessageDialog.dismiss();
                        viewMsgType.setVisibility(View.GONE);
                        String content = replyContents.get(position).getContent();
                        editMsg.setText(content);
                        editMsg.setSelection(content.length());
                        // The keyboard is requested 300 ms later from a Timer thread, after the
                        // dialog has closed, so the input box can take focus.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) editMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(editMsg, 0);
                            }
                        }, 300);

                    }
                });
                mualMessageDialog.show();

            } else {

                ToastUtil.toast(getActivity(), reply.getBody().getApiMessage());

            }
        }
    }

    /**
     * 设置列表最多显示5行
     *
     * @param listView
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Only the first item is measured, so the height assumes all rows are as tall as row 0.
        if (listAdapter != null) {
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so the item takes its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            int totalHeight = listItem.getMeasuredHeight() * 5; // 5行子项的总高度

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With 60 px rows, a 2 px divider and 8 items, the height is 60*5 + 2*7 = 314 px.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            listView
                    .setLayoutParams(params);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(String result) {
        // Any other string event is ignored; this one means a drug search has left its choice in
        // Utils_Constant.mIMSearchDrug.
        if (result.equals("im_search_drug_result")) {
            BN_QWProductVo data = Utils_Constant.mIMSearchDrug;
            // With no branchId, the drug card is sent at once; otherwise a sale check is
            // requested, and the ET_ProductSaleCheck handler sends the card.
            if (TextUtils.isEmpty(branchId)) {
                if (data != null) {
                    BN_DrugNewJson drugJson = new BN_DrugNewJson();
                    drugJson.setName(data.getProName());
                    drugJson.setImgUrl(data.getImgUrl());
                    drugJson.setSpec(data.getSpec());
                    drugJson.setGroupProId(data.getGroupProId());
                    drugJson.setBranchProId(data.getBranchProId());
                    MsgDetail message = createSendMessage("MPRO", drugJson);

                    sendMessage(message);
                    // The static is cleared after sending so a repeated event cannot resend the
                    // same drug.
                    Utils_Constant.mIMSearchDrug = null;
                }
            } else {
                API_Drug.checkProductIsSaleV430(new HM_ProductSaleCheckV430(branchId, data.getGroupProId()), getActivity());
            }
        }
    }

    public void onEventMainThread(ET_ProductSaleCheck result) {
        // Only the V430 task id is handled, matching the request made in the string handler above.
        if (result.taskId == ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430) {
            BN_ProductSaleCheck productSaleCheck = (BN_ProductSaleCheck) result.httpResponse;
            BN_QWProductVo data = Utils_Constant.mIMSearchDrug;
            // The branch product id is replaced only when the check returns a non-empty id;
            // otherwise the search result's own id is kept.
            if (data != null && !TextUtils.isEmpty(productSaleCheck.getId())) {
                data.setBranchProId(productSaleCheck.getId());
            }
            if (data != null) {
                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setName(data.getProName());
                drugJson.setImgUrl(data.getImgUrl());
                drugJson.setSpec(data.getSpec());
                drugJson.setBranchProId(data.getBranchProId());
                drugJson.setGroupProId(data.getGroupProId());
                MsgDetail message = createSendMessage("MPRO", drugJson);

                sendMessage(message);
                Utils_Constant.mIMSearchDrug = null;
            }
        }

    }

    /**
     * Lists the quick-reply texts for the picker and reuses row views through ViewHolder tags.
     */
    class MualMessageListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<BN_ReplyContent> mList;

        class ViewHolder {
            TextView activity_title;
        }

        public MualMessageListAdapter(Context context, List<BN_ReplyContent> paramList) {
            this.mList = paramList;
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public List<BN_ReplyContent> getmList() {
            return mList;
        }

        public void setmList(List<BN_ReplyContent> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, and the click handler indexes replyContents by
            // that position too.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered; a recycled view already
            // carries its holder in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_marketing_activity, null);
                holder = new ViewHolder();
                holder.activity_title = (TextView) convertView
                        .findViewById(R.id.marketing_activity_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_ReplyContent replyContent = mList.get(position);
            holder.activity_title.setText(replyContent.getContent());
            return convertView;
        }

    }

    @Override
    protected void initMessageHandler() {
        // Type 2 here matches the type passed to the send and history calls below.
        detailHandler = GroupChatDetailHandler.getInstance(getActivity(), sessionId);
        detailHandler.setType(2);
        detailHandler.setSessionId(sessionId);
    }

    @Override
    protected void startPoll() {
        // The session id is set again because it can change after the first load; the
        // TASKID_GET_DETAIL_ALL branch restarts polling when sessionId <= 0.
        detailHandler.setSessionId(sessionId);
        sharedPreferences.put("quanzi_groupchat_session_id", sessionId);
        detailHandler.initAlarmTask();
    }

    @Override
    protected void stopPoll() {
        // -1 in "quanzi_groupchat_session_id" marks that no group session is polling.
        sharedPreferences.put("quanzi_groupchat_session_id", -1L);
        detailHandler.stopAlarmTask();
    }

    @Override
    protected void getAllData() {
        // Requests the latest 15 messages of the session; the reply arrives as ET_GroupChatList
        // with TASKID_GET_DETAIL_ALL.
        HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId, 15);
        API_EasyChat.getGroupChatDetailSession(null, hm, 2);
    }

    @Override
    protected void getHistoryData() {
        // History is requested only when messages are already loaded; the oldest one, at index 0,
        // supplies the createTime anchor for the next 15.
        if (chatMsgs != null && chatMsgs.size() > 0) {
            HM_GroupChatDetail hm = new HM_GroupChatDetail(sessionId, chatMsgs.get(0).getCreateTime(), 15);
            API_EasyChat.getGroupChatDetailSessionHistory(null, hm, 2);
        }
    }

    @Override
    protected void sendHttpMessage(MsgDetail message) {
        // The uuid travels with the reply, so the send-finished event can later be matched to this
        // local message by uuid.
        HM_GroupChatRely hm = new HM_GroupChatRely(sessionId, message.getContentType(), message.getContentJson(), message.getUuid());
        detailHandler.sendP2PMessage(hm, 2);
    }

    @Override
    protected void uploadPic(String imgPath) {
        // The rotation is read from the file before upload; the message is saved locally and shown
        // at once, ahead of the upload result.
        int degree = Utils_Bitmap.getPictureDegree(imgPath);
        BN_ImageJson imgJson = new BN_ImageJson();
        imgJson.setImgUrl(imgPath);
        MsgDetail message = createSendMessage("IMG", imgJson);
        MsgDetailDaoInfc.getInstance().save(getActivity(), message);
        detailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid(), degree);
        chatMsgs.add(message);
        refreshUI(false, true);
    }

    @SuppressWarnings("unused")
    @Override
    public void onEventMainThread(final EventType.ET_MessageReSend messageResend) {
        // Cancel only closes the dialog; confirm marks the message with send status "2", saves it,
        // and then resends it by content type.
        messageResendDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.im_resend_msg_confirm), getString(R.string.fail), getString(R.string.ok), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageResendDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageResendDialog.dismiss();
                MsgDetail message = detailHandler.queryMessage(messageResend.msgId);
                if (message != null) {
                    message.setSendStatus("2");
                    MsgDetailDaoInfc.getInstance().updateMessage(getActivity(), message);
                    // Images and audio are uploaded again from their stored paths, and other types
                    // go back through sendMessage; this image re-upload passes no rotation degree.
                    if ("IMG".equals(message.getContentType())) {
                        detailHandler.uploadPIC(message.getImageJson().getImgUrl(), message.getUuid());
                    } else if ("SPE".equals(message.getContentType())) {
                        detailHandler.uploadAudio(message.getSpeJson().getSpeUrl(), message.getUuid());
                    } else {
                        sendMessage(message, false);
                    }
                }
            }
        });
        messageResendDialog.show();
    }

    @SuppressWarnings("unused")
    @Override
    public void onEventMainThread(final EventType.ET_MessageSendFinished msgSendFinished) {
        // The first list entry with the same uuid takes over the handler's stored state; if none
        // matches, the list is unchanged but still refreshed.
        MsgDetail message = detailHandler.queryMessage(msgSendFinished.msgLocalId);
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            MsgDetail msg = chatMsgs.get(i);
            if (!TextUtils.isEmpty(msg.getUuid()) && msg.getUuid().equals(msgSendFinished.msgLocalId)) {
                msg.valueOf(message);
                break;
            }
        }
        refreshUI(false, false);
    }

    public void onEventMainThread(ET_GroupChatList result) {

        // Older messages are inserted at index 0, and the selection moves to the last inserted
        // row, e.g. row 14 after 15 are loaded.
        if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY) {
            loadFinish();

            BN_GroupChatDetailBody p2pDetail = (BN_GroupChatDetailBody) result.httpResponse;
            convertMessageJson(p2pDetail.getDetails());
            chatMsgs.addAll(0, insertSessionId(p2pDetail.getDetails()));
            refreshUI(false, false);
            xListView.setSelection(p2pDetail.getDetails().size() - 1);

        } else if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_UPDATE) {


            // Polled messages are appended and stored only when there is at least one; an empty
            // poll causes no refresh.
            BN_GroupChatDetailBody p2pPoll = (BN_GroupChatDetailBody) result.httpResponse;
            List<MsgDetail> msgList = p2pPoll.getDetails();
            msgList = insertSessionId(msgList);
            if (msgList.size() > 0) {
                convertMessageJson(msgList);
                chatMsgs.addAll(msgList);
                insertMessage(msgList, false);
                refreshUI(false, true);
            }
        } else if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL) {
            loadFinish();

            BN_GroupChatDetailBody p2pDetail = (BN_GroupChatDetailBody) result.httpResponse;
            // A session id not yet above 0 makes polling restart with the current sessionId.
            if (sessionId <= 0) {
                stopPoll();
                startPoll();
            }
            insertMessage(insertSessionId(p2pDetail.getDetails()), true);
            // Pull-to-load becomes usable only after the first full load succeeds.
            mRefreshLayout.setEnabled(true);
            // needInsertDrug is cleared first so later full loads do not add the drug card again.
            if (isFromDrug && needInsertDrug) {
                needInsertDrug = false;
                deleteNoSendDrug();

                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setId(proId);
                drugJson.setName(drugName);
                drugJson.setSpec(drugSpec);
                drugJson.setImgUrl(drugImgUrl);
                // The card is marked not to send and saved locally with status "1"; it is shown in
                // the list but no send call is made here.
                drugJson.setNotSendMessage(true);
                drugJson.setBranchId(branchId);
                drugJson.setBranchProId(branchProId);

                MsgDetail message = createSendMessage("MPRO", drugJson);
                message.setSendStatus("1");
                MsgDetailDaoInfc.getInstance().save(getActivity(), message);
                chatMsgs.add(message);

                refreshUI(false, false);
            }
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {

        // Only full-load and history errors end the loading state and toast the description; other
        // tasks' errors, including poll updates, are ignored here.
        if (httpError.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL) {//获取信息详情失败
            loadFinish();
            ToastUtil.toast(getContext(), httpError.errorDescription);
        } else if (httpError.taskId == ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY) {
            loadFinish();
            ToastUtil.toast(getContext(), httpError.errorDescription);
        }

    }

    /**
     * The list is changed in place and the same list is returned, so callers may use either the
     * argument or the result.
     */
    private List<MsgDetail> insertSessionId(List<MsgDetail> msgList) {
        for (MsgDetail item : msgList) {
            item.setSessionId(sessionId);
            item.setFromGroupChatDetail(true);
        }
        return msgList;
    }

    @Override
    protected void getLocalMessage() {
        if (chatMsgs != null) {
            chatMsgs.clear();
        }
        chatMsgs = detailHandler.queryAllMsg();
    }

    @Override
    protected MsgDetail createSendMessage(String msgType, Object obj) {
        // The avatar URL is read from preferences on each call, so a changed head image applies to
        // the next message.
        headUrl = sharedPreferences.getString("S_MY_HEAD_URL", "");
        MsgDetail msg = super.createSendMessage(msgType, obj);
        // Every outgoing message from this screen is stamped with type "GC", a fixed joiner name
        // and the group-chat flag, just as insertSessionId stamps received ones.
        msg.setType("GC");
        msg.setJoinerName("店长");
        msg.setJoinerAvatarUrl(headUrl);
        msg.setFromGroupChatDetail(true);
        return msg;
    }

    @Override
    protected MsgDetail getMsgDetailByHandler(String msgId) {
        return detailHandler.queryMessage(msgId);
    }

    @Override
    protected void setMessageHandler() {
        ((AD_GroupChatDetail) chatAdapter).setMessageHandler(detailHandler);

    }

    @Override
    protected void uploadAudio(String filePath, String uuid) {
        detailHandler.uploadAudio(filePath, uuid);
    }

}
