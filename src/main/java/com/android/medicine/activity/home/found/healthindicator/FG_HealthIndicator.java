/*
 * Screen that lists health programs fetched from the server, where tapping one opens it in
 * FG_HealthIndicatorDetail. afterViews sends the request and attaches the adapter. The reply comes
 * back through the event bus into onEventMainThread, which dismisses the progress dialog. On
 * success it replaces the adapter's data; on failure it shows the error view and toasts. Tapping
 * the error view sends the same request again.
 */
package com.android.medicine.activity.home.found.healthindicator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthIndicator;
import com.android.medicine.bean.healthindicator.BN_healthQueryHealthProgram;
import com.android.medicine.bean.healthindicator.BN_healthQueryHealthProgramBodyList;
import com.android.medicine.bean.healthindicator.httpParams.HM_healthQueryHealthProgram;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_health_indicator)
public class FG_HealthIndicator extends FG_MedicineBase {

	@ViewById(R.id.listView)
	ListView listView;
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	
	private AD_HealthQueryHealthProgram adapter;
	/**
	 * Neither paging value is changed anywhere in this class, so every request asks for page 1
	 * with a page size of 0.
	 */
	private int currPage = 1;
	private int pageSize = 0;
	HM_healthQueryHealthProgram httpModel;
	
	//网络加载失败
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
		// Event bus delivery has to be on, or onEventMainThread never receives the
		// BN_healthQueryHealthProgram reply.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());
		adapter = new AD_HealthQueryHealthProgram(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view keeps its own bus registration, which has to be released when this view
		// goes away.
		headViewRelativeLayout.unregisterEventBus();

	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.health_index));
		headViewRelativeLayout.setHeadViewEvent(this);
		// The request is sent before the adapter is attached; both steps run before this method
		// returns.
		sengHttpTask();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry's url and name go to the detail screen, which loads the url and
				// uses the name as its title.
				BN_healthQueryHealthProgramBodyList healthQueryHealthProgramBodyList = adapter.getItem(position);
				
				Bundle b = new Bundle();
				b.putString("url", healthQueryHealthProgramBodyList.getUrl());
				b.putString("name", healthQueryHealthProgramBodyList.getName());
				
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicatorDetail.class.getName(), healthQueryHealthProgramBodyList.getName(), b);
				startActivity(it);
			}
		});
	}
	
	/**
	 * 重新加载数据
	 */
	@Click(R.id.abnormal_network)
	void abnormalNetwork(View v){
		// The retry takes the same path as the first load, including the progress dialog.
		sengHttpTask();
	}
	
	void sengHttpTask() {
		// A fresh request model is built on each call, always from the unchanged page values.
		httpModel = new HM_healthQueryHealthProgram(currPage,pageSize);
		// The dialog cannot be cancelled by the user, so only onEventMainThread closes it.
		Utils_Dialog.showProgressNoCanceledDialog(getActivity());
		// 请求接口
		API_HealthIndicator.healthQueryHealthProgram(getActivity(), httpModel);
	}
	
	public void onEventMainThread(BN_healthQueryHealthProgram response) {
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			networkErrorView.setVisibility(View.GONE);
			// An apiStatus other than 0 leaves the old rows and the error view hidden, with no
			// message.
			if (response.getBody().getApiStatus() == 0) {//调用接口成功
				adapter.setDatas(response.getBody().getList());
				adapter.notifyDataSetChanged();
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// For the network error code, only flags -1 and 5 are handled; with any other flag,
			// closing the dialog is all that happens.
			if (response.getDataBaseFlag() == -1) {// 本地无数据
				networkErrorView.setVisibility(View.VISIBLE);
			} else if (response.getDataBaseFlag() == 5) {// 本地有数据获取更多失败
				// With rows already shown, the list stays visible and only a toast reports the
				// failure.
				if (adapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			// json格式错误，或缺省值
			if (adapter.getCount() == 0) {
				networkErrorView.setVisibility(View.VISIBLE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}

}
