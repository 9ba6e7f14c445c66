/*
 * Shows one product's details. After the views are bound, it reads a product id from the fragment
 * arguments and, if the network is up, asks API_Product for the detail. It fills the screen when a
 * BN_ProductDetailResponse arrives through onEventMainThread. setViewValue copies the stored body
 * (mDetail) into the name, factory, spec, knowledge and category-label views, then addBaseInfoView
 * builds one card per usage-notice entry. A separate BN_PromotionResponse handler toggles the
 * promotion block, and when offline an error panel replaces the content and retries the same query
 * on tap.
 */
package com.android.medicine.activity.home.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.httpParamModels.HM_QueryProductDetail;
import com.android.medicine.bean.scan.BN_PromotionData;
import com.android.medicine.bean.scan.BN_PromotionResponse;
import com.android.medicine.bean.search.BN_ProductDetailData;
import com.android.medicine.bean.search.BN_ProductDetailItem;
import com.android.medicine.bean.search.BN_ProductDetailResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_product_detail)
public class FG_ProductDetail extends FG_MedicineBase {

	/**
	 * initView reads the argument under the literal "productId", which equals this key, so callers
	 * must store the id under PRODUCT_ID for the query to carry it.
	 */
	public final static String PRODUCT_ID = "productId";
	public final static String PRODUCT_STRING = "product";

	@ViewById(R.id.factoryLl)
	LinearLayout factoryLl;// 生产厂家

	@ViewById(R.id.baseInfo)
	LinearLayout baseInfoLl;// 用药必知

	@ViewById(R.id.titleTv2)
	TextView commentTitleTv;

	@ViewById(R.id.knowledge_Rl)
	RelativeLayout knowledgeRl;

	@ViewById(R.id.titleTv3)
	TextView knowledgeTitleTv;// 商品知识标题

	@ViewById(R.id.contentTv)
	TextView knowledgeContentTv;// 商品知识内容

	/**
	 * Made visible only when a promotion response with status 0 arrives, and hidden on
	 * server-error or exception results.
	 */
	@ViewById(R.id.ll_isshow)
	LinearLayout llIsshow;// 促销、积分隐藏

	@ViewById(R.id.btn_enjoy_promotion)
	Button btnEnjoyPromotion;

	@ViewById(R.id.ll_medicaldetail_info)
	LinearLayout ll_medicaldetail_info;

	@ViewById(R.id.abnormal_network)
	LinearLayout ll_abnormal_network;// 网络异常

	/**
	 * Made visible when the detail call succeeds at transport level but reports apiStatus 1, or
	 * apiStatus 0 with an empty short name; nothing in this class hides it again.
	 */
	@ViewById(R.id.rl_no_exist)
	RelativeLayout rl_no_exist;// 页面状态

	@ViewById(R.id.makeplace_tv)
	TextView factoryTv;

	@ViewById(R.id.name_tv)
	TextView mNameTv;

	@ViewById(R.id.spec_tv)
	TextView mSpecTv;

	/**
	 * Visible only when getIsContainEphedrine() is exactly 1; any other value hides it.
	 */
	@ViewById(R.id.contain_ephedrine)
	LinearLayout containEphedrine;

	/**
	 * Holds the one- or two-part category label that setViewValue derives from the sign code.
	 */
	@ViewById(R.id.type_layout)
	LinearLayout type_layout;

	@ViewById(R.id.tv_type1)
	TextView tv_type1;

	@ViewById(R.id.tv_type2)
	TextView tv_type2;

	@ViewById(R.id.iv_type1)
	ImageView iv_type1;

	@ViewById(R.id.iv_type2)
	ImageView iv_type2;

	/**
	 * Reassigned for every card addBaseInfoView builds, so after it runs these refer only to the
	 * last card's title and content views.
	 */
	private TextView mTitleTv;
	private TextView mContentTv;
	SpinnerAdapter adapter;

	@ViewById(R.id.use_effectIv)
	ImageView use_effectIv;

	@ViewById(R.id.use_effectTv)
	TextView use_effectTv;

	@ViewById(R.id.factoryAuthImg)
	ImageView factoryAuthImg;

	/**
	 * Starts as an empty bean so the knowledge click can read it before any response arrives; it
	 * is replaced by the response body only when apiStatus is 0 and the short name is non-empty.
	 */
	private BN_ProductDetailData mDetail = new BN_ProductDetailData();
	private BN_PromotionData promotion;
	private Activity context;
	String method;
	private String productId;
	private String productName;

	/**
	 * Passed to TextView.setTextSize(float), which treats the value as scaled pixels: 15 for body
	 * text and 17 for titles.
	 */
	private float size_content = 15;
	private float size_title = 17;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept because queryProductDetail opens the progress dialog on this activity.
		context = getActivity();
		setNeedEventBus(true);
		setHasOptionsMenu(true);
	}

	@AfterViews
	public void afterViews() {
		
		// Must run before queryProductDetail, because it reads productId from the arguments;
		// without it the request model would be built with a null id.
		initView();
		
		if (Utils_Net.isNetWorkAvailable(this.getActivity())) {
			ll_abnormal_network.setVisibility(View.GONE);
			ll_medicaldetail_info.setVisibility(View.VISIBLE);

			queryProductDetail();

		}else{
			ll_abnormal_network.setVisibility(View.VISIBLE);
			ll_medicaldetail_info.setVisibility(View.GONE);
			
			/** 设置网络异常，重试监听 */
			ll_abnormal_network.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Re-checks connectivity on each tap; only a successful check swaps the panels
					// and re-sends the query, otherwise a toast appears and the error panel stays.
					if (Utils_Net.isNetWorkAvailable(getActivity())) {
						ll_abnormal_network.setVisibility(View.GONE);
						ll_medicaldetail_info.setVisibility(View.VISIBLE);

						queryProductDetail();
					} else {
						ToastUtil.toast(getActivity(), getString(R.string.network_unnormal));
					}
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	

	private void initView(){
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing arguments leave productId null.
			productId = bundle.getString("productId");
			}
		/******************************************************************/
		// 使各个控件设置成可以拷贝功能
		setTextIsSelectable(mNameTv);
		setTextIsSelectable(tv_type1);
		setTextIsSelectable(tv_type2);
		setTextIsSelectable(factoryTv);
		setTextIsSelectable(mSpecTv);
		setTextIsSelectable(knowledgeTitleTv);
		setTextIsSelectable(knowledgeContentTv);
	}
	
	@Click({ R.id.knowledge_Rl })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.knowledge_Rl:
			Bundle bundle = new Bundle();
			// Passes the stored knowledge title and content to FG_ProductKnowledge, which is
			// hosted in a new AC_ContainFGBase activity together with the knowledge_product
			// string.
			bundle.putString("title_knowledge", mDetail.getKnowledgeTitle());
			bundle.putString("content", mDetail.getKnowledgeContent());
			
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductKnowledge.class.getName(), getString(R.string.knowledge_product), bundle);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	/**
	 * 商品详情接口
	 */
	private void queryProductDetail() {
		/** 显示加载中... */
		Utils_Dialog.showProgressDialog(context);

		// The request carries only productId; the answer comes back asynchronously as a
		// BN_ProductDetailResponse, whose handler closes the progress dialog opened here.
		HM_QueryProductDetail queryProductClassHttpModel = new HM_QueryProductDetail(productId);

		API_Product.queryProductDetail(queryProductClassHttpModel);

	}

	/**
	 * 响应商品详情接口
	 */
	public void onEventMainThread(BN_ProductDetailResponse productDetails) {
		// Dismissed first so the dialog closes on every result code, including codes that show
		// nothing else.
		Utils_Dialog.dismissProgressDialog();

		/** 如果获取网络数据成功 */
		if (productDetails.getResultCode() == MedicineBaseModel.RESULT_OK) {
			// When transport succeeds, apiStatus decides the outcome: 0 with a non-empty short
			// name renders the detail, 0 with an empty short name or 1 shows the not-exist panel,
			// and any other status only toasts the API message if there is one.
			if (productDetails.getBody().getApiStatus() == 0) {
				if (TextUtils.isEmpty(productDetails.getBody().getShortName())) {
					rl_no_exist.setVisibility(View.VISIBLE);
				} else {
					mDetail = productDetails.getBody();
					setViewValue();

				}
			} else if (productDetails.getBody().getApiStatus() == 1) {
				rl_no_exist.setVisibility(View.VISIBLE);
			} else {
				if (productDetails.getBody().getApiMessage() != null && !productDetails.getBody().getApiMessage().equals("")) {
					ToastUtil.toast(this.getActivity(), productDetails.getBody().getApiMessage());
				}
			}
		} else if (productDetails.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络不给力
			ToastUtil.toast(this.getActivity(), R.string.network_error);
		} else if (productDetails.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务端异常
			// Server errors toast the message only when it is non-null and non-empty;
			// RESULT_EXCEPTION and unknown codes change nothing on screen.
			if (productDetails.getMsg() != null && !productDetails.getMsg().equals("")) {
				ToastUtil.toast(this.getActivity(), productDetails.getMsg());
			}
		} else if (productDetails.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

		}
	}

	private void addBaseInfoView() {

		// An empty list leaves baseInfoLl with no children after the clear below.
		List<BN_ProductDetailItem> mArrayList = mDetail.getUseNotice();;

		// Cleared first so that a second render does not stack duplicate cards.
		baseInfoLl.removeAllViews();
		for (int i = 0; i < mArrayList.size(); i++) {
			String title = mArrayList.get(i).getTitle();
			String content = mArrayList.get(i).getContent();

			// Entries whose title or content is null or empty are skipped entirely, so no blank
			// card appears.
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
				LinearLayout baseInfo_Item = new LinearLayout(
						getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Top margin is 10 times the value Utils_Screen.getDensityDpi returns, the same
				// factor used for the title, divider and content margins below.
				lp.setMargins(0, (int)(10*Utils_Screen.getDensityDpi(getActivity())), 0, 0);
				baseInfoLl.addView(baseInfo_Item, lp);
				baseInfo_Item.setOrientation(LinearLayout.VERTICAL);
				baseInfo_Item.setBackgroundResource(R.drawable.record_write_cell_bound);

				mTitleTv = new TextView(getActivity());
				setTextIsSelectable(mTitleTv);
				mTitleTv.setTextColor(getResources().getColor(R.color.color_06));
				mTitleTv.setTextSize(size_title);
				mTitleTv.setText(title);
				LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_title.setMargins(
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						0);
				baseInfo_Item.addView(mTitleTv, lp_title);
				LinearLayout.LayoutParams lpViewLinePara = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						Utils_Pix.dip2px(getActivity(), 0.5f));
				lpViewLinePara.setMargins(
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						0);
				View viewLine = new View(getActivity());
				viewLine.setBackgroundColor(getResources().getColor(
						R.color.view_line));

				baseInfo_Item.addView(viewLine, lpViewLinePara);

				mContentTv = new TextView(getActivity());
				setTextIsSelectable(mContentTv);
				mContentTv.setTextSize(size_content);
				mContentTv.setLineSpacing(2, 1);

				// Content is parsed as HTML, so tags in the notice text render as formatting
				// instead of showing literally; titles are set as plain text.
				mContentTv.setText(Html.fromHtml(content));

				mContentTv.setTextColor(getResources().getColor(
						R.color.color_07));

				LinearLayout.LayoutParams lp_content = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_content.setMargins(
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())),
						(int) (10 * Utils_Screen.getDensityDpi(getActivity())));

				baseInfo_Item.addView(mContentTv, lp_content);
			}
		}
	}

	/** 商品推广 */
	public void onEventMainThread(BN_PromotionResponse productScanResponse) {
		/** 销毁dialog */
		Utils_Dialog.dismissProgressDialog();
		// Only promotion responses tagged with event type "3" are handled; any other event only
		// closes the progress dialog above.
		if (productScanResponse.getEventType().equals("3")) {

			/** 如果获取网络数据成功 */
			if (productScanResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
				promotion = productScanResponse.getBody();

				// A status other than 0 leaves llIsshow as it was rather than hiding it.
				if (promotion.getStatus() == 0) {
					llIsshow.setVisibility(View.VISIBLE);
				}

			} else if (productScanResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络不给力
				// 3.弹出网络异常
				ToastUtil.toast(this.getActivity(), R.string.network_error);
			} else if (productScanResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
				llIsshow.setVisibility(View.GONE);
			} else if (productScanResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务端异常
				llIsshow.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置textview的text可选
	 * 
	 * @param text
	 */
	@SuppressLint("NewApi")
	public void setTextIsSelectable(TextView text) {
		// 判断系统版本号是否大于等于11
		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			// 直接使用系统提供的方法
			text.setTextIsSelectable(true);
		} else {
			// Below API 11 TextView has no setTextIsSelectable, so selection is emulated with
			// focusable, long-clickable text and arrow-key movement, and the text is re-set as
			// SPANNABLE so selection spans can attach to it.
			text.setFocusableInTouchMode(true);
			text.setFocusable(true);
			text.setClickable(true);
			text.setLongClickable(true);
			text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			text.setText(text.getText(), TextView.BufferType.SPANNABLE);
		}
	}

	public void setViewValue() {

		if (mDetail != null) {
			productName = mDetail.getShortName();
			
			String knowledgeTitle = mDetail.getKnowledgeTitle();
			String knowledgeContent = mDetail.getKnowledgeContent();
			

			// The knowledge row appears only when both title and content are non-empty; if either
			// is missing, the whole row is hidden.
			if (knowledgeTitle != null && !knowledgeTitle.equals("")
					&& knowledgeContent != null
					&& !knowledgeContent.equals("")) {
				knowledgeRl.setVisibility(View.VISIBLE);
				knowledgeContentTv.setText(Html.fromHtml(knowledgeTitle));
				knowledgeContentTv.setTextSize(size_content);
			} else {
				knowledgeRl.setVisibility(View.GONE);
			}

			/*******************************************************************/
			// 一级数据部分

			if (mDetail.getIsContainEphedrine() == 1) {
				containEphedrine.setVisibility(View.VISIBLE);
			} else {
				containEphedrine.setVisibility(View.GONE);
			}

			mNameTv.setText(productName);
			mNameTv.setTextSize(size_title);
			factoryTv.setText(mDetail.getFactory());
			factoryTv.setTextSize(size_content);
			// 厂商真伪：通过认证时厂家显示不同颜色
			if(mDetail.getFactoryAuth() == 1 && null!=mDetail.getFactoryCode() && !mDetail.getFactoryCode().equals("")){
				factoryTv.setTextColor(getResources().getColor(R.color.color_12));
			}else{
				factoryTv.setTextColor(getResources().getColor(R.color.color_07));
			}

			// A null spec leaves mSpecTv with whatever text and size it already had.
			if (mDetail.getSpec() != null) {
				mSpecTv.setText(mDetail.getSpec());
				mSpecTv.setTextSize(size_content);
			}

			// 签名码标签
			if (!"".equals(mDetail.getSignCode().toString())) {

				// Codes ending in a or b set two labels and two icons; 4c, 4d and the plain
				// numbers 5 to 13 set only the first label and hide the second label and both
				// icons; any other non-empty code hides the whole row. For example, "2b" fills the
				// labels with its two texts and uses the otca and zhong_cheng_yao drawables.
				String typeString1 = "";
				String typeString2 = "";
				type_layout.setVisibility(View.VISIBLE);

				if (mDetail.getSignCode().equals("1a")) {
					typeString1 = "处方药";
					typeString2 = "西药";
					iv_type1.setBackgroundResource(R.drawable.rx);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("1b")) {
					typeString1 = "处方药";
					typeString2 = "中成药";
					iv_type1.setBackgroundResource(R.drawable.rx);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);

				} else if (mDetail.getSignCode().equals("2a")) {
					typeString1 = "甲类OTC非处方药";
					typeString2 = "西药";
					iv_type1.setBackgroundResource(R.drawable.otca);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("2b")) {
					typeString1 = "甲类OTC非处方药";
					typeString2 = "中成药";
					iv_type1.setBackgroundResource(R.drawable.otca);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				} else if (mDetail.getSignCode().equals("3a")) {
					typeString1 = "乙类OTC非处方药";
					typeString2 = "西药";
					iv_type1.setBackgroundResource(R.drawable.otcb);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("3b")) {
					typeString1 = "乙类OTC非处方药";
					typeString2 = "中成药";
					iv_type1.setBackgroundResource(R.drawable.otcb);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				} else if (mDetail.getSignCode().equals("4c")) {
					typeString1 = "定型包装中药饮片";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("4d")) {
					typeString1 = "散装中药饮片";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("5")) {
					typeString1 = "保健食品";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("6")) {
					typeString1 = "食品";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("7")) {
					typeString1 = "械字号一类";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("8")) {
					typeString1 = "械字号二类";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("9")) {
					typeString1 = "械字号三类";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("10")) {
					typeString1 = "消字号";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("11")) {
					typeString1 = "妆字号";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("12")) {
					typeString1 = "无批准号";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("13")) {
					typeString1 = "其他";
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else {
					type_layout.setVisibility(View.GONE);
				}
				// Both labels are written even when the row was hidden, so an unknown code leaves
				// them as empty strings.
				tv_type1.setText(typeString1);
				tv_type2.setText(typeString2);

				DebugLog.e("type: " + mDetail.getType());

			} else {
				type_layout.setVisibility(View.GONE);
			}

			// 用药必知动态添加
			addBaseInfoView();

		}
	}

}
