/*
 * Shows one tag's training items as a paged list that loads more on scroll and reloads from page 1
 * on pull-to-refresh or a search event. Every instance gets the same ET_Train and ET_HttpError
 * events, so each one tags its requests with its own task id and only consumes responses that
 * carry it. Tapping an item opens a PDF viewer or an H5 survey page, depending on which fields the
 * item has.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.pdfView.FG_PdfView;
import com.android.medicine.api.home.API_Train;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.bean.train.HM_TrainDetail;
import com.android.medicine.bean.train.HM_Train_V443;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 内部培训.每一个tag的列表
 */
public class FG_Inner_Train_List extends FG_MedicineBase implements XListView.IXListViewListener {
	/**
	 * A random id per instance keeps sibling tab fragments from taking each other's responses; a
	 * nonzero id in the arguments replaces it.
	 */
	public int TASKID_GET_INNER_TRAIN_LIST_V433 = UUID.randomUUID().hashCode();

	/**
	 * 1-based page number for the next request; it is advanced after each successful response.
	 */
	private int page = 1;
	private int pageSize = 15;

	XListView lv_inner_train;
	private List<BN_TrainList> list = new ArrayList<BN_TrainList>();
	AD_InnerTrain_List adapter;
	PullRefreshLayout mRefreshLayout;
	LinearLayout ll_no_search_data;

	private String flag;
	private String keyword;// 搜索关键字
	private String classId;
	private String tag;// 搜索标签

	/**
	 * Uses the same keys that afterViews reads.
	 */
	public Bundle createBundle(String flag, String classId) {
		Bundle mBundle = new Bundle();
		mBundle.putString("flag", flag);
		mBundle.putString("classId", classId);
		return mBundle;
	}

	/**
	 * afterViews only adopts this id when it is nonzero, because getInt returns 0 for an absent
	 * key.
	 */
	public Bundle createBundle(String flag, String classId, int taskId) {
		Bundle mBundle = new Bundle();
		mBundle.putString("flag", flag);
		mBundle.putString("classId", classId);
		mBundle.putInt("TASKID_GET_INNER_TRAIN_LIST_V433", taskId);
		return mBundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	/**
	 * The tag is stored under "tagName", which afterViews reads into tag.
	 */
	public static FG_Inner_Train_List newInstance(String tag, String classId, String flag) {
		FG_Inner_Train_List pageFragment = new FG_Inner_Train_List();
		Bundle mBundle = new Bundle();
		mBundle.putString("tagName", tag);
		mBundle.putString("classId", classId);
		mBundle.putString("flag", flag);
		pageFragment.setArguments(mBundle);
		return pageFragment;
	}

	protected void initData() {
		HM_Train_V443 mHM_HomeList = new HM_Train_V443(getTOKEN(), flag, page, pageSize, tag, keyword, classId);
		API_Train.getInnerTrainListV443(getActivity(), mHM_HomeList, new ET_Train(TASKID_GET_INNER_TRAIN_LIST_V433, new BN_TrainBody()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fg_inner_train_list, null);
		lv_inner_train = (XListView) view.findViewById(R.id.lv_inner_train);
		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
		ll_no_search_data = (LinearLayout) view.findViewById(R.id.ll_no_search_data);

		lv_inner_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The adapter index is position minus one, so the row at position 1 maps to the
				// first item.
				BN_TrainList trainInfo = (BN_TrainList) adapter.getList().get(position - 1);
				 // Items with a PDF first record the view through getTrainDetail and then open the
				 // PDF viewer; otherwise an empty qnrId picks the survey detail page and a
				 // non-empty one picks the survey page.
				 if (!TextUtils.isEmpty(trainInfo.getPdfUrl())) {
					 //查看PDF 结果数据统计
					 API_Train.getTrainDetail(getActivity(), new HM_TrainDetail(getTOKEN(), trainInfo.getTrainId(), "Y") , new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_TONGJI_V445, new BN_TrainList()));
					 
					 Bundle mBundle = new Bundle();
					 mBundle.putString("pdfUrl", trainInfo.getPdfUrl());// 文件路径
					 mBundle.putString("title", trainInfo.getTitle());// filename
					 Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PdfView.class.getName(), mBundle);
					 startActivity(it);
				 }
				 else
				 {
					 if(TextUtils.isEmpty(trainInfo.getQnrId()))
					 {
						 //非问卷类型（只有查看结果和成绩及列表）
						 String url=FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/surveyDetail.html?id="+trainInfo.getTrainId();
						 H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_DETAIL, false);
					 }
					 else
					 {
						 //问卷类型
						 String url=FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/survey.html?id="+trainInfo.getTrainId();
						 H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_QUESTIONNAIRE, false);
					 }
				 }
			}
		});
		afterViews();
		return view;
	}

	void afterViews() {

		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// If a key is missing, tag and classId fall back to "" and flag to "Y".
			tag = mBundle.getString("tagName", "");
			classId = mBundle.getString("classId", "");
			flag = mBundle.getString("flag", "Y");
			int taskId = mBundle.getInt("TASKID_GET_INNER_TRAIN_LIST_V433");
			if (taskId != 0) {
				TASKID_GET_INNER_TRAIN_LIST_V433 = taskId;
			}
		}

		adapter = new AD_InnerTrain_List(getActivity());
		lv_inner_train.setAdapter(adapter);

		// Pull-to-refresh on the list itself is off; refreshing goes through mRefreshLayout, whose
		// listener resets page and clears list before fetching again.
		lv_inner_train.setPullRefreshEnable(false);
		lv_inner_train.setPullLoadEnable(true);
		lv_inner_train.setAutoLoadEnable(true);
		lv_inner_train.setXListViewListener(this);
		lv_inner_train.setPullRefreshLayout(mRefreshLayout);

		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				list.clear();
				initData();
			}
		});

		initData();
	}

	/**
	 * 接口回调
	 * 
	 * @param mET_Basic
	 */
	public void onEventMainThread(ET_Train mET_Basic) {
		// Both loading indicators are stopped for any ET_Train event, even one carrying another
		// task id.
		lv_inner_train.loadFinish();
		mRefreshLayout.setRefreshing(false);

		if (mET_Basic.taskId == TASKID_GET_INNER_TRAIN_LIST_V433) {
			BN_TrainBody mBN_TrainList = (BN_TrainBody) mET_Basic.httpResponse;
			mBN_TrainList.getTagList();
			List<BN_TrainList> trainList = mBN_TrainList.getTrainList();

			// No-more-data is set only when a later page comes back short. For example, page 3
			// with 7 items stops loading, while page 1 with 7 items leaves load-more on.
			if (trainList.size() < 10 && page > 1) {
				lv_inner_train.setNoMoreData(true);
			} else {
				lv_inner_train.setNoMoreData(false);
			}

			// Results are appended, so a reload must clear list and reset page first, as the
			// refresh and search paths do.
			list.addAll(trainList);
			adapter.setDatas(list);
			// After the first response page becomes 2, so the next onLoadMore asks for page 2.
			page++;
			if (adapter.getList().size() == 0) {
				ll_no_search_data.setVisibility(View.VISIBLE);
				mRefreshLayout.setVisibility(View.GONE);
			} else {
				ll_no_search_data.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.VISIBLE);
			}

		}
		/**
		 * 搜索回调
		 */
		else if (mET_Basic.taskId == ET_Train.TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433) {
			// The search event replaces this fragment's keyword and tag, then restarts from an
			// empty page 1.
			keyword = mET_Basic.keyword;
			tag = mET_Basic.tag;
			page = 1;
			list.clear();
			initData();
		}
	}

	public void onEventMainThread(ET_HttpError mET_Basic) {

		// Only the refresh spinner is stopped here; the list's loadFinish is not called on error.
		if (mET_Basic.taskId == TASKID_GET_INNER_TRAIN_LIST_V433) {
			mRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Left empty because pull refresh on the XListView is disabled.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Requests the page number that the previous response already advanced to.
		initData();
	}
}
