package com.android.medicineCommon.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The animations of the shopping screens: the picture flying to the cart, the cart count
 * swelling, and the page sinking back while a pop-up shows over it.
 */
public class Utils_Animator {

	/** Told when the page has come back after the pop-up closed. */
	public interface BackOutPopupListener {
		void popupBack();
	}

	/**
	 * A copy of the picture flies from startLocation (its place on the screen) to (endX, endY) and
	 * goes away.
	 */
	public static void setAnim(ImageView view, int[] startLocation, Activity activity, int endX, int endY) {
		// The copy goes on the window's decor view so it can fly over every other view of the
		// screen.
		final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		final ImageView flying = new ImageView(activity);
		flying.setImageDrawable(view.getDrawable());
		// The copy takes the picture's size, or 80 by 80 px when the picture is not laid out yet.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(view.getWidth() > 0 ? view.getWidth() : 80,
				view.getHeight() > 0 ? view.getHeight() : 80);
		root.addView(flying, lp);
		// Positions are relative to the decor view, which starts at the window's corner, so
		// startLocation is taken as window coordinates.
		flying.setX(startLocation[0]);
		flying.setY(startLocation[1]);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(flying, "x", startLocation[0], endX),
				ObjectAnimator.ofFloat(flying, "y", startLocation[1], endY),
				ObjectAnimator.ofFloat(flying, "scaleX", 1f, 0.3f), ObjectAnimator.ofFloat(flying, "scaleY", 1f, 0.3f));
		set.setDuration(600);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Without this each call would leave its copy on the screen; a cancelled animation
				// ends here too.
				root.removeView(flying);
			}
		});
		set.start();
	}

	/** Scales the view through the given sizes (e.g. 1, 1.2, 1, 0.8, 1) in the given milliseconds. */
	public static void scale(View view, long duration, float... values) {
		AnimatorSet set = new AnimatorSet();
		// The same values for x and y keep the proportions; a single value animates from the
		// current scale to it.
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", values), ObjectAnimator.ofFloat(view, "scaleY", values));
		set.setDuration(duration);
		set.start();
	}

	/** The page sinks back (shrinks a little) as a pop-up comes over it. */
	public static void productBackInPopupAnimation(View view) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f), ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f));
		set.setDuration(300);
		set.start();
	}

	/** The page comes back to its size as the pop-up closes; then the listener is told. */
	public static void productBackOutPopupAnimation(View view, final BackOutPopupListener listener) {
		AnimatorSet set = new AnimatorSet();
		// Starts from the current scale, so it also works while the sink-back has not finished.
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1f),
				ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 1f));
		set.setDuration(300);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null) {
					listener.popupBack();
				}
			}
		});
		set.start();
	}
}
