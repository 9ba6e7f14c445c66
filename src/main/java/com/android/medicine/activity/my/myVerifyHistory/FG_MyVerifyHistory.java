/*
 * Shows the records returned by API_My.queryMallPros as a list that grows one page at a time.
 * afterViews sets up the XListView and starts the first load. loadContent sends a page request
 * tagged with this fragment's task id. The result comes back through one of two onEventMainThread
 * overloads, which add rows, move the page forward and switch between the list, no-data and
 * network-error layouts. The page counter and the data list are shared by these calls, and every
 * load opens a progress dialog that loadFinish closes.
 */
package com.android.medicine.activity.my.myVerifyHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.myVerifyHistory.BN_QueryMallPros;
import com.android.medicine.bean.my.myVerifyHistory.BN_QueryMallProsBody;
import com.android.medicine.bean.my.myVerifyHistory.ET_MyVerifyHistory;
import com.android.medicine.bean.my.myVerifyHistory.HM_QueryMallPros;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_verify_history)
public class FG_MyVerifyHistory extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    XListView lv_list;
    @ViewById
    LinearLayout ll_abnormal_network, ll_no_data;
    AD_MyVerfyHistory ad_myVerfyHistory;
    private List<BN_QueryMallPros> data = new ArrayList<>();
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and it moves forward only
     * after a page that returned rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * A random task id for each instance. Both callbacks ignore any event whose taskId differs, so
     * results for other requests of the same event type are not applied here.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_my_verify_history));
        headViewLayout.setHeadViewEvent(this);

        // Pull-down refresh is off and load-more is on, so after the first load new pages come
        // through onLoadMore.
        lv_list.setPullRefreshEnable(false);
        lv_list.setPullLoadEnable(true);
        lv_list.setAutoLoadEnable(true);
        lv_list.setXListViewListener(this);
        lv_list.setNoMoreData(false);
        lv_list.setRefreshTime(getTime());
        ad_myVerfyHistory = new AD_MyVerfyHistory(getActivity());
        lv_list.setAdapter(ad_myVerfyHistory);

        loadContent(true);
    }

    /**
     * 加载内容
     *
     * @param isRefresh 是否为刷新(上下拉刷新)
     */
    private void loadContent(boolean isRefresh) {
        // A refresh drops the rows already gathered, so page 1 replaces the list instead of
        // extending it.
        if (isRefresh) {
            page = 1;
            data.clear();
        }
        Utils_Dialog.showProgressDialog(getContext());
        HM_QueryMallPros hm = new HM_QueryMallPros(getTOKEN(), page, pageSize);
        // The empty body gives the type that the success callback casts httpResponse to, and the
        // task id lets that callback match this request.
        ET_MyVerifyHistory et = new ET_MyVerifyHistory(queryContentTask, new BN_QueryMallProsBody());
        API_My.queryMallPros(getActivity(), hm, et);
    }

    /**
     * 网络请求成功回调
     *
     * @param et
     */
    public void onEventMainThread(ET_MyVerifyHistory et) {
        // Example: the first response has 10 rows, so data holds 10, page goes from 1 to 2 and the
        // adapter shows all 10. A later request for page 2 that returns no rows marks the list as
        // having no more data and leaves page at 2.
        if (et.taskId == queryContentTask) {
            BN_QueryMallProsBody body = (BN_QueryMallProsBody) et.httpResponse;
            // Rows are added before any check, so data.isEmpty below means nothing has been loaded
            // at all, not only that this page was empty.
            data.addAll(body.getOrders());

            if (data.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else {
                if (body.getOrders().isEmpty()) {
                    lv_list.setNoMoreData(true);
                    loadFinish();
                } else {
                    lv_list.setNoMoreData(false);
                    setNormalUI();
                    page++;
                    // The adapter gets the whole collected list each time, not only the new page.
                    ad_myVerfyHistory.setDatas(data);
                    ad_myVerfyHistory.notifyDataSetChanged();
                    loadFinish();
                }
            }
        }
    }

    /**
     * 网络请求失败回调
     *
     * @param etHttpError
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        // The progress dialog and the list's loading state are closed here through loadFinish.
        if (etHttpError.taskId == queryContentTask) {
            loadFinish();
            // Code 3 is shown as the no-data screen rather than a network error, when no rows are loaded.
            if (etHttpError.errorCode == 3) {
                if (data.isEmpty()) {
                    setNoDataUI();
                }
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode != 0) {
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
        }
    }

    /**
     * 设置正常UI
     */
    private void setNormalUI() {
        // Each of the three UI methods shows exactly one of the list, the no-data view and the
        // network-error view. Only this one brings the list back, and it runs only after a page
        // with rows.
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.GONE);
        lv_list.setVisibility(View.VISIBLE);
    }

    /**
     * 设置无数据UI
     */
    private void setNoDataUI() {
        ll_no_data.setVisibility(View.VISIBLE);
        ll_abnormal_network.setVisibility(View.GONE);
        lv_list.setVisibility(View.GONE);
    }

    /**
     * 设置网络异常UI
     */
    private void setNetworkError() {
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
        lv_list.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadContent(true);
    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    /**
     * 下拉刷新、分页加载完成
     */
    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        // Stops the list's loading indicator and labels it with the current time from getTime.
        lv_list.loadFinish(getTime());
    }

    /**
     * 获取下拉刷新、分页加载提示时间
     *
     * @return
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }
}
