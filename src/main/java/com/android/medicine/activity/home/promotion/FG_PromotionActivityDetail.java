/*
 * Shows one store activity's detail, chosen by an activity id and an activity type passed in the
 * fragment arguments. On creation it reads both values. After the views are bound, loadContent
 * sends one of four type-specific detail requests, tagged with this instance's task id. The
 * matching onEventMainThread handler then stores the response body and calls setData, which fills
 * the title, date, source and goods list and sets the offline button's state. An ET_Refresh event
 * carrying the shared refresh task id triggers the same request again, and a click on the offline
 * button opens the offline page for this activity.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.activity.home.storeactivity.weishangact.AD_WeiShangActGoods;
import com.android.medicine.activity.home.storeactivity.weishangact.EM_WeiShangAct;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_WeishangActOffline;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.storeactivity.BN_WeiShangActDetailBody;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangActCombo;
import com.android.medicine.bean.storeactivity.HM_WeiShangActPromotion;
import com.android.medicine.bean.storeactivity.HM_WeiShangActRepd;
import com.android.medicine.bean.storeactivity.HM_WeiShangActRush;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 促销活动详情
 */
@EFragment(R.layout.fg_promotion_activity_detail)
public class FG_PromotionActivityDetail extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_date)
	TextView tv_date;
	@ViewById(R.id.tv_souce)
	TextView tv_souce;
	@ViewById(R.id.tv_goods)
	TextView tv_goods;
	@ViewById(R.id.lv_act_goods)
	MyListView lv_act_goods;
	@ViewById(R.id.bt_act_offline)
	Button bt_act_offline;
	@ViewById(R.id.iv_type)
	ImageView iv_type;
	@ViewById(R.id.iv_audit)
	ImageView iv_audit;
	@ViewById(R.id.sv_layout)
	ScrollView sv_layout;
	@ViewById(R.id.rl_act_offline)
	RelativeLayout rl_act_offline;
	
	private AD_WeiShangActGoods ad_weiShangActGoods ;
	private String actId;
	private int actType;
	private BN_WeiShangActDetailBody body;
	/**
	 * A random id is drawn for each instance; the response and error handlers act only on events
	 * carrying it, so results of other requests on the bus are ignored.
	 */
	public int queryActDetailTask = UUID.randomUUID().hashCode();

	/**
	 * Arguments this fragment expects: the activity id under "actId" and the activity type under
	 * "actType".
	 */
	public static Bundle createBundle(String actId, int actType) {
		Bundle b = new Bundle();
		b.putString("actId", actId);
		b.putInt("actType", actType);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();

		// A missing key falls back to an empty id or to type 0; the arguments bundle itself must
		// be present.
		actId = b.getString("actId", "");
		actType = b.getInt("actType", 0);
		// Turns on event-bus delivery so that the onEventMainThread handlers below receive the
		// results.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.act_detail));
		headViewLayout.setHeadViewEvent(this);

		loadContent();
	}

	@Click({ R.id.bt_act_offline })
	void click(View v) {
		Intent it;
		switch (v.getId()) {
		// Passes the same id and type on, so the offline page works on the activity shown here.
		case R.id.bt_act_offline:
			Bundle b = FG_WeishangActOffline.createBundle(actId, actType);
			it = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_WeishangActOffline.class.getName(), b);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	private void loadContent() {
		// The request result comes back as an ET_WeiShangAct event tagged with queryActDetailTask.
		ET_WeiShangAct et = new ET_WeiShangAct(queryActDetailTask,
				new BN_WeiShangActDetailBody());
		// The request is chosen by actType; a type that matches none of the four sends nothing,
		// and the page stays empty.
		if (actType == EM_WeiShangAct.Type.PROMOTION.getId()) {
			HM_WeiShangActPromotion promotionParam = new HM_WeiShangActPromotion(
					getTOKEN(), actId);
			API_WeiShangAct
					.getWeiShangActPromotin(getActivity(), promotionParam, et);
		} else if (actType == EM_WeiShangAct.Type.ROB.getId()) {
			HM_WeiShangActRush rushParam = new HM_WeiShangActRush(getTOKEN(),
					actId);
			API_WeiShangAct.getWeiShangActRush(getActivity(), rushParam, et);
		} else if (actType == EM_WeiShangAct.Type.COMBO.getId()) {
			HM_WeiShangActCombo comboParam = new HM_WeiShangActCombo(
					getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActCombo(getActivity(), comboParam, et);
		} else if (actType == EM_WeiShangAct.Type.CHANGE.getId()) {

			HM_WeiShangActRepd repdParam = new HM_WeiShangActRepd(
					getTOKEN(), actId);
			API_WeiShangAct.getWeiShangActRepd(getActivity(), repdParam, et);
		}
	}

	public void onEventMainThread(ET_WeiShangAct et) {
		if (et.taskId == queryActDetailTask) {

			// The body is kept in a field because the item click listener reads it later to find
			// the clicked product.
			body = (BN_WeiShangActDetailBody) et.httpResponse;
			setData();
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == queryActDetailTask) {
			// An error only shows a toast; the views keep whatever they held before.
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}

	private void setData() {
		tv_name.setText(body.getTitle());
		// type is not declared in this class. Any value other than 2 hides the offline row; for 2,
		// the row's look depends on the activity status.
		if(type != 2){
			rl_act_offline.setVisibility(View.GONE);
		}else{
			// Both audit and offline statuses show a grey, disabled button. Only online status
			// enables it. Any other status leaves the row as it was.
			if(body.getStatus()== EM_WeiShangAct.Status.AUDIT.getId()){
				iv_audit.setVisibility(View.VISIBLE);
				rl_act_offline.setVisibility(View.VISIBLE);
				bt_act_offline.setBackgroundResource(R.drawable.button_grey);
				bt_act_offline.setEnabled(false);
				bt_act_offline.setText(R.string.act_offline);
			}else if(body.getStatus()== EM_WeiShangAct.Status.OFFLINE.getId()){
				rl_act_offline.setVisibility(View.VISIBLE);
				bt_act_offline.setBackgroundResource(R.drawable.button_grey);
				bt_act_offline.setEnabled(false);
				bt_act_offline.setText(R.string.act_already_offline);
			}else if(body.getStatus()== EM_WeiShangAct.Status.ONLINE.getId()){
				rl_act_offline.setVisibility(View.VISIBLE);
				bt_act_offline.setBackgroundResource(R.drawable.button_yellow);
				bt_act_offline.setEnabled(true);
				bt_act_offline.setText(R.string.act_offline);
			}
		}
		
		tv_date.setText(String.format(
				getResources().getString(R.string.act_date), body.getDate()));

		// A source that is neither official nor store leaves the source text unchanged.
		if (body.getSource() == EM_WeiShangAct.Source.OFFICIAL.getId()) {
			tv_souce.setText(String.format(
					getResources().getString(R.string.act_source), getResources()
							.getString(R.string.tv_source_official)));
		} else if (body.getSource() == EM_WeiShangAct.Source.STORE.getId()) {
			tv_souce.setText(String.format(
					getResources().getString(R.string.act_source), getResources()
							.getString(R.string.tv_source_store)));
		}
		
		// A new adapter is built on each load, so a refresh replaces the goods list instead of
		// adding to it.
		ad_weiShangActGoods = new AD_WeiShangActGoods(getActivity(), actType);
		
		ad_weiShangActGoods.setDatas(body.getList());
		lv_act_goods.setAdapter(ad_weiShangActGoods);

		lv_act_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes body.getList(), the same list given to the adapter. Since body
				// is read at click time, a reload makes clicks use the newest list.
				Bundle bunle = FG_ShoppingGoodDetail.createBundle(body
						.getList().get(position).getProId());
				Intent it = AC_NoActionBar.createAnotationIntent(
						getActivity(), FG_ShoppingGoodDetail.class.getName(),
						bunle);
				startActivity(it);
			}
		});
		// Jumps back to the top once the list has been filled, so the header is in view.
		sv_layout.smoothScrollTo(0, 0);
		
		if(actType == EM_WeiShangAct.Type.PROMOTION.getId()){
			iv_type.setImageResource(R.drawable.label_hui);
		} else if(actType == EM_WeiShangAct.Type.ROB.getId()){
			iv_type.setImageResource(R.drawable.label_rob);
			tv_goods.setText(getResources().getString(R.string.panic_goods));
			// Rush activities hide the offline row even when the status branch above showed it.
			rl_act_offline.setVisibility(View.GONE);
		} else if(actType == EM_WeiShangAct.Type.COMBO.getId()){
			iv_type.setImageResource(R.drawable.label_tao);
		} else if(actType == EM_WeiShangAct.Type.CHANGE.getId()){
			iv_type.setImageResource(R.drawable.label_huan);
		}
		
	}
	
	public void onEventMainThread(ET_Refresh et_refresh){
		
		// refreshTask is static, so one ET_Refresh built with it reloads every detail fragment
		// that is registered on the bus at that time.
		if(et_refresh.taskId == ET_Refresh.refreshTask){
			
			loadContent();
		}
	}
	
	public static class ET_Refresh extends ET_SpecialLogic {
		/**
		 * One value is shared by all instances; posting new ET_Refresh(ET_Refresh.refreshTask)
		 * requests a reload.
		 */
		public static int refreshTask = UUID.randomUUID().hashCode();

		public ET_Refresh(int taskId) {
			this.taskId = taskId;

		}
	}
	
}
