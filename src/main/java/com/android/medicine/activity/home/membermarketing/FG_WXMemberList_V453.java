/*
 * Shows the WeChat member list with keyword search, a filter button and a shortcut for picking
 * members to send a WeChat message. It holds the filter state (cardIds, labelIds, ncdIds,
 * medicine, erpCard) and passes it, along with the keyword, to FG_MemberFilter and
 * FG_Selectmembers. The list request itself sends only the token, keyword, page and pageSize.
 * Pressing search on the keyboard restarts from page 1 with the typed keyword. Responses are
 * matched by TASKID_MMAL_QUERYMEMBERLIST, and tapping a row opens FG_MemberDetail for that member.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.medicine.activity.mycustomer.AD_CustomerSearchList_V440;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyWord;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

/**微信会员列表
 */
public class FG_WXMemberList_V453 extends FG_RefreshListBase<BN_MemberInfo> {
    public static final String ID_NCD = "ID_NCD";
    private String cardIds = "";
    private String labelIds = "";
    private String ncdIds = "";
    private String keyWord = "";
    /**筛选条件*/
    private boolean isFilter;
    /**
     * "N" is the default passed on for the medicine and erpCard flags.
     */
    private String medicine = "N";
    private String erpCard = "N";

    private String title;

    public FG_WXMemberList_V453() {

    }

    public static Bundle createBundle(String id){
        Bundle bundle = new Bundle();
        bundle.putString(ID_NCD,id);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoDataTipStr(getString(R.string.mm_member_marketing_home_page_no_member));
        setLoadMore(true);
        hideActionBar();
        // cardIds and erpCard come from the arguments; an absent key makes getString return null,
        // which replaces the default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardIds = bundle.getString("cardIds");
            erpCard = bundle.getString("erpCard");
        }
    }


    @Override
    protected void initTitleView() {
        headViewLayout.setVisibility(View.VISIBLE);
        // The title is fixed here and not read from the arguments.
        headViewLayout.setTitle("会员");
        headViewLayout.setHeadViewEvent(this);
        // The header image opens the filter screen through onImageEvent.
        headViewLayout.showImageItem(R.drawable.icon_shaixuan);

        ly_search.setVisibility(View.VISIBLE);
        ly_total.setVisibility(View.VISIBLE);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; other editor actions return false and get
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //按下搜索键时按关键字从第一页重新加载
                    page = 1;
                    // Clearing the no-more-data flag lets load-more work again for the new
                    // keyword's results.
                    listView.setNoMoreData(false);
                    keyWord = et_search.getText().toString();
                    // A progress dialog is shown before the keyword request is sent.
                    Utils_Dialog.showProgressDialog(getActivity());
                    loadData();
                    flag = true;
                }

                return flag;
            }
        });

    }

    @Override
    public void onImageEvent() {
        /**会员运营的头部筛选按钮*/
        Bundle bundle = new Bundle();
        bundle.putString("cardIds",cardIds);
        bundle.putString("labelIds",labelIds);
        bundle.putString("ncdIds",ncdIds);
        bundle.putString("medicine",medicine);
        bundle.putString("erpCard", erpCard);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberFilter.class.getName(),"筛选",bundle);
        startActivity(it);
    }

    @Override
    public void onImage1Event() {
        //选择会员以发送微信消息
        Bundle bundle = new Bundle();
        // The selection screen is told it was opened for sending a WeChat message and gets the
        // current keyword and filter values.
        bundle.putString("fromType","sendWxMsg");
        bundle.putString("keyword", keyWord);
        bundle.putString("cardIds",cardIds);
        bundle.putString("labelIds",labelIds);
        bundle.putString("ncdIds",ncdIds);
        bundle.putString("medicine", medicine);
        bundle.putString("erpCard", erpCard);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Selectmembers.class.getName(),"选择会员",bundle);
        startActivity(it);
    }


    @Override
    protected void constructorAdapter() {
        baseAdapter = new AD_CustomerSearchList_V440(getActivity(),true);

    }

    @Override
    protected void customListViewVariables() {


    }

    /**
     * Asks the members of the current page with the typed keyword (the search list overrides it).
     */
    @Override
    protected void loadData() {
        // The filter ids and flags are not part of this request; the prebuilt event carries the
        // member-list task id and an empty BN_MemberInfoBody.
        API_MemberMarketing.queryWXMemberListByKeyWord(getActivity(), new HM_MembermarketingKeyWord(getTOKEN(), keyWord, page, pageSize),
                new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST, new BN_MemberInfoBody()));
    }

    @Override
    protected List<BN_MemberInfo> getModelList(MedicineBaseModelBody response) {
        BN_MemberInfoBody realData = (BN_MemberInfoBody) response;
        return realData.getCustomers();

    }

    @Override
    protected void constructorTestData() {


    }

    @Override
    protected void receiveBundle() {


    }



    @Override
    protected boolean handleErrorInfo(ET_HttpError data) {
        return false;
    }



    public void onEventMainThread(BN_PageRefresh data){
        // Only refreshes announced by FG_WXMemberDetail reload the list, starting again at page 1.
        if(data.getFrom().equals(FG_WXMemberDetail.class.getSimpleName())){
            page = 1;
            innerLoadData();
        }

    }

    @Override
    protected void itemClicked(int position) {
        // position indexes dataList, so it must fall within the loaded rows.
        BN_MemberInfo data = dataList.get(position);
        // The detail screen is opened with the member's group member id and user id.
        Bundle bundle = FG_MemberDetail.createBundle(data.getGroupMemberId(),data.getUserId());
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberDetail.class.getName(),
                getActivity().getString(R.string.customer_detail), bundle);
        startActivity(it);
    }

    public void onEventMainThread(ET_MemberMarketing response){
        // Any response tagged with the shared member-list task id is handled here, including ones
        // requested by other screens.
        if(response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST){
            handleHttpData(response);
        }
    }

    public void onEventMainThread(ET_HttpError data){
        // Errors are filtered by the same task id before the base error handling runs.
        if(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST == data.taskId){
            handleHttpErrorInfo(data);
        }
    }
}
