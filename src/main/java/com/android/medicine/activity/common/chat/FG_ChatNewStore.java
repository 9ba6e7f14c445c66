/*
 * Runs the pharmacy side of a chat about one consultation, on top of the inherited chat fragment.
 * It requests a certification check when the view is created, then reacts to EventBus results on
 * the main thread. The check result locks or unlocks input, and message-detail results insert
 * messages, acknowledge polled ones and switch the layout by consultStatus. A reservation result
 * unlocks the chat and starts polling. Toolbar clicks open helper, phrase, marketing and coupon
 * flows; their picks come back as typed or string events, often with data parked in static
 * Utils_Constant fields, and are previewed in dialogs before going out through createSendMessage
 * and sendMessage.
 */
package com.android.medicine.activity.common.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.activity.home.search.FG_StoreDrugSearch;
import com.android.medicine.activity.home.storeactivity.marketingact.FG_MyMarketing;
import com.android.medicine.activity.home.storeactivity.salesact.FG_SalesActList;
import com.android.medicine.activity.home.storepromotion.FG_StorePromotionViewPager;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.my.API_InterActive;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.consultation.BN_IgnoreResult;
import com.android.medicine.bean.httpParamModels.HM_Ignore_Consultation;
import com.android.medicine.bean.im.BN_Branch;
import com.android.medicine.bean.im.BN_CertifiCheck;
import com.android.medicine.bean.im.BN_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.im.params.HM_BranchInfo;
import com.android.medicine.bean.im.params.HM_CertifiCheck;
import com.android.medicine.bean.im.params.HM_MessageGiveUp;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.promotion.BN_SalesProductListData;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBodyList;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_CouponJson;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.BN_StoreMessageDetail;
import com.android.medicineCommon.bean.chat.BN_StoreMessageDetailBody;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;
import com.android.medicineCommon.message.Coupon;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.sketch.SketchImageView;

/**
 * 药房与患者聊天类
 *
 */
public class FG_ChatNewStore extends FG_ChatNew {
    /**
     * Kept in a field so the two anonymous click listeners inside the marketing dialog can dismiss
     * the dialog that created them.
     */
    private NiftyDialogBuilder activeDialog;
    private FragmentActivity context;
    /**
     * Built only by the health_helper_btn branch of onClick; the helper_drug_tv, helper_health_tv
     * and helper_search_tv branches call dismiss on it, so those clicks rely on that branch having
     * run first.
     */
    private AlertDialog helperDialog;

    /**
     * When true, an apiStatus 3 certification message is only stored in toastMsg and not shown as
     * a toast.
     */
    protected boolean isP2PChat =false;

    /**
     * Holds the apiMessage of the last certification result whose apiStatus was 3; it stays null
     * otherwise.
     */
    protected String toastMsg=null;

    /**
     * Message codes for mHandler; onDestroyView removes both so a queued message cannot reach
     * views after they are torn down.
     */
    private final int STRETCH_VIEW_SHOW_DELAY = 0x100;

    private final int STRETCH_VIEW_CALCULATE_DELAY=0x101;

    /**
     * Filled from the customer avatar URL on every accepted detail event and copied into outgoing
     * PMT messages, so it is empty until the first detail result arrives.
     */
    private String branchLogo = ""; // 药店logo地址

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for the later red-point and read-status calls, which take a Context.
        context=getActivity();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        changeInputStatus(false);
        // The BN_CertifiCheck reply to this request is handled by onEventMainThread below, which
        // calls changeInputStatus with the permission the server gives.
        API_Store.checkCertifi(new HM_CertifiCheck(groupId));
        // Hides the list footer, shows the store-side tools (send position, phrases, secondary
        // type, drug helper) and hides the marketing and coupon entries.
        xListViewFootView.setVisibility(View.GONE);
        viewSendStorePos.setVisibility(View.VISIBLE);
        viewSendHuaShu.setVisibility(View.VISIBLE);
        viewIMScondType.setVisibility(View.VISIBLE);
        viewSendDrugHelper.setVisibility(View.VISIBLE);
        viewSendMarketing.setVisibility(View.GONE);
        viewCoupon.setVisibility(View.GONE);

        // Until the consultation has been reserved, the bottom status panel with the pre-get
        // button takes the place of the input bar.
        if (isGetQuestionSuccessful) {
            viewBottomQuestionStatus.setVisibility(View.GONE);
        } else {
            viewBottomQuestionStatus.setVisibility(View.VISIBLE);
            btnPreGetQuestion.setVisibility(View.VISIBLE);
            viewInput.setVisibility(View.GONE);
        }
        // Only statuses 3 and 4 change the layout here; any other value leaves the layout set
        // above.
        questionStatus(consultStatus);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume so the answering tab badge reflects messages read in this
        // screen.
        updateAnsweringTabRedPoint();
    }

    private void updateAnsweringTabRedPoint(){
        // The remaining count excludes this chat's unread messages; e.g. a total of 7 with
        // unReadCount 3 gives 4, and a result below zero is stored as 0.
        int unReadCountTotal = ConsultationManager.getInstance().getAnsweringConsultUnreadCount(context, customerPassport);
        int unReadCountRemaining = unReadCountTotal - unReadCount;
        BN_Store_RedPoint store_RedPoint = new BN_Store_RedPoint();
        store_RedPoint.setAnswering(false);
        store_RedPoint.setAnsweringCount(unReadCountRemaining > 0 ? unReadCountRemaining : 0);
        // Stored under the RedPoint.answering key with the answering flag cleared.
        BN_RedPointDaoInfc.getInstance().insert(context, store_RedPoint, RedPoint.answering);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending show and calculate messages are dropped here, after the view is gone.
        mHandler.removeMessages(STRETCH_VIEW_CALCULATE_DELAY);
        mHandler.removeMessages(STRETCH_VIEW_SHOW_DELAY);
    }

    @Override
    protected void getAllData() {

        // Polling is stopped before the full load, and false is passed to getStoreAllDataOrPoll
        // here, while the reservation handler and messageSendSuccessful pass true.
        HM_QueryConsultDetail httpModel = new HM_QueryConsultDetail(consultId, token);
        messageDetailHandler.stopAlarmTask();
        messageDetailHandler.getStoreAllDataOrPoll(httpModel, false);
    }

    @Override
    protected void initMessageHandler() {
        // Gets the handler for task id 5 and this consultId, then sets both again on the returned
        // instance.
        messageDetailHandler =  MessageDetailHandler.getInstance(getActivity(),5,consultId);
        messageDetailHandler.setTaskID(5);
        messageDetailHandler.setConsultId(consultId);
    }

    /**
     * 根据申请状态修改输入状态
     */
    protected void changeInputStatus(boolean canInput){

        // Enables or disables the face, add, send and record buttons; TYPE_NULL on editMsg blocks
        // keyboard text entry and the multi-line text type restores it. Any exception is printed
        // and swallowed, so a failure partway leaves the remaining controls unchanged.
        try {
            getView().findViewById(R.id.btn_face).setEnabled(canInput);
            getView().findViewById(R.id.btn_add).setEnabled(canInput);
            getView().findViewById(R.id.btn_send).setEnabled(canInput);
            getView().findViewById(R.id.btn_audioRecord).setEnabled(canInput);

            if (canInput) {
                editMsg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else {
                editMsg.setInputType(InputType.TYPE_NULL);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Guard so the status 2 countdown view is scheduled at most once per fragment instance.
     */
    private boolean isShowStretchSend=false;


    /**
     * apiStatus 3 stores and usually toasts the message but keeps input open; apiStatus 4 toasts
     * and locks input; any other apiStatus unlocks it. A network error toasts and locks input, and
     * any other result code changes nothing.
     */
    public void onEventMainThread(BN_CertifiCheck certifiCheck) {
        if (certifiCheck.getResultCode() == MedicineBaseModel.RESULT_OK) {


            boolean isCanInput=true;

            // 审核状态 3：提示信息；4：提示信息且不允许发消息
            if(certifiCheck.getBody().getApiStatus()==3){
                toastMsg=certifiCheck.getBody().getApiMessage();
                if(!isP2PChat){
                    ToastUtil.toast(getActivity(), toastMsg);
                }
            }else  if( certifiCheck.getBody().getApiStatus()==4){
                ToastUtil.toast(getActivity(), certifiCheck.getBody().getApiMessage());
                isCanInput=false;
            }

            if (isCanInput) {
                changeInputStatus(true);
            } else {
                changeInputStatus(false);
            }

        } else if (certifiCheck.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), getString(R.string.im_network_error));
            changeInputStatus(false);
        }
    }

    /**
     * 消息调用
     *
     * @param messagesDetail
     */
    public void onEventMainThread(BN_StoreMessageDetail messagesDetail) {

        // Receives both full loads and poll results; a result is used only when it belongs to this
        // consultation and its apiStatus is 0, and is ignored otherwise.
        if (messagesDetail.getResultCode() == MedicineBaseModel.RESULT_OK) {

            BN_StoreMessageDetailBody messageBodies=messagesDetail.getBody();
            // 消息返回
            if (String.valueOf(consultId).equals(messageBodies.getConsultId())) {

                if(messageBodies.getApiStatus()==0){

                    // 加载聊天对象的图片
                    branchLogo = messageBodies.getCustomerAvatarUrl();
                    // The other side's avatar is set again on every accepted result, even one with
                    // no new messages.
                    setOtherAvatar(branchLogo);


                    List<Messages> messages = messageBodies.getDetails();

                    if (messages != null && messages.size() > 0) {

                        // Only results tagged POLL send a read receipt; a full load inserts its
                        // messages without acknowledging them to the server.
                        if (messagesDetail.getEventType().equals("POLL")) {

                            // 轮询返回的消息，拼接所有消息的detailId
                            StringBuffer detailId = new StringBuffer();
                            // The detail ids are joined with the separator and no trailing
                            // separator; ids a, b and c give "a_#QZSP#_b_#QZSP#_c".
                            for (int i = 0; i < messages.size(); i++) {
                                if (i != messages.size() - 1) {
                                    detailId.append(messages.get(i).getDetailId()).append("_#QZSP#_");
                                } else {
                                    detailId.append(messages.get(i).getDetailId());
                                }
                            }

                            // 将消息转为已读
                            HM_ConsultSetReadStatus httpModel = new HM_ConsultSetReadStatus(consultId, token, detailId.toString());
                            messageDetailHandler.readedMessage(httpModel);

                        }


                        // Each non-empty batch is inserted, the list is refreshed and the
                        // consultation is then marked read locally.
                        insertMessages(messages);

                            refreshUI(true, false);

                            setConsultRead();

                    }

                    // The status is taken from every accepted result, including ones without new
                    // messages, so layout changes also arrive through polling.
                    consultStatus=messageBodies.getConsultStatus();
                    DebugLog.v("WWWWWWWWWWW---->consultStatus = "+consultStatus);
                    // 1、5：显示剩余时间；2：显示倒数提示；其他状态由 questionStatus 处理
                    if (consultStatus == 1||consultStatus==5) {
                        if(isGetQuestionSuccessful){
                            flStoreMessageRemainTime.setVisibility(View.VISIBLE);
                            tvStoreMessageRemainTime.setText(messageBodies.getConsultMessage());
                        }

                    } else if (consultStatus == 2) {
                        chatAdapter.setOtherPassportId(messageBodies.getCustomerPassport());

                        // The countdown view is scheduled only if it is not already visible and
                        // has not been scheduled before; sendEmptyMessage queues it on mHandler,
                        // so showStretchView runs after this handler returns.
                        if(ll_stretch_view.getVisibility()!=View.VISIBLE&&!isShowStretchSend){
                            // 只显示一次倒数提示
                            isShowStretchSend=true;
                            mHandler.sendEmptyMessage(STRETCH_VIEW_SHOW_DELAY);

                        }

                        // 显示询价提示语
                        setStretchViewText(messageBodies.getConsultMessage());



                    } else {
                        // Any other status goes to questionStatus, where only 3 and 4 change the
                        // layout.
                        chatAdapter.setOtherPassportId(messageBodies.getCustomerPassport());
                        questionStatus(consultStatus);
                    }

                }
            }

        }
    }

    private void setConsultRead(){
        // Marks this consultation read in local storage for the current user.
        ConsultationManager.getInstance().setConsultRead(context, userPassportId, consultId);
    }

    /**
     * 显示倒数
     */
    private void showStretchView(){
        // The remaining-time bar and the countdown view are never visible together; showing the
        // countdown hides the bar.
        flStoreMessageRemainTime.setVisibility(View.GONE);
        ll_stretch_view.setVisibility(View.VISIBLE);

    }

    private Handler mHandler=new Handler(){
        @Override
        public void dispatchMessage( Message msg) {
            // The base dispatch runs first, then the code in msg.what picks the action.
            super.dispatchMessage(msg);
            switch (msg.what){

                // 显示倒数
                case STRETCH_VIEW_SHOW_DELAY:
                    showStretchView();
                    break;

                case STRETCH_VIEW_CALCULATE_DELAY:
                    calculateTranslationX();
                    break;
            }
        }
    };

    /**
     * 控制咨询状态
     */
    private void questionStatus(int consultStatus) {
        // Status 3 (expired) and 4 (closed) both hide the time bar, countdown and input, show the
        // bottom panel without the pre-get button and stop polling; they differ in which notice
        // text is shown. Any other value leaves everything unchanged.
        if (consultStatus==3) {
            // 询价过期不能在发消息了
            flStoreMessageRemainTime.setVisibility(View.GONE);
            ll_stretch_view.setVisibility(View.GONE);
            viewInput.setVisibility(View.GONE);
            viewBottomQuestionStatus.setVisibility(View.VISIBLE);
            tvQuestionClosed.setVisibility(View.GONE);
            btnPreGetQuestion.setVisibility(View.GONE);
            tvQuestionOutdate.setVisibility(View.VISIBLE);
            messageDetailHandler.stopAlarmTask();
            // Only the expired state is written back to the local consultation record; a closed
            // state is not.
            ConsultationManager.getInstance().updateConsultationStatus(getActivity(), consultId, 3);
        } else if (consultStatus==4) {
            // 询价关闭不能在发消息了
            flStoreMessageRemainTime.setVisibility(View.GONE);
            ll_stretch_view.setVisibility(View.GONE);
            viewInput.setVisibility(View.GONE);
            viewBottomQuestionStatus.setVisibility(View.VISIBLE);
            tvQuestionClosed.setVisibility(View.VISIBLE);
            btnPreGetQuestion.setVisibility(View.GONE);
            tvQuestionOutdate.setVisibility(View.GONE);
            messageDetailHandler.stopAlarmTask();
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own click ids first; the network check below then blocks
        // every branch handled here, including just opening a dialog.
        super.onClick(v);

        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            return;
        }

        if (v.getId() == R.id.store_address_layout) {
            // 地址
            HM_BranchInfo hm_BranchInfo = new HM_BranchInfo(sharedPreferences.getString("S_USER_GROUP_ID", ""));
            API_Store.queryBranchInfo(hm_BranchInfo);

            Utils_Data.clickData(getActivity(), "e_im_address");
        } else if (v.getId() == R.id.marketing_action_layout) {
            // 营销活动
            View cusView = getActivity().getLayoutInflater().inflate(R.layout.item_activity_pharmplusactive, null);
            // The two entries get their own listeners, so inside this dialog helper_search_tv
            // opens FG_MyMarketing and helper_health_tv opens FG_SalesActList instead of reaching
            // the same-named branches of this onClick. This fragment handles
            // BN_MarketingActivitiesBodyData and BN_SalesPromotionQueryBodyList events further
            // down through preSendActive.
            activeDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.im_phrams_active), null, null, null, null, cusView, null, null);
            cusView.findViewById(R.id.helper_search_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeDialog.dismiss();

                    Bundle b = new Bundle();
                    // Passes this fragment's simple class name under FromPager to the marketing
                    // screen.
                    b.putString("FromPager", FG_ChatNewStore.class.getSimpleName());
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyMarketing.class.getName(), getString(R.string.my_marketing), b);
                    startActivity(it);
                    Utils_Data.clickData(getActivity(), "e_im_poster");

                }
            });
            cusView.findViewById(R.id.helper_health_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeDialog.dismiss();

                    Bundle b = new Bundle();
                    // Passes fromPage true to the promotion list screen.
                    b.putBoolean("fromPage",true);

                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SalesActList.class.getName(), getString(R.string.promotion_act), b);
                    startActivity(it);
                    Utils_Data.clickData(getActivity(), "e_im_coupn");
                }
            });
            activeDialog.show();
        } else if (v.getId() == R.id.ll_huashu) {
            // 话术
            API_Store.imQReply();
            // The phrase request sent above answers with a BN_Reply event, which opens the phrase
            // picker.
            Utils_Data.clickData(getActivity(), "e_im_common");
        }
        else if (v.getId() == R.id.health_helper_btn) {
            // 药房助手
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zxxq_yyzs, true);

            //弹出药店助手选择框
            @SuppressLint("InflateParams")
            View helperView = getActivity().getLayoutInflater().inflate(R.layout.item_activity_helper, null);

            // The three helper entries route back to this same onClick, where their branches open
            // a screen and dismiss helperDialog.
            helperView.findViewById(R.id.helper_drug_tv).setOnClickListener(this);
            helperView.findViewById(R.id.helper_health_tv).setOnClickListener(this);
            helperView.findViewById(R.id.helper_search_tv).setOnClickListener(this);
            helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(helperView).create();
            // Closes on back press and on a touch outside the dialog.
            helperDialog.setCancelable(true);
            helperDialog.setCanceledOnTouchOutside(true);
            helperDialog.show();
        } else if (v.getId() == R.id.coming_answer_btn) {
            // 预约会话
            Utils_Dialog.showProgressDialog(getActivity());
            // The BN_IgnoreResult handler dismisses the progress dialog; it recognises this reply
            // by the event tag, e.g. consultId 42 gives "PREANSWER42".
            API_InterActive.NoticeServerPreAnswer(new HM_Ignore_Consultation(token, consultId), true, "PREANSWER" + consultId);
        } else if (v.getId() == R.id.helper_health_tv) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zxxq_yyzs_jk, true);
            // 健康助手
            Intent healthIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchQA.class.getName(), "");
            startActivity(healthIntent);
            helperDialog.dismiss();
            Utils_Data.clickData(getActivity(), "e_im_health");
        } else if (v.getId() == R.id.helper_search_tv) {
            // 优势品搜索
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zxxq_yyzs_ys, true);
            Bundle bundle = new Bundle();
            // Opens the search screen with type set to product.
            bundle.putString("type", "product");
            Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Search.class.getName(), "", bundle);
            startActivity(searchIntent);
            helperDialog.dismiss();
            Utils_Data.clickData(getActivity(), "e_im_ys");
        } else if (v.getId() == R.id.helper_drug_tv) {
            // 商品搜索
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zxxq_yyzs_fsyp, true);
            // The string event store_search_drug_result, handled below, reads the chosen product
            // from Utils_Constant.mStoreSearchDrug and sends it as an MPRO message.
            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreDrugSearch.class.getName(), "im_drug_btn");
            startActivity(itSearch);
            helperDialog.dismiss();
        } else if (v.getId() == R.id.store_coupon_layout) {
            // 优惠政策列表
            Bundle bundle = new Bundle();
            // Opens the promotion pager with pageFromIm set to fromIm.
            bundle.putString("pageFromIm", "fromIm");
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StorePromotionViewPager.class.getName(), getString(R.string.store_coupon), bundle);
            startActivity(intent);
            Utils_Data.clickData(getActivity(), "e_im_discount");
        }

    }

    public void onEventMainThread(BN_IgnoreResult ignoreResult) {
        // The progress dialog is dismissed for every BN_IgnoreResult, including ones whose tag
        // does not match this consultation.
        String eventType = ignoreResult.getEventType();
        if (!TextUtils.isEmpty(eventType) && eventType.contains("PREANSWER" + consultId)) {
            // 预约成功后执行此处

            if (ignoreResult.getResultCode() == MedicineBaseModel.RESULT_OK) {

                // On apiStatus 0 the reservation is recorded, the status becomes 5, the input bar
                // replaces the bottom panel, a full load is requested and polling starts; a
                // nonzero apiStatus shows the server message, and a failed result code shows
                // nothing.
                if (ignoreResult.getBody().getApiStatus() == 0) {

                    isGetQuestionSuccessful = true;
                    // Status 5 is one of the two values for which the remaining-time bar is shown
                    // and finishSelf asks before giving up.
                    consultStatus = 5;
                    viewInput.setVisibility(View.VISIBLE);
                    viewBottomQuestionStatus.setVisibility(View.GONE);
                    HM_QueryConsultDetail httpModel = new HM_QueryConsultDetail(consultId, token);
                    messageDetailHandler.getStoreAllDataOrPoll(httpModel, true);
                    // Starts the polling that getAllData and questionStatus stop with
                    // stopAlarmTask.
                    messageDetailHandler.initAlarmTask();


                } else {
                    ToastUtil.toast(getActivity(), ignoreResult.getBody().getApiMessage());
                }
            }
        }
        Utils_Dialog.dismissProgressDialog();
    }


    @Override
    protected void messageSendSuccessful() {
        // After a successful send, a full reload is requested only while the inherited
        // isSendReplySuccessful flag is false.
        if (!isSendReplySuccessful) {
            HM_QueryConsultDetail httpModel = new HM_QueryConsultDetail(consultId, token);
            messageDetailHandler.getStoreAllDataOrPoll(httpModel, true);
        }
    }

    public void onEventMainThread(BN_MarketingActivitiesBodyData data) {
        // Type 1 makes sendMarketMessage build an ACT message.
        preSendActive(data.getTitle(), data.getContent(), data.getImgUrl(), 1, data.getActivityId());
    }

    public void onEventMainThread(BN_SalesPromotionQueryBodyList data) {
        // Any type other than 1, here -1, makes sendMarketMessage build a PMT message.
        preSendActive(data.getTitle(), data.getDesc(), data.getImgUrl(), -1, data.getPackPromotionId());
    }


    private void preSendActive(final String title, final String content, final String imgUrl, final int type, final String activeId) {
        // Shows a preview of the activity with an extra text field; Send hides the message type
        // panel, closes the dialog and passes the typed text to sendMarketMessage, while Cancel
        // just closes.
        View view = getActivity().getLayoutInflater().inflate(R.layout.chat_message_marketing_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.marketing_action_edit);
        editText.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
        final TextView contentView = (TextView) view.findViewById(R.id.marketing_action_content);
        SketchImageView iconView = (SketchImageView) view.findViewById(R.id.marketing_action_icon);
        TextView titleView = (TextView) view.findViewById(R.id.marketing_action_title);
        titleView.setText(title);
        contentView.setText(content);

        // The icon is hidden for an empty or null URL; otherwise the image loads as a rectangle
        // with the default goods image as placeholder.
        if (TextUtils.isEmpty(imgUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(iconView, imgUrl, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        }
        Utils_Dialog.showAlertDialogWithView(getActivity(), view);
        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                viewMsgType.setVisibility(View.GONE);
                Utils_Dialog.dismissAlertDialog();
                // 拼接营销信息
                sendMarketMessage(type, activeId, title, content, imgUrl, editText.getText().toString());
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utils_Dialog.dismissAlertDialog();
            }
        });
    }

    public void onEventMainThread(BN_Branch branch) {
        // On apiStatus 0 the trimmed address and the latitude and longitude strings go into a POS
        // message that is sent at once; a nonzero apiStatus shows the server message, and a failed
        // result code shows nothing.
        if (branch.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (branch.getBody().getApiStatus() == 0) {
                String address = branch.getBody().getAddress().trim();
                String lat = branch.getBody().getLatitude();
                String lon = branch.getBody().getLongitude();
                BN_LocationJson locationJson = new BN_LocationJson();
                locationJson.setDesc(address);
                locationJson.setLat(lat);
                locationJson.setLon(lon);
                //更新我最新的发送位置的消息
                Messages msg = createSendMessage("POS", locationJson);
                sendMessage(msg);

            } else {
                ToastUtil.toast(getActivity(), branch.getBody().getApiMessage());
            }
        }
    }

    @Override
    protected void sendHttpMessage(Messages message) {

        // The request carries the message's content type, JSON body and detail id.
        HM_ConsultDetail httpModel=new HM_ConsultDetail(consultId, token, message.getContentType(), message.getContentJson(), message.getDetailId());
        boolean hadSendMsg=false;
        // The loop stops at the first GC entry in chatMsgs, and only that entry decides the route.
        // With GC entries of send status 0 and then 1, it stops at the 0 and takes the
        // first-message path; with no GC entry at all the first-message path is also used.
        for (Messages msg:chatMsgs){

            if(msg.getType().equals("GC")){
                if(msg.getSendStatus().equals("1")){
                    hadSendMsg=true;
                }
                break;
            }
        }

        // A GC entry with send status "1" routes the message through the normal send; every other
        // case goes through storeSendFirstMessage.
        if(hadSendMsg){
            messageDetailHandler.sendMessage(httpModel);
        }else {
            messageDetailHandler.storeSendFirstMessage(httpModel);
        }
    }

    /**
     * 关闭窗口
     */
    @Override
    protected void finishSelf() {
        // The refresh intent is posted on every exit attempt, even when the user then cancels the
        // prompt below.
        EventBus.getDefault().post(new Intent("REFRESH_MESSAGE_BOX_LIST"));
        // The give-up prompt appears only while nothing has been sent yet, the consultation is
        // reserved and its status is 1 or 5; in every other case the activity finishes at once.
        if (!isSendReplySuccessful && isGetQuestionSuccessful && (5 == consultStatus || 1 == consultStatus)) {
            // Closes any alert opened through Utils_Dialog before the prompt is opened through the
            // same helper.
            Utils_Dialog.dismissAlertDialog();
            View view = getActivity().getLayoutInflater().inflate(R.layout.chat_message_giveup_dialog, null);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
            TextView contentView = (TextView) view.findViewById(R.id.tv_content);
            contentView.setText(getResources().getString(R.string.give_up_question));
            Utils_Dialog.showAlertDialogWithView(getActivity(), view);
            tv_send.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Utils_Dialog.dismissAlertDialog();
                    // Without a network the local record is kept and no give-up call is made, but
                    // the activity still finishes.
                    if (Utils_Net.isNetWorkAvailable(getActivity())) {
                        // 放弃咨询
                        // 关闭本地咨询
                        ConsultationManager.getInstance().delAnsweringConsult(getActivity(), userPassportId, "" + consultId);
                        API_Store.consultGiveUpByPhar(new HM_MessageGiveUp(consultId));
                    }
                    getActivity().finish();
                }
            });
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Cancel only closes the prompt and leaves the chat open.
                    Utils_Dialog.dismissAlertDialog();
                }
            });
        } else {
            getActivity().finish();
        }

    }


    /**
     * 动态设置listView的高度
     * @param listView
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        // measure(0, 0) passes an unspecified spec for both sides, and the height of item 0 times
        // 5 plus the dividers for all items sets the height. For example, 60 px items, 8 items and
        // 2 px dividers give 300 + 7 * 2 = 314 px. It is called only for lists of more than five
        // items, so item 0 exists.
        if (listAdapter != null) {
            // 取第一个子项的高度
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            int totalHeight = listItem.getMeasuredHeight() * 5; // 按5个子项计算高度

            // listView.getDividerHeight()获取子项间分隔符占用的高度
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    /**
     * 发送营销信息
     *
     * @param type
     * @param activeId
     * @param title
     * @param content
     * @param imgUrl
     * @param contentMsg
     */
    private void sendMarketMessage(int type, String activeId, String title, String content, String imgUrl, final String contentMsg) {
        // Type 1 builds an ACT card; any other type builds a PMT card that also carries groupId
        // and branchLogo. content is trimmed in both cases, so it must not be null.
        if (type == 1) {
            BN_MarketJson marketJson = new BN_MarketJson();
            marketJson.setActContent(content.trim());
            marketJson.setActId(activeId);
            marketJson.setActImgUrl(imgUrl);
            marketJson.setActTitle(title);
            Messages marketMsg = createSendMessage("ACT", marketJson);

            sendMessage(marketMsg);
        } else {
            BN_PMTJson pmtJson = new BN_PMTJson();
            pmtJson.setContent(content.trim());
            pmtJson.setId(activeId);
            pmtJson.setImgUrl(imgUrl);
            pmtJson.setTitle(title);
            pmtJson.setGroupId(groupId);
            pmtJson.setBranchLogo(branchLogo);
            Messages message = createSendMessage("PMT", pmtJson);
            sendMessage(message);
        }

        // The extra text is queued 500 ms after the card on the inherited handler and sent as a
        // separate TXT message; text that is blank after trimming is dropped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(contentMsg.trim())) {
                    BN_TextJson textJson = new BN_TextJson();
                    textJson.setContent(contentMsg.trim());
                    Messages textMsg = createSendMessage("TXT", textJson);
                    sendMessage(textMsg);
                }
            }
        }, 500);
    }

    /**
     * Lists common phrases for the phrase picker, one row per BN_ReplyContent showing its content,
     * with the position used as the item id.
     */
    class MualMessageListAdapter extends BaseAdapter{
        private List<BN_ReplyContent> mList;//传递的参数
        private LayoutInflater mInflater;

        public MualMessageListAdapter(Context context,List<BN_ReplyContent> mList) {
            this.mList = mList;
            // The inflater comes from the given Context's system service, and each row is inflated
            // from it without a parent.
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        public List<BN_ReplyContent> getmList() {
            return mList;
        }

        public void setmList(List<BN_ReplyContent> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount () {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its TextView kept in a tag holder; recycled rows reuse the
            // holder instead of looking the view up again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_marketing_activity, null);
                holder = new ViewHolder();
                holder.activity_title = (TextView) convertView.findViewById(R.id.marketing_activity_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_ReplyContent replyContent = mList.get(position);
            holder.activity_title.setText(replyContent.getContent());

            return convertView;
        }

        class ViewHolder {
            TextView activity_title;
        }
    }

    public void onEventMainThread(BN_Reply reply) {
        if (reply.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // On apiStatus 0 the phrases fill a list inside a cancelable dialog; a nonzero
            // apiStatus shows the server message and a failed result code shows nothing.
            if (reply.getBody().getApiStatus() == 0) {
                final List<BN_ReplyContent> replyContents = reply.getBody().getReplys();
                View mualMessageView = getActivity().getLayoutInflater().inflate(R.layout.item_activity_title_list, null);
                ((TextView)mualMessageView.findViewById(R.id.msg_title)).setText("请选择一条常用话术");
                final AlertDialog mualMessageDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(mualMessageView).create();
                mualMessageDialog.setCancelable(true);
                mualMessageDialog.setCanceledOnTouchOutside(true);
                ListView mualMessageListView = (ListView) mualMessageView.findViewById(R.id.marketing_activity_listview);
                MualMessageListAdapter mualMessageListAdapter = new MualMessageListAdapter(getActivity(),replyContents);
                mualMessageListView.setAdapter(mualMessageListAdapter);
                // 超过5条时限制列表高度
                if (mualMessageListAdapter.getCount() > 5) {
                    setListViewHeightBasedOnChildren(mualMessageListView);
                }
                mualMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        mualMessageDialog.dismiss();
                        viewMsgType.setVisibility(View.GONE);
                        // 当前获取输入框的数据
                        String currentContent = editMsg.getText().toString();
                        // 每次点击获取新的数据
                        String content = replyContents.get(position).getContent();
                        // Appending the phrase at the end matches currentContent + content, so its
                        // length puts the caret at the end; for example, "Hi " plus a 16-character
                        // phrase gives 19.
                        String allContent = currentContent + content;
                        editMsg.append(content);
                        editMsg.setSelection(allContent.length());
                        // The keyboard is requested 300 ms later from a java.util.Timer thread,
                        // and a new Timer is created on each pick.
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

    public void onEventMainThread(String response) {
        // Each string code names the static Utils_Constant field that holds its data; an unknown
        // string is ignored.
        if (response.equals("store_search_drug_result")) {
            BN_StoreProductVo data = Utils_Constant.mStoreSearchDrug;
           // Only a stored product is sent, as MPRO with the branch id taken from groupId, and the
           // static is cleared afterwards so the same pick is not sent twice.
           if (data != null) {
                BN_DrugNewJson drugJson = new BN_DrugNewJson();
                drugJson.setId(data.getProId());
                drugJson.setName(data.getProName());
                drugJson.setImgUrl(data.getImgUrl());
                drugJson.setSpec(data.getSpec());
                drugJson.setBranchProId(data.getProductId());
                drugJson.setBranchId(groupId);
                Messages message = createSendMessage("MPRO", drugJson);
                sendMessage(message);
                Utils_Constant.mStoreSearchDrug = null;
            }
        } else if (response.equals("im_coupon_result")) {
            // 这里需要相应的view显示优惠券信息
            BN_RptCouponQueryList data = Utils_Constant.bn_RptCouponQueryList;
            // showCouponDialog reads the coupon without a null check, so the static must hold a
            // coupon whenever this code arrives.
            showCouponDialog(data);
        } else if (response.equals("im_coupon_product_result")) {
            // 这里需要相应的view显示优惠活动的商品信息
            BN_SalesProductListData data = Utils_Constant.salesProductListData;
            showCouponProDialog(data);
        } else if (response.equals("im_coupon_product_search_result")) {
            // 这里需要相应的view显示优惠活动的商品信息
            BN_SearchPromotionBranchProductBodyList data = Utils_Constant.salesProductSearchListData;
            showSearchCouponProDialog(data);
        }
    }

    /**
     * 发送优惠券
     *
     * @param data
     */
    private void sendCoupon(BN_RptCouponQueryList data) {
        // Copies every coupon field into a COU message and clears the static after sending; null
        // data sends nothing.
        if (data != null) {
            BN_CouponJson couponJson = new BN_CouponJson();
            couponJson.setBegin(data.getBegin());
            couponJson.setEnd(data.getEnd());
            couponJson.setCouponId(data.getCouponId());
            couponJson.setCouponTag(data.getCouponTag());
            couponJson.setCouponTitle(data.getCouponTitle());
            couponJson.setCouponValue(data.getCouponValue());
            couponJson.setGroupName(data.getGroupName());
            couponJson.setChronic(data.isChronic());
            couponJson.setGroupId(data.getGroupId());
            couponJson.setScope(data.getScope());
            couponJson.setImgUrl(data.getGiftImgUrl());
            couponJson.setTop(data.isTop());
            Messages message = createSendMessage("COU", couponJson);
            sendMessage(message);
            Utils_Constant.bn_RptCouponQueryList = null;
        }
    }



    /**
     * 发送优惠活动的商品
     *
     * @param data
     */
    private void sendCouProduct(BN_SalesProductListData data) {
        // Builds a PRO message from a promotion list product and clears that static after sending;
        // null data sends nothing.
        if (data != null) {
            BN_DrugJson drugJson = new BN_DrugJson();
            drugJson.setId(data.getProId());
            drugJson.setName(data.getProName());
            drugJson.setPmtId(data.getPid());
            drugJson.setPmtLabe(data.getLabel());
            drugJson.setImgUrl(data.getImgUrl());
            Messages message = createSendMessage("PRO", drugJson);
            sendMessage(message);
            Utils_Constant.salesProductListData = null;
        }
    }

    /**
     * 发送优惠活动的商品
     *
     * @param data
     */
    private void sendCouSearchProduct(BN_SearchPromotionBranchProductBodyList data) {
        // Same PRO message as sendCouProduct, but the fields come from the promotion search
        // result, and the search static is cleared after sending.
        if (data != null) {
            BN_DrugJson drugJson = new BN_DrugJson();
            drugJson.setId(data.getProductId());
            drugJson.setName(data.getProName());
            drugJson.setPmtId(data.getPromotionId());
            drugJson.setPmtLabe(data.getLable());
            drugJson.setImgUrl(data.getImgUrl());
            Messages message = createSendMessage("PRO", drugJson);
            sendMessage(message);
            Utils_Constant.salesProductSearchListData = null;
        }
    }

    @Override
    protected void updateLastMessageSendStatus(String lastMsgSendStatus) {
        // Stores the send status of the last message in the local consultation record for this
        // user.
        ConsultationManager.getInstance().updateConsultSendStatus(getActivity(), "" + consultId, lastMsgSendStatus, userPassportId);
    }

    /**
     * Shared by the three preview dialogs; each one closes a showing dialog before replacing it,
     * and the button listeners use this field, so they act on the latest dialog.
     */
    private Dialog dialog = null;

    private void showCouponProDialog(final BN_SalesProductListData data) {

        // Previews a promotion list product: the label is hidden when empty, the image when its
        // URL is empty, and the detail link always. Send calls sendCouProduct and then closes.
        View view = getActivity().getLayoutInflater().inflate(R.layout.chat_message_drug, null);
        TextView drugPromotion = (TextView) view.findViewById(R.id.tv_drug_promotion);
        TextView drugDesc = (TextView) view.findViewById(R.id.tv_drugDesc);
        SketchImageView drugImg = (SketchImageView) view.findViewById(R.id.iv_drugImgUrl);
        view.findViewById(R.id.look_drug_detail).setVisibility(View.GONE);

        if (TextUtils.isEmpty(data.getLabel())) {
            drugPromotion.setVisibility(View.GONE);
        } else {
            drugPromotion.setText(data.getLabel());
            drugPromotion.setVisibility(View.VISIBLE);
        }
        drugDesc.setText(data.getProName());
        if (TextUtils.isEmpty(data.getImgUrl())) {
            drugImg.setVisibility(View.GONE);
        } else {
            drugImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(drugImg, data.getImgUrl(), ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, getString(R.string.cancel), getString(R.string.send), view,
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Utils_Constant.bn_RptCouponQueryList = null;
                        dialog.dismiss();
                    }
                }, new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        sendCouProduct(data);
                        dialog.dismiss();
                    }

                });
        dialog.show();
    }

    private void showSearchCouponProDialog(final BN_SearchPromotionBranchProductBodyList data) {

        // Previews a promotion search product the same way as showCouponProDialog, but Send calls
        // sendCouSearchProduct.
        View view = getActivity().getLayoutInflater().inflate(R.layout.chat_message_drug, null);
        TextView drugPromotion = (TextView) view.findViewById(R.id.tv_drug_promotion);
        TextView drugDesc = (TextView) view.findViewById(R.id.tv_drugDesc);
        SketchImageView drugImg = (SketchImageView) view.findViewById(R.id.iv_drugImgUrl);
        view.findViewById(R.id.look_drug_detail).setVisibility(View.GONE);

        if (TextUtils.isEmpty(data.getLable())) {
            drugPromotion.setVisibility(View.GONE);
        } else {
            drugPromotion.setText(data.getLable());
            drugPromotion.setVisibility(View.VISIBLE);
        }
        drugDesc.setText(data.getProName());
        if (TextUtils.isEmpty(data.getImgUrl())) {
            drugImg.setVisibility(View.GONE);
        } else {
            drugImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(drugImg, data.getImgUrl(), ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, getString(R.string.cancel), getString(R.string.send), view,
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Utils_Constant.bn_RptCouponQueryList = null;
                        dialog.dismiss();
                    }
                }, new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        sendCouSearchProduct(data);
                        dialog.dismiss();
                    }

                });
        dialog.show();
    }

    /**
     * 展示优惠券详情的dialog
     *
     * @param data
     */
    private void showCouponDialog(final BN_RptCouponQueryList data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_im_coupon_dialog, null);
        FrameLayout fl_coupon_left=(FrameLayout)view.findViewById(R.id.fl_coupon_left);
        // Builds a coupon preview whose left panel depends on the scope; Send passes the coupon to
        // sendCoupon and closes.
        fl_coupon_left.setVisibility(View.VISIBLE);

        LinearLayout ll_gift_left=(LinearLayout)view.findViewById(R.id.ll_gift_left);
        SketchImageView iv_gift=(SketchImageView) view.findViewById(R.id.iv_gift);
        TextView tv_gift_value=(TextView)view.findViewById(R.id.tv_gift_value);
        TextView tv_gift_tag=(TextView)view.findViewById(R.id.tv_gift_tag);


        LinearLayout ll_normal_left=(LinearLayout)view.findViewById(R.id.ll_normal_left);
        TextView tv_normal_value=(TextView)view.findViewById(R.id.tv_normal_value);
        TextView tv_normal_tag=(TextView)view.findViewById(R.id.tv_normal_tag);

        TextView tv_coupon_flag=(TextView)view.findViewById(R.id.tv_coupon_flag);

        // Gift coupons show the gift panel with the value as a price string and the gift image;
        // every other scope shows the plain panel with the value followed by the yuan text.
        if (data.getScope()==Coupon.PRESENT.getValue()){
            ll_normal_left.setVisibility(View.GONE);
            ll_gift_left.setVisibility(View.VISIBLE);
            tv_gift_value.setText(getString(R.string.price_txt,data.getCouponValue()));
            tv_gift_tag.setText(data.getCouponTag());
            // The newline stacks the two flag characters vertically.
            tv_coupon_flag.setText("礼\n品");
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(iv_gift,data.getGiftImgUrl(),ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_gift), SketchImageView.ImageShape.RECT);

        }else{
            ll_normal_left.setVisibility(View.VISIBLE);
            ll_gift_left.setVisibility(View.GONE);
            tv_normal_tag.setText(data.getCouponTag());
            tv_normal_value.setText(data.getCouponValue()+getString(R.string.yuan_txt));

            // Slow-disease and product scopes each get a two-character flag; any other non-gift
            // scope gets an empty flag.
            if (data.getScope()==Coupon.SLOW_DISEASE.getValue()){
                tv_coupon_flag.setText("慢\n病");
            }else if (data.getScope()==Coupon.PRODUCT.getValue()){
                tv_coupon_flag.setText("商\n品");
            }else {
                tv_coupon_flag.setText("");
            }

        }

        // A preview that is still showing is closed before the field is pointed at the new dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, getString(R.string.cancel), getString(R.string.send), view,
                    new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Utils_Constant.bn_RptCouponQueryList = null;
                            dialog.dismiss();
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            sendCoupon(data);
                            dialog.dismiss();
                        }

                    });
            dialog.show();

    }

}
