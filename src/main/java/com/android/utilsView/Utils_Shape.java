package com.android.utilsView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code: a shape filled with one colour, with a border of another.
 */
public class Utils_Shape {

	public enum ShapeType {
		RECTANGLE(GradientDrawable.RECTANGLE);

		private final int shape;

		ShapeType(int shape) {
			this.shape = shape;
		}
	}

	/**
	 * A shape of the type given, filled with fillColor, with a border of strokeWidth dp in
	 * strokeColor and corners of radius dp.
	 */
	public static GradientDrawable getGradientDrawable(Context context, ShapeType type, int fillColor, int strokeColor,
			float strokeWidth, float radius) {
		float density = context.getResources().getDisplayMetrics().density;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(type.shape);
		drawable.setColor(fillColor);
		if (strokeWidth > 0) {
			// Rounds dp to whole pixels: 1.5 dp at density 2 gives (int) (3.0 + 0.5) = 3 px. A
			// width of 0 or less draws no border at all.
			drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
		}
		// The radius is not rounded; 4 dp at density 1.5 gives 6.0 px.
		drawable.setCornerRadius(radius * density);
		return drawable;
	}
}
