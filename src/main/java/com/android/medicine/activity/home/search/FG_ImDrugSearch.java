/*
 * Runs the product search screen: it shows saved search history while the box is empty and keyword
 * suggestions while text is typed, and opens FG_ImSearchProductList for a chosen keyword. Text
 * changes reach textChange, which either calls readHistory or sends a suggestion request through
 * API_Discover. The reply arrives in onEventMainThread(ET_Discover), which fills the suggestion
 * list. History rows are read, written and cleared with type 4 and keyed by the hex form of the
 * keyword's hashCode. The keyword field is shared by the handlers and reset to empty after each
 * navigation.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_Discover;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;
import com.android.medicine.bean.searchNR.ET_Discover;
import com.android.medicine.bean.searchNR.HM_DiscoverSearchKeyword;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 商品搜索。
 */
@EFragment(R.layout.fg_im_drug_search)
public class FG_ImDrugSearch extends FG_MedicineBase implements View.OnTouchListener{
	@ViewById(R.id.search_et)
	EditText searchEt;
	@ViewById(R.id.tv_search)
	TextView tv_search;
	@ViewById(R.id.back_btn)
	Button cancel_btn;//返回按钮
	@ViewById(R.id.lately_search)
	RelativeLayout lately_search;
	@ViewById(R.id.no_history_record)
	RelativeLayout no_history_record;
	
	
	@ViewById(R.id.no_search_record)
	RelativeLayout no_search_record;
	
	@ViewById(R.id.lv_history)
	ListView mHistoryListView;
	
	@ViewById(R.id.lv_associative)
	ListView mAssociativeListView;
	private AD_ImDrugAssociative associativeAdapter;
	/**
	 * Follows the box text through textChange, takes a tapped suggestion's content, and is cleared
	 * after each results screen is opened.
	 */
	private String keyword = "";
	/**
	 * Records whether foot is in the history list, so addFooterView and removeFooterView each run
	 * only when the state actually changes.
	 */
	private boolean footadded = false;
	View foot;
	private AD_RecentSearch historyAdapter;
	@ViewById(R.id.scanner)
	ImageView scanner;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The onEventMainThread methods below are how suggestion results and the close signal
		// reach this fragment.
		setNeedEventBus(true);
		// Both adapters are created once and reused by every later setAdapter call.
		historyAdapter = new AD_RecentSearch(getActivity());
		associativeAdapter= new AD_ImDrugAssociative(getActivity());
	}
	
	@AfterViews
	void afterView(){
		// The footer is inflated once here; readHistory adds and removes this same instance.
		foot = View.inflate(getActivity(), R.layout.fg_search_history_foot, null);
		handlerProductSearch();//商品搜索
	}
	
	@Click({2131690569, 2131691067, 2131690570, 2131690087})
	void click(View v){
		// Cases compare by resource id; a view matching no case does nothing.
		switch(v.getId()){
			case R.id.scanner:
				Bundle scanBundle = new Bundle();
				scanBundle.putString("from", "EasyChat_Product_Search");
				Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), scanBundle);
				startActivity(it);
				
				break;
			case R.id.tv_search:
				
				// Blank or whitespace-only text is not saved to history, but the results screen
				// still opens.
				if(!TextUtils.isEmpty(keyword.trim())){
					
					// The key is the hex of hashCode, so the same text always gives the same key:
					// "a" hashes to 97, giving "61"; isSaved then stops a second row for the same
					// text.
					String kid= Integer.toHexString(keyword.hashCode());
					BN_GetSearchKeywordsBodyData k=new BN_GetSearchKeywordsBodyData(kid, keyword,Integer.valueOf(4));
					boolean isSaved=BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), kid);
					if(!isSaved){//没有保存 
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
					}
				}
				
				//把bundle传到搜藏的商品列表页面//如果请求完，不设为空 再进此页面，默认会带上一次请求的数据
				Bundle searchBundle = new Bundle();
				// The results screen receives the box's current text rather than the keyword
				// field.
				searchBundle.putString("keyword", searchEt.getText().toString());
				Intent itProduct = AC_NoActionBar.createAnotationIntent(getActivity(),FG_ImSearchProductList.class.getName(),getString(R.string.plz_choose_send_drug),searchBundle);
				startActivity(itProduct);
				
				keyword="";
				
				
				break;
			case R.id.back_btn:
				getActivity().finish();
				break;
		}
	}

	
	
	@TextChange(R.id.search_et)
	void textChange(CharSequence s){
		// Only a fully empty box shows history; any other text, even just spaces, hides the
		// history and empty-state views and requests suggestions.
		keyword = s.toString();
		if(TextUtils.isEmpty(keyword)){
			//返回时不会有联想
			readHistory();
		}else{
			no_history_record.setVisibility(View.GONE);
			no_search_record.setVisibility(View.GONE);
			mHistoryListView.setVisibility(View.GONE);
			mAssociativeListView.setVisibility(View.VISIBLE);
			lately_search.setVisibility(View.GONE);
			searchAssociate();
		}
		
	}
	
	void searchAssociate(){
		//启动联想线程
		HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword);
		// The reply is handled by onEventMainThread(ET_Discover) when its taskId is
		// TASKID_DISCOVERSEARCHASSOCIATE.
		API_Discover.searchAssociate(hm_SearchKeyword,getActivity());
	}

	
	/** 
	 *最近搜索项目点击
	 **/
	@ItemClick(R.id.lv_history)
	
	public void itemClick(BN_GetSearchKeywordsBodyData searchBean) {//点击历史联想或者历史
		
		//把bundle传到搜藏的商品列表页面//如果请求完，不设为空 再进此页面，默认会带上一次请求的数据
		Bundle bundle = new Bundle();
		// A history row opens the results with its stored name from getGswCname.
		bundle.putString("keyword", searchBean.getGswCname());
		Intent itProduct = AC_NoActionBar.createAnotationIntent(getActivity(),FG_ImSearchProductList.class.getName(),getString(R.string.plz_choose_send_drug),bundle);
		startActivity(itProduct);
		keyword="";
	}
	
	 
	/**
	 * 点击联想
	 * @param searchBean
	 */
	@ItemClick(R.id.lv_associative)
	public void itemClick(BN_DiscoverSearchAssociateBodyList searchBean) {
		//把bundle传到搜藏的商品列表页面//如果请求完，不设为空 再进此页面，默认会带上一次请求的数据
		keyword=searchBean.getContent();
			// Same key and duplicate check as the search button, here applied to the suggestion's
			// content.
			String kid= Integer.toHexString(searchBean.getContent().hashCode());
			BN_GetSearchKeywordsBodyData k=new BN_GetSearchKeywordsBodyData(kid, keyword,Integer.valueOf(4));
			boolean isSaved=BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), kid);
			if(!isSaved){//没有保存 
				BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
			}
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		Intent itProduct = AC_NoActionBar.createAnotationIntent(getActivity(),FG_ImSearchProductList.class.getName(),getString(R.string.plz_choose_send_drug),bundle);
		startActivity(itProduct);
		keyword = "";
	}
	
	/**
	 * 收起软键盘
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// 收起软键盘
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard on any touch on either list; returning false leaves the event
		// unconsumed, so the list still scrolls and handles item clicks.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

	/**
	 * 商品搜索
	 */
	private void  handlerProductSearch(){
		keyword = searchEt.getText().toString().trim();
		// Both lists route touches to onTouch above so the keyboard closes while the user browses.
		mHistoryListView.setOnTouchListener(this);
		mAssociativeListView.setOnTouchListener(this);
		if(!TextUtils.isEmpty(keyword)){
			if(NetworkUtils.isNetworkAvaiable(getActivity())){//判断是否是联网状态
				
			}
		}else{
				// An empty box at start shows history straight away.
				readHistory();
			
		}
	}

	//读取最近记录
	private void readHistory() {
		// Reads only type 4 rows, the same type the save calls write and the footer click deletes.
		List<BN_GetSearchKeywordsBodyData> historySearchDatas = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(getActivity(), 4);
		if(historySearchDatas!=null && historySearchDatas.size()>0){
			no_history_record.setVisibility(View.GONE);
			no_search_record.setVisibility(View.GONE);
			lately_search.setVisibility(View.VISIBLE);
			mHistoryListView.setVisibility(View.VISIBLE);
			mAssociativeListView.setVisibility(View.GONE);
			
			// The adapter is set each time, then loaded with the fresh query result.
			mHistoryListView.setAdapter(historyAdapter);
			historyAdapter.setDatas(historySearchDatas);
			if(!footadded){//避免这个先执行两次出bug
				footadded = true;
				mHistoryListView.addFooterView(foot);
				// The click deletes all type 4 rows and re-reads; the now empty result takes the
				// else branch, which removes this footer and resets footadded.
				foot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), 4);
						readHistory();
					}
				});
			}
		}else{
			//清空数据
			lately_search.setVisibility(View.GONE);
			// An empty history shows no_search_record, while an empty suggestion list shows
			// no_history_record.
			no_search_record.setVisibility(View.VISIBLE);
			no_history_record.setVisibility(View.GONE);
			mHistoryListView.setVisibility(View.GONE);
			mAssociativeListView.setVisibility(View.GONE);
			
			// Removing only when added keeps addFooterView and removeFooterView paired.
			if(footadded){
				footadded = false;
				mHistoryListView.removeFooterView(foot);
			}
			
			
		}
		
	}
	
	//接收联想事件
	public void onEventMainThread(ET_Discover result){
		
		// Events with any other task id are ignored.
		if(result.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE){
			
				Utils_Dialog.dismissProgressDialog();
				no_history_record.setVisibility(View.GONE);
				lately_search.setVisibility(View.GONE);
				BN_DiscoverSearchAssociateBody mSearchAssociateBody = (BN_DiscoverSearchAssociateBody)result.httpResponse;
				List<BN_DiscoverSearchAssociateBodyList> list = mSearchAssociateBody.getList();
				// Each item is copied into a new body that keeps its content and highlight
				// positions and has showSearchTitle set to false.
				List<BN_DiscoverSearchAssociateBodyList> showList = new ArrayList<BN_DiscoverSearchAssociateBodyList>();
				if(list.size()> 0){
					for (int i = 0; i < list.size(); i++) { //处理返回的list data
						BN_DiscoverSearchAssociateBodyList showBody = new BN_DiscoverSearchAssociateBodyList();
						showBody.setContent(list.get(i).getContent());
						showBody.setHighlightPositionList(list.get(i).getHighlightPositionList());
						showBody.setShowSearchTitle(false);
						showList.add(showBody);
					}
					mHistoryListView.setVisibility(View.GONE);
					mAssociativeListView.setVisibility(View.VISIBLE);
					mAssociativeListView.setAdapter(associativeAdapter);
					associativeAdapter.setDatas(showList);
					
				}else{
					mHistoryListView.setVisibility(View.GONE);
					mAssociativeListView.setVisibility(View.GONE);
					// An empty suggestion list hides both lists and shows no_history_record.
					no_history_record.setVisibility(View.VISIBLE);
				}
				
		}
	}
	
	public void onEventMainThread(ET_HttpError et){
		if(et.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE){
			
		}
	}
	public void onEventMainThread(String response) {
		// A posted string event "im_search_drug_result" closes this screen; any other string is
		// ignored.
		if(response.equals("im_search_drug_result")){
			getActivity().finish();
		}
	}
}
