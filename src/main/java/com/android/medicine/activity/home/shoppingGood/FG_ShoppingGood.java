/*
 * Shows a paged list of the store's goods, filtered by a status tab, and lets the user change a
 * product's stock, change its class, toggle its recommendation, open its detail or add new goods.
 * Every request goes through API_ShoppingGood with an ET_ShoppingGood tagged by one of this
 * instance's task ids. Results and failures come back on the main thread through the
 * onEventMainThread overloads, which branch on taskId. loadContent(true) resets the page and the
 * list, and each non-empty page is appended before the page counter moves on. Stock and
 * recommendation actions save the row index and product id in fields before their dialog opens,
 * and the later response handler reads those fields back.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_QueryProduct;
import com.android.medicine.bean.shoppingGoods.HM_RecommendProduct;
import com.android.medicine.bean.shoppingGoods.HM_UpdateStock;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.KeyboardView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.SelectView;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_shopping_goods)
public class FG_ShoppingGood extends FG_MedicineBase implements
		XListView.IXListViewListener, AD_ShoppingGood.OnClickEditListener {

	@ViewById(R.id.xListView)
	XListView xListView;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	@ViewById(R.id.abnormal_error)
	LinearLayout abnormal_error;
	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;
	@ViewById
	RadioButton rb_coupon_good;

	private AD_ShoppingGood ad_shoppingGood;
	/**
	 * Backing list shared with the adapter: cleared on refresh, appended page by page, and edited
	 * in place after a stock update.
	 */
	private List<BN_ShoppingGoodItem> list;

	/**
	 * Never reassigned in this class, so every query sends the same classify value.
	 */
	private String classifyId = "";
	/**
	 * Status filter sent with each query: 0 all, 4 the sold-out tab, 6 store-top, 7 coupon goods.
	 * It is also checked when a stock update returns.
	 */
	private int statusSelect = 0;
	/**
	 * One-based number of the next page to request. It resets to 1 on refresh and advances only
	 * after a page that returned items.
	 */
	private int page = 1;
	private int pageSize = 20;
	
	/**
	 * Row index and new stock of the pending stock update, read back when the updateStockTask
	 * response arrives.
	 */
	int itemTemp = 0;
	int stockTemp = 0;

	/**
	 * Event other screens post to make this list reload. refreshTask is one random static id, and
	 * only events carrying it trigger the reload.
	 */
	public static class ET_Refresh extends ET_SpecialLogic {
		public final static int refreshTask = UUID.randomUUID().hashCode();

		public ET_Refresh(int taskId) {
			this.taskId = taskId;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event-bus delivery from the base fragment; the onEventMainThread methods below
		// are how every response reaches this class.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		Utils_Dialog.showProgressDialog(getContext());
		list = new ArrayList<>();
		// The list's own pull-down is off because mRefreshLayout handles refreshing; the list only
		// loads further pages at the bottom, automatically.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setNoMoreData(false);
		xListView.setRefreshTime(getTime());
		ad_shoppingGood = new AD_ShoppingGood(getActivity(), type);
		ad_shoppingGood.setDatas(list);
		ad_shoppingGood.setOnClickEditListener(this);
		xListView.setAdapter(ad_shoppingGood);

		/** 设置下拉刷新的风格 */
		xListView.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout
				.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadContent(true);
					}
				});
		loadContent(true);
	}

	/**
	 * Random per instance, so a response tagged for another instance matches none of the branches
	 * below.
	 */
	public int recommendProductTask = UUID.randomUUID().hashCode();
	public int cancelRecommendProductTask = UUID.randomUUID().hashCode();
	public int queryContentTask = UUID.randomUUID().hashCode();
	public int updateStockTask = UUID.randomUUID().hashCode();

	/**
	 * A refresh clears the rows and restarts at page 1 before sending; load-more keeps the rows
	 * and requests the current page. Example: after two full pages page is 3, so onLoadMore asks
	 * for page 3 with 20 items.
	 */
	private void loadContent(boolean isRefresh) {
		Utils_Dialog.showProgressDialog(getContext());
		if (isRefresh) {
			list.clear();
			page = 1;
		}
		HM_QueryProduct param = new HM_QueryProduct(getTOKEN(), classifyId,
				statusSelect, page, pageSize, "Y");
		ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask,
				new BN_ShoppingGoodBody());
		API_ShoppingGood.getShoppingGoods(getActivity(), param, et);
	}

	public void onEventMainThread(final ET_ShoppingGood et) {
		// Stops the pull spinner for every result type, stock updates included.
		mRefreshLayout.setRefreshing(false);
		if (et.taskId == cancelRecommendProductTask) { // 取消推荐
			Utils_Dialog.dismissProgressDialog();
			// Recommend and cancel both reload from page 1 so the changed flag shows in the list.
			loadContent(true);
		} else if (et.taskId == recommendProductTask) { // 商品推荐
			Utils_Dialog.dismissProgressDialog();
			loadContent(true);
		} else if (et.taskId == queryContentTask) { // 商品列表
			BN_ShoppingGoodBody body = (BN_ShoppingGoodBody) et.httpResponse;
			// Rows are appended before the checks, so an empty list means no page has returned
			// anything.
			list.addAll(body.getList());
			if (list.isEmpty()) {
				setNoDataUI();
				loadFinish();
			} else if (body.getList().isEmpty()) {
				xListView.setNoMoreData(true);
				loadFinish();
			} else {
				xListView.setNoMoreData(false);
				setDataUI();
				page++;
				ad_shoppingGood.setDatas(list);
				loadFinish();
				// Sends the server's total count to FG_Goods for its title number.
				EventBus.getDefault().post(new FG_Goods.ET_TitleNumber(FG_Goods.ET_TitleNumber.shoppingNumber, body.getTotalCount()));
				DebugLog.d("yeqinfu", "=======queryContentTask=========");
			}
		}else if(et.taskId == updateStockTask){  // 软更新库存
			ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
			Utils_Dialog.dismissProgressDialog();
			// 选择的是 已售罄 则联想删除该item
			if (statusSelect == 4 && stockTemp != 0) {
				list.remove(itemTemp);
				ad_shoppingGood.setDatas(list);
				if (list.size() == 0) {
					setNoDataUI();
				}
			} else {
				list.get(itemTemp).setStock(stockTemp);
				ad_shoppingGood.notifyDataSetChanged();
			}
		}
	}

	public void onEventMainThread(final ET_HttpError etHttpError) {
		mRefreshLayout.setRefreshing(false);
		if (etHttpError.taskId == cancelRecommendProductTask) { // 取消推荐
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == recommendProductTask) { // 商品推荐
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		} else if (etHttpError.taskId == queryContentTask) { // 商品列表
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);

			// Error codes are compared with string resources parsed as ints. Code 9001 shows the
			// network-error view; 9002 or any other nonzero code hides the list, network and
			// no-data views; code 0 changes no visibility.
			if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				abnormal_network.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.GONE);
			} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				abnormal_network.setVisibility(View.GONE);
				xListView.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.GONE);
			} else if (etHttpError.errorCode != 0) {
				abnormal_network.setVisibility(View.GONE);
				xListView.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.GONE);
			}
		}else if(etHttpError.taskId == updateStockTask){  // 软更新库存
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}

	@CheckedChange({ R.id.rb_all, R.id.rb_sold_out, R.id.rb_store_top, R.id.rb_coupon_good })
	void onCheckedChange(CompoundButton rb, boolean isChecked) {
		// Only the newly checked button counts, so each tab switch reloads from page 1 just once.
		if (isChecked) {
			switch (rb.getId()) {
			case R.id.rb_all: // 全部
				statusSelect = 0;
				break;
			case R.id.rb_sold_out: // 已售
				statusSelect = 4;
				break;
			case R.id.rb_store_top: // 店内置顶
				statusSelect = 6;
				break;
			case R.id.rb_coupon_good: // 优惠券使用商品
				statusSelect = 7;
				break;
			default:
				break;
			}
			loadContent(true);
		}
	}
		
	@Click({ 2131692308, 2131689612, 2131690023 })
	void click(View v) {
		// abnormal_network retries the load; iv_edit_discount records a statistics click and opens
		// the add-goods choice; other ids do nothing.
		switch (v.getId()) {
		case R.id.abnormal_network:
			loadContent(true);
			break;
		case R.id.iv_edit_discount:  // 点击小加号
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sp_tjsp,
					true);
			showEditDiscountDialog(); // 选择扫码或者手动输入加货
			break;
		default:
			break;
		}
	}

	private NiftyDialogBuilder warnningDialog;

	private String proId;

	private DialogWidget stockDialog;

	@Override
	public void onclickChangeStock(int item, String proId) {
		// The row index is kept for the response handler and proId for updateStock, because the
		// keypad callback only returns the typed text.
		itemTemp = item;
		this.proId = proId;
		stockDialog = DialogWidget.getInstance(getActivity(), getStockView());
		stockDialog.setOutSideTouch(true);
		stockDialog.show();
	}

	@Override
	public void onclickChangeClass(int item, String proId) {
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_ChangeClass.class.getName(), FG_ChangeClass.createBundle(proId));
		startActivity(intent);
	}

	@Override
	public void onclickChangeTop(int item, String proId) {
		this.proId = proId;
		// The current isRecommend flag picks the dialog: "Y" offers to cancel the recommendation,
		// any other value offers to recommend.
		if (list.get(item).getIsRecommend().equals("Y")) {
			showWarningDialog(
					getString(R.string.cancelRecommendProduct),
					Dialog_Type_Cancel_Recommend);
		} else {
			showWarningDialog(getString(R.string.recommendProduct),
					Dialog_Type_Recommend);
		}
	}

	@ItemClick(R.id.xListView)
	void onItemClicked(int position) {
		Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(
				getActivity(), FG_ShoppingGoodDetail.class.getName(),
				getString(R.string.fg_product_detail),
				FG_ShoppingGoodDetail.createBundle(list.get(position - 1)
						.getProId()));
		startActivity(uploadInvoiceIntent);
	}
	
	// 软更新库存
	private void updateStock(int stock) {
		// Saved so the updateStockTask handler can apply the same value to the row.
		stockTemp = stock;
		Utils_Dialog.showProgressDialog(getContext());
		HM_UpdateStock param = new HM_UpdateStock(getTOKEN(), proId, stock);
		ET_ShoppingGood et = new ET_ShoppingGood(updateStockTask, new MedicineBaseModelBody());
		API_ShoppingGood.updateStock(getActivity(), param, et);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Requests the page after the last one that returned items.
		loadContent(false);
	}

	private void setNoDataUI() {
		// Leaves only the no-data view showing inside a visible mRefreshLayout.
		mRefreshLayout.setVisibility(View.VISIBLE);
		no_data_ll.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setDataUI() {
		no_data_ll.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void loadFinish() {
		Utils_Dialog.dismissProgressDialog();
		// Closes the progress dialog and stamps the list footer with the current time.
		xListView.loadFinish(getTime());
	}

	/**
	 * 显示当前的刷新时间
	 */
	public String getTime() {
		// The current time in milliseconds is passed to the formatter as a decimal string.
		return Utils_Constant
				.getDateWithSpecialFormatChatActivity(System.currentTimeMillis()
						+ "");
	}

	public void onEventMainThread(ET_Refresh et_refresh) {
		if (et_refresh.taskId == ET_Refresh.refreshTask) {
			// Reloads from page 1 and scrolls to the top. The adapter refresh runs on the
			// just-cleared list, so rows stay empty until the response arrives.
			loadContent(true);
			ad_shoppingGood.notifyDataSetChanged();
			xListView.smoothScrollToPosition(0);
			DebugLog.d("yeqinfu", "=======smoothScrollToPosition=========");
		}
	}

	/**
	 * 取消推荐
	 */
	public static final int Dialog_Type_Cancel_Recommend = 1;

	/**
	 * 推荐商品
	 */
	public static final int Dialog_Type_Recommend = 2;

	private View getStockView() {
		View v = KeyboardView.getInstance(getContext(),
				new KeyboardView.OnClickKeyboardListener() {
					@Override
					public void onClickSure(String password) {
						// The typed text is the stock value. Empty text shows a toast and keeps
						// the keypad open. Text that Integer.parseInt rejects, such as letters or
						// a number beyond int range, shows a toast and closes it. Otherwise, for
						// example "12", updateStock(12) runs and the keypad closes.
						if (password.isEmpty()) {
							ToastUtil.toast(getActivity(), "没有填写库存");
						} else {
							int stock = 0;
							try {
								stock = Integer.parseInt(password);
							} catch (Exception e) {
								ToastUtil.toast(getContext(), "输入异常");
								stockDialog.dismiss();
								return;
							}
							updateStock(stock);
							stockDialog.dismiss();
						}
					}

					@Override
					public void onCancelPay() {

					}
				}).getView();
		return v;
	}
	
	private DialogWidget dialog;

	/**
	 * 点击小加号 选择扫码或者手动加货
	 */
	private void showEditDiscountDialog() {

		// This local array hides the list field. Choice 0 opens the scanner, tagged with this
		// class's name under "from"; any other choice opens manual entry. Both choices close the
		// dialog.
		String[] list = getResources().getStringArray(R.array.select_array);
		SelectView instance = SelectView.getInstance(getActivity(), list,
				new SelectView.OnChooseListener() {
					@Override
					public void clickIndex(int select) {
						Intent intent = null;
						if (select == 0) {
							intent = AC_NoActionBar.createAnotationIntent(getActivity(),
									FG_Scan.class.getName(), getString(R.string.fg_scan_medicines));
							intent.putExtra("from", FG_ShoppingGood.class.getSimpleName());
						} else {
							intent = AC_NoActionBar.createAnotationIntent(getActivity(),
									FG_InputGoods.class.getName());
						}
						startActivity(intent);
						dialog.dismiss();
					}

					@Override
					public void clickCancel() {
						dialog.dismiss();
					}
				});
		instance.setCancel(getString(R.string.cancel));
		instance.setTitle(getString(R.string.select_title));
		dialog = DialogWidget.getInstance(getActivity(), instance.getView());
		dialog.show();
	}

	private void showWarningDialog(String msg, final int dialogType) {
		// On confirm, shows progress and sends a recommend or cancel request for the saved proId,
		// chosen by dialogType. The reply reloads the list in onEventMainThread.
		warnningDialog = Utils_CustomDialog.getInstance(getContext())
				.createDialogNoTitle(msg, getString(R.string.cancel),
						getString(R.string.ok), null,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								warnningDialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils_Dialog.showProgressDialog(getContext());
								if (dialogType == Dialog_Type_Cancel_Recommend) { // 取消推荐
									HM_RecommendProduct hm = new HM_RecommendProduct(proId);
									ET_ShoppingGood et = new ET_ShoppingGood(cancelRecommendProductTask, new BN_ShoppingGoodBody());
									API_ShoppingGood.cancelRecommendProduct(getActivity(), hm, et);
								} else if (dialogType == Dialog_Type_Recommend) { // 推荐商品
									HM_RecommendProduct hm = new HM_RecommendProduct(proId);
									ET_ShoppingGood et = new ET_ShoppingGood(recommendProductTask, new BN_ShoppingGoodBody());
									API_ShoppingGood.recommendProduct(getActivity(), hm, et);
								}
								warnningDialog.dismiss();
							}
						});
		warnningDialog.show();
	}
}
