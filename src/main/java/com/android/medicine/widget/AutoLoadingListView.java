/*
 * A ListView that asks a listener for the next page when scrolling stops with its footer view as
 * the last visible row. The constructor reads a page size and footer layout, then create inflates
 * the footer, attaches it and registers the list as its own scroll listener. After each page
 * arrives, the caller passes the item count to setResultSize. A short page marks loading complete
 * and drops the footer. setLoadComplete keeps isNeedLoad the opposite of isLoadComplete, and both
 * gate each load.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.qw.qzforsaler.R;

/**
 * 自动加载数据的ListView
 * 
 */
public class AutoLoadingListView extends ListView implements AbsListView.OnScrollListener {
	/** 上下文 */
	private Context mContext;
	/** 每一页显示的数量 */
	private int pageSize;
	/** 是否需要加载数据 */
	private boolean isNeedLoad = true;
	/** 是否加载完成 */
	private boolean isLoadComplete = false;
	private LayoutInflater mInflater;
	/** 滚动到底端后显示的View */
	private View footerView;
	/** 滚动到底端后显示的View的id */
	private int footerViewId;
	private OnAutoLoadingListViewStateListener onAutoLoadingListViewStateListener;

	public AutoLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoLoadingListView);
		// Attribute index 1 holds the page size and index 0 the footer layout; when they are
		// absent the defaults are 10 items and the bundled footer layout.
		pageSize = array.getInt(1, 10);
		footerViewId = array.getInt(0, R.layout.listview_foot_view);
		array.recycle();
		create(pageSize, footerViewId);
	}

	public void create(int pageSize, int footViewId) {
		isLoadComplete = false;
		mInflater = LayoutInflater.from(mContext);
		footerView = mInflater.inflate(footViewId, null);
		addFooterView(footerView);
		// Loading is driven by this scroll listener, so setting another scroll listener on the
		// list replaces it and stops automatic loads.
		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (isNeedLoad && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			try {
				// 判断是否滚动到底部
				if (view.getLastVisiblePosition() == view.getPositionForView(footerView)) {
					if (!isLoadComplete) {
						startLoadData();
					}
				}
			} catch (NullPointerException e) {
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 开始加载数据
	 */
	private void startLoadData() {
		if (null != onAutoLoadingListViewStateListener) {
			onAutoLoadingListViewStateListener.onLoadData();
		}
	}

	/**
	 * 判读返回的数据数量是否和分页长度一样，一样则继续加载，否则关闭自动加载功能
	 * 
	 * @param resultSize
	 *            返回的数据数量
	 */
	public void setResultSize(int resultSize) {
		// With pageSize 10, a result of 0 or 7 ends loading and removes the footer, while 10 keeps
		// it; other values such as 12 or -1 leave the state unchanged.
		if (0 == resultSize) {
			setLoadComplete(true);
		} else if (0 < resultSize && resultSize < pageSize) {
			setLoadComplete(true);
		} else if (resultSize == pageSize) {
			setLoadComplete(false);
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置下一页加载数据的长度
	 * 
	 * @param pageSize
	 *            下一页加载数据的长度
	 */
	public void setPageSize(int pageSize) {
		// Sizes of zero or below are stored as 1, so 0 becomes 1.
		this.pageSize = pageSize > 0 ? pageSize : 1;
	}

	public OnAutoLoadingListViewStateListener getOnLoadDataListener() {
		return onAutoLoadingListViewStateListener;
	}

	/**
	 * 设置滚动到底端的监听器
	 */
	public void setOnLoadDataListener(OnAutoLoadingListViewStateListener onLoadDataListener) {
		// This setter re-enables loading but does not re-add a footer that was removed.
		isNeedLoad = true;
		this.onAutoLoadingListViewStateListener = onLoadDataListener;
	}

	public boolean isNeedLoad() {
		return isNeedLoad;
	}

	/** 设置是否需要加载数据 */
	public void setNeedLoad(boolean isNeedLoad) {
		this.isNeedLoad = isNeedLoad;
		if (!isNeedLoad) {
			removeFooterView(footerView);
		} else {
			// The footer is removed before it is added, so repeated calls never attach it twice.
			removeFooterView(footerView);
			addFooterView(footerView);
		}
	}

	public int getFooterViewId() {
		return footerViewId;
	}

	/** 设置滚动到底端后显示的View的id */
	public void setFooterViewId(int footerViewId) {
		// Only the id is stored; the footer in use changes only when create is called with a new
		// id.
		this.footerViewId = footerViewId;
	}

	public boolean isLoadComplete() {
		return isLoadComplete;
	}

	/**
	 * 设置加载是否完成
	 */
	public void setLoadComplete(boolean isLoadComplete) {
		this.isLoadComplete = isLoadComplete;
		setNeedLoad(!isLoadComplete);
	}

	public void setOnAutoLoadingListViewStateListener(OnAutoLoadingListViewStateListener onAutoLoadingListViewStateListener) {
		this.onAutoLoadingListViewStateListener = onAutoLoadingListViewStateListener;
	}

	public interface OnAutoLoadingListViewStateListener {

		/**
		 * 加载下一页数据
		 */
		void onLoadData();

	}
}
