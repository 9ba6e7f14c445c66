/*
 * Shows a short toast in the middle of the screen, built in code: a rounded, translucent dark box
 * with the points in large amber text above a white message. getInstance keeps one shared instance
 * and replaces its context on every call, so toast always uses the context passed most recently.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The toast that tells the user of points won (after signing in or sharing): a text and the points,
 * e.g. "签到成功！" and "+5".
 */
public class Utils_InviteFriendShareDialog {

	private static Utils_InviteFriendShareDialog instance;
	private Context context;

	public static Utils_InviteFriendShareDialog getInstance(Context context) {
		if (instance == null) {
			instance = new Utils_InviteFriendShareDialog();
		}
		// Prefers the application context, so the shared instance does not hold on to an activity;
		// it falls back to the given context when that returns null.
		instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return instance;
	}

	public void toast(LayoutInflater inflater, String text, String score) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int pad = Utils_Pix.dip2px(context, 16);
		layout.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		// An alpha of 0xCC is 204/255, which makes the black 80 percent opaque.
		bg.setColor(0xCC000000);
		// The corner radius is half the padding, e.g. 8dp when the padding is 16dp.
		bg.setCornerRadius(pad / 2f);
		layout.setBackground(bg);
		TextView tvScore = new TextView(context);
		tvScore.setText(score);
		tvScore.setTextColor(Color.rgb(0xFF, 0xB3, 0x00));
		tvScore.setTextSize(24);
		layout.addView(tvScore);
		TextView tvText = new TextView(context);
		tvText.setText(text);
		tvText.setTextColor(Color.WHITE);
		layout.addView(tvText);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
