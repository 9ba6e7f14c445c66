/*
 * Stand-in for PinnedSectionListView (com.hb.views), which no reachable registry serves as a jar:
 * a ListView whose adapter marks some view types as section headers; the header of the section at
 * the top of the list stays pinned over the list while its rows scroll under it (with a shadow
 * below it when asked).
 */
package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    /** An adapter whose header rows are of the view types it calls pinned. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;
    private boolean shadowVisible;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.argb(80, 0, 0, 0), Color.TRANSPARENT});
    private OnScrollListener userScrollListener;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter a = getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) a : null;
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        int dataPos = position - getHeaderViewsCount();
        return dataPos >= 0 && dataPos < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(dataPos));
    }

    void updatePinned(int first, int visibleCount) {
        PinnedSectionListAdapter adapter = pinnedAdapter();
        if (adapter == null || adapter.getCount() == 0 || first < getHeaderViewsCount()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = first;
        while (section >= getHeaderViewsCount() && !isPinned(adapter, section)) {
            section--;
        }
        if (section < getHeaderViewsCount()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            View v = adapter.getView(section - getHeaderViewsCount(), null, this);
            int ws = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(ws, hs);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            pinnedView = v;
            pinnedPosition = section;
        }
        // the next header pushes the pinned one up
        pinnedOffset = 0;
        for (int i = 1; i < visibleCount; i++) {
            int pos = first + i;
            if (isPinned(adapter, pos)) {
                View next = getChildAt(i);
                int top = next == null ? Integer.MAX_VALUE : next.getTop();
                if (top < pinnedView.getHeight()) {
                    pinnedOffset = top - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight() + (shadowVisible ? 8 : 0));
            pinnedView.draw(canvas);
            if (shadowVisible) {
                shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + 8);
                shadow.draw(canvas);
            }
            canvas.restore();
        }
    }
}
