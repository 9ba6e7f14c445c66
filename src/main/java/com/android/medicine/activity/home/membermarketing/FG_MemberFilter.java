/*
 * Shows a member filter screen and returns the chosen criteria to the screen that opened it.
 * onCreate reads earlier selections from the fragment arguments, and afterViews paints the toggle
 * tags and starts three server queries. Each EventBus handler fills one grid when its reply
 * arrives, pre-selecting items whose ids are in the incoming joined id string. Taps flip flags
 * kept on the list items and in string fields. Confirming runs mergeData, posts an ET_Filter event
 * and finishes the activity, while a shared date dialog keeps the start date no later than the end
 * date.
 */
package com.android.medicine.activity.home.membermarketing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MMALNcd;
import com.android.medicine.bean.membermarketing.BN_MMALNcdsBody;
import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.medicine.bean.membermarketing.BN_MemberLabelBody;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MemberLabel;
import com.android.medicine.bean.membermarketing.HM_Membermarketing;
import com.android.medicine.bean.membermarketing.HM_VipCard;
import com.android.medicine.bean.storeinfo.BN_VipCardBody;
import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.medicine.bean.storeinfo.ET_Filter;
import com.android.medicine.bean.storeinfo.ET_Vipcard;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_member_shaixuan)
public class FG_MemberFilter extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.gv_hyk)
	MyGridView gv_hyk;
	@ViewById(R.id.ly_hybq)
	LinearLayout ly_hybq;
	@ViewById(R.id.gv_hybq)
	MyGridView gv_hybq;
	@ViewById(R.id.ly_hyk)
	LinearLayout ly_hyk;
	@ViewById(R.id.tv_sure)
	TextView tv_sure;
	@ViewById(R.id.gv_mbbq)
	MyGridView gv_mbbq;
	@ViewById(R.id.ly_mbbq)
	LinearLayout ly_mbbq;
	@ViewById(R.id.tv_yyzt)
	TextView tv_yyzt;
	@ViewById(R.id.tv_more)
	TextView tv_more;
	@ViewById
	TextView tv_sjh_bx;
	@ViewById
	TextView tv_sjh_bwk;
	@ViewById
	TextView tv_sjh_wk;
	@ViewById
	TextView tv_wx_ygz;
	@ViewById
	TextView tv_wx_bx;
	@ViewById
	TextView tv_wx_wgz;
	@ViewById
	TextView tv_time_start;
	@ViewById
	TextView tv_time_end;
	@ViewById(R.id.tv_clear)
	TextView tv_clear;

	/**
	 * Only the exact value "memberlist" makes onClick post TASK_FILTERDATA_MEMBERLISTS; any other
	 * value, null included, posts TASK_FILTERDATA_SELECTMEMBERLISTS.
	 */
	private String fromType;
	private List<BN_Vipcard> vipcardList;
	private List<BN_MemberLabel> memberLabelList;
	private List<BN_MMALNcd> mmalNcdList;
	/**
	 * Selected ids of each grid, joined with the separator "_#QZSP#_". Values from the arguments
	 * pre-select grid items when data arrives; mergeData rebuilds them from the item flags before
	 * they are sent back.
	 */
	private String cardIds;
	private String memberLables;
	private String ncbIds;
	/**
	 * Two-state flags holding "Y" or "N", flipped by tv_yyzt and tv_more. When arguments exist
	 * onCreate overwrites these defaults with whatever the bundle holds, null if the key is
	 * absent.
	 */
	private String medicine = "N";
	private String erpCard = "N";
	/**
	 * Three-way flags where "" means no condition and "0", "1" or "2" marks exactly one
	 * highlighted tag of its group; mergeData turns the code into a text entry.
	 */
	private String mobileFlag = "";
	private String wxAttnFlag = "";
	private AD_MemberCards ad_memberCards;
	private AD_MemberTag ad_memberTag;
	private AD_NcbTag ad_ncbTag;
	/**
	 * Readable descriptions of the active criteria, emptied and refilled on every mergeData call
	 * and passed in the result event next to the ids.
	 */
	private List<String> filterStrs = new ArrayList<String>();
	/**
	 * mergeData only ever sets this to true and clearData is the only place that sets it back to
	 * false.
	 */
	private boolean isFilter = false;// 是否有筛选条件
	/**
	 * Dates as text produced by Utils_DateFormat.dateFormat; an empty string means the bound is
	 * unset.
	 */
	private String startDate = "";// 会员新增开始时间
	private String endDate = "";// 会员新增结束时间

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The onEventMainThread handlers below depend on event delivery, which is requested here
		// from the base class.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			fromType = bundle.getString("fromType");
			cardIds = bundle.getString("cardIds");
			memberLables = bundle.getString("labelIds");
			ncbIds = bundle.getString("ncdIds");
			medicine = bundle.getString("medicine");
			erpCard = bundle.getString("erpCard");
			mobileFlag = bundle.getString("mobileFlag");
			wxAttnFlag = bundle.getString("wxAttnFlag");
			startDate = bundle.getString("startTime");
			endDate = bundle.getString("endTime");
		}
	}

	/**
	 * Brings the widgets in line with the values read in onCreate, wires the grids and then starts
	 * loading. Throughout the class a selected tag uses color_f1 with label_bg and an unselected
	 * one uses color_t2 with label_bg_gray.
	 */
	@AfterViews
	void afterViews() {
		custom_head_view.setHeadViewEvent(this);
		custom_head_view.setTitle("筛选");
		if ("Y".equals(medicine)) {
			tv_yyzt.setTextColor(getResources().getColor(R.color.color_f1));
			tv_yyzt.setBackgroundResource(R.drawable.label_bg);
		} else {
			tv_yyzt.setTextColor(getResources().getColor(R.color.color_t2));
			tv_yyzt.setBackgroundResource(R.drawable.label_bg_gray);
		}
		// For each three-way group only the tag matching the code is highlighted; the other two
		// keep the look given by the layout, and an empty or unknown code highlights none.
		if ("0".equals(wxAttnFlag)) {
			tv_wx_bx.setTextColor(getResources().getColor(R.color.color_f1));
			tv_wx_bx.setBackgroundResource(R.drawable.label_bg);
		} else if ("1".equals(wxAttnFlag)) {
			tv_wx_ygz.setTextColor(getResources().getColor(R.color.color_f1));
			tv_wx_ygz.setBackgroundResource(R.drawable.label_bg);
		} else if ("2".equals(wxAttnFlag)) {
			tv_wx_wgz.setTextColor(getResources().getColor(R.color.color_f1));
			tv_wx_wgz.setBackgroundResource(R.drawable.label_bg);
		}
		if ("0".equals(mobileFlag)) {
			tv_sjh_bx.setTextColor(getResources().getColor(R.color.color_f1));
			tv_sjh_bx.setBackgroundResource(R.drawable.label_bg);
		} else if ("1".equals(mobileFlag)) {
			tv_sjh_wk.setTextColor(getResources().getColor(R.color.color_f1));
			tv_sjh_wk.setBackgroundResource(R.drawable.label_bg);
		} else if ("2".equals(mobileFlag)) {
			tv_sjh_bwk.setTextColor(getResources().getColor(R.color.color_f1));
			tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg);
		}

		if ("Y".equals(erpCard)) {
			tv_more.setTextColor(getResources().getColor(R.color.color_f1));
			tv_more.setBackgroundResource(R.drawable.label_bg);
		} else {
			tv_more.setTextColor(getResources().getColor(R.color.color_t2));
			tv_more.setBackgroundResource(R.drawable.label_bg_gray);
		}

		// Selection state lives on the item objects, not in the adapter, so mergeData and
		// clearData can read and reset it. A grid only gets items once its adapter is created in a
		// response handler, so these listeners never run before the adapter fields are set.
		gv_hyk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BN_Vipcard bn_vipcard = (BN_Vipcard) parent
						.getItemAtPosition(position);
				bn_vipcard.setCheck(!bn_vipcard.isCheck());
				ad_memberCards.notifyDataSetChanged();
			}
		});
		gv_hybq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BN_MemberLabel bnMemberLabel = (BN_MemberLabel) parent
						.getItemAtPosition(position);
				bnMemberLabel.setSelected(!bnMemberLabel.isSelected());
				ad_memberTag.notifyDataSetChanged();
			}
		});
		gv_mbbq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BN_MMALNcd bn_mmalNcd = (BN_MMALNcd) parent
						.getItemAtPosition(position);
				bn_mmalNcd.setSelected(!bn_mmalNcd.isSelected());
				ad_ncbTag.notifyDataSetChanged();
			}
		});
		// Requests start only after the views are bound, because the handlers change the
		// visibility of these layouts.
		loadData();
		initStartAndEndDateUI();
	}

	/**
	 * Fires three independent requests behind one progress dialog. The dialog is dismissed only by
	 * the ncd reply or by any HTTP error, so it can close while the card and label replies are
	 * still pending.
	 */
	private void loadData() {
		Utils_Dialog.showProgressDialog(getActivity());

		API_MemberMarketing.queryVipCards(getActivity(), new HM_VipCard(getTOKEN(), "Y"));
		API_MemberMarketing.queryMainMemberLabels(getActivity(), new HM_MemberLabel(
				getTOKEN(), "", 1, 1000));
		API_MemberMarketing.queryMainMemberGroups(getActivity(),
				new HM_Membermarketing(getTOKEN()));
	}

	/**
	 * Handles confirm, clear and every toggle tag; the grid items are handled by the listeners set
	 * in afterViews.
	 */
	@Click({ R.id.tv_sure, R.id.tv_more, R.id.tv_yyzt, R.id.tv_wx_bx,
			R.id.tv_wx_ygz, R.id.tv_wx_wgz, R.id.tv_sjh_bx, R.id.tv_sjh_wk,
			R.id.tv_sjh_bwk, R.id.tv_clear })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// The date range must be given as both bounds or neither. For example, a start date
			// with an empty end date shows a toast and returns without posting or closing.
			if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
				ToastUtil.toast(getActivity(), "请选择会员新增结束时间");
				return;
			}
			if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
				ToastUtil.toast(getActivity(), "请选择会员新增开始时间");
				return;
			}
			// mergeData must run first so the ids, texts and isFilter reflect the current taps
			// rather than the values that came in with the arguments.
			mergeData();
			if ("memberlist".equals(fromType)) {
				EventBus.getDefault().post(
						new ET_Filter(ET_Filter.TASK_FILTERDATA_MEMBERLISTS,
								cardIds, memberLables, ncbIds, medicine,
								erpCard, wxAttnFlag, mobileFlag, filterStrs,
								isFilter, startDate, endDate));
			} else {
				EventBus.getDefault().post(
						new ET_Filter(
								ET_Filter.TASK_FILTERDATA_SELECTMEMBERLISTS,
								cardIds, memberLables, ncbIds, medicine,
								erpCard, wxAttnFlag, mobileFlag, filterStrs,
								isFilter, startDate, endDate));
			}
			finishActivity();
			break;
		case R.id.tv_more:
			// Only the exact value "N" turns the flag on; any other value, "Y" included, resets it
			// to "N".
			if ("N".equals(erpCard)) {
				erpCard = "Y";
				tv_more.setTextColor(getResources()
						.getColor(R.color.color_f1));
				tv_more.setBackgroundResource(R.drawable.label_bg);
			} else {
				erpCard = "N";
				tv_more.setTextColor(getResources()
						.getColor(R.color.color_t2));
				tv_more.setBackgroundResource(R.drawable.label_bg_gray);
			}
			break;
		case R.id.tv_yyzt:
			if ("N".equals(medicine)) {
				medicine = "Y";
				tv_yyzt.setTextColor(getResources().getColor(R.color.color_f1));
				tv_yyzt.setBackgroundResource(R.drawable.label_bg);
			} else {
				medicine = "N";
				tv_yyzt.setTextColor(getResources().getColor(R.color.color_t2));
				tv_yyzt.setBackgroundResource(R.drawable.label_bg_gray);
			}
			break;
		// Pattern shared by the six three-way tags: tapping the selected tag clears its flag to ""
		// and greys it, while tapping another sets its code and greys the other two. For example,
		// with wxAttnFlag "1", tapping tv_wx_bx gives "0", highlights tv_wx_bx and greys tv_wx_ygz
		// and tv_wx_wgz.
		case R.id.tv_wx_bx:
			if (wxAttnFlag.equals("0")) {
				wxAttnFlag = "";
				tv_wx_bx.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_bx.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				wxAttnFlag = "0";
				tv_wx_bx
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_wx_bx.setBackgroundResource(R.drawable.label_bg);
				tv_wx_wgz.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_wgz.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_ygz.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_ygz
						.setTextColor(getResources().getColor(R.color.color_t2));
			}
			break;
		case R.id.tv_wx_ygz:
			if (wxAttnFlag.equals("1")) {
				wxAttnFlag = "";
				tv_wx_ygz.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_ygz.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				wxAttnFlag = "1";
				tv_wx_ygz
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_wx_bx.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_bx.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_wgz.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_wgz.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_ygz.setBackgroundResource(R.drawable.label_bg);
			}
			break;
		case R.id.tv_wx_wgz:
			if (wxAttnFlag.equals("2")) {
				wxAttnFlag = "";
				tv_wx_wgz.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_wgz.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				wxAttnFlag = "2";
				tv_wx_wgz
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_wx_bx.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_bx.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_wx_wgz.setBackgroundResource(R.drawable.label_bg);
				tv_wx_ygz.setBackgroundResource(R.drawable.label_bg_gray);
				tv_wx_ygz.setTextColor(getResources().getColor(
						R.color.color_t2));
			}
			break;
		// Mobile group codes: tv_sjh_bx is "0", tv_sjh_wk is "1" and tv_sjh_bwk is "2".
		case R.id.tv_sjh_bx:
			if (mobileFlag.equals("0")) {
				mobileFlag = "";
				tv_sjh_bx
						.setTextColor(getResources().getColor(R.color.color_t2));
				tv_sjh_bx.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				mobileFlag = "0";
				tv_sjh_bx
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_sjh_bx.setBackgroundResource(R.drawable.label_bg);
				tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_bwk.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_sjh_wk.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_wk.setTextColor(getResources().getColor(
						R.color.color_t2));
			}
			break;
		case R.id.tv_sjh_wk:
			if (mobileFlag.equals("1")) {
				mobileFlag = "";
				tv_sjh_wk
						.setTextColor(getResources().getColor(R.color.color_t2));
				tv_sjh_wk.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				mobileFlag = "1";
				tv_sjh_wk
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_sjh_bx.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_bx.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_bwk.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_sjh_wk.setBackgroundResource(R.drawable.label_bg);
			}
			break;
		case R.id.tv_sjh_bwk:
			if (mobileFlag.equals("2")) {
				mobileFlag = "";
				tv_sjh_bwk.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg_gray);
			} else {
				mobileFlag = "2";
				tv_sjh_bwk
						.setTextColor(getResources().getColor(R.color.color_f1));
				tv_sjh_bx.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_bx.setTextColor(getResources().getColor(
						R.color.color_t2));
				tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg);
				tv_sjh_wk.setBackgroundResource(R.drawable.label_bg_gray);
				tv_sjh_wk.setTextColor(getResources().getColor(
						R.color.color_t2));
			}
			break;
		case R.id.tv_clear:
			clearData();
			break;
		default:
			break;
		}
	}

	/**
	 * 清除筛选数据
	 */
	private void clearData() {
		// Lists and adapters stay null until their replies arrive, so each one is checked before
		// use. Nothing is posted here; the reset only reaches the caller after the user confirms.
		isFilter = false;
		if (vipcardList != null) {
			for (BN_Vipcard bnVipcard : vipcardList) {
				if (bnVipcard.isCheck()) {
					bnVipcard.setCheck(false);
				}
			}
		}

		if (memberLabelList != null) {
			for (BN_MemberLabel bnMemberLabel : memberLabelList) {
				if (bnMemberLabel.isSelected()) {
					bnMemberLabel.setSelected(false);
				}
			}
		}

		if (mmalNcdList != null) {
			for (BN_MMALNcd bnMMALNcd : mmalNcdList) {
				if (bnMMALNcd.isSelected()) {
					bnMMALNcd.setSelected(false);
				}
			}
		}

		// Adapters must be refreshed after the flags change, because the grids draw from the item
		// objects.
		if (ad_memberCards!=null) {
			ad_memberCards.notifyDataSetChanged();
		}
		if (ad_memberTag!=null) {
			ad_memberTag.notifyDataSetChanged();
		}
		if (ad_ncbTag!=null) {
			ad_ncbTag.notifyDataSetChanged();
		}
		
		medicine = "N";
		tv_yyzt.setTextColor(getResources().getColor(R.color.color_t2));
		tv_yyzt.setBackgroundResource(R.drawable.label_bg_gray);

		erpCard = "N";
		tv_more.setTextColor(getResources()
				.getColor(R.color.color_t2));
		tv_more.setBackgroundResource(R.drawable.label_bg_gray);

		// 微信
		wxAttnFlag = "";
		tv_wx_bx.setTextColor(getResources().getColor(
				R.color.color_t2));
		tv_wx_bx.setBackgroundResource(R.drawable.label_bg_gray);
		tv_wx_ygz
				.setTextColor(getResources().getColor(R.color.color_t2));
		tv_wx_ygz.setBackgroundResource(R.drawable.label_bg_gray);
		tv_wx_wgz.setTextColor(getResources().getColor(
				R.color.color_t2));
		tv_wx_wgz.setBackgroundResource(R.drawable.label_bg_gray);

		// 手机号
		mobileFlag = "";
		tv_sjh_bx
				.setTextColor(getResources().getColor(R.color.color_t2));
		tv_sjh_bx.setBackgroundResource(R.drawable.label_bg_gray);
		tv_sjh_bwk.setTextColor(getResources().getColor(
				R.color.color_t2));
		tv_sjh_bwk.setBackgroundResource(R.drawable.label_bg_gray);
		tv_sjh_wk
				.setTextColor(getResources().getColor(R.color.color_t2));
		tv_sjh_wk.setBackgroundResource(R.drawable.label_bg_gray);

		// The dates become empty and the labels show "--", the same text initStartAndEndDateUI
		// uses for an unset date.
		startDate = "";
		endDate = "";
		tv_time_start.setText("--");
		tv_time_end.setText("--");
	}

	/**
	 * 数据合并
	 */
	private void mergeData() {
		// Outputs are emptied first so that repeated confirms do not stack duplicates. Example:
		// cards A and B checked gives cardIds "A_#QZSP#_B" and two entries in filterStrs. Entries
		// are added in this order: cards, labels, ncds, medicine, WeChat, mobile, offline card and
		// date range.
		cardIds = "";
		memberLables = "";
		ncbIds = "";
		filterStrs.clear();
		if (vipcardList != null) {
			for (BN_Vipcard bnVipcard : vipcardList) {
				if (bnVipcard.isCheck()) {
					isFilter = true;
					if (TextUtils.isEmpty(cardIds)) {
						cardIds = bnVipcard.getCardId();
					} else {
						cardIds = cardIds + "_#QZSP#_" + bnVipcard.getCardId();
					}
					filterStrs.add("会员卡：" + bnVipcard.getVipcardName());
				}
			}
		}
		if (memberLabelList != null) {
			for (BN_MemberLabel bnMemberLabel : memberLabelList) {
				if (bnMemberLabel.isSelected()) {
					isFilter = true;
					if (TextUtils.isEmpty(memberLables)) {
						memberLables = bnMemberLabel.getLabelId();
					} else {
						memberLables = memberLables + "_#QZSP#_"
								+ bnMemberLabel.getLabelId();
					}
					filterStrs.add("会员标签：" + bnMemberLabel.getLabelName());
				}
			}
		}
		if (mmalNcdList != null) {
			for (BN_MMALNcd bnMMALNcd : mmalNcdList) {
				if (bnMMALNcd.isSelected()) {
					isFilter = true;
					if (TextUtils.isEmpty(ncbIds)) {
						ncbIds = bnMMALNcd.getNcdId();
					} else {
						ncbIds = ncbIds + "_#QZSP#_" + bnMMALNcd.getNcdId();
					}
					filterStrs.add("慢病标签：" + bnMMALNcd.getNcdName());
				}
			}
		}

		if ("Y".equals(medicine)) {
			isFilter = true;
			filterStrs.add("药品即将用完的会员");
		}
		// Any non-empty code sets isFilter, but only "0", "1" and "2" add a text entry.
		if (!"".equals(wxAttnFlag)) {
			isFilter = true;
			if ("0".equals(wxAttnFlag)) {
				filterStrs.add("是否关注微信公众号：不限");
			} else if ("1".equals(wxAttnFlag)) {
				filterStrs.add("已关注公众号");
			} else if ("2".equals(wxAttnFlag)) {
				filterStrs.add("未关注公众号");
			}
		}
		if (!"".equals(mobileFlag)) {
			isFilter = true;
			if ("0".equals(mobileFlag)) {
				filterStrs.add("是否有手机号：不限");
			} else if ("1".equals(mobileFlag)) {
				filterStrs.add("手机号为空");
			} else if ("2".equals(mobileFlag)) {
				filterStrs.add("手机号不为空");
			}
		}
		if ("Y".equals(erpCard)) {
			isFilter = true;
			filterStrs.add("拥有线下会员卡");
		}
		// The range is recorded only when both bounds are set; onClick has already rejected the
		// one-sided cases.
		if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
			isFilter = true;
			filterStrs.add("会员新增时间：" + startDate + "~" + endDate);
		}
	}

	/**
	 * 合并会员卡选择
	 */
	private void mergeVipCards() {
		// Marks the first item whose card id equals each split piece and ignores ids that are not
		// in the loaded list. For example, "A_#QZSP#_C" against items A and B checks only A.
		// Callers run this only when cardIds is non-empty and vipcardList has items.
		String[] cards = cardIds.split("_#QZSP#_");
		for (String s : cards) {
			for (BN_Vipcard bnVipcard : vipcardList) {
				if (s.equals(bnVipcard.getCardId())) {
					bnVipcard.setCheck(true);
					break;
				}
			}
		}
	}

	/**
	 * 合并会员标签
	 */
	private void mergeMemberLabels() {
		// Same matching as mergeVipCards, applied to label ids; called only when memberLables is
		// non-empty and the list has items.
		String[] labels = memberLables.split("_#QZSP#_");
		for (String label : labels) {
			for (BN_MemberLabel bnMemberLabel : memberLabelList) {
				if (label.equals(bnMemberLabel.getLabelId())) {
					bnMemberLabel.setSelected(true);
					break;
				}
			}
		}
	}

	/**
	 * 合并ncds
	 */
	private void mergeNcds() {
		// Same matching for ncd ids; called only when ncbIds is non-empty and the list has items.
		String[] ncds = ncbIds.split("_#QZSP#_");
		for (String ncd : ncds) {
			for (BN_MMALNcd bnMmalNcd : mmalNcdList) {
				if (ncd.equals(bnMmalNcd.getNcdId())) {
					bnMmalNcd.setSelected(true);
					break;
				}
			}
		}
	}

	/**
	 * Keeps the list returned by the server, so item flags set later are what mergeData reads.
	 * Pre-selection runs before the adapter is created so the first drawing already shows the
	 * incoming choices. An empty or null list hides the whole card section.
	 */
	public void onEventMainThread(ET_Vipcard et) {
		if (et.taskId == ET_Vipcard.TASK_GET_VIPCARD) {
			BN_VipCardBody body = (BN_VipCardBody) et.httpResponse;
			vipcardList = body.getData();
			if (vipcardList != null && vipcardList.size() > 0) {
				ly_hyk.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(cardIds)) {
					mergeVipCards();
				}
				ad_memberCards = new AD_MemberCards(getActivity());
				ad_memberCards.setDatas(vipcardList);
				gv_hyk.setAdapter(ad_memberCards);
			} else {
				ly_hyk.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same flow as the card handler, for member labels.
	 */
	public void onEventMainThread(ET_MemberLabel et) {
		if (et.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {
			BN_MemberLabelBody body = (BN_MemberLabelBody) et.httpResponse;
			memberLabelList = body.getLabelList();
			if (memberLabelList != null && memberLabelList.size() > 0) {
				ly_hybq.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(memberLables)) {
					mergeMemberLabels();
				}
				ad_memberTag = new AD_MemberTag(getActivity());
				ad_memberTag.setDatas(memberLabelList);
				gv_hybq.setAdapter(ad_memberTag);
			} else {
				ly_hybq.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The only success handler that closes the progress dialog. The ncd section is shown only when
	 * apiStatus is 0 and the list has items; any other reply hides it.
	 */
	@SuppressWarnings("unchecked")
	public void onEventMainThread(ET_MemberMarketing et) {

		if (ET_MemberMarketing.TASKID_MAIN_QUERYNCDS == et.taskId) {
			Utils_Dialog.dismissProgressDialog();

			BN_MMALNcdsBody body = (BN_MMALNcdsBody) et.httpResponse;
			if (body != null && body.getApiStatus() == 0) {

				mmalNcdList = body.getNcds();

				if (mmalNcdList != null && !mmalNcdList.isEmpty()) {
					if (!TextUtils.isEmpty(ncbIds)) {
						mergeNcds();
					}
					ly_mbbq.setVisibility(View.VISIBLE);
					ad_ncbTag = new AD_NcbTag(getActivity());
					ad_ncbTag.setDatas(mmalNcdList);
					gv_mbbq.setAdapter(ad_ncbTag);
				} else {
					ly_mbbq.setVisibility(View.GONE);
				}
			} else {
				ly_mbbq.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Any HTTP error closes the progress dialog and hides the section of the failed request;
	 * errors for other task ids only close the dialog.
	 */
	public void onEventMainThread(ET_HttpError et) {
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {
			ly_hybq.setVisibility(View.GONE);
		}
		if (et.taskId == ET_MemberMarketing.TASKID_MAIN_QUERYNCDS) {
			ly_mbbq.setVisibility(View.GONE);
		}
		if (et.taskId == ET_Vipcard.TASK_GET_VIPCARD) {
			ly_hyk.setVisibility(View.GONE);
		}
	}

	/**
	 * Tells the shared date dialog callback which bound the picked date updates; it is set by the
	 * click handler just before the dialog opens.
	 */
	enum DatePickerType {
		START, END
	}

	private DatePickerType datePickerType;

	/**
	 * 初始化 起始日期ui显示
	 */
	private void initStartAndEndDateUI() {
		// The comparisons in createDatePicker read these TextViews, so while a bound is unset they
		// see "--".
		tv_time_start.setText(TextUtils.isEmpty(startDate) ? "--" : startDate);
		tv_time_end.setText(TextUtils.isEmpty(endDate) ? "--" : endDate);
	}

	@Click(R.id.ly_time_start)
	void onStartDateLayoutClicked() {
		datePickerType = DatePickerType.START;
		createDatePicker(TextUtils.isEmpty(startDate) ? Utils_Date.getTDate()
				: startDate);
	}

	@SuppressLint("NewApi")
	@Click(R.id.ly_time_end)
	void onEndDateLayoutClicked() {
		datePickerType = DatePickerType.END;
		createDatePicker(TextUtils.isEmpty(endDate) ? Utils_Date.getTDate()
				: endDate);
	}

	/**
	 * 创建日期选择器
	 * 
	 * @param currentEndDate
	 *            当前日期
	 */
	@SuppressLint("NewApi")
	private void createDatePicker(String currentEndDate) {
		// The calendar starts at the given date and is reused in the callback, where it is set to
		// the picked day and then formatted. The month stays zero-based on both sides, because
		// Calendar.MONTH is passed in and monthOfYear is written back with Calendar.MONTH.
		final Calendar calender = Calendar.getInstance();
		calender.setTimeInMillis(Utils_Date
				.getMillisFromDateFormatString(currentEndDate));
		CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(
				getActivity(), calender.get(Calendar.YEAR),
				calender.get(Calendar.MONTH), calender.get(Calendar.DATE));
		datePickerDialog
				.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
					@Override
					public void onDateSelected(int year, int monthOfYear,
							int dayOfMonth) {
						calender.set(Calendar.YEAR, year);
						calender.set(Calendar.MONTH, monthOfYear);
						calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

						String date = Utils_DateFormat.dateFormat(calender
								.getTime());

						// A new start is checked against the shown end text, and a new end against
						// the shown start text. A rejected pick only shows a toast and keeps the
						// old value and label.
						if (DatePickerType.START.equals(datePickerType)) {// 选择查询开始日期
							if (Utils_Date.isDate1GreaterDate2(date,
									tv_time_end.getText().toString())) {
								ToastUtil.toast(getActivity(),
										"开始时间不能大于结束时间！");
							} else {
								startDate = date;
								tv_time_start.setText(date);
							}
						} else {// 选择查询结束日期
							if (Utils_Date.isDate1GreaterDate2(tv_time_start
									.getText().toString(), date)) {
								ToastUtil.toast(getActivity(),
										"结束时间不能小于开始时间！");
							} else {
								endDate = date;
								tv_time_end.setText(date);
							}
						}
					}
				});

		// The lower bound comes from a string resource and the upper bound is today. If the lower
		// bound falls after today, a toast is shown and no dialog opens.
		long minDate = Utils_Date
				.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));// 最小允许的日期
		long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date
				.getTDate());// 最大允许的日期
		if (minDate <= maxDate) {
			datePickerDialog.setMinDate(minDate + 10000);
			datePickerDialog.setMaxDate(maxDate);

			datePickerDialog.show();
		} else {
			ToastUtil.toast(getActivity(),
					getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
		}
	}
}
