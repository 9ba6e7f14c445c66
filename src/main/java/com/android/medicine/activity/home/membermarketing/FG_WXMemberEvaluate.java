/*
 * Shows a paged list of a WeChat member's evaluations, using AD_StoreComment rows, with load-more
 * on and pull-to-refresh off. receiveBundle reads the member id and loadData sends it with the
 * group id, page and pageSize. Results arrive as events filtered by TASKID_MMAL_WX_QUERY_EVALUATE
 * and are passed to the base class's handleHttpData or handleHttpErrorInfo; getModelList extracts
 * the appraise list from the response. The header's custom text opens the evaluation history
 * screen for the same member.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.activity.home.storeComment.AD_StoreComment;
import com.android.medicine.activity.mycustomer.FG_EvaluateHistoryList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MemberEvaluatePage;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBody;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

/**
 * 微信营销 评价列表
 */
public class FG_WXMemberEvaluate extends FG_RefreshListBase<BN_QueryNormalBranchAppraisesBodyData> {

	/** 用户ID*/
	private String customerId = "";
	public FG_WXMemberEvaluate() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only paging by load-more is enabled; the list cannot be pulled to refresh.
		setLoadMore(true);
		setPullRefresh(false);
	}

	@Override
	protected void initTitleView() {
		headViewLayout.setTitle(getString(R.string.mm_member_marketing_detail_evaluate_title));
		headViewLayout.showCustomTextView(getString(R.string.mm_member_marketing_order_evaluate));
	}

	@Override
	protected void constructorAdapter() {
		baseAdapter = new AD_StoreComment(getActivity());
	}

	@Override
	protected void customListViewVariables() {

	}
	
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// The header text tap opens the history list after the base handling.
		menuClick();
	}
	
	public void menuClick() {
		Bundle bundle = new Bundle();
		// The history screen gets the same member id plus FLAG_WX set to true.
		bundle.putString("customer_id", customerId);
		bundle.putBoolean("FLAG_WX", true);
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_EvaluateHistoryList.class.getName(), getString(R.string.commend_history), bundle);
		startActivity(intent);
	}

	@Override
	protected void loadData() {
		String brancheId = getGroupId();
		// A null or empty group id is sent as an empty string.
		if(TextUtils.isEmpty(brancheId)) {
			brancheId = "";
		}
		API_MemberMarketing.queryWXMemberEvaluaters(getActivity(), new HM_MemberEvaluatePage(customerId, brancheId, page, pageSize));
	}

	@Override
	protected List<BN_QueryNormalBranchAppraisesBodyData> getModelList(MedicineBaseModelBody response) {
		// The cast assumes the response body passed here is a BN_QueryNormalBranchAppraisesBody.
		BN_QueryNormalBranchAppraisesBody appraisesBody = (BN_QueryNormalBranchAppraisesBody) response;
		return appraisesBody.getAppraises();
	}

	@Override
	protected void constructorTestData() {

	}

	@Override
	protected boolean handleErrorInfo( ET_HttpError etHttpError) {

		return false;
	}

	@Override
	protected void itemClicked(int position) {

	}

	@Override
	protected void receiveBundle() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// If the key is absent getString returns null, which then replaces the empty default.
			customerId = bundle.getString("customer_id");
		}
	}

	public void onEventMainThread(ET_MemberMarketing response) {
		// Only events with the evaluation task id are handled, so other requests sharing the event
		// type are ignored here.
		if(ET_MemberMarketing.TASKID_MMAL_WX_QUERY_EVALUATE == response.taskId) {
			handleHttpData(response);
		}
	}

	public void onEventMainThread(ET_HttpError data) {
		// Errors are filtered by the same task id before the base error handling runs.
		if(ET_MemberMarketing.TASKID_MMAL_WX_QUERY_EVALUATE == data.taskId) {
			handleHttpErrorInfo(data);
		}
	}
}
