/*
 * Entry activity with no layout that picks the first screen from stored state and then closes
 * itself.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.os.Bundle;

import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * 启动页：首次使用进引导页，未登录进登录页，已登录经 initByBranch 进首页
 */
public class AC_Launcher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FG_Guide 显示后写入 QUAN_WEI_ANDORID = "true"
		Utils_SharedPreferences sp = new Utils_SharedPreferences(this, FinalData.APP_CONSTANT);
		// Only the exact string "true" skips the guide; a missing key reads as "false".
		if (!"true".equals(sp.getString("QUAN_WEI_ANDORID", "false"))) {
			Utils_Constant.jump2GuidePage(this);
		} else if (Utils_Constant.isLogined(this)) {
			Utils_Constant.jump2FirstActivity(this);
		} else {
			Utils_Constant.jump2LoginPage(this);
		}
		// Finishing right after the jump keeps the launcher out of the back stack.
		finish();
	}
}
