/*
 * Shows a paged list of score records of one type, fetched with API_ScoreMall and delivered back
 * through the event bus. onCreateView inflates the layout by hand and calls afterViews, which
 * reads the type argument, sets the XListView to load more automatically, hooks pull-to-refresh
 * onto PullRefreshLayout, and requests the first page. Each request sends the current page and
 * pageSize. The success handler appends the results, advances page and switches the empty view on
 * or off, while the error handler only ends the loading states. A pull refresh resets page to 1
 * and clears the list before requesting again.
 */
package com.android.medicine.activity.home.scoreMall.scoreResource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.bean.scoreMall.BN_EmpScoreRecord;
import com.android.medicine.bean.scoreMall.BN_EmpScoreRecordBody;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreRecord;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FG_Score_List extends FG_MedicineBase implements XListView.IXListViewListener{
	
	LinearLayout ll_no_search_data;
	XListView lv_score;
	PullRefreshLayout mRefreshLayout;
	AD_ScoreRecord adapter;
	
	/**
	 * A random id for each instance, so this list ignores result and error events that belong to
	 * other requests, including those of another FG_Score_List.
	 */
	public int TASKID_GET_SCORE_RECORD = UUID.randomUUID().hashCode();
	private int page = 1;
	private int pageSize = 15;
	private int type = 1;
	private List<BN_EmpScoreRecord> list = new ArrayList<BN_EmpScoreRecord>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed to receive the onEventMainThread callbacks below.
		setNeedEventBus(true);
	}
	/**
	 * Creates the fragment and puts the record type in its arguments. afterViews reads it back,
	 * and without that argument type stays at 1.
	 */
	public static FG_Score_List newInstance(int type) {
		FG_Score_List pageFragment = new FG_Score_List();
		
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", type);
		pageFragment.setArguments(mBundle);
		
		return pageFragment;
	}
	
	protected void initData() {
		// The request carries the token, the type and the page to load next. page advances only on
		// success, so a failed load retries the same page.
		HM_ScoreRecord hm_scoreRecord = new HM_ScoreRecord(getTOKEN(), type, page,pageSize);
		API_ScoreMall.getScoreRecord(getActivity(), hm_scoreRecord,new ET_ScoreMall(TASKID_GET_SCORE_RECORD, new BN_EmpScoreRecordBody()));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
 		View view = inflater.inflate(R.layout.fg_score_resource_list, null);
 		lv_score = (XListView) view.findViewById(R.id.lv_score);
 		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
 		ll_no_search_data = (LinearLayout) view.findViewById(R.id.ll_no_search_data);
 		afterViews();
		return view;
	}
	
    void afterViews() {
    	Bundle bundle = getArguments();
    	if(bundle != null){
    		type = bundle.getInt("type");
    	}
		adapter = new AD_ScoreRecord(getActivity());
		lv_score.setAdapter(adapter);
		lv_score.setPullRefreshEnable(false);
		lv_score.setPullLoadEnable(true);
		lv_score.setAutoLoadEnable(true);
		lv_score.setXListViewListener(this);
		lv_score.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Both values are reset before the request, so the first page replaces the old
				// records instead of being appended to them.
				page =1 ;
				list.clear();
				initData();
			}
		});
		initData();
	}

	/**
	 * 服务器返回成功
	 * @param mdata
	 */
	public void onEventMainThread(ET_ScoreMall mdata){
		// The loading indicators are stopped before the task id is checked, so any ET_ScoreMall
		// event stops them, even one for another task.
		lv_score.loadFinish();
		mRefreshLayout.setRefreshing(false);
		
		if (mdata.taskId == TASKID_GET_SCORE_RECORD) {
			BN_EmpScoreRecordBody body = (BN_EmpScoreRecordBody) mdata.httpResponse;
			List<BN_EmpScoreRecord>trainLists = body.getList();
			// No-more-data is set only when a page after the first returns fewer than 10 records.
			// Page 2 with 7 records stops further loading, but page 2 with 12 records does not,
			// and a short first page leaves load-more enabled.
			if(trainLists.size() < 10 && page > 1){
				lv_score.setNoMoreData(true);
			}else{
				lv_score.setNoMoreData(false);
			}
			// The adapter is handed the whole accumulated list every time, not just the new page.
			list.addAll(trainLists);
			adapter.setDatas(list);
			
			page +=1;
			
			//判断是否有数据
			if (adapter.getList().size() == 0) {
				ll_no_search_data.setVisibility(View.VISIBLE);
				mRefreshLayout.setVisibility(View.GONE);
			} else {
				ll_no_search_data.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 这里是返回数据接口的错误处理
	 * @param mdata
	 */
	public void onEventMainThread(ET_HttpError mdata) {
		// Unlike the success handler, this one clears the loading states only for this fragment's
		// own task.
		if (mdata.taskId == TASKID_GET_SCORE_RECORD) {
			mRefreshLayout.setRefreshing(false);
			lv_score.loadFinish();
			
			// The empty view is shown only when nothing has loaded yet. An error after earlier
			// pages keeps the existing records on screen.
			if (adapter.getList() == null || adapter.getList().size() == 0) {
				ll_no_search_data.setVisibility(View.VISIBLE);
				mRefreshLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Left empty because pull-refresh on the XListView is turned off; refresh arrives through
	 * mRefreshLayout's listener instead.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		initData();
	}
}
