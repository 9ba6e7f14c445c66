/*
 * Shows a paged list of customers fetched with the mobile and WeChat filter flags passed in the
 * arguments, lets the user pick some or all of them, and opens FG_SendWxMsg with the chosen ids
 * and names. onCreate reads the arguments, afterViews sets up the list and sends the first
 * request, and each load-more sends another request for the next page. Replies arrive as event-bus
 * events and are matched by queryContentTask. Pages that succeed are appended to dataList, while
 * failures choose an offline, error or empty view through setDisplayState. selectMebInfos holds
 * the picked rows and is kept in step with each row's select flag.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.promotion.AD_PromotionCustomer;
import com.android.medicine.api.home.API_Promote;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;
import com.android.medicine.bean.promotion.BN_PromotionCustomerBody;
import com.android.medicine.bean.promotion.ET_Promotion;
import com.android.medicine.bean.promotion.HM_PromotionCustomer;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 选择我的客户列表
 */
@EFragment(R.layout.fg_select_member_list)
public class FG_SelectMyCustomers
		extends   FG_MedicineBase
		implements XListView.IXListViewListener {

	@ViewById TextView             title,tv_total,tv_select_ts;
	@ViewById RelativeLayout       rl_content;
	@ViewById LinearLayout         back_search_layout,ly_coupon,ly_search,ly_total,ly_filter,ly_bottom;
	@ViewById protected LinearLayout layout_error, layout_offline, no_data_ll;
	@ViewById TextView             tv_coupon_nam;
	@ViewById TextView             tv_coupon_date;
	@ViewById TextView             tv_coupon_count;
	@ViewById           TextView    tv_send;
	@ViewById protected TextView    tv_no_data;
	@ViewById FixGridLayout        fg_select_member_tags;
	@ViewById XListView            listview;
	@ViewById            ImageView   tv_shaixuan,iv_select_all;
	@ViewById           TextView    tv_coupon_type;
	@ViewById            ClearEditText et_search;



	/**
	 * Receives the whole accumulated dataList after each successful page.
	 */
	private AD_PromotionCustomer baseAdapter;
	/**
	 * Next page to request. It starts at 1 and goes up only when a reply reports apiStatus 0, so
	 * the first load asks for page 1 and the next load-more asks for page 2.
	 */
	public int page = 1;
	public static final int pageSize = 10;
	/**
	 * 筛选传过来的 参数，
	 */
	private  String mobileFlag = "";
	/**
	 * Both flags are sent as they are in every request. They are replaced by the argument values,
	 * which are null if a key is missing from the bundle.
	 */
	private String wxAttnFlag  = "";
	/**
	 * 会员检索的筛选条件描述
	 */
	private List<String>             filterStrs = new ArrayList<>();
	/**
	 * All rows loaded so far, across pages. Whether it is empty decides, in setDisplayState,
	 * between a full-screen state and a toast.
	 */
	private List<BN_PromotionCustomer> dataList   = new ArrayList<>();
	/*
	全选按钮被选择
	 */
	private boolean isAllSelect = false;
	/*
	被选中的信息
	 */
	private List<BN_PromotionCustomer> selectMebInfos = new ArrayList();
	/**
	 * Passed on unchanged as sendType to the send screen.
	 */
	private String fromType;
	/**
	 * Random id put on each list request so that the event handlers act only on replies to this
	 * fragment's own query.
	 */
	public int queryContentTask = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host window pans rather than resizes when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		// Needed for the onEventMainThread handlers below to receive request results.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			fromType = bundle.getString("fromType");
			mobileFlag = bundle.getString("mobileFlag");
			wxAttnFlag = bundle.getString("wxAttnFlag");
			// filterStr holds a JSON array of strings, which become the tag labels that initView
			// shows.
			filterStrs = com.alibaba.fastjson.JSON.parseArray( bundle.getString("filterStr"), String.class);

		}
	}


	@AfterViews void afterViews() {
		baseAdapter = new AD_PromotionCustomer(getActivity(),true);
		listview.setAdapter(baseAdapter);
		initView();
		// First page request. Later pages come from onLoadMore.
		loadData();
	}

	private void initView() {
		tv_shaixuan.setVisibility(View.GONE);
		ly_search.setVisibility(View.GONE);
		ly_total.setVisibility(View.GONE);
		// Only paging is offered: pull-to-refresh is off, and load-more with auto-load drives
		// onLoadMore.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);
		listview.setAutoLoadEnable(true);
		listview.setXListViewListener(this);
		// The tag row is shown only when at least one filter description was passed.
		if (filterStrs != null && filterStrs.size() > 0) {
			ly_filter.setVisibility(View.VISIBLE);
			setFilterView(filterStrs);
		} else {
			ly_filter.setVisibility(View.GONE);
		}
		title.setText("选择会员");
		tv_send.setText("确定");
		iv_select_all.setBackgroundResource(R.drawable.img_no_select);
	}

	@Click({ R.id.tv_send,R.id.back_search_layout,R.id.iv_select_all})
	void click(View v) {
		// Filled only in the tv_send branch, as the arguments for the send screen.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.back_search_layout:
				finishActivity();
				break;
			case R.id.iv_select_all:
				// Switches between every loaded row picked and none picked. It covers only the
				// rows already in dataList at the time of the tap.
				isAllSelect = !isAllSelect;
				if(isAllSelect){
					// Cleared before addAll so that rows picked one by one earlier are not listed
					// twice.
					selectMebInfos.clear();
					selectMebInfos.addAll(dataList);
					iv_select_all.setBackgroundResource(R.drawable.img_select);
					for(BN_PromotionCustomer memberInfo:dataList){
						memberInfo.setSelect(true);
					}
					baseAdapter.notifyDataSetChanged();
				}else{
					selectMebInfos.clear();
					iv_select_all.setBackgroundResource(R.drawable.img_no_select);
					for(BN_PromotionCustomer memberInfo:dataList){
						memberInfo.setSelect(false);
					}
					baseAdapter.notifyDataSetChanged();
				}
				tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
				break;
			case R.id.tv_send:
				// Ids and names are joined with a trailing comma that is cut off below. For
				// example, members 12 and 34 give "12,34," and then "12,34".
				String ids = "";
				String names = "";
				// With nothing picked, no screen opens and a toast asks the user to choose.
				if(selectMebInfos.size()>0){
					for(BN_PromotionCustomer memberInfo:selectMebInfos){
						ids+=	memberInfo.getGroupMemberId()+",";
						names+=	memberInfo.getNickname()+",";
					}

					bundle.putString("sendType", fromType);
					bundle.putBoolean("isSingle",false);
					bundle.putInt("personCount",selectMebInfos.size());
					// At least one member was added, so the last comma always exists.
					bundle.putString("gmIds",ids.substring(0,ids.lastIndexOf(",")));
					bundle.putString("gmNames",names.substring(0,names.lastIndexOf(",")));
					Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_SendWxMsg.class.getName(), bundle);
					startActivity(it);
				}else{
					ToastUtil.toast(getActivity(),"请选择会员");
				}

				break;

		}

	}


	@ItemClick(R.id.listview)
	void onItemClick(BN_PromotionCustomer memberInfo) {
		// The row's flag is flipped first and then mirrored into selectMebInfos, so the list stays
		// equal to the set of flagged rows.
		memberInfo.setSelect(!memberInfo.isSelect());
		baseAdapter.notifyDataSetChanged();
		if(memberInfo.isSelect()){
			selectMebInfos.add(memberInfo);
			tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
		}else{
			selectMebInfos.remove(memberInfo);
			tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
		}
		// The select-all icon shows as checked only when every loaded row is picked. For example,
		// 10 of 10 after one page counts, but 10 of 20 after two pages does not.
		if(selectMebInfos.size()==dataList.size()){
			iv_select_all.setBackgroundResource(R.drawable.img_select);
		}else{
			iv_select_all.setBackgroundResource(R.drawable.img_no_select);
		}
	}

	/**
	 * 查询列表
	 */
	private void loadData() {
		Utils_Dialog.showProgressDialog(getActivity());
		// The request carries queryContentTask so that its reply can be told apart in
		// onEventMainThread.
		ET_Promotion et = new ET_Promotion(queryContentTask,new BN_PromotionCustomerBody());
		// The query is made of the token, both filter flags and the current page, with 10 rows per
		// page.
		HM_PromotionCustomer hm = new HM_PromotionCustomer(getTOKEN(), mobileFlag,	wxAttnFlag,page, pageSize);
		API_Promote.queryGroupClient(getContext(), hm, et);
	}

	/**
	 * Replies with another task id belong to other requests and are ignored.
	 */
	public void onEventMainThread(ET_Promotion response) {
		if (response.taskId == queryContentTask) {
			handleHttpData(response);
		}
	}


	public void onEventMainThread(ET_HttpError etHttpError) {
		if (queryContentTask == etHttpError.taskId) {
			handleHttpErrorInfo(etHttpError);
		}
		// Errors from the coupon-sending task are also handled here: the progress dialog is closed
		// and the server's message is shown as a toast.
		if (etHttpError.taskId == ET_Market.TASKID_SEND_COUPONS) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),etHttpError.errorDescription);
		}
	}


	private void handleHttpData(ET_Base response) {
		Utils_Dialog.dismissProgressDialog();
		// Ends the list's loading state whatever the outcome.
		loadFinished();
		BN_PromotionCustomerBody body = (BN_PromotionCustomerBody) response.httpResponse;
		// A nonzero apiStatus leaves both the list and page unchanged.
		if (body.apiStatus == 0) {
			page++;
			List<BN_PromotionCustomer> data = body.getGclVos();
			if (data != null) {
				dataList.addAll(data);
			}
			// An empty page means either no members at all or the end of the list. setDisplayState
			// tells these apart by whether dataList already has rows.
			if (data == null || data.isEmpty()) {
				setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
			} else {
				listview.setVisibility(View.VISIBLE);
				no_data_ll.setVisibility(View.GONE);
				setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
				// Re-marks rows whose id is already picked, before the adapter gets the whole
				// accumulated list.
				handelData();
				baseAdapter.setDatas(dataList);
			}
		}
	}

	/**
	 * Matching is by group member id, not by object identity, so a picked member is flagged on any
	 * row object with the same id. It costs picked × loaded comparisons.
	 */
	private void handelData() {
		for (BN_PromotionCustomer bn_memberInfo : selectMebInfos) {
			for(BN_PromotionCustomer bnMemberInfo:dataList){
				if(bn_memberInfo.getGroupMemberId().equals(bnMemberInfo.getGroupMemberId())){
					bnMemberInfo.setSelect(true);
				}
			}
		}
	}


	/**
	 * 处理请求错误
	 */
	private void handleHttpErrorInfo(ET_HttpError etHttpError) {
		Utils_Dialog.dismissProgressDialog();
		loadFinished();
		// Error codes matching the errorcode_9001 and errorcode_9002 resources map to the network
		// and server views. An apiStatus of 1 in the error payload counts as no data, and any
		// other case shows the server error state.
		if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
			setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
		} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
			setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
		} else if (etHttpError.errorCode == MemberMarketingConstants.SERVER_INNER_ERROR) {
			setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
		} else if (etHttpError.httpResponse.apiStatus == 1) {
			setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
		} else {
			setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
		}
	}

	/**
	 * 根据错误的类型，显示不同的视图，显示网络的错误，数据的错误，服务器错误
	 */
	private void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST mode) {
		switch (mode) {
			case MODE_NET_ERROR: // 网络错误
				// A full-screen state replaces the list only while nothing has loaded. Once rows
				// exist, a failure only shows a toast, so the loaded rows stay visible.
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.VISIBLE);
					layout_error.setVisibility(View.GONE);
					rl_content.setVisibility(View.GONE);
				} else {
					// 没有网
					ToastUtil.toast(getActivity(), getString(R.string.net_error));
				}
				break;
			case MODE_SERVER_ERROR:
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.GONE);
					layout_error.setVisibility(View.VISIBLE);
					rl_content.setVisibility(View.GONE);
				} else {
					// 服务器
					ToastUtil.toast(getActivity(), getString(R.string.server_error));
				}
				break;
			case MODE_NORMAL:
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				rl_content.setVisibility(View.VISIBLE);
				break;
			// With rows already shown, "no data" means the end of the list, so a toast appears and
			// the footer stops offering more.
			case MODE_NO_DATA:
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.GONE);
					layout_error.setVisibility(View.GONE);
					rl_content.setVisibility(View.VISIBLE);
					no_data_ll.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
					tv_no_data.setText("暂无会员数据");
				} else {
					ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
					listview.setNoMoreData(true);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Requests the page number held in page, which the last successful reply advanced.
		loadData();
	}


	/**
	 * 设置筛选标签的视图
	 */
	private void setFilterView(List<String> filterStrs){
		// Cleared first so that a repeat call does not stack duplicate tags.
		fg_select_member_tags.removeAllViews();
		for (int i = 0; i < filterStrs.size(); i++) {
			View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_member_filter_tag, null);
			TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
			tv_tag.setText(filterStrs.get(i));
			fg_select_member_tags.addView(mView);
		}
	}


	/**
	 * XListView的加载结果
	 */
	private void loadFinished() {
		listview.loadFinish();
	}

}
