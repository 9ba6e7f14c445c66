/*
 * Shows a paged list of catalog entries for the category whose id and name arrive in the fragment
 * arguments, and opens FG_PreparedSimilarDrugList for a tapped entry. afterViews wires the
 * XListView and sends page 1. onLoadMore and taps on the error view call sengHttpTask again, which
 * asks for whatever currentPage holds. Results come back to onEventMainThread, which keeps only
 * events whose type contains this fragment's id and class tag, appends each page to
 * listPreparedDrug and advances currentPage. onCreate must run first because it sets id,
 * className, the adapter and the list.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.api.HM_HealthSchemeCatalog;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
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

/**
 * 常备药品目录
 */

@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedDrugCatalog extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_prepareddrug)
    XListView xListView;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;
    //第几页
    private int currentPage = 1;
    //页大小
    private int pageSize = 12;
    //当前类名 用来识别请求的唯一性
    private String className;
    private FragmentActivity context;
    private AD_HealthSchemeCatalog adapter;
    /**
     * Holds every page loaded so far. The adapter is given this same list after each append, and a
     * FIRST response clears it first.
     */
    private ArrayList<BN_HealthSchemeCatalogBodyData> listPreparedDrug;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    private String id;
    private String name;

    public static FG_PreparedDrugCatalog_ getInstance() {
        return new FG_PreparedDrugCatalog_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must carry "id" and "name"; both are read here.
        Bundle mBundle = getArguments();

        context = getActivity();
        // The runtime class's simple name goes into every request tag so onEventMainThread can
        // pick out its own responses; for example, id "12" gives "12_<name>_FIRST" and
        // "12_<name>_SECOND".
        className = getClass().getSimpleName();
        currentPage = 1;
        adapter = new AD_HealthSchemeCatalog(context);
        listPreparedDrug = new ArrayList<>();
        name = mBundle.getString("name");
        id = mBundle.getString("id");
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
        headViewRelativeLayout.setVisibility(View.GONE);
        headViewRelativeLayout.setRed();

        xListView.setAdapter(adapter);
        // Only load-more is switched on. onRefresh is empty, so paging only moves forward.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        sengHttpTask();
    }

    /**
     * The request is built from id, currentPage and pageSize. Page 1 passes the activity as the
     * first argument with a _FIRST tag, and later pages pass null with a _SECOND tag. The suffix
     * tells the handler whether to clear the list.
     */
    void sengHttpTask() {
        if (currentPage == 1) {
            API_HealthScheme.queryPreparedDrugCatalog(context, true, new HM_HealthSchemeCatalog(id,currentPage, pageSize), id+"_" + className + "_FIRST");
        } else {
            API_HealthScheme.queryPreparedDrugCatalog(null, true, new HM_HealthSchemeCatalog(id,currentPage, pageSize), id+"_" + className + "_SECOND");
        }
    }

    /**
     * 网络异常
     * @param view
     */
    @Click(R.id.abnormal_network)
    void abnormalNetwork(View view) {
        // Retries the same page, since currentPage only advances after a successful non-empty
        // response.
        sengHttpTask();
    }

    @ItemClick(R.id.lv_prepareddrug)
    void onItemClicked(BN_HealthSchemeCatalogBodyData bean){
        // The target fragment reads these same "id" and "name" keys in onCreate and shows name as
        // its header title.
        Bundle mBundle = new Bundle();
        mBundle.putString("id", bean.getId());
        mBundle.putString("name", bean.getName());
        Intent intent = AC_ContainFGBase.createAnotationIntent(context,FG_PreparedSimilarDrugList.class.getName(),  bean.getName(),mBundle);
        startActivity(intent);
    }

    public void onEventMainThread(BN_HealthSchemeCatalog response) {
        String eventType = response.getEventType();

        // Ends the list's loading state for every event of this type, before the tag filter runs.
        loadFinish();
        if(eventType.contains(id+"_" + className)) {
            // An OK result whose database flag is 5 matches none of the branches below, so only
            // loading ends.
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK && response.getDataBaseFlag() != 5) {

                DebugLog.i("获取到常备药品目录 eventType = " + eventType);
                networkErrorView.setVisibility(View.GONE);
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_HealthSchemeCatalogBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        // A FIRST response replaces the list, so retrying page 1 does not
                        // duplicate rows.
                        if(eventType.contains("FIRST")){
                            listPreparedDrug.clear();
                        }
                        // currentPage advances only here, so an empty or failed page is asked for
                        // again. For example, after pages 1 and 2 load, currentPage is 3.
                        currentPage++;
                        listPreparedDrug.addAll(data);
                        adapter.setDatas(listPreparedDrug);
                    } else {
                        // An empty page 1 hides the list. An empty later page tells the XListView
                        // there is no more data.
                        if (eventType.contains("FIRST")) {
                            xListView.setVisibility(View.INVISIBLE);
                            //暂无常备药点
                        } else {
                            xListView.setNoMoreData(true);
                        }

                    }
                } else {
                    ToastUtil.toast(context, response.getBody().getApiMessage());
                }
            }else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // Flag -1 always shows the error view. Flag 5 shows it only when nothing is listed
                // yet, and also shows a toast.
                if (response.getDataBaseFlag() == -1){
                    networkErrorView.setVisibility(View.VISIBLE);
                }else if (response.getDataBaseFlag() == 5){
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                // With nothing listed, the error view switches to the no-content image and
                // server-error text. The toast appears either way.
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
