/*
 * Shows the first-run guide: three images in an auto-scrolling pager with a circle indicator, plus
 * buttons that lead to login or to registration. Registration depends on a "qw_config_info" flag
 * cached in the "qzspInfo" preferences. When no flag is cached, toRegisterPage sends a request
 * tagged with qwConfigTaskId. The reply comes back through the event bus to onEventMainThread,
 * which caches the value and then takes the same branch. "Y" opens the store registration screen,
 * "N" opens a contact-options dialog, and any other value does nothing. A separate
 * ET_CloseGuidePage event lets other screens close the activity that hosts this guide.
 */
package com.android.medicine.activity.loginAndRegist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Domain;
import com.android.medicine.bean.domain.BN_QwConfigInfoBody;
import com.android.medicine.bean.domain.HM_QwConfigInfo;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_guide)
public class FG_Guide extends FG_MedicineBase {

	@ViewById(R.id.indicator)
	protected CirclePageIndicator circleIndicator;
	@ViewById(R.id.scroll_pager)
	protected AutoScrollViewPager scroll_pager;

	private BannerAdapter mBannerAdapter;
	/**
	 * Drawable ids that BannerAdapter reads; assigned in showGuideViews, so the adapter must not
	 * be attached before that assignment.
	 */
	private int[] guidePics;
	
	@ViewById(R.id.btn_enter)
	protected Button btn_enter;

	/**
	 * Static and random per class load, so every instance in the process shares one id; it is the
	 * only link between the config request and its reply event.
	 */
	public static int qwConfigTaskId = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event-bus use in the base fragment; both onEventMainThread handlers below
		// depend on it to receive anything.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		showGuideViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void showGuideViews() {
		// Both flags are written every time the guide views are built, before any page is shown.
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(),
				"APP_CONSTANT");
		sp.put("QUAN_WEI_ANDORID", "true");
		sp.put("IS_LOGINED", "true");

		// Must come before setAdapter because getCount returns guidePics.length.
		guidePics = new int[] { R.drawable.guide_one, R.drawable.guide_two,
				R.drawable.guide_three };
		mBannerAdapter = new BannerAdapter();
		scroll_pager.setAdapter(mBannerAdapter);

		circleIndicator.setPageColor(getResources().getColor(R.color.color_08));
		circleIndicator.setFillColor(getResources().getColor(R.color.color_02));
		circleIndicator.setStrokeColor(getResources().getColor(R.color.color_02));
		circleIndicator.setStrokeWidth(0);
		// Binding the indicator only after the pager has its adapter is required; the indicator
		// reads the adapter's page count and fails on a pager without one.
		circleIndicator.setViewPager(scroll_pager);
		circleIndicator.setSnap(true);
		// The cast assumes the indicator's parent is a RelativeLayout; the 10dp bottom margin is
		// converted to pixels for the current screen density.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleIndicator
				.getLayoutParams();
		params.bottomMargin = Utils_Pix.dip2px(getActivity(), 10f);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		scroll_pager.setScrollFactgor(5.0);
		// ViewPager raises limits below 1 to 1, so one neighbouring page on each side stays
		// loaded.
		scroll_pager.setOffscreenPageLimit(0);
		scroll_pager.startAutoScroll(5000);

	}
	
	@Click({R.id.btn_enter, R.id.btn_login, R.id.btn_fast_register})
	void onClick(View v){
		// btn_enter and btn_login fall through to the same launch of AC_LoginAndRegist.
		switch (v.getId()) {
		case R.id.btn_enter:
		case R.id.btn_login:
			Intent intent = new Intent();
			intent.setClass(getActivity(), AC_LoginAndRegist.class);
			startActivity(intent);
			break;
		case R.id.btn_fast_register:
			toRegisterPage();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 【跳转到注册页面】
	 */
	private void toRegisterPage(){
		// An empty string means no config value has been cached yet, which forces a network
		// request.
		String config = new Utils_SharedPreferences(getActivity(), "qzspInfo").getString("qw_config_info", "");
		if (config.equals("")) {
			// Tagging the event with qwConfigTaskId is what lets onEventMainThread pick this reply
			// out from other ET_Base events.
			ET_Base t = new ET_Base(qwConfigTaskId, new BN_QwConfigInfoBody());
			API_Domain.getQwConfigInfo(getActivity(), new HM_QwConfigInfo(), t);
		} else {
			// A cached value other than "Y" or "N" makes the tap do nothing.
			if (config.equals("Y")) {
				Intent intent = AC_NoAdjust
						.createAnotationIntent(getActivity(),
								FG_StoreRegisterOne.class.getName());
				startActivity(intent);
			} else if (config.equals("N")) {
				createContactOptionsPopList();
			}
		}
	}

	/**
	 * Receives every ET_Base on the main thread and ignores those whose taskId differs. It stores
	 * the value first, so the next tap on fast-register skips the request and branches directly in
	 * toRegisterPage.
	 */
	public void onEventMainThread(ET_Base result) {
		if (result.taskId == qwConfigTaskId) {
			BN_QwConfigInfoBody b = (BN_QwConfigInfoBody) result.httpResponse;
			Utils_SharedPreferences sp = new Utils_SharedPreferences(
					getActivity(), "qzspInfo");
			sp.put("qw_config_info", b.getValue());
			if (b.getValue().equals("Y")) {
				// 开启入驻
				Intent intent = AC_NoAdjust
						.createAnotationIntent(getActivity(),
								FG_StoreRegisterOne.class.getName());
				startActivity(intent);
			} else if (b.getValue().equals("N")) {
				// 弹出对话框
				createContactOptionsPopList();
			}
		}
	}

	/**
	 * Event that lets other screens close the guide; only an instance built with closePageID as
	 * its taskId has any effect.
	 */
	public static class ET_CloseGuidePage extends ET_SpecialLogic {
		public static int closePageID = UUID.randomUUID().hashCode();

		public ET_CloseGuidePage(int taskId) {
			super();
			this.taskId = taskId;
		}
	}

	public void onEventMainThread(ET_CloseGuidePage etCloseGuidePage) {
		// Any other taskId is ignored, so this event type can be reused without closing the page.
		if (etCloseGuidePage.taskId == ET_CloseGuidePage.closePageID) {
			finishActivity();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 【Describe】联系人方式 电话 扣扣 微信
	 * 
	 */
	@SuppressLint("InflateParams")
	private void createContactOptionsPopList() {
		// Inflated with a null parent because the view is handed to a dialog, which is why the
		// InflateParams lint warning is suppressed.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_contact_options, null);
		LinearLayout ll_tel = (LinearLayout) view.findViewById(R.id.ll_tel);
		LinearLayout ll_QQ = (LinearLayout) view.findViewById(R.id.ll_QQ);
		LinearLayout ll_WeChat = (LinearLayout) view
				.findViewById(R.id.ll_WeChat);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		// Each option records a click event, performs its action, then closes the shared alert
		// dialog through Utils_Dialog.
		ll_tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils_Data.clickData(getActivity(),
						getString(R.string.e_contact_button));
				// ACTION_CALL places the call directly rather than opening the dialer, which
				// requires the CALL_PHONE permission.
				Intent intent = new Intent(
						Intent.ACTION_CALL,
						Uri.parse(getString(R.string.tv_uri_service_tel)));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				Utils_Dialog.dismissAlertDialog();
			}
		});

		ll_QQ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils_Data.clickData(getActivity(),
						getString(R.string.e_contact_copyqq));
				// Copies only the text after the first ": " in the string resource, trimmed; for
				// example "Label: 12345" puts "12345" on the clipboard.
				Utils_Constant
						.copy2ClipBoard(getActivity(),
								getString(R.string.tv_service_QQ)
										.split(": ")[1].trim());
				Utils_Dialog.dismissAlertDialog();
			}
		});

		ll_WeChat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils_Data.clickData(getActivity(),
						getString(R.string.e_contact_copywx));
				Utils_Constant.copy2ClipBoard(getActivity(),
						getString(R.string.tv_service_WeChat).split(": ")[1]
								.trim());
				Utils_Dialog.dismissAlertDialog();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils_Dialog.dismissAlertDialog();

			}
		});

		// The listeners above close this dialog through Utils_Dialog.dismissAlertDialog.
		Utils_Dialog.showAlertDialogWithView(getActivity(), view);
	}

	/**
	 * 【Describe】加载pager的内容
	 * 
	 */
	class BannerAdapter extends PagerAdapter {

		/**
		 * Pager adapter that creates one full-size ImageView per entry in guidePics. Pages are
		 * created on demand and discarded when they leave the offscreen range.
		 */
		@Override
		public int getCount() {
			return guidePics.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view itself as the
			// page key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ImageView is built each time, and destroyItem removes it, so no views are
			// recycled.
			ImageView view = new ImageView(container.getContext());
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setBackgroundResource(guidePics[position]);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

}
