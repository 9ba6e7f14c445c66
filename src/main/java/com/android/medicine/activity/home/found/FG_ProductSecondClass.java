/*
 * Screen listing the second-level classes under the class chosen on the first-level screen.
 * afterViews sets the header title from the className argument, reads classId from the host
 * activity's intent extras, and sends one drug/querySecondProductClass request tagged
 * querySecondClass; onEventMainThread handles only that tag. SecondClassAdapter builds
 * IV_ProductSecondClass rows and shares the fragment's expansion state, held in isExpand,
 * selectedPosition and selectView, with every row. initAdapterParmas rewrites that state and
 * redraws the list.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.search.BN_DrugData;
import com.android.medicine.bean.search.BN_DrugResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.ShowAllDataListView;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_product_second)
public class FG_ProductSecondClass extends FG_MedicineBase  implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener{



	/**
	 * The adapter is created in onCreate, before the views exist, but it is attached to mListView
	 * only when a successful response arrives.
	 */
	public SecondClassAdapter mAdapter;
	@ViewById(R.id.product_class_lv)
	ListView mListView;
	private BN_DrugData mCurrClass;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	private String url_second = "drug/querySecondProductClass";

	private String classId;

	/**
	 * Expansion state that every row reads through the adapter. selectedPosition starts at -1,
	 * which is outside any row index, and isExpand starts false.
	 */
	private ShowAllDataListView selectView = null;
	private boolean isExpand = false;
	private int selectedPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen asks for event delivery through setNeedEventBus instead of registering
		// itself in onResume and onPause.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		mAdapter = new SecondClassAdapter(getActivity());

	}

	@Override
	public void onBackEvent() {
		getActivity().finish();
	}

	@AfterViews
	public void afterViews() {

		if (getArguments() != null) {
			String className = getArguments().getString("className");

			headViewRelativeLayout.setTitle(className);
		}
		headViewRelativeLayout.setHeadViewEvent(this);
		// classId comes from the activity's intent extras, not from the fragment arguments used
		// for the title. It is kept so that sengHttpTask can retry with it.
		classId = getActivity().getIntent().getExtras().getString("classId"); 


		/** 网络请求 */
		Utils_Dialog.showProgressDialog(getActivity());

		// Unlike the first-level screen, this request runs once, when the views are ready, and not
		// on each resume.
		HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(classId, 1, 0);
		API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, url_second, "querySecondClass");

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

	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@StringRes
	String search;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;

	@Click(R.id.abnormal_network)
	void abnormalNetwork(View v) {
		sengHttpTask();
	}
	void sengHttpTask() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			// Retries with the stored classId only when the network is available; otherwise the
			// error view stays up.
			networkErrorView.setVisibility(View.GONE);
			HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(classId, 1, 0);
			API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, url_second, "querySecondClass");
		} else {
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(BN_DrugResponse response) {
		Utils_Dialog.dismissProgressDialog();
		if ("querySecondClass".equals(response.getEventType())){
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				networkErrorView.setVisibility(View.GONE);
				if (response.getBody().getApiStatus() == 0) {
					// Each success replaces the data, sets the adapter on the list again and makes
					// the list visible, in case a server error hid it earlier.
					mAdapter.setDatas(response.getBody().getList());
					mListView.setAdapter(mAdapter);
					mListView.setVisibility(View.VISIBLE);

				} else {
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网路异常
				// A dataBaseFlag of -1 shows the error view with no toast. A flag of 5 shows the
				// error view only when the adapter is empty, and always shows a toast.
				if (response.getDataBaseFlag() == -1) {
					networkErrorView.setVisibility(View.VISIBLE);
				} else if (response.getDataBaseFlag() == 5) {
					if (mAdapter.getCount() == 0) {
						networkErrorView.setVisibility(View.VISIBLE);
					}
					ToastUtil.toast(getActivity(), R.string.network_error);
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务器错误
				// When no rows are listed yet, the list is hidden and the error view shows the
				// no-content image and the server-error text; otherwise the existing rows stay.
				if (mAdapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					exceptionIsg.setImageResource(R.drawable.image_no_content);
					exceptionMsg.setText(getResources().getString(R.string.server_error));
				}
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}

		}


	}
	/**
	 * This is a non-static inner adapter that reads and writes the enclosing fragment's fields, so
	 * it needs an instance of FG_ProductSecondClass to exist.
	 */
	public class SecondClassAdapter extends AD_MedicineBase<BN_DrugData> {

		private Context mContext;

		public SecondClassAdapter(Context context) {
			super(context);
			mContext = context;
		}

		/**
		 * Stores the new expansion state on the fragment, then calls notifyDataSetChanged so every
		 * visible row rebinds with it.
		 */
		public void initAdapterParmas(boolean expand, int mSelectedPosition, ShowAllDataListView mSelectView) {
			isExpand = expand;
			selectedPosition = mSelectedPosition;
			selectView = mSelectView;
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {

			IV_ProductSecondClass view = null;
			if (convertView != null)
				view = (IV_ProductSecondClass) convertView;
			else
				view = IV_ProductSecondClass_.build(mContext);
			// Each row's bind receives this adapter, the whole list, its own index, mListView, the
			// shared expansion state and mCurrClass, not just its own item.
			view.bind(this, ts, position, mListView, selectView, isExpand, selectedPosition, mCurrClass);
			return view;
		}
	}

	@Override
	public void onItemClick(int itemTextId, int itemImageId) {

	}

}
