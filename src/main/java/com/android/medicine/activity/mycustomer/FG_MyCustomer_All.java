/*
 * Shows the customer list as lettered sections with a side index bar, and lets the user open, tag
 * or delete a customer. Requests go through API_Customer, and results come back as
 * onEventMainThread callbacks that are matched by event-type string. The list is reloaded on
 * resume, when the fragment is shown again, on BN_OnResume events and from the retry views. Each
 * response switches between the content, empty, network-error and error layouts. A non-empty map
 * is turned into flat rows on a background task and handed to the adapter on the UI thread. The
 * delete callback edits those same rows using state saved when delete was tapped.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAll;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_CustomerQuery;
import com.android.medicine.bean.httpParamModels.HM_DeleteCustomer;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_CustomerItem;
import com.android.medicine.bean.mycustomer.BN_CustomerResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteCustomerResponse;
import com.android.medicine.bean.mycustomer.BN_OnResume;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * describe:我的全部顾客列表
 * 
 */
@EFragment(R.layout.fg_my_customer_all)
public class FG_MyCustomer_All extends FG_MedicineBase {
	@ViewById(R.id.tv_actionbar_title)
	TextView tv_title;
	@ViewById(R.id.iv_action_item)
	ImageView iv_action_item;
	@ViewById(R.id.iv_home)
	ImageView iv_home;

	@ViewById(R.id.empty_layout)
	LinearLayout empty_layout;

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById
	LinearLayout abnormal_error;

	@ViewById(R.id.PinnedSectionListView)
	PinnedSectionListView listview;

	@ViewById(R.id.content_layout)
	LinearLayout content_layout;

	@ViewById(R.id.sideBar)
	SideBar sideBar;

	/**
	 * Created anew on every long press; the delete callback dismisses it only after a successful
	 * delete.
	 */
	NiftyDialogBuilder builderDialog;

	private AD_FG_MyCustomerAll lvAdapter;
	/**
	 * Flat rows in list order, with each header row followed by its customers; long-press
	 * positions and deletePosition index directly into it.
	 */
	List<BN_CustomerItem> items = new ArrayList<>();

	@StringRes(R.string.customer_detail)
	String customerDetailString;
	@StringRes(R.string.delete_success)
	String deleteSuccessString;
	@StringRes(R.string.no_categary)
	String noCategaryString;
	@StringRes(R.string.set_tag_or_remark)
	String setTagOrRemarkString;

	private FragmentActivity context;
	private String customerPassportId;
	/**
	 * Saved when delete is tapped, because the delete response carries only its event type, not
	 * the row.
	 */
	int deletePosition;

	/** 后台构建列表数据时使用的锁 **/
	private byte[] lock = new byte[0];

	/**
	 * Last map from a successful response; the error branches check it to decide between showing
	 * an error layout and only toasting over the existing list.
	 */
	LinkedHashMap<String, List<BN_CustomerData>> maps;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Enables event-bus use for this fragment; the onEventMainThread handlers below are how
		// request results arrive.
		setNeedEventBus(true);
	}

	@AfterViews
	public void AfterViews() {
		lvAdapter = new AD_FG_MyCustomerAll(getActivity());
		listview.setShadowVisible(true);
		listview.setAdapter(lvAdapter);
		sideBar.setListView(listview);
		// Starts the side bar with a one-element array holding null; the real section keys replace
		// it once a list is built.
		sideBar.setFilters(new String[1]);

		tv_title.setText(R.string.mm_member_marketing_home_page_title);
		tv_title.setVisibility(View.VISIBLE);
		iv_action_item.setImageResource(R.drawable.nav_ic_search);
		iv_action_item.setVisibility(View.VISIBLE);
		iv_home.setVisibility(View.VISIBLE);
	}

	@Click({ R.id.abnormal_network, R.id.abnormal_error, R.id.iv_home, R.id.iv_action_item, R.id.mygroup_layout, R.id.tv_actionbar_title })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			// Retries only when a network is available; otherwise the network-error view stays up.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				content_layout.setVisibility(View.VISIBLE);
				initPageData();
			}
			break;
		case R.id.abnormal_error:
			initPageData();
			abnormal_error.setVisibility(View.GONE);
			break;
		case R.id.iv_home:
			getActivity().finish();
			break;
		case R.id.iv_action_item:
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchCustomer.class.getName(),
					getString(R.string.mm_member_marketing_home_page_title));
			startActivity(intent);
			break;
		case R.id.mygroup_layout:
			// The group page opens only when the inherited approveStatus equals 3; for any other
			// value the tap does nothing.
			if (approveStatus == 3) {
				Intent groupIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyGroupAll.class.getName(),
						getString(R.string.all_group));
				startActivity(groupIntent);
			}
			break;
		case R.id.tv_actionbar_title:
			getActivity().finish();
			break;
		}
	}

	public void initPageData() {
		getCusomterList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the detail, tag or search pages shows fresh
		// data.
		initPageData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment becomes visible, not when it is hidden.
		if (!hidden) {
			initPageData();
		}
	}

	public void onEventMainThread(BN_OnResume response) {
		initPageData();
	}

	public void getCusomterList() {
		// The response handler dismisses this dialog, but in the empty-data branch only when
		// getDataBaseFlag() is -1, and for unlisted result codes not at all.
		Utils_Dialog.showProgressDialog(context);
		HM_CustomerQuery httpParams = new HM_CustomerQuery(getTOKEN(), "", "");
		// The class simple name is the event type, which the handler compares so that responses
		// meant for other requesters are ignored.
		API_Customer.queryCustomerList(getActivity(), httpParams, true, FG_MyCustomer_All.class.getSimpleName());
	}

	/** 获取客户信息列表回调 **/
	public void onEventMainThread(BN_CustomerResponse customerResponse) {
		if (customerResponse.getEventType().equals(FG_MyCustomer_All.class.getSimpleName())) {
			if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (customerResponse.getBody().getApiStatus() == 0) {
					// Stored before branching so that later network or server errors can tell
					// whether a list is already on screen.
					maps = customerResponse.getBody().getData();
					if (maps == null || maps.size() == 0) {
						content_layout.setVisibility(View.GONE);
						empty_layout.setVisibility(View.VISIBLE);
						abnormal_error.setVisibility(View.GONE);
						abnormal_network.setVisibility(View.GONE);

						if (customerResponse.getDataBaseFlag() == -1) {
							Utils_Dialog.dismissProgressDialog();
						}
					} else {
						content_layout.setVisibility(View.VISIBLE);
						empty_layout.setVisibility(View.GONE);
						abnormal_error.setVisibility(View.GONE);
						abnormal_network.setVisibility(View.GONE);
						// Final local copy for the Runnable, so that a later response reassigning
						// maps cannot change the map mid-build.
						final LinkedHashMap<String, List<BN_CustomerData>> customerMap = maps;
						HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
							@Override
							public void run() {
								// Serializes overlapping builds so that two responses cannot
								// interleave writes to items.
								synchronized (lock) {
									// Example: {"A":[a1,a2], "#":[x]} gives items [hdr A, a1, a2,
									// hdr "#"+noCategary, x], sections (A,0,0) and (#…,1,3), and
									// filters ["A","#"].
									final String[] filters = new String[customerMap.size()];
									items = new ArrayList<BN_CustomerItem>();
									int i = 0;
									final AD_FG_MyCustomerAll.SectionItem[] sectionItems = new AD_FG_MyCustomerAll.SectionItem[customerMap.size()];
									int sectionPosition = 0;
									int listPosition = 0;
									Iterator<String> keys = customerMap.keySet().iterator();
									while (keys.hasNext()) {
										String paramKey = keys.next();
										List<BN_CustomerData> paramsValue = customerMap.get(paramKey);
										// The filter keeps the raw key, while the header label
										// gets the no-category text appended for "#".
										filters[i] = paramKey;

										if (paramKey.equals("#")) {
											paramKey = paramKey + noCategaryString;
										}
										items.add(new BN_CustomerItem(paramKey));
										for (BN_CustomerData bd : paramsValue) {
											items.add(new BN_CustomerItem(paramKey, bd));
										}
										AD_FG_MyCustomerAll.SectionItem item = lvAdapter.new SectionItem(paramKey, sectionPosition, listPosition);
										sectionItems[i++] = item;
										sectionPosition++;
										// Moves past the header plus its customers; for example, 0
										// + 2 + 1 = 3 gives the next header's row.
										listPosition = listPosition + paramsValue.size() + 1;

									}

									// If the fragment is detached, the built rows are not applied
									// and the progress dialog is not dismissed here.
									if (getActivity() != null) {
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Adapter, side bar and dialog are touched only
												// inside this UI-thread Runnable.
												lvAdapter.setSections(sectionItems);
												lvAdapter.setDatas(items);
												sideBar.setFilters(filters);
												sideBar.setVisibility(View.VISIBLE);
												Utils_Dialog.dismissProgressDialog();
											}
										});
									}
								}
							}
						});
					}
				} else if (customerResponse.getBody().getApiStatus() == 1) {
					// apiStatus 1 is treated like an empty list and shows the empty layout.
					Utils_Dialog.dismissProgressDialog();
					empty_layout.setVisibility(View.VISIBLE);
					content_layout.setVisibility(View.GONE);
					abnormal_error.setVisibility(View.GONE);
					abnormal_network.setVisibility(View.GONE);
				} else {
					// Other API statuses only toast the server message and leave the layouts as
					// they are.
					Utils_Dialog.dismissProgressDialog();
					ToastUtil.toast(getActivity(), customerResponse.getBody().getApiMessage());
				}
			} else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), R.string.network_error);
				// The list is replaced by the network-error view only when nothing was loaded
				// before; otherwise the old list stays and only a toast appears.
				if (maps == null || maps.size() == 0) {
					abnormal_network.setVisibility(View.VISIBLE);
					content_layout.setVisibility(View.GONE);
					abnormal_error.setVisibility(View.GONE);
					empty_layout.setVisibility(View.GONE);
				}
			} else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR
					|| customerResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
				Utils_Dialog.dismissProgressDialog();
				// With data already shown, a server error or exception only toasts; with no data,
				// it shows the error layout.
				if (maps == null || maps.size() == 0) {
					abnormal_error.setVisibility(View.VISIBLE);
					content_layout.setVisibility(View.GONE);
					empty_layout.setVisibility(View.GONE);
					abnormal_network.setVisibility(View.GONE);
				} else {
					ToastUtil.toast(getActivity(), R.string.error);
				}
			}
		}
	}

	@ItemClick(R.id.PinnedSectionListView)
	void onItemClick(BN_CustomerItem itemData) {
		// Header rows have null getDatas(), so taps on them do nothing.
		if (itemData.getDatas() != null) {
			BN_CustomerData data = itemData.getDatas();
			Bundle bundle = new Bundle();
			// FG_CustomerDetail receives the whole customer object plus its passport id and avatar
			// URL under these keys.
			bundle.putSerializable("customer", data);
			bundle.putString("customer_id", data.getPassportId());
			bundle.putString("customer_image_url", data.getHeadImgUrl());
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CustomerDetail.class.getName(), customerDetailString, bundle);
			startActivity(it);
		}
	}

	@ItemLongClick(R.id.PinnedSectionListView)
	void ItemLongClick(final int position) {
		// 类型为3时不提供长按操作
		if (type != 3) {
			// The position is used directly as an index into items, so items must match the
			// adapter's rows.
			final BN_CustomerItem itemData = items.get(position);
			if (itemData.getDatas() != null) {
				final BN_CustomerData customerInfo = itemData.getDatas();
				View mView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_dialog_layout, null);
				TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
				TextView set_tag_tv = (TextView) mView.findViewById(R.id.set_tag_tv);
				TextView delete_tv = (TextView) mView.findViewById(R.id.delete_tv);
				// The title falls back from remark to nick to mobile, and then to empty text.
				if (!TextUtils.isEmpty(customerInfo.getRemark())) {
					title_tv.setText(customerInfo.getRemark());
				} else if (!TextUtils.isEmpty(customerInfo.getNick())) {
					title_tv.setText(customerInfo.getNick());
				} else if (!TextUtils.isEmpty(customerInfo.getMobile())) {
					title_tv.setText(customerInfo.getMobile());
				} else {
					title_tv.setText("");
				}

				// 显示弹框
				builderDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null,
						mView, null, null);
				builderDialog.show();
				set_tag_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Always closes the dialog, but opens the tag/remark page only when a
						// network is available.
						if (builderDialog.isShowing()) {
							builderDialog.dismiss();
						}
						if (Utils_Net.isNetWorkAvailable(getActivity())) {
							Bundle b = new Bundle();
							b.putSerializable("customer", customerInfo);
							Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetTagOrRemark.class.getName(), setTagOrRemarkString, b);
							startActivity(it);
						}
					}
				});
				delete_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog stays open here; position and passport id are saved because
						// the callback needs both.
						deletePosition = position;
						Utils_Dialog.showProgressDialog(context);
						customerPassportId = customerInfo.getPassportId();
						API_Customer.deleteCustomer(new HM_DeleteCustomer(getTOKEN(), customerInfo.getPassportId()), "deleteCustomer");
					}
				});
			}
		}
	}

	/**
	 * 刪除顧客信息回調
	 * 
	 * @param response
	 */
	public void onEventMainThread(BN_DeleteCustomerResponse response) {
		if (response.getEventType().equals("deleteCustomer")) {
			// Dismissed for every deleteCustomer response, whatever its result.
			Utils_Dialog.dismissProgressDialog();
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (response.getBody().getApiStatus() == 0) {

					// Also clears locally stored message data for this customer, keyed by the
					// logged-in user's passport id from shared preferences.
					SendToMeMsgManager.getInstance().deleteSpecifiedCustomerData(context, sharedPreferences.getString("S_USER_PASSPORTID", ""),
							customerPassportId);
					// 有可能刪除的是同一分类下的最后一条数据
					if (items.get(deletePosition - 1).getDatas() == null
							&& (items.size() - 1 == deletePosition || items.get(deletePosition + 1).getDatas() == null)) {
						// Example: items [hdr A, a1, hdr B, b1] with deletePosition 3; row 2 is a
						// header and 3 is the last row, so the section empties. The filter entry
						// matching b1's getIndex() is dropped, then b1 and hdr B are removed.
						List<String> list = new ArrayList<>();
						list.addAll(Arrays.asList(sideBar.getFilters()));
						list.remove(items.get(deletePosition).getDatas().getIndex());
						sideBar.setFilters(list.toArray(new String[list.size()]));
						sideBar.invalidate();
						// Removing the higher index first keeps deletePosition - 1 pointing at the
						// header.
						items.remove(deletePosition);// 要删除的数据
						items.remove(deletePosition - 1);// 要删除的数据所属组的分类
					} else {
						items.remove(deletePosition);
					}

					lvAdapter.setDatas(items);

					// Shows the empty layout once the last row is gone.
					if (items.size() == 0) {
						empty_layout.setVisibility(View.VISIBLE);
					} else {
						empty_layout.setVisibility(View.GONE);
					}
					// The long-press dialog closes only on success; on an API failure it stays
					// open with a toast.
					if (builderDialog.isShowing()) {
						builderDialog.dismiss();
					}
					ToastUtil.toast(getActivity(), deleteSuccessString);
				} else {
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络异常
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR
					|| response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
				// Server errors and exceptions toast the body's API message.
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		}
	}

}
