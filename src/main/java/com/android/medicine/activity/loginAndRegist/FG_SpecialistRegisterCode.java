/*
 * Collects a 4-digit verification code from on-screen number keys, shows it in four boxes, and
 * opens the password step with the mobile and code once the fourth digit is typed. The digits live
 * in the code buffer, and showCode redraws the boxes after every change. Opening the next page
 * does not clear the buffer; an ET_ReflashCode event with the matching task id empties it.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_AuthCode;
import com.android.medicine.bean.authcode.httpparams.HM_SendVerifyCode;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.UUID;

/**
 * 专员注册：输入发到手机（mobile）的 4 位验证码（屏幕数字键盘），输满 4 位进入设置密码（FG_SpecialistRegisterNext）；
 * 点提示语重新发送验证码。设置密码页返回时发 ET_ReflashCode，这里清空已输入的验证码。
 */
@EFragment(R.layout.fg_specialist_register_code)
public class FG_SpecialistRegisterCode extends FG_MedicineBase {

	/** 让验证码页清空已输入的验证码 */
	public static class ET_ReflashCode extends ET_SpecialLogic {
		/**
		 * The id is random for each process run; the handler ignores an event that carries any
		 * other task id.
		 */
		public static final int TASKID_REFLASH_CODE = UUID.randomUUID().hashCode();

		public ET_ReflashCode(int taskId) {
			super(taskId);
		}
	}

	@ViewById(R.id.tv_keyboard_zero)
	TextView zero;
	@ViewById(R.id.tv_keyboard_one)
	TextView one;
	@ViewById(R.id.tv_keyboard_two)
	TextView two;
	@ViewById(R.id.tv_keyboard_three)
	TextView three;
	@ViewById(R.id.tv_keyboard_four)
	TextView four;
	@ViewById(R.id.tv_keyboard_five)
	TextView five;
	@ViewById(R.id.tv_keyboard_six)
	TextView six;
	@ViewById(R.id.tv_keyboard_seven)
	TextView seven;
	@ViewById(R.id.tv_keyboard_eight)
	TextView eight;
	@ViewById(R.id.tv_keyboard_nine)
	TextView nine;
	@ViewById(R.id.iv_keyboard_del)
	ImageView del;
	@ViewById(R.id.tv_box1)
	TextView box1;
	@ViewById(R.id.tv_box2)
	TextView box2;
	@ViewById(R.id.tv_box3)
	TextView box3;
	@ViewById(R.id.tv_box4)
	TextView box4;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;
	@ViewById(R.id.tv_message)
	TextView messageTv;
	@ViewById(R.id.pay_title)
	TextView pay_title;
	@ViewById(R.id.tv_confirmation_prompt)
	TextView tv_confirmation_prompt;

	private String mobile = "";
	/**
	 * Holds the typed digits in order, at most four; only delete or ET_ReflashCode empties it.
	 */
	private final StringBuilder code = new StringBuilder();
	private TextView[] boxes;

	public static Bundle createBundle(String mobile) {
		Bundle b = new Bundle();
		b.putString("mobile", mobile);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		if (getArguments() != null) {
			mobile = getArguments().getString("mobile", "");
		}
	}

	@AfterViews
	void afterViews() {
		boxes = new TextView[]{box1, box2, box3, box4};
		pay_title.setText("输入验证码");
		tv_confirmation_prompt.setText("验证码已发送至 " + mobile);
		messageTv.setText("收不到验证码？重新发送");
		// Key i shows digit i; digitOf uses the same order to turn a clicked key back into its
		// digit.
		TextView[] keys = {zero, one, two, three, four, five, six, seven, eight, nine};
		for (int i = 0; i < keys.length; i++) {
			keys[i].setText(String.valueOf(i));
		}
	}

	@Click({R.id.back_layout, R.id.tv_keyboard_zero, R.id.tv_keyboard_one, R.id.tv_keyboard_two, R.id.tv_keyboard_three,
			R.id.tv_keyboard_four, R.id.tv_keyboard_five, R.id.tv_keyboard_six, R.id.tv_keyboard_seven,
			R.id.tv_keyboard_eight, R.id.tv_keyboard_nine, R.id.iv_keyboard_del, R.id.tv_message})
	void click(View v) {
		int id = v.getId();
		if (id == R.id.back_layout) {
			finishActivity();
		} else if (id == R.id.iv_keyboard_del) {
			if (code.length() > 0) {
				code.deleteCharAt(code.length() - 1);
				showCode();
			}
		} else if (id == R.id.tv_message) {
			// Resends the code to the same mobile; the typed digits are left as they are.
			API_AuthCode.sendVerifyCode(new HM_SendVerifyCode(1, mobile));
		} else if (code.length() < 4) {
			// Only digit keys reach this branch, and only while fewer than four digits have been
			// typed.
			code.append(digitOf(v));
			showCode();
			// Only the click that fills the fourth box opens the next page; for example, keys 1,
			// 2, 3, 4 pass "1234".
			if (code.length() == 4) {
				Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistRegisterNext.class.getName(),
						FG_SpecialistRegisterNext.createBundle(mobile, code.toString()));
				startActivity(in);
			}
		}
	}

	/**
	 * Finds the clicked key by identity among the ten digit keys.
	 */
	private int digitOf(View v) {
		TextView[] keys = {zero, one, two, three, four, five, six, seven, eight, nine};
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == v) {
				return i;
			}
		}
		// Not reached from click, which routes only digit keys here; an unknown view would count
		// as 0.
		return 0;
	}

	/**
	 * Box i shows digit i, and boxes past the current length are blanked, so a delete clears its
	 * box.
	 */
	private void showCode() {
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
		}
	}

	public void onEventMainThread(ET_ReflashCode et) {
		// boxes is null before afterViews, so an early event is dropped and code stays as it is.
		if (et.taskId == ET_ReflashCode.TASKID_REFLASH_CODE && boxes != null) {
			code.setLength(0);
			showCode();
		}
	}
}
