/*
 * Screen showing the top-level product classes. On every resume it registers with EventBus, shows
 * a progress dialog and requests drug/queryProductClass tagged queryProductFirstClass.
 * onEventMainThread handles only that tag: it fills AD_ProductFirstClass and shows the sell-well
 * entry, or it switches to the error view. Registration ends in onPause, so a response that
 * arrives while the screen is paused is not handled here. Tapping a non-leaf class opens
 * FG_ProductSecondClass.
 */
package com.android.medicine.activity.home.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.search.BN_DrugData;
import com.android.medicine.bean.search.BN_DrugResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_product_first)
public class FG_ProductFirstClass extends FG_MedicineBase {

	@ViewById(R.id.factory_listview)
	MyListView listView;

	 @ViewById(R.id.sell_well_product_rl)
	  RelativeLayout sellWellProductRl;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	private AD_ProductFirstClass adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		hideActionBar();
	}

	@AfterViews
	public void afterViews() {
		// This runs after the views are injected, so listView and the header exist. The header
		// takes this fragment as its event handler, and the adapter is created once here and
		// filled later by responses.
		headViewRelativeLayout.setTitle(getString(R.string.medical_info_product));
		headViewRelativeLayout.setHeadViewEvent(this);
		adapter = new AD_ProductFirstClass(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// EventBus rejects a second registration of the same subscriber, so the check guards
		// against repeated resumes.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		Utils_Dialog.showProgressDialog(getActivity());

		// Because the request runs on every resume, the list is reloaded when the user returns
		// from a child screen.
		HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(1, 0);
		API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, "drug/queryProductClass", "queryProductFirstClass");

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}
	@Override
	public void onBackEvent() {
		// Back finishes the whole host activity; it does not pop this fragment.
		getActivity().finish();
	}

	@StringRes
	String search;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	/**
	 * Repeats the onResume request only when the network is available; otherwise it just keeps the
	 * error view visible. Neither path shows the progress dialog.
	 */
	void sengHttpTask() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			networkErrorView.setVisibility(View.GONE);
			HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(1, 0);
			API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, "drug/queryProductClass", "queryProductFirstClass");
		} else {
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}
	@Click(R.id.abnormal_network)
	void abnormalNetwork(View v) {
		sengHttpTask();
	}

	// 点击销量最好的商品
	@Click(R.id.sell_well_product_rl)
	void sellWellProductClick(View v) {

		Bundle bundle = new Bundle();
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SellWellProducts.class.getName(), "??", bundle);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	/**
	 * The progress dialog is dismissed for every BN_DrugResponse before the tag check, so
	 * responses meant for other screens close it too.
	 */
	public void onEventMainThread(BN_DrugResponse response) {
		Utils_Dialog.dismissProgressDialog();
		if ("queryProductFirstClass".equals(response.getEventType())){
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				networkErrorView.setVisibility(View.GONE);
				// An apiStatus of 0 is the success case. Any other status shows the server's
				// apiMessage as a toast and leaves the list as it was.
				if (response.getBody().getApiStatus() == 0) {
					if(response.getBody()!=null){
						sellWellProductRl.setVisibility(View.VISIBLE);
						adapter.setDatas(response.getBody().getList());
						adapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网路异常
				// The two dataBaseFlag values are handled differently. -1 shows the error view and
				// hides the sell-well row. 5 keeps the current content, falls back to the error
				// view only when the adapter is empty, and always shows a toast.
				if (response.getDataBaseFlag() == -1) {
					networkErrorView.setVisibility(View.VISIBLE);
					sellWellProductRl.setVisibility(View.GONE);
				} else if (response.getDataBaseFlag() == 5) {
					sellWellProductRl.setVisibility(View.VISIBLE);
					if (adapter.getCount() == 0) {
						networkErrorView.setVisibility(View.VISIBLE);
						sellWellProductRl.setVisibility(View.GONE);
					}
					ToastUtil.toast(getActivity(), R.string.network_error);
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务器错误
				// A server failure switches the error view to the no-content image and the
				// server-error text only when nothing is listed yet; otherwise the existing rows
				// stay and only a toast appears.
				if (adapter.getCount() == 0) {
					sellWellProductRl.setVisibility(View.GONE);
					networkErrorView.setVisibility(View.VISIBLE);
					exceptionIsg.setImageResource(R.drawable.image_no_content);
					exceptionMsg.setText(getResources().getString(R.string.server_error));
				}
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}

		}


	}

	// 子项
	@ItemClick(R.id.factory_listview)
	void onItemClick(BN_DrugData data) {
		// Leaf classes, marked Y, do nothing when tapped. Other classes open
		// FG_ProductSecondClass, which reads className and classId.
		if (!data.getIsFinalNode().equals("Y")) {
			Bundle mBundle = new Bundle();
			mBundle.putString("classId", data.getClassId());
			mBundle.putString("className", data.getName());
			Intent it = AC_ContainFGBase.createIntent(getActivity(), (FG_ProductSecondClass_.class.getName()), data.getName(), mBundle);
			this.startActivity(it);
		}
	}

}
