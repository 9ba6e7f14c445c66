/*
 * Hosts four child fragments behind a radio-button tab bar and shows one at a time. Each child is
 * added on first selection under the tag "tab" plus its index, then only hidden or shown, so it
 * keeps its views and state across tab switches. After recreation, afterViews picks up the
 * children the manager restored under those tags and hides them before the first tab is selected.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_upload_invoice)
public class FG_UpLoadInvoice extends FG_MedicineBase implements
		RadioGroup.OnCheckedChangeListener {

	@ViewById(R.id.ll_container)
	LinearLayout ll_container;
	@ViewById(R.id.rg_title)
	RadioGroup rg_title;
	@ViewById(R.id.btn_all)
	RadioButton btn_all;

	private FragmentManager mFragmentManager;
	private Fragment[] fragments;
	/**
	 * Index of the child on screen, or -1 before any tab is shown; replaceFragment hides this one
	 * before showing the next.
	 */
	private int currentIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Array order matches the tab ids in onCheckedChanged: 0 all, 1 discount goods, 2 coupon,
		// 3 exchange goods.
		fragments = new Fragment[] { new FG_All_(),
				new FG_DiscountGoods_(), new FG_Coupon_(),
				new FG_ExchangeGoods_() };
	}

	@AfterViews
	void afterViews() {
		mFragmentManager = getChildFragmentManager();
		FragmentTransaction restoreFt = mFragmentManager.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			Fragment restored = mFragmentManager.findFragmentByTag("tab" + i);
			if (restored != null) {
				fragments[i] = restored;
				restoreFt.hide(restored);
			}
		}
		restoreFt.commit();
		rg_title.setOnCheckedChangeListener(this);
		// The listener is set first so that checking the first tab runs replaceFragment(0).
		btn_all.setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		switch (checkedId) {
		case R.id.btn_all:
			replaceFragment(0);
			break;
		case R.id.btn_discount_goods:
			replaceFragment(1);
			break;
		case R.id.btn_coupon:
			replaceFragment(2);
			break;
		case R.id.btn_exchange_goods:
			replaceFragment(3);
			break;
		}
	}

	private void replaceFragment(int position) {
		mFragmentManager = getChildFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		// 如果某个fragment未被添加到当前容器，就将其添加到容器
		if (!fragments[position].isAdded()) {
			// 隐藏当前的fragment
			if (currentIndex != -1) {
				ft.hide(fragments[currentIndex]);
			}
			// The tag lets afterViews find this child again after recreation.
			ft.add(R.id.ll_container, fragments[position], "tab" + position);
		} else {
			// currentIndex is -1 here only when the fragment was restored after recreation.
			if (currentIndex != -1) {
				ft.hide(fragments[currentIndex]);
			}
			ft.show(fragments[position]);
		}

		ft.commit();
		currentIndex = position;
	}
}
