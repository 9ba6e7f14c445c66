/*
 * Lists one customer's orders page by page, with a header showing that customer's order total,
 * using the paging fields of FG_RefreshListBase. The customer comes from the PassPortId argument,
 * and loadData asks the server for the current page. The answer comes back as an
 * ET_MemberMarketing or ET_HttpError event and is passed to the base class only for
 * TASKID_MMAL_WX_QUERY_ORDER. getModelList takes the total from each response and redraws the
 * header, so the header built in customListViewVariables must exist before the first response.
 * Opening an order passes RefreshTask along, and a refresh event carrying that id reloads from
 * page one.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.home.myOrder.FG_OrderDetail;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberOrder;
import com.android.medicine.bean.membermarketing.BN_MemberOrderBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingPage;
import com.android.medicine.presenter.activity.order.P_OrderPage;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @ClassName: FG_WXMemberOrder
 */
public class FG_WXMemberOrder extends FG_RefreshListBase<BN_MemberOrder> {

    private TextView orderTotalNumTextView;
    /**
     * Stays empty when there are no arguments; Bundle.getString yields null if the bundle has no
     * PassPortId key.
     */
    private String customerId = "";
    /**
     * A random id that ties refresh events to this instance; it is passed to the order detail page
     * and compared in the P_OrderPage.ET_Refresh handler.
     */
    public int RefreshTask = UUID.randomUUID().hashCode();
    /**
     * The order total shown in the header; set from each response and reset to 0 on refresh.
     */
    private int orderAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoDataTipStr(getString(R.string.no_order_history));

        // More pages are added by loading more; pull-to-refresh is off, so a full reload comes
        // from the refresh event below.
        setLoadMore(true);
        setPullRefresh(false);
    }

    @Override
    protected void initTitleView() {
        headViewLayout.setTitle("消费记录");
    }

    @Override
    protected void constructorAdapter() {
        baseAdapter = new AD_WXMemberOrder(getActivity());
    }

    @Override
    protected void customListViewVariables() {
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_11)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.qw_dip_0_5));
        addHeaderView();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        menuClick();
    }

    /**
     * Opens the full order history for the same customer; it runs when the header's custom text is
     * tapped.
     */
    private void menuClick() {
        Bundle bundle = new Bundle();
        bundle.putString("PassPortId", customerId);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderHistoryList.class.getName(), getString(R.string.order_history), bundle);
        startActivity(it);
    }

    @Override
    protected void receiveBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("PassPortId");
        }
    }

    @Override
    protected boolean handleErrorInfo(ET_HttpError etHttpError) {
        return false;
    }

    @Override
    protected void loadData() {
        API_MemberMarketing.queryWXMemberOrders(getActivity(), new HM_MembermarketingPage(getTOKEN(), customerId, page, pageSize));
    }

    /**
     * Besides returning the orders, this updates orderAmount and the header from the same body;
     * the cast assumes the response for this task is a BN_MemberOrderBody.
     */
    @Override
    protected List<BN_MemberOrder> getModelList(MedicineBaseModelBody medicineBaseModelBody) {
        BN_MemberOrderBody bodyInstance = (BN_MemberOrderBody) medicineBaseModelBody;
        orderAmount = bodyInstance.getOrderAmount();
        refreshHeader();
        return bodyInstance.getMemberOrderListVOs();
    }


    private void refreshHeader() {
        orderTotalNumTextView.setText(getString(R.string.mm_member_marketing_total_order_num, orderAmount));
    }

    /**
     * The header shows a total of 0 until the first response arrives.
     */
    private void addHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.header_mm_member_order, null);
        orderTotalNumTextView = (TextView) headerView.findViewById(R.id.tv_order_total_num);
        orderTotalNumTextView.setText(getString(R.string.mm_member_marketing_total_order_num, 0));

        TextView orderTotalNumTipTextView = (TextView) headerView.findViewById(R.id.tv_order_total_num_tip);
        if (3 == getInitBranch()) {
            orderTotalNumTipTextView.setText(getString(R.string.mm_member_marketing_total_order_num_tip));
        } else {
            orderTotalNumTipTextView.setText(getString(R.string.mm_member_marketing_total_order_num_tip));
        }
        listView.addHeaderView(headerView);
    }

    /**
     * Orders without an id are not opened.
     */
    @Override
    protected void itemClicked(int position) {
        if (!TextUtils.isEmpty(dataList.get(position).getOrderId())) {
            Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_OrderDetail.class.getName(), getString(R.string.order_detail),
                    FG_OrderDetail.createBundle(dataList.get(position).getOrderId(), 100, RefreshTask));
            startActivity(uploadInvoiceIntent);
        }
    }

    /**
     * Fills the list with 12 sample orders, i from 0 to 11 (ids 11110 to 111111, each 35.0 with
     * status 1). It then shows the list, hides the no-data view and sets the header total to 10.
     */
    @Override
    protected void constructorTestData() {
        BN_MemberOrderBody body = new BN_MemberOrderBody();
        body.setOrderAmount(10);
        List<BN_MemberOrder> memberOrders = new ArrayList<BN_MemberOrder>();
        for (int i = 0; i < 12; i++) {
            BN_MemberOrder memberOrder = new BN_MemberOrder();
            memberOrder.setOrderId("1111" + i);
            memberOrder.setOrderCode("2222222222222" + i);
            memberOrder.setCreateStr("2015-04-" + i);
            memberOrder.setFinalAmount(35.0);
            memberOrder.setOrderStatus(1);
            memberOrders.add(memberOrder);
        }
        body.setMemberOrderListVOs(memberOrders);

        dataList.addAll(memberOrders);

        listView.setVisibility(View.VISIBLE);
        no_data_ll.setVisibility(View.GONE);

        baseAdapter.setDatas(dataList);

        orderAmount = 10;
        refreshHeader();
    }

    // ---event
    public void onEventMainThread(P_OrderPage.ET_Refresh response) {
        if (response.taskId == RefreshTask) {
            page = 1;
            dataList.clear();
            orderAmount = 0;
            refreshHeader();
            loadData();
        }
    }

    public void onEventMainThread(ET_MemberMarketing response) {
        if (response.taskId == ET_MemberMarketing.TASKID_MMAL_WX_QUERY_ORDER) {
            handleHttpData(response);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (ET_MemberMarketing.TASKID_MMAL_WX_QUERY_ORDER == etHttpError.taskId) {
            handleHttpErrorInfo(etHttpError);
        }
    }
}
