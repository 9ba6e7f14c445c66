/*
 * Forces the inherited search to the Q&A category by writing type 3 into the fragment arguments,
 * and makes sure a keyword exists before the parent onCreate reads them.
 */
package com.android.medicine.activity.home.QA;

import android.os.Bundle;

import com.android.medicine.activity.home.searchNR.FG_SearchTypeNR;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 健康助手：问答搜索，由 FG_SearchTypeNR 的问答类（序号 3）查询与显示。
 */
@EFragment(R.layout.fg_searchtype)
public class FG_SearchQA extends FG_SearchTypeNR {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle b = getArguments() == null ? new Bundle() : getArguments();
		b.putInt("type", 3);
		if (b.getString("keyword") == null) {
			b.putString("keyword", "");
		}
		// The Bundle taken from getArguments was edited in place, so it only needs attaching when
		// the fragment had no arguments at all.
		if (getArguments() == null) {
			setArguments(b);
		}
		// Runs last so the parent sees type 3 and a keyword that is never null.
		super.onCreate(savedInstanceState);
	}
}
