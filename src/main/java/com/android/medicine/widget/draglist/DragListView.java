package com.android.medicine.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows are put in another order by a long press and a drag, with an AD_DragBase as
 * adapter. setLock(true) forbids it; setLockItems(n) keeps the rows 0 to n in place.
 */
public class DragListView extends ListView {

	public boolean isMoving;
	private boolean lock;
	/**
	 * -1 locks no row, since every position is greater than it.
	 */
	private int lockItems = -1;
	private int dragPosition = AdapterView.INVALID_POSITION;

	public DragListView(Context context) {
		this(context, null);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press starts a drag only when unlocked, past the locked rows and with an
				// AD_DragBase adapter. Returning false leaves the press unconsumed.
				if (lock || position <= lockItems || !(getAdapter() instanceof AD_DragBase)) {
					return false;
				}
				isMoving = true;
				dragPosition = position;
				AD_DragBase<?> adapter = (AD_DragBase<?>) getAdapter();
				adapter.setMoving(true);
				adapter.setInvisiblePosition(position);
				adapter.notifyDataSetChanged();
				return true;
			}
		});
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	/** The rows 0 to lastLockedPosition cannot be moved, nor have others moved before them. */
	public void setLockItems(int lastLockedPosition) {
		this.lockItems = lastLockedPosition;
	}

	/** Ends a drag under way where the row is now. */
	public void stopDrag() {
		if (!isMoving) {
			return;
		}
		// The view's state is cleared before the adapter's onDragStop, so its listener sees no
		// drag under way.
		isMoving = false;
		dragPosition = AdapterView.INVALID_POSITION;
		if (getAdapter() instanceof AD_DragBase) {
			((AD_DragBase<?>) getAdapter()).onDragStop();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isMoving) {
			return super.onTouchEvent(ev);
		}
		// While dragging, every event is consumed, so the list itself neither scrolls nor clicks.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Each step onto another row moves the dragged item there and hides that row instead,
			// so the empty place follows the finger. Locked rows and points between rows are
			// skipped.
			if (position != AdapterView.INVALID_POSITION && position > lockItems && position != dragPosition) {
				AD_DragBase<?> adapter = (AD_DragBase<?>) getAdapter();
				adapter.exchange(dragPosition, position);
				adapter.setInvisiblePosition(position);
				dragPosition = position;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			return true;
		}
		return true;
	}
}
