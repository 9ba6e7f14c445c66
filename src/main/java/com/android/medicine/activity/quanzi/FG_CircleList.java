package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_CircleListBody;
import com.android.medicine.bean.quanzi.BN_ExpertInfo;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_PostInfo;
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
	protected final List<Object> items = new ArrayList<Object>();
	private ArrayAdapter<String> adapter;

	protected abstract String getTitle();

	protected abstract String getPath();

	protected abstract int getTaskId();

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
		if (getArguments() != null) {
			pageType = getArguments().getInt(KEY_TYPE, 0);
			userId = getArguments().getString(KEY_USER_ID, "");
		}
	}

	protected void initList() {
		View root = getView();
		HeadViewRelativeLayout head = (HeadViewRelativeLayout) root.findViewById(R.id.custom_head_view);
		if (head != null) {
			head.setTitle(getTitle());
			head.setHeadViewEvent(this);
		}
		listview = (ListView) root.findViewById(R.id.listview);
		tv_empty = (TextView) root.findViewById(R.id.tv_empty);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(items.get(position));
			}
		});
		load();
	}

	protected void load() {
		API_Circle.circleList(getActivity(), getPath(), new HM_CircleList(getTOKEN(), userId, 1, 20), getTaskId());
	}

	public void onEventMainThread(ET_CircleList result) {
		if (result.taskId != getTaskId() || listview == null) {
			return;
		}
		BN_CircleListBody body = (BN_CircleListBody) result.httpResponse;
		items.clear();
		List<String> rows = new ArrayList<String>();
		if (body.getPostInfoList() != null) {
			for (BN_PostInfo p : body.getPostInfoList()) {
				items.add(p);
				rows.add(rowOf(p));
			}
		}
		if (body.getTeamInfoList() != null) {
			for (BN_GetTeamHotInfo_Circle c : body.getTeamInfoList()) {
				items.add(c);
				rows.add(c.getTeamName() + "\n" + getString(R.string.quanzi_circle_counts, c.getAttnCount(), c.getPostCount()));
			}
		}
		if (body.getExpertList() != null) {
			for (BN_ExpertInfo e : body.getExpertList()) {
				items.add(e);
				rows.add(e.getNickName() + (e.getGroupName() == null ? "" : "\n" + e.getGroupName()));
			}
		}
		adapter.clear();
		adapter.addAll(rows);
		adapter.notifyDataSetChanged();
		tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == getTaskId()) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			if (tv_empty != null && items.isEmpty()) {
				tv_empty.setVisibility(View.VISIBLE);
			}
		}
	}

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
		Intent intent = null;
		if (item instanceof BN_PostInfo) {
			intent = FG_PostsDetail.createIntent(getActivity(), ((BN_PostInfo) item).getPostId());
		} else if (item instanceof BN_GetTeamHotInfo_Circle) {
			BN_GetTeamHotInfo_Circle c = (BN_GetTeamHotInfo_Circle) item;
			intent = FG_CircleDetails.createIntent(getActivity(), 0, c.getTeamId(), c.getTeamName());
		} else if (item instanceof BN_ExpertInfo) {
			intent = FG_UserDetails.createIntent(getActivity(), ((BN_ExpertInfo) item).getId());
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
