/*
 * Turns script "startSkipApp" requests into page navigation. execute reads title, pageType, url,
 * jumpType, params and progressbar from the first argument and makes a relative url absolute with
 * one of two base URLs, chosen by pageType. It hands all of this to skipApp, which either opens an
 * H5 page (jumpType 2) or picks a native page by pageType. The stored callbackId is answered later
 * by onActivityResult for request code 200, and the instance also listens on EventBus for BN_H5
 * events that refresh data in script.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.activity.home.creditRanking.FG_CreditRanking;
import com.android.medicine.activity.home.exam.FG_ExamDetail;
import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;
import com.android.medicine.activity.home.storepromotion.FG_PresentPromotion;
import com.android.medicine.activity.my.integral.FG_MyIntegral;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_Pay;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5调用的页面跳转插件
 */
public class PluginSkipApp extends Plugin {
	
	/**
	 * Overwritten on each execute; onActivityResult answers whichever call came last.
	 */
	private String callbackId;

	public static final String COMMON_SUCCESS = "commonSuccess";
	
	/**
	 * Registers with the default EventBus at construction so that onEventMainThread receives
	 * events. The isRegistered check matters because registering the same object twice throws.
	 */
	public PluginSkipApp() {
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		
		this.callbackId = callbackId;

		String message = "";
		int pageType = 0;
		
		String url = "";
		int jumpType = 0;
        JSONObject params = null;
        boolean progressbar = false;
		// If the first argument is missing or not an object, the defaults stay: empty title and
		// url, pageType 0, jumpType 0 and null params.
		try{
			JSONObject jsonObject = args.getJSONObject(0);
			
			message = jsonObject.optString("title");
			
			//获取跳转类型
	        pageType = jsonObject.optInt("pageType");
			
	        url = jsonObject.optString("url");
	        jumpType = jsonObject.optInt("jumpType");
	        params = jsonObject.optJSONObject("params");
	        progressbar = jsonObject.optBoolean("progressbar");
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		// Any other action is ignored but still gets the open NO_RESULT reply.
		if (action.equals("startSkipApp")) {
			// 判断是否为有效url再做拼接
			if (pageType == PluginParams.H5_SHOPPER_SHARE_STATISTICS
					|| pageType == PluginParams.H5_AFFILIATE_MARKETIN_STATISTICS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL || pageType == PluginParams.H5_SCOREMAILT_EXCHANGERECORDS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_DETAIL
					|| pageType == PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_BACK
					|| pageType == PluginParams.H5_TRAIN_TO_STUDY
					|| pageType == PluginParams.PAGE_NEW_GUIDE
					|| pageType == PluginParams.PAGE_NEW_GUIDE_DETAIL 
					|| pageType == PluginParams.PAGE_OUTER_LINLK) {
				// The test looks for "http:" or "https:" anywhere in the string, not only at the
				// start. Example: pageType 7003 with url "train/list.html" becomes BASE_URL_H5_NEW
				// + "train/list.html", while an empty url becomes the bare base.
				if (!(url.contains("http:") || url.contains("https:"))) {
					url = FinalData.BASE_URL_H5_NEW + url;
				}
				
			}else{
				// Every pageType not listed above, including the 2000-range H5 pages, is prefixed
				// with BASE_URL_SHARE_NEW instead.
				if (!(url.contains("http:") || url.contains("https:"))) {
					url = FinalData.BASE_URL_SHARE_NEW + url;
				}
			}
			
			skipApp(message, url, pageType, jumpType, params,progressbar );
		}
		
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

	public void startNewH5Page() {
	}

	public void skipApp(String title, String url, int pageType, int jumpType, JSONObject params, boolean progressbar) {

		// jumpType 2 is tested first, so it wins over every native pageType below. A request with
		// jumpType 2 and pageType 6001 opens a web page, not the promotion screen.
		if (jumpType == PluginParams.PAGE_JUMP_H5) {
			String id = "";
			String promotionId = "";
			
			// 2004 and 2011 have no named constant. 2004 keeps id and promotionId for the product
			// page, and 2011 builds a query string.
			if(pageType == 2004){
				id = params.optString("id");
				promotionId = params.optString("promotionId");
			}else if (pageType == 2011) {
				id = params.optString("id");
				int couType = params.optInt("type");
				url = url + "?id=" + id + "&type=" + couType;

			} else if(pageType == PluginParams.H5_DISEASE_DETAIL){
				id = params.optString("id");
				// Disease detail appends the id and the session token to the url.
				url =  url + "?id="+id+"&token="+ctx.getTOKEN();
			} else if (pageType == PluginParams.H5_SYMPTOM_DETAIL) {
				id = params.optString("id");
			} 
			
			
			if (pageType == PluginParams.H5_SYMPTOM_DETAIL) {
				H5_PageForward.h5ForwardToSymptomDetailPage(ctx.getActivity(), url, title, id, ctx.getTOKEN(), progressbar);
			} else if(pageType == 2004){
				H5_PageForward.h5ForwardToProductPage(ctx.getActivity(), url, title, id, promotionId, ctx.getTOKEN(), progressbar);
			} else {
				// Every other H5 pageType, including 2011 and 2002 after their url changes, opens
				// in a generic FG_WebviewPage carrying title, url, progressbar flag and pageType.
				Intent h5Intent = 
						AC_WebViewContainBase.createIntent(ctx.getActivity(), FG_WebviewPage.class.getName(), 
								title, FG_WebviewPage.createWithTitleBundle(title, url, progressbar , pageType));
				ctx.startActivity(h5Intent);
			}
		}else if(pageType == PluginParams.ANDROID_PROMOTION_PRODUCT){
			String actId = params.optString("actId");
			
			// An empty or absent actId opens nothing.
			if(!TextUtils.isEmpty(actId)){
				Bundle bundle2 = new Bundle();
				bundle2.putString("actId", actId);
				bundle2.putString("promotionType", "P");
				Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PresentPromotion.class.getName(), ctx.getString(R.string.send_coupon_title),
						bundle2);
				ctx.startActivity(intent);
			}
			
		}else if(pageType == PluginParams.ANDROID_RELATE_PRODUCT){
			String diseaseId = params.optString("id");
			String formulaId = params.optString("zufangId");
			
			
			Bundle bundle = new Bundle();
			bundle.putString("diseaseId", diseaseId);
			bundle.putString("formulaId", formulaId);
			bundle.putString("fromH5", "fromH5");
			
			Intent it = AC_ContainFGBase.createIntent(ctx.getActivity(),
					FG_DiseaseFormulaProductList.class.getName(), title, bundle);
			ctx.startActivity(it);
		}
		else if(pageType == PluginParams.H5_TO_CREDITRANKING){
			Intent it = AC_NoActionBar.createAnotationIntent(ctx.getActivity(), FG_CreditRanking.class.getName());
			ctx.startActivity(it);
		}else if(pageType == PluginParams.ANDROID_SCOREMAIL_MYSCORE){
			// pageFrom is a static field on FG_WebviewPage. When it equals "integralMall", the
			// flag is cleared and this page closes instead of opening another score page.
			if(!"integralMall".equals(FG_WebviewPage.pageFrom)){
				Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(ctx.getActivity(), "qzspInfo");
				// Uses the score cached in "qzspInfo", or 0 if none was saved.
				int curIntegral = sharedPreferences.getInt("curr_score", 0);
				Intent it = AC_NoActionBar.createAnotationIntent(ctx.getActivity(), FG_MyIntegral.class.getName(), FG_MyIntegral.createBundle(curIntegral));
				ctx.startActivity(it);
			}else{
				FG_WebviewPage.pageFrom = "";
				ctx.getActivity().finish();
			}
			
		}else if(pageType ==  PluginParams.ANDROID_DISEASEDETAIL){
			String diseaseName = params.optString("diseaseName");
			String diseaseId = params.optString("id");
			
			Bundle bundle = new Bundle();
			bundle.putString("diseaseId", diseaseId);
			bundle.putString("diseaseName", diseaseName);
			
			Intent it = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_DiseaseBrief.class.getName(), title, bundle);
			ctx.startActivity(it);
			
		}else if(pageType ==  PluginParams.ANDROID_EXAM_DETAIL){
			String id = params.optString("id");
			Bundle bundle = FG_ExamDetail.createBundle(id);
			Intent intent = AC_NoActionBar.createAnotationIntent(ctx.getActivity(), FG_ExamDetail.class.getName(), bundle);
			ctx.startActivity(intent);
		}else if(pageType == PluginParams.ANDROID_WEIXIN_PAY_RESULIT){
			String orderId = params.optString("orderId");
			// Asks listeners to query the pay result, then closes this page.
			EventBus.getDefault().post(new ET_Pay(ET_Pay.TASKID_SEARCH_WXPAY_RESULT));
			ctx.getActivity().finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK with request code 200 answers script, with "commonSuccess", and it closes
		// the callback. Other results send nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 200:
				PluginResult result = new PluginResult(PluginResult.Status.OK, COMMON_SUCCESS);
				result.setKeepCallback(false);
				success(result, callbackId);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * EventBus calls this on the main thread for each posted BN_H5. The check compares the
	 * constant with itself, so every such event makes the plugin registered as "CallbackFunction"
	 * refresh its slow-disease data; ctx must be an FG_WebviewPage.
	 */
	public void onEventMainThread(BN_H5 bn_H5){
		if(BN_H5.TASKID_ADD_SLOW_DISEASE == BN_H5.TASKID_ADD_SLOW_DISEASE){
			PluginAndroid2JS pluginAndroid2JS = (PluginAndroid2JS) ((FG_WebviewPage) ctx).pluginManager
					.getPlugin("CallbackFunction");
			pluginAndroid2JS.refreshSlowDiseaseFromAndroid();
		}
	}
	
}
