/*
 * Shows one pharmacist's profile: round avatar, nickname, group and a list of expertise entries.
 * The caller passes the id through createBundle, onCreate reads it back, and afterView requests
 * the profile with API_Circle.myInfo. The ET_UserInfo result is stored in data and rendered by
 * setData; an ET_HttpError for the same task only shows its message.
 */
package com.android.medicine.activity.home.storeinfo;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacist_detail)
public class FG_PharmacistDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.iv_picture)
	SketchImageView iv_picture;
	@ViewById(R.id.tv_pharmacist_name)
	TextView tv_pharmacist_name;
	@ViewById(R.id.tv_pharmacist_group)
	TextView tv_pharmacist_group;
	@ViewById(R.id.lv_my_skills)
	MyListView lv_my_skills;

	private BN_MyInfoBody data;
	private String id;

	/**
	 * Builds the arguments that onCreate reads; the "id" key must match on both sides.
	 */
	public static Bundle createBundle(String id) {
		Bundle b = new Bundle();
		b.putString("id", id);
		return b;
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setNeedEventBus(true);
		Bundle b = getArguments();
		if (b != null) {
			id = b.getString("id");
		}
	}

	@AfterViews
	void afterView() {
		headViewLayout.setTitle(getString(R.string.fg_pharmacist_detail));
		headViewLayout.setHeadViewEvent(this);
		loadContent();
	}

	private void loadContent() {
		API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), id,
				"N"));
	}

	/**
	 * Runs only after the ET_UserInfo handler has set data. The expertise string is split on the
	 * "_#QZSP#_" separator and each piece becomes one row, e.g. "A_#QZSP#_B" gives rows "A" and
	 * "B".
	 */
	private void setData() {
		ImageLoaderUtil util = ImageLoaderUtil.getInstance(getActivity());
		DisplayOptions options = util
				.createCircleOptions(R.drawable.img_goods_default);
		ImageLoader.getInstance().displayImage(data.getHeadImageUrl(),
				iv_picture, options, SketchImageView.ImageShape.CIRCLE);
		tv_pharmacist_name.setText(data.getNickName());
		tv_pharmacist_group.setText(data.getGroupName());
		String[] expertises = data.getExpertise().split("_#QZSP#_");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.item_pharmacist_detail);
		adapter.addAll(expertises);
		lv_my_skills.setAdapter(adapter);
	}

	public void onEventMainThread(ET_UserInfo et) {
		// Responses are matched by the fixed TASKID_USERINFO.
		if (et.taskId == ET_UserInfo.TASKID_USERINFO) {
			data = (BN_MyInfoBody) et.httpResponse;
			setData();
		}
	}

	public void onEventMainThread(ET_HttpError et) {
		if (et.taskId == ET_UserInfo.TASKID_USERINFO) {
			ToastUtil.toast(getActivity(), et.errorDescription);
		}
	}
}
