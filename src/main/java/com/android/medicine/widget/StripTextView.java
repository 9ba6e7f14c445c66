/*
 * A TextView that draws a line across its full width over the text, using a paint built in every
 * constructor from the color_t3 colour and qw_dip_01 dimension.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qw.qzforsaler.R;

public class StripTextView extends TextView {
    Paint paint = null;

    public StripTextView(Context context) {
        super(context);
        initPainter();
    }

    public StripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPainter();
    }

    public StripTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPainter();
    }

    private void initPainter() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_t3));
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.qw_dip_01));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the view has a size.
        if (getWidth() > 0 && getHeight() > 0) {
        	// y is (height + paddingBottom + paddingTop) / 2 with integer division; e.g. height 40
        	// and both paddings 4 give y = 24.
        	canvas.drawLine(0, ( getHeight() + getPaddingBottom() + getPaddingTop()) / 2, getWidth(), ( getHeight() + getPaddingBottom() + getPaddingTop()) / 2, paint);
        }
    }
}
