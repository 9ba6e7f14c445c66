/*
 * Wraps a single content view in a vertical layout between a pull-down header and a load-more
 * footer, and drives both from touch and scroll. Dragging down at the top grows the header.
 * Letting go past the ready height starts a refresh, which lasts until loadFinish. Scrolling down
 * to the end, or tapping the footer, starts a load-more through one guard, which refuses while a
 * load or refresh is under way or when no more data is expected. The footer shows only while
 * loading is enabled and the content fills the view, and this is checked again after layout
 * changes.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.qw.qzforsaler.R;

/**
 * A scroll view with pull-to-refresh at its top and load-more at its bottom, like XListView: its
 * content (the one child of the layout) gets a header above and a footer below.
 * Callbacks.onScrollChanged is told of every scroll.
 */
public class XScrollView extends ScrollView {

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface Callbacks {
		void onScrollChanged();
	}

	private static final float PULL_RATE = 0.5f;

	private IXScrollViewListener listener;
	private Callbacks callbacks;
	private PullRefreshLayout pullRefreshLayout;

	/**
	 * The ScrollView's single child: header at index 0, content at index 1, footer last.
	 */
	private LinearLayout layout;
	private View headerContent;
	private TextView headerHint;
	private ProgressBar headerProgress;
	/**
	 * 60 dp in pixels: at density 2 that is 120 px.
	 */
	private int headerReadyHeight;
	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean autoLoadEnable = true;
	private boolean footerAlwaysShow;
	private boolean noMoreData;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 means no finger position is known, so the next move starts from its own position.
	 */
	private float lastY = -1;

	public XScrollView(Context context) {
		super(context);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		View headerView = inflater.inflate(R.layout.xlistview_header, layout, false);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		headerReadyHeight = (int) (60 * getResources().getDisplayMetrics().density);
		layout.addView(headerView);
		// Zero height also hides the header until a pull opens it.
		setHeaderHeight(0);

		footerView = inflater.inflate(R.layout.xlistview_footer, layout, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		layout.addView(footerView);
		updateFooter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content given in the layout goes between the header and the footer.
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		// The XML child is moved into the wrapper because a ScrollView takes only one child; the
		// check against layout keeps a second call from moving the wrapper into itself.
		if (content != null && content != layout) {
			removeView(content);
			layout.addView(content, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Added only once, whether this method or setView runs first.
		if (layout.getParent() == null) {
			addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/** Sets the content shown between the header and the footer. */
	public void setView(View content) {
		if (layout.getParent() == null) {
			addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Drops any earlier content: with header, old content and footer (3 children), index 1 is
		// removed, then the new view goes in at 1.
		while (layout.getChildCount() > 2) {
			layout.removeViewAt(1);
		}
		layout.addView(content, 1);
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void setPullRefreshLayout(PullRefreshLayout pullRefreshLayout) {
		this.pullRefreshLayout = pullRefreshLayout;
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnable = enable;
		updateFooter();
	}

	public void setAutoLoadEnable(boolean enable) {
		this.autoLoadEnable = enable;
	}

	/** Shows the footer even while the content is shorter than the view. */
	public void setFooterAlwaysShow(boolean footerAlwaysShow) {
		this.footerAlwaysShow = footerAlwaysShow;
		updateFooter();
	}

	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		updateFooter();
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	/** Shows the footer loading again, for a load-more still under way (a page coming back to view). */
	public void setLoadStatus() {
		// Only the footer changes; onLoadMore is not called again.
		loadingMore = true;
		updateFooter();
	}

	/** Ends a refresh and a load-more under way. */
	public void loadFinish() {
		refreshing = false;
		loadingMore = false;
		setHeaderHeight(0);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerProgress.setVisibility(View.GONE);
		// Also ends the refresh spinner of a joined layout.
		if (pullRefreshLayout != null) {
			pullRefreshLayout.setRefreshing(false);
		}
		updateFooter();
	}

	private boolean contentFillsView() {
		View content = layout.getChildCount() > 2 ? layout.getChildAt(1) : null;
		// True with no content or before the view is measured; a 500 px content in an 800 px view
		// returns false and hides the footer unless footerAlwaysShow is set.
		return content == null || getHeight() == 0 || content.getHeight() >= getHeight();
	}

	private void updateFooter() {
		if (footerContent == null) {
			return;
		}
		if (!pullLoadEnable || !(footerAlwaysShow || contentFillsView())) {
			footerContent.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			return;
		}
		footerContent.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		// Loading shows over the no-more-data text, which shows over the normal hint.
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
		// The footer tap and the auto-load on scroll both pass through here, so a load never
		// starts twice or during a refresh.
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
		// The header stays open with its progress shown until loadFinish closes it.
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
		// A negative height from an upward drag clamps to 0, and 0 hides the header, so
		// getHeaderHeight reads 0.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
		headerContent.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	private int getHeaderHeight() {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		return headerContent.getVisibility() == View.VISIBLE && lp != null ? lp.height : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Posted so updateFooter runs after this pass, when the content's new height is known.
		if (changed) {
			post(new Runnable() {
				@Override
				public void run() {
					updateFooter();
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The header pull is handled here only when no PullRefreshLayout is joined, a listener is
		// set, and no refresh is under way.
		if (!pullRefreshEnable || pullRefreshLayout != null || listener == null || refreshing) {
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
			// At the top, when pulling down or with the header already open, the header moves at
			// half the finger's rate: a 40 px drag on a 100 px header makes it 120 px. The event
			// is consumed, so the view does not scroll.
			if (getScrollY() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				int height = getHeaderHeight() + (int) (deltaY * PULL_RATE);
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
				// Only a release at or past the ready height refreshes; a cancel or a shorter pull
				// collapses the header.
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
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callbacks != null) {
			callbacks.onScrollChanged();
		}
		// Scrolled down to the end of the content: the next page loads by itself.
		if (autoLoadEnable && t > oldt && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getHeight()) {
			// The height compared is the whole wrapper, footer included: with a 2000 px wrapper
			// and an 800 px view, scrolling down to t = 1200 starts the load.
			startLoadMore();
		}
	}
}
