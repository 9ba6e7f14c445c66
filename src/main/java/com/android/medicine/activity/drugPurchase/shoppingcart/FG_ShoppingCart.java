/*
 * Shows the shopping cart from a local store reached through helper and keeps that store in step
 * with the server. On every resume the fragment asks for the default address and runs init, which
 * draws the local data and then requests the server list. A list reply is merged into the store
 * and reloaded. A sync of the local data is then posted over EventBus, and this fragment handles
 * it itself by sending the data back to the server. TASKID_REFRESH recomputes the title and
 * checkout counts and requests the payable total for the selected branch. Checkout checks stock
 * and selection locally, then sends a server check whose reply opens either a reminder sheet or
 * order confirmation; failures show dialogs chosen by error code.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryInfo;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_CalculateAccountBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardListBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcarDataMode;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartCheckBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDist;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_ShoppingCardList;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_ShoppingCartSpecialLogic;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_CalculateAccount;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_ShoppingCardCheck;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_SyncShoppingCard;
import com.android.medicine.bean.my.purchasemessage.ET_PurchaseMessage;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddressDetail;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.db.shoppingcart.BN_CartDist;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.drugpurchase.SubmitOrderNoticeView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车
 * 
 */
@EFragment(R.layout.fg_shoppingcar)
public class FG_ShoppingCart extends FG_MedicineBase implements IShoppingCart {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById
	LinearLayout ly_address;

	@ViewById
	TextView tv_address;

	@ViewById
	ExpandableListView shoppingcarLv;

	@ViewById
	LinearLayout ly_content;

	@ViewById
	LinearLayout ly_nodata;

	@ViewById
	RelativeLayout rl_bottom;

	@ViewById
	TextView tv_totalmonay;

	@ViewById
	TextView tv_jiesuan;

	@ViewById
	View bottom_line;

	/**
	 * Each task id is a random hash made per instance, and the event handlers compare incoming
	 * taskId against these fields to route replies. TASKID_GET_LIST tags the list request;
	 * TASKID_SYNC is used only as an EventBus tag between this fragment's own handlers, not as an
	 * HTTP task.
	 */
	public int TASKID_GET_LIST = UUID.randomUUID().hashCode();

	public int TASKID_SYNC = UUID.randomUUID().hashCode();

	/**
	 * TASKID_SYNC_DATA tags replies to the sync request and TASKID_CHECK tags replies to the
	 * checkout check; calculateTaskID below tags the payable-total request.
	 */
	public int TASKID_SYNC_DATA = UUID.randomUUID().hashCode();
	public int TASKID_CHECK = UUID.randomUUID().hashCode();

	public int calculateTaskID = UUID.randomUUID().hashCode();

	/**
	 * A single field is shared by every confirm dialog, and each click listener dismisses through
	 * it, so the listeners act on whichever dialog was created last.
	 */
	private NiftyDialogBuilder delDialog;

	private AD_Shoppingcart adapter;

	/**
	 * parents and map are replaced by initPageData and handlerData and passed to the adapter with
	 * setData; TASKID_REFRESH clears them in place when the cart count drops to zero.
	 */
	protected List<BN_CartDist> parents = new ArrayList<BN_CartDist>();

	protected Map<String, List<BN_ShoppingcarDataMode>> map = new HashMap<String, List<BN_ShoppingcarDataMode>>();

	protected ShoppingcartHelper_Interface helper;

	/**
	 * Created once in onCreate and reused by every showRemind call.
	 */
	AlertDialog alertDialog;

	// 当前用户 的默认收货地址
	private BN_Address bn_address;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setNeedEventBus(true) lets the onEventMainThread handlers below receive events, and
		// helper must be set here because afterViews and init use it.
		super.onCreate(savedInstanceState);
		this.setNeedEventBus(true);
		helper = ShoppingcartHelper.getShoppingCart();
		alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
	}

	@AfterViews
	public void afterViews() {
		// The title count comes from the local store, so it is correct before any server reply
		// arrives.
		headViewLayout.setTitle("购物车（" + helper.queryShoppingcartProductTotalNum(getActivity()) + "）");
		headViewLayout.setHeadViewEvent(this);
		// The custom head text triggers onCustomTextEvent, which opens the clear-cart dialog.
		headViewLayout.showCustomTextView("清空");
		// The adapter receives this fragment as its IShoppingCart callback, so it can call
		// syncShoppingcart and getPassportId.
		adapter = new AD_Shoppingcart(getActivity(), parents, map, helper, this);
		shoppingcarLv.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The default address reply arrives later in the ET_QueryAddressDetail handler.
		API_My.queryDefaultAddress(getActivity(), new HM_Token(getTOKEN()));
		// init draws local data first and then requests the server list, so the screen is not
		// empty while the request runs.
		init();
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		cleanShoppingCartData();
	}

	public void init() {
		if (helper != null) {
			initPageData();
			loadData();
		}
	}

	/**
	 * When the local count is zero, only the empty view is shown and parents and map keep their
	 * old contents. The main-screen count refresh is posted in both cases.
	 */
	private void initPageData() {
		int count = helper.queryShoppingcartProductTotalNum(getActivity());
		EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
		if (count <= 0) {
			ly_content.setVisibility(View.GONE);
			ly_nodata.setVisibility(View.VISIBLE);
		} else {
			ly_content.setVisibility(View.VISIBLE);
			ly_nodata.setVisibility(View.GONE);
			// Disabled entries are included, so the adapter can show them alongside the others.
			// All groups are then expanded, and TASKID_REFRESH recomputes titles and totals.
			parents = helper.queryShoppingcartBranchesIncludeDisableData(getActivity(), PASSPORTID);
			map = helper.queryAllShoppingcartDatas(getActivity());
			adapter.setData(parents, map);
			expandListView();
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
		}
	}

	protected void loadData() {
		// Without a token no list request is made, and the screen stays on local data.
		if (!TextUtils.isEmpty(getTOKEN())) {
			HM_Token hm = new HM_Token(getTOKEN());
			ET_ShoppingCardList et = new ET_ShoppingCardList(TASKID_GET_LIST, new BN_ShoppingCardListBody());
			// The reply returns as ET_ShoppingCardList with TASKID_GET_LIST, or as ET_HttpError on
			// failure.
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.QUERY_SHOPPING_LIST, hm,
					et));
		}
	}

	@Click({ R.id.ly_address, R.id.tv_jiesuan })
	void onclick(View view) {
		switch (view.getId()) {
		case R.id.ly_address:
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseMessage.class.getName());
			startActivity(intent);
			break;
		case R.id.tv_jiesuan:
			confirmOrder();
			break;
		}
	}

	// 立即结算
	private void confirmOrder() {
		// Stock is checked before selection. branchId is the value stored by the last
		// TASKID_REFRESH and is an empty string before the first one.
		if (!helper.stockStatus(getActivity())) {
			ToastUtil.toast(getActivity(), "商品库存不足");
			return;
		}
		List<BN_ShoppingcarDataMode> selectdatas = helper.querySelectedShoppingcartV3(getActivity(), branchId);
		if (selectdatas == null || selectdatas.size() == 0) {
			ToastUtil.toast(getActivity(), "请先选择商品");
			return;
		}
		// The server check runs only after both local checks pass; its result comes back under
		// TASKID_CHECK.
		checkShoppingCard();
	}

	// 获取默认收货地址handler
	public void onEventMainThread(ET_QueryAddressDetail et) {
		// Only the default-address query is handled. The stored bn_address is later passed to
		// order confirmation.
		if (et.taskId == ET_QueryAddressDetail.TASKID_QUERYDEFALUT) {
			Utils_Dialog.dismissProgressDialog();
			bn_address = (BN_Address) et.httpResponse;
			tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName() + bn_address.getReceiverDistName()
					+ bn_address.getReceiverAddr());
		}
	}

	public void onEventMainThread(ET_PurchaseMessage et) {
		// An address picked on the purchase message screen replaces the default one for this cart.
		if (et.taskId == ET_PurchaseMessage.TASKID_SELECTADDRESS) {
			Utils_Dialog.dismissProgressDialog();
			bn_address = et.bn_address;
			tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName() + bn_address.getReceiverDistName()
					+ bn_address.getReceiverAddr());
		}
	}

	public void onEventMainThread(ET_ShoppingCardList myEventType) {

		// The progress dialog is dismissed for every list event, including the expand and collapse
		// ones.
		Utils_Dialog.dismissProgressDialog();
		if (myEventType.taskId == TASKID_GET_LIST) {
			DebugLog.i("==", "====================  购物车列表正常  =====");
			BN_ShoppingCardListBody cardList = (BN_ShoppingCardListBody) myEventType.httpResponse;
			// The server list is written into the store before the sync is posted, so the sync
			// JSON is built from the merged data. The sync reply returns as TASKID_SYNC_DATA,
			// which only reloads and refreshes, so the exchange does not repeat.
			handlerData(cardList);
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
		} else if (myEventType.taskId == TASKID_SYNC_DATA) {
			DebugLog.i("==", "====================  数据同步正常  =====");
			BN_ShoppingCardListBody cardList = (BN_ShoppingCardListBody) myEventType.httpResponse;
			handlerData(cardList);
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
		} else if (myEventType.taskId == ET_ShoppingCardList.TASKID_SS) {
			// Collapse and expand events carry a group position, and the branch's expend flag is
			// kept in step with the list view's group state.
			parents.get(myEventType.position).setExpend(false);
			shoppingcarLv.collapseGroup(myEventType.position);

		} else if (myEventType.taskId == ET_ShoppingCardList.TASKID_ZK) {
			parents.get(myEventType.position).setExpend(true);
			shoppingcarLv.expandGroup(myEventType.position);
		} else if (myEventType.taskId == TASKID_CHECK) {
			DebugLog.i("==", "====================  结算检查正常  =====");
			BN_ShoppingcartCheckBody body = (BN_ShoppingcartCheckBody) myEventType.httpResponse;
			// If either remind flag is set, the user chooses on a bottom sheet; otherwise order
			// confirmation opens directly.
			if (body.isRemindFlag() || body.isDeliveryRemindFlag()) {
				showRemind(body);
			} else {
				forwardToOrderConfirm();
			}
		}
	}

	public void onEventMainThread(ET_ShoppingCartSpecialLogic et) {
		// Redraws from the local store without any server request.
		if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_REFRESH_LSITVIEW) {
			if (helper != null) {
				initPageData();
			}
		} else if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_REFRESH) {
			int count = helper.queryShoppingcartProductTotalNum(getActivity());
			// Both the title count and the checkout count are read again from the local store.
			headViewLayout.setTitle("购物车（" + count + "）");
			int selectCount = helper.queryShoppingcartSelectProductTotalNum(getActivity());
			tv_jiesuan.setText("结算（" + selectCount + "）");
			EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
			if (count <= 0) {
				// The lists are cleared in place, so the adapter, which holds these same instances
				// after setData, redraws as empty.
				map.clear();
				parents.clear();
				adapter.notifyDataSetChanged();
				ly_content.setVisibility(View.GONE);
			} else {
				ly_content.setVisibility(View.VISIBLE);
				ly_nodata.setVisibility(View.GONE);
			}
			DebugLog.i("==", "==========  刷新购物数量 ============:" + count);
			
			//查询被选中的
			branchId = helper.querySelectedProductBranchId(getActivity());
			
			// The check JSON for the selected branch is sent to the total calculation. Its reply
			// sets tv_totalmonay in the ET_Base handler, and a failure falls back to the local
			// total.
			String checkJson =helper.checkRequestJson(getActivity(), branchId);
			calculateAccount(checkJson, calculateTaskID);
			
		} else if (et.taskId == TASKID_SYNC) {
			// The page is redrawn from the store before the JSON carried in the event is sent to
			// the server.
			initPageData();
			String proJson = et.dataStr;
			DebugLog.i("==", "==========  同步数据 ============json:" + et.dataStr);
			syncShoppingCard(proJson);
		} else if (et.taskId == ET_ShoppingCartSpecialLogic.TASKID_SYNC) {
			// For this shared tag the JSON is rebuilt from the local store instead of being taken
			// from the event.
			String proJson = syncShoppingcartData();
			DebugLog.i("==", "==========  同步数据 ============json:" + et.dataStr);
			syncShoppingCard(proJson);
		}
	}

	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		// Errors flagged isUIGetDbData are skipped for the list, sync and check tasks.
		if (httpError.taskId == TASKID_GET_LIST && !httpError.isUIGetDbData) {
			DebugLog.i("==", "====================  购物车列表异常  ==================");
			if (httpError.errorCode == 1) {

				// On error code 1 the local cart is deleted and redrawn. A sync is posted only if
				// helper still reports branches, and the refresh is always posted.
				helper.deleteShoppingcart(getActivity());
				initPageData();

				List<BN_CartDist> pars = helper.queryShoppingcartBranches(getActivity(), PASSPORTID);
				if (pars != null && pars.size() > 0) {
					EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
				}
				EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));

			}
		} else if (httpError.taskId == TASKID_SYNC_DATA && !httpError.isUIGetDbData) {
			DebugLog.i("==", "====================  数据同步异常  ==================");
		} else if (httpError.taskId == calculateTaskID) {
			DebugLog.i("==", "====================  购物车计算价格异常  ==================");
			// Falls back to the locally computed total; for example, a local total of 30 is shown
			// as "￥30.0" because the double is concatenated directly.
			Double totalPrice = helper.getTotalPrice(getActivity());
			tv_totalmonay.setText("￥" + totalPrice.doubleValue());
		} else if (httpError.taskId == TASKID_CHECK && !httpError.isUIGetDbData) {
			DebugLog.i("==", "====================  结算检查异常  =====");

			// Code 2019008 lets the user cancel, which reloads the list, or continue to order
			// confirmation despite the message.
			if (httpError.errorCode == 2019008) {
				delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, httpError.errorDescription, "取消", "继续提交",
						null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
								loadData();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
								forwardToOrderConfirm();
							}
						});
				delDialog.show();

			} else if (httpError.errorCode == 2019001) {
				// 刷新列表并提示用户
				loadData();
				delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, httpError.errorDescription,
						getString(R.string.i_know), null, null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
							}
						}, null);
				delDialog.show();
			} else if (httpError.errorCode == 2019010) {
				// Code 2019010 asks about deletion: the delete button reloads the list and cancel
				// just closes the dialog.
				delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, httpError.errorDescription + ",是否确认删除此商品？", "取消",
						"删除", null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
								loadData();
							}
						});
				delDialog.show();
			} else {
				// Any other check error shows a single button that reloads the list.
				delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, httpError.errorDescription, null, "知道了", null,
						null, new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								delDialog.dismiss();
								loadData();
							}
						});
				delDialog.show();
			}
		}
	}

	public void onEventMainThread(ET_Base response) {
		// Only the total-calculation reply is used here; it replaces the shown total with the
		// server's payable amount.
		if (response.taskId == calculateTaskID) {
			BN_CalculateAccountBody body = (BN_CalculateAccountBody) response.httpResponse;
			tv_totalmonay.setText("￥" + body.getPayableAccounts());
		}
	}

	protected void handlerData(BN_ShoppingCardListBody cardList) {
		// The reply is merged into the store first, and the store is then reloaded, so the adapter
		// shows the stored result rather than the raw reply.
		updateData(cardList);
		parents = helper.queryShoppingcartBranchesIncludeDisableData(getActivity(), PASSPORTID);
		map = helper.queryAllShoppingcartDatas(getActivity());
		adapter.setData(parents, map);
	}

	/**
	 * 数据库保存
	 * 
	 * @param cardList
	 */
	protected void updateData(BN_ShoppingCardListBody cardList) {
		// Converts every server branch and its products into store objects, then writes them with
		// one update call.
		List<BN_CartDist> parents_temp = new ArrayList<BN_CartDist>();
		List<BN_CartDistDrug> productDbs = new ArrayList<BN_CartDistDrug>();
		List<BN_ShoppingcartDistDrug> products = new ArrayList<BN_ShoppingcartDistDrug>();

		List<BN_ShoppingcartDist> branches = cardList.getDistVos();
		for (int i = 0; i < branches.size(); i++) {
			BN_ShoppingcartDist branch = branches.get(i);
			BN_CartDist branchDb = ShoppingcartHelper.netDataToDbDataBranch(getActivity(), branch);
			parents_temp.add(branchDb);
			products = branch.getProducts();
			if (products != null && products.size() > 0) {
				for (int j = 0; j < products.size(); j++) {
					BN_ShoppingcartDistDrug product = products.get(j);
					// Each product receives its branch's name, id, url, free-delivery and
					// start-price values before conversion, so stored products carry their branch
					// data.
					product.setDistName(branch.getDistName());
					product.setDistId(branch.getDistId());
					product.setDistUrl(branch.getDistUrl());
					product.setFreeDelivery(branch.getFreeDelivery());
					product.setStartPrice(branch.getStartPrice());
					BN_CartDistDrug productDb = ShoppingcartHelper.netDataToDbData(getActivity(), product);
					productDbs.add(productDb);
				}
			}
		}
		helper.updateShoppingcart(getActivity(), parents_temp, productDbs);
	}

	protected void expandListView() {
		// The group count is taken from the adapter, so this must run after setData.
		int size = adapter.getGroupCount();
		for (int i = 0; i < size; i++) {
			shoppingcarLv.expandGroup(i);
		}
	}

	/**
	 * Called by the adapter after a local change. It posts the same sync-then-refresh pair used
	 * after a list load.
	 */
	@Override
	public void syncShoppingcart() {
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
	}

	@Override
	public String getPassportId() {
		return getAccountID();
	}

	/**
	 * The reply is an ET_Base carrying the task id passed in; calculateTaskID is the only id used
	 * here.
	 */
	private void calculateAccount(String jason, int taskID) {
		ET_Base et = new ET_Base(taskID, new BN_CalculateAccountBody());
		HM_CalculateAccount httpModel = new HM_CalculateAccount(getTOKEN(), jason);
		API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SHOPPING_CALCULATE_ACCOUNT,
				httpModel, et));
	}

	private void syncShoppingCard(String proJson) {
		// Like loadData, nothing is sent without a token. The reply returns under
		// TASKID_SYNC_DATA.
		if (!TextUtils.isEmpty(getTOKEN())) {
			HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(getTOKEN(), proJson);
			ET_ShoppingCardList et = new ET_ShoppingCardList(TASKID_SYNC_DATA, new BN_ShoppingCardListBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD,
					httpModel, et));
		}
	}

	protected void checkShoppingCard() {
		Double totalPrice = helper.getTotalPrice(getActivity());
		// With a null or zero local total, no request is sent and no message is shown. For
		// example, a total of 12.5 sends the check along with 12.5.
		if (totalPrice != null && totalPrice > 0) {
			// The progress dialog is dismissed in the ET_ShoppingCardList or ET_HttpError handler.
			Utils_Dialog.showProgressDialog(getActivity());
			String checkJson =helper.checkRequestJson(getActivity(), branchId);
			HM_ShoppingCardCheck httpModel = new HM_ShoppingCardCheck(getTOKEN(), checkJson, totalPrice);
			ET_ShoppingCardList et = new ET_ShoppingCardList(TASKID_CHECK, new BN_ShoppingcartCheckBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.CHECK_SHOPPING_CARD,
					httpModel, et));
		}
	}
	
	// 被选中商品所属的分支id
	private String branchId = "";

	private void forwardToOrderConfirm() {
		// The check JSON is rebuilt for branchId at the moment of navigation, and bn_address is
		// passed as stored, null if no address event has arrived.
		String checkJson = helper.checkRequestJson(getActivity(), branchId);
		Bundle b = new Bundle();
		b.putString("checkJson", checkJson);
		b.putSerializable("bnAddress", bn_address);
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ConfirmOrder.class.getName(), "", b);
		startActivity(intent);
	}

	DialogWidget submitOrderNoticeDialog;

	// 显示提示框
	private void showRemind(final BN_ShoppingcartCheckBody body) {
		// The sheet offers three choices. goShop opens the drug list for the distributor named in
		// the check body, submitOrder continues to confirmation, and cancel only closes.
		SubmitOrderNoticeView submitOrderNoticeView = new SubmitOrderNoticeView(getActivity(), new SubmitOrderNoticeView.OnChooseListener() {
			@Override
			public void goShop() {
				alertDialog.dismiss();
				BN_FactoryInfo bnFactoryInfo = new BN_FactoryInfo();
				bnFactoryInfo.setDistId(body.getDistId());
				bnFactoryInfo.setDistName(body.getDistName());
				Bundle bundle = new Bundle();
				bundle.putString("from", "DRUG_FACTORYHOME");
				bundle.putSerializable("factoryInfo", bnFactoryInfo);
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), bundle);
				startActivity(intent);
			}

			// 提交订单
			@Override
			public void submitOrder() {
				alertDialog.dismiss();
				forwardToOrderConfirm();
			}

			// 取消
			@Override
			public void cancel() {
				alertDialog.dismiss();
			}
		}, body);
		Window window = alertDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.share_board_animation);
		alertDialog.setCanceledOnTouchOutside(true);
		// The content view and full width are applied after show, so the custom view fills the
		// bottom-anchored window across the screen.
		alertDialog.show();
		alertDialog.setContentView(submitOrderNoticeView.getView());
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		alertDialog.getWindow().setAttributes(params);
	}

	/**
	 * 清空购物车
	 * 
	 */
	protected void cleanShoppingCartData() {
		// An empty cart only gets an OK notice, and nothing is deleted.
		int totalCount = helper.queryShoppingcartProductTotalNum(getActivity());
		if (totalCount == 0) {
			delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.clean_shopping_null_txt),
					getString(R.string.ok), null, null, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							delDialog.dismiss();
						}
					}, null);
		} else {
			delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.can_clean_shopping_cart),
					getString(R.string.cancel), getString(R.string.clean_shopping_cart), null, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							delDialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							delDialog.dismiss();
							// After deletion, the adapter gets fresh empty collections while the
							// parents and map fields are left as they are. The empty view is
							// shown, and then a sync of the now empty local data and a refresh are
							// posted.
							helper.deleteShoppingcart(getActivity());
							adapter.setData(new ArrayList<BN_CartDist>(), new ArrayMap<String, List<BN_ShoppingcarDataMode>>());
							EventBus.getDefault().post(
									new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
							ly_nodata.setVisibility(View.VISIBLE);
							EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(TASKID_SYNC, syncShoppingcartData()));
							EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));

						}
					});
		}
		// Shows whichever of the two dialogs was just created.
		delDialog.show();
	}

}
