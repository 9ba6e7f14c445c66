/*
 * Shows one category of search results (disease, symptom, product, Q&A or training, chosen by the
 * int "type" argument 0 to 4) as a paged list, and opens a detail screen when a row is tapped.
 * Each change to the search box empties that category's list, resets paging to page 1 and calls
 * load(), which sends one page request through API_Discover. Replies come back on the event bus to
 * onEventMainThread, which appends the page, advances currPage and marks the end of data. The
 * list's load-more callback then asks for the next page with the same keyword. The first request
 * starts when afterViews writes the starting keyword into the search box, which fires the text
 * watcher.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Discover;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBodyList;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProblemBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProblemBodyList;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProductBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProductBodyList;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBodyList;
import com.android.medicine.bean.searchNR.ET_Discover;
import com.android.medicine.bean.searchNR.HM_DiscoverSearchKeyword;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_TimeFormat;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_searchtype)
public class FG_SearchTypeNR extends FG_MedicineBase implements XListView.IXListViewListener, TextWatcher {

    @ViewById(R.id.listview_search_type)
    protected XListView listview_search_type;

    /**
     * Selects the adapter, the heading, the request and the tap target: 0 disease, 1 symptom, 2
     * product, 3 Q&A, 4 training. It is 0 when the bundle has no "type" entry.
     */
    private int type;// 搜索类型

    @ViewById(R.id.tv_search_type_title)
    protected TextView tv_search_type_title;//搜索类型
    @ViewById(R.id.search_et)
    protected ClearEditText searchEt;

    /**
     * afterViews creates only the adapter that matches type, and the other four stay null, so
     * every use of an adapter sits behind a type check.
     */
    private AD_SearchDiseaseNR adapterSearchDisease;
    private AD_SearchSymptomNR adapterSearchSymptom;
    private AD_SearchProductNR adapterSearchProduct;
    private AD_SearchProblemNR adapterSearchAsk;
    private AD_SearchTrainNR mAD_searchTrainNR;

    /**
     * Holds the latest request. load() builds a new object on each call, so comparing by reference
     * in onEventMainThread singles out the reply to that call even when the keyword and page are
     * unchanged.
     */
    HM_DiscoverSearchKeyword hm_SearchKeyword;

    BN_DiscoverSearchDiseaseBody bn_DiscoverSearchDiseaseBody;
    BN_DiscoverSearchSpmBody bn_DiscoverSearchSpmBody;
    BN_DiscoverSearchProductBody bn_DiscoverSearchProductBody;
    BN_DiscoverSearchProblemBody bn_DiscoverSearchProblemBody;
    BN_TrainBody trainBody;

    /**
     * Rows gathered across pages, one list per category. Only the list for the current type is
     * filled, and it is emptied on each keyword change.
     */
    List<BN_DiscoverSearchDiseaseBodyList> datasDisease = new ArrayList<BN_DiscoverSearchDiseaseBodyList>();
    List<BN_DiscoverSearchSpmBodyList> datasSpm = new ArrayList<BN_DiscoverSearchSpmBodyList>();
    List<BN_DiscoverSearchProductBodyList> datasProduct = new ArrayList<BN_DiscoverSearchProductBodyList>();
    List<BN_DiscoverSearchProblemBodyList> datasProblem = new ArrayList<BN_DiscoverSearchProblemBodyList>();
    List<BN_TrainList> dataTrain = new ArrayList<BN_TrainList>();

    /**
     * Next page to ask for, counting from 1. It goes up by one for each accepted reply and goes
     * back to 1 when the keyword changes; after two accepted pages it is 3.
     */
    private int currPage = 1;
    private int pageSize = 20;

    String keyword;
    String province;
    String city;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        // Fragment arguments are used first. When the fragment was created without them, the host
        // activity's intent extras are read instead.
        Bundle bundle = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            keyword = bundle.getString("keyword");
        }
        // Makes the window resize above the soft keyboard, and keeps the keyboard hidden when the
        // screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @AfterViews
    protected void afterViews() {
        if (type == 0) {
            adapterSearchDisease = new AD_SearchDiseaseNR(getActivity());
            listview_search_type.setAdapter(adapterSearchDisease);
        } else if (type == 1) {
            adapterSearchSymptom = new AD_SearchSymptomNR(getActivity());
            listview_search_type.setAdapter(adapterSearchSymptom);
        } else if (type == 2) {
            adapterSearchProduct = new AD_SearchProductNR(getActivity());
            listview_search_type.setAdapter(adapterSearchProduct);
        } else if (type == 3) {
            adapterSearchAsk = new AD_SearchProblemNR(getActivity());
            listview_search_type.setAdapter(adapterSearchAsk);
        } else if (type == 4) {
            mAD_searchTrainNR = new AD_SearchTrainNR(getActivity());
            listview_search_type.setAdapter(mAD_searchTrainNR);
        }
        setTitle();
        // The watcher must be attached before setText below, because setText fires onTextChanged,
        // and that makes the first load.
        searchEt.addTextChangedListener(this);
        // Paging is by load-more only; pull-to-refresh is off, which is why onRefresh does
        // nothing.
        listview_search_type.setPullRefreshEnable(false);
        listview_search_type.setPullLoadEnable(true);
        listview_search_type.setAutoLoadEnable(true);
        listview_search_type.setXListViewListener(this);
        listview_search_type.setNoMoreData(false);
        // Puts the starting keyword in the box and the cursor after it. keyword must not be null
        // here, since its length is read.
        searchEt.setText(keyword);
        searchEt.setSelection(keyword.length());
    }


    /**
     * Sets the heading for the current type. A type outside 0 to 4 leaves the heading as the
     * layout has it.
     */
    void setTitle() {
        switch (type) {
            case 0://疾病
                tv_search_type_title.setText("相关疾病");
                break;
            case 1://症状
                tv_search_type_title.setText("相关症状");
                break;
            case 2://药品
                tv_search_type_title.setText("相关药品");
                break;
            case 3://问答
                tv_search_type_title.setText("相关问答");
                break;
            case 4://培训
                tv_search_type_title.setText("相关内容");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for page currPage of results for keyword in the current category. When the keyword is
     * empty or there is no network, nothing is sent, and so no result or error event follows.
     */
    void load() {
        // 加载数据
        if (!TextUtils.isEmpty(keyword) && NetworkUtils.isNetworkAvaiable(getActivity())) {
            if (type == 0) {//疾病
                // Replacing hm_SearchKeyword here makes every earlier request stale, so its reply
                // is dropped.
                hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
                API_Discover.searchDisease(hm_SearchKeyword, getActivity());
            } else if (type == 1) {//症状
                hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
                API_Discover.searchSpm(hm_SearchKeyword, getActivity());
            } else if (type == 2) {//药品
                hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
                API_Discover.searchProduct(hm_SearchKeyword, getActivity());
            } else if (type == 3) {//问答
                hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
                API_Discover.searchProblem(hm_SearchKeyword, getActivity());
            } else if (type == 4) {//培训
                hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword, currPage, pageSize);
                API_Discover.searchTrain(hm_SearchKeyword, getActivity());
            }
        }
    }

    /**
     * Cancel finishes the whole host activity, not just this fragment.
     */
    @Click({R.id.cancel_btn})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @ItemClick({R.id.listview_search_type})
    protected void itemClick(int position) {
        // A tap does nothing without a network. The tapped position is one more than the data
        // index: position 3 opens item 2 of the adapter's list.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            switch (type) {
                case 0://疾病
                    String diseaseName = adapterSearchDisease.getTs().get(position - 1).getDiseaseName();
                    String diseaseId = adapterSearchDisease.getTs().get(position - 1).getId();
                    Bundle b = new Bundle();
                    b.putString("diseaseId", diseaseId);
                    b.putString("diseaseName", diseaseName);
                    // Disease type "A" opens the native brief screen inside a fragment-hosting
                    // activity. Any other type opens the web disease detail page with the same id
                    // and name.
                    if (adapterSearchDisease.getTs().get(position - 1).getDiseaseType().equals("A")) {
                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), diseaseName, b);
                        startActivity(it);
                    } else {
                        H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), diseaseId, diseaseName, getTOKEN(),false);
                    }
                    break;
                case 1://症状
                    String name = adapterSearchSymptom.getTs().get(position - 1).getSpmName();
                    String spmCode = adapterSearchSymptom.getTs().get(position - 1).getSpmId();
                    // A null or empty symptom name shows a toast. Otherwise the web symptom page
                    // opens with the symptom id.
                    if (name != null && !name.equals("")) {
                        String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html";
                        H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), url, getString(R.string.detailTitle), spmCode, getTOKEN(),false);
                    } else {
                        ToastUtil.toast(getActivity(), "症状为空");
                    }
                    break;
                case 2://药品
                    String proId = adapterSearchProduct.getTs().get(position - 1).getProdId();
                    // The web product detail page receives the product id.
                    String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html";
                    H5_PageForward.h5ForwardToProductPage(getActivity(), url, getString(R.string.prederential_drug_detail_title), proId, "", getTOKEN(),true);
                    break;
                case 3://问答
                    // The answer detail page gets the question and answer text directly, not an
                    // id.
                    String Title = adapterSearchAsk.getTs().get(position - 1).getQuestion();//问答对详情问题
                    String Desc = adapterSearchAsk.getTs().get(position - 1).getAnswer();//问答对详情答案
                    H5_PageForward.answerDetail(getActivity(), Title, Desc, true);
                    break;
                case 4://培训
                    String trainId = mAD_searchTrainNR.getTs().get(position - 1).getTrainId();
                    // The training id is added to the page address as the id query value, so an id
                    // of 57 makes it end in "?id=57".
                    String trainUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/surveyDetail.html?id=" + trainId;
                    H5_PageForward.h5ForwardToTrainPage(getActivity(), trainUrl, "", PluginParams.H5_TRAIN_TO_DETAIL, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Results arrive on the main thread through the event bus. Each task id appends one page to
     * its own list; only the reply to the latest request counts, so replies to earlier keywords
     * are dropped. apiStatus != 0 is ignored, and the load indicator is not stopped then.
     */
    public void onEventMainThread(ET_Discover result) {
        if (result.httpParams != hm_SearchKeyword) {
            return;
        }
        if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISEASE) {//疾病
            bn_DiscoverSearchDiseaseBody = (BN_DiscoverSearchDiseaseBody) result.httpResponse;
            if (bn_DiscoverSearchDiseaseBody.apiStatus == 0) {
                // currPage moves on only after a successful reply, so a page that failed is asked
                // for again on the next load-more.
                currPage++;
                datasDisease.addAll(bn_DiscoverSearchDiseaseBody.getList());
                adapterSearchDisease.setDatas(datasDisease);
                adapterSearchDisease.notifyDataSetChanged();
                // The end of data is set only when the gathered count equals totalRecords exactly.
                // For example, 45 records arrive as 20, then 40, then 45 on the third reply, which
                // turns load-more off.
                if (datasDisease.size() == bn_DiscoverSearchDiseaseBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
                onLoadStop();
            }
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHSPM) {//症状
            bn_DiscoverSearchSpmBody = (BN_DiscoverSearchSpmBody) result.httpResponse;
            List<BN_DiscoverSearchSpmBodyList> list = bn_DiscoverSearchSpmBody.getList();
            if (bn_DiscoverSearchSpmBody.apiStatus == 0) {
                currPage++;
                datasSpm.addAll(list);
                adapterSearchSymptom.setDatas(datasSpm);
                adapterSearchSymptom.notifyDataSetChanged();
                if (datasSpm.size() == bn_DiscoverSearchSpmBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
                onLoadStop();
            }
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHPRODUCT) {//药品
            bn_DiscoverSearchProductBody = (BN_DiscoverSearchProductBody) result.httpResponse;
            if (bn_DiscoverSearchProductBody.apiStatus == 0) {
                currPage++;
                datasProduct.addAll(bn_DiscoverSearchProductBody.getList());
                adapterSearchProduct.setDatas(datasProduct);
                adapterSearchProduct.notifyDataSetChanged();
                if (datasProduct.size() == bn_DiscoverSearchProductBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
                onLoadStop();
            }
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHPROBLEM) {//问答
            bn_DiscoverSearchProblemBody = (BN_DiscoverSearchProblemBody) result.httpResponse;
            if (bn_DiscoverSearchProblemBody.apiStatus == 0) {
                currPage++;
                datasProblem.addAll(bn_DiscoverSearchProblemBody.getList());
                adapterSearchAsk.setDatas(datasProblem);
                adapterSearchAsk.notifyDataSetChanged();
                if (datasProblem.size() == bn_DiscoverSearchProblemBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
                onLoadStop();
            }
        } else if (result.taskId == ET_Discover.TASKID_TRAIN) {//培训
            trainBody = (BN_TrainBody) result.httpResponse;
            if (trainBody.apiStatus == 0) {
                currPage++;
                dataTrain.addAll(trainBody.getList());
                mAD_searchTrainNR.setDatas(dataTrain);
                mAD_searchTrainNR.notifyDataSetChanged();
                if (dataTrain.size() == trainBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
                onLoadStop();
            }
        }
    }

    /**
     * Stops the load indicator on an error from any of the five search tasks. Unlike results,
     * errors are not matched against the latest request, so an error for an earlier keyword also
     * ends the current indicator.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISEASE) {
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHSPM) {
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHPRODUCT) {
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHPROBLEM) {
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_TRAIN) {
            onLoadStop();
        }
    }

    /**
     * Left empty because pull-to-refresh is turned off in afterViews.
     */
    @Override
    public void onRefresh() {

    }


    /**
     * Ends the list's loading state and gives it the current time, formatted, as its label.
     */
    private void onLoadStop() {
        listview_search_type.loadFinish(getTime());
    }

    private String getTime() {
        // The formatter takes the time in milliseconds as a string, so the long is joined onto an
        // empty string.
        return Utils_TimeFormat.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }


    /**
     * Called by the list when more rows are wanted. It reuses keyword and currPage, so it asks for
     * the page after the last one accepted.
     */
    @Override
    public void onLoadMore() {
        load();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Each edit starts the search again: the category's list is emptied and redrawn, paging goes
     * back to page 1, the end-of-data mark is cleared, and the box's text becomes the keyword
     * before load() runs. All of this must come before load(), or the new request would carry the
     * old page number.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Responses to an earlier keyword that arrive after this clear are dropped by
        // onEventMainThread, which takes only the reply to the latest request.
        if (type == 0) {
            datasDisease.clear();
            adapterSearchDisease.notifyDataSetChanged();
        } else if (type == 1) {
            datasSpm.clear();
            adapterSearchSymptom.notifyDataSetChanged();
        } else if (type == 2) {
            datasProduct.clear();
            adapterSearchProduct.notifyDataSetChanged();
        } else if (type == 3) {
            datasProblem.clear();
            adapterSearchAsk.notifyDataSetChanged();
        } else if( type == 4){
            dataTrain.clear();
            mAD_searchTrainNR.notifyDataSetChanged();
        }
        currPage = 1;
        listview_search_type.setNoMoreData(false);
        keyword = searchEt.getText().toString();
        setTitle();
        load();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
