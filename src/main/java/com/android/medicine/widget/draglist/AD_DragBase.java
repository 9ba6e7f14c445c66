package com.android.medicine.widget.draglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.uiUtils.AD_Base;

import java.util.List;

/**
 * The adapter of a DragListView: its rows (initItemView) can be put in another order by dragging.
 * While a row is dragged (isMoving) its place stays empty (the invisible position); when it is
 * dropped the listener gets the list in its new order.
 */
public abstract class AD_DragBase<T> extends AD_Base<T> {

	public interface onDragStopListener {
		void onDragStop(List afterList);
	}

	protected boolean isMoving;
	private int invisiblePosition = -1;
	private onDragStopListener onDragStopListener;

	public AD_DragBase(Context context) {
		super(context);
	}

	public abstract View initItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = initItemView(position, convertView, parent);
		// A reused convertView may still be INVISIBLE from an earlier drag, so visibility is set
		// both ways on every call.
		view.setVisibility(isMoving && position == invisiblePosition ? View.INVISIBLE : View.VISIBLE);
		return view;
	}

	public void setOnDragStopListener(onDragStopListener onDragStopListener) {
		this.onDragStopListener = onDragStopListener;
	}

	/** The row left empty while dragged (-1: none). */
	public void setInvisiblePosition(int invisilePosition) {
		this.invisiblePosition = invisilePosition;
	}

	public void setMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}

	/** Moves the item at from to the place to. */
	public void exchange(int from, int to) {
		// Equal or out-of-range positions change neither the order nor the views.
		if (from == to || from < 0 || to < 0 || from >= ts.size() || to >= ts.size()) {
			return;
		}
		// Remove, then insert, shifts the rows in between. Moving 1 to 3 in [a, b, c, d] gives [a,
		// c, d, b].
		T item = ts.remove(from);
		ts.add(to, item);
		notifyDataSetChanged();
	}

	/** The dragged row was dropped: the listener gets the new order. */
	public void onDragStop() {
		// The drag state is cleared before the redraw so every row is drawn visible again. The
		// listener then gets the list already in its new order.
		isMoving = false;
		setInvisiblePosition(-1);
		notifyDataSetChanged();
		if (onDragStopListener != null) {
			onDragStopListener.onDragStop(ts);
		}
	}
}
