/*
 * Shows a one-minute countdown in whole seconds. start cancels any running timer, shows 60, tells
 * the listener, then runs a CountDownTimer ticking each second. The finish shows 0, drops the
 * timer and tells the listener. stop, also run on detach, cancels without that callback.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.qw.qzforsaler.R;

/**
 * Counts down a minute, showing the seconds left; the listener hears the start and the end.
 * stop() ends it early without telling the end.
 */
public class CountDownView extends TextView {

	public interface CountDownTimerListener {
		void onStartCount();

		void onFinishCount();
	}

	/**
	 * 60,000 ms.
	 */
	private static final long TOTAL_MILLIS = 60 * 1000;

	private CountDownTimerListener listener;
	private CountDownTimer timer;

	public CountDownView(Context context) {
		this(context, null);
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setCountDownTimerListener(CountDownTimerListener listener) {
		this.listener = listener;
	}

	public void start() {
		stop();
		showSeconds(TOTAL_MILLIS / 1000);
		timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up so late ticks don't skip a number: 58,990 ms left shows 59, not 58.
				showSeconds((millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				showSeconds(0);
				// Cleared so a later stop has nothing to cancel.
				timer = null;
				if (listener != null) {
					listener.onFinishCount();
				}
			}
		};
		if (listener != null) {
			listener.onStartCount();
		}
		timer.start();
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void showSeconds(long seconds) {
		setText(getContext().getString(R.string.count_down_seconds, seconds));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so it no longer updates a detached view.
		stop();
		super.onDetachedFromWindow();
	}
}
