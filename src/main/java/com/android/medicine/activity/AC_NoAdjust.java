/*
 * Hosts fragments full-screen without an action bar, in a window that neither resizes nor pans for
 * the soft keyboard; both builders open the named fragment with an empty title through
 * AC_ContainFGBase.
 */
package com.android.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;

/**
 * 不随软键盘调整布局、无标题栏的容器（注册页面使用）
 */
public class AC_NoAdjust extends AC_NoActionBar {

	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return AC_ContainFGBase.createIntent(context, fragmentName, "", null, AC_NoAdjust.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return AC_ContainFGBase.createIntent(context, fragmentName, "", bundle, AC_NoAdjust.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the mode is already on the window when the base class
		// builds the screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		super.onCreate(savedInstanceState);
	}
}
