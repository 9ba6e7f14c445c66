/*
 * Lets the user narrow a member group by tags, gender and a count option, then submits the choice
 * for a server check. Requests go out through API_MemberMarketing. Their results come back as bus
 * events to the onEventMainThread handlers, which fill the grid, switch the error panels or open
 * the content screen. The tag list mMemberCatalogBodyList is shared by the grid adapter and all
 * the selection logic, and each tag's own selected flag holds the selection. The Next button is
 * enabled only while at least one tag is selected.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.membermarketing.BN_CheckMemberResult;
import com.android.medicine.bean.membermarketing.BN_MMALNcd;
import com.android.medicine.bean.membermarketing.BN_MMALNcdsBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_Membermarketing;
import com.android.medicine.bean.membermarketing.HM_SelectMemberCheck;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ChoosePromotionView;
import com.android.medicine.widget.CustomDialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_wxselect_member)
public class FG_WXSelectMember extends FG_MedicineBase {

	@ViewById(R.id.member_select_grid)
	MyGridView member_select_grid;
	/**
	 * Tags from the last successful query, handed to the adapter. Each element carries its own
	 * selected flag, which the reset, the Next-button check and the submit step all read.
	 */
	private List<BN_MMALNcd> mMemberCatalogBodyList;
	private AD_MemberTotalCatalog mMemberTotalCatalogAD;

	/** 性别 */
	@ViewById
	TextView tv_selected_gender;
	@ViewById
	View v_left, v_right;
	@ViewById(R.id.mm_select_member_bottom_bar)
	RelativeLayout mm_select_member_bottom_bar;
	@ViewById(R.id.mm_select_member_reset_button)
	TextView mm_select_member_reset_button;
	@ViewById(R.id.mm_select_member_next_button)
	TextView mm_select_member_next_button;
	@ViewById(R.id.tv_selected_number)
	TextView tv_selected_number;
	/**
	 * Gender labels (strs) and count labels (strsNumber) from string arrays. Picker indexes point
	 * into these, and postSelectMemberData compares the count label against indexes 0 to 5.
	 */
	String[] strs, strsNumber;
	@ViewById(R.id.empty_layout)
	View empty_layout;
	@ViewById(R.id.prompt_can_select_member)
	TextView prompt_can_select_member;
	@ViewById(R.id.abnormal_network)
	View abnormal_network;
	@ViewById(R.id.scroll_content_view)
	ScrollView scroll_content_view;
	@ViewById(R.id.abnormal_error)
	View abnormal_error;
	@ViewById(R.id.view_header)
	HeadViewRelativeLayout view_header;
	private DialogWidget orderNumDialog, genderDialog;
	private CustomDialog customDialog;
	private TextView mainPromptView;
	
	/** 选中了多少fans */
	private int selectNcdNum = 0, allNcdNum = 0;
	/** 用户选择到哪一个数量、哪一个性别了 */
	private int numberSelected = 0, genderSelected = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		// Loaded before the views exist because afterViews, through resetInitalState, shows index
		// 0 of each array.
		strsNumber = getResources().getStringArray(R.array.order_number_array);
		strs = getResources().getStringArray(R.array.gender_array);
	}

	@AfterViews
	void afterViews() {
		v_left.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_right.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		view_header.setTitle(getString(R.string.mm_member_marketing_auto_marketing_select_member));
		view_header.setHeadViewEvent(this);
		prompt_can_select_member.setText("0人");
		// The query is only sent here. Its answer is handled in
		// onEventMainThread(ET_MemberMarketing), which hands the tags to the adapter created just
		// below.
		loadData();
		bindGridAdapter();
		resetInitalState();
		mm_select_member_next_button.setEnabled(false);
		mm_select_member_next_button.setBackgroundColor(getResources().getColor(R.color.color_09));

	}

	/**
	 * Puts both pickers back to their first label and index and clears every tag's selected flag.
	 * With a null or empty list, only the labels and the Next button are reset. Next always ends
	 * up disabled, since no tag remains selected.
	 */
	private void resetInitalState() {
		genderSelected = 0;
		tv_selected_gender.setText(strs[genderSelected]);
		numberSelected = 0;
		tv_selected_number.setText(strsNumber[numberSelected]);

		if (null != mMemberCatalogBodyList && !mMemberCatalogBodyList.isEmpty()) {
			for (BN_MMALNcd mBN_MMALNcd : mMemberCatalogBodyList) {
				mBN_MMALNcd.setSelected(false);
			}
			mMemberTotalCatalogAD.notifyDataSetChanged();
		}
		mm_select_member_next_button.setEnabled(false);
		mm_select_member_next_button.setBackgroundColor(getResources().getColor(R.color.color_09));
	}

	/**
	 * 判断是否有标签被用户选中了,只要一个被选中了就可以点击下一步
	 */
	private void judgeNextButtonCanClicked() {
		boolean canClicked = false;
		if (null != mMemberCatalogBodyList && !mMemberCatalogBodyList.isEmpty()) {
			for (BN_MMALNcd mBN_MMALNcd : mMemberCatalogBodyList) {
				if (mBN_MMALNcd.isSelected()) {
					canClicked = true;
					break;
				}
			}
		}

		// 根据是否有tag被选择了来判断下一步是否可以点击
		if (canClicked) {
			mm_select_member_next_button.setEnabled(true);
			mm_select_member_next_button.setBackgroundColor(getResources().getColor(R.color.color_02));
		} else {
			mm_select_member_next_button.setEnabled(false);
			mm_select_member_next_button.setBackgroundColor(getResources().getColor(R.color.color_09));
		}
	}

	private void bindGridAdapter() {
		// Neither the grid nor its children can take focus, so focus goes to the prompt text
		// requested below.
		member_select_grid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		member_select_grid.setFocusable(false);
		mMemberTotalCatalogAD = new AD_MemberTotalCatalog(getActivity(), AD_MemberTotalCatalog.FROM_SELECT_MEMBER);
		member_select_grid.setAdapter(mMemberTotalCatalogAD);
		prompt_can_select_member.requestFocus();// 让提示字眼获得焦点
	}

	private void constructorTestData() {
		mMemberCatalogBodyList = new ArrayList<BN_MMALNcd>();
		String catalogName = "随机";
		for (int i = 0; i < 25; i++) {
			BN_MMALNcd mBN_MMALNcd = new BN_MMALNcd();
			mBN_MMALNcd.setNcdId(String.valueOf(i));
			mBN_MMALNcd.setNcdName(catalogName + i);
			mBN_MMALNcd.setUserCounts(25 - i);
			mMemberCatalogBodyList.add(mBN_MMALNcd);
		}

		mMemberCatalogBodyList.add(new BN_MMALNcd());
		mMemberTotalCatalogAD.setDatas(mMemberCatalogBodyList);
	}

	/**
	 * 显示对话框
	 * 
	 * @param errorContent
	 */
	private void showCustomDialog(String errorContent) {
		// Built once and reused. mainPromptView is kept from this first build, so later calls only
		// change its text. The dialog cannot be closed by back or an outside touch, so the confirm
		// button is the only way out.
		if (null == customDialog) {
			customDialog = new CustomDialog(getActivity(), R.style.family_dialog_theme, Gravity.CENTER, 4);
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(false);
			// 设置内容
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mm_select_member_feedback, null);

			TextView confirmButtonView = (TextView) contentView.findViewById(R.id.btn_lack_integral);
			confirmButtonView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissCustomDialog();
				}
			});
			mainPromptView = (TextView) contentView.findViewById(R.id.tv_main_prompt_lack_integral);
			customDialog.setContentView(contentView);
		}

		// While the dialog is already showing, a new message is not shown, because the text is set
		// only just before show.
		if (!customDialog.isShowing()) {
			mainPromptView.setText(errorContent);
			customDialog.show();
		}
	}

	/**
	 * 设置fans的个数
	 */
	private void setSelectedNcdNum() {
		// Sums the user counts of the selected tags and falls back to allNcdNum from the last
		// query when none are selected. For example, selected tags with counts 4 and 6 give 10.
		// The loop reads mMemberCatalogBodyList without a null check, so it expects a loaded list.
		selectNcdNum = 0;
		for (BN_MMALNcd mBN_MMALNcd : mMemberCatalogBodyList) {// 遍历所有标签
			if (mBN_MMALNcd.isSelected()) {
				selectNcdNum += mBN_MMALNcd.getUserCounts();
			}
		}

		if (selectNcdNum == 0) {
			selectNcdNum = allNcdNum;
		}
	}

	@Override
	public void onDetach() {
		// Closes the points dialog before the fragment leaves its activity.
		dismissCustomDialog();
		super.onDetach();
	}

	private void dismissCustomDialog() {
		if (null != customDialog && customDialog.isShowing()) {
			customDialog.dismiss();
		}
	}


	/**
	 * 提交选择的性别、数量和标签
	 */
	private void postSelectMemberData() {
		/**** 性别********/
		String selectedStr = tv_selected_gender.getText() + "";
		// Gender comes from the label text, not from genderSelected. The no-limit label sends an
		// empty string, the male label sends M, and any other text sends F.
		String sex = "";
		// 不确定在设置性别布局页面，而且选择的是哪一个
		if (getResources().getString(R.string.tv_gender_no_limited).equals(selectedStr)) {
			sex = "";
		} else if (getResources().getString(R.string.tv_gender_man).equals(selectedStr)) {
			sex = "M";
		} else {
			sex = "F";
		}

		/******** 计算选中的数量是什么 *******/
		int field = 0;
		// The number choice is also read from the label text and mapped to a field and value pair
		// (field 3 the last month, field 2 the last three months, value the count); text matching
		// none of the six leaves both at 0.
		int value = 0;
		// For example, a label equal to strsNumber[4] gives field 2 and value 1, and the first
		// label gives 0 and 0.
		selectedStr = tv_selected_number.getText() + "";
		if (selectedStr.equals(strsNumber[0])) {
			field = 0;
			value = 0;
		} else if (selectedStr.equals(strsNumber[1])) {
			field = 3;
			value = 1;
		} else if (selectedStr.equals(strsNumber[2])) {
			field = 3;
			value = 2;
		} else if (selectedStr.equals(strsNumber[3])) {
			field = 3;
			value = 3;
		} else if (selectedStr.equals(strsNumber[4])) {
			field = 2;
			value = 1;
		} else if (selectedStr.equals(strsNumber[5])) {
			field = 2;
			value = 2;
		}

		/** 循环遍历集合 ********/
		StringBuffer ncdsBuffer = new StringBuffer("");
		// Each selected tag's id is followed by the separator, so two selected tags give id,
		// separator, id, separator, ending with a trailing separator. With no selection the string
		// is empty.
		if (null != mMemberCatalogBodyList && !mMemberCatalogBodyList.isEmpty()) {
			for (BN_MMALNcd mBN_MMALNcd : mMemberCatalogBodyList) {
				if (mBN_MMALNcd.isSelected()) {
					ncdsBuffer.append(mBN_MMALNcd.getNcdId());
					ncdsBuffer.append("_#QZSP#_");
				}
			}
		}

		// This progress dialog is dismissed by whichever handler, success or error, receives
		// TASKID_MMAL_WX_CHECK_SELECT_MEMBER.
		Utils_Dialog.showProgressDialog(getActivity());
		API_MemberMarketing.postWXSelectMember(getActivity(), new HM_SelectMemberCheck(getTOKEN(), sex, ncdsBuffer.toString(), field, value));
	}

	@Click({ R.id.abnormal_network, R.id.abnormal_error, R.id.rl_order_number, R.id.ll_select_gender, R.id.tv_selected_number, R.id.mm_select_member_reset_button, R.id.mm_select_member_next_button })
	void clickView(View v) {
		switch (v.getId()) {
		// Both retry panels reload only when the network is available; otherwise the click leaves
		// the panel in place.
		case R.id.abnormal_network:
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				scroll_content_view.setVisibility(View.VISIBLE);
				mm_select_member_bottom_bar.setVisibility(View.VISIBLE);
				loadData();
			}
			break;
		case R.id.abnormal_error:
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_error.setVisibility(View.GONE);
				scroll_content_view.setVisibility(View.VISIBLE);
				mm_select_member_bottom_bar.setVisibility(View.VISIBLE);
				loadData();
			}
			break;
		// The order row and the number label both open the count picker.
		case R.id.rl_order_number:
			showOrderNumPop();
			break;
		case R.id.ll_select_gender:
			showGenderDialog();
			break;
		case R.id.tv_selected_number:
			showOrderNumPop();
			break;
		case R.id.mm_select_member_reset_button:
			resetInitalState();
			break;
		case R.id.mm_select_member_next_button:
			// The statistic is recorded before the submit request goes out.
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzhy_xyb, true);
			postSelectMemberData();
			break;
		default:
			break;
		}
	}

	@ItemClick(R.id.member_select_grid)
	void itemClick(BN_MMALNcd mBN_MMALNcd) {
		// Toggles the tapped tag, redraws the grid and re-evaluates whether Next can be pressed. A
		// null item is ignored.
		if (mBN_MMALNcd != null) {
			mBN_MMALNcd.setSelected(!mBN_MMALNcd.isSelected());
			mMemberTotalCatalogAD.notifyDataSetChanged();
			judgeNextButtonCanClicked();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/** 显示设置性别布局 */
	private void showGenderDialog() {
		// A new dialog is made on each call. The field is assigned after getGenderDialog builds
		// the view, but the picker callback reads it only on click, so the callback dismisses this
		// dialog.
		genderDialog = DialogWidget.getInstance(getActivity(), getGenderDialog());
		genderDialog.setOutSideTouch(true);
		genderDialog.show();
	}

	private void showOrderNumPop() {
		orderNumDialog = DialogWidget.getInstance(getActivity(), getOrderDialog());
		orderNumDialog.setOutSideTouch(true);
		orderNumDialog.show();
	}

	private void loadData() {
		// The progress dialog is dismissed by whichever handler, success or error, receives
		// TASKID_MMAL_QUERYNCDS.
		Utils_Dialog.showProgressDialog(getActivity());
		API_MemberMarketing.queryMemberGroups(getActivity(), new HM_Membermarketing(getTOKEN()));
	}

	public void onEventMainThread(BN_PageRefresh mBN_PageRefresh) {
		// Finishes the host activity when the content screen posts a refresh with this from tag;
		// other refresh events are ignored.
		if (null != mBN_PageRefresh && "FG_WXSelectContent_".equals(mBN_PageRefresh.getFrom())) {
			getActivity().finish();
		}
	}
	
	/**
	 * 成功请求返回的操作
	 * @param result
	 */
	public void onEventMainThread(ET_MemberMarketing result) {
		if (ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_MEMBER == result.taskId) {
			Utils_Dialog.dismissProgressDialog();
			BN_CheckMemberResult mMarketingAutoNoticeBody = (BN_CheckMemberResult) result.httpResponse;
			// Only apiStatus 0 opens FG_WXSelectContent, passing the server's counts and score in
			// the bundle. Any other status just closes the progress dialog.
			if (null != mMarketingAutoNoticeBody && mMarketingAutoNoticeBody.getApiStatus() == 0) {
				int counts = mMarketingAutoNoticeBody.getCounts();
				int score = mMarketingAutoNoticeBody.getScore();
				Bundle bundle = new Bundle();
				bundle.putInt("counts", counts);
				bundle.putInt("score", score);
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WXSelectContent.class.getName(), "", bundle);
				startActivity(intent);
			}
			
		} else if (ET_MemberMarketing.TASKID_MMAL_QUERYNCDS == result.taskId) {
			Utils_Dialog.dismissProgressDialog();
			BN_MMALNcdsBody mMMALNcdsBody = (BN_MMALNcdsBody) result.httpResponse;
			if (null != mMMALNcdsBody && mMMALNcdsBody.getApiStatus() == 0) {
				// The prompt shows mktgCounts, while allNcdNum keeps counts for setSelectedNcdNum.
				// The list is then replaced by the server's tags.
				prompt_can_select_member.setText(mMMALNcdsBody.getMktgCounts() + "人");
				allNcdNum = mMMALNcdsBody.getCounts();
				mMemberCatalogBodyList = mMMALNcdsBody.getNcds();
				if (null != mMemberCatalogBodyList && !mMemberCatalogBodyList.isEmpty()) {
					empty_layout.setVisibility(View.GONE);
					abnormal_error.setVisibility(View.GONE);
					scroll_content_view.setVisibility(View.VISIBLE);
					mm_select_member_bottom_bar.setVisibility(View.VISIBLE);
					mMemberTotalCatalogAD.setDatas(mMemberCatalogBodyList);
				} else {
					// With no tags, the empty layout is shown and the adapter is not given data.
					empty_layout.setVisibility(View.VISIBLE);
					abnormal_error.setVisibility(View.GONE);
					scroll_content_view.setVisibility(View.VISIBLE);
					mm_select_member_bottom_bar.setVisibility(View.VISIBLE);

				}
			} else {
				// A null body or a non-zero status shows the error panel, whose click retries
				// through clickView.
				abnormal_error.setVisibility(View.VISIBLE);
				scroll_content_view.setVisibility(View.GONE);
				mm_select_member_bottom_bar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 请求错误返回的操作
	 * @param et
	 */
	public void onEventMainThread(ET_HttpError et) {
		if (ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_MEMBER == et.taskId) {
			Utils_Dialog.dismissProgressDialog();
			if (2020001 == et.errorCode) {// 用户积分不足
				showCustomDialog(et.errorDescription);
			} else if (Integer.parseInt(getResources().getString(R.string.errorcode_9001)) == et.errorCode) {
				ToastUtil.toast(getActivity(), R.string.net_error);
			} else if (Integer.parseInt(getResources().getString(R.string.errorcode_9002)) == et.errorCode) {
				ToastUtil.toast(getActivity(), R.string.server_error);
			} else {
				// These codes clear the login flag and post TokenLossEventType, and the server's
				// description is still shown as a toast afterwards.
				if (1001003 == et.errorCode || 1001002 == et.errorCode) {// 用户登陆内容已经过期
					MedicineApplication.getInstance().setIsLoginCreated(false);
					EventBus.getDefault().post(new TokenLossEventType(et.errorCode));
				}

				ToastUtil.toast(getActivity(), et.errorDescription);
			}
		} else if (ET_MemberMarketing.TASKID_MMAL_QUERYNCDS == et.taskId) {
			Utils_Dialog.dismissProgressDialog();
			// For the tag query, the network code shows the network panel and the server code
			// shows the error panel, each hiding the content and the bottom bar. Any other code
			// only shows a toast.
			if (Integer.parseInt(getResources().getString(R.string.errorcode_9001)) == et.errorCode) {
				abnormal_network.setVisibility(View.VISIBLE);
				scroll_content_view.setVisibility(View.GONE);
				mm_select_member_bottom_bar.setVisibility(View.GONE);
			} else if (Integer.parseInt(getResources().getString(R.string.errorcode_9002)) == et.errorCode) {
				abnormal_error.setVisibility(View.VISIBLE);
				scroll_content_view.setVisibility(View.GONE);
				mm_select_member_bottom_bar.setVisibility(View.GONE);
			} else {
				ToastUtil.toast(getActivity(), et.errorDescription);
			}
		}
	}

	private View getOrderDialog() {
		// The labels are copied into a list for ChoosePromotionView, which starts on
		// numberSelected. Confirm stores the chosen label and index and closes orderNumDialog;
		// cancel changes nothing.
		List<String> list = new ArrayList<String>();
		for (String str : strsNumber) {
			list.add(str);
		}
		View v = ChoosePromotionView.getInstance(getContext(), new ChoosePromotionView.OnChooseListener() {

			@Override
			public void clickSure(int selected) {
				tv_selected_number.setText(strsNumber[selected]);
				numberSelected = selected;
				orderNumDialog.dismiss();
			}

			@Override
			public void clickCancel() {

			}
		}, list, numberSelected).getView();
		return v;

	}

	public View getGenderDialog() {
		// Same picker as the count dialog, over the gender labels and starting on genderSelected.
		// Confirm writes the label that postSelectMemberData later reads.
		List<String> list = new ArrayList<String>();
		for (String str : strs) {
			list.add(str);
		}
		View v = ChoosePromotionView.getInstance(getContext(), new ChoosePromotionView.OnChooseListener() {

			@Override
			public void clickSure(int selected) {
				tv_selected_gender.setText(strs[selected]);
				genderSelected = selected;
				genderDialog.dismiss();
			}

			@Override
			public void clickCancel() {

			}
		}, list, genderSelected).getView();
		return v;
	}
}
