package com.android.medicine.widget.draggridview;

/**
 * What a DragGridView asks of its adapter while an item is dragged or removed.
 */
public interface AD_DragGridBase {

	/** Moves the item at oldPosition to newPosition. */
	void reorderItems(int oldPosition, int newPosition);

	/** Hides the item at hidePosition (-1: none), the one under the finger. */
	void setHideItem(int hidePosition);

	/**
	 * DragGridView calls this only with a position inside the adapter.
	 */
	void removeItem(int removePosition);
}
