/*
 * Shows a paged, searchable list of the store's members, fetched from the member marketing API and
 * narrowed by filter criteria that arrive as an ET_Filter event. loadData sends the keyword, every
 * filter field and the current page in one request. The matching ET_MemberMarketing reply reaches
 * handleHttpData, which resets the rows on page 1, appends later pages and advances page. An
 * ET_HttpError for the same task goes to handleHttpErrorInfo instead. Search, a new filter and the
 * retry panels all reset or reuse the shared page and criteria before calling loadData. The bulk
 * SMS and WeChat buttons hand the same criteria to a member picker.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.AD_CustomerSearchList_V440;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyWord;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants.MODE_NET_REQUEST;
import com.android.medicine.bean.storeinfo.ET_Filter;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @Description: 本店会员
 */
@EFragment(R.layout.fg_member_list)
public class FG_MemberList extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById
	RadioButton tab_title1, tab_title2;

	@ViewById
	XListView listview;

	@ViewById
	RadioGroup rg_title;

	@ViewById
	ClearEditText et_search;

	@ViewById
	FixGridLayout fg_select_member_tags;
	@ViewById
	protected LinearLayout no_data_ll;

	@ViewById
	protected LinearLayout layout_offline;
	@ViewById
	ImageView tv_shaixuan;
	@ViewById
	TextView title;
	@ViewById
	LinearLayout ly_search, ly_total, back_search_layout, ly_bottom, ly_send_msg, ly_send_wxmsg, ly_filter;

	@ViewById
	TextView tv_total;
	@ViewById
	RelativeLayout rl_content;
	@ViewById
	protected LinearLayout layout_error;
	@ViewById
	protected TextView tv_no_data;

	/**
	 * Next page to request, counted from 1; it is reset to 1 before each fresh query and
	 * incremented after each successful reply, so after pages 1 and 2 have loaded it holds 3.
	 */
	public int page = 1;
	/**
	 * Rows asked for per request; it is sent with every query.
	 */
	public static final int pageSize = 10;
	/**
	 * Taken from the last filter event; it decides whether the highlighted filter icon and the tag
	 * strip are shown.
	 */
	private boolean isFilter;
	/**
	 * Arguments read in onCreate may overwrite this; Bundle.getString gives null when the key is
	 * absent.
	 */
	private String cardIds = "";
	private String labelIds = "";
	private String ncdIds = "";
	private String keyWord = "";
	/**
	 * Defaults of "N" are sent until a filter event replaces them, and erpCard may also come from
	 * the arguments.
	 */
	private String medicine = "N";
	private String erpCard = "N";
	/**
	 * The value "1" makes click refuse bulk SMS.
	 */
	private String mobileFlag = "";// 表示是否有手机号标记
	/**
	 * The value "2" makes click refuse bulk WeChat messages.
	 */
	private String wxAttnFlag = "";// 表示是否关注微信公众号
	/**
	 * Null until a filter event sets them; they are passed to the query and the filter screen as
	 * they are.
	 */
	private String startTime, endTime;
	/**
	 * The value "bdhy" switches the total label to also show the overall member count.
	 */
	private String fromPage;// 标志是从哪个页面过来的
	private Bundle bundle;
	/**
	 * Labels of the active filter, shown as tags; a filter event replaces the whole list.
	 */
	private List<String> filterStrs = new ArrayList<>();
	/**
	 * Accumulates the rows of every page loaded so far; whether it is empty decides between a
	 * full-screen state and a toast in setDisplayState.
	 */
	private List<BN_MemberInfo> dataList = new ArrayList<BN_MemberInfo>();
	private AD_CustomerSearchList_V440 baseAdapter;
	/**
	 * Holds -1 until the first page-1 reply in "bdhy" mode, then keeps that first count; e.g. a
	 * first count of 120 later shows "共120位会员（当前筛选出15位会员）" after filtering.
	 */
	private int allMembers = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ADJUST_PAN pans the window when the keyboard opens rather than resizing the layout.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		// Turns on event bus delivery, which the onEventMainThread handlers below depend on.
		setNeedEventBus(true);
		// Arguments can override fromPage, cardIds and erpCard; without arguments the field
		// defaults stay.
		bundle = getArguments();
		if (null != bundle) {
			fromPage = bundle.getString("fromPage");
			cardIds = bundle.getString("cardIds");
			erpCard = bundle.getString("erpCard");
		}
	}

	@AfterViews
	void afterViews() {
		// The adapter is attached before the first loadData so that the first reply has a list to
		// fill.
		baseAdapter = new AD_CustomerSearchList_V440(getActivity(), true);
		listview.setAdapter(baseAdapter);
		initView();
		loadData();
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A search restarts from page 1 and clears the no-more-data mark, so the results
				// are not appended to the old ones; the keyword is read when the key is pressed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					page = 1;
					listview.setNoMoreData(false);
					keyWord = et_search.getText().toString();
					Utils_Dialog.showProgressDialog(getActivity());
					loadData();
					// Returning true consumes the search action; any other action falls through to
					// the default handling.
					return true;
				}
				return false;
			}
		});
	}

	// 初始化相关
	private void initView() {
		title.setText(" 本店会员");
		tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan);
		// Pull-to-refresh is off, while load-more with auto-load is on, so reaching the end of the
		// list calls onLoadMore.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);
		listview.setAutoLoadEnable(true);
		listview.setXListViewListener(this);
	}

	@Click({ R.id.layout_offline, R.id.layout_error, R.id.back_search_layout, R.id.tv_shaixuan, R.id.ly_send_msg, R.id.ly_send_wxmsg })
	void click(View v) {
		Bundle bundle = new Bundle();
		Intent it;
		switch (v.getId()) {
			// Both retry panels reload with the current page and criteria unchanged.
			case R.id.layout_error:
				loadData();
				break;
			case R.id.layout_offline:
				loadData();
				break;
			/** 退出 */
			case R.id.back_search_layout:
				finishActivity();
				break;
			/** 筛选会员 */
			case R.id.tv_shaixuan:
				// Hands the current criteria to the filter screen so it starts from them.
				bundle.putString("fromType", "memberlist");  //fromType  memberlist=从会员列表页过去的   sendMsg=从会员信息短信群发过去的  sendWxMsg=从会员微信群发过去的
				bundle.putString("cardIds", cardIds);
				bundle.putString("labelIds", labelIds);
				bundle.putString("ncdIds", ncdIds);
				bundle.putString("medicine", medicine);
				bundle.putString("erpCard", erpCard);
				bundle.putString("wxAttnFlag", wxAttnFlag);
				bundle.putString("mobileFlag", mobileFlag);
				bundle.putString("startTime", startTime);
				bundle.putString("endTime", endTime);
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberFilter.class.getName(), "筛选", bundle);
				startActivity(it);
				break;
			case R.id.ly_send_msg:  //发短信发送
				// Checked before any navigation, so nothing is opened when the filter is set to
				// members without a phone number.
				if ("1".equals(mobileFlag)) {
					ToastUtil.toast(getActivity(), "手机号为空不能群发短信");
					return;
				}
				bundle.putString("fromType", "sendMsg");  //fromType  memberlist=从会员列表页过去的   sendMsg=从会员信息短信群发过去的  sendWxMsg=从会员微信群发过去的
				bundle.putString("keyword", keyWord);
				bundle.putString("cardIds", cardIds);
				bundle.putString("labelIds", labelIds);
				bundle.putString("ncdIds", ncdIds);
				bundle.putString("medicine", medicine);
				bundle.putString("erpCard", erpCard);
				bundle.putString("wxAttnFlag", wxAttnFlag);
				bundle.putString("mobileFlag", "2"); //过去的是判断所有的，所以这里手机号传2
				bundle.putString("startTime", startTime);
				bundle.putString("endTime", endTime);
				// handleData(1) drops the phone tags and appends "手机号不为空", so the picker's tag
				// list matches the mobileFlag "2" sent above.
				bundle.putString("filterStr", JSON.toJSONString(handleData(1)));  //需要去掉 筛选条件里带着手机号的信息
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Selectmembers.class.getName(), "选择会员", bundle);
				startActivity(it);
				break;
			case R.id.ly_send_wxmsg:
				// Checked before any navigation, so nothing is opened when the filter is set to
				// members who do not follow the account.
				if ("2".equals(wxAttnFlag)) {
					ToastUtil.toast(getActivity(), "未关注公众号不能群发微信");
					return;
				}
				bundle.putString("fromType", "sendWxMsg");  //fromType  memberlist=从会员列表页过去的   sendMsg=从会员信息短信群发过去的  sendWxMsg=从会员微信群发过去的
				bundle.putString("keyword", keyWord);
				bundle.putString("cardIds", cardIds);
				bundle.putString("labelIds", labelIds);
				bundle.putString("ncdIds", ncdIds);
				bundle.putString("medicine", medicine);
				bundle.putString("erpCard", erpCard);
				bundle.putString("wxAttnFlag", "1");//过去的是判断所有的，所以这里关注公众号传1
				bundle.putString("mobileFlag", mobileFlag);
				bundle.putString("startTime", startTime);
				bundle.putString("endTime", endTime);
				// handleData(2) drops the follow tags and appends "已关注公众号", matching the
				// wxAttnFlag "1" sent above.
				bundle.putString("filterStr", JSON.toJSONString(handleData(2)));//需要去掉 筛选条件里带着关注公众号规则信息  
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Selectmembers.class.getName(), "选择会员", bundle);
				startActivity(it);
				break;
		}
	}

	/**
	 * Builds a new list and leaves filterStrs untouched; index 1 removes the two phone tags and
	 * any other value removes the two follow tags, then one fixed tag is appended. Example: ["X",
	 * "是否有手机号：不限"] with index 1 gives ["X", "手机号不为空"], and an empty filterStrs gives only the
	 * fixed tag.
	 */
	private List<String> handleData(int index) {
		List<String> temps = new ArrayList<>();
		if (filterStrs.size() > 0) {
			for (String str : filterStrs) {
				if (index == 1) {
					if (!"是否有手机号：不限".equals(str) && !"手机号不为空".equals(str)) {
						temps.add(str);
					}
				} else {
					if (!"是否关注微信公众号：不限".equals(str) && !"已关注公众号".equals(str)) {
						temps.add(str);
					}
				}

			}
			if (index == 1) {
				temps.add("手机号不为空");
			} else {
				temps.add("已关注公众号");
			}
		} else {
			if (index == 1) {
				temps.add("手机号不为空");
			} else {
				temps.add("已关注公众号");
			}
		}
		return temps;
	}

	@ItemClick(R.id.listview)
	void itemClicked(BN_MemberInfo bn_memberInfo) {
		// The detail screen is opened for the tapped member, identified by its group member id and
		// user id.
		Bundle bundle = FG_MemberDetail.createBundle(bn_memberInfo.getGroupMemberId(), bn_memberInfo.getUserId());
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberDetail.class.getName(), getActivity().getString(R.string.customer_detail), bundle);
		startActivity(it);
	}

	/*****************************
	 * 获取网络数据
	 *********************************************/

	private void loadData() {
		// Every request shows the progress dialog, and both the success and the error handler
		// dismiss it.
		Utils_Dialog.showProgressDialog(getActivity());
		// The task id carried by this event is what both handlers check to ignore other requests
		// on the bus.
		ET_MemberMarketing eT_MemberMarketing = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST, new BN_MemberInfoBody());
		API_MemberMarketing.queryWXMemberListByKeyWord(getActivity(), new HM_MembermarketingKeyWord(getTOKEN(), keyWord, cardIds, labelIds, ncdIds, medicine, erpCard, mobileFlag, wxAttnFlag, startTime, endTime, page, pageSize), eT_MemberMarketing);
	}

	/**
	 * Only replies tagged with the member-list task id are handled.
	 */
	public void onEventMainThread(ET_MemberMarketing response) {
		if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST) {
			handleHttpData(response);
		}
	}

	private void handleHttpData(ET_Base response) {
		// The dialog is dismissed and the list's loading footer ended before the body is checked,
		// so the screen is released even when apiStatus is not 0.
		Utils_Dialog.dismissProgressDialog();
		loadFinished();
		BN_MemberInfoBody body = (BN_MemberInfoBody) response.httpResponse;
		// Only apiStatus 0 is handled here; any other status leaves the rows and page unchanged.
		if (body.apiStatus == 0) {
			// API状态
			if (1 == page) {
				dataList.clear();
				if ("bdhy".equals(fromPage)) {
					// The first count seen is kept as the overall total, and later queries only
					// change the filtered part of the label.
					if (allMembers == -1) {
						allMembers = body.getCustomerNum();
					}
					tv_total.setText("共" + allMembers + "位会员（当前筛选出" + body.getCustomerNum() + "位会员）");
				} else {
					tv_total.setText("当前筛选出" + body.getCustomerNum() + "位会员");
				}
			}
			// page advances even on an empty reply; e.g. an empty page 3 sets page to 4 and, with
			// rows already loaded, toasts and marks the list as having no more data.
			page++;
			List<BN_MemberInfo> data = body.getCustomers();
			// A null customer list is treated the same as an empty one.
			if (data != null) {
				dataList.addAll(data);
			}
			if (data == null || data.isEmpty()) {
				// 无数据
				setDisplayState(MODE_NET_REQUEST.MODE_NO_DATA);
			} else {
				// 有数据
				listview.setVisibility(View.VISIBLE);
				// Hides the no-data panel that an earlier empty result may have shown.
				no_data_ll.setVisibility(View.GONE);
				setDisplayState(MODE_NET_REQUEST.MODE_NORMAL);
				// adapter刷新
				baseAdapter.setDatas(dataList);
			}
		}
	}

	public void onEventMainThread(ET_Filter response) {
		// Every criterion is replaced, the query restarts at page 1 and loads again, and then the
		// icon and tag strip follow isFilter.
		if (response.taskId == ET_Filter.TASK_FILTERDATA_MEMBERLISTS) {
			isFilter = response.isFilter;
			cardIds = response.cardIds;
			labelIds = response.memberLables;
			ncdIds = response.ncbIds;
			medicine = response.medicine;
			erpCard = response.erpCard;
			wxAttnFlag = response.wxAttnFlag;
			mobileFlag = response.mobileFlag;
			filterStrs = response.filterStrs;
			startTime = response.startTime;
			endTime = response.endTime;
			page = 1;
			listview.setNoMoreData(false);
			loadData();
			if (isFilter) {
				tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan_select);
				ly_filter.setVisibility(View.VISIBLE);
				setFilterView(filterStrs);
			} else {
				tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan);
				ly_filter.setVisibility(View.GONE);
			}
		}

	}

	private void setFilterView(List<String> filterStrs) {
		// Old tags are removed first so that repeated filters do not pile up; one tag view is
		// inflated per string, in list order.
		fg_select_member_tags.removeAllViews();
		for (int i = 0; i < filterStrs.size(); i++) {
			View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_member_filter_tag, null);
			TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
			tv_tag.setText(filterStrs.get(i));
			fg_select_member_tags.addView(mView);
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// Only errors for the member-list task are handled.
		if (ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST == etHttpError.taskId) {
			handleHttpErrorInfo(etHttpError);
		}
	}

	/**
	 * Pull-to-refresh is switched off in initView; this callback does nothing.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Loads the page held in page, which the last successful reply already advanced, so
		// successive loads go 1, 2, 3.
		loadData();
	}

	/**
	 * 更改页面加载状态
	 * 
	 * @param mode
	 *            请求网络的方式
	 */
	private void setDisplayState(MODE_NET_REQUEST mode) {
		// With no rows loaded, each error or empty mode replaces the content with a full-screen
		// panel; once rows exist, only a toast is shown so the loaded rows stay visible.
		switch (mode) {
			case MODE_NET_ERROR:
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.VISIBLE);
					layout_error.setVisibility(View.GONE);
					rl_content.setVisibility(View.GONE);
				} else {
					ToastUtil.toast(getActivity(), getString(R.string.net_error));
				}
				break;
			case MODE_SERVER_ERROR:
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.GONE);
					layout_error.setVisibility(View.VISIBLE);
					rl_content.setVisibility(View.GONE);
				} else {
					ToastUtil.toast(getActivity(), getString(R.string.server_error));
				}
				break;
			case MODE_NO_DATA: //无数据
				if (dataList.isEmpty()) {
					layout_offline.setVisibility(View.GONE);
					layout_error.setVisibility(View.GONE);
					rl_content.setVisibility(View.VISIBLE);
					no_data_ll.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
					tv_no_data.setText("暂无会员数据");
				} else {
					ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
					// Marks the list as exhausted; search and a new filter both clear this mark.
					listview.setNoMoreData(true);
				}
				break;
			case MODE_NORMAL://正常加载下来的
				// Hides both error panels in case an earlier failure showed one.
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				rl_content.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 处理网络请求的错误
	 */
	private void handleHttpErrorInfo(ET_HttpError etHttpError) {
		Utils_Dialog.dismissProgressDialog();
		loadFinished();
		// Error codes are compared as integers parsed from string resources, checked in order:
		// network error, server error, the inner error constant, then apiStatus 1.
		if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
			setDisplayState(MODE_NET_REQUEST.MODE_NET_ERROR);
		} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
			setDisplayState(MODE_NET_REQUEST.MODE_SERVER_ERROR);
		} else if (etHttpError.errorCode == FG_NetRequestBase.SERVER_INNER_ERROR) {
			setDisplayState(MODE_NET_REQUEST.MODE_SERVER_ERROR);
		} else if (etHttpError.httpResponse.apiStatus == 1) {
			if (1 == page) {
				dataList.clear();
				baseAdapter.setDatas(dataList);
				if ("bdhy".equals(fromPage) && allMembers != -1) {
					tv_total.setText("共" + allMembers + "位会员（当前筛选出0位会员）");
				} else {
					tv_total.setText("当前筛选出0位会员");
				}
			}
			setDisplayState(MODE_NET_REQUEST.MODE_NO_DATA);
		} else {
			// Any other error shows the server error state.
			setDisplayState(MODE_NET_REQUEST.MODE_SERVER_ERROR);
		}
	}

	private void loadFinished() {
		// Ends the loading footer; both reply handlers call this so the next load-more can start.
		listview.loadFinish();
	}
}
