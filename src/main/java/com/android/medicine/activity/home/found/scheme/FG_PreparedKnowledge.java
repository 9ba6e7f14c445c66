/*
 * Shows a paged list of question-and-answer items for the category id passed in the fragment
 * arguments. afterViews sets up the XListView and requests page 1; onLoadMore and taps on the
 * network error view call sengHttpTask, which always asks for currentPage. onEventMainThread
 * filters results by the id and class tag, appends each non-empty page to listPreparedKnowledge
 * and advances currentPage, or shows the no-data or error views. onCreate must run first to set
 * id, className, the list and the adapter.
 */
package com.android.medicine.activity.home.found.scheme;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.healthScheme.BN_PreparedKnowledge;
import com.android.medicine.bean.healthScheme.BN_PreparedKnowledgeBodyData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 发现-方案-常备知识
 */
@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedKnowledge extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_prepareddrug)
    XListView xListView;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    /**
     * Shown in place of the list when the first page comes back empty.
     */
    @ViewById(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    //第几页
    private int currentPage = 1;
    //页大小
    private int pageSize = 12;
    //当前类名 用来识别请求的唯一性
    private String className;
    private FragmentActivity context;
    private AD_PreparedKnowledge adapter;
    /**
     * Holds all pages loaded so far and is passed whole to the adapter after each append.
     */
    private List<BN_PreparedKnowledgeBodyData> listPreparedKnowledge;
    private String id;
    private String name;

    public static FG_PreparedKnowledge_ getInstance() {
        return new FG_PreparedKnowledge_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Part of every request tag, so that onEventMainThread keeps only responses for this class
        // and id; for example, id "3" gives "3_<name>_FIRST".
        className = getClass().getSimpleName();
        context = getActivity();
        currentPage = 1;
        // The arguments must carry "id" and "name".
        Bundle mBundle = getArguments();
        name = mBundle.getString("name");
        id = mBundle.getString("id");
        listPreparedKnowledge = new ArrayList<BN_PreparedKnowledgeBodyData>();
        adapter = new AD_PreparedKnowledge(context);
        setNeedEventBus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews() {
       headViewRelativeLayout.setRed();
        xListView.setAdapter(adapter);
        // Only load-more is on; onRefresh does nothing.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        sengHttpTask();
    }

    /**
     * Uses HM_PreparedSimilarDrugList to hold id, currentPage and pageSize. Page 1 passes the
     * activity with a _FIRST tag, and later pages pass null with a _SECOND tag.
     */
    void sengHttpTask() {
        if (currentPage == 1) {
            API_HealthScheme.queryPreparedKnowledge(context, true, new HM_PreparedSimilarDrugList(id, currentPage, pageSize), id+"_" + className + "_FIRST");
        } else {
            API_HealthScheme.queryPreparedKnowledge(null, true, new HM_PreparedSimilarDrugList(id, currentPage, pageSize), id+"_" + className + "_SECOND");
        }
    }

    /**
     * 网络异常
     * @param view
     */
    @Click(R.id.abnormal_network)
    void abnormalNetwork(View view) {
        // Asks again for the page that has not loaded yet.
        sengHttpTask();
    }

    public void onEventMainThread(BN_PreparedKnowledge response) {
        // Runs for every event of this type, before the tag filter, so loading always ends.
        loadFinish();
        String eventType = response.getEventType();

        // Substring match on id_className lets both FIRST and SECOND responses through.
        if(eventType.contains(id+"_" + className)){
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.i("获取到常备必知列表 eventType = " + eventType);
                networkErrorView.setVisibility(View.GONE);
                // A non-zero apiStatus on an OK result changes nothing on screen.
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_PreparedKnowledgeBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        // Clearing on FIRST keeps a retried page 1 from doubling the rows.
                        if(eventType.contains("FIRST")){
                            listPreparedKnowledge.clear();
                        }
                        // An empty or failed page leaves currentPage alone, so it is requested
                        // again; after pages 1 and 2, it is 3.
                        currentPage++;
                        listPreparedKnowledge.addAll(data);
                        adapter.setDatas(listPreparedKnowledge);

                    } else {
                        // An empty first page swaps the list for rl_no_data. An empty later page
                        // ends load-more.
                        if (eventType.contains("FIRST")) {
                            xListView.setVisibility(View.INVISIBLE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            xListView.setNoMoreData(true);
                        }

                    }
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // Flag -1 always shows the error view. Flag 5 shows it only while the adapter is
                // empty, plus a toast.
                if (response.getDataBaseFlag() == -1){
                    networkErrorView.setVisibility(View.VISIBLE);
                }else if (response.getDataBaseFlag() == 5){
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                // When nothing is listed, the error view shows the no-content image and
                // server-error text.
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    private void loadFinish() {
        xListView.loadFinish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        DebugLog.i("--> onLoadData()");
        sengHttpTask();
    }

}
