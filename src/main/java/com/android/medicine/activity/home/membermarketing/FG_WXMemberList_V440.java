/*
 * Shows a paged member list for one id passed under ID_NCD, titled from the "title" argument and
 * laid out with AD_CustomerSearchList_V440 rows. loadData sends the token, that id, page and
 * pageSize. Responses and errors arrive as events and are handled only when they carry
 * TASKID_MMAL_QUERYMEMBERLIST. getModelList returns the response's customer list. A BN_PageRefresh
 * event whose source is FG_WXMemberDetail reloads the list from page 1.
 */
package com.android.medicine.activity.home.membermarketing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.mycustomer.AD_CustomerSearchList_V440;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyPage;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.qzforsaler.R;

import java.util.List;

public class FG_WXMemberList_V440 extends FG_RefreshListBase<BN_MemberInfo> {
    public static final String ID_NCD = "ID_NCD";
    protected String ncdId = "";
    private String title;

    /**
     * Only the id is put in the bundle; a caller wanting a title must also add a "title" string,
     * otherwise the title stays null.
     */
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
        // The fragment's own head view is shown instead of the action bar.
        hideActionBar();
    }


    @Override
    protected void initTitleView() {
        headViewLayout.setVisibility(View.VISIBLE);
        headViewLayout.setTitle(title);
    }

    @Override
    protected void constructorAdapter() {
        baseAdapter = new AD_CustomerSearchList_V440(getActivity(),true);
    }

    @Override
    protected void customListViewVariables() {

        // Rows are separated by a transparent 10dip gap drawn over the shadow background.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.qw_dip_10));
        listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_shadow_bg));
    }

    @Override
    protected void loadData() {
        API_MemberMarketing.queryWXMemberList(getActivity(), new HM_MembermarketingKeyPage(getTOKEN(),ncdId,page,pageSize));
    }

    @Override
    protected List<BN_MemberInfo> getModelList(MedicineBaseModelBody response) {
        // The cast assumes the member-list body type for this task id.
        BN_MemberInfoBody realData = (BN_MemberInfoBody) response;
        return realData.getCustomers();
    }

    @Override
    protected void constructorTestData() {

    }



    @Override
    protected void receiveBundle() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key gives null here, replacing the empty default.
            ncdId = bundle.getString(ID_NCD);
            title = bundle.getString("title");
        }
    }





    @Override
    protected boolean handleErrorInfo(ET_HttpError data) {
        return false;
    }



    public void onEventMainThread(BN_PageRefresh data){
        // The event is matched by the detail class's simple name, so refreshes announced by other
        // screens are ignored.
        if(data.getFrom().equals(FG_WXMemberDetail.class.getSimpleName())){
            // Paging restarts at 1 before reloading.
            page = 1;
            innerLoadData();
        }

    }

    @Override
    protected void itemClicked(int position) {

    }

    public void onEventMainThread(ET_MemberMarketing response){
        // The task id is shared with the other member-list screens, so any registered instance
        // handles a response carrying it.
        if(response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST){
            handleHttpData(response);
        }
    }

    public void onEventMainThread(ET_HttpError data){
        if(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST == data.taskId){
            handleHttpErrorInfo(data);
        }
    }


}
