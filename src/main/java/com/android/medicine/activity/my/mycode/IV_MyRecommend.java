package com.android.medicine.activity.my.mycode;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.mycode.BN_MyRecommendItem;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 我的推荐
 */
@EViewGroup(R.layout.item_my_recommend)
public class IV_MyRecommend extends LinearLayout {

	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_phone)
	TextView tv_phone;
	@ViewById(R.id.tv_date)
	TextView tv_date;
	@ViewById(R.id.tv_score)
	TextView tv_score;

	public IV_MyRecommend(Context context) {
		super(context);
	}

	/**
	 * Shows the nickname, or the user name when the nickname is empty.
	 */
	public void bind(BN_MyRecommendItem data) {
		if (!TextUtils.isEmpty(data.getNick())) {
			tv_name.setText(data.getNick());
		} else {
			tv_name.setText(data.getUserName());
		}
		tv_phone.setText(data.getMobile());
		tv_date.setText(data.getInviteTime());
		// The empty check never fails, because the number concatenated with "" always gives text.
		// Only a score above 0 sets the text; otherwise the text is cleared.
		if (!TextUtils.isEmpty(data.getSocre() + "") && data.getSocre() > 0) {
			tv_score.setText(String.format(getResources().getString(R.string.score_add), data.getSocre()));
		} else {
			tv_score.setText("");
		}
	}
}
