/*
 * Draws a ring sized to the view's smaller side and, once beginDrawTick has run, a tick that grows
 * inside it over TICK_DURATION ms. The first 40% of that time draws the short stroke, and the rest
 * draws the long one. Each frame asks for the next until the tick is whole.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A green circle in which beginDrawTick draws a tick (the success sign).
 */
public class ProgressWheel extends View {

	private static final long TICK_DURATION = 500;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A negative start time means no tick has been asked for, so only the ring is drawn.
	 */
	private long tickStart = -1;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xff3cb371);
	}

	/** Starts drawing the tick inside the circle. */
	public void beginDrawTick() {
		tickStart = System.currentTimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		// Example: a 160 px view gets a 10 px stroke; the ring is inset by the stroke width so it
		// stays inside the view.
		float stroke = Math.max(2, size / 16);
		paint.setStrokeWidth(stroke);
		RectF circle = new RectF(stroke, stroke, size - stroke, size - stroke);
		canvas.drawArc(circle, 0, 360, false, paint);
		if (tickStart < 0) {
			return;
		}
		// Example: 300 ms after the start, progress is 0.6, so the short stroke is whole and the
		// long one is (0.6-0.4)/0.6, a third drawn.
		float progress = Math.min(1f, (System.currentTimeMillis() - tickStart) / (float) TICK_DURATION);
		float x1 = size * 0.28f, y1 = size * 0.52f;
		float x2 = size * 0.44f, y2 = size * 0.68f;
		float x3 = size * 0.74f, y3 = size * 0.36f;
		Path path = new Path();
		path.moveTo(x1, y1);
		if (progress < 0.4f) {
			float p = progress / 0.4f;
			path.lineTo(x1 + (x2 - x1) * p, y1 + (y2 - y1) * p);
		} else {
			float p = (progress - 0.4f) / 0.6f;
			path.lineTo(x2, y2);
			path.lineTo(x2 + (x3 - x2) * p, y2 + (y3 - y2) * p);
		}
		canvas.drawPath(path, paint);
		if (progress < 1f) {
			postInvalidateOnAnimation();
		}
	}
}
