/*
 * Fragment that lists the products a coupon applies to. After its views are bound it reads the
 * coupon id, sets up the adapter and row clicks, and requests the list through API_SalesAct using
 * a per-instance task id. Replies come back as events, and only events carrying that same task id
 * are handled. A successful reply fills the list or shows the empty view, an error event can show
 * the no-network layout, and both paths close the progress dialog. Tapping the no-network layout
 * retries once the network is back.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.bean.httpParamModels.HM_QueryAffordableProductList;
import com.android.medicine.bean.my.promotion.BN_AffordableProductListBody;
import com.android.medicine.bean.my.promotion.BN_AffordableProductListBodyData;
import com.android.medicine.bean.storeactivity.ET_AffordableProductListlResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 适用商品
 */
@EFragment(R.layout.fg_affordable_product)
public class FG_AffordableProduct extends FG_MedicineBase implements XListView.IXListViewListener {

    private Activity context;
    private int currPage = 1;
    private int pageSize = 20;
    /**
     * A random id for this fragment's requests, so responses and errors meant for other screens
     * are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode(); //任务id
    /**
     * First taken from the activity intent in onCreate, then replaced by the fragment argument in
     * afterViews.
     */
    private String couponId;
    private AD_AffordableProductList mProductAdapter;

    /**
     * 推荐商品列表
     */
    @ViewById(R.id.product_lv)
    MyListView listView;

    /**
     * 无数据展示
     */
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    /**
     * Shown when an error event carries the no-network code, and hidden again by a successful
     * retry tap.
     */
    @ViewById(R.id.layout_abnormal_network)
    LinearLayout layout_abnormal_network;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        couponId = getActivity().getIntent().getStringExtra("couponId");

    }

    /**
     * Left empty, so a pull-to-refresh starts no request.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // loadData sends no page number, so this repeats the same full request.
        loadData();
    }

    @Click({R.id.layout_abnormal_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_abnormal_network:
                // Without a network the tap does nothing and the no-network layout stays.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    layout_abnormal_network.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // The dialog is closed by whichever event handler receives the reply.
                    Utils_Dialog.showProgressNoCanceledDialog(context);
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @AfterViews
    void afterViews() {
        // Overwrites the intent value from onCreate even when the argument is absent.
        couponId = getArguments().getString(CouponId);
        mProductAdapter = new AD_AffordableProductList(getActivity());
        listView.setAdapter(mProductAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                String proId = ((BN_AffordableProductListBodyData) mProductAdapter.getTs().get(position)).getBranchProId();

                // A null or empty product id shows a toast and leaves the user on this list.
                if (proId == null || proId.equals("")) {
                    ToastUtil.toast(getActivity(), getString(R.string.no_product));
                    return;
                }
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_ShoppingGoodDetail.class.getName(),
                        getString(R.string.fg_product_detail),
                        FG_ShoppingGoodDetail.createBundle(proId));
                startActivity(intent);
            }
        });

        // The first load runs as soon as the views are bound.
        Utils_Dialog.showProgressNoCanceledDialog(context);
        loadData();
    }

    /**
     * Key for the coupon id in this fragment's arguments bundle.
     */
    public static final String CouponId = "CouponId";

    private void loadData() {
        // The request carries only the coupon id and the group id, with no paging.
        HM_QueryAffordableProductList httpModel = new HM_QueryAffordableProductList(couponId,getGroupId());
        API_SalesAct.queryAffordableProductList(getActivity(), httpModel, taskId);
    }

    public void onEventMainThread(ET_AffordableProductListlResponse response) {
        if (response.taskId == taskId) {
            // The cast expects the response body to be a BN_AffordableProductListBody.
            handlerHttpResult((BN_AffordableProductListBody) response.httpResponse);
        }
    }

    public void handlerHttpResult(BN_AffordableProductListBody product) {
        // An apiStatus of 0 means success; any other value only shows the API message and leaves
        // the views as they were.
        if (product.getApiStatus() == 0) {
            List<BN_AffordableProductListBodyData> datas = product.getSuitableProducts();
            if (datas != null && datas.size() > 0) {
                //设置数据
                mProductAdapter.setDatas(datas);
                listView.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
            } else {
                // 为空时不显示
                no_data_ll.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.toast(getActivity(), product.getApiMessage());
        }
        // Reached on success, on empty data and on an API error alike.
        Utils_Dialog.dismissProgressDialog();
    }


    public void onEventMainThread(ET_HttpError etHttpError) {
        // 如果task id 相同，则进行显示 错误提示后 隐藏对话框
        if (etHttpError.taskId == taskId) {
            // The error codes are read from string resources and parsed as ints, so those
            // resources must hold numeric text.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                // 如果没有网络
                layout_abnormal_network.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                // 如果是网络问题
                ToastUtil.toast(getActivity(), R.string.error);
            }
            // Runs after the checks above, so a 9001 error shows both the network toast and its
            // description.
            if (etHttpError.errorCode != 0) {
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
            Utils_Dialog.dismissProgressDialog();
        }
    }
}
