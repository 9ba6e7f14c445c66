/*
 * Base for the circle list screens. It requests page 1 with 20 entries from the subclass's path
 * and gathers posts, circles and members from the matching ET_CircleList response into one mixed
 * list. Each entry's class then chooses its row view and the screen a tap opens.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_CircleListBody;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.BN_PostInfo;
import com.android.medicine.bean.quanzi.BN_Reply;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.HM_CircleList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子里的列表页（帖子、回复、圈子、专家与用户）：从 path 取第一页，点一项打开它的详情。
 * 子类给出标题、路径和任务号（ET_CircleList），并在 @AfterViews 里调 initList()。
 */
public abstract class FG_CircleList extends FG_MedicineBase {

	public static final String KEY_TYPE = "type";
	public static final String KEY_USER_ID = "userId";

	/** 0 自己的，1 别人的（userId），2 收藏 */
	protected int pageType;
	protected String userId = "";
	protected ListView listview;
	protected TextView tv_empty;
	/**
	 * Holds BN_PostInfo, BN_GetTeamHotInfo_Circle and BN_MbrInfo entries in that order; the
	 * adapter and the click handler both index into it by row position.
	 */
	protected final List<Object> items = new ArrayList<Object>();
	private BaseAdapter adapter;

	protected abstract String getTitle();

	protected abstract String getPath();

	protected abstract int getTaskId();

	/**
	 * Packs the page type and user id that onCreate reads back under KEY_TYPE and KEY_USER_ID.
	 */
	protected static Bundle createArgs(int type, String userId) {
		Bundle b = new Bundle();
		b.putInt(KEY_TYPE, type);
		b.putString(KEY_USER_ID, userId);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		// Without arguments, pageType stays 0 and userId keeps its initial value; a missing key
		// inside the arguments falls back the same way.
		if (getArguments() != null) {
			pageType = getArguments().getInt(KEY_TYPE, 0);
			userId = getArguments().getString(KEY_USER_ID, "");
		}
	}

	protected void initList() {
		View root = getView();
		HeadViewRelativeLayout head = (HeadViewRelativeLayout) root.findViewById(R.id.custom_head_view);
		// Tab pages hide this header only after initList has titled it, and the null check lets a
		// layout without a header still work.
		if (head != null) {
			head.setTitle(getTitle());
			head.setHeadViewEvent(this);
		}
		listview = (ListView) root.findViewById(R.id.listview);
		tv_empty = (TextView) root.findViewById(R.id.tv_empty);
		adapter = new AD_CircleList();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(items.get(position));
			}
		});
		// The first request is sent only after the list and adapter exist, since the response
		// handler fills them.
		load();
	}

	protected void load() {
		API_Circle.circleList(getActivity(), getPath(), new HM_CircleList(getTOKEN(), userId, 1, 20), getTaskId());
	}

	public void onEventMainThread(ET_CircleList result) {
		// Drops responses for other task ids, and any that arrive before initList has found the
		// list view.
		if (result.taskId != getTaskId() || listview == null) {
			return;
		}
		BN_CircleListBody body = (BN_CircleListBody) result.httpResponse;
		// Each response replaces the whole list rather than appending, since only page 1 is
		// requested.
		items.clear();
		if (body.getPostInfoList() != null) {
			items.addAll(body.getPostInfoList());
		}
		if (body.getTeamInfoList() != null) {
			items.addAll(body.getTeamInfoList());
		}
		if (body.getExpertList() != null) {
			items.addAll(body.getExpertList());
		}
		adapter.notifyDataSetChanged();
		tv_empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** 圈主列表里点了关注（IV_LookMaster 先发此事件再发请求）：这一行的关注状态跟着变 */
	public void onEventMainThread(ET_AttentionSpecial event) {
		// Acts only when the index is inside the list and still points at a member, so a reload
		// that changed the rows in between does not flip another entry.
		if (event.taskId == ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION && event.posotion < items.size()
				&& items.get(event.posotion) instanceof BN_MbrInfo) {
			BN_MbrInfo m = (BN_MbrInfo) items.get(event.posotion);
			m.setAttnFlag(!m.isAttnFlag());
			adapter.notifyDataSetChanged();
		}
	}

	/** 回复的列表（行为 IV_Reply）：IV_Reply.MY_REPLY 或 HIS_REPLY；-1 为帖子的列表 */
	protected int replyFrom() {
		return -1;
	}

	/** 列表的一行：圈子 IV_RecommendCircle，专家与用户 IV_LookMaster，回复 IV_Reply，帖子一行文字 */
	private class AD_CircleList extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// The view type is chosen per entry by class, and a recycled view is reused only when
			// it is already of the needed class; otherwise a new one is built.
			Object item = items.get(position);
			if (item instanceof BN_GetTeamHotInfo_Circle) {
				BN_GetTeamHotInfo_Circle c = (BN_GetTeamHotInfo_Circle) item;
				IV_RecommendCircle row = view instanceof IV_RecommendCircle ? (IV_RecommendCircle) view : IV_RecommendCircle_.build(getActivity());
				row.setInfo(c.getTeamLogo(), c.getTeamName(), c.getMasterName());
				return row;
			}
			if (item instanceof BN_MbrInfo) {
				IV_LookMaster row = view instanceof IV_LookMaster ? (IV_LookMaster) view : IV_LookMaster_.build(getActivity());
				row.bind((BN_MbrInfo) item, isLogined(), getTOKEN(), position, false, 0);
				return row;
			}
			// Entries that are neither circles nor members are taken as posts.
			BN_PostInfo p = (BN_PostInfo) item;
			if (replyFrom() >= 0) {
				// For a reply list the post is copied into a BN_Reply so IV_Reply can show it;
				// replyFrom also tells the row which kind of reply list it is in.
				BN_Reply reply = new BN_Reply();
				reply.setPostId(p.getPostId());
				reply.setPostTitle(p.getPostTitle());
				reply.setContent(p.getReplyContent());
				reply.setCreateDate(p.getCreateDate());
				IV_Reply row = view instanceof IV_Reply ? (IV_Reply) view : IV_Reply_.build(getActivity());
				row.bind(reply, replyFrom());
				return row;
			}
			if (!(view instanceof TextView)) {
				view = getActivity().getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			((TextView) view).setText(rowOf(p));
			return view;
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == getTaskId()) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			// An error keeps any rows already shown and reveals the empty hint only when there are
			// none.
			if (tv_empty != null && items.isEmpty()) {
				tv_empty.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Text for a plain post row: the title, then the reply content on its own line when present,
	 * then the circle name and creation date. Null parts become empty text.
	 */
	protected String rowOf(BN_PostInfo p) {
		StringBuilder sb = new StringBuilder();
		sb.append(p.getPostTitle() == null ? "" : p.getPostTitle());
		if (p.getReplyContent() != null) {
			sb.append("\n").append(p.getReplyContent());
		}
		sb.append("\n").append(p.getTeamName() == null ? "" : p.getTeamName())
				.append("  ").append(p.getCreateDate() == null ? "" : p.getCreateDate());
		return sb.toString();
	}

	protected void onItemClicked(Object item) {
		// Entries of any other class open nothing.
		Intent intent = null;
		if (item instanceof BN_PostInfo) {
			intent = FG_PostsDetail.createIntent(getActivity(), ((BN_PostInfo) item).getPostId());
		} else if (item instanceof BN_GetTeamHotInfo_Circle) {
			BN_GetTeamHotInfo_Circle c = (BN_GetTeamHotInfo_Circle) item;
			intent = FG_CircleDetails.createIntent(getActivity(), 0, c.getTeamId(), c.getTeamName());
		} else if (item instanceof BN_MbrInfo) {
			intent = FG_UserDetails.createIntent(getActivity(), ((BN_MbrInfo) item).getId());
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
