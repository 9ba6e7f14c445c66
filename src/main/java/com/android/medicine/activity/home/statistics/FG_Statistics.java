/*
 * Top-level statistics menu whose title is the branch's short name. Two rows open their statistics
 * screens without an action bar, and the third shows a "stay tuned" toast.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.transcation.FG_TranscationAnalsys;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_statistics)
public class FG_Statistics extends FG_MedicineBase {

	@ViewById
    LinearLayout ly_dmftj;
	@ViewById
	LinearLayout ly_dsjtj;
	@ViewById
	LinearLayout ly_wsctj;
	@ViewById
	TextView tv_title;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		// The title comes from getSimpleBranchName of the base fragment.
		tv_title.setText(getSimpleBranchName());
	}

	@Click({R.id.ly_wsctj,R.id.ly_dmftj,R.id.ly_dsjtj})
	void cilck(View view){
		Intent it;
		switch (view.getId()) {
			case R.id.ly_wsctj:
				// Mall statistics and transaction analysis both open in a container with no action
				// bar.
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Statistics_Mall.class.getName());
				startActivity(it);
				break;
			case R.id.ly_dmftj:
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_TranscationAnalsys.class.getName());
				startActivity(it);
				break;
			case R.id.ly_dsjtj:
				// This row opens no screen; it only shows the toast.
				ToastUtil.toast(getActivity(), "敬请期待~");
				break;
		}
	}
}
