/*
 * Holds two child fragments, a P2P page and a consult page, in a ViewPager whose selection is
 * mirrored by a two-button RadioGroup. A swipe reaches onPageSelected, which checks the matching
 * button. A tap reaches onCheckedChanged, which moves the pager. The shared isUserCheckTitle flag
 * keeps one path from restarting the other. Callers such as reLoadCurTabData, setConsultPage and
 * checkEasyChatRedPoint reach into fragments[1] as a FG_Quanzi_Consult, so they need afterViews to
 * have run first.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult_;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_P2P_;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/*******************************************************************************
 * Description:轻问页面
 *******************************************************************************/
@EFragment(R.layout.fg_quanzi_easychat)
public class FG_Quanzi_EasyChat extends FG_MedicineBase implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	@ViewById(R.id.viewpager)
	ViewPager viewpager;

	@ViewById(R.id.iv_red_point_p2p)
	ImageView iv_red_point_p2p;

	@ViewById(R.id.iv_red_point_consult)
	ImageView iv_red_point_consult;


	@ViewById(R.id.rg_title)
	RadioGroup rg_title;

	@ViewById(R.id.tab_p2p)
	RadioButton tab_p2p;

	@ViewById(R.id.tab_consult)
	RadioButton tab_consult;



	private RadioButton[] radioButtons;// 标题集合

	private AD_EasyChat adapter;
	/**
	 * Index 0 is the P2P page and index 1 is the consult page. The same array is passed to the
	 * adapter, so these indexes match the pager positions.
	 */
	private Fragment[] fragments;


	/**
	 * Only onPageSelected updates this, so it stays 0 until the first page change.
	 */
	private int curPosition;


	/**
	 * Set to false just before a swipe checks a button, so onCheckedChanged does not move the
	 * pager a second time, and set back to true after each check event.
	 */
	private boolean isUserCheckTitle = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {

		// 用户点击轻问标识
		Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_zx_cx,true);

		fragments = new Fragment[]{new FG_Quanzi_P2P_(),new FG_Quanzi_Consult_()};

		// The child fragment manager is used because these pages are nested inside this fragment.
		adapter = new AD_EasyChat(getChildFragmentManager(),fragments);
		viewpager.addOnPageChangeListener(this);
		viewpager.setAdapter(adapter);
		viewpager.setOffscreenPageLimit(0);

		// The listener is attached before the first setChecked below, so that call goes through
		// onCheckedChanged while the flag is still true and asks for item 0.
		rg_title.setOnCheckedChangeListener(this);

		radioButtons = new RadioButton[]{tab_p2p,tab_consult};
		radioButtons[0].setChecked(true);


	}

	public void reLoadCurTabData() {
		// Only the consult page can reload from here. When the P2P page is showing, the call does
		// nothing.
		if (curPosition == 1) {
			((FG_Quanzi_Consult) fragments[1]).reLoadCurTabData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Click({
			R.id.tv_tab0})
	void click(View view) {
		switch (view.getId()) {
			case R.id.tv_tab0:

				break;
		}
	}




	public void onEventMainThread(ET_HttpError result) {
		int taskId = result.taskId;
		if (taskId == ET_UserInfo.TASKID_USERINFO) {
		}
	}

	public class AD_EasyChat extends FragmentPagerAdapter {

		private Fragment[] fragments;

		public AD_EasyChat(FragmentManager fm,Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int i) {
			return fragments[i];
		}

		@Override
		public int getCount() {
			// A null array counts as zero pages instead of throwing.
			return fragments == null ? 0 : fragments.length;
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		curPosition = position;
		// Cleared before setChecked so the check event it fires is not treated as a tap.
		isUserCheckTitle = false;
		radioButtons[position].setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int which) {
		// True means a user tap, so the pager follows the chosen button. False means the check
		// came from onPageSelected and the pager is already in place.
		if (isUserCheckTitle) {
			switch (which) {
				case R.id.tab_p2p:
					viewpager.setCurrentItem(0, true);
					break;
				case R.id.tab_consult:
					viewpager.setCurrentItem(1, true);
					break;
			}
		}

		// Reset on every event, so a later tap is handled even after a skipped one.
		isUserCheckTitle = true;

	}

	public void setConsultPage(int easychatPage, int consultpage){
		viewpager.setCurrentItem(easychatPage,true);

		// The consult page's inner page is set when consultpage is 0 or when the outer page is 1.
		// For example, setConsultPage(0, 2) moves to P2P and leaves the consult page alone, while
		// setConsultPage(1, 2) moves to consult and sets its page to 2.
		if(consultpage  == 0 || easychatPage == 1){
			((FG_Quanzi_Consult)(fragments[1])).setPage(consultpage);
		}

	}

    public void checkEasyChatRedPoint(boolean p2pRedPoint){
       // With no preferences object, neither red dot changes and the consult fragment is not asked
       // to refresh its own dot.
       if(sharedPreferences != null){
		   boolean consultWaitAnswer = sharedPreferences.getBoolean("quanzi_consult_waitanswer", false);
		   boolean consultAnswering = sharedPreferences.getBoolean("quanzi_consult_answering", false);

		   // The P2P dot follows only the argument, while the consult dot below follows two stored
		   // flags.
		   if(p2pRedPoint){
			   iv_red_point_p2p.setVisibility(View.VISIBLE);
		   }else{
			   iv_red_point_p2p.setVisibility(View.GONE);
		   }

		   // Either flag alone turns the consult dot on, and both must be false to hide it.
		   if(consultWaitAnswer || consultAnswering){
			   iv_red_point_consult.setVisibility(View.VISIBLE);
		   }else {
			   iv_red_point_consult.setVisibility(View.GONE);
		   }

		   ((FG_Quanzi_Consult)(fragments[1])).checkConsultRedPoint();

	   }
	}

}
