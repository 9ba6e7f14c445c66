package com.android.medicineCommon.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.qzforsaler.R;

/**
 * Pull-to-refresh container around one scrolling view (a list or a scroll view). Dragging the
 * content down while it is at its top shows a hint above it; letting go far enough starts a
 * refresh: the hint stays, and the OnRefreshListener is called once. The screen ends the refresh
 * with setRefreshing(false) (XListView.loadFinish does it for a list joined by setPullRefreshLayout).
 * Disabled (setEnabled(false)) it never refreshes.
 */
public class PullRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Told when the user starts dragging the content down and when he lets go. */
	public interface StretchListener {
		void stretchStart();

		void stretchEnd();
	}

	/**
	 * Content moves half the finger distance: a 200 px drag gives a 100 px offset.
	 */
	private static final float DRAG_RATE = 0.5f;

	private final TextView hintView;
	private final int hintHeight;
	private final int touchSlop;
	private View target;
	private OnRefreshListener onRefreshListener;
	private StretchListener stretchListener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private int offset;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Both the hint's height and the offset a release must reach to refresh: with DRAG_RATE
		// 0.5 that is a 100 dp pull.
		hintHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextColor(0xff666666);
		hintView.setText(R.string.xlistview_header_hint_normal);
		hintView.setVisibility(View.GONE);
		addView(hintView);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setStretchListener(StretchListener stretchListener) {
		this.stretchListener = stretchListener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Shows (true) or ends (false) the refresh state; it does not call the listener. */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (refreshing) {
			hintView.setText(R.string.xlistview_header_hint_loading);
			moveTo(hintHeight);
		} else {
			hintView.setText(R.string.xlistview_header_hint_normal);
			moveTo(0);
		}
	}

	/**
	 * The first child that is not the hint, found once and cached; children added later are not
	 * looked at.
	 */
	private View getTarget() {
		if (target == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child != hintView) {
					target = child;
					break;
				}
			}
		}
		return target;
	}

	private boolean canChildScrollUp() {
		View t = getTarget();
		return t != null && t.canScrollVertically(-1);
	}

	private void moveTo(int newOffset) {
		// Never negative, so pulling back above the start just keeps the content at rest.
		offset = Math.max(0, newOffset);
		hintView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
		View t = getTarget();
		if (t != null) {
			// Moved by translation rather than layout; onLayout reapplies it, so a relayout keeps
			// the pull.
			t.setTranslationY(offset);
		}
		// The hint sits just above the content: offset 0 hides it at -hintHeight, and offset
		// hintHeight shows it fully at 0.
		hintView.setTranslationY(offset - hintHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View t = getTarget();
		if (t != null) {
			t.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		hintView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(hintHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View target = getTarget();
		if (target != null) {
			target.layout(0, 0, r - l, b - t);
		}
		hintView.layout(0, 0, r - l, hintHeight);
		moveTo(offset);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The child keeps the gesture while it can still scroll toward its top, while refreshing,
		// or when disabled.
		if (!isEnabled() || refreshing || canChildScrollUp()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move past the touch slop starts a pull; upward moves never do.
			if (!dragging && ev.getY() - downY > touchSlop) {
				startDrag();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true takes the rest of the gesture from the child.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture so the following moves come here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
				startDrag();
			}
			if (dragging) {
				moveTo((int) ((ev.getY() - downY) * DRAG_RATE));
				hintView.setText(offset >= hintHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (stretchListener != null) {
					stretchListener.stretchEnd();
				}
				// A cancel never refreshes, even past the threshold; the content snaps back.
				if (offset >= hintHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					// Set before the listener, so it sees isRefreshing true and may end the
					// refresh at once.
					setRefreshing(true);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					moveTo(0);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag() {
		dragging = true;
		if (stretchListener != null) {
			stretchListener.stretchStart();
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// The list asks its parents not to intercept while it scrolls; at its top the pull is ours.
		View t = getTarget();
		// At the top the request is dropped entirely, so this layout's own parents do not get it
		// either.
		if (t != null && !t.canScrollVertically(-1)) {
			return;
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
