/*
 * Shows a paged list of discounted products for the category id and title passed in the fragment
 * arguments, filtered by the province and city saved in the "location_info" preferences, and opens
 * an H5 product page when a row is tapped. afterViews shows the header with the title, sets up the
 * XListView and sends page 1 behind a progress dialog. onLoadMore sends later pages with a freshly
 * read location. onEventMainThread dismisses the dialog, keeps only events tagged with this
 * fragment's id and class name, appends non-empty pages to listPreparedSimilarDrug and advances
 * currentPage. A back event finishes the hosting activity.
 */
package com.android.medicine.activity.home.found.scheme;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.bean.healthScheme.BN_PreparedSimilarDrugListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 常备药物列表  ---优惠商品列表
 */

@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedSimilarDrugList extends FG_MedicineBase implements XListView.IXListViewListener {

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
    private int pageSize = 10;
    //当前类名 用来识别请求的唯一性
    private String className;
    private FragmentActivity context;
    private AD_PreparedSimilarDrugList adapter;
    /**
     * Accumulates all pages and is handed whole to the adapter after each append.
     */
    private List<BN_PreparedSimilarDrugListBodyData> listPreparedSimilarDrug;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    private String id;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used in each request tag so only responses for this class and id are handled.
        className = getClass().getSimpleName();
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        // Expects "id" and "name", as FG_PreparedDrugCatalog puts them in its item click.
        Bundle mBundle = getArguments();
        id = mBundle.getString("id");
        name = mBundle.getString("name");
        adapter = new AD_PreparedSimilarDrugList(context);
        listPreparedSimilarDrug = new ArrayList<>();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * This fragment is started in its own activity by FG_PreparedDrugCatalog, so going back closes
     * that activity after the base handling.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setVisibility(View.VISIBLE);
            // The "name" argument becomes the header title, matching the catalog entry that was
            // tapped.
            if(getArguments()!=null){
                String title = getArguments().getString("name");
                headViewRelativeLayout.setTitle(title);
            }
            headViewRelativeLayout.setHeadViewEvent(FG_PreparedSimilarDrugList.this);

        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        // Province and city fall back to empty strings when no location is saved, and the request
        // still goes out with them.
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
        String province = sp_location.getString("location_province", "");
        String city = sp_location.getString("location_cityName", "");
        // The dialog is dismissed at the top of onEventMainThread, which runs for every response
        // of this type.
        Utils_Dialog.showProgressDialog(getActivity());
        // Page 1 request: currentPage is still 1, the activity is the first argument, the tag ends
        // in _FIRST, and "2.0" is sent as the version v.
        API_HealthScheme.queryPreparedSimilarDrugList(context, true, new HM_PreferentialDrugList(id, currentPage, pageSize, province, city, "2.0"), id + "_" + className + "_FIRST");

    }

    @ItemClick(R.id.lv_prepareddrug)
    void onItemClicked(BN_PreparedSimilarDrugListBodyData bean) {
        // Every row opens the same H5 detail page. The product is picked by the row's proId, and
        // the login token is passed along.
        String url = FinalData.BASE_URL_H5_NEW +"QWYH/web/drug/html/normal/nDrugDetail.html";
        H5_PageForward.h5ForwardToProductPage(getActivity(), url,getString(R.string.prederential_drug_detail_title),bean.getProId(),"", getTOKEN(), true);
    }

    public void onEventMainThread(BN_PreparedSimilarDrugList response) {
        // Dismissed before the tag check, so any response of this type closes the dialog.
        Utils_Dialog.dismissProgressDialog();

        // Logs the whole response as JSON before filtering.
        DebugLog.i("获取到常备用药同类列表" + new Gson().toJson(response));
        loadFinish();
        String eventType = response.getEventType();
        // Substring match on id_className accepts both the FIRST and SECOND tags.
        if (eventType.contains(id + "_" + className)) {
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_PreparedSimilarDrugListBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        // Advancing before the FIRST check gives the same result. After pages 1
                        // and 2, the next load-more asks for page 3. An empty or failed page
                        // leaves currentPage unchanged, so it is asked for again.
                        currentPage++;
                        if (eventType.contains("FIRST")) {
                            listPreparedSimilarDrug.clear();
                        }
                        listPreparedSimilarDrug.addAll(data);
                        adapter.setDatas(listPreparedSimilarDrug);
                    } else {
                        // No rows on page 1 hides the list. No rows later marks the end of
                        // load-more.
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
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // Flag -1 always shows the error view. Flag 5 shows it only while the adapter is
                // empty, with a toast.
                if (response.getDataBaseFlag() == -1) {
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (response.getDataBaseFlag() == 5) {
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                // With nothing listed, the error view switches to the no-content image and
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


    /**
     * Formats the current time in milliseconds with Utils_Constant's chat date format. This is the
     * label passed to loadFinish.
     */
    private String getTime() {

        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }


    private void loadFinish() {

        xListView.loadFinish(getTime());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        DebugLog.i("--> onLoadData()");
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
        String province = sp_location.getString("location_province", "");
        String city = sp_location.getString("location_cityName", "");
        // Rereads the location on each call, so a changed city applies to the next page. The
        // _SECOND tag means the list is appended to, never cleared.
        API_HealthScheme.queryPreparedSimilarDrugList(null, true, new HM_PreferentialDrugList(id, currentPage, pageSize, province, city, "2.0"), id + "_" + className + "_SECOND");
    }

}
