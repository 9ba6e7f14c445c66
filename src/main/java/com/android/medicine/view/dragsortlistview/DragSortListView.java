/*
 * Lets the user reorder rows with a long press and drag. The long press records the pressed row's
 * data position, with header rows subtracted, and dims that row. After that, onTouchEvent takes
 * over the gesture and updates the target row on every move. On lift it restores every visible row
 * and hands the start and end positions to the DropListener. fromPosition doubles as the
 * drag-in-progress flag, and resetting it returns touch handling to the ListView.
 */
package com.android.medicine.view.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows are put in another order by a long press and a drag: when the row is
 * dropped the DropListener gets where it came from and where it went, and moves it in the data.
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	/**
	 * Optional. Without it a long press starts no drag.
	 */
	private DropListener dropListener;
	private boolean dragEnabled = true;
	/**
	 * INVALID_POSITION means no drag is running.
	 */
	private int fromPosition = AdapterView.INVALID_POSITION;
	private int toPosition = AdapterView.INVALID_POSITION;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning false starts no drag and lets the ordinary long-click handling go on.
				if (!dragEnabled || dropListener == null) {
					return false;
				}
				// With one header row, a press on list position 3 gives 2. toPosition starts
				// equal, so a lift without moving gives drop(2, 2).
				fromPosition = position - getHeaderViewsCount();
				toPosition = fromPosition;
				view.setAlpha(0.5f);
				return true;
			}
		});
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (fromPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Moves over empty space or a header keep the last valid target.
			if (position != AdapterView.INVALID_POSITION && position >= getHeaderViewsCount()) {
				toPosition = position - getHeaderViewsCount();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int from = fromPosition;
			int to = toPosition;
			fromPosition = AdapterView.INVALID_POSITION;
			// Every visible child is restored, since the dimmed one may since have been reused for
			// another row.
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setAlpha(1f);
			}
			// A cancel ends the drag without telling the listener.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && dropListener != null) {
				dropListener.drop(from, to);
			}
			return true;
		}
		return true;
	}
}
