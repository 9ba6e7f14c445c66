/*
 * Shows one member's detail screen. Once views are injected, it reads the customer and user ids
 * from the fragment arguments and requests the customer detail. It then fills the views from the
 * BN_CustomerDetailResponse_V440 that arrives on the event bus. The loaded record is kept in
 * customerInfo and shared by the click handler, the phone action sheet and later bus events, so
 * those paths depend on the detail having arrived. Label edits come back as ET_MemberLabel events
 * that redraw the tag grid, and isShowAllMemberTags keeps the expanded or collapsed state across
 * those redraws.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.membertags.FG_MemberGroupTags;
import com.android.medicine.activity.mycustomer.FG_EvaluateHistoryList;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_CustomerDetail_V440;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.mycustomer.BN_CustomerData_V440;
import com.android.medicine.bean.mycustomer.BN_CustomerDetailResponse_V440;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo;
import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description : 会员详情页
 * 
 * @PackageName : com.android.medicine.activity.home.membermarketing
 */
@EFragment(R.layout.fg_member_detail_v440)
public class FG_MemberDetail extends FG_MedicineBase implements ActionSheet.ActionSheetListener {

	/**
	 * Argument keys written by createBundle and read in afterViews; CUSTOMERID is also reused as
	 * the key when opening evaluation history.
	 */
	public static final String CUSTOMERID = "customer_id";
	public static final String USERID = "user_id";
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;

	/** 头像 */
	@ViewById(R.id.iv_head)
	SketchImageView iv_head;

	/** 名字 */
	@ViewById(R.id.tv_member_name)
	TextView tv_member_name;
	/** 性别 */
	@ViewById(R.id.iv_gender)
	ImageView iv_gender;

	/** 关注公众号 */
	@ViewById(R.id.iv_send_msg)
	TextView iv_send_msg;

	/** 年龄 */
	@ViewById(R.id.tv_member_age)
	TextView tv_member_age;

	/** 健康卡 */
	@ViewById
	TextView tv_member_jk;

	/** 储蓄卡 */
	@ViewById
	TextView tv_member_cxk;
	/** 慢病标签数量 */
	@ViewById(R.id.tv_mbbq_count)
	TextView tv_mbbq_count;

	/** 慢病标签 */
	@ViewById(R.id.tv_mb_label_name)
	TextView tv_mb_label_name;

	/** 电话 */
	@ViewById(R.id.tv_phone)
	TextView tv_phone;

	/** 收货地址 */
	@ViewById(R.id.tv_address)
	TextView tv_address;

	/** 评分 */
	@ViewById(R.id.tv_score)
	TextView tv_score;

	/** 慢病药提醒订阅条数 */
	@ViewById(R.id.tv_meditationremind_num)
	TextView tv_meditationremind_num;

	/** 所有慢病药提醒订阅 */
	@ViewById(R.id.ll_meditation_remind)
	LinearLayout ll_meditation_remind;

	/** 下单数量 */
	@ViewById(R.id.tv_order_num)
	TextView tv_order_num;

	/** 所有订单 */
	@ViewById(R.id.ll_order_list)
	LinearLayout ll_order_list;

	/** 来源方式 */
	@ViewById(R.id.tv_lyfs)
	TextView tv_lyfs;

	/** 来源门店 */
	@ViewById(R.id.tv_lymd)
	TextView tv_lymd;

	/** 挂靠店员 */
	@ViewById(R.id.tv_gkdy)
	TextView tv_gkdy;

	@ViewById(R.id.tv_xzsj)
	TextView tv_xzsj;

	@ViewById(R.id.tv_hybq_count)
	TextView tv_hybq_count;

	/** 会员标签 */
	@ViewById
	FixGridLayout fg_member_tags;

	@ViewById
	RelativeLayout rl_member_tags;
	/** 评价 */
	@ViewById(R.id.ll_order_pingjia)
	LinearLayout ll_order_pingjia;

	@ViewById
	ImageView iv_arrow;

	/** 添加vip卡助手标签 */
	@ViewById(R.id.tv_add_vipcard_label)
	TextView tv_add_vipcard_label;

	@ViewById(R.id.tv_hybq_edite)
	TextView tv_hybq_edite;
	/**
	 * The empty defaults remain only when there are no arguments, and then no request is made. The
	 * one-argument createBundle omits USERID, so Bundle.getString gives null for userId.
	 */
	String customerId = "";
	String userId = "";

	/**
	 * Null until a response with RESULT_OK and apiStatus 0 is handled; the click handler, action
	 * sheet and later bus events all read from it.
	 */
	BN_CustomerData_V440 customerInfo;

	@ViewById(R.id.tv_zjgm)
	TextView tv_zjgm;

	@ViewById(R.id.tv_zjfw)
	TextView tv_zjfw;

	@ViewById(R.id.tv_zjdh)
	TextView tv_zjdh;
	private Drawable wxDrawble;

	/**
	 * Set at the end of setViewValue to the nickname, else the mobile number, else an empty
	 * string.
	 */
	String displayName = "";

	/**
	 * Flipped by the rl_arrow click and copied into fg_member_tags.isShowAll on every redraw of
	 * the tag grid.
	 */
	private boolean isShowAllMemberTags = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers for the event bus so the onEventMainThread handlers below receive the detail
		// response, card events and label events.
		setNeedEventBus(true);

	}

	/**
	 * The progress dialog opened here is dismissed in the BN_CustomerDetailResponse_V440 handler,
	 * not in this method.
	 */
	public void getCustomerDetail() {
		Utils_Dialog.showProgressDialog(getActivity());
		HM_CustomerDetail_V440 httpParams = new HM_CustomerDetail_V440(getTOKEN(), userId, customerId);
		API_Customer.getCustomerDetail_V453(httpParams);
	}

	/**
	 * Leaves USERID unset, so the detail request is sent with a null user id.
	 */
	public static Bundle createBundle(String customerId) {
		Bundle bundle = new Bundle();
		bundle.putString(CUSTOMERID, customerId);
		return bundle;
	}

	public static Bundle createBundle(String customerId, String userID) {
		Bundle bundle = new Bundle();
		bundle.putString(CUSTOMERID, customerId);
		bundle.putString(USERID, userID);
		return bundle;
	}

	@AfterViews
	void afterViews() {
		// 如果想使用我的头部，需要调用此方法
		custom_head_view.setHeadViewEvent(this);
		// 设置标题
		custom_head_view.setTitle(getResources().getString(R.string.member_detail_v440));
		// Without arguments nothing is requested and the screen keeps its layout defaults.
		Bundle bundle = getArguments();
		if (null != bundle) {
			customerId = bundle.getString(CUSTOMERID);
			userId = bundle.getString(USERID);
			getCustomerDetail();
		}

	}

	/**
	 * Dismisses the dialog first on every result. Only RESULT_OK with apiStatus 0 stores the body
	 * and renders it; the network, server and exception codes show a toast, and any other code
	 * does nothing more.
	 */
	public void onEventMainThread(BN_CustomerDetailResponse_V440 customerDetailResponse) {
		Utils_Dialog.dismissProgressDialog();
		// 没有错误
		if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
			if (customerDetailResponse.getBody().getApiStatus() == 0) {
				customerInfo = customerDetailResponse.getBody();
				setViewValue();
			} else {
				ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
			}
		}
		// 网络错误
		else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
		} else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
			ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
		}
	}

	public void setViewValue() {

		// A non-null avatar loads as a circle with the default icon as placeholder; a null one
		// shows the default icon directly.
		if (customerInfo.getAvatar() != null) {
			ImageLoader.getInstance().displayImage(customerInfo.getAvatar(), iv_head, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.user_default_icon), SketchImageView.ImageShape.CIRCLE);

		} else {
			iv_head.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));

		}

		tv_member_name.setText(customerInfo.getNick());
		// Any value other than "M", including null, gets the woman icon.
		if ("M".equals(customerInfo.getSex())) {
			iv_gender.setBackgroundResource(R.drawable.icon_man_blue);
		} else {
			iv_gender.setBackgroundResource(R.drawable.icon_woman_blue);
		}
		// Status 1 means followed and any other value not followed. setBounds is required because
		// setCompoundDrawables draws with the drawable's existing bounds.
		if (customerInfo.getAttnStatus() == 1) {
			wxDrawble = getResources().getDrawable(R.drawable.icon_publicnumber_concerned);
			wxDrawble.setBounds(0, 0, wxDrawble.getMinimumWidth(), wxDrawble.getMinimumHeight());// 设置边界
			iv_send_msg.setText("已关注公众号");
		} else {
			wxDrawble = getResources().getDrawable(R.drawable.icon_publicnumber_unconcerned);
			wxDrawble.setBounds(0, 0, wxDrawble.getMinimumWidth(), wxDrawble.getMinimumHeight());// 设置边界
			iv_send_msg.setText("未关注公众号");
		}
		iv_send_msg.setCompoundDrawables(null, wxDrawble, null, null);
		tv_member_age.setText(customerInfo.getAge() + "岁");

		// These badges are only ever switched to visible here, so an empty card name or false
		// deposit flag leaves them at their layout visibility.
		if (!TextUtils.isEmpty(customerInfo.getCardName())) {
			tv_member_jk.setVisibility(View.VISIBLE);
			tv_member_jk.setText(customerInfo.getCardName());
		}
		if (customerInfo.isDepositFlag()) {
			tv_member_cxk.setVisibility(View.VISIBLE);
			tv_member_cxk.setText("储");
		}
		setTextProperty(customerInfo.getMobile(), tv_phone);
		// Province, city, county and street are joined with no separator; if all four are empty
		// strings, the empty result becomes the null_v440 text.
		if (customerInfo.getAdderess() != null) {
			setTextProperty(
					getResources().getString(
							R.string.address_v440,
							replaceNUll(customerInfo.getAdderess().getProvinceName() + customerInfo.getAdderess().getCityName()
									+ customerInfo.getAdderess().getCountyName() + customerInfo.getAdderess().getAddress())),
					tv_address);
		} else {
			setTextProperty(getResources().getString(R.string.address_v440, "无"), tv_address);
		}
		tv_score.setText(customerInfo.getScore() + "");
		// No labels hides the tag grid and edit link and shows the add prompt. Otherwise the count
		// is shown, for example three labels give "（已选中3个）", and the grid is drawn.
		if (customerInfo.getLabels().size() == 0) {
			rl_member_tags.setVisibility(View.GONE);
			tv_hybq_edite.setVisibility(View.GONE);
			tv_add_vipcard_label.setVisibility(View.VISIBLE);
		} else {
			tv_hybq_count.setText("（已选中" + customerInfo.getLabels().size() + "个）");
			rl_member_tags.setVisibility(View.VISIBLE);
			iv_arrow.setBackgroundResource(R.drawable.arrow_gary_down);
			tv_hybq_edite.setVisibility(View.VISIBLE);
			tv_add_vipcard_label.setVisibility(View.GONE);
			setMemberLabels(customerInfo.getLabels());
		}

		// The count is written only when there are tags; setNbcTags supplies the text for the
		// empty case.
		if (customerInfo.getNcds().size() > 0) {
			tv_mbbq_count.setText("（已选中" + customerInfo.getNcds().size() + "个）");
		}
		setNbcTags(customerInfo.getNcds(), tv_mb_label_name);

		// Source codes 1 to 15 each get a fixed label; any other value leaves tv_lyfs with its
		// previous text.
		switch (customerInfo.getSource()) {
		case 1:
			tv_lyfs.setText("互动咨询");
			break;
		case 2:
			tv_lyfs.setText("订单交易");
			break;
		case 3:
			tv_lyfs.setText("挂靠店员");
			break;
		case 4:
			tv_lyfs.setText("关注微信");
			break;
		case 5:
			tv_lyfs.setText("商家会员签到");
			break;
		case 6:
			tv_lyfs.setText("互动活动");
			break;
		case 7:
			tv_lyfs.setText("导入");
			break;
		case 8:
			tv_lyfs.setText("登录");
			break;
		case 9:
			tv_lyfs.setText("小程序");
			break;
		case 10:
			tv_lyfs.setText("微信会员卡");
			break;
		case 11:
			tv_lyfs.setText("支付宝会员卡");
			break;
		case 12:
			tv_lyfs.setText("微信刷卡支付");
			break;
		case 13:
			tv_lyfs.setText("支付宝刷卡支付");
			break;
		case 14:
			tv_lyfs.setText("ERP订单生成");
			break;
		case 15:
			tv_lyfs.setText("分享有礼");
			break;
		}
		tv_lymd.setText("来源门店：" + customerInfo.getSourceBranch());
		// An empty affiliated employee shows "无".
		tv_gkdy.setText("挂靠店员："+(TextUtils.isEmpty(customerInfo.getAffiliatedEmp())?"无":customerInfo.getAffiliatedEmp()));
		tv_xzsj.setText(customerInfo.getCreateDt());
		tv_zjgm.setText(customerInfo.getLatestTrade());
		tv_zjfw.setText("最近访问时间：" + customerInfo.getLatestLogin());
		tv_zjdh.setText("最近会话时间：" + customerInfo.getLatestIM());

		tv_order_num.setText(customerInfo.getTradeCounts() + "");
		// Falls back from nickname to mobile number to an empty string.
		if (!TextUtils.isEmpty(customerInfo.getNick())) {
			displayName = customerInfo.getNick();
		} else {
			if (!TextUtils.isEmpty(customerInfo.getMobile())) {
				displayName = customerInfo.getMobile();
			} else {
				displayName = "";
			}
		}
		tv_meditationremind_num.setText(customerInfo.getMedication() + "");
	}

	private void setTextProperty(String formatContent, TextView textView) {
		textView.setText(formatContent);
	}

	/** 返回展示值 */
	@SuppressWarnings("deprecation")
	private String replaceNUll(String content) {
		// TextUtils.isEmpty is true for both null and "", so either one yields the null_v440
		// placeholder.
		if (TextUtils.isEmpty(content)) {
			return getResources().getString(R.string.null_v440);
		} else {
			return content;
		}
	}

	/**
	 * Clears the grid before inflating so repeated calls do not duplicate tags. Source 1 is blue,
	 * source 2 orange, and any other source keeps the item layout's styling.
	 */
	private void setMemberLabels(List<BN_GMLabelVo> memberLabels) {
		fg_member_tags.removeAllViews();
		fg_member_tags.isShowAll = isShowAllMemberTags;
		for (int i = 0; i < memberLabels.size(); i++) {
			final BN_GMLabelVo bn_gmLabelVo = memberLabels.get(i);
			View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_member_tag, null);
			final TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
			tv_tag.setText(memberLabels.get(i).getLabelShowName());
			if (bn_gmLabelVo.getSource() == 1) {
				tv_tag.setTextColor(getActivity().getResources().getColor(R.color.color_z));
				tv_tag.setBackgroundResource(R.drawable.shape_ty_blue_bg);
			} else if (bn_gmLabelVo.getSource() == 2) {
				tv_tag.setTextColor(getActivity().getResources().getColor(R.color.color_f1));
				tv_tag.setBackgroundResource(R.drawable.shape_ty_orange_bg);
			}

			fg_member_tags.addView(mView);
		}
	}

	/**
	 * Appends a full-width comma after each tag, then strips the last one: ["A","B"] becomes
	 * "A，B，" and then "A，B". A single empty tag becomes "", which replaceNUll turns into the
	 * placeholder.
	 */
	private void setNbcTags(List<String> tags, TextView textView) {
		String strs = "";
		if (tags != null && tags.size() > 0) {
			for (String str : tags) {
				strs = strs + str + "，";
			}
			if (!TextUtils.isEmpty(strs)) {
				strs = strs.substring(0, strs.length() - 1);
			}
			setTextProperty(replaceNUll(strs), textView);
		} else {
			setTextProperty("暂无慢病标签", textView);
		}

	}

	/**
	 * Dispatches on the clicked view's id; branches that pass arguments fill the shared bundle
	 * before building their intent.
	 */
	@Click({ 2131690724, 2131690717, 2131690721, 2131690731, 2131690711, 2131689791, 2131690726, 2131690720 })
	void onClick(View view) {
		Bundle bundle = new Bundle();
		Intent intent;
		switch (view.getId()) {
		// 联系电话
		case R.id.tv_phone:
			// Records the click statistic, then offers the number through the action sheet.
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_sj, true); // 点击统计
			contactMember();
			break;
		// 编辑会员标签
		case R.id.tv_hybq_edite:
		case R.id.tv_add_vipcard_label:
			// Every current label object in customerInfo is itself flagged selected before it is
			// wrapped and passed, with the group member id, to FG_MemberGroupTags.
			if (customerInfo == null) {
				break;
			}
			for (BN_GMLabelVo bn_memberLabel : customerInfo.getLabels()) {
				bn_memberLabel.setSelect(true);
			}
			BN_GMLabelSeriable labelSeriable = new BN_GMLabelSeriable();
			labelSeriable.setLabelList(customerInfo.getLabels());
			bundle = FG_MemberGroupTags.createBundle("memberDetaile", customerInfo.getGroupMemberId(),labelSeriable);
			intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberGroupTags.class.getName(), "修改标签", bundle);
			startActivity(intent);
			break;
		case R.id.rl_arrow:
			// Toggles the expanded state and arrow, then redraws the grid so the new isShowAll
			// value takes effect.
			if (isShowAllMemberTags) {
				isShowAllMemberTags = false;
				iv_arrow.setBackgroundResource(R.drawable.arrow_gary_down);
			} else {
				isShowAllMemberTags = true;
				iv_arrow.setBackgroundResource(R.drawable.arrow_gary_up);
			}
			setMemberLabels(customerInfo.getLabels());
			break;
		case R.id.ll_order_list:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_dd, true); // 点击统计
			bundle.putString("PassPortId", userId);
			// When getInitBranch() returns 3, FG_WXMemberOrder opens through createIntent;
			// otherwise FG_OrderHistoryList opens through createAnotationIntent. Both receive
			// userId under "PassPortId".
			if (3 == getInitBranch()) {
				intent = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberOrder.class.getName(), getString(R.string.mm_member_marketing_detail_order_title), bundle);
			} else {
				intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderHistoryList.class.getName(), getString(R.string.order_history), bundle);
			}
			startActivity(intent);
			break;
		case R.id.ll_meditation_remind:
			// Uses its own bundle holding only the group member id.
			Bundle bundle1 = new Bundle();
			bundle1.putString("groupMemberId", customerInfo.getGroupMemberId());
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MeditionRemindsForMember.class.getName(), bundle1);
			startActivity(in);
			break;
		case R.id.ll_order_pingjia:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_pj, true); // 点击统计
			bundle.putString(CUSTOMERID, customerId);
			// The branch-3 screen also receives the whole customer record as a Serializable, in
			// addition to the customer id.
			if (3 == getInitBranch()) {
				bundle.putSerializable("customer", customerInfo);
				intent = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberEvaluate.class.getName(), getString(R.string.mm_member_marketing_detail_evaluate_title), bundle);
			} else {
				intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_EvaluateHistoryList.class.getName(), getString(R.string.commend_history), bundle);
			}
			startActivity(intent);
			break;
		}
	}

	/**
	 * Prevents a second action sheet from opening; it is set in showActionSheet and cleared in
	 * onDismiss.
	 */
	private boolean actionSheetShow = false;

	/** 联系会员 */
	void contactMember() {
		// Does nothing until the detail has loaded or while a sheet is already open.
		if (!actionSheetShow && customerInfo != null) {
			showActionSheet();
		}

	}

	/** 显示ActionSheet */
	public void showActionSheet() {
		// Without a mobile number only a toast appears and the flag stays false.
		if (TextUtils.isEmpty(customerInfo.getMobile())) {
			ToastUtil.toast(getActivity(), "该用户未绑定手机");
		} else {
			actionSheetShow = true;
			ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(customerInfo.getMobile())
					.setCancelableOnTouchOutside(true).setListener(this).show();
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

		// Cleared whether the sheet was cancelled or a button was chosen.
		actionSheetShow = false;

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {

		// The only other button is the mobile number, so index is ignored; any exception from
		// placing the call is caught and printed.
		try {
			Utils_Base.telePhoneCall(getActivity(), customerInfo.getMobile());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 接收绑定vip卡后的事件 */
	public void onEventMainThread(BN_Vipcard selectedVipCard) {
		// Copies the selected card's id and name into the stored customer record.
		if (null != selectedVipCard) {
			// 更新会员卡信息
			customerInfo.setCardId(selectedVipCard.getCardId());
			customerInfo.setCardName(selectedVipCard.getVipcardName());
		}
	}

	public void onEventMainThread(ET_MemberLabel memberLabel) {

		// Only saved-label events are handled. They replace the stored labels, redraw the grid
		// with the arrow matching the current expanded state, or hide the grid and count when the
		// list is null or empty.
		if (memberLabel.taskId == ET_MemberLabel.TASKID_SAVED_GMLABELS) {
			List<BN_GMLabelVo> memberLabels = memberLabel.getmMemberLabels();
			customerInfo.setLabels(memberLabels);
			if (null != customerInfo.getLabels() && customerInfo.getLabels().size() > 0) {
				rl_member_tags.setVisibility(View.VISIBLE);
				tv_add_vipcard_label.setVisibility(View.GONE);
				tv_hybq_count.setVisibility(View.VISIBLE);
				tv_hybq_count.setText("（已选中" + customerInfo.getLabels().size() + "个）");
				setMemberLabels(customerInfo.getLabels());
				tv_hybq_edite.setVisibility(View.VISIBLE);
				if (isShowAllMemberTags) {
					iv_arrow.setBackgroundResource(R.drawable.arrow_gary_up);
				} else {
					iv_arrow.setBackgroundResource(R.drawable.arrow_gary_down);
				}
			} else {
				tv_hybq_count.setVisibility(View.GONE);
				rl_member_tags.setVisibility(View.GONE);
				tv_add_vipcard_label.setVisibility(View.VISIBLE);
				tv_hybq_edite.setVisibility(View.GONE);
			}

		}

	}

}
