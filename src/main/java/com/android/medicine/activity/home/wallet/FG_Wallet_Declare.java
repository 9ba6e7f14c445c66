/*
 * Shows the wallet declaration screen; the agree button sends a read-disclaimer request tagged
 * with this fragment's task id. The two event handlers match replies by that id. On success the
 * fragment stores a read flag, opens the wallet screen and closes its own activity. On an HTTP
 * error it only shows a toast, so the button can be pressed again. initDisplay picks between the
 * agree button and the agreed text.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_wallet_declare)
public class FG_Wallet_Declare extends FG_MedicineBase {
	
	/**
	 * Random per-instance id that tags this fragment's request, so reply events meant for other
	 * screens are told apart; it is any int, negative values included.
	 */
	public int queryContentTask = UUID.randomUUID().hashCode();
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	
	@ViewById(R.id.rl_delcare_root)
	RelativeLayout rl_delcare_root;
	
	@ViewById(R.id.bt_read_and_agree)
	Button bt_read_and_agree;
	
	@ViewById(R.id.tv_declare_agree)
	TextView tv_declare_agree;
	
	private boolean hadAgree;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setNeedEventBus(true);
	}
	
	@AfterViews
	public void afterViews(){
		mHeadViewRelativeLayout.setTitle(getString(R.string.wallet_declare));
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		
		rl_delcare_root.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),
				Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04),
				getResources().getColor(R.color.color_04), 0, 10));
		
		bt_read_and_agree.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),
				Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_02),
				getResources().getColor(R.color.color_02), 0, 10));
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}
	
	@Click(R.id.bt_read_and_agree)
	public void onClick(View v){
		
		// Sends empty params, and the ET_WalletHome built here carries queryContentTask so the
		// reply can be matched in onEventMainThread.
		API_Wallet.readDisclaimer(getActivity(), new HttpParamsModel(), new ET_WalletHome(queryContentTask, new MedicineBaseModelBody()));
		
	}
	
	public void onEventMainThread(ET_WalletHome et) {
	
		// Events from other requests share this type and are ignored here.
		if(et.taskId == queryContentTask){
			
			// The flag is written before navigating, so it is saved even though this activity is
			// finished right after.
			sharedPreferences.put("readDisclaimerFlag", true);
			
			// Opens the wallet in a new activity and finishes this one, so Back from the wallet
			// does not return to the declaration.
			Intent it = AC_NoActionBar.createAnotationIntent(this.getContext(), FG_Wallet.class.getName());
	        startActivity(it);
			this.finishActivity();
		}
	}
	
	public void onEventMainThread(ET_HttpError et){
		// The failure is shown with the server's description and nothing else changes, so the user
		// can tap agree again.
		if(et.taskId == queryContentTask){
			ToastUtil.toast(this.getContext(), et.errorDescription);
			return;
		}
	}
	
	/**
	 * When hadAgree is true the agree button is hidden and the agreed text is shown; when false it
	 * is the other way round.
	 */
	public void initDisplay() {
	
		if(hadAgree){
    		bt_read_and_agree.setVisibility(View.GONE);
    		tv_declare_agree.setVisibility(View.VISIBLE);
    	}else {
    		bt_read_and_agree.setVisibility(View.VISIBLE);
    		tv_declare_agree.setVisibility(View.GONE);
    	}
		
	}
	
}
