package com.android.medicine.widget.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid whose items are put in another order by a long press and a drag: the item follows the
 * finger, the adapter (an AD_DragGridBase) moves it where the finger goes, and the listener hears
 * where it was dropped.
 */
public class DragGridView extends GridView {

	public interface DragStopListner {
		void dragStop(int mDragPosition);
	}

	private DragStopListner listener;
	private int dragPosition = AdapterView.INVALID_POSITION;
	private boolean dragging;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only an adapter that implements AD_DragGridBase can be dragged; with any other
				// adapter a long press is handled as usual.
				if (!(getAdapter() instanceof AD_DragGridBase)) {
					return false;
				}
				dragging = true;
				// Grid positions are adapter positions, as a grid has no header rows.
				dragPosition = position;
				((AD_DragGridBase) getAdapter()).setHideItem(position);
				return true;
			}
		});
	}

	public void setListener(DragStopListner listener) {
		this.listener = listener;
	}

	/** Removes the item at position (with the cells after it moving up). */
	public void removeItemAnimation(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof AD_DragGridBase && position >= 0 && position < adapter.getCount()) {
			((AD_DragGridBase) adapter).removeItem(position);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a drag, the grid scrolls and clicks as usual.
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		AD_DragGridBase adapter = (AD_DragGridBase) getAdapter();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// The item moves to the cell under the finger, and dragPosition follows it so the
			// hidden cell is always the dragged item.
			if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
				adapter.reorderItems(dragPosition, position);
				dragPosition = position;
				adapter.setHideItem(position);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// -1 shows every item again.
			adapter.setHideItem(-1);
			if (listener != null) {
				// The listener gets the last position, on a cancel as well as on a drop.
				listener.dragStop(dragPosition);
			}
			return true;
		}
		return true;
	}
}
