/*
 * Shows the detail of one store activity, with both the request and the layout chosen by actType.
 * onCreate reads actId and actType from arguments built by createBundle and enables event-bus
 * delivery. afterViews sets the header and calls loadContent, which picks one of six API calls and
 * tags it with queryActDetailTask. The result arrives as an ET_WeiShangAct on the main thread.
 * There the response is cast to the body class for that actType, the shared text views are filled,
 * and the goods, rules and exchange lists are bound. Errors with the same task id show a toast, an
 * ET_Refresh reloads, and item clicks read the stored body to open a product or gift page.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.activity.home.storeactivity.weishangact.EM_WeiShangAct.Type;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.promotion.HM_PromotionPageDetail;
import com.android.medicine.bean.storeactivity.BN_ActDetailBody;
import com.android.medicine.bean.storeactivity.BN_ActDetailCombo;
import com.android.medicine.bean.storeactivity.BN_ActDetailComboBody;
import com.android.medicine.bean.storeactivity.BN_ActDetailGood;
import com.android.medicine.bean.storeactivity.BN_ActDetailRepdBody;
import com.android.medicine.bean.storeactivity.BN_ActGift;
import com.android.medicine.bean.storeactivity.BN_ActRushDetailBody;
import com.android.medicine.bean.storeactivity.BN_ActRushDetailGood;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangActCombo;
import com.android.medicine.bean.storeactivity.HM_WeiShangActPromotion;
import com.android.medicine.bean.storeactivity.HM_WeiShangActRepd;
import com.android.medicine.bean.storeactivity.HM_WeiShangActRush;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * <p>Title: FG_WeiShangActDetail.java</p>
 * <p>Description: 微商活动详情</p>
 */
@EFragment(R.layout.fg_weishang_act_detail)
public class FG_WeiShangActDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	/**
	 * These views are shared by every activity type. They are filled either by setBase or directly
	 * in the COMBO, CHANGE and RUSH branches.
	 */
	@ViewById
	TextView tv_act_title, tv_act_begin_time, tv_act_end_time, tv_act_sale_good, tv_act_sale_type, tv_act_repd_good;

	@ViewById
	TextView tv_combo_price;

	/**
	 * Made visible only in the CHANGE branch.
	 */
	@ViewById
	LinearLayout ll_all_repd_goods;// 整个 可换购商品

	/**
	 * Made visible only in the COMBO branch.
	 */
	@ViewById
	LinearLayout ll_combo_price;

	@ViewById
	MyListView lv_act_repd_good;// 可换购商品

	@ViewById
	MyListView lv_act_goods;

	@ViewById
	MyListView lv_rules;

	/**
	 * Holds the PROMOTION, CASH or SCORE response. itemClick reads it again, so it must be
	 * assigned before a goods row is clicked. Each body field below belongs to one other type.
	 */
	private BN_ActDetailBody body;

	private BN_ActDetailComboBody comboBody;

	private BN_ActDetailRepdBody repdBody;

	private BN_ActRushDetailBody rushDetailBody;

	private AD_ActDetailGood ad_actDetailGood;

	private AD_ActDetailComboGood ad_actDetailComboGood;

	private AD_ActDetailRepdGood ad_actDetailRepdGood;

	private AD_ActRushDetailGood ad_actRushDetailGood;
	/**
	 * 活动id
	 */
	private String actId;
	/**
	 * 活动Code
	 */
	private int actType;
	/**
	 * 获取活动详情 任务ID
	 */
	public int queryActDetailTask = UUID.randomUUID().hashCode();

	/**
	 * type should match one of the EM_WeiShangAct.Type ids; for any other value loadContent sends
	 * no request.
	 */
	public static Bundle createBundle(String actId, int type) {
		Bundle b = new Bundle();
		b.putString("actId", actId);
		b.putInt("actType", type);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// Falls back to an empty actId and type 0 when a key is absent.
		actId = b.getString("actId", "");
		actType = b.getInt("actType", 0);
		// Set here, before afterViews sends the request, because the result and error both come
		// back as bus events.
		this.setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.act_detail));
		headViewLayout.setHeadViewEvent(this);
		loadContent();
	}

	private void loadContent() {
		// The default event carries a BN_ActDetailBody, which PROMOTION, CASH and SCORE use.
		// COMBO, CHANGE and RUSH replace it so the body matches the class onEventMainThread casts
		// to for that type.
		ET_WeiShangAct et = new ET_WeiShangAct(queryActDetailTask, new BN_ActDetailBody());
		if (actType == Type.PROMOTION.getId()) {
			HM_WeiShangActPromotion promotionParam = new HM_WeiShangActPromotion(getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActPromotin(getActivity(), promotionParam, et);
		} else if (actType == Type.COMBO.getId()) {
			et = new ET_WeiShangAct(queryActDetailTask, new BN_ActDetailComboBody());
			HM_WeiShangActCombo comboParam = new HM_WeiShangActCombo(getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActCombo(getActivity(), comboParam, et);
		} else if (actType == Type.CHANGE.getId()) {
			et = new ET_WeiShangAct(queryActDetailTask, new BN_ActDetailRepdBody());
			HM_WeiShangActRepd repdParam = new HM_WeiShangActRepd(getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActRepd(getActivity(), repdParam, et);
		} else if (actType == Type.CASH.getId()) {
			// CASH and SCORE go through API_Wallet with an HM_PromotionPageDetail that carries no
			// token; SCORE passes actId as the second argument.
			HM_PromotionPageDetail hm = new HM_PromotionPageDetail(actId);
			API_Wallet.bmmallCashDetail(getActivity(),hm, et);
		} else if (actType == Type.SCORE.getId()) {
			HM_PromotionPageDetail hm = new HM_PromotionPageDetail("",actId);
			API_Wallet.bmmallScoreDetail(getActivity(),hm, et);
		} else if (actType == Type.RUSH.getId()) {
			et = new ET_WeiShangAct(queryActDetailTask, new BN_ActRushDetailBody());
			HM_WeiShangActRush rushParam = new HM_WeiShangActRush(getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActRushQwb(getActivity(), rushParam, et);
		}
	}

	public void onEventMainThread(ET_WeiShangAct et) {
		// Branches on actType rather than on the response's class, so actType and the event's body
		// type must agree.
		if (et.taskId == queryActDetailTask) {
			// For SCORE, the goods come from getProducts, and the two rule lines are built from
			// the per-user limit and the total limit.
			if (actType == Type.SCORE.getId()) {
				body = (BN_ActDetailBody) et.httpResponse;
				setBase();
				tv_act_sale_good.setText("共" + body.getProducts().size() + "件");
				ArrayList<String> rules = new ArrayList<String>();
				rules.add("每人赠送上限：" + body.getUserLimit() + "件");
				rules.add("件数总上限：" + body.getUserLimitTotal() + "件");
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_text01, rules);
				lv_rules.setAdapter(arrayAdapter);
				ad_actDetailGood = new AD_ActDetailGood(getActivity());
				ad_actDetailGood.setDatas(body.getProducts());
				lv_act_goods.setAdapter(ad_actDetailGood);
			}else if (actType == Type.CASH.getId()) {
				body = (BN_ActDetailBody) et.httpResponse;
				setBase();
				tv_act_sale_good.setText("共" + body.getProducts().size() + "件");
				ArrayList<String> rules = new ArrayList<String>();
				// Each CASH description is added only when it is non-empty, but the total-limit
				// line is always added; with both descriptions empty, one rule line is shown.
				if (!TextUtils.isEmpty(body.getBuyCashDescription())) {
					rules.add(body.getBuyCashDescription());
				}
				if (!TextUtils.isEmpty(body.getShareCashDescription())) {
					rules.add(body.getShareCashDescription());
				}
				rules.add("件数总上限：" + body.getUserLimitTotal() + "件");
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_text01, rules);
				lv_rules.setAdapter(arrayAdapter);
				ad_actDetailGood = new AD_ActDetailGood(getActivity());
				ad_actDetailGood.setDatas(body.getProducts());
				lv_act_goods.setAdapter(ad_actDetailGood);
			} else if (actType == Type.PROMOTION.getId()) {
				body = (BN_ActDetailBody) et.httpResponse;
				setBase();
				// PROMOTION reads its goods from getList and shows the rules exactly as the server
				// sends them.
				tv_act_sale_good.setText("共" + body.getList().size() + "件");
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_text01, body.getRules());
				lv_rules.setAdapter(arrayAdapter);
				ad_actDetailGood = new AD_ActDetailGood(getActivity());
				ad_actDetailGood.setDatas(body.getList());
				lv_act_goods.setAdapter(ad_actDetailGood);
			} else if (actType == Type.COMBO.getId()) {
				comboBody = (BN_ActDetailComboBody) et.httpResponse;
				// COMBO hides the rules list and sets the header fields itself, because setBase
				// reads only body. The combined price is then shown with a ¥ prefix.
				lv_rules.setVisibility(View.GONE);
				tv_act_title.setText(comboBody.getTitle());
				tv_act_begin_time.setText(comboBody.getBegin());
				tv_act_end_time.setText(comboBody.getEnd());
				tv_act_sale_type.setText(comboBody.getSaleTag());
				tv_act_sale_good.setText("共" + comboBody.getList().size() + "件");
				ad_actDetailComboGood = new AD_ActDetailComboGood(getActivity());
				ad_actDetailComboGood.setDatas(comboBody.getList());
				lv_act_goods.setAdapter(ad_actDetailComboGood);
				ll_combo_price.setVisibility(View.VISIBLE);
				tv_combo_price.setText("¥" + comboBody.getPrice());
			} else if (actType == Type.CHANGE.getId()) {
				// CHANGE fills two lists: the qualifying products go in lv_act_goods, and the
				// exchangeable items go in lv_act_repd_good, whose section is made visible.
				repdBody = (BN_ActDetailRepdBody) et.httpResponse;
				tv_act_title.setText(repdBody.getTitle());
				tv_act_begin_time.setText(repdBody.getBegin());
				tv_act_end_time.setText(repdBody.getEnd());
				tv_act_sale_type.setText(repdBody.getSaleTag());
				tv_act_sale_good.setText("共" + repdBody.getSuitableProducts().size() + "件");
				ll_all_repd_goods.setVisibility(View.VISIBLE);
				tv_act_repd_good.setText("共" + repdBody.getList().size() + "件");
				ad_actDetailGood = new AD_ActDetailGood(getActivity());
				ad_actDetailGood.setDatas(repdBody.getSuitableProducts());
				lv_act_goods.setAdapter(ad_actDetailGood);
				ad_actDetailRepdGood = new AD_ActDetailRepdGood(getActivity());
				ad_actDetailRepdGood.setDatas(repdBody.getList());
				lv_act_repd_good.setAdapter(ad_actDetailRepdGood);
			} else if (actType == Type.RUSH.getId()) {
				// RUSH sets no rules adapter and shows only its rush products.
				rushDetailBody = (BN_ActRushDetailBody) et.httpResponse;
				tv_act_title.setText(rushDetailBody.getTitle());
				tv_act_begin_time.setText(rushDetailBody.getBegin());
				tv_act_end_time.setText(rushDetailBody.getEnd());
				tv_act_sale_type.setText(rushDetailBody.getSaleTag());
				tv_act_sale_good.setText("共" + rushDetailBody.getRushPros().size() + "件");
				ad_actRushDetailGood = new AD_ActRushDetailGood(getActivity());
				ad_actRushDetailGood.setDatas(rushDetailBody.getRushPros());
				lv_act_goods.setAdapter(ad_actRushDetailGood);
			}

		}

	}

	/**
	 * Reads body, so it is called only from the SCORE, CASH and PROMOTION branches, after body is
	 * assigned.
	 */
	private void setBase() {
		tv_act_title.setText(body.getTitle());
		tv_act_begin_time.setText(body.getBegin());
		tv_act_end_time.setText(body.getEnd());
		tv_act_sale_type.setText(body.getSaleTag());
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// Errors for other tasks are ignored, so another screen's failure shows no toast here.
		if (etHttpError.taskId == queryActDetailTask) {
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}

	public void onEventMainThread(ET_Refresh et) {
		// A matching event repeats the whole detail request for the current actId and actType.
		if (et.taskId == ET_Refresh.refreshTask) {
			loadContent();
		}
	}

	// ET_Refresh
	public static class ET_Refresh extends ET_SpecialLogic {
		/**
		 * Static, so every instance compares against the same value.
		 */
		public static int refreshTask = UUID.randomUUID().hashCode();

		public ET_Refresh(int taskId) {
			this.taskId = taskId;
		}
	}

	@ItemClick(R.id.lv_act_goods)
	public void itemClick(int position) {
		String proId = "";
		if (actType == EM_WeiShangAct.Type.SCORE.getId() || actType == EM_WeiShangAct.Type.CASH.getId()) {
			proId = body.getProducts().get(position).getBranchProId();
		} else if (actType == EM_WeiShangAct.Type.PROMOTION.getId()) {
			proId = body.getList().get(position).getBranchProId();
		}
		if (actType == EM_WeiShangAct.Type.COMBO.getId()) {
			proId = comboBody.getList().get(position).getBranchProId();
		}
		if (actType == EM_WeiShangAct.Type.CHANGE.getId()) {
			proId = repdBody.getSuitableProducts().get(position).getBranchProId();
		}
		if (actType == EM_WeiShangAct.Type.RUSH.getId()) {
			proId = rushDetailBody.getRushPros().get(position).getBranchProId();
		}
		if (!TextUtils.isEmpty(proId)) {
			Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail),
					FG_ShoppingGoodDetail.createBundle(proId));
			startActivity(uploadInvoiceIntent);
		}
	}

	@ItemClick(R.id.lv_act_repd_good)
	public void itemClick(BN_ActGift item) {
		// Gift type 1 opens the H5 gift page by gift id, type 3 opens product detail by branch
		// product id, and any other type does nothing.
		if (item.getType() == 1) {
			Intent it = H5_PageForward.giftProduct(getActivity(), "", true, item.getGiftId());
			startActivity(it);
		} else if (item.getType() == 3) {
			Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail),
					FG_ShoppingGoodDetail.createBundle(item.getBranchProId()));
			startActivity(uploadInvoiceIntent);
		}
	}

}
