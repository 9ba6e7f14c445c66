/*
 * Last step of specialist registration: the user enters a real name and a certificate number,
 * which are sent together. On success, this page is replaced by the wait-for-audit screen.
 * creatIntent packs an optional title, which onCreate reads and afterViews shows in the header.
 * Results arrive as ET_UploadCertInfo or ET_HttpError events, matched by task id.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_UploadCertInfo;
import com.android.medicine.bean.loginAndRegist.HM_UploadCertInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专员认证资料上传：真实姓名和资格证书编号（team/uploadCertInfo）；提交后等待审核
 */
@EFragment(R.layout.fg_specialist_verfity_upload)
public class FG_SpecialistVerfityUpload extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.et_real_name)
	EditText et_real_name;
	@ViewById(R.id.et_cert_no)
	EditText et_cert_no;

	private String title;

	public static Intent creatIntent(Context context, String title) {
		Bundle b = new Bundle();
		b.putString("title", title);
		return AC_NoActionBar.createAnotationIntent(context, FG_SpecialistVerfityUpload.class.getName(), b);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Missing arguments or a missing title give an empty string, which afterViews replaces
		// with the default header text.
		title = getArguments() == null ? "" : getArguments().getString("title", "");
	}

	@AfterViews
	void afterViews() {
		custom_head_view.setTitle(TextUtils.isEmpty(title) ? "上传认证资料" : title);
		custom_head_view.setHeadViewEvent(this);
	}

	@Click(R.id.btn_upload_cert)
	void upload() {
		String realName = et_real_name.getText().toString().trim();
		String certNo = et_cert_no.getText().toString().trim();
		// Both fields are required after trimming; input that is only whitespace counts as empty,
		// and nothing is sent.
		if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(certNo)) {
			ToastUtil.toast(getActivity(), R.string.specialist_cert_empty);
			return;
		}
		HM_UploadCertInfo hm = new HM_UploadCertInfo(getTOKEN());
		hm.realName = realName;
		hm.certNo = certNo;
		// The task id lets onEventMainThread pick out this request's reply.
		API_LoginAndRegist.uploadCertInfo(getActivity(), hm, ET_UploadCertInfo.TASKID_UPLOAD_CERT);
	}

	public void onEventMainThread(ET_UploadCertInfo result) {
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOAD_CERT) {
			// Opens the waiting page and finishes this one, so the form is not left behind it.
			startActivity(AC_NoActionBar.createAnotationIntent(getActivity(), FG_WaitAudit.class.getName()));
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		// Errors with other task ids are ignored here.
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOAD_CERT) {
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
}
