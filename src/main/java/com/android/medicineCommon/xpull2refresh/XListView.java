package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.qw.qzforsaler.R;

/**
 * A list with pull-to-refresh at its top and load-more at its bottom.
 * <ul>
 * <li>Refresh: pulling the list down from its top far enough and letting go calls
 * IXListViewListener.onRefresh (setPullRefreshEnable). Where the list sits in a PullRefreshLayout
 * joined by setPullRefreshLayout, that layout does the pull instead.</li>
 * <li>Load more: the footer calls onLoadMore when tapped, and by itself when the list is scrolled
 * to its end (setAutoLoadEnable), unless the screen said there is no more data
 * (setNoMoreData(true): the footer then says so) or a load is under way.</li>
 * <li>loadFinish ends both (and the joined layout's refresh).</li>
 * </ul>
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The header grows by half the finger's move: a 100 px drag gives 50 px.
	 */
	private static final float PULL_RATE = 0.5f;

	private IXListViewListener listener;
	private OnScrollListener userScrollListener;
	private PullRefreshLayout pullRefreshLayout;

	private View headerView;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private int headerReadyHeight;

	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean autoLoadEnable = true;
	private boolean pullRefreshEffect = true;
	private boolean noMoreData;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 means no gesture is under way. A MOVE arriving with no DOWN seen takes its own position
	 * as the start.
	 */
	private float lastY = -1;
	private int scrollState = SCROLL_STATE_IDLE;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// super is called because the override below only stores the caller's listener. This view
		// must stay the real listener to drive auto load, and it forwards every call.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		// A header at or past this height on release starts a refresh. 60 dp is 180 px at density
		// 3.
		headerReadyHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		// The header is not selectable and stays at zero height until pulled.
		addHeaderView(headerView, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		updateFooter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.userScrollListener = l;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Joins the list to the PullRefreshLayout around it: the layout does the pull-to-refresh. */
	public void setPullRefreshLayout(PullRefreshLayout pullRefreshLayout) {
		this.pullRefreshLayout = pullRefreshLayout;
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/** Whether the header follows the finger while pulling (else it jumps to its full height). */
	public void setPullRefreshEffect(boolean pullRefreshEffect) {
		this.pullRefreshEffect = pullRefreshEffect;
	}

	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnable = enable;
		updateFooter();
	}

	public void setAutoLoadEnable(boolean enable) {
		this.autoLoadEnable = enable;
	}

	/** true: all data is shown, the footer says so and loads no more; false: more may come. */
	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		updateFooter();
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	public void setRefreshTime(String time) {
		if (time != null) {
			headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
			headerTime.setVisibility(View.VISIBLE);
		}
	}

	/** Ends a refresh and a load-more under way. */
	public void loadFinish() {
		refreshing = false;
		loadingMore = false;
		setHeaderHeight(0);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerProgress.setVisibility(View.GONE);
		if (pullRefreshLayout != null) {
			pullRefreshLayout.setRefreshing(false);
		}
		updateFooter();
	}

	/** Ends a refresh and a load-more under way, showing time as the last refresh time. */
	public void loadFinish(String time) {
		loadFinish();
		setRefreshTime(time);
	}

	/** Back to the first state: nothing under way, and more data may come. */
	public void resetXListView() {
		noMoreData = false;
		loadFinish();
	}

	private void updateFooter() {
		if (footerContent == null) {
			return;
		}
		if (!pullLoadEnable) {
			footerContent.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			return;
		}
		footerContent.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		if (loadingMore) {
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
		} else if (noMoreData) {
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.footer_no_more_data);
		} else {
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		// Only one load at a time, none during a refresh, and none after setNoMoreData(true).
		if (!pullLoadEnable || noMoreData || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		// The header holds its ready height through the refresh until loadFinish.
		setHeaderHeight(headerReadyHeight);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		headerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		if (lp == null) {
			return;
		}
		// Negative heights from pushing back up clamp to 0, which also hides the header.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
		headerContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	private int getHeaderHeight() {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		return headerContent.getVisibility() == View.VISIBLE && lp != null ? lp.height : 0;
	}

	private boolean ownPullRefresh() {
		// The list pulls by itself only when no PullRefreshLayout is joined and a listener is set.
		return pullRefreshEnable && pullRefreshLayout == null && listener != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During a refresh, touches go to the list unchanged.
		if (!ownPullRefresh() || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// A pull happens only at the very top, with the header already open or the finger
			// moving down.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)
					&& !canScrollVertically(-1)) {
				// As a pull starts, the list gets a cancel so it drops its own scroll or press
				// handling. The moves after it are consumed here.
				if (getHeaderHeight() == 0) {
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// With pullRefreshEffect off, any downward move opens the header fully and any
				// upward move closes it.
				int height = pullRefreshEffect ? getHeaderHeight() + (int) (deltaY * PULL_RATE)
						: (deltaY > 0 ? headerReadyHeight : 0);
				setHeaderHeight(height);
				headerHint.setText(height >= headerReadyHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getHeaderHeight() > 0) {
				// Only a real release past the ready height refreshes. A cancel or a short pull
				// closes the header.
				if (getHeaderHeight() >= headerReadyHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The user scrolling to the end, with items beyond the header and footer, loads the next page.
		if (autoLoadEnable && scrollState != SCROLL_STATE_IDLE && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
