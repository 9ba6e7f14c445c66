/*
 * Shows one page at a time of the members filed under the ncdId passed in the arguments, inside
 * the refreshable list flow of FG_RefreshListBase. loadData asks API_MemberMarketing for the
 * current page, and the replies come back as events. Replies carrying the member-list task id go
 * to the base class, which calls getModelList, turning each BN_MemberInfo into the BN_CustomerData
 * shown by AD_CustomerSearchList. A refresh event from FG_WXMemberDetail reloads from the first
 * page, and tapping a row opens that detail screen.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.mycustomer.AD_CustomerSearchList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyPage;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

public class FG_WXMemberList extends FG_RefreshListBase<BN_CustomerData> {


	/**
	 * Argument key that receiveBundle reads for ncdId.
	 */
	public static final String ID_NCD="ID_NCD";
	
	public static final String NAME_NCD="NAME_NCD";
	
	private String title;
	
	/**
	 * Starts as "", but receiveBundle replaces it with null when arguments exist without the
	 * ID_NCD key.
	 */
	private String ncdId="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNoDataTipStr(getString(R.string.mm_member_marketing_home_page_no_member));
		// Turns on load-more paging, so the list can request later pages.
		setLoadMore(true);
	}
	
	@Override
	protected void initTitleView() {
		headViewLayout.setTitle(title);
	}
	
	@Override
	protected void constructorAdapter() {
		// Flags the adapter as used for this member list.
		baseAdapter = new AD_CustomerSearchList(getActivity(), true);
		((AD_CustomerSearchList)baseAdapter).setFromWXMemberList(true);
	}

	@Override
	protected void customListViewVariables() {
		// 设置分割线
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_11)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.qw_dip_0_5));
	}

	@Override
	protected void loadData() {
		// Sends the current page and page size kept by the base class; the reply arrives through
		// onEventMainThread below.
		API_MemberMarketing.queryWXMemberList(getActivity(), new HM_MembermarketingKeyPage(getTOKEN(), ncdId, page, pageSize));

	}

	@Override
	protected List<BN_CustomerData> getModelList(MedicineBaseModelBody body) {
		// The body must be a BN_MemberInfoBody, since the cast fails on any other type.
		List<BN_MemberInfo> realData = ((BN_MemberInfoBody)body).getCustomers() ;
		return convertData(realData);
	}

	@Override
	protected void constructorTestData() {
		// Fills the list with 12 made-up customers and shows them without any request. Their tags
		// are joined with the "_#QZSP#_" separator.
		for (int i = 0; i < 12; i++) {
			BN_CustomerData data = new BN_CustomerData();
			data.setTags("lele_#QZSP#_haha_#QZSP#_meme_#QZSP#_ff_#QZSP#_tetetete_#QZSP#_qwe");
			data.setHeadImgUrl("http://www.baidu.com");
			data.setId("111" + i);
			data.setIndexName("222" + i);
			data.setSex(1);
			data.setPassportId("123456");
			dataList.add(data);
		}
		listView.setVisibility(View.VISIBLE);
		no_data_ll.setVisibility(View.GONE);

		baseAdapter.setDatas(dataList);
	}

	@Override
	protected void receiveBundle() {
		Bundle bundle = getArguments() ;
		if (bundle != null) {
			ncdId = bundle.getString(ID_NCD) ;
			// The title comes from the "title" key, not from NAME_NCD.
			title = bundle.getString("title") ;
		}
	}

	@Override
	protected boolean handleErrorInfo(ET_HttpError et) {
		// Returns false for every error.
		return false;
	}

	private List<BN_CustomerData> convertData(List<BN_MemberInfo> realData) {
		List<BN_CustomerData> result = new ArrayList<BN_CustomerData>() ;

		// A null or empty member list gives a new empty list, so callers never get null.
		if (realData== null || realData.isEmpty()) return result ;
		for (BN_MemberInfo item: realData) {
			BN_CustomerData bn_customerData = BN_MemberInfo.valueOf(item) ;
			result.add(bn_customerData) ;
		}

		return result ;
	}


	public void onEventMainThread(BN_PageRefresh data) {
		// Only refresh events from the detail screen reload this list.
		if (data.getFrom().equals(FG_WXMemberDetail.class.getSimpleName())) {
			// Resets to page 1 before reloading, so the list is fetched from the start instead of
			// the next page.
			page = 1 ;
			innerLoadData();
		}
	}



	@Override
	protected void itemClicked(int position) {
		// The position indexes dataList directly, so it must match what the adapter shows.
		BN_CustomerData data = dataList.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("customer", data);
		bundle.putString("customer_id", data.getPassportId());
		bundle.putString("customer_image_url", data.getHeadImgUrl());
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_WXMemberDetail.class.getName(), getActivity().getString(R.string.customer_detail), bundle);
		startActivity(it);
	}




	public void onEventMainThread(ET_MemberMarketing response) {
		// Filters by task id so that other member-marketing replies on the event bus are ignored
		// here.
		if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST) {
			handleHttpData(response);
		}
	}

	public void onEventMainThread(ET_HttpError et) {
		// Only errors from the member-list request go to the base class error handling.
		if( ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST == et.taskId){
			handleHttpErrorInfo(et);
		}
	}

}
