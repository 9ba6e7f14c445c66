/*
 * Covers the activity's decor view with a full-size layer that paints a dim colour everywhere
 * except a hole around the target, and lays out each component's view beside that hole. show
 * builds the layer once, tagging every component view with its Component so layout can read the
 * anchor and offsets back, then reports onShown. The hole's rectangle comes from targetRect, which
 * both onLayout and dispatchDraw use, so tips and hole stay aligned. dismiss detaches the layer
 * and clears it, so show can run again.
 */
package com.android.medicine.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the whole screen: a dim layer with a hole around the target view, and each
 * component's view placed beside the hole (Component.getAnchor, getFitPosition and offsets in dp).
 */
public class Guide {

	private final GuideBuilder config;
	/**
	 * Defaults to window coordinates; both the target and the layer are read in the same frame, so
	 * only their difference matters.
	 */
	private boolean shouldCheckLocInWindow = true;
	private MaskView maskView;

	Guide(GuideBuilder config) {
		this.config = config;
	}

	/** Whether the target's place is read relative to the window (else to the screen). */
	public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
		this.shouldCheckLocInWindow = shouldCheckLocInWindow;
	}

	public void show(Activity activity) {
		// A second show while the layer is up does nothing.
		if (maskView != null) {
			return;
		}
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		maskView = new MaskView(activity);
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (Component c : config.components) {
			View v = c.getView(inflater);
			// onLayout casts each child's tag back to Component, so every child view must carry
			// one.
			v.setTag(c);
			maskView.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Adding to the decor view puts the layer over the whole window, above the content.
		decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (config.onVisibilityChangedListener != null) {
			config.onVisibilityChangedListener.onShown();
		}
	}

	public void dismiss() {
		if (maskView == null) {
			return;
		}
		if (maskView.getParent() instanceof ViewGroup) {
			((ViewGroup) maskView.getParent()).removeView(maskView);
		}
		// Clearing the layer lets a later show build a fresh one.
		maskView = null;
		if (config.onVisibilityChangedListener != null) {
			config.onVisibilityChangedListener.onDismiss();
		}
	}

	private class MaskView extends FrameLayout {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float density;

		MaskView(Context context) {
			super(context);
			setWillNotDraw(false);
			density = context.getResources().getDisplayMetrics().density;
		}

		/** The hole, in this view's coordinates. */
		private RectF targetRect() {
			View target = config.targetView;
			// With no target the hole is an empty rectangle at 0,0, so anchored views gather at
			// the layer's top-left corner.
			if (target == null) {
				return new RectF();
			}
			int[] loc = new int[2];
			int[] self = new int[2];
			if (shouldCheckLocInWindow) {
				target.getLocationInWindow(loc);
				getLocationInWindow(self);
			} else {
				target.getLocationOnScreen(loc);
				getLocationOnScreen(self);
			}
			float pad = config.highTargetPadding * density;
			// Example: target 100x50 px at (100,200), layer at (0,0), padding 8 dp at density 2
			// (16 px) gives the rectangle (84,184)-(216,266).
			RectF r = new RectF(loc[0] - self[0] - pad, loc[1] - self[1] - pad,
					loc[0] - self[0] + target.getWidth() + pad, loc[1] - self[1] + target.getHeight() + pad);
			// The oval shape scales the padded rectangle about its centre: for the 132x82
			// rectangle above and {1f, 0.5f} it becomes 132x41 around the same centre.
			if (config.highTargetGraphStyle == Component.OVAL && config.ovalRadius != null
					&& config.ovalRadius.length >= 2) {
				float w = r.width() * config.ovalRadius[0];
				float h = r.height() * config.ovalRadius[1];
				r.set(r.centerX() - w / 2, r.centerY() - h / 2, r.centerX() + w / 2, r.centerY() + h / 2);
			}
			return r;
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Child sizes come from FrameLayout's own measuring, which runs before layout.
			RectF t = targetRect();
			for (int i = 0; i < getChildCount(); i++) {
				View v = getChildAt(i);
				Component c = (Component) v.getTag();
				int w = v.getMeasuredWidth();
				int h = v.getMeasuredHeight();
				float x;
				float y;
				switch (c.getAnchor()) {
				case Component.ANCHOR_LEFT:
					// Left anchor: the view's right edge touches the hole's left edge, and fit
					// places it along the hole's height.
					x = t.left - w;
					y = fit(c, t.top, t.bottom, h);
					break;
				case Component.ANCHOR_RIGHT:
					x = t.right;
					y = fit(c, t.top, t.bottom, h);
					break;
				case Component.ANCHOR_TOP:
					x = fit(c, t.left, t.right, w);
					y = t.top - h;
					break;
				case Component.ANCHOR_BOTTOM:
					x = fit(c, t.left, t.right, w);
					y = t.bottom;
					break;
				default:
					x = t.centerX() - w / 2f;
					y = t.centerY() - h / 2f;
					break;
				}
				// Offsets are in dp and converted here; the cast truncates the result to whole
				// pixels.
				int l = (int) (x + c.getXOffset() * density);
				int tp = (int) (y + c.getYOffset() * density);
				v.layout(l, tp, l + w, tp + h);
			}
		}

		/**
		 * Places a view of the given size along one side of the hole. Example: start 100, end 300,
		 * size 60 gives 100 for FIT_START, 240 for FIT_END and 170 otherwise.
		 */
		private float fit(Component c, float start, float end, int size) {
			switch (c.getFitPosition()) {
			case Component.FIT_START:
				return start;
			case Component.FIT_END:
				return end - size;
			default:
				return (start + end - size) / 2f;
			}
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			Path dim = new Path();
			// With even-odd filling, the shape added inside the full rectangle is left unpainted,
			// which makes the hole.
			dim.setFillType(Path.FillType.EVEN_ODD);
			dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
			if (!config.overlayTarget && config.targetView != null) {
				RectF t = targetRect();
				if (config.highTargetGraphStyle == Component.CIRCLE) {
					// The circle's diameter is the larger side of the rectangle: for 132x82 the
					// radius is 66.
					dim.addCircle(t.centerX(), t.centerY(), Math.max(t.width(), t.height()) / 2, Path.Direction.CW);
				} else if (config.highTargetGraphStyle == Component.OVAL) {
					dim.addOval(t, Path.Direction.CW);
				} else {
					float corner = config.highTargetCorner * density;
					dim.addRoundRect(t, corner, corner, Path.Direction.CW);
				}
			}
			paint.setColor(Color.argb(config.alpha, 0, 0, 0));
			// The dim layer is painted first, so the component views drawn by super end up on top
			// of it.
			canvas.drawPath(dim, paint);
			super.dispatchDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// With autoDismiss, the lifting of a finger anywhere on the layer closes the guide.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && config.autoDismiss) {
				dismiss();
				return true;
			}
			// Touches go through to the screen below only where the guide lets them.
			return !config.outsideTouchable || config.autoDismiss;
		}
	}
}
