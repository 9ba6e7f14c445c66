/*
 * Lists the masters of one circle. createIntent packs teamId, storeCircle and title into a Bundle
 * and opens this fragment through AC_NoActionBar, and onCreate reads teamId and title back. After
 * the views are bound, initList from FG_CircleList sets up the list. load sends this circle's
 * teamId to team/queryTeamMaster under TASKID_MASTERS.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.HM_CircleList;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 圈子的圈主（teamId）；点一位打开他的主页
 */
@EFragment(R.layout.fg_quanzi_list)
public class FG_LookMaster extends FG_CircleList {

	/**
	 * Defaults to an empty string, so load sends "" rather than null when the fragment has no
	 * arguments or no teamId key.
	 */
	private String teamId = "";
	private String title = "";

	/**
	 * The bundle keys must match the ones onCreate reads, which are teamId and title.
	 */
	public static Intent createIntent(Context context, String teamId, boolean storeCircle, String title) {
		Bundle b = new Bundle();
		b.putString("teamId", teamId);
		b.putBoolean("storeCircle", storeCircle);
		b.putString("title", title);
		return AC_NoActionBar.createAnotationIntent(context, FG_LookMaster.class.getName(), b);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			teamId = getArguments().getString("teamId", "");
			title = getArguments().getString("title", "");
		}
	}

	@AfterViews
	void afterViews() {
		initList();
	}

	@Override
	protected String getTitle() {
		return title;
	}

	@Override
	protected String getPath() {
		return "team/queryTeamMaster";
	}

	@Override
	protected int getTaskId() {
		return ET_CircleList.TASKID_MASTERS;
	}

	@Override
	protected void load() {
		HM_CircleList params = new HM_CircleList(getTOKEN(), "", 1, 20);
		// teamId is set after construction because the HM_CircleList constructor used here does
		// not take it.
		params.teamId = teamId;
		API_Circle.circleList(getActivity(), getPath(), params, getTaskId());
	}
}
