/*
 * Shows a full-width, focusable popup list of string choices that accepts outside touches. init
 * builds the content view and a HookAdapter seeded with defaultSelected. Picking a row reports its
 * position to the listener, moves the highlight and dismisses the popup.
 */
package com.android.medicine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.medicineCommon.utils.Utils_Common;
import com.qw.qzforsaler.R;

/**
 * 弹窗选择器
 * 
 */
public class HookPopWindow extends PopupWindow {
	private Context context;
	private ListView lv_hook_popwindow;
	/** 布局加载器 */
	private LayoutInflater inflater;
	/**
	 * Read by init; it stays 0 unless set before init runs again.
	 */
	private int defaultSelected = 0;// 默认选中

	public void setDefaultSelected(int defaultSelected) {
		// Re-runs init, which replaces the content view and the adapter, so any highlight picked
		// earlier is dropped in favour of this index.
		this.defaultSelected = defaultSelected;
		init();
	}

	/** 数组 */
	private String[] items;
	private OnItemSelectListener listener;

	public HookPopWindow(Context context, String[] items,
			OnItemSelectListener listener) {

		this.context = context;
		this.items = items;
		this.listener = listener;
		inflater = LayoutInflater.from(this.context);

		// init needs items, listener and inflater, so it runs last.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(android.R.style.Animation_Dialog);
		setOutsideTouchable(true);
		setFocusable(true);
		View view = inflater.inflate(R.layout.layout_hook_popwindow, null);
		setContentView(view);

		lv_hook_popwindow = (ListView) view
				.findViewById(R.id.lv_hook_popwindow);
		final HookAdapter adapter = new HookAdapter(items, context,
				defaultSelected);
		lv_hook_popwindow.setAdapter(adapter);
		// Limiting the list height is left to Utils_Common, with 7 passed.
		Utils_Common.setListViewHeightBasedOnChildren(lv_hook_popwindow, 7);
		lv_hook_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// listener must be non-null; it is called before the highlight moves and before
				// the window closes.
				listener.selectItem(position);
				adapter.setIsSelect(position);
				dismiss();
			}
		});

	}

	// 选择器事件
	public interface OnItemSelectListener {
		void selectItem(int position);
	}

}
