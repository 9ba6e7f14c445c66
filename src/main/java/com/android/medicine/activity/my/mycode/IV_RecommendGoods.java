/*
 * Displays one recommended-goods row. bind copies the fields of a BN_RecommendGoodsItem into four
 * text views, and the name is inserted into the book_name string template.
 */
package com.android.medicine.activity.my.mycode;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.mycode.BN_RecommendGoodsItem;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐商品
 */
@EViewGroup(R.layout.item_recommend_goods)
public class IV_RecommendGoods extends LinearLayout {

	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_phone)
	TextView tv_phone;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_title)
	TextView tv_title;

	public IV_RecommendGoods(Context context) {
		super(context);
	}

	/**
	 * Must run after AndroidAnnotations injects the views, that is on an IV_RecommendGoods_
	 * instance; otherwise the text views are null.
	 */
	public void bind(BN_RecommendGoodsItem data) {
		tv_title.setText(data.getActTitle());
		tv_name.setText(String.format(getResources().getString(R.string.book_name), data.getName()));
		tv_phone.setText(data.getMobile());
		tv_time.setText(data.getBookTime());
	}
}
