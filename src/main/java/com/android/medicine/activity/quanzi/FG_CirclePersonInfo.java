/*
 * Shows the user's circle profile. Once the views are injected it requests the user's info, and
 * the ET_UserInfo response fills the nickname, the organisation, a combined fans and flowers line
 * and the avatar.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子里的个人信息：头像、昵称、所属机构、粉丝与鲜花数
 */
@EFragment(R.layout.fg_circle_person_info)
public class FG_CirclePersonInfo extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;
	@ViewById(R.id.iv_person_head)
	ImageView iv_person_head;
	@ViewById(R.id.tv_person_nickname)
	TextView tv_person_nickname;
	@ViewById(R.id.tv_person_group)
	TextView tv_person_group;
	@ViewById(R.id.tv_person_counts)
	TextView tv_person_counts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event delivery so onEventMainThread receives the info response.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		custom_head_view.setTitle("个人信息");
		custom_head_view.setHeadViewEvent(this);
		API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), "", "Y"));
	}

	public void onEventMainThread(ET_UserInfo result) {
		// The null check drops a response that arrives before the views are injected.
		if (result.taskId == ET_UserInfo.TASKID_USERINFO && tv_person_nickname != null) {
			BN_MyInfoBody body = (BN_MyInfoBody) result.httpResponse;
			tv_person_nickname.setText(body.getNickName());
			tv_person_group.setText(body.getGroupName());
			// Both counts share one text view, joined by two spaces, and each is formatted through
			// its own string resource.
			tv_person_counts.setText(getString(R.string.my_fans_num, body.getAttnCount()) + "  "
					+ getString(R.string.my_flowers_num, body.getUpVoteCount()));
			// Universal Image Loader fetches the avatar and sets it asynchronously.
			ImageLoader.getInstance().displayImage(body.getHeadImageUrl(), iv_person_head);
		}
	}
}
