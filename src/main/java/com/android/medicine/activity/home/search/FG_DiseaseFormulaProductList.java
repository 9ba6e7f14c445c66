/*
 * Lists every product of one disease formula, fetching page after page until a page comes back
 * short. onCreateView binds the views, builds the request from the arguments and the saved
 * location, and sends the first query. The reply handler appends each page to totalList, asks for
 * the next page when the page was full, and redraws the adapter with the whole list so far.
 * Tapping a row opens that product's H5 detail page.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.AD_ProductList;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseFormulaProductList;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 疾病的一个用药方案下的商品列表（参数 diseaseId、formulaId；从H5进入时带 fromH5）。
 */
public class FG_DiseaseFormulaProductList extends FG_MedicineBase {

	private ListView listView_product;
	private LinearLayout ll_abnormal_network;
	private LinearLayout ll_no_data;
	private AD_ProductList mProductAdapter;
	/**
	 * All products received so far across pages. Both the adapter and the row click handler read
	 * it.
	 */
	private List<BN_ProductData> totalList = new ArrayList<BN_ProductData>();
	private HM_DiseaseFormulaProductList httpModel;
	private String eventType;
	/**
	 * Page size sent with each query. It is also the threshold that decides whether to ask for
	 * another page.
	 */
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Class name plus a random UUID marks this instance's queries, so replies meant for other
		// instances are dropped.
		eventType = FG_DiseaseFormulaProductList.class.getName() + UUID.randomUUID();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fg_disease_formula_product_list, container, false);
		listView_product = (ListView) contentView.findViewById(R.id.product_lv);
		ll_abnormal_network = (LinearLayout) contentView.findViewById(R.id.abnormal_network);
		ll_no_data = (LinearLayout) contentView.findViewById(R.id.no_data_ll);
		mProductAdapter = new AD_ProductList(getActivity());
		listView_product.setAdapter(mProductAdapter);
		listView_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps at positions beyond the collected list are ignored.
				if (position < totalList.size()) {
					BN_ProductData data = totalList.get(position);
					H5_PageForward.h5ForwardToProductPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html",
							getString(R.string.product_detail), data.getProId(), data.getPromotionId(), getTOKEN(), true);
				}
			}
		});
		ll_abnormal_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryProductList();
			}
		});

		Bundle b = getArguments();
		Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
		// Missing arguments give null disease and formula ids. Province and city come from the
		// location_info preferences and are empty when unset. Paging starts at page 1.
		httpModel = new HM_DiseaseFormulaProductList(b == null ? null : b.getString("diseaseId"), b == null ? null : b.getString("formulaId"), 1,
				pageSize, spLocation.getString("location_province", ""), spLocation.getString("location_cityName", ""), "2.0");
		queryProductList();
		return contentView;
	}

	/**
	 * Without a network it shows the retry view and a toast. Otherwise it hides the view, opens
	 * the progress dialog and posts the query for httpModel's current page.
	 */
	private void queryProductList() {
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
			ll_abnormal_network.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_unnormal);
			return;
		}
		ll_abnormal_network.setVisibility(View.GONE);
		Utils_Dialog.showProgressDialog(getActivity());
		API_Drug.queryDiseaseFormulaProductList(httpModel, eventType);
	}

	public void onEventMainThread(BN_ProductResponse products) {
		if (!eventType.equals(products.getEventType())) {
			return;
		}
		// Closes the progress dialog once per reply. Each follow-up page request opens it again.
		Utils_Dialog.dismissProgressDialog();
		if (products.getResultCode() == MedicineBaseModel.RESULT_OK) {
			if (products.getBody().getList() != null) {
				totalList.addAll(products.getBody().getList());
				// A full page means more may follow. Example: pages of 10, 10 and 3 items raise
				// currPage to 2 and then to 3, and fetching stops after the third page with 23
				// items collected.
				if (products.getBody().getList().size() >= pageSize) {
					httpModel.currPage++;
					queryProductList();
				}
			}
			// The adapter is refreshed after every page, so rows appear while later pages are
			// still loading.
			mProductAdapter.setDatas(totalList);
			mProductAdapter.notifyDataSetChanged();
			// The empty view and the list swap visibility depending on whether anything has been
			// collected.
			ll_no_data.setVisibility(totalList.isEmpty() ? View.VISIBLE : View.GONE);
			listView_product.setVisibility(totalList.isEmpty() ? View.GONE : View.VISIBLE);
		} else if (products.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			ll_abnormal_network.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_unnormal);
		} else if (products.getBody() != null && !TextUtils.isEmpty(products.getBody().getApiMessage())) {
			ToastUtil.toast(getActivity(), products.getBody().getApiMessage());
		}
	}
}
