/*
 * Stand-in for the SideBar index view (com.hb.views), which no reachable registry serves: the
 * section letters (filters) drawn top to bottom; touching one moves the list to that section
 * (the list's adapter is a SectionIndexer whose section i is letter i).
 */
package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideBar extends View {

    private String[] filters = new String[0];
    private ListView listView;
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setFilters(String[] filters) {
        this.filters = filters == null ? new String[0] : filters;
        invalidate();
    }

    public String[] getFilters() {
        return filters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filters.length == 0) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) filters.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == null) {
                continue;
            }
            paint.setColor(i == touched ? Color.rgb(0, 150, 136) : Color.GRAY);
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(filters[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (filters.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            invalidate();
            return true;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) filters.length;
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(filters.length - 1, index));
        if (index != touched) {
            touched = index;
            invalidate();
            moveListTo(index);
        }
        return true;
    }

    private void moveListTo(int index) {
        if (listView == null || filters[index] == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            SectionIndexer indexer = (SectionIndexer) adapter;
            Object[] sections = indexer.getSections();
            if (sections != null && sections.length > 0) {
                listView.setSelection(indexer.getPositionForSection(index) + listView.getHeaderViewsCount());
            }
        }
    }
}
