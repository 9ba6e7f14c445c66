package com.android.medicine.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a Guide: the view to point out, how the dim layer around it looks, and the components
 * (tip views) placed beside it.
 */
public class GuideBuilder {

	public interface OnVisibilityChangedListener {
		void onShown();

		void onDismiss();
	}

	/**
	 * Null: no hole is cut, and the components are placed around 0,0.
	 */
	View targetView;
	/**
	 * Passed unchanged to Color.argb as the alpha, so keep it from 0 to 255. 255 is fully opaque.
	 */
	int alpha = 255;
	/**
	 * On by default: a tap on the mask closes the guide unless this is turned off.
	 */
	boolean autoDismiss = true;
	int highTargetCorner;
	int highTargetPadding;
	boolean overlayTarget;
	/**
	 * ROUNDRECT unless set. With highTargetCorner 0 the hole is a plain rectangle.
	 */
	int highTargetGraphStyle = Component.ROUNDRECT;
	/**
	 * Null or fewer than two entries leave an OVAL hole at the padded target's size.
	 */
	float[] ovalRadius;
	boolean outsideTouchable;
	OnVisibilityChangedListener onVisibilityChangedListener;
	final List<Component> components = new ArrayList<Component>();

	public GuideBuilder setTargetView(View targetView) {
		this.targetView = targetView;
		return this;
	}

	/** Opacity of the dim layer, 0 to 255. */
	public GuideBuilder setAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}

	/** Whether a tap anywhere closes the guide. */
	public GuideBuilder setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		return this;
	}

	/** Corner radius (dp) of the hole around the target. */
	public GuideBuilder setHighTargetCorner(int corner) {
		this.highTargetCorner = corner;
		return this;
	}

	/** Room (dp) left between the target and the edge of the hole. */
	public GuideBuilder setHighTargetPadding(int padding) {
		this.highTargetPadding = padding;
		return this;
	}

	/** Whether the dim layer covers the target too (no hole). */
	public GuideBuilder setOverlayTarget(boolean overlayTarget) {
		this.overlayTarget = overlayTarget;
		return this;
	}

	/** Shape of the hole: Component.ROUNDRECT, CIRCLE or OVAL. */
	public GuideBuilder setHighTargetGraphStyle(int style) {
		this.highTargetGraphStyle = style;
		return this;
	}

	/** For an OVAL hole: its width and height as parts of the target's ({1f, 0.5f}: as wide, half as tall). */
	public GuideBuilder setOvalRedius(float[] ovalRadius) {
		this.ovalRadius = ovalRadius;
		return this;
	}

	/** Whether touches outside the hole go through to the screen below. */
	public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
		this.outsideTouchable = outsideTouchable;
		return this;
	}

	public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
		this.onVisibilityChangedListener = listener;
		return this;
	}

	public GuideBuilder addComponent(Component component) {
		components.add(component);
		return this;
	}

	/**
	 * The Guide keeps this builder and reads its fields at show, layout and draw time, so later
	 * changes here still reach it.
	 */
	public Guide createGuide() {
		return new Guide(this);
	}
}
