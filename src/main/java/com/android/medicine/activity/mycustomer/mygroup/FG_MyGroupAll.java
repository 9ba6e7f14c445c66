/*
 * Shows the user's customer groups in a list and lets the user create, rename and delete them
 * through dialogs. AfterViews sets up the adapter and requests all groups. Results come back as
 * events to the onEventMainThread overloads, which fill the adapter and switch between the list,
 * the empty view and two error panels. Create and rename successes re-request the whole list. A
 * delete removes the item locally and, once the list is empty, also deletes the cached group-list
 * row from the local database. The shared dialog field points at whichever dialog was opened last,
 * and delItem holds the group picked for deletion until its response arrives.
 */
package com.android.medicine.activity.mycustomer.mygroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.mycustomer.API_MyGroup;
import com.android.medicine.bean.httpParamModels.HM_AddNewGroup;
import com.android.medicine.bean.httpParamModels.HM_DeleteGroup;
import com.android.medicine.bean.httpParamModels.HM_GetAllGroup;
import com.android.medicine.bean.httpParamModels.HM_ModifyGroup;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_AddGroupResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteGroupResponse;
import com.android.medicine.bean.mycustomer.BN_GetAllGroupBody;
import com.android.medicine.bean.mycustomer.BN_GetAllGroupData;
import com.android.medicine.bean.mycustomer.BN_GetAllGroupResponse;
import com.android.medicine.bean.mycustomer.BN_ModifyGroupResponse;
import com.android.medicine.bean.mycustomer.ET_AllGroupsQuery;
import com.android.medicine.bean.mycustomer.ET_AllGroupsQueryDB;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDao;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_my_group_all)
public class FG_MyGroupAll extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.abnormal_error)
	LinearLayout abnormal_error;

	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;

	@ViewById(R.id.listView)
	ListView listView;

	/**
	 * The delete handler edits the adapter's own list through getTs() instead of reloading from
	 * the server.
	 */
	public AD_MyGroup adapter;

	/**
	 * Last list from a successful server response; it stays null until one arrives, which the
	 * server-error branch relies on to choose between a toast and the error panel.
	 */
	List<BN_GetAllGroupData> lists;
	
	@StringRes(R.string.modify_success)
	String modify_success;

	@StringRes(R.string.delete_success)
	String delete_success;

	@StringRes(R.string.create_success)
	String create_success;

	@StringRes(R.string.group_have_exist)
	String group_have_exist;

	@StringRes(R.string.mygroup_add_hint)
	String addGroupEditTextHint;

	/**
	 * Reused for the long-press menu, the delete confirmation and the name dialog, so each new
	 * dialog replaces the reference to the previous one.
	 */
	private NiftyDialogBuilder dialog;

	/**
	 * Set only when the user confirms the delete menu item and never cleared; the delete response
	 * removes this exact object from the adapter.
	 */
	private BN_GetAllGroupData delItem;

	/**
	 * Built once in AfterViews and reused by every reload (retry clicks, rename success,
	 * refreshWhenBack), so those paths need AfterViews to have run first.
	 */
	HM_GetAllGroup hm_GetAllGroup;

	/**
	 * Set only by the query events; the ET_HttpError handler checks its list to decide between
	 * showing the network panel and just a toast.
	 */
	BN_GetAllGroupBody body; // 全局body 对象，方便 错误处理使用

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on before AfterViews sends the first request, because every result in this class
		// arrives through an onEventMainThread handler.
		setNeedEventBus(true);
	}

	@AfterViews
	public void AfterViews() {
		initTitleBar();
		adapter = new AD_MyGroup(getActivity());
        listView.setAdapter(adapter);

		// Shown here and closed by whichever response or error handler runs next.
		Utils_Dialog.showProgressDialog(getActivity());

		hm_GetAllGroup = new HM_GetAllGroup(getTOKEN());
		API_MyGroup.getAllGroup(getActivity(), hm_GetAllGroup);
	}

	private void initTitleBar() {
		custom_head_view.setTitle(getString(R.string.all_group));
		// Only type 2 offers the "new group" action; onCustomTextEvent checks the same value again
		// before opening the dialog.
		if (type == 2) {
			custom_head_view.showCustomTextView(getString(R.string.new_group));
		}
		custom_head_view.setHeadViewEvent(this);
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		if (type == 2) {
			// The create path never reads info, so passing null is fine here.
			createOrModifyGroupDialog(true, null);
		}
	}

	@ItemClick(R.id.listView)
	public void onItemClick(int position) {
		Bundle bundle = new Bundle();
		// The clicked group's id goes into the bundle and its name becomes the title of the member
		// screen.
		bundle.putString("groupId", ((BN_GetAllGroupData) adapter.getItem(position)).getCustomerGroupId());
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyGroupAllMember.class.getName(),
				((BN_GetAllGroupData) adapter.getItem(position)).getName(), bundle);
		startActivity(it);
	}

	@ItemLongClick(R.id.listView)
	public void ItemLongClick(int position) {
		
		// A long press does nothing when offline, and type 3 gets no edit or delete menu at all.
		if (!Utils_Net.isNetWorkAvailable(getActivity()))
			return;
		
		if (type == 3) {
			return;
		}
		final BN_GetAllGroupData info = (BN_GetAllGroupData) adapter.getItem(position);
		View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_long_press, null);

		TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
		TextView delete_tv = (TextView) mView.findViewById(R.id.long_item_1);
		TextView modify_tv = (TextView) mView.findViewById(R.id.long_item_2);

		View divide = mView.findViewById(R.id.divide);
		title_tv.setText(info.getName());
		delete_tv.setText(R.string.del_group);
		modify_tv.setText(R.string.edit_group);

		delete_tv.setVisibility(View.VISIBLE);
		modify_tv.setVisibility(View.VISIBLE);
		divide.setVisibility(View.VISIBLE);

		// After this, dialog refers to the menu. Both item listeners dismiss it before opening the
		// next dialog, which then takes over the field.
		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,
				Utils_CustomDialog.Dialog_Level.INFO, null, null, null, mView, null, null);
		dialog.show();

		modify_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils_Net.isNetWorkAvailable(getActivity()))
					return;
				dismissAlertDialog();
				createOrModifyGroupDialog(false, info);
			}
		});

		delete_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissAlertDialog();
				// Stored before the request is sent so the delete response knows which row to
				// remove.
				delItem = info;
				deleteDialog(info);
			}
		});
	}

	public void deleteDialog(final BN_GetAllGroupData info) {
		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(getString(R.string.delete_group_msg),
				getString(R.string.cancel), getString(R.string.ok), null, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						Utils_Dialog.showProgressDialog(getActivity());
						// The result arrives later as a BN_DeleteGroupResponse event.
						API_MyGroup.deleteGroup(new HM_DeleteGroup(getTOKEN(), info.getCustomerGroupId()));
					}
				});
		dialog.show();
	}

	public void createOrModifyGroupDialog(final boolean isCreate, final BN_GetAllGroupData info) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_set_name, null);
		final EditText editText = (EditText) view.findViewById(R.id.ClearEditText);
		final View bg = view.findViewById(R.id.edittext_bg);

		editText.setHint(addGroupEditTextHint);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Switches the input background as the text changes, for example typing "a" gives
				// the focus drawable and clearing the field goes back to the plain one.
				if (s.toString().length() > 0) {
					bg.setBackgroundResource(R.drawable.inputbox_focus);
				} else {
					bg.setBackgroundResource(R.drawable.inputbox);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Renaming fills in the current name and selects it, so typing replaces it.
		if (!isCreate) {
			editText.setText(info.getName());
			editText.selectAll();
		}

		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null, view,
				null, null);
		dialog.show();
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!Utils_Net.isNetWorkAvailable(getActivity()))
					return;
				// Trimmed first, so an input of only spaces counts as empty and shows the hint
				// toast without sending a request.
				String newGroupName = editText.getText().toString().trim();
				if (TextUtils.isEmpty(newGroupName)) {
					ToastUtil.toast(getActivity(), addGroupEditTextHint);
				} else {
					// The dialog stays open here; the response handler closes it only when the
					// call succeeds.
					hideInputMethod(getActivity(), editText);

					// 创建分组
					if (isCreate) {
						Utils_Dialog.showProgressDialog(getActivity());
						API_MyGroup.addNewGroup(new HM_AddNewGroup(getTOKEN(), newGroupName));
					} else {// 修改分组
						// Renaming to the unchanged name is rejected locally with the
						// group_have_exist toast, and no request is sent.
						if (newGroupName.equals(info.getName())) {
							ToastUtil.toast(getActivity(), group_have_exist);
						} else {
							Utils_Dialog.showProgressDialog(getActivity());
							API_MyGroup
									.modifyGroup(new HM_ModifyGroup(getTOKEN(), info.getCustomerGroupId(), newGroupName));
						}
					}
				}
			}
		});

		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideInputMethod(getActivity(), editText);
				dialog.dismiss();
			}
		});

		// 直接弹出软件盘
		new Timer().schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 300);
	}

	@Click({ R.id.abnormal_network, R.id.abnormal_error })
	public void OnClick(View v) {
		switch (v.getId()) {
		// Both panels retry in the same way: only when online, they hide the panel, show the list
		// and re-send the stored request.
		case R.id.abnormal_network: // 网络链接异常
			if (!Utils_Net.isNetWorkAvailable(getActivity()))
				return;
			abnormal_network.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			Utils_Dialog.showProgressDialog(getActivity());
			API_MyGroup.getAllGroup(getActivity(), hm_GetAllGroup);
			break;
		case R.id.abnormal_error: // 请求异常
			if (!Utils_Net.isNetWorkAvailable(getActivity()))
				return;
			abnormal_error.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			Utils_Dialog.showProgressDialog(getActivity());
			API_MyGroup.getAllGroup(getActivity(), hm_GetAllGroup);
			break;
		}
	}

	/**
	 * Acts on whichever dialog the shared field holds; an IllegalArgumentException from dismiss is
	 * only printed, so closing the dialog never crashes the screen.
	 */
	public void dismissAlertDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {

					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 删除分组数据返回
	public void onEventMainThread(BN_DeleteGroupResponse response) {
		// The progress dialog is closed before any branch, so it goes away even when the result
		// code matches neither branch.
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			// 成功

			if (response.getBody().getApiStatus() == 0) {
				dismissAlertDialog();

				if (delItem != null) {
					// Removes the group chosen earlier from the adapter's backing list in place,
					// then refreshes the rows.
					adapter.getTs().remove(delItem);
					adapter.notifyDataSetChanged();
				}

				ToastUtil.toast(getActivity(), delete_success);
				// When the last group is gone, the cached group-list response is removed so it is
				// not shown again. The lookup key must match how it was stored: the customer/group
				// URL plus the JSON of a request built from the current token.
				if (adapter.getTs().size() == 0) {
					//删除缓存
                    HM_GetAllGroup hm_GetAllGroup=new HM_GetAllGroup(getTOKEN());
					String url = FinalData.baseUrl_new + "customer/group";
					AbstractDao<DBModel, Long> dao = DbManager.getInstance(getActivity()).getDao(
							DBModelDao.class.getName());
					List<DBModel> dbModels = DBModelDaoInfc.getInstance().query(
							getActivity(),
							new Property[] { DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey },
							new Object[] { url, new Gson().toJson(hm_GetAllGroup) });

					if (dbModels != null) {
						// The cached row is deleted only when exactly one row matches; zero rows
						// or several leave the cache untouched.
						if (dbModels.size() == 1) {
							DBModel dbModel = dbModels.get(0);
							dao.delete(dbModel);
						}
					}
				}

				// Chooses between the list and the empty view from the adapter's count after the
				// removal.
				if (adapter.getCount() > 0) {
					no_data_ll.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					no_data_ll.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// 错误
			ToastUtil.toast(getActivity(), R.string.network_error);
		}
	}

	// 修改分组名称返回
	public void onEventMainThread(BN_ModifyGroupResponse response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			// 成功
			if (response.getBody().getApiStatus() == 0) {
				// A rename reloads the whole list from the server instead of editing the row
				// locally.
				API_MyGroup.getAllGroup(getActivity(), hm_GetAllGroup);
				ToastUtil.toast(getActivity(), modify_success);
				dismissAlertDialog();
			} else if (response.getBody().getApiStatus() == 1) {
				// Status 1 is reported with the group_have_exist message; any other non-zero
				// status shows the server's own message.
				ToastUtil.toast(getActivity(), group_have_exist);
			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}

		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// 错误
			ToastUtil.toast(getActivity(), R.string.network_error);
		}
	}

	// 新建分组返回
	public void onEventMainThread(BN_AddGroupResponse response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			// 成功
			if (response.getBody().getApiStatus() == 0) {
				// A successful create reloads through refreshWhenBack, so the list is not
				// refreshed if the network has dropped in the meantime.
				refreshWhenBack();
				ToastUtil.toast(getActivity(), create_success);
				dismissAlertDialog();
			} else if (response.getBody().getApiStatus() == 1) {
				ToastUtil.toast(getActivity(), group_have_exist);
			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}

		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// 错误
			ToastUtil.toast(getActivity(), R.string.network_error);
		}
	}

	public void onEventMainThread(BN_GetAllGroupResponse response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			// 成功
			if (response.getBody().getApiStatus() == 0) {
				// lists is replaced even when the new value is null or empty, while the adapter
				// keeps its old rows.
				lists = response.getBody().getList();

				// Trace: a non-empty list fills the adapter. An empty list while the adapter is
				// also empty shows the empty view. An empty list while the adapter still has rows
				// reaches the third branch and hides them behind the empty view. A null list with
				// rows in the adapter changes nothing.
				if (lists != null && lists.size() > 0) {
					adapter.setDatas(lists);
					no_data_ll.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else if (adapter.getTs() != null && adapter.getTs().size() == 0) {
					no_data_ll.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else if (lists != null && lists.size() == 0) {
					no_data_ll.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				abnormal_network.setVisibility(View.GONE);

			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// 失败
			if (response.getDataBaseFlag() == -1) {
				abnormal_network.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else if (response.getDataBaseFlag() == 5) {
				if (adapter.getCount() == 0) {
					abnormal_network.setVisibility(View.VISIBLE);
					no_data_ll.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}

				ToastUtil.toast(getActivity(), R.string.network_error);
			}

		} else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR //
				|| response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
			// 错误

			if (lists != null && lists.size() == 0) {
				abnormal_error.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.GONE);
			} else {
				ToastUtil.toast(getActivity(), R.string.error);
			}
		}
	}

	/**
	 * 处理网络请求以及数据库数据结果
	 */
	public void handlerHttpResult(BN_GetAllGroupBody body) {
		// 成功
		if (body.getApiStatus() == 0) {
			lists = body.getList();

			if (lists != null && lists.size() > 0) {
				adapter.setDatas(lists);
				no_data_ll.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else if (adapter.getTs() != null && adapter.getTs().size() == 0) {
				no_data_ll.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else if (lists != null && lists.size() == 0) {
				no_data_ll.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			abnormal_network.setVisibility(View.GONE);
		} else {
			ToastUtil.toast(getActivity(), body.getApiMessage());
		}

		Utils_Dialog.dismissProgressDialog();
	}

	public void onEventMainThread(ET_AllGroupsQuery response) {
		// The HTTP and database query events share the same task id, so results from the network
		// and from the local data both go through handlerHttpResult.
		if (response.taskId == ET_AllGroupsQuery.allGroupQueryId) {
			// 成功
			body = (BN_GetAllGroupBody) response.httpResponse;
			handlerHttpResult(body);
		}
	}

	public void onEventMainThread(ET_AllGroupsQueryDB response) {
		if (response.taskId == ET_AllGroupsQuery.allGroupQueryId) {
			// 成功
			body = (BN_GetAllGroupBody) response.httpResponse;
			handlerHttpResult(body);
		}
	}

	/**
	 * 
	 * @param etHttpError
	 *            网络错误返回
	 */
	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == ET_AllGroupsQuery.allGroupQueryId) {
			// 失败
			if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				// 9001
				if (body == null || body.getList().size() == 0) {
					abnormal_network.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				// 9002
				if (body != null && body.getList().size() != 0) {
					ToastUtil.toast(getActivity(), R.string.errorcode_9002_desc);
				} else {
					abnormal_network.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
			// Only errors for the group query close the progress dialog; errors for other tasks
			// leave it open.
			Utils_Dialog.dismissProgressDialog();
		}
	}
	
	public void onEventMainThread(BN_PageRefresh data) {
		// Matches the simple name of the generated member-screen class, so returning from a
		// group's member list reloads the groups.
		if (data.getFrom().equals(FG_MyGroupAllMember_.class.getSimpleName())) {
			refreshWhenBack();
		}
	}
	
	/**
	 * 有网络时重新请求分组列表
	 */
	public void refreshWhenBack() {
		// When offline this does nothing, with no toast or panel change.
		if(Utils_Net.isNetWorkAvailable(getActivity())){
			API_MyGroup.getAllGroup(getActivity(), hm_GetAllGroup);
		}
	}
}
