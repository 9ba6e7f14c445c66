/*
 * Catalog screen of health schemes, where tapping an entry opens FG_HealthScheme for that entry's
 * name and id. afterViews shows a progress dialog, sends the catalog query tagged with this
 * class's name, and attaches the adapter. onEventMainThread always closes the dialog but acts only
 * on replies carrying that tag. Depending on the result code, it fills the list, shows the error
 * view, or toasts a message. Tapping the error view sends the query again.
 */
package com.android.medicine.activity.home.found.scheme;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.api.HM_HealthSchemeCatalog;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_healthscheme)
public class FG_HealthSchemeCatalog extends FG_MedicineBase {

	private FragmentActivity context;

	@ViewById(R.id.lv_healthscheme)
	ListView lv_healthScheme;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	private AD_HealthSchemeCatalog adapter;

	private String className;

	// 网络加载失败
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	// 没有数据
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The class name is the event tag, so replies meant for other subscribers of
		// BN_HealthSchemeCatalog are ignored.
		className = getClass().getName();
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();

		adapter = new AD_HealthSchemeCatalog(context);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();

	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@SuppressLint("NewApi")
	@AfterViews
	void afterViews() {

		if (getArguments() != null) {
			String title = getArguments().getString("title",
					getString(R.string.fg_healthschemecatalog_text_healthscheme));
			headViewRelativeLayout.setTitle(title);
		}
		headViewRelativeLayout.setHeadViewEvent(this);
		// The dialog is shown only for the first load; retries through abnormalNetwork send the
		// query without it.
		Utils_Dialog.showProgressDialog(getActivity());
		sengHttpTask();
		lv_healthScheme.setAdapter(adapter);

	}

	/**
	 * 查询方案目录
	 */
	void sengHttpTask() {
		// The query arguments are fixed, so every call, retries included, repeats the same
		// request.
		HM_HealthSchemeCatalog hm_HealthSchemeCatalog = new HM_HealthSchemeCatalog(
				"-", 1, 0);
		API_HealthScheme.queryHealthSchemeCatalog(context, true,
				hm_HealthSchemeCatalog, className);
		// When offline, the error view is shown at once, but the query above has still been sent.
		if(!Utils_Net.isNetWorkAvailable(getActivity())){
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 重新加载数据
	 */
	@Click(R.id.abnormal_network)
	void abnormalNetwork(View v){
		sengHttpTask();
	}

	@ItemClick(R.id.lv_healthscheme)
	void onItemClicked(int position) {
		Bundle mBundle = new Bundle();
		// position indexes straight into the adapter's list, which works because the ListView has
		// no header rows.
		BN_HealthSchemeCatalogBodyData bean = adapter.getItem(position);
		mBundle.putString("name", bean.getName());
		mBundle.putString("id", bean.getId());
		Intent intent = AC_ContainFGBase.createIntent(context,
				FG_HealthScheme.class.getName(), bean.getName(), mBundle);
		startActivity(intent);
	}

	public void onEventMainThread(BN_HealthSchemeCatalog response) {
		// The dialog is closed before the tag check, so a reply tagged for another screen also
		// closes it.
		Utils_Dialog.dismissProgressDialog();
		if (className.equals(response.getEventType())) {
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				/** 网络连接正常 **/
				networkErrorView.setVisibility(View.GONE);
				// An apiStatus other than 0 keeps whatever rows are already shown, with the error
				// view hidden.
				if (response.getBody().getApiStatus() == 0) {
					/** 网络接口运行正常 **/
					adapter.setDatas(response.getBody().getList());
					adapter.notifyDataSetChanged();
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				/** 本地数据有关信息 **/
				if (response.getDataBaseFlag() == -1) {// 本地无数据
					networkErrorView.setVisibility(View.VISIBLE);
				} else if (response.getDataBaseFlag() == 5) {// 本地有数据获取更多失败
					// When cached rows are on screen they stay visible, and only the toast reports
					// the failure.
					if (adapter.getCount() == 0) {
						networkErrorView.setVisibility(View.VISIBLE);
					}
					ToastUtil.toast(getActivity(), R.string.network_error);
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION
					|| response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {/** json格式错误，或缺省值 **/
				// The no-content image and server error text replace the defaults only when the
				// list is still empty.
				if (adapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
					exceptionIsg.setImageResource(R.drawable.image_no_content);
					exceptionMsg.setText(getResources().getString(
							R.string.server_error));
				}
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		}
	}

}
