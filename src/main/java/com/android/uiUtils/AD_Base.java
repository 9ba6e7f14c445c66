package com.android.uiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items (ts); subclasses write getView.
 */
public abstract class AD_Base<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> ts = new ArrayList<T>();

	public AD_Base(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/** Shows the given items in place of the ones shown (none for null). */
	public void setDatas(List<T> ts) {
		// The given list is kept, not copied: the caller's later changes show after
		// notifyDataSetChanged. Null gives a fresh empty list.
		this.ts = ts == null ? new ArrayList<T>() : ts;
		notifyDataSetChanged();
	}

	public List<T> getTs() {
		return ts;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public Object getItem(int position) {
		// A position out of range throws, as the list does.
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with items when the data changes.
		return position;
	}
}
