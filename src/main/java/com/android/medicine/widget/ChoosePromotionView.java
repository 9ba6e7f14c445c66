/*
 * Shows a list of option strings from dialog_choose_way with a single marked entry. It is not
 * itself a View, so the caller must attach what getView returns to show it. The constructor builds
 * the adapter and then marks defaultSelect. A tap moves the mark, redraws the list and reports the
 * position to OnChooseListener.clickSure at once.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.medicineCommon.utils.Utils_Common;
import com.qw.qzforsaler.R;

import java.util.List;

/**
 * 选择营销方式
 * 
 */
public class ChoosePromotionView {

	/**
	 * Overwritten by each getInstance call, which always builds a fresh object.
	 */
	private static ChoosePromotionView instance;

	private Context context;
	private View mView;
	private ListView lv_ways;
	private OnChooseListener listener;

	private WayAdapter adapter;

	private List<String> items;
	private int selectId = 0;// 默认第一个点中

	private ChoosePromotionView(Context context, OnChooseListener listener,
			List<String> items, int defaultSelect) {
		this.context = context;
		this.listener = listener;
		this.items = items;

		mView = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_way, null);

		initView();
		// The adapter was created while selectId was still 0, so the default choice is applied
		// afterwards through setSelected.
		selectId = defaultSelect;
		adapter.setSelected(selectId);// 设置默认点中
	}

	private void initView() {
		lv_ways = (ListView) mView.findViewById(R.id.lv_ways);

		adapter = new WayAdapter(context, items, selectId);
		lv_ways.setAdapter(adapter);
		Utils_Common.setListViewHeightBasedOnChildren(lv_ways, 5);// 最多可以展示5行数据

		lv_ways.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				selectId = i;
				adapter.setSelected(selectId);
				// Needed so the list redraws both the previously marked row and the newly marked
				// one.
				adapter.notifyDataSetChanged();
				if (listener != null) {
					listener.clickSure(i);
				}

			}
		});
		
		
	}

	/**
	 * Returns a new object on every call, replacing the one held in the static field.
	 */
	public static ChoosePromotionView getInstance(Context context,
			OnChooseListener listener, List<String> items,
			int defaultSelect) {
		instance = new ChoosePromotionView(context, listener, items,
				defaultSelect);
		return instance;
	}

	public void setChooseListner(OnChooseListener listener) {
		this.listener = listener;
	}

	/**
	 * 选择监听
	 * 
	 */
	public interface OnChooseListener {

		/**
		 * 确定
		 * 
		 * @param position
		 */
		public void clickSure(int position);

		/**
		 * 取消
		 */
		public void clickCancel();
	}

	public View getView() {
		return mView;
	}

}
