/*
 * Draws a ring chart. A grey full circle comes first. Then, when maxValue is positive, one arc per
 * item is drawn from the top clockwise, each sweeping its point count as a share of maxValue in
 * its own colour. Setting the items or the maximum triggers a redraw.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.medicine.bean.creditRanking.BN_CreditRankingDetailBodyDistributed;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each item takes its share of the maximum value, in its own colour, around the
 * ring; the rest of the ring stays grey.
 */
public class MagnificentChart extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<BN_CreditRankingDetailBodyDistributed> items = new ArrayList<BN_CreditRankingDetailBodyDistributed>();
	private int maxValue;

	public MagnificentChart(Context context) {
		this(context, null);
	}

	public MagnificentChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setChartItemsList(List<BN_CreditRankingDetailBodyDistributed> items) {
		// Null becomes an empty list, so onDraw draws only the grey ring.
		this.items = items == null ? new ArrayList<BN_CreditRankingDetailBodyDistributed>() : items;
		invalidate();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring fits the smaller side, centred. The stroke is an eighth of it, and the oval is
		// inset by half a stroke so the line stays inside: size 200 gives stroke 25 and an oval
		// 175 across.
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 8;
		paint.setStrokeWidth(stroke);
		float left = (getWidth() - size) / 2 + stroke / 2;
		float top = (getHeight() - size) / 2 + stroke / 2;
		RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);
		paint.setColor(0xffe0e0e0);
		canvas.drawArc(oval, 0, 360, false, paint);
		// The sweeps below divide by maxValue; without a positive maximum only the grey ring is
		// drawn.
		if (maxValue <= 0) {
			return;
		}
		// Android angles run clockwise from three o'clock, so -90 is the top.
		float start = -90;
		for (BN_CreditRankingDetailBodyDistributed item : items) {
			// 30 points of 120 sweep 90 degrees; the next item starts where this one ends.
			float sweep = 360f * item.getPointNum() / maxValue;
			paint.setColor(item.getPointColor());
			canvas.drawArc(oval, start, sweep, false, paint);
			start += sweep;
		}
	}
}
