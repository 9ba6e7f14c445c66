/*
 * Lets the user pick customers to add to an existing group. The arguments supply the group id and
 * the ids of current members, and those ids are handed to the list adapter. The full customer list
 * is fetched first, and each edit of the search box fetches it again. Replies come back as
 * BN_CustomerResponse events, are turned into list rows on a background thread, and are applied on
 * the UI thread. Checked rows are tracked by passport id and the title button shows their count;
 * pressing it sends the ids, and a successful reply posts a page refresh and closes the activity.
 */
package com.android.medicine.activity.mycustomer.mygroup;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.AD_FG_MyCustomerAll;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.api.mycustomer.API_MyGroup;
import com.android.medicine.bean.httpParamModels.HM_AddGroupMember;
import com.android.medicine.bean.httpParamModels.HM_CustomerQuery;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_AddGroupMembersResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_CustomerItem;
import com.android.medicine.bean.mycustomer.BN_CustomerResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_my_group_add_member)
public class FG_MyGroupMemberAdd extends FG_MedicineBase implements AD_FG_MyCustomerAll.ItemSelectedCountLisenter{
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;

	// 列表
	@ViewById(R.id.PinnedSectionListView)
	PinnedSectionListView listview;
	private AD_FG_MyCustomerAll lvAdapter;
	@ViewById(R.id.sideBar)
	SideBar sideBar;// 右边的缩索栏
	@ViewById(R.id.empty_tv)
	TextView emptyTv;
	@ViewById(R.id.search_et)
	ClearEditText search_et;
	int deletePosition = 0;


	private FragmentActivity context;
	/**
	 * Argument key for the current members' ids, joined by the "_#QZSP#_" separator.
	 */
	public final static String CUSTOMERIDS = "customerIds";
	/**
	 * Argument key for the id of the group that receives the new members.
	 */
	public final static String GROUPID = "groupId";


	@StringRes(R.string.customer_detail)
	String customer_detail;
	@StringRes(R.string.no_categary)
	String no_categary;

	List<BN_CustomerItem> items = new ArrayList<BN_CustomerItem>();

	/**
	 * Checked customers keyed by passport id. Being a LinkedHashMap, ids are sent in the order
	 * they were checked, and checking the same customer again replaces the entry instead of adding
	 * a second one.
	 */
	LinkedHashMap<String, BN_CustomerItem> selectedDataHashMap = new LinkedHashMap<>();

	@StringRes(R.string.add_success)
	String add_success;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 输入法弹出时平移布局
		context = getActivity();
		setNeedEventBus(true);
	}

	String groupId;

	@AfterViews
	public void AfterViews() {
		if (getArguments() != null) {
			// A missing or empty id string leaves customerIds as the empty list declared below, so
			// no existing members are passed to the adapter.
			if(!TextUtils.isEmpty(getArguments().getString(CUSTOMERIDS))) {
				customerIds = Arrays.asList(getArguments().getString(CUSTOMERIDS).split("_#QZSP#_"));
			}
			groupId = getArguments().getString(GROUPID);
			// Callers must pass arguments, because the adapter and the first fetch are set up only
			// inside this branch.
			lvAdapter = new AD_FG_MyCustomerAll(getActivity());
			lvAdapter.setAddMember(true);
			lvAdapter.setExistedMembers(customerIds);
			lvAdapter.setItemSelectedCountLisenter(this);
			listview.setShadowVisible(true);
			listview.setAdapter(lvAdapter);
			sideBar.setListView(listview);
			// The dialog is dismissed when the "all_customer" reply arrives. An empty search text
			// asks for every customer.
			Utils_Dialog.showProgressDialog(context);
			getCusomterList("");
		}
		initTitleBar();
	}

	@StringRes(R.string.ok)
	String ok;
	private void initTitleBar(){
		custom_head_view.setTitle(getString(R.string.add_member));
		custom_head_view.showCustomTextView(getString(R.string.ok));
		// Stays disabled until ItemSelectedCount sees at least one checked row.
		custom_head_view.setCustomTextViewEnabled(false);
		custom_head_view.setHeadViewEvent(this);
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// Does nothing while no row is checked or the network is down.
		if(custom_head_view.isCustomTextViewEnabled() && Utils_Net.isNetWorkAvailable(getActivity())) {
			Set<String> keys = selectedDataHashMap.keySet();
			Iterator<String> it = keys.iterator();
			StringBuilder passPortIds = new StringBuilder();
			// The separator is added only between keys, so keys a and b become "a_#QZSP#_b" with
			// no trailing separator.
			while(it.hasNext()){
				String key = it.next();
				passPortIds.append(key);
				if(it.hasNext())
					passPortIds.append("_#QZSP#_");
			}
			Utils_Dialog.showProgressDialog(getActivity());
			HM_AddGroupMember params = new HM_AddGroupMember(getTOKEN(), groupId, passPortIds.toString());
			// The reply arrives as a BN_AddGroupMembersResponse event.
			API_MyGroup.addGroupMembers(params);
		}
	}

	@TextChange(R.id.search_et)
	public void textChange(CharSequence s, int start, int before, int count) {
		// Each edit starts a fresh query with the trimmed text, and every reply is routed to the
		// same handler.
		getCusomterList(s.toString().trim());
	}

	/**
	 * @param searchInfo 搜索关键字
	 */
	public void getCusomterList(String searchInfo) {
		HM_CustomerQuery params = new HM_CustomerQuery(getTOKEN(), "", searchInfo);
		// The "all_customer" tag must match the check in onEventMainThread, or the reply is
		// ignored.
		API_Customer.queryCustomerList(getActivity(), params, true, "all_customer");
	}

	/**
	 * Ids of customers already in the group, given to the adapter through setExistedMembers.
	 */
	private List<String> customerIds = new ArrayList<>();

	public void onEventMainThread(final BN_CustomerResponse response) {
		// Only replies tagged "all_customer" are handled here, and only they dismiss the progress
		// dialog.
		if (response.getEventType().equals(
				"all_customer")) {
			Utils_Dialog.dismissProgressDialog();

			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (response.getBody().getApiStatus() == 0) {
					final LinkedHashMap<String, List<BN_CustomerData>> maps = response
							.getBody().getData();
					if (maps != null) {
						// An empty map hides the list and the side bar and shows the empty text.
						if (maps.size() == 0) {
							emptyTv.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
							sideBar.setVisibility(View.GONE);
						} else {
							emptyTv.setVisibility(View.GONE);
							listview.setVisibility(View.VISIBLE);
							HttpUtils.getInstance().exeBackgroundTask(new Runnable() {

								@Override
								public void run() {
									// A fresh list is built on the background thread and handed to
									// the adapter only on the UI thread; each task fills its own
									// list, so overlapping responses do not share rows.
									final List<BN_CustomerItem> items = new ArrayList<>();
									// The branch is picked from the search box's current text.
									// Empty text gives a sectioned list with header rows; any
									// other text gives a flat list.
									if (search_et.getText().toString().trim()
											.equals("")) {

										int sect_num = maps.size();
										final String[] sections = new String[sect_num];
										int i = 0;
										int sectionPosition = 0;
										int listPosition = 0;
										Set<String> keys = maps.keySet();
										Iterator<String> it = keys.iterator();
										final AD_FG_MyCustomerAll.SectionItem[] indexers = new AD_FG_MyCustomerAll.SectionItem[sect_num];
										while (it.hasNext()) {
											String key = it.next();
											sections[i] = key;
											List<BN_CustomerData> value = maps.get(key);
											// sections[i] already holds the raw "#" for the side
											// bar, so only the header and row keys get the
											// no-category label appended.
											if (key.equals("#")) {
												key += no_categary;// 增加无分组类
											}
											items.add(new BN_CustomerItem(key));
											for (BN_CustomerData bd : value) {
												items.add(new BN_CustomerItem(key, bd));
											}
											// Each indexer records the section's ordinal and the
											// list index of its header. Example: section A with 2
											// customers and section B with 3 give A at (0, 0) and
											// B at (1, 3), because each section takes one header
											// row plus one row per customer.
											indexers[i++] = lvAdapter. new SectionItem(
													key, sectionPosition, listPosition);
											sectionPosition++;
											listPosition += (1 + value.size());
										}

										// If the fragment was detached while the task ran, the
										// built rows are dropped.
										if(getActivity() != null) {
											getActivity().runOnUiThread(new Runnable() {
												public void run() {
													lvAdapter.setSearchText(search_et
															.getText().toString().trim());
													lvAdapter.setSections(indexers);
													// The fragment's selection map is handed over on
													// every refresh and is never cleared here, so rows
													// checked under an earlier search stay counted.
													lvAdapter.setSelectedDataHashMap(selectedDataHashMap);
													lvAdapter.setDatas(items);
													listview.setSelection(0);
													sideBar.setFilters(sections);
													sideBar.setVisibility(View.VISIBLE);

												}
											});
										}

									} else {// 如果有搜索内容
										Set<String> keys = maps.keySet();
										Iterator<String> it = keys.iterator();
										// No header rows or indexers are built in this branch, and
										// the side bar is hidden.
										while (it.hasNext()) {
											String key = it.next();
											List<BN_CustomerData> value = maps.get(key);
											for (BN_CustomerData bd : value) {
												items.add(new BN_CustomerItem(key, bd));
											}
										}
										if(getActivity() != null) {
											getActivity().runOnUiThread(
													new Runnable() {
														@Override
														public void run() {
															lvAdapter.setSearchText(search_et
																	.getText().toString().trim());
															lvAdapter.setAddMember(true);
															lvAdapter.setSelectedDataHashMap(selectedDataHashMap);
															lvAdapter.setDatas(items);
															listview.setSelection(0);
															sideBar.setVisibility(View.GONE);

														}
													});
										}

									}
								}
							});

						}
					}

				} else if (response.getBody().getApiStatus() == 1) {
					// An api status of 1 is treated like an empty result.
					emptyTv.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
					sideBar.setVisibility(View.GONE);
				} else {
					// Any other status shows the server's message.
					ToastUtil.toast(getActivity(), response.getBody()
							.getApiMessage());
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
				// 未知网络异常
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
				sideBar.setVisibility(View.GONE);
			}
		}
	}

	public void onEventMainThread(BN_AddGroupMembersResponse response) {
		// The dialog is dismissed for every reply, including failures.
		Utils_Dialog.dismissProgressDialog();
		if(response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			if(response.getBody().getApiStatus() == 0) {
				ToastUtil.toast(getActivity(), add_success);
				// The refresh event is tagged with this class's simple name.
				BN_PageRefresh bn_PageRefresh = new BN_PageRefresh(getClass().getSimpleName());
				EventBus.getDefault().post(bn_PageRefresh);
				// The host activity closes only on full success. A non-zero api status leaves the
				// page open with no message.
				getActivity().finish();
			}
		} else if(response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		}
	}

	@Override
	public void ItemSelectedCount(boolean isChecked, int position) {
		if(isChecked) {
			// position indexes the adapter's current rows from getTs(), and the entry is keyed by
			// that row's passport id.
			selectedDataHashMap.put(lvAdapter.getTs().get(position).getDatas().getPassportId(), lvAdapter.getTs().get(position));
		} else {
			selectedDataHashMap.remove(lvAdapter.getTs().get(position).getDatas().getPassportId());
		}
		// Example: three checked rows enable the button and show ok + "(3)". Unchecking the last
		// row disables it and restores the plain label.
		int count = selectedDataHashMap.size();
		if(count == 0) {
			custom_head_view.setCustomTextViewEnabled(false);
			custom_head_view.showCustomTextView(ok);
		} else {
			custom_head_view.setCustomTextViewEnabled(true);
			custom_head_view.showCustomTextView(ok + "(" + count + ")");
		}
	}
}
