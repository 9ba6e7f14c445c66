/*
 * Shows a tabbed pager of training lists for one class, with a collapsible grid of the same tags
 * and a search entry point. Arguments supply classId, flag and title, the pager adapter and tag
 * grid are built, the tab strip is bound to the pager, and one request fetches the tags. When that
 * response arrives, the tags go to the pager adapter and the tab strip is rebuilt. The arrow
 * button swaps the tab strip for the tag grid. Picking a grid tag jumps the pager to that tab and
 * collapses the grid.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Train;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.bean.train.HM_Train_V443;
import com.android.medicine.widget.CustomViewPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 内部培训
 */
@EFragment(R.layout.fg_inner_traom)
public class FG_Inner_Train extends FG_MedicineBase {
	/**
	 * Sent with the tag request; neither value changes in this class, so the request always asks
	 * for page 1 of 15.
	 */
	private int page = 1;
	private int pageSize = 15;
	/**
	 * Replaced by the response's tag list; the pager adapter, the tag grid and the search bundle
	 * all read it, and until the response arrives it is empty, so expanding early shows an empty
	 * grid.
	 */
	ArrayList<String> tagList = new ArrayList<String>();
	AD_Inner_Train adapter;
	AD_Train_Tag mADTrainTag;
	/**
	 * Bundle.getString returns null for a missing key, so this default survives only when there
	 * are no arguments at all.
	 */
	private String classId = "";
	private String flag;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.title_indicator)
	PagerSlidingTab title_indicator;

	@ViewById(R.id.mViewPager)
	CustomViewPager mViewPager;

	@ViewById(R.id.gv_tag)
	MyGridView gv_tag;

	@ViewById(R.id.tv_more)
	ImageView tv_more;

	@ViewById(R.id.tv_tag_catalog)
	TextView tv_tag_catalog;

	@ViewById(R.id.sv_catalog)
	ScrollView sv_catalog;

	/**
	 * True while the tag grid is shown; a grid pick resets it so the next arrow tap expands again.
	 */
	private boolean expand;

	private String keyword;// 搜索关键字
	private String tag;// 搜索标签

	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Required so onEventMainThread receives the ET_Train response.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			classId = mBundle.getString("classId");
			flag = mBundle.getString("flag");
			title = mBundle.getString("title");
		}

		adapter = new AD_Inner_Train(getActivity(), getChildFragmentManager(), classId, flag);

		mADTrainTag = new AD_Train_Tag(getActivity());
		gv_tag.setAdapter(mADTrainTag);
		gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions line up with pager pages because the grid and the pager adapter
				// are both filled from tagList.
				mViewPager.setCurrentItem(position);
				title_indicator.notifyDataSetChanged();

				gv_tag.setVisibility(View.GONE);
				// 向下箭头
				tv_more.setImageResource(R.drawable.btn_peixun_xiajiantou);

				tv_tag_catalog.setVisibility(View.GONE);
				title_indicator.setVisibility(View.VISIBLE);
				expand = false;

				gv_tag.setVisibility(View.GONE);
				sv_catalog.setVisibility(View.GONE);
			}
		});

		// Falls back to the string resource when no title argument is given or it is empty.
		if (TextUtils.isEmpty(title)) {
			headViewLayout.setTitle(getResources().getString(R.string.icon_inner_training));
		} else {
			headViewLayout.setTitle(title);
		}

		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showImageItem(R.drawable.search_icon_white);

		if (adapter != null) {
			mViewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			title_indicator.setViewPager(mViewPager);

			float mDensity = getResources().getDisplayMetrics().density;
			title_indicator.setTabSelectedTextColorResource(R.color.color_01);
			title_indicator.setIndicatorColorResource(R.color.color_01);
			title_indicator.setTextColor(getResources().getColor(R.color.color_08));
			title_indicator.setTypeface(null, Typeface.NORMAL);
			// The size is scaled by screen density, e.g. 14 at density 3.0 gives 42.
			title_indicator.setTextSize((int) (14 * mDensity));
		}

		tv_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each expand reloads the grid from the current tagList, so tags that arrived
				// after the first toggle still appear.
				expand = !expand;
				if (expand) {

					mADTrainTag.setDatas(tagList);

					gv_tag.setVisibility(View.VISIBLE);
					sv_catalog.setVisibility(View.VISIBLE);

					// 向上箭头
					tv_more.setImageResource(R.drawable.btn_peixun_shangjiantou);
					tv_tag_catalog.setVisibility(View.VISIBLE);
					title_indicator.setVisibility(View.GONE);
				} else {
					gv_tag.setVisibility(View.GONE);
					sv_catalog.setVisibility(View.GONE);
					// 向下箭头
					tv_more.setImageResource(R.drawable.btn_peixun_xiajiantou);
					tv_tag_catalog.setVisibility(View.GONE);
					title_indicator.setVisibility(View.VISIBLE);
				}
			}

		});
		initData();
	}

	protected void initData() {
		// tag and keyword are never assigned in this class, so the request carries them unset.
		HM_Train_V443 mHM_HomeList = new HM_Train_V443(getTOKEN(), flag, page, pageSize, tag, keyword, classId);
		API_Train.getInnerTrainListV443(getActivity(), mHM_HomeList, new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_TAG_LIST_V433, new BN_TrainBody()));
	}

	public void onEventMainThread(ET_Train mET_Basic) {
		// Only the tag-list task is handled; other ET_Train events posted on the bus are ignored
		// here.
		if (mET_Basic.taskId == ET_Train.TASKID_GET_INNER_TRAIN_TAG_LIST_V433) {

			BN_TrainBody mBN_TrainTag = (BN_TrainBody) mET_Basic.httpResponse;
			tagList = mBN_TrainTag.getTagList();
			adapter.setData(tagList);
			title_indicator.notifyDataSetChanged();
		}
	}

	@Override
	public void onImageEvent() {
		super.onImageEvent();

		// Passes the current filter and tags so the search screen can offer the same tags.
		Bundle mBundle = new Bundle();
		mBundle.putString("flag", flag);
		mBundle.putString("classId", classId);
		mBundle.putStringArrayList("tagList", tagList);

		Intent mIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Inner_Train_Search.class.getName(), mBundle);
		startActivity(mIntent);
	}

}
