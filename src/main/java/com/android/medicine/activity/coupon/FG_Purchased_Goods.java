/*
 * Fragment whose add button toggles a PopMenu placed against rl_root. The menu is created on the
 * first click and reused; each later click shows it if hidden and dismisses it if shown.
 */
package com.android.medicine.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_purchased_goods)
public class FG_Purchased_Goods extends FG_MedicineBase{
	@ViewById(R.id.ll_add_purchased_goods)
	LinearLayout ll_add_purchased_goods;
	@ViewById(R.id.rl_root)
	RelativeLayout rl_root;
	private PopMenu mPopMenu;

	@Click({ R.id.ll_add_purchased_goods })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_add_purchased_goods:
			if (mPopMenu == null) {
				mPopMenu = new PopMenu(getActivity(),rl_root);
			}

			if (!mPopMenu.isShowing()) {
				mPopMenu.show();
			} else {
				mPopMenu.dismiss();
			}
			break;
		default:
			break;
		}

	}
}
