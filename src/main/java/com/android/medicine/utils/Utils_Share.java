/*
 * Opens a share board screen with share data packed into intent extras. A Builder collects the
 * fields. startShare fills in a target URL when none is set, copies every field into a Bundle and
 * starts ShareBoardActivity from the builder's Activity. createShareBoardFromH5 turns loose
 * parameters from an H5 page into a Builder and hands it to startShare. When the URL is left
 * empty, careteTargetUrl picks a URL pattern from the ShareType.
 */
package com.android.medicine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicineCommon.utils.Utils_Device;

/**
 * 分享的工具类，主要是用来启动分享的。
 * 
 * 直接new Builder
 */

public class Utils_Share {
	/**
	 * Created on the first getInstance call; the class keeps no per-call state, so every caller
	 * shares this one object.
	 */
	private static Utils_Share instance = null;

	public static Utils_Share getInstance() {
		if (instance == null) {
			instance = new Utils_Share();
		}

		return instance;
	}

	public void startShare(Builder builder) {

		// 信息初始化
		Bundle mBundle = new Bundle();
		String url = builder.url;
		// An empty or null URL means the link is built from the share type, ids and account
		// fields.
		if (TextUtils.isEmpty(url)) {
			// careteTargetUrl returns "" for types it has no pattern for, so targetUrl can still
			// end up empty here.
			url = careteTargetUrl(builder.shareType, builder.id, builder.groupid, builder.activity,
					builder.account, builder.accountType, builder.branchId);
		}
		mBundle.putString("targetUrl", url);
		mBundle.putBoolean("isShortUrl", builder.isShortUrl);
		mBundle.putString("title", builder.title);
		mBundle.putString("subTitle", builder.subTitle);
		mBundle.putString("imageUrl", builder.imageUrl);
		mBundle.putString("appendId", builder.appendId);
		// shareType must be non-null; both this call and careteTargetUrl dereference it and would
		// throw NullPointerException.
		mBundle.putInt("shareType", builder.shareType.getValue());
		mBundle.putInt("scope", builder.scope);
		mBundle.putString("objId", builder.objId);
		mBundle.putString("branchId", builder.branchId);
		
		
		Intent intent = new Intent();
		intent.putExtras(mBundle);
		// builder.activity must be non-null, since it serves both as the intent's source context
		// and as the caller of startActivity.
		intent.setClass(builder.activity, ShareBoardActivity.class);
		builder.activity.startActivity(intent);


	}
	
	/**
	 * H5 活动分享，入参为系列参数，然后转换成
	 * **/
	
	public void createShareBoardFromH5(Activity context,int shareType,String url,String title,String content,String imageUrl,
			String appendId,String account,final int accountType,String branchId){
		
		// 从h5传递过来的分享数据
		String baseUrl=FinalData.BASE_URL_SHARE_NEW;
		// Any string without "http" counts as a path relative to BASE_URL_SHARE_NEW; for example
		// "img/a.png" becomes BASE_URL_SHARE_NEW + "img/a.png".
		if(!TextUtils.isEmpty(imageUrl)&&!imageUrl.contains("http")){
			
			imageUrl=baseUrl+imageUrl;
		}
		
		if(!TextUtils.isEmpty(url)&&!url.contains("http")){
			
			url=baseUrl+url;
		}

		ShareType startShareType=null;
	
		
		// The H5 codes are mapped by hand and do not equal the enum values: 1 becomes
		// SALES_PRODUCT (value 3), 2 becomes BRANCH_PROPAGANDA (5), 13 becomes BACK_CASH (13), and
		// any other code becomes OUTER_LINK (20).
		if (shareType == 1) {
			
			startShareType=ShareType.SALES_PRODUCT;
			
			// The device id is joined directly onto the URL with no separator, so a URL ending in
			// "device=" becomes "...device=<id>&account=<account>&accountType=<n>".
			url=url+Utils_Device.getDeviceId(context)+"&account="+account+"&accountType="+accountType;


		} else if (shareType == 2) {
			startShareType=ShareType.BRANCH_PROPAGANDA;
			
			url=url+"&account="+account+"&accountType="+accountType;


		} else if (shareType == 13) {
			
			startShareType=ShareType.BACK_CASH;


		} else {
			
			startShareType=ShareType.OUTER_LINK;

		}
		
		// The id is "" and the URL is passed as given; if that URL is still empty, startShare
		// calls careteTargetUrl, which has no pattern for any of these four types and yields "".
		Builder builder = new Builder(context, startShareType, title,
				content, "").setUrl(url).setImageUrl(imageUrl).setAppendId(appendId);
		
		startShare(builder);
	}




	/** 新的share的url生成 **/
	private String careteTargetUrl(ShareType shareType, String id, String groupId, Context mContext, String account,
			int accountType, String branchId) {
		// Each branch joins strings, so a null id, groupId, account or branchId shows up as the
		// text "null" in the URL.
		String baseUrl = FinalData.BASE_URL_SHARE_NEW;
		String mSiteUrl = FinalData.BASE_URL_M_SITE;
		String targetUrl = "";

		// For promotions, groupId fills the "id" parameter and id fills "packPromotionId".
		if (shareType.equals(ShareType.SALES_ACT)) {
			// 促销活动
			targetUrl = baseUrl 
					+ "html5/v2.2.0/activities.html?id=" + groupId + "&packPromotionId=" + id + "&type=5" + "&device="
					+ Utils_Device.getDeviceId(mContext) + "&account=" + account + "&accountType=" + accountType;

		} else if (shareType.equals(ShareType.STORE_COUPON)) {
			// 优惠券
			targetUrl = mSiteUrl + "/QWWAP_NG/index.html#/coupons/detail?id=" + id 
					+ "&branchId=" + branchId + "&type=1" + "&device=" + Utils_Device.getDeviceId(mContext) 
					+ "&account=" + account + "&accountType=" + accountType;

		} else if (shareType.equals(ShareType.MARKETING_ACTIVITY)) {
			// 营销活动转发
			targetUrl = mSiteUrl + "/QWWAP_NG/index.html#/pharmacy/storePoster?id=" + id + "&branchId=" + branchId
					+ "&type=1";

		} else if (shareType.equals(ShareType.POSTS_DETAIL)) {
			// 专场海报分享
			targetUrl = FinalData.BASE_URL_H5_SHARE_NEW + "web/post_detail/html/postDetail.html?deviceCode="
					+ Utils_Device.getDeviceId(mContext) + "&postId=" + id;

		} else if (shareType.equals(ShareType.BRAND_SHARE)) {
			// 品牌
		}

		return targetUrl;

	}

	/** 分享类型枚举 **/
	public enum ShareType {
		SALES_ACT(1), // 促销活动
		STORE_COUPON(2), // 自营优惠券
		SALES_PRODUCT(3), // 厂家特价商品
		MARKETING_ACTIVITY(4), // 营销活动
		BRANCH_PROPAGANDA(5), // 商家宣传
		POSTS_DETAIL(6), // 专场海报分享
		BRAND_SHARE(7), // 品牌分享
		SHOPPING_GOOD(8),// 购物名家
		BACK_CASH(13), //返现
		OUTER_LINK(20);//外链分享

		/**
		 * Set once per constant by the constructor; because enum constants are shared, a call to
		 * the public setValue changes the value for every user of that constant.
		 */
		private int value = 0;

		private ShareType(int value) {
			this.setValue(value);
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

	}

	/**
	 * Builder的建造器
	 */
	public static class Builder {
		/**
		 * Holds the share fields until startShare reads them; the constructor sets the core fields
		 * and each setter returns this so calls can be chained.
		 */
		private String account;

		public String getBranchId() {
			return branchId;
		}

		public Builder setBranchId(String branchId) {
			this.branchId = branchId;
			return this;
		}

		public Builder setAccount(String account) {
			this.account = account;
			return this;
		}

		public Builder setAccountType(int accountType) {
			this.accountType = accountType;
			return this;
		}

		public Builder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		/**
		 * Defaults to 3 when setAccountType is never called, and that value goes into generated
		 * URLs.
		 */
		private int accountType = 3;

		private String branchId;
		// 跳转地址(选填)
		private String url;
		private boolean isShortUrl = false;
		// 活动信息
		private Activity activity;
		// 分享类型
		private ShareType shareType;

		private String title;

		/**
		 * 现在作为副标题
		 */
		private String subTitle;
		// 图片url(选填)
		private String imageUrl;
		// 参数(选填)
		private String appendId;
		// get方式传递的id，如果为必传属性[活动id|优惠券id|商品]，就需要写到这里。
		private String id;

		private String groupid;

		/**
		 * Defaults to 1 and is passed on unchanged as the "scope" extra.
		 */
		private int scope = 1;

		private String objId;

		
		
		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}
		
		/**
		 * Only this setter turns isShortUrl on; a later setUrl replaces the URL but leaves the
		 * flag true.
		 */
		public Builder setShortUrl(String url) {
			this.isShortUrl = true;
			this.url = url;
			return this;
		}

		public Builder(Activity activity, ShareType shareType, String title, String subTitle, String id) {
			this.activity = activity;
			this.shareType = shareType;
			this.title = title;
			this.subTitle = subTitle;
			this.id = id;

		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public Builder setObjId(String objId) {
			this.objId = objId;
			return this;
		}

		public Builder setSubTitle(String subTitle) {
			this.subTitle = subTitle;
			return this;
		}

		public Builder setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder setShareType(ShareType shareType) {
			this.shareType = shareType;
			return this;
		}

		public Builder setAppendId(String appendId) {
			this.appendId = appendId;
			return this;
		}

		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setGroupid(String groupid) {
			this.groupid = groupid;
			return this;
		}

		public Builder setScope(int scope) {
			this.scope = scope;
			return this;
		}

	}
	
	
	
	
}
