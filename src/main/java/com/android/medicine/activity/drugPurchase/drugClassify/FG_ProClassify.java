/*
 * Shows the drug catalogue as a two-pane browser: first-level categories on the left, and on the
 * right the second-level groups of the selected one, each with a grid of third-level items. Once
 * the views are bound, it shows a progress dialog and sends one classification request tagged with
 * this instance's random task id. The matching ET_DrugClassify event fills both lists, and an
 * ET_HttpError with that id swaps the content for an error page. Tapping a first-level row moves
 * the selection and updates the static productClassifyInfo, which IV_SecondCategory reads to build
 * a drug-list request, and the cart badge is refreshed on resume and on a shared refresh event.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugsearch.FG_DrugSearch;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyBody;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.BadgeView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 描述：购药 -> 分类
 */
@EFragment(R.layout.fg_proclassify)
public class FG_ProClassify extends FG_MedicineBase {
	/**
	 * Static, so every instance shares it. It holds the first-level category whose children are on
	 * screen, IV_SecondCategory reads it when a third-level item is tapped, and it stays null
	 * until a non-empty response arrives.
	 */
	public static BN_DrugClassifyInfo productClassifyInfo;
	/**
	 * Random for each instance, so the handlers below ignore events that carry another fragment's
	 * task id.
	 */
	public int PLATFORMCLASSIFY = UUID.randomUUID().hashCode();
	@ViewById
	ListView categoryLv;
	@ViewById(R.id.exceptionRl)
	LinearLayout ll_exception;// 空白
	@ViewById(R.id.exceptionImg)
	ImageView exceptionImg;// 空白页图片
	@ViewById(R.id.exceptionTxt)
	TextView exceptionTxt;// 空白页提示
	@ViewById
	RelativeLayout contentRl;
	@ViewById
	FrameLayout categoryFl;
	@ViewById
	FrameLayout fl_shopcart_total;// 购物车
	@ViewById
	ImageView iv_shopcart;// 购物车
	@ViewById
	ImageView iv_order;// 订单
	@ViewById
	FrameLayout titleRl;
	@ViewById(R.id.list_view)
	XListView xListView;// 二级分类
	@ViewById
	LinearLayout back_layout;// 返回
	@ViewById
	TextView chat_title;// 标题
	@ViewById
	RelativeLayout rl_search;// 搜索模块整体
	@ViewById
	ImageView iv_scanner;// 扫描条码
	@ViewById
	TextView search_txt;// 搜索框
	@ViewById
	TextView shoppingCartCountTv;// 购物车里面商品的个数显示
	@ViewById
	LinearLayout search_top_ll;
	private BadgeView badgeView;
	private AD_ProductFirstCategory ad_productFirstCategory;
	private AD_ProductSecondCategory ad_productSecondCategory;
	private List<BN_DrugClassifyInfo> listData;
	private BN_DrugClassifyBody body;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {
		// Pull-to-refresh and load-more are both turned off; the whole category tree comes from
		// the single request below.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setAutoLoadEnable(true);
		// Closed by whichever result handler below fires.
		Utils_Dialog.showProgressDialog(getActivity());
		queryClassifyInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshShoppingCartNum();
	};

	private void queryClassifyInfo() {
		ET_DrugClassify et = new ET_DrugClassify(PLATFORMCLASSIFY, new BN_DrugClassifyBody());
		API_PurchaseHome.queryDrugClassify(getActivity(), et);
	}

	public class ET_DrugClassify extends ET_Base {

		public ET_DrugClassify(int taskId, MedicineBaseModelBody httpResponse) {
			super(taskId, httpResponse);
		}
	}

	public void onEventMainThread(ET_DrugClassify et) {
		// The dialog closes before the task id is checked, so any ET_DrugClassify event closes it,
		// but only one with this instance's id updates the lists.
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == PLATFORMCLASSIFY) {
			body = (BN_DrugClassifyBody) et.httpResponse;
			handlerData();
		}
	}

	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		if (httpError.taskId == PLATFORMCLASSIFY) {
			// Code 9001 shows the network-error page, while 9002 and every other code show the
			// same server-error page; each branch hides contentRl so the error layout takes the
			// place of the lists.
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				ll_exception.setVisibility(View.VISIBLE);
				contentRl.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionTxt.setText(getResources().getString(R.string.net_error));
			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				ll_exception.setVisibility(View.VISIBLE);
				contentRl.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.image_no_content);
				exceptionTxt.setText(getResources().getString(R.string.server_error));
			} else {
				ll_exception.setVisibility(View.VISIBLE);
				contentRl.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.image_no_content);
				exceptionTxt.setText(getResources().getString(R.string.server_error));
			}

		}
	}

	private void handlerData() {
		listData = body.getList();
		// An empty response leaves the lists unset. The first category starts
		// out selected.
		if (listData.isEmpty()) {
			return;
		}
		// Item 0 is flagged before the adapter is attached so the first row is drawn highlighted,
		// and the same item becomes productClassifyInfo so the right pane opens on its children.
		listData.get(0).setChoosed(true);
		ad_productFirstCategory = new AD_ProductFirstCategory(getActivity());
		categoryLv.setAdapter(ad_productFirstCategory);
		ad_productFirstCategory.setData(listData);

		productClassifyInfo = listData.get(0);
		ad_productSecondCategory = new AD_ProductSecondCategory(getContext());
		xListView.setAdapter(ad_productSecondCategory);
		ad_productSecondCategory.setDatas(productClassifyInfo.getChildren());
	}

	@Click({ R.id.back_layout, R.id.rl_search, R.id.fl_shopcart_total, R.id.iv_order })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			getActivity().finish();
			break;

		case R.id.rl_search:
			Intent intent;
			intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugSearch.class.getName(), "");

			startActivity(intent);

			break;
		case R.id.fl_shopcart_total:// 跳转到购物车
			intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingCart.class.getName());
			startActivity(intent);

			break;
		case R.id.iv_order:
			intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName());
			startActivity(intent);
			break;
		default:
			break;

		}
	}

	@ItemClick(R.id.categoryLv)
	void categoryLv_ItemClick(int position) {
		// Rows with an empty name are the blank fillers drawn by AD_ProductFirstCategory, and taps
		// on them are ignored. Otherwise the highlight, the static productClassifyInfo and the
		// right pane all move to the tapped row, and the right pane scrolls back to its top.
		if (!TextUtils.isEmpty(listData.get(position).getClassName())) {
			ad_productFirstCategory.setChoosed(position);
			productClassifyInfo = listData.get(position);
			ad_productSecondCategory.setDatas(productClassifyInfo.getChildren());
			xListView.setSelection(0);
		}

	}

	public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
		if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT) {
			refreshShoppingCartNum();
		}
	}

	private void refreshShoppingCartNum() {
		// Counts above 99 are capped in the text: 5 shows "5", 120 shows "99+", and 0 hides the
		// badge.
		int count = 0;
		count = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
		if (count == 0) {
			shoppingCartCountTv.setVisibility(View.GONE);
		} else {
			shoppingCartCountTv.setVisibility(View.VISIBLE);
			shoppingCartCountTv.setText(count > 99 ? "99+" : count + "");
		}
	}

}
