/*
 * Runs a search screen. Typed text is stripped of punctuation and, 100 ms later, sent as a
 * suggestion (associate) request. Pressing the keyboard's search key, tapping a suggestion or
 * tapping a history row sends a paged discovery request instead. Both replies arrive on the event
 * bus in the onEventMainThread overloads: the suggestion reply fills lv_associative, and the
 * discovery reply fills one highlighted hit panel plus up to five result sections through
 * showSearchData. When the box filters to nothing, readHistory shows locally stored keywords. The
 * shared keyword field, isDiscoverySearchStarted and the two click flags tie these paths together,
 * so each must be set before its request goes out.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Discover;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiscoveryBody;
import com.android.medicine.bean.searchNR.ET_Discover;
import com.android.medicine.bean.searchNR.HM_DiscoverSearchKeyword;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment bound to the fg_searchnr layout. It watches its own search box as a TextWatcher, and
 * its onTouch hides the soft keyboard from the touched view's window. Injected views are only
 * usable from afterView onward.
 */
@EFragment(R.layout.fg_searchnr)
public class FG_SearchNR extends FG_MedicineBase implements View.OnTouchListener, TextWatcher {

	// 列表展示有图片
	@ViewById(R.id.iv_product_hit)
	SketchImageView iv_product_hit;

	//关键字点中 药品
	@ViewById(R.id.ll_product_hit)
	LinearLayout ll_product_hit;

	/**
	 * The two drug-attribute icons; displayDrugType sets their backgrounds from the product sign
	 * code.
	 */
	@ViewById(R.id.iv_type1)
	ImageView iv_type1;

	@ViewById(R.id.iv_type2)
	ImageView iv_type2;

	// 医生培训
	private AD_SearchTrainNR mADSearchTrainNR;

	//关键字点中医生培训
	@ViewById(R.id.ll_train)
	LinearLayout ll_train;

	@ViewById(R.id.ll_train_title)
	LinearLayout ll_train_title;

	// 全部数据 所在布局
	@ViewById(R.id.ll_all_data)
	LinearLayout ll_all_data;
	// 疾病条目 所在布局
	@ViewById(R.id.ll_disease_hit)
	LinearLayout ll_disease_hit;

	// 搜索历史条目 所在布局
	@ViewById(R.id.ll_search_history)
	LinearLayout ll_search_history;
	// 没有搜索历史 所在布局
	@ViewById(R.id.ll_no_search_history)
	LinearLayout ll_no_search_history;
	// 药品条目 所在布局
	@ViewById(R.id.ll_product)
	LinearLayout ll_product;
	// 疾病 所在布局
	@ViewById(R.id.ll_disease)
	LinearLayout ll_disease;
	//症状 所在布局
	@ViewById(R.id.ll_symptom)
	LinearLayout ll_symptom;
	//问答 所在布局
	@ViewById(R.id.ll_ask)
	LinearLayout ll_ask;
	/**
	 * Holds the result sections. It is hidden, and rl_no_search_result shown, when every count in
	 * a discovery reply is zero.
	 */
	@ViewById(R.id.x_scrollveiw)
	ScrollView scrollView;

	// 药品名称 名称点中
	@ViewById(R.id.tv_name_product_hit)
	TextView tv_name_product_hit;
	// 药品名称 规格点中
	@ViewById(R.id.tv_spec_product_hit)
	TextView tv_spec_product_hit;
	// 药品描述 点中
	@ViewById(R.id.tv_product_desc_hit)
	TextView tv_product_desc_hit;

	// 疾病描述 点中
	@ViewById(R.id.tv_disease_desc_hit)
	TextView tv_disease_desc_hit;

	// 培训 总条数
	@ViewById(R.id.tv_train_title)
	TextView tv_train_title;

	// 症状 总条数
	@ViewById(R.id.tv_symptom_title)
	TextView tv_symptom_title;

	// 问答 总条数
	@ViewById(R.id.tv_ask_title)
	TextView tv_ask_title;

	// 药品 总条数
	@ViewById(R.id.tv_product_title)
	TextView tv_product_title;
	// 疾病 总条数
	@ViewById(R.id.tv_disease_title)
	TextView tv_disease_title;
	// 疾病 点中
	@ViewById(R.id.tv_disease_title_hit)
	TextView tv_disease_title_hit;
	// 没有搜索结果 所在布局
	@ViewById(R.id.rl_no_search_result)
	RelativeLayout rl_no_search_result;
	// 搜索框
	@ViewById(R.id.search_et)
	ClearEditText searchEt;

	/**
	 * Training results, filled by mADSearchTrainNR from the discovery reply when its train count
	 * is above zero.
	 */
	@ViewById(R.id.listview_train)
	MyListView listview_train;

	@ViewById(R.id.tv_train_count)
	TextView tv_train_count;

	// 取消
	@ViewById(R.id.cancel_btn)
	Button cancelBtn;

	// 搜索历史清空按钮
	@ViewById(R.id.tv_clear_history)
	TextView tv_clear_history;


	// 联想词条
	@ViewById(R.id.lv_associative)
	MyListView lv_associative;

	// 药品 Listview
	@ViewById(R.id.listview_product)
	MyListView listview_product;
	// 药品 总条数
	@ViewById(R.id.tv_product_count)
	TextView tv_product_count;
	// 疾病 Listview
	@ViewById(R.id.listview_disease)
	MyListView listview_disease;
	// 疾病 总条数
	@ViewById(R.id.tv_disease_count)
	TextView tv_disease_count;
	// 症状 Listview
	@ViewById(R.id.listview_symptom)
	MyListView listview_symptom;
	// 症状 总条数
	@ViewById(R.id.tv_symptom_count)
	TextView tv_symptom_count;
	// 问答 Listview
	@ViewById(R.id.listview_ask)
	MyListView listview_ask;
	// 问答 总条数
	@ViewById(R.id.tv_ask_count)
	TextView tv_ask_count;
	// 历史 Listview
	@ViewById(R.id.listview_search_history)
	ListView listview_search_history;
	/**
	 * Created in onCreate before views exist. The clear-history click only notifies this adapter,
	 * while the visible history list is bound to adapterSearchHistory.
	 */
	private AD_Search searchAdapter;
	/**
	 * Replaced as a whole on every readHistory call by the DAO query for tag "0". readHistory
	 * checks it for null as well as for empty.
	 */
	private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<BN_SearchKeywordBodyKeyword>();
	private AD_Associative_SearchNR associativeSearchAdapter; // 联想词

	/**
	 * Backs listview_search_history. Its data is reset on every readHistory call, including when
	 * the query returned nothing.
	 */
	private AD_Search adapterSearchHistory;

	/**
	 * One adapter per result section. showSearchData replaces each one's data with the matching
	 * list from the reply, and the item-click handlers read rows back from getTs() by position, so
	 * a position must refer to the latest data set.
	 */
	private AD_SearchProductNR adapterSearchProduct;
	private AD_SearchDiseaseNR adapterSearchDisease;
	private AD_SearchSymptomNR adapterSearchSymptom;
	private AD_SearchProblemNR adapterSearchAsk;

	/**
	 * Category of the last tapped result row: 0 product, 1 disease, 2 symptom, 3 question. It is
	 * set only by the item-click handlers.
	 */
	private int type;

	/**
	 * Overwritten from the arguments in onCreate. Bundle.getString returns null when no fromPage
	 * entry was passed.
	 */
	private String fromPage = "";

	/**
	 * Paging values sent with every discovery request. Nothing here changes them, so each search
	 * asks for page 1 with page size 3.
	 */
	private int currPage = 1;
	private int pageSize = 3;
	/**
	 * Current search text shared by every path. It is set from the arguments, text changes, the
	 * keyboard search action, list clicks and onResume, and is sent both to the requests and to
	 * the more-results screens.
	 */
	private String keyword = "";
	/**
	 * Latest discovery reply. The click listeners installed in showSearchData read this field when
	 * tapped, so they act on whichever reply is current at tap time.
	 */
	BN_DiscoverSearchDiscoveryBody bn_SearchKeywordBody;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the base class to use the event bus. The onEventMainThread overloads below are
		// where the API results are received.
		setNeedEventBus(true);
		hideActionBar();

		Bundle bundle = getArguments();
		if (bundle != null) {
			fromPage = bundle.getString("fromPage");
			// Keyword is overwritten only when the key is present, so without it the empty default
			// stays and afterView shows history.
			if(bundle.containsKey("keyword")){
				keyword = bundle.getString("keyword");
			}
		}

		// Built here, before the views exist; the adapters bound to lists are created in afterView
		// instead.
		searchAdapter = new AD_Search(getActivity());
	}

	/**
	 * Latest suggestion reply. It is only read in the handler that stores it.
	 */
	BN_DiscoverSearchAssociateBody bn_DiscoverSearchAssociateBody;
	BN_TrainBody mBNTrainBody ;
	// 搜索条件匹配
	private static String StringFilter(String str) throws PatternSyntaxException {
		// 清除掉所有特殊字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ +_/-]";
		// Deletes every character listed in the class (ASCII and full-width punctuation, space,
		// plus, underscore, slash, hyphen), then trims. For example, "感冒 药!" becomes "感冒药". The
		// pattern is recompiled on every call.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		// Non-empty input can filter down to nothing. For example, "???" yields "", which callers
		// handle the same as an empty box.
		return m.replaceAll("").trim();
	}

	@AfterViews
	void afterView() {
		// Registered before the preset keyword is written by setText below, so that write also
		// schedules the delayed onTextChanged check.
		searchEt.addTextChangedListener(this);
		// 软键盘事件监听
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled. Returning false leaves the event unconsumed,
				// so the editor keeps its default behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = searchEt.getText().toString();
					// If filtering leaves nothing, no request is sent and the current view stays
					// as it is.
					keyword = StringFilter(keyword);
					// 根据关键字联网查詢
					if(!TextUtils.isEmpty(keyword)){
						ll_search_history.setVisibility(View.GONE);
						lv_associative.setVisibility(View.GONE);
						// The filtered text serves as both keyword and id. saveSearchHistory skips
						// keywords that are already stored.
						saveSearchHistory(keyword, keyword, 0,0);
						// Runs after history and suggestions are hidden. When the reply arrives,
						// showSearchData makes ll_all_data visible.
						queryDate();
					}
				}
				return false;
			}
		});
		searchEt.setFocusable(true);
		searchEt.setFocusableInTouchMode(true);
		mADSearchTrainNR= new AD_SearchTrainNR(getActivity());
		adapterSearchProduct = new AD_SearchProductNR(getActivity());
		adapterSearchDisease = new AD_SearchDiseaseNR(getActivity());
		adapterSearchSymptom = new AD_SearchSymptomNR(getActivity());
		adapterSearchAsk = new AD_SearchProblemNR(getActivity());
		adapterSearchHistory = new AD_Search(getActivity());
		associativeSearchAdapter = new AD_Associative_SearchNR(getActivity());//联想词搜索

		listview_train.setAdapter(mADSearchTrainNR);
		listview_product.setAdapter(adapterSearchProduct);
		listview_disease.setAdapter(adapterSearchDisease);
		listview_symptom.setAdapter(adapterSearchSymptom);
		listview_ask.setAdapter(adapterSearchAsk);
		listview_search_history.setAdapter(adapterSearchHistory);
		lv_associative.setAdapter(associativeSearchAdapter); //联想词Adapter
		// The preset keyword is written into the box. The branch below then chooses by the box's
		// content, not by the field.
		if (!TextUtils.isEmpty(keyword)) {
			searchEt.setText(keyword);
		}
		// 如果预先填有数据，不需要显示历史记录，直接去联网搜索
		if (TextUtils.isEmpty(searchEt.getText().toString())) {
			// Nothing preset: show stored history rather than sending a request.
			readHistory();
		} else {
			// 开始搜索改为显示且查询相关联的词为正在搜索
			searchAssociate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Takes the raw box text, not the StringFilter result, so punctuation in the box stays in
		// keyword until the next filtered update.
		keyword = searchEt.getText().toString();
	}

	/**
	 * The section titles and ll_train all open FG_SearchTypeNR with the current keyword and a type
	 * code: 0 disease, 1 symptom, 2 product, 3 question, 4 training. This numbering differs from
	 * the type field's.
	 */
	@Click({ R.id.cancel_btn, R.id.ll_train, R.id.ll_disease_title, R.id.tv_clear_history, R.id.ll_symptom_title, R.id.ll_product_title, R.id.ll_ask_title })
	void click(View v) {
		switch (v.getId()) {
			case R.id.cancel_btn: // 取消
				// Cancel first steps back from results to history. The activity is finished only
				// when results are not showing.
				if (ll_all_data.getVisibility() == View.VISIBLE) {
					ll_all_data.setVisibility(View.GONE);
					ll_search_history.setVisibility(View.VISIBLE);
					readHistory();
				} else {
					getActivity().finish();// 点击取消关闭所有流程
				}
				break;
			case R.id.ll_train:
				Intent intentTrain = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
				intentTrain.putExtra("type", 4);
				intentTrain.putExtra("keyword",keyword);
				startActivity(intentTrain);
				break;
			case R.id.ll_disease_title: // 显示更多疾病
				Intent mIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
				mIntent.putExtra("type", 0);
				mIntent.putExtra("keyword",keyword);
				startActivity(mIntent);
				break;
			case R.id.tv_clear_history:
				// Deletes the rows tagged "0", the same tag that save and query use. readHistory
				// then shows the empty-history view.
				BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchData(getActivity(), "0");
				searchAdapter.notifyDataSetChanged();
				readHistory();
				break;

			case R.id.ll_symptom_title: // 显示更多症状
				Intent intentSymptom = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
				intentSymptom.putExtra("type", 1);
				intentSymptom.putExtra("keyword",keyword);
				startActivity(intentSymptom);
				break;

			case R.id.ll_product_title: // 显示更多药品
				Intent intentProduct = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
				intentProduct.putExtra("type", 2);
				intentProduct.putExtra("keyword",keyword);
				startActivity(intentProduct);
				break;

			case R.id.ll_ask_title: // 显示更多问答
				Intent intentAsk = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchTypeNR.class.getName(), "");
				intentAsk.putExtra("type", 3);
				intentAsk.putExtra("keyword",keyword);
				startActivity(intentAsk);
				break;
		}
	}

	// Set when a full search starts; an associate response that arrives afterwards is ignored.
	private boolean isDiscoverySearchStarted = false;

	void searchAssociate() {
		// Cleared so that the coming suggestion reply, or its error, is accepted. The request
		// carries only the keyword, with no paging.
		isDiscoverySearchStarted = false;
		HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword);
		API_Discover.searchAssociate(hm_SearchKeyword, getActivity());
	}

	void queryDate() {
		// Set before sending, so a suggestion reply that arrives late cannot hide the results. The
		// progress dialog is dismissed by either handler for the discover task, whether it
		// succeeds or fails.
		isDiscoverySearchStarted = true;
		Utils_Dialog.showProgressDialog(getActivity());
		HM_DiscoverSearchKeyword hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
		API_Discover.searchDiscovery(hm_SearchKeyword, getActivity());
	}

	// 监听事件
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Set when a history or suggestion tap writes text into the box, so the resulting
	 * onTextChanged does not request suggestions. Both are cleared only when the discovery reply
	 * or its error arrives.
	 */
	boolean isListviewSearchHistoryClick = false;
	boolean isListviewSearchAssociativeClick = false;
	@Override
	public void onTextChanged(final CharSequence s, int start, int before, int count) {
		// Each text change posts its own runnable and none are removed, so rapid typing schedules
		// one check per change, each running 100 ms later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				keyword = s.toString();
				keyword = StringFilter(keyword);
				// Box empty after filtering: restore the history view and hide suggestions,
				// results and the no-result view.
				if (TextUtils.isEmpty(keyword)) {
					scrollView.setVisibility(View.VISIBLE);
					ll_all_data.setVisibility(View.GONE);
					ll_search_history.setVisibility(View.VISIBLE);
					rl_no_search_result.setVisibility(View.GONE);
					lv_associative.setVisibility(View.GONE);
					readHistory();
				}else{
					// The flags block only the suggestion request. The empty-box branch above runs
					// regardless.
					if(!isListviewSearchHistoryClick && !isListviewSearchAssociativeClick){ //如果点击了listview发出的textwatch则无需搜索
						lv_associative.setVisibility(View.VISIBLE);
						searchAssociate();
					}
				}
			}
		}, 100);
	}

	@Override
	public void afterTextChanged(Editable s) {}

	/** 联想搜索选择 **/
	@ItemClick(R.id.lv_associative)
	void itemAssociative(int position) {
		// Set before setText below, so that text write does not reopen the suggestion list.
		isListviewSearchAssociativeClick = true;
		// The suggestion text is used as it is, without StringFilter, as keyword, history entry
		// and box text.
		String kw = associativeSearchAdapter.getTs().get(position).getContent();
		saveSearchHistory(kw, kw, 0,position);
		keyword = kw;
		// The request goes out before setText, so isDiscoverySearchStarted is already true when
		// the delayed text check runs.
		queryDate();
		lv_associative.setVisibility(View.GONE);
		searchEt.setText(kw);
		hindKeyBoard();
	}

	/** 药品点击 **/
	@ItemClick(R.id.listview_product)
	void itemProduct(int position) {
		type = 0;
		// Opens the H5 product page with the row's product id and the user token.
		String proId = adapterSearchProduct.getTs().get(position).getProdId();
		String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html";
		H5_PageForward.h5ForwardToProductPage(getActivity(), url, getString(R.string.medicine_detail), proId, "", getTOKEN(), true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("搜索到的内容名称", keyword);

	}

	/** 疾病点击 **/
	@ItemClick(R.id.listview_disease)
	void itemDisease(int position) {
		type = 1;
		String diseaseName = adapterSearchDisease.getTs().get(position).getDiseaseName();
		String diseaseId = adapterSearchDisease.getTs().get(position).getId();

		Bundle b = new Bundle();
		b.putString("diseaseId", diseaseId);
		b.putString("diseaseName", diseaseName);
		// Disease type "A" opens the native FG_DiseaseBrief with the id and name in a bundle.
		// Every other type goes to the H5 disease detail page.
		if(adapterSearchDisease.getTs().get(position).getDiseaseType().equals("A")){
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), diseaseName, b);
			startActivity(it);
		}else{
			H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(),diseaseId,diseaseName,getTOKEN(),false);
		}

	}

	/** 症状列表点击 **/
	@ItemClick(R.id.listview_symptom)
	void itemSymptom(int position) {
		type = 2;
		String name = adapterSearchSymptom.getTs().get(position).getSpmName();
		String spmCode = adapterSearchSymptom.getTs().get(position).getSpmId();
		// The detail page is keyed by spmCode; the name only decides whether to open it or show a
		// toast.
		if(name!=null&&!name.equals("")){
			// 跳转到h5症状详情
			String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html";
			H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), url, getString(R.string.detailTitle), spmCode, getTOKEN(), false);
		}else{
			ToastUtil.toast(getActivity(), "症状为空");
		}
	}

	/** 问答列表点击 **/
	@ItemClick(R.id.listview_ask)
	void itemBranch(int position) {
		type = 3;
		String Title = adapterSearchAsk.getTs().get(position).getQuestion();

		String Desc = adapterSearchAsk.getTs().get(position).getAnswer();
		// The question and answer text are passed straight to the answer detail page, with no id.
		H5_PageForward.answerDetail(getActivity(), Title, Desc,true);
	}

	/** 培训列表点击 **/
	@ItemClick(R.id.listview_train)
	void itemTrain(int position) {
		String trainId = mADSearchTrainNR.getTs().get(position).getTrainId();
		// The training id is appended to the survey page URL as its id query parameter.
		String trainUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/surveyDetail.html?id=" + trainId;
		H5_PageForward.h5ForwardToTrainPage(getActivity(), trainUrl, "", PluginParams.H5_TRAIN_TO_DETAIL, false);
	}

	/** 历史列表点击 **/
	@ItemClick(R.id.listview_search_history)
	void itemHistory(BN_SearchKeywordBodyKeyword keywordbody) {
		// Set before setText, so the text change this click causes does not request suggestions.
		isListviewSearchHistoryClick = true;
		searchEt.setText(keywordbody.getKeyword());
		// Moves the cursor to the end of the inserted keyword.
		searchEt.setSelection(keywordbody.getKeyword().length()); //将光标移至文字末尾
		hindKeyBoard();
		// The stored keyword is used unfiltered. It is not saved again because it came from
		// history.
		keyword = keywordbody.getKeyword();
		queryDate();
		lv_associative.setVisibility(View.GONE);
	}

	/**
	 * 保存搜索条件到数据库
	 *
	 * @param keyword
	 * @param kwId
	 */
	void saveSearchHistory(String keyword, String kwId, int tmpPromotion,int position) {
		// Rows are tagged "0", the tag that readHistory and clear-history use. The existence check
		// is by keyword, so searching the same term twice leaves one row.
		BN_SearchKeywordBodyKeyword k = new BN_SearchKeywordBodyKeyword(keyword, kwId, "0");
		boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(), keyword);
		if (!isSaved) {
			BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), k);
		}
	}

	// 点击edittext以外的任意区域隐藏软键盘
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns false, so the touch still goes on to normal handling after the keyboard is
		// hidden.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

	private void readHistory() {
		// Reads every row tagged "0". Both branches hand the result to the adapter and hide
		// ll_all_data.
		historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity(), "0");
		if (historySearchDatas != null && historySearchDatas.size() > 0) {
			ll_search_history.setVisibility(View.VISIBLE);
			ll_all_data.setVisibility(View.GONE);
			adapterSearchHistory.setDatas(historySearchDatas);
			listview_search_history.setVisibility(View.VISIBLE);
			ll_no_search_history.setVisibility(View.GONE);
		} else {
			ll_search_history.setVisibility(View.GONE);
			ll_all_data.setVisibility(View.GONE);
			adapterSearchHistory.setDatas(historySearchDatas);
			ll_no_search_history.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hindKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when a manager exists and is active, using the search box's
		// window token.
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
		}
	}

	/** 首页数据更新 **/
	public void onEventMainThread(ET_Discover result) {
		// Discovery replies are always shown. Clearing both flags lets later typing request
		// suggestions again.
		if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISCOVER) {
			Utils_Dialog.dismissProgressDialog();
			bn_SearchKeywordBody = (BN_DiscoverSearchDiscoveryBody) result.httpResponse;
			isListviewSearchHistoryClick = false;
			isListviewSearchAssociativeClick = false;
			showSearchData();
		} else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE && !isDiscoverySearchStarted) {
			Utils_Dialog.dismissProgressDialog();
			bn_DiscoverSearchAssociateBody = (BN_DiscoverSearchAssociateBody) result.httpResponse;
			ll_search_history.setVisibility(View.GONE);
			ll_no_search_history.setVisibility(View.GONE);
			ll_all_data.setVisibility(View.GONE);
			lv_associative.setVisibility(View.VISIBLE);
			// Copies only the content and highlight positions into new rows marked
			// setShowSearchTitle(false). Three suggestions in the reply give three rows.
			List<BN_DiscoverSearchAssociateBodyList> list = bn_DiscoverSearchAssociateBody.getList();
			List<BN_DiscoverSearchAssociateBodyList> showList = new ArrayList<>();
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					BN_DiscoverSearchAssociateBodyList showBody = new BN_DiscoverSearchAssociateBodyList();
					showBody.setContent(list.get(i).getContent());
					showBody.setHighlightPositionList(list.get(i).getHighlightPositionList());
					showBody.setShowSearchTitle(false);
					showList.add(showBody);
				}
			}
			// Clearing before addAll replaces the previous suggestions rather than appending to
			// them.
			associativeSearchAdapter.getTs().clear();
			associativeSearchAdapter.getTs().addAll(showList);
			associativeSearchAdapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(ET_HttpError et) {
		if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE) {
			// Only error code 1 for a suggestion request, with no full search started, is handled.
			// Other codes leave the screen as it is.
			if (et.errorCode == 1 && !isDiscoverySearchStarted) {
				Log.e("fgh", "获取首页搜索联想词  et.errorDescription= " + et.errorDescription);
				ll_search_history.setVisibility(View.GONE);
				ll_no_search_history.setVisibility(View.GONE);
				ll_all_data.setVisibility(View.GONE);
				lv_associative.setVisibility(View.VISIBLE);
				associativeSearchAdapter.getTs().clear();
				List<BN_DiscoverSearchAssociateBodyList> zlist = new ArrayList<>();
				BN_DiscoverSearchAssociateBodyList zbody = new BN_DiscoverSearchAssociateBodyList();
				List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList = new ArrayList<>();
				BN_DiscoverSearchAssociateBodyHighlightPosition HighlightPosition = new BN_DiscoverSearchAssociateBodyHighlightPosition();
				// Builds a single fallback row from the raw box text, highlighted in full. For
				// "abc", that is start 0 and length 3, with setShowSearchTitle(true).
				HighlightPosition.setLength(searchEt.getText().toString().length());
				HighlightPosition.setStart(0);
				highlightPositionList.add(HighlightPosition);
				zbody.setContent(searchEt.getText().toString());
				zbody.setHighlightPositionList(highlightPositionList);
				zbody.setShowSearchTitle(true);
				zlist.add(zbody);
				associativeSearchAdapter.getTs().addAll(zlist);
				associativeSearchAdapter.notifyDataSetChanged();
			}

		}else if(et.taskId==ET_Discover.TASKID_DISCOVERSEARCHDISCOVER){
			// A failed discovery request only closes the dialog and clears the flags; whatever was
			// showing stays.
			Utils_Dialog.dismissProgressDialog();
			isListviewSearchHistoryClick = false;
			isListviewSearchAssociativeClick = false;
		}
	}

	void showSearchData() {
		// Switches from history to the results block before filling it.
		ll_search_history.setVisibility(View.GONE);
		ll_no_search_history.setVisibility(View.GONE);
		ll_all_data.setVisibility(View.VISIBLE);
		// An empty keyword falls back to history. The code below still fills the sections, but
		// ll_all_data stays hidden because readHistory hides it.
		if (TextUtils.isEmpty(keyword)) {
			scrollView.setVisibility(View.VISIBLE);
			ll_all_data.setVisibility(View.GONE);
			ll_search_history.setVisibility(View.VISIBLE);
			rl_no_search_result.setVisibility(View.GONE);
			readHistory();
		}
		// Hit type 0 is none, 1 disease, 2 symptom, 3 product. Any other value leaves both hit
		// panels as they were.
		if(bn_SearchKeywordBody.getHitContentType()==0){//都没有
			//药品关键字点击
			ll_product_hit.setVisibility(View.GONE);
			//疾病症状关键字点击
			ll_disease_hit.setVisibility(View.GONE);
		}else if(bn_SearchKeywordBody.getHitContentType()==1){ //疾病
			//药品关键字点击
			ll_product_hit.setVisibility(View.GONE);
			//疾病症状关键字点击
			ll_disease_hit.setVisibility(View.VISIBLE);
			//疾病症状关键字点击
			tv_disease_title_hit.setText(bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseName());
			// The description is rendered as HTML after a label prefix. An empty description hides
			// its line.
			String desc = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseDesc();
			if (TextUtils.isEmpty(desc)) {
				tv_disease_desc_hit.setVisibility(View.GONE);
			} else {
				tv_disease_desc_hit.setVisibility(View.VISIBLE);
				tv_disease_desc_hit.setText(Html.fromHtml("简介：" + desc));
			}

			// Mirrors the disease list click: type "A" opens the native brief, anything else opens
			// the H5 page.
			ll_disease_hit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String diseaseName = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseName();
					String diseaseId = bn_SearchKeywordBody.getDiscoveryDiseaseVo().getId();
					Bundle b = new Bundle();
					b.putString("diseaseId", diseaseId);
					b.putString("diseaseName", diseaseName);
					if(bn_SearchKeywordBody.getDiscoveryDiseaseVo().getDiseaseType().equals("A")){
						Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), diseaseName, b);
						startActivity(it);
					}else{
						H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(),diseaseId,diseaseName,getTOKEN(),false);
					}
				}
			});
		}else if(bn_SearchKeywordBody.getHitContentType()==2){ //症状
			//药品关键字点击
			ll_product_hit.setVisibility(View.GONE);
			//疾病症状关键字点击
			ll_disease_hit.setVisibility(View.VISIBLE);
			//疾病症状关键字点击
			tv_disease_title_hit.setText(bn_SearchKeywordBody.getDiscoverySpmVo().getSpmName());
			// Same panel as the disease hit, filled from the symptom object instead.
			String desc = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmDesc();
			if (TextUtils.isEmpty(desc)) {
				tv_disease_desc_hit.setVisibility(View.GONE);
			} else {
				tv_disease_desc_hit.setVisibility(View.VISIBLE);
				tv_disease_desc_hit.setText(Html.fromHtml("简介：" + desc));
			}
			// Mirrors the symptom list click, including the empty-name toast.
			ll_disease_hit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String name = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmName();
					String spmCode = bn_SearchKeywordBody.getDiscoverySpmVo().getSpmId();
					if(name!=null&&!name.equals("")){
						// 跳转到h5症状详情
						String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html";
						H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), url, getString(R.string.detailTitle), spmCode, getTOKEN(), false);
					}else{
						ToastUtil.toast(getActivity(), "症状为空");
					}
				}
			});
		}else if(bn_SearchKeywordBody.getHitContentType()==3){//药品
			// Product hit: loads the image with a default placeholder and fills name, attributes,
			// spec and an HTML description.
			ll_product_hit.setVisibility(View.VISIBLE);
			//疾病症状关键字点击
			ll_disease_hit.setVisibility(View.GONE);

			//显示图片
			ImageLoader.getInstance().displayImage(bn_SearchKeywordBody.getDiscoveryProductVo().getProdImg(), iv_product_hit,
					ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
			//药品名称
			tv_name_product_hit.setText("药品名称：" + bn_SearchKeywordBody.getDiscoveryProductVo().getProdName());
			//处方类型
			displayDrugType(bn_SearchKeywordBody.getDiscoveryProductVo().getProdSignCode());

			//规格
			tv_spec_product_hit.setText("药品规格：" + bn_SearchKeywordBody.getDiscoveryProductVo().getProdSpec());
			tv_spec_product_hit.setText("药品规格：" + bn_SearchKeywordBody.getDiscoveryProductVo().getProdSpec());
			//描述
			String desc = bn_SearchKeywordBody.getDiscoveryProductVo().getProdContent();
			if (TextUtils.isEmpty(desc)) {
				tv_product_desc_hit.setVisibility(View.GONE);
			} else {
				tv_product_desc_hit.setVisibility(View.VISIBLE);
				tv_product_desc_hit.setText(Html.fromHtml("主治功能：" + desc));
			}
			// Opens the same H5 product page as a list row, but with the title string
			// prederential_drug_detail_title.
			ll_product_hit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html";
					String proId = bn_SearchKeywordBody.getDiscoveryProductVo().getProdId();
					H5_PageForward.h5ForwardToProductPage(getActivity(), url, getString(R.string.prederential_drug_detail_title), proId, "", getTOKEN(), true);
				}
			});
		}
		// Each section is shown only when its count is above zero. For example, a product count of
		// 5 with every other count 0 shows just the product section, titled with 5.
		boolean isShowProduct = bn_SearchKeywordBody.getProductCount() > 0 ? true : false;
		boolean isShowDisease = bn_SearchKeywordBody.getDiseaseCount() > 0 ? true : false;
		boolean isShowSymptom = bn_SearchKeywordBody.getSpmCount() > 0 ? true : false;
		boolean isShowProblem = bn_SearchKeywordBody.getProblemCount() > 0 ? true : false;
		boolean isShowTrain =  bn_SearchKeywordBody.getTrainCount() > 0 ? true: false;

		// All five counts zero: the scroll view is swapped for the no-result layout.
		if (!isShowProblem && !isShowDisease && !isShowProduct &&!isShowSymptom && !isShowTrain) {
			scrollView.setVisibility(View.GONE);
			rl_no_search_result.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			rl_no_search_result.setVisibility(View.GONE);
			/**药品**/
			tv_product_title.setText(String.format(getString(R.string.search_product_title2), bn_SearchKeywordBody.getProductCount()));
			if (isShowProduct) {
				ll_product.setVisibility(View.VISIBLE);
				listview_product.setVisibility(View.VISIBLE);
				adapterSearchProduct.setDatas(bn_SearchKeywordBody.getProductList());
			} else {
				ll_product.setVisibility(View.GONE);
			}

			/**疾病**/
			tv_disease_title.setText(String.format(getString(R.string.search_disease_title2), bn_SearchKeywordBody.getDiseaseCount()));
			if (isShowDisease) {
				ll_disease.setVisibility(View.VISIBLE);
				listview_disease.setVisibility(View.VISIBLE);
				adapterSearchDisease.setDatas(bn_SearchKeywordBody.getDiseaseList());
			} else {
				ll_disease.setVisibility(View.GONE);
			}

			/**症状**/
			tv_symptom_title.setText(String.format(getString(R.string.search_symptom_title2), bn_SearchKeywordBody.getSpmCount()));
			if (isShowSymptom) {
				ll_symptom.setVisibility(View.VISIBLE);
				listview_symptom.setVisibility(View.VISIBLE);
				adapterSearchSymptom.setDatas(bn_SearchKeywordBody.getSpmList());
			} else {
				ll_symptom.setVisibility(View.GONE);
			}

			/**问答**/
			tv_ask_title.setText(String.format(getString(R.string.search_ask_title), bn_SearchKeywordBody.getProblemCount()));
			if (isShowProblem) {
				ll_ask.setVisibility(View.VISIBLE);
				listview_ask.setVisibility(View.VISIBLE);
				adapterSearchAsk.setDatas(bn_SearchKeywordBody.getProblemList());
			} else {
				ll_ask.setVisibility(View.GONE);
			}

			/**培训**/
			tv_train_title.setText(String.format(getString(R.string.search_train_title), bn_SearchKeywordBody.getTrainCount()));
			if (isShowTrain) {
				ll_train.setVisibility(View.VISIBLE);
				listview_train.setVisibility(View.VISIBLE);
				mADSearchTrainNR.setDatas(bn_SearchKeywordBody.getTrainList());
			} else {
				ll_train.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Turns a product sign code into the tv_type1 label. Codes 1a to 3b pair a first string with
	 * xiyao ("a") or zhongcengyao ("b"). Codes 4c to 13 use one string and hide tv_type2. Any
	 * other non-empty code hides type_layout2.
	 */
	public void displayDrugType(String prodSignCode) {
		String typeString1 = "";
		String typeString2 = "";
		if (!"".equals(prodSignCode)) {
			type_layout2.setVisibility(View.VISIBLE);
			if (prodSignCode.equals("1a")) {
				typeString1 = getString(R.string.chufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.rx);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
			} else if (prodSignCode.equals("1b")) {
				typeString1 = getString(R.string.chufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.rx);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
			} else if (prodSignCode.equals("2a")) {
				typeString1 = getString(R.string.jialei_otc_feichufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.otca);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
			} else if (prodSignCode.equals("2b")) {
				typeString1 = getString(R.string.jialei_otc_feichufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.otca);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
			} else if (prodSignCode.equals("3a")) {
				typeString1 = getString(R.string.yilei_otc_feichufangyao);
				typeString2 = getString(R.string.xiyao);
				iv_type1.setBackgroundResource(R.drawable.otcb);
				iv_type2.setBackgroundResource(R.drawable.xiyao);
			} else if (prodSignCode.equals("3b")) {
				typeString1 = getString(R.string.yilei_otc_feichufangyao);
				typeString2 = getString(R.string.zhongcengyao);
				iv_type1.setBackgroundResource(R.drawable.otcb);
				iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
			} else if (prodSignCode.equals("4c")) {
				typeString1 = getString(R.string.dingxingbaozhuangzhongyaoyinpian);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("4d")) {
				typeString1 = getString(R.string.sanzhuangzhongyaoyinpian);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("5")) {
				typeString1 = getString(R.string.baojianshiping);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("6")) {
				typeString1 = getString(R.string.shiping);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("7")) {
				typeString1 = getString(R.string.xiezihaoyilei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("8")) {
				typeString1 = getString(R.string.xiezihaoerlei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("9")) {
				typeString1 = getString(R.string.xiezihaosanlei);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("10")) {
				typeString1 = getString(R.string.xiaozihao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("11")) {
				typeString1 = getString(R.string.zhuangzihao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("12")) {
				typeString1 = getString(R.string.wupizhunhao);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else if (prodSignCode.equals("13")) {
				typeString1 = getString(R.string.qita);
				tv_type2.setVisibility(View.GONE);
				iv_type1.setVisibility(View.GONE);
				iv_type2.setVisibility(View.GONE);
			} else {
				type_layout2.setVisibility(View.GONE);
			}
			// The label joins the two strings; "1a" gives the chufangyao text followed by the
			// xiyao text. Both icons end hidden in every non-empty case, so the text carries the
			// attribute.
			tv_type1.setText("药品属性：" + typeString1 + typeString2);
			tv_type1.setVisibility(View.VISIBLE);
			iv_type1.setVisibility(View.GONE);
			iv_type2.setVisibility(View.GONE);
		} else {
			// An empty code keeps type_layout2 visible and leaves tv_type1 unchanged.
			type_layout2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Injected like the views above; displayDrugType uses it to show or hide the whole attribute
	 * row.
	 */
	@ViewById(R.id.type_layout2)
	LinearLayout type_layout2;

	@ViewById(R.id.tv_type1)
	TextView tv_type1;

	@ViewById(R.id.tv_type2)
	TextView tv_type2;
}
