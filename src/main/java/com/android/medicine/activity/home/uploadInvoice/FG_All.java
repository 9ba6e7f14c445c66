/*
 * Fragment that lists all discount orders in two groups, orders still waiting for a receipt
 * followed by orders whose receipt is uploaded, with a floating header showing the group text of
 * the topmost visible row. A load starts when the views are ready, on every resume, on
 * pull-to-refresh, or on a tap of the network-error panel. Each load checks connectivity and sends
 * one tagged request. onEventMainThread picks out the reply, ends the refresh state, shows errors
 * or the offline panel, and otherwise rebuilds listData for the AD_DiscountList adapter. Tapping a
 * row opens FG_UploadInvoicePage for that order.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBody;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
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
 * 全部优惠
 */
@EFragment(R.layout.fg_all)
public class FG_All extends FG_MedicineBase implements XListView.IXListViewListener, AbsListView
        .OnScrollListener, PullRefreshLayout.StretchListener {

    @ViewById(R.id.lv_all)
    XListView listView;

    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    //获取优惠数据异常
    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;

    @ViewById(R.id.ll_prompt_float)
    LinearLayout ll_prompt;

    @ViewById(R.id.tv_prompt_float)
    TextView tv_prompt;

    private AD_DiscountList adapter;
    private FragmentActivity context;
    /**
     * Rows in display order, refilled on each successful reply; the click and scroll handlers
     * index into it, so it has to match what the adapter shows.
     */
    private ArrayList<BN_UploadInvoiceListBodyData> listData;
    /**
     * Sent with each request and compared with the event type of each reply, so only replies to
     * this fragment's own request are handled.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into event-bus delivery, which onEventMainThread relies on to receive
        // replies.
        this.setNeedEventBus(true);
        context = getActivity();
        listData = new ArrayList<>();
        adapter = new AD_DiscountList(context);
    }

    @AfterViews
    void afterViews() {
        // 初始化控件
        initListView();
        // 加载内容
        loadContent();
    }

    private void initListView() {
        // The XListView's own pull-to-refresh and load-more are switched off; refreshing comes
        // from the surrounding PullRefreshLayout, whose listeners are set below.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        mRefreshLayout.setStretchListener(this);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadContent();
            }
        });
    }

    @Override
    public void onRefresh() {//刷新listview
        loadContent();
    }

    @Override
    public void onLoadMore() {//上拉加载更多
    }

    /**
     * 加载数据
     */
    private void loadContent() {
        // Without a network, no request is sent and the offline panel is shown at once; otherwise
        // TAG lets onEventMainThread recognise the reply.
        if (Utils_Net.isNetWorkAvailable(context)) {
            API_UploadInvoice.getOrderListByType(new HM_UploadInvoiceList(getTOKEN(), 0, 0, 0), TAG);
        } else {
            showOfflineUI();
        }
    }

    public void onEventMainThread(BN_UploadInvoiceList result) {
        String eventType = result.getEventType();
        if (TAG.equals(eventType)) {
            // The refresh indicators are stopped and the list is made visible whatever the
            // outcome. refreshListView may then switch to the empty view, and a network error
            // switches to the offline panel. Other result codes change nothing further.
            DebugLog.i("获取到全部优惠列表");
            //加载数据完毕,刷新listView状态
            loadFinish();

            //刷新界面UI
            showNoDataUI(false);

            //刷新ListView
            if (result.getResultCode() == MedicineBaseModel.RESULT_OK) {
                BN_UploadInvoiceListBody uploadInvoiceListBody = result.getBody();
                // Only an apiStatus of 0 rebuilds the rows; any other value just toasts the server
                // message and leaves the previous rows on screen.
                if (uploadInvoiceListBody.getApiStatus() == 0) {
                    refreshListView(uploadInvoiceListBody);
                } else {
                    ToastUtil.toast(context, uploadInvoiceListBody.getApiMessage());
                }
            } else if (result.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                showOfflineUI();
            }
        }
    }

    private void refreshListView(BN_UploadInvoiceListBody uploadInvoiceListBody) {
        List<BN_UploadInvoiceListBodyData> uploadInvoiceListBodyDataNo = uploadInvoiceListBody
                .getNoreceiptOrderList();
        List<BN_UploadInvoiceListBodyData> uploadInvoiceListBodyDataYes = uploadInvoiceListBody
                .getReceiptOrderList();

        //有未上传收据的订单时才设置分割提示的数据
        if (uploadInvoiceListBody.getNoreceiptOrderCount() > 0) {
            // Every row of the no-receipt group carries the same group text. For example, with 5
            // orders in all and 2 without a receipt, both rows get the prepare-upload text
            // formatted with 5 and 2. Only the group's first row gets needShowPrompt set to true.
            for (BN_UploadInvoiceListBodyData bean : uploadInvoiceListBodyDataNo) {
                bean.setPromptContent(getString(R.string.tv_propmt_prepare_upload,
                        uploadInvoiceListBody.getTotalOrderCount(), uploadInvoiceListBody
                                .getNoreceiptOrderCount()));
                bean.setNeedShowPrompt(false);
            }
            uploadInvoiceListBodyDataNo.get(0).setNeedShowPrompt(true);
        }

        //没有上传收据就不设置分割dialog的数据
        if (uploadInvoiceListBody.getReceiptOrderCount() > 0) {
            // The receipt group is handled the same way, but its text is formatted with the
            // receipt count alone.
            for (BN_UploadInvoiceListBodyData bean : uploadInvoiceListBodyDataYes) {
                bean.setPromptContent(getString(R.string
                        .tv_propmt_uploaded, uploadInvoiceListBody.getReceiptOrderCount()));
                bean.setNeedShowPrompt(false);
            }
            uploadInvoiceListBodyDataYes.get(0).setNeedShowPrompt(true);
        }

        // No-receipt rows come first, so the floating header changes from the first group's text
        // to the second's as scrolling crosses the boundary.
        listData.clear();
        listData.addAll(uploadInvoiceListBodyDataNo);
        listData.addAll(uploadInvoiceListBodyDataYes);
        adapter.setDatas(listData);

        // An empty result shows the no-data view; otherwise the floating header starts with the
        // first row's group text.
        if (listData.size() == 0) {
            showNoDataUI(true);
        } else {
            tv_prompt.setText(listData.get(0).getPromptContent());
            tv_prompt.invalidate();
        }
    }

    /**
     * 加载完毕
     */
    private void loadFinish() {
        // Both refresh widgets are reset because a load can start from either of them.
        listView.setRefreshTime(Utils_Date.getTime());
        listView.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    //点击订单项跳转至订单详情页面
    @ItemClick(R.id.lv_all)
    void onItemClicked(int position) {
        // Position 0 is never opened, and every other position maps to listData index position -
        // 1; for example, tapping position 3 opens the order at index 2.
        int pos = position - 1;
        if (position > 0) {
            BN_UploadInvoiceListBodyData item = listData.get(pos);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", item.getOrderId());
            bundle.putInt("type", item.getScope());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_UploadInvoicePage.class.getName(), getString(R.string
                    .tv_discount_details), bundle);
            startActivity(intent);
        }
    }

    //    根据滚动条的位置设置标题显示
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // Scroll callbacks can arrive before any data or after an empty reply, and the header is
        // left unchanged then.
        if (listData == null || listData.size() <= 0) {
            return;
        }

        // Uses the same one-step shift as item clicks, clamped at 0: first visible item 0 or 1
        // reads index 0, and item 6 reads index 5.
        int pos = firstVisibleItem - 1 > 0 ? firstVisibleItem - 1 : 0;
        BN_UploadInvoiceListBodyData firstVisibleData = listData.get(pos);
        DebugLog.d("wwei", "--> onScroll()");
        tv_prompt.setText(firstVisibleData.getPromptContent());
        tv_prompt.invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //***************************************************************************************************************自定义方法区

    private void showOfflineUI() {
        // Hides the list and its floating header and shows the network-error panel, whose click
        // handler retries the load.
        mRefreshLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        ll_prompt.setVisibility(View.INVISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
    }

    private void showNoDataUI(boolean noData) {
        // Every reply calls this with false, which brings the list back after an earlier offline
        // state.
        mRefreshLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
        listView.setVisibility(noData ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(noData ? View.VISIBLE : View.GONE);
        ll_abnormal_network.setVisibility(View.GONE);
    }

    /**
     * The floating header is hidden while the refresh layout is stretched and shown again when the
     * stretch ends; INVISIBLE keeps its space, so the surrounding layout does not shift.
     */
    @Override
    public void stretchEnd() {
        ll_prompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void stretchStart() {
        ll_prompt.setVisibility(View.INVISIBLE);
    }

    @Click({R.id.ll_abnormal_network})
    void onClicked(View v) {
        switch (v.getId()) {
            //获取优惠异常的view
            case R.id.ll_abnormal_network:
                // Retries the same load, which checks the network again first.
                loadContent();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        // Reloads on every resume, in addition to the load started from afterViews, so coming back
        // from the details page shows current data.
        super.onResume();
        //每次切换到这个frag要重新调接口，每次都做一下防护
        onRefresh();
    }
}
