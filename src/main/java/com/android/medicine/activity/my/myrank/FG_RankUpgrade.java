/*
 * Shows the congratulation screen for a newly reached level, opened by FG_Rank in a translucent
 * activity with the level passed through createBundle. onCreate reads the level from the arguments
 * and the user's name from shared preferences; afterViews then picks the level image and text,
 * with separate info text for the sixth, top level. Closing posts ET_Move so FG_Rank scrolls its
 * strip, then finishes the activity.
 */
package com.android.medicine.activity.my.myrank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 等级升级
 *
 */
@EFragment(R.layout.fg_rank_upgrade)
public class FG_RankUpgrade extends FG_MedicineBase {

	@ViewById(R.id.iv_rank)
	ImageView iv_rank;
	@ViewById(R.id.tv_rank_one)
	TextView tv_rank_one;
	@ViewById(R.id.tv_rank_two)
	TextView tv_rank_two;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_info_one)
	TextView tv_info_one;
	@ViewById(R.id.tv_info_two)
	TextView tv_info_two;
	@ViewById(R.id.iv_close)
	ImageView iv_close;

	private int rank;
	private String name;

	/**
	 * The "rank" key here must match the key read in onCreate.
	 */
	public static Bundle createBundle(int rank) {
		Bundle bundle = new Bundle();
		bundle.putInt("rank", rank);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rank = getArguments().getInt("rank");
		// Falls back to an empty string, in which case the greeting is shown without a name.
		name = sharedPreferences.getString("S_MY_NAME", "");
	}

	@AfterViews
	public void afterViews() {
		tv_name.setText(String.format(getString(R.string.dear), name));
		switch (rank) {
		case 0:
			iv_rank.setImageResource(R.drawable.my_img_level_one);
			tv_rank_one.setText(getString(R.string.become_rank_one));
			break;
		case 1:
			iv_rank.setImageResource(R.drawable.my_img_level_two);
			tv_rank_one.setText(getString(R.string.become_rank_two));
			break;
		case 2:
			iv_rank.setImageResource(R.drawable.my_img_level_three);
			tv_rank_one.setText(getString(R.string.become_rank_three));
			break;
		case 3:
			iv_rank.setImageResource(R.drawable.my_img_level_four);
			tv_rank_one.setText(getString(R.string.become_rank_four));
			break;
		case 4:
			iv_rank.setImageResource(R.drawable.my_img_level_five);
			tv_rank_one.setText(getString(R.string.become_rank_five));
			break;
		case 5:
			iv_rank.setImageResource(R.drawable.my_img_level_six);
			tv_rank_one.setText(getString(R.string.become_rank_six));
			break;
		default:
			break;
		}
		// At the top level (index 5) the second rank line is hidden and the alternate info texts
		// are used.
		if (rank == 5) {
			tv_rank_two.setVisibility(View.GONE);
			tv_info_one.setText(getString(R.string.rank_upgrade_tv_three));
			tv_info_two.setText(getString(R.string.rank_upgrade_tv_four));
		} else {
			tv_rank_two.setVisibility(View.VISIBLE);
			tv_info_one.setText(getString(R.string.rank_upgrade_tv_one));
			tv_info_two.setText(getString(R.string.rank_upgrade_tv_two));
		}
	}

	@Click({ R.id.iv_close })
	void click(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Posted before finishing so FG_Rank scrolls to the user's level once this screen is
			// gone.
			EventBus.getDefault().post(new FG_Rank.ET_Move(FG_Rank.ET_Move.moveTask));
			finishActivity();
			break;
		default:
			break;
		}
	}
}
