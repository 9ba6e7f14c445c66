/*
 * Shows the exchange goods list fetched in one request, with a progress dialog while waiting and
 * separate panels for no network and no data. loadContent starts the request, and the reply comes
 * back on the event bus either as ET_UploadInvoice, handled by refreshListView, or as
 * ET_HttpError, filtered by task id. Loads run after views are bound, on every resume, and when
 * the offline panel is tapped.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_ExchangeGoods;
import com.android.medicine.bean.uploadInvoice.BN_ExchangeGoodsBody;
import com.android.medicine.bean.uploadInvoice.BN_ExchangeGoodsBodyData;
import com.android.medicine.bean.uploadInvoice.ET_UploadInvoice;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_exchange_goods)
public class FG_ExchangeGoods extends FG_MedicineBase implements
        XListView.IXListViewListener {

    private final String TAG = getClass().getSimpleName();

    private FragmentActivity context;
    private AD_ExchangeGoods adapter;
    private ArrayList<BN_ExchangeGoodsBodyData> listData;

    @ViewById(R.id.lv_exchange_goods)
    XListView lv_exchange_goods;
    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
        listData = new ArrayList<BN_ExchangeGoodsBodyData>();
        adapter = new AD_ExchangeGoods(context);
    }

    @AfterViews
    void afterViews() {
        initListView();
        loadContent();
    }

    private void initListView() {
        // All built-in pull and load gestures are off; reloads come from onResume and the offline
        // panel.
        lv_exchange_goods.setPullRefreshEnable(false);
        lv_exchange_goods.setPullLoadEnable(false);
        lv_exchange_goods.setAutoLoadEnable(false);
        lv_exchange_goods.setXListViewListener(this);
        lv_exchange_goods.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadContent();
    }

    @Override
    public void onLoadMore() {
    }

    @Click({ R.id.ll_abnormal_network })
    void onClicked(View v) {
        switch (v.getId()) {

        case R.id.ll_abnormal_network:
            loadContent();
            break;
        }
    }

    /**
     * Without a network no dialog is shown and only the offline panel appears; with one, the
     * dialog stays up until a reply or a matching error event dismisses it.
     */
    private void loadContent() {
        if (Utils_Net.isNetWorkAvailable(context)) {
            Utils_Dialog.showProgressDialog(context);
            API_UploadInvoice.getExchangeGood(context, new HM_ExchangeGoods(
                    getTOKEN()));
        } else {
            showOfflineUI();
        }
    }

    /**
     * Handles every ET_UploadInvoice event without checking which request it answers, and casts
     * its payload to BN_ExchangeGoodsBody. A nonzero status only closes the dialog, leaving the
     * list and panels as they were.
     */
    public void onEventMainThread(ET_UploadInvoice response) {
        Utils_Dialog.dismissProgressDialog();
        BN_ExchangeGoodsBody body = (BN_ExchangeGoodsBody) response.httpResponse;
        if (body.getApiStatus() == 0) { // 业务层没有错误
            refreshListView(body);
        }
    }

    /**
     * Only errors for this task are handled. The two codes come from string resources parsed as
     * integers: a timeout shows the offline panel without hiding the list, a connection failure
     * hides the no-data panel and toasts a generic error, any other nonzero code shows the no-data
     * panel, and code 0 only closes the dialog.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_UploadInvoice.getExchangeGoodsId) {
            Utils_Dialog.dismissProgressDialog();
            // 内层网络连接超时
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ll_abnormal_network.setVisibility(View.VISIBLE);
                ToastUtil.toast(getActivity(), httpError.errorDescription);
            }
            // 内层网络连接失败
            else if (httpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                ll_no_data.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), R.string.error);
            }
            // 其它错误
            else if (httpError.errorCode != 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                ll_abnormal_network.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces all rows. An empty body switches to the no-data panel; otherwise the list is shown
     * and both panels are hidden.
     */
    private void refreshListView(BN_ExchangeGoodsBody body) {
        listData.clear();
        listData.addAll(body.getBody()); // 直接将商品添加到list中
        adapter.setDatas(listData);
        if (listData.size() == 0) {
            showNoDataUI(true);
        } else {
            showNoDataUI(false);
        }
    }

    private void showOfflineUI() {
        lv_exchange_goods.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
    }

    private void showNoDataUI(boolean isNoData) {
        lv_exchange_goods.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        ll_abnormal_network.setVisibility(View.GONE);
    }

    /**
     * Reloads each time the fragment resumes, on top of the load from afterViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
