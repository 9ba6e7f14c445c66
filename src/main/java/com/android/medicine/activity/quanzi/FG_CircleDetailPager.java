/*
 * Shows one tab of posts inside a scrolling page. Rows are plain views stacked in a vertical
 * LinearLayout rather than a list, so after each load the hosting ViewPager is resized to this
 * page's measured height. A request goes out through API_Circle with a per-instance task id. The
 * ET_CircleList event carrying that id replaces or extends the cached posts, rebuilds the rows and
 * triggers the resize. Subclasses change the path, the parameters or the row view and keep this
 * cycle.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_CircleListBody;
import com.android.medicine.bean.quanzi.BN_PostInfo;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.HM_CircleList;
import com.android.medicineCommon.eventtype.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 圈子详情里的一页帖子（index 为分类：圈子详情的标签页序号）。它在滚动视图里，行直接排在线性布局里；
 * 内容变了之后把所在 ViewPager 的高度调成本页内容的高度。
 */
public class FG_CircleDetailPager extends Fragment {

	protected static final String PATH = "team/queryTeamPost";
	/**
	 * Drawn at random per instance, so this page ignores list responses meant for other pages that
	 * share the same event type.
	 */
	private final int taskId = UUID.randomUUID().hashCode();
	protected ViewPager parentPager;
	protected int index;
	protected String teamId = "";
	protected int circleType;
	protected LinearLayout ll_posts;
	/**
	 * Kept across view recreation, so a rebuilt view can show the old rows at once while page 1 is
	 * fetched again.
	 */
	protected final List<BN_PostInfo> posts = new ArrayList<BN_PostInfo>();
	protected boolean noMoreData;
	protected int page = 1;
	protected int pageSize = 10;

	public FG_CircleDetailPager() {
	}

	/**
	 * The tab index is also sent as the post category in buildParams, and it is compared with the
	 * pager's current item when resizing.
	 */
	public FG_CircleDetailPager(ViewPager parentPager, int index, String teamId) {
		this.parentPager = parentPager;
		this.index = index;
		this.teamId = teamId;
	}

	public void setCircleType(int circleType) {
		this.circleType = circleType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores values for a fragment recreated through the no-argument constructor; the
			// pager reference is not saved and is recovered in onCreateView.
			index = savedInstanceState.getInt("index", index);
			teamId = savedInstanceState.getString("teamId", teamId);
		}
		EventType.registerEventBus(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
		outState.putString("teamId", teamId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventType.unRegisterEventBus(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// After recreation the pager reference is lost, so the ViewPager that hosts this page is
		// used instead.
		if (parentPager == null && container instanceof ViewPager) {
			parentPager = (ViewPager) container;
		}
		ll_posts = new LinearLayout(getActivity());
		ll_posts.setOrientation(LinearLayout.VERTICAL);
		showPosts();
		initData(1, pageSize);
		return ll_posts;
	}

	/** 取第 page 页；第 1 页替换已有的帖子 */
	public void initData(int page, int pageSize) {
		// Page and size are stored before the activity check, because the response handler reads
		// them to decide whether to clear the posts and whether more data remains.
		this.page = page;
		this.pageSize = pageSize;
		if (getActivity() == null) {
			return;
		}
		API_Circle.circleList(getActivity(), getPath(), buildParams(page, pageSize), taskId);
	}

	protected String getPath() {
		return PATH;
	}

	protected HM_CircleList buildParams(int page, int pageSize) {
		HM_CircleList params = new HM_CircleList(token(), "", page, pageSize);
		params.teamId = teamId;
		params.type = index;
		return params;
	}

	protected String token() {
		return getActivity().getSharedPreferences("qzspInfo", android.content.Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
	}

	public void onEventMainThread(ET_CircleList result) {
		if (result.taskId != taskId) {
			return;
		}
		BN_CircleListBody body = (BN_CircleListBody) result.httpResponse;
		if (page == 1) {
			posts.clear();
		}
		List<BN_PostInfo> list = body.getPostInfoList() == null ? new ArrayList<BN_PostInfo>() : body.getPostInfoList();
		posts.addAll(list);
		// A short page marks the end. With a page size of 10, a reply of 7 rows sets noMoreData,
		// while exactly 10 leaves it false, and a further request may return nothing.
		noMoreData = list.size() < pageSize;
		showPosts();
		onPostsShown();
	}

	protected void onPostsShown() {
		resiezeParentViewPageHeight();
	}

	private void showPosts() {
		if (ll_posts == null) {
			return;
		}
		ll_posts.removeAllViews();
		for (BN_PostInfo p : posts) {
			ll_posts.addView(rowOf(p));
		}
	}

	/** 一个帖子一行：标题、作者、时间和回复数，点开帖子 */
	protected View rowOf(final BN_PostInfo p) {
		TextView row = new TextView(getActivity());
		row.setPadding(24, 16, 24, 16);
		row.setText((p.getPostTitle() == null ? "" : p.getPostTitle()) + "\n"
				+ (p.getNickName() == null ? "" : p.getNickName()) + "  " + (p.getCreateDate() == null ? "" : p.getCreateDate())
				+ "  回复 " + p.getReplyCount());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(FG_PostsDetail.createIntent(getActivity(), p.getPostId()));
			}
		});
		return row;
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	/** 本页内容的高度 */
	public int getFGHeight() {
		if (ll_posts == null) {
			return 0;
		}
		// Before the first layout the width is still 0, so the screen width is used to measure.
		// The height is left unbounded, so the result is the full content height.
		int width = ll_posts.getWidth() > 0 ? ll_posts.getWidth() : getResources().getDisplayMetrics().widthPixels;
		ll_posts.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return ll_posts.getMeasuredHeight();
	}

	/** 把所在的 ViewPager 调成本页内容的高度 */
	public void resiezeParentViewPageHeight() {
		// Only the visible tab resizes the pager, so a page loading in the background does not
		// change the height of the tab on screen.
		if (parentPager == null || parentPager.getCurrentItem() != index) {
			return;
		}
		ViewGroup.LayoutParams lp = parentPager.getLayoutParams();
		// For example, 800 px of rows with a top padding of 48 px gives a pager height of 848 px.
		lp.height = getFGHeight() + parentPager.getPaddingTop();
		parentPager.setLayoutParams(lp);
	}
}
