/*
 * Lists sale activities page by page in an XListView. afterViews sets the list up for load-more
 * only and requests the first page. Each ET_ActNotice reply carrying queryListTask is appended to
 * list, advances page and refreshes the adapter, and onLoadMore asks for the next page. Replies
 * arrive over the event bus enabled in onCreate; an ET_HttpError with the same task id ends the
 * loading state. Tapping an item opens its detail page in a web view.
 */
package com.android.medicine.activity.home.saleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.actnotice.AD_ActNotice;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.storeactivity.BN_ActNotice;
import com.android.medicine.bean.storeactivity.BN_ActNoticeBody;
import com.android.medicine.bean.storeactivity.ET_ActNotice;
import com.android.medicine.bean.storeactivity.HM_ActNotice;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 门店活动
 * 
 */
@EFragment(R.layout.fg_sale_activity)
public class FG_SaleActivity extends FG_MedicineBase implements XListView.IXListViewListener {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.xListView)
	XListView lv_saleActivity;
	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;
	@ViewById(R.id.abnormal_error)
	LinearLayout abnormal_error;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	private AD_ActNotice ad_actNotice;
	/**
	 * A random id per instance, so the event handlers react only to replies to this fragment's own
	 * requests.
	 */
	public int queryListTask = UUID.randomUUID().hashCode();
	/**
	 * One-based number of the next page to request; it only advances after a reply that brought
	 * items.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Accumulates every item received; the adapter is given this whole list on each update.
	 */
	private List<BN_ActNotice> list = new ArrayList<BN_ActNotice>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the event bus the onEventMainThread handlers would never receive replies.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.sale_activity));
		headViewLayout.setHeadViewEvent(this);
		// Only loading at the bottom is enabled, matching the empty onRefresh.
		lv_saleActivity.setPullRefreshEnable(false);
		lv_saleActivity.setPullLoadEnable(true);
		lv_saleActivity.setAutoLoadEnable(true);
		lv_saleActivity.setXListViewListener(this);
		lv_saleActivity.setNoMoreData(false);
		lv_saleActivity.setRefreshTime(getTime());
		ad_actNotice = new AD_ActNotice(getActivity());
		lv_saleActivity.setAdapter(ad_actNotice);
		loadContent();
	}

	private void loadContent() {
		// The dialog shown here is dismissed through loadFinish, which every reply branch below
		// calls.
		Utils_Dialog.showProgressDialog(getActivity());
		API_SalesAct.getWenYaoAct(getActivity(), new HM_ActNotice(page, pageSize), queryListTask);
	}

	public void onEventMainThread(ET_ActNotice et) {
		if (et.taskId == queryListTask) {
			BN_ActNoticeBody body = (BN_ActNoticeBody) et.httpResponse;
			// Items are appended before the checks, so an empty list means nothing has ever
			// arrived, while an empty page after earlier items means the end was reached. Example:
			// page 1 returns 10 items and page becomes 2; page 2 returns none, so no-more-data is
			// set and page stays 2.
			list.addAll(body.getList());
			if (list.isEmpty()) {
				setNoDataUI();
				loadFinish();
			} else if (body.getList().isEmpty()) {
				lv_saleActivity.setNoMoreData(true);
				loadFinish();
			} else {
				lv_saleActivity.setNoMoreData(false);
				setDataUI();
				page++;
				ad_actNotice.setDatas(list);
				ad_actNotice.notifyDataSetChanged();
				loadFinish();
			}
		}
	}

	public void onEventMainThread(ET_HttpError et) {
		//返回码为1，没有数据，不能提示
		if (et.taskId == queryListTask) {
			// Error code 1 means no more data and is shown silently; other errors toast and
			// finish loading.
			if (et.errorCode ==1) {
				lv_saleActivity.setNoMoreData(true);
				loadFinish();
			} else {
				// For other errors the page counter is unchanged, so the next onLoadMore asks for
				// the same page again.
				ToastUtil.toast(getActivity(), et.errorDescription);
				loadFinish();
			}
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadContent();
	}

	private void setNoDataUI() {
		no_data_ll.setVisibility(View.VISIBLE);
		lv_saleActivity.setVisibility(View.GONE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setDataUI() {
		no_data_ll.setVisibility(View.GONE);
		lv_saleActivity.setVisibility(View.VISIBLE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void loadFinish() {
		Utils_Dialog.dismissProgressDialog();
		// Ends the list's loading state and passes it the current formatted time.
		lv_saleActivity.loadFinish(getTime());
	}

	private String getTime() {
		// The formatter is given the current epoch milliseconds as a decimal string.
		return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
	}

	@ItemClick(R.id.xListView)
	void itemClick(BN_ActNotice bn_actNotice) {
		if (bn_actNotice != null) {
			// The detail URL joins the H5 base URL with the item's id, and a click statistic is
			// recorded after opening it.
			String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/eventDetail/html/detail.html?id=" + bn_actNotice.getId();
			H5_PageForward.h5ForwardToWebPage(getContext(), url, getString(R.string.fg_sale_activity_detail), true);
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wyhd_lb, true);
		}
	}
}
