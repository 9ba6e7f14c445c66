/*
 * Lets a user type a URL and open it through H5_PageForward with the title "H5test", and a clear
 * button empties the field. The head view shows that title, sends its events to this fragment and
 * hides its more item.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_h5_test)
public class FG_H5Test extends FG_MedicineBase {
	@ViewById(R.id.et_url)
	EditText et_url;
	@ViewById(R.id.btn_load)
	Button btn_load;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle("h5test");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Click({ R.id.btn_clear, R.id.btn_load })
	void click(View v) {
		// Both buttons share this handler and are told apart by view id; any other id falls
		// through to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_clear:
			et_url.setText("");
			break;
		case R.id.btn_load:
			// Passes the raw text, which may be empty, straight to the forwarder; PAGE_OUTER_LINLK and false
			// are handed on unchanged.
			H5_PageForward.h5ForwardToTrainPage(getActivity(), et_url.getText().toString(), "H5test", PluginParams.PAGE_OUTER_LINLK, false);
			// The field is emptied after forwarding, so coming back shows a blank input.
			et_url.setText("");
			break;

		default:
			break;
		}
	}
}
