/*
 * Scans codes through a ZXing capture fragment hosted as a child and routes each decoded code by
 * the launching intent's "from" extra. A QR code that is a web link opens a web page, while other
 * QR codes go to coupon verification, the promotion screen, the payment-collection screen or a
 * reservation result. Other barcode formats go to statistics or sales queries, are posted back to
 * a waiting screen over EventBus, open a search screen, or fall through to a product lookup.
 * Network answers come back through the onEventMainThread handlers, matched by task id or event
 * type. Each handler either opens a result screen and finishes the activity, or calls continueScan
 * to restart the camera preview. onActivityCreated initialises the capture fragment before
 * replaceFragment adds it and registers this class as its result callback.
 */
package com.android.medicine.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.coupon.FG_Verify_Coupon_Detail;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.home.myOrder.FG_FillLogistics;
import com.android.medicine.activity.home.myOrder.FG_OrderDetail;
import com.android.medicine.activity.home.promotion.FG_Promotion;
import com.android.medicine.activity.home.reservation.scanresult.FG_ScanReserveOrderResult;
import com.android.medicine.activity.home.search.FG_ImSearchProductList;
import com.android.medicine.activity.home.search.FG_StoreProductSearch;
import com.android.medicine.activity.home.shoppingGood.FG_AddGoodsResult;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingSearch;
import com.android.medicine.activity.home.statistics.FG_GoodSaleStatisticSearch;
import com.android.medicine.activity.home.wallet.FG_Sk_Result;
import com.android.medicine.api.home.API_Scan;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.android.medicine.bean.coupon.ET_CouponDetail;
import com.android.medicine.bean.httpParamModels.HM_BaseScan;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.httpParamModels.HM_SearchPromotionBranchProductBarcode;
import com.android.medicine.bean.scan.BN_BaseScanBody;
import com.android.medicine.bean.scan.BN_PromotionData;
import com.android.medicine.bean.scan.BN_PromotionResponse;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStat;
import com.android.medicine.bean.statistics.HM_PromotionQueryProductsByName;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ZXingResultCallback;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@TargetApi(11)
@EFragment(R.layout.fg_scan)
public class FG_Scan extends FG_MedicineBase implements ZXingResultCallback {
	/**
	 * Created with the fragment. Its data is initialised in onActivityCreated before
	 * replaceFragment adds it, and every torch toggle and preview restart goes through it.
	 */
	private CaptureActivity fragment = new CaptureActivity();
	private FragmentManager mFragmentManager;
	/**
	 * Mirrors the torch state so that onImageEvent can flip it. It starts false, matching a torch
	 * that is off.
	 */
	private boolean isOpenLight = false;
	@ViewById
	TextView status_view;
	private HeadViewRelativeLayout headViewLayout;
	/**
	 * Routing key read from the intent in afterViews. When it is null or empty, only the routes
	 * that do not test it can apply, and non-QR codes then reach loadData.
	 */
	private String from;
	/**
	 * Passed under "QR_VerifyCode" to the coupon result screen together with the promotion data.
	 */
	private String QR_VerifyCode;
	/**
	 * Replaced by the list from each product-lookup response. Only its first entry is opened
	 * outside the "Purchased_Goods" mode.
	 */
	private List<BN_ProductData> infos = new ArrayList<>();
	/**
	 * Held in a field so that the OK listener created with it can dismiss it.
	 */
	private NiftyDialogBuilder errorDialog;
	@ViewById
	LinearLayout ly_money_content;// 收款金额布局
	@ViewById
	TextView tv_sk_money;// 收款金额
	/**
	 * Amount from the intent's "money" extra in "sk" mode. It is shown as-is and forwarded
	 * unchanged to the collection result screen.
	 */
	private String momey;// 收款金额
	/**
	 * Complete/continue dialog shown after scanned products are posted in "Purchased_Goods" mode;
	 * both of its buttons dismiss it through this field.
	 */
	private NiftyDialogBuilder delDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on the base class's EventBus handling, which the onEventMainThread handlers below
		// need in order to receive responses.
		setNeedEventBus(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
		setHasOptionsMenu(false);
		// Keeps the display awake for as long as the scanner is on screen.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run before replaceFragment so the capture fragment has the activity's data when it
		// is added.
		fragment.initData(getActivity());
		replaceFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headViewLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		// The header keeps its layout title unless the intent supplies a non-empty "title".
		String title = getActivity().getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			headViewLayout.setTitle(title);
		}
		headViewLayout.setHeadViewEvent(this);
		// The header image button is the torch switch; a tap arrives in onImageEvent.
		headViewLayout.showImageItem(R.drawable.light);
	}

	@AfterViews
	public void afterViews() {
		// Hidden by default; only "sk" mode shows the amount row.
		ly_money_content.setVisibility(View.GONE);
		from = getActivity().getIntent().getStringExtra("from");
		if (!TextUtils.isEmpty(from) && from.equals("FG_Promotion")) {
			// In promotion mode only the hint text changes; routing happens later in ScanResult.
			status_view.setText(getString(R.string.msg_scan_from_promotion));
		}
		// 收款---支付宝或者微信！
		if (!TextUtils.isEmpty(from) && from.equals("sk")) {
			momey = getActivity().getIntent().getStringExtra("money");
			ly_money_content.setVisibility(View.VISIBLE);
			// For example, a "money" extra of "12.50" is displayed as ￥12.50.
			tv_sk_money.setText("￥" + momey);
			status_view.setText("请扫描支付宝或者微信的付款码");
		}
	}

	@Override
	public void onImageEvent() {
		super.onImageEvent();
		// Each tap flips both the flag and the camera torch, so the two stay in step.
		if (isOpenLight) {
			isOpenLight = false;
			fragment.setTorch(false);
		} else {
			isOpenLight = true;
			fragment.setTorch(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarting the preview on every resume brings scanning back after a screen started from
		// here, such as the order detail, is closed.
		continueScan();
	}

	/**
	 * Adds the capture fragment the first time and re-attaches it afterwards, so repeated calls
	 * never add it twice.
	 */
	protected void replaceFragment() {
		mFragmentManager = getChildFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		if (!fragment.isAdded()) {
			mFragmentTransaction.add(R.id.ll_fragment_scan, fragment);
		} else {
			mFragmentTransaction.attach(fragment);
		}
		// commitAllowingStateLoss lets the commit go through even after the activity has saved its
		// state.
		mFragmentTransaction.commitAllowingStateLoss();
		// Runs the transaction at once, so the capture fragment is in place before the callback is
		// set on it.
		mFragmentManager.executePendingTransactions();
		fragment.setCallback(this);
	}

	@Override
	public void ScanResult(Result result) {
		// A null result is ignored, and the preview is not restarted from here.
		if (result != null) {
			// ZXing's Result.toString returns the decoded text, which every branch below uses as
			// the code.
			String barcodeStr = result.toString();
			if (TextUtils.isEmpty(barcodeStr)) {
				continueScan();
				ToastUtil.toast(getActivity(), getString(R.string.scan_code_error));
			} else if (!TextUtils.isEmpty(result.getBarcodeFormat().toString())) {
				String mBarcodeFormat = result.getBarcodeFormat().toString();
				if (mBarcodeFormat.equals(BarcodeFormat.QR_CODE.toString())) {
					// Web links are checked before "from", so an http or https QR code always
					// opens the page and closes the scanner, whatever mode the scanner is in.
					if (!TextUtils.isEmpty(barcodeStr)
							&& (barcodeStr.startsWith("http:") || barcodeStr.startsWith("https:"))) {
						H5_PageForward.h5ForwardToWebPage(getContext(), barcodeStr, "", true);
						getActivity().finish();
					} else if (!TextUtils.isEmpty(from) && from.equals("Verify_Coupon")) {
						loadVerifyCoupon(barcodeStr);
					} else if (!TextUtils.isEmpty(from) && from.equals("FG_Promotion")) {
						EventBus.getDefault().post(new FG_Promotion.ET_GetCode(FG_Promotion.ET_GetCode.getCodeTask, barcodeStr));
						getActivity().finish();
					} else if (!TextUtils.isEmpty(barcodeStr) && "sk".equals(from)) {
						Bundle bundle = new Bundle();
						bundle.putString("code", barcodeStr);
						bundle.putString("money", momey);
						// Example: an 18-character code starting with "13" is sent with type "WX",
						// and one starting with "28" with type "ZFB". A 17-character code, or any
						// other prefix, shows a toast, restarts the preview and returns without
						// navigating.
						if (barcodeStr.length() == 18 && (barcodeStr.startsWith("10") || barcodeStr.startsWith("11") || barcodeStr.startsWith("12")
								|| barcodeStr.startsWith("13") || barcodeStr.startsWith("14") || barcodeStr.startsWith("15"))) {
							// 微信支付
							bundle.putString("type", "WX");
						} else if (barcodeStr.length() == 18 && (barcodeStr.startsWith("28"))) {
							// 支付宝支付
							bundle.putString("type", "ZFB");
						} else {
							ToastUtil.toast(getActivity(), "请使用支付宝或微信支付");
							continueScan();
							return;
						}
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Sk_Result.class.getName(), bundle);
						startActivity(intent);
						getActivity().finish();
					} else if (!TextUtils.isEmpty(barcodeStr) && "Scan_ReserveOrder".equals(from)) {
						Bundle bundle = new Bundle();
						bundle.putString("orderId", barcodeStr);
						bundle.putString("fromType", "scan");
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScanReserveOrderResult.class.getName(), bundle);
						startActivity(intent);
						getActivity().finish();
					} else {
						ToastUtil.toast(getActivity(), getString(R.string.scan_code_error));
						continueScan();
					}

				} else {
					// Non-QR formats. Each mode below either starts a request or hands the code on
					// and closes the scanner.
					if (!TextUtils.isEmpty(from) && from.equals("product_statistics")) {
						loadStatisticsProductData(barcodeStr);
					} else if (!TextUtils.isEmpty(from) && from.equals("sales_product")) {
						loadSalesProductData(barcodeStr);
					} else if (!TextUtils.isEmpty(from) && from.equals("fg_filllogistics")) {
						// The code is posted to the screen that opened the scanner, which is
						// expected to receive it over EventBus after this activity finishes.
						EventBus.getDefault().post(new FG_FillLogistics.ET_GetCode(FG_FillLogistics.ET_GetCode.getCodeTask, barcodeStr));
						getActivity().finish();
					} else if (!TextUtils.isEmpty(from) && from.equals("FG_ShoppingSearch")) {
						EventBus.getDefault().post(new FG_ShoppingSearch.ET_GetCode(FG_ShoppingSearch.ET_GetCode.getCodeTask, barcodeStr));
						getActivity().finish();
					} else if (!TextUtils.isEmpty(from) && from.equals("FG_GoodSaleStatisticSearch")) {
						EventBus.getDefault().post(new FG_GoodSaleStatisticSearch.ET_GetCode(FG_GoodSaleStatisticSearch.ET_GetCode.getCodeTask, barcodeStr));
						getActivity().finish();
					} else if (!TextUtils.isEmpty(from) && from.equals("FG_ShoppingGood")) {
						// Opens the add-goods result screen for the code, in place of the scanner.
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddGoodsResult.class.getName(),
								FG_AddGoodsResult.createBunlde(barcodeStr));
						startActivity(intent);
						getActivity().finish();
					} else if (!TextUtils.isEmpty(from) && from.equals("EasyChat_Product_Search")) {
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImSearchProductList.class.getName(),
								getString(R.string.plz_choose_send_drug), FG_ImSearchProductList.createBunlde(barcodeStr));
						startActivity(intent);
						getActivity().finish();
					}else if (!TextUtils.isEmpty(from) && from.equals("P2P_Product_Search")) {
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreProductSearch.class.getName(),
								getString(R.string.plz_choose_send_drug), FG_StoreProductSearch.createBunlde(barcodeStr));
						startActivity(intent);
						getActivity().finish();
					} else if (!TextUtils.isEmpty(barcodeStr) && "sk".equals(from)) {
						Bundle bundle = new Bundle();
						bundle.putString("code", barcodeStr);
						bundle.putString("money", momey);
						if (barcodeStr.length() == 18 && (barcodeStr.startsWith("10") || barcodeStr.startsWith("11") || barcodeStr.startsWith("12")
								|| barcodeStr.startsWith("13") || barcodeStr.startsWith("14") || barcodeStr.startsWith("15"))) {
							// 微信支付
							bundle.putString("type", "WX");
						} else if (barcodeStr.length() == 18 && (barcodeStr.startsWith("28"))) {
							// 支付宝支付
							bundle.putString("type", "ZFB");
						} else {
							ToastUtil.toast(getActivity(), "请使用支付宝或微信支付");
							continueScan();
							return;
						}
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Sk_Result.class.getName(), bundle);
						startActivity(intent);
						getActivity().finish();
					}
					else if (!TextUtils.isEmpty(barcodeStr) && "drugPurchaseSearch".equals(from)) {
						Bundle bundle = new Bundle();
						bundle.putString("from", "DRUG_SCAN_SEARCH");
						if (getActivity().getIntent().getSerializableExtra("factoryInfo") != null) {
							bundle.putSerializable("factoryInfo", getActivity().getIntent().getSerializableExtra("factoryInfo"));
						}
						bundle.putString("keyword", barcodeStr);
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(),
								"", bundle);
						startActivity(intent);
						getActivity().finish();
					} else {
						// Any other mode, including no mode at all, looks the code up as a
						// product.
						loadData(barcodeStr);
					}
				}
			} else {
				continueScan();
			}
		}
	}

	/**
	 * Called for a coupon-scan response with scope 4. The scanner stays open underneath, so
	 * closing the detail returns here and onResume restarts the preview.
	 */
	private void loadOrderDetail(String barcodeStr) {
		Intent orderDetailIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(),
				getString(R.string.order_detail), FG_OrderDetail.createBundle(barcodeStr, 99));
		startActivity(orderDetailIntent);
	}

	/**
	 * Without a network the preview just restarts. Otherwise the scanner closes when an ET_Base or
	 * ET_HttpError with searchPromotionBranchbarCodeProductId arrives.
	 */
	private void loadSalesProductData(String barcodeStr) {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			HM_SearchPromotionBranchProductBarcode queryProductByBarCode = new HM_SearchPromotionBranchProductBarcode(barcodeStr, getGroupId());
			API_Statistics.searchPromotionBranchProductBarCode(getActivity(), queryProductByBarCode);
		} else {
			continueScan();
		}
	}

	private void loadStatisticsProductData(String barcodeStr) {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			// Asks for the first page of 10 results under the searchPromotionProductStat task id,
			// which both the success handler and the error handler answer by finishing the
			// activity.
			HM_PromotionQueryProductsByName hm_PromotionQueryProductsByName = new HM_PromotionQueryProductsByName(getTOKEN(), barcodeStr, "", 1, 10);
			API_Statistics.promotionQueryProductsByName(getActivity(), hm_PromotionQueryProductsByName, ET_SearchPromotionProductStat.searchPromotionProductStat);
		} else {
			continueScan();
		}
	}

	// 处理优惠券码
	private void loadVerifyCoupon(String barcodeStr) {
		// The progress dialog opened here is dismissed by the ET_Base or ET_HttpError handler that
		// matches mScanCouponTaskId.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			Utils_Dialog.showProgressDialog(getActivity());
			HM_BaseScan hm = new HM_BaseScan(getTOKEN(), barcodeStr, Utils_Device.getDeviceId(getActivity()));
			API_Scan.orderBaseScan(getActivity(), hm, mScanCouponTaskId);
		} else {
			continueScan();
		}
	}
	
	// 处理商品码
	private void loadData(String barcodeStr) {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			HM_QueryProductByBarCode queryProductByBarCode = new HM_QueryProductByBarCode(barcodeStr);
			// Carries no task id; the answer arrives as a BN_ProductResponse event.
			API_Scan.queryProductByBarCode(queryProductByBarCode);
		} else {
			continueScan();
		}
	}


	private void continueScan() {
		// A zero delay resumes decoding immediately; every path that keeps the user on the scanner
		// calls this.
		fragment.restartPreviewAfterDelay(0L);
	}

	public void onEventMainThread(ET_CouponDetail response) {
		// Only the coupon-completion task leads to the success toast and closing the screen; other
		// coupon-detail events are ignored.
		if (response.taskId == ET_CouponDetail.couponCompleteTaskId) {
			ToastUtil.toast(getActivity(), getString(R.string.msg_verify_success2));
			finishActivity();
		}
	}

	/**
	 * A random id per fragment instance, so that this handler acts only on coupon-scan responses
	 * requested by this fragment.
	 */
	int mScanCouponTaskId = UUID.randomUUID().hashCode();

	/**
	 * The checks are independent ifs rather than else-ifs, so each task id is tested in turn.
	 */
	public void onEventMainThread(ET_Base response) {
		if (response.taskId == ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId) {
			getActivity().finish();
		}
		if (response.taskId == ET_SearchPromotionProductStat.searchPromotionProductStat) {
			getActivity().finish();
		}
		if (response.taskId == mScanCouponTaskId) {
			Utils_Dialog.dismissProgressDialog();
			// For this task the response body is expected to be a BN_BaseScanBody.
			BN_BaseScanBody baseScanBody = (BN_BaseScanBody) response.httpResponse;
			if (baseScanBody.apiStatus == 0) {
				// Scope 4 opens the order detail and keeps the scanner open; scope 1 opens the
				// coupon detail and closes the scanner; any other scope resumes scanning.
				if (baseScanBody.getScope() == 4) {
					loadOrderDetail(baseScanBody.getShopOrderDetailVO().getOrderId());
				} else if (baseScanBody.getScope() == 1) {
					Bundle b = new Bundle();
					b.putSerializable("BaseScanBody", baseScanBody);
					Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Verify_Coupon_Detail.class.getName(), getString(R.string.offer_detail), b);
					startActivity(it);
					getActivity().finish();
				} else {
					continueScan();
				}
			}
		}
	}

	/**
	 * Shows a message dialog that cannot be dismissed by touching outside it. An empty message
	 * keeps the layout's default text, and the sure button is the only way out, which also resumes
	 * scanning.
	 */
	public void showDialogByStatus(String apiMessage) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_unnormal, null);
		TextView coupon_unnormal_tv = (TextView) view.findViewById(R.id.coupon_unnormal_tv);
		if (!apiMessage.equals("")) {
			coupon_unnormal_tv.setText(apiMessage);
		}
		final NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null, view, null, null);
		builderDialog.isCancelableOnTouchOutside(false);
		builderDialog.show();
		TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builderDialog != null && builderDialog.isShowing()) {
					builderDialog.dismiss();
				}
				continueScan();
			}
		});
	}

	public void onEventMainThread(ET_HttpError error) {
		// Errors from a coupon scan or a coupon completion show the server's description in a
		// dialog whose button resumes scanning.
		if (error.taskId == mScanCouponTaskId||error.taskId == ET_CouponDetail.couponCompleteTaskId ) {
			Utils_Dialog.dismissProgressDialog();
			showDialogByStatus(error.errorDescription);
		}
		if (error.taskId == ET_CouponDetail.couponCompleteTaskId) {
			Utils_Dialog.dismissProgressDialog();
			showDialogByStatus(error.errorDescription);
		}
		// Failures of the statistics and sales lookups close the scanner, just as their successes
		// do.
		if (error.taskId == ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId) {
			getActivity().finish();
		}
		if (error.taskId == ET_SearchPromotionProductStat.searchPromotionProductStat) {
			getActivity().finish();
		}
	}

	public void onEventMainThread(BN_ProductResponse productResponse) {
		Utils_Dialog.dismissProgressDialog();
		// The result code is checked first; the body's api status is consulted only when the
		// request itself succeeded.
		if (productResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
			if (productResponse.getBody().getApiStatus() == 0) {
				infos = productResponse.getBody().getList();
				// An empty product list says so and restarts the preview.
				if (infos.size() > 0) {
					// Example: a lookup returning 3 products posts 3 BN_PurchasedGoodData events,
					// each with quantity 1, and then shows one complete/continue dialog.
					if (!TextUtils.isEmpty(from) && from.equals("Purchased_Goods")) {
						for (BN_ProductData product : infos) {
							BN_PurchasedGoodData data = new BN_PurchasedGoodData();
							data.setId(product.getProId());
							data.setImgUrl(product.getImgUrl());
							data.setName(product.getProName());
							data.setFactory(product.getFactory());
							data.setSpec(product.getSpec());
							data.setQuantity(1);
							EventBus.getDefault().post(data);
						}
						showContinuDialog();
					} else {
						Bundle bundle = new Bundle();
						// Only the first product is opened, and its name becomes the screen title.
						bundle.putSerializable("DRUG_INFO", infos.get(0));
						bundle.putString("from", from);
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScanDrug.class.getName(),
								infos.get(0).getProName(), bundle);
						startActivity(intent);
						getActivity().finish();
					}
				} else {
					ToastUtil.toast(getActivity(), getString(R.string.no_search_result2));
					continueScan();
				}
			} else {
				// A non-zero api status shows the server message; the dialog's OK button resumes
				// scanning.
				showErrorDialog(productResponse.getBody().getApiMessage());
			}
		} else if (productResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// Network and server errors keep the user on the scanner with a toast.
			ToastUtil.toast(getActivity(), R.string.network_error);
			continueScan();
		} else if (productResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			ToastUtil.toast(getActivity(), productResponse.getBody().getApiMessage());
			continueScan();
		} else if (productResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
		}
	}

	/**
	 * The listener reaches the dialog through the errorDialog field, which is set by the time the
	 * button can be pressed.
	 */
	private void showErrorDialog(String error) {
		errorDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, error, getString(R.string.ok), null, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				errorDialog.dismiss();
				continueScan();
			}
		}, null);
		errorDialog.show();
	}

	public void onEventMainThread(BN_PromotionResponse promotionResponse) {
		// Promotion responses with any other event type are ignored here.
		if ("eventType_queryPromotionByProId".equals(promotionResponse.getEventType())) {
			DebugLog.e("onEventMainThread:" + promotionResponse.toString());
			Utils_Dialog.dismissProgressDialog();
			if (promotionResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (promotionResponse.getBody().getApiStatus() == 0) {
					BN_PromotionData promotion = promotionResponse.getBody();
					Bundle bundle = new Bundle();
					bundle.putSerializable("PromotionData", promotion);
					bundle.putString("QR_VerifyCode", QR_VerifyCode);
					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScanCouponResult.class.getName(), getString(R.string.order_detail),
							bundle);
					startActivity(intent);
					getActivity().finish();
				} else {
					// A non-zero api status shows the server message in the coupon dialog rather
					// than leaving the scanner.
					showDialogByStatus(promotionResponse);
				}
			} else if (promotionResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				ToastUtil.toast(getActivity(), R.string.network_error);
				continueScan();
			} else if (promotionResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
				ToastUtil.toast(getActivity(), promotionResponse.getBody().getApiMessage());
				continueScan();
			} else if (promotionResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
				ToastUtil.toast(getActivity(), promotionResponse.getBody().getApiMessage());
				continueScan();
			}
		}
	}

	/**
	 * Same dialog as the String overload, with the message read from the response body.
	 */
	public void showDialogByStatus(BN_PromotionResponse promotionResponse) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_unnormal, null);
		TextView coupon_unnormal_tv = (TextView) view.findViewById(R.id.coupon_unnormal_tv);
		if (!promotionResponse.getBody().getApiMessage().equals("")) {
			coupon_unnormal_tv.setText(promotionResponse.getBody().getApiMessage());
		}
		final NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null, view, null, null);
		builderDialog.isCancelableOnTouchOutside(false);
		builderDialog.show();
		TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
		sure_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builderDialog != null && builderDialog.isShowing()) {
					builderDialog.dismiss();
				}
				continueScan();
			}
		});
	}

	private void showContinuDialog() {
		// "Complete" finishes the activity, while "continue scan" restarts the preview so that
		// more products can be added in the same session.
		delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.product_scan_success),
				getString(R.string.complete), getString(R.string.continue_scan), null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
						delDialog.dismiss();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						continueScan();
						delDialog.dismiss();
					}
				});
		delDialog.show();
	}
}
