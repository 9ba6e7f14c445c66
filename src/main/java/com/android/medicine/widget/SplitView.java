/*
 * Paints a ticket-style separator: a left half and a white right half, with half-circle notches
 * cut from the top and bottom edges and outlined by arcs. onDraw clips the notches away, fills the
 * halves and draws the edge lines, then restores the clip and strokes the notch outlines. The
 * selected flag thickens the outlines and adds color_01 edge lines; the coupon detail style makes
 * the left half white and adds a center line and edge lines.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.android.medicine.utils.Utils_Pix;
import com.qw.qzforsaler.R;

public class SplitView extends View {
	private Paint mPaint = new Paint();
	private boolean isSelected = false;
	/**
	 * One-way switch: only setCouponDetailStyle sets it, and nothing in this class clears it.
	 */
	private boolean isCouponDetailStyle = false;

	public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);//需要进行绘制
		// 使用软件绘制层
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Starting colour only; onDraw sets mPaint's colour again on every pass before filling.
		mPaint.setColor(getResources().getColor(R.color.color_05));
		mPaint.setStyle(Style.FILL);
		mPaint.setAntiAlias(true);
	}

	public SplitView(Context context) {
		this(context, null);
	}

	public SplitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		// top circle clip
		int strokeWith = Utils_Pix.dip2px(getContext(),1);
		Path path = new Path();
		// Oval centred on the top edge at (width/2, 0) with radius width/2 minus the stroke, e.g.
		// width 20 and strokeWith 2 give (2, -8, 18, 8). The 0 to 180 sweep runs clockwise through
		// the lower half, the part inside the view, and close() seals it into a half-disc.
		RectF oval = new RectF(0 + strokeWith, -getWidth() / 2 + strokeWith, getWidth() - strokeWith, getWidth() / 2 - strokeWith);

		path.addArc(oval, 0, 180);
		path.close();

		// DIFFERENCE removes the half-disc from the clip, so every fill and line drawn before
		// restore() leaves a notch there.
		canvas.clipPath(path, Region.Op.DIFFERENCE);

		// bottom circle clip
		RectF oval2 = new RectF(0 + strokeWith, getHeight() - getWidth() / 2 + strokeWith, getWidth() - strokeWith, getWidth() / 2 + getHeight() - strokeWith);
		Path path2 = new Path();
		// A 360 sweep traces the whole oval centred on (width/2, height); only its upper half lies
		// inside the view, forming the bottom notch.
		path2.addArc(oval2, 180, 360);
		path2.close();

		canvas.clipPath(path2, Region.Op.DIFFERENCE);

		// left half fill
		if (isCouponDetailStyle) {
			mPaint.setColor(Color.WHITE);
			Path path3 = new Path();

			RectF leftRectF = new RectF(0, 0, getWidth() / 2, getHeight());
			path3.addRect(leftRectF, Path.Direction.CW);
			canvas.drawPath(path3, mPaint);
		} else {
			mPaint.setColor(getResources().getColor(R.color.color_05));
			Path path3 = new Path();

			RectF leftRectF = new RectF(0, 0, getWidth() / 2, getHeight());
			path3.addRect(leftRectF, Path.Direction.CW);
			canvas.drawPath(path3, mPaint);
		}

		// right half fill
		mPaint.setColor(Color.WHITE);
		Path path4 = new Path();
		RectF rightRectF = new RectF(getWidth() / 2, 0, getWidth(), getHeight());
		path4.addRect(rightRectF, Path.Direction.CW);

		canvas.drawPath(path4, mPaint);

		Paint linePaint = new Paint();
		if (isCouponDetailStyle) {
			linePaint.setColor(getResources().getColor(R.color.color_05));

			linePaint.setStyle(Style.FILL_AND_STROKE);
			linePaint.setAntiAlias(true);

			linePaint.setStrokeWidth(strokeWith);
			canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);

			linePaint.setStrokeWidth(strokeWith * 2);
			// These edge lines are centred on y = 0 and y = height, so about half their width
			// falls outside the view.
			canvas.drawLine(-1, 0, getWidth(), 0, linePaint);
			canvas.drawLine(-1, getHeight(), getWidth(), getHeight(), linePaint);
		}

		if (isSelected) {
			linePaint.setColor(getResources().getColor(R.color.color_01));

			// Drawn after the coupon edges and twice as wide, so the selected colour covers them.
			linePaint.setStrokeWidth(strokeWith * 4);
			canvas.drawLine(-1, 0, getWidth(), 0, linePaint);
			canvas.drawLine(-1, getHeight(), getWidth(), getHeight(), linePaint);
		}

		// restore() drops both notch clips, so the arcs below draw over the notch edges; the
		// second save pairs with the final restore.
		canvas.restore();
		canvas.save();

		Paint paint2 = new Paint();
		paint2.setStyle(Style.FILL);
		paint2.setAntiAlias(true);

		int selectStroke = strokeWith;

		if (isSelected) {
			selectStroke = strokeWith * 2;
			paint2.setColor(getResources().getColor(R.color.color_01));
		} else {
			paint2.setColor(getResources().getColor(R.color.color_05));
		}

		// top circle border
		Path path5 = new Path();

		RectF oval5 = new RectF(selectStroke, -getWidth() / 2 + selectStroke, getWidth() - selectStroke, getWidth() / 2 - selectStroke);
		// Same top oval inset by selectStroke and not closed, so only the curve is stroked, not
		// the diameter.
		path5.addArc(oval5, 0, 180);

		paint2.setStyle(Style.STROKE);
		paint2.setStrokeWidth(selectStroke);
		canvas.drawPath(path5, paint2);

		// bottom circle border
		Path path6 = new Path();

		RectF oval6 = new RectF(selectStroke, getHeight() - getWidth() / 2 + selectStroke, getWidth() - selectStroke, getWidth() / 2 + getHeight() - selectStroke);
		// Full circle again; the part below the bottom edge lies outside the view.
		path6.addArc(oval6, 180, 360);

		canvas.drawPath(path6, paint2);
		canvas.restore();
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean isSelected) {
		// Stores the flag in this class's own field and redraws; isSelected() reads that field.
		this.isSelected = isSelected;
		this.invalidate();
	}

	public void setCouponDetailStyle() {
		this.isCouponDetailStyle = true;
		this.invalidate();
	}

}
