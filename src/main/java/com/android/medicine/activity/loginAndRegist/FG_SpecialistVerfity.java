/*
 * Profile review step of specialist registration: the user enters a nickname and ticks areas of
 * expertise, then submits, and the certificate upload page opens. afterViews requests the
 * expertise list, and the reply fills the adapter; next reads each item's checked state back when
 * the user submits. Both requests report through ET_SpecialistVerfityInfo or ET_HttpError, told
 * apart by task id.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专员注册后的资料审核：填写昵称、选择擅长领域（team/expertiseList），提交后上传认证资料
 */
@EFragment(R.layout.fg_specialist_verfity)
public class FG_SpecialistVerfity extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.et_verfity_nickname)
	EditText et_verfity_nickname;
	@ViewById(R.id.lv_good_field)
	ListView lv_good_field;

	private AD_GoodField adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		custom_head_view.setTitle("资料审核");
		custom_head_view.setHeadViewEvent(this);
		adapter = new AD_GoodField(getActivity());
		// The listener body is empty; next reads each tag's isChecked instead.
		adapter.setmCheckedChangeListener(new AD_GoodField.checkedChangeListener() {
			@Override
			public void checkedChangeListener(int position, boolean isCheck) {
			}
		});
		lv_good_field.setAdapter(adapter);
		API_LoginAndRegist.expertiseList(getActivity(), new HM_UpdateMbrInfo(getTOKEN()));
	}

	@Click(R.id.btn_verfity_next)
	void next() {
		String nickName = et_verfity_nickname.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.toast(getActivity(), R.string.specialist_nickname_empty);
			return;
		}
		// Builds a comma-separated list of checked dicIds, with commas only between entries. For
		// example, tags 3 and 7 checked give "3,7".
		StringBuilder ids = new StringBuilder();
		// A null item list counts as nothing checked and leads to the empty-selection toast.
		if (adapter.getTs() != null) {
			for (BN_ExpertiseListTag tag : adapter.getTs()) {
				if (tag.isChecked()) {
					if (ids.length() > 0) {
						ids.append(',');
					}
					ids.append(tag.getDicId());
				}
			}
		}
		if (ids.length() == 0) {
			ToastUtil.toast(getActivity(), R.string.specialist_expertise_empty);
			return;
		}
		HM_UpdateMbrInfo hm = new HM_UpdateMbrInfo(getTOKEN());
		hm.nickName = nickName;
		hm.expertise = ids.toString();
		// This task id routes the reply to the update branch of onEventMainThread.
		API_LoginAndRegist.updateMbrInfo(getActivity(), hm, ET_SpecialistVerfityInfo.TASKID_UPDATE_MBR_INFO);
	}

	public void onEventMainThread(ET_SpecialistVerfityInfo result) {
		if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {
			// The expertise reply is cast to BN_ExpertiseListBody, and its list replaces the
			// adapter's data.
			adapter.setDatas(((BN_ExpertiseListBody) result.httpResponse).getList());
		} else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_MBR_INFO) {
			// After a successful update, opens the upload page with an empty title, which that
			// page replaces with its default header, and then closes this page.
			Intent in = FG_SpecialistVerfityUpload.creatIntent(getActivity(), "");
			startActivity(in);
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		// Only errors from this page's two requests are shown; other failures on the bus are
		// ignored here.
		if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE
				|| result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_MBR_INFO) {
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
}
