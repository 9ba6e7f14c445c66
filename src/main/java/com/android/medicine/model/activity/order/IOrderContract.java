/*
 * Declares the MVP contracts for the order list and order detail screens. The order list and order
 * detail views both extend IOrderBaseView, so they share its logistics, reject, cancel,
 * empty-state and progress callbacks. Each screen adds its own model and view methods.
 */
package com.android.medicine.model.activity.order;

import android.content.Context;
import android.os.Bundle;

import com.android.medicine.bean.myorder.BN_MyOrderListBodyData;
import com.android.medicine.bean.myorder.BN_QueryLCData;
import com.android.medicine.bean.myorder.BN_QueryOrderDetailBody;
import com.android.medicine.mvp.IBaseView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface IOrderContract {

    public interface IOrderBaseModel {
        /**
         * orderOperator selects the action performed on orderCode. rejectReason and confirmCode
         * are passed through alongside it.
         */
        void operatorOrder(int taskId, String token, String orderCode, int orderOperator, String rejectReason, String confirmCode);

        void getCancelReason(int taskId);

        void getLC(int taskId);

        void getRefuseReason(int taskId);

        void fillLogistics(int taskId, String order, String expId, String expCode, String expNo);

        void refundOrder(int taskId, String token, String orderCode, BigDecimal amount, String remark);
    }

    public interface IOrderBaseView extends IBaseView {
        void showLogisticsChooseView(ArrayList<BN_QueryLCData> lcList);

        void disMissLogisticsDialog();

        void toLogisticsDetails(String orderId, String expNo);

        void toFillLogisticsPage(String company, String orderId, int expId, String expNo);

        void showRefuseOrderView(ArrayList<String> queryRefuseReasons);

        void showCancelOrderDialog(ArrayList<String> reasons);

        void showTakingOrderSuccess();

        void showNoDataUI(boolean isShow);

        void showProgressWheel(boolean isShow, String msg);

        /**
         * Redeclares toast(String) from IBaseView so it appears in this contract.
         */
        @Override
        void toast(String msg);
    }

    public interface IOrderPageModel {
        /**
         * nextPage and pageSize select the page. isUpLoadInvoice, statusBegin and statusEnd are
         * passed as extra filters into HM_QureyOrder.
         */
        void getOrderList(int taskId, String token,
                          int status, int nextPage,
                          int pageSize,int isUpLoadInvoice,String statusBegin,String statusEnd);

        /**
         * Navigation to the detail screen sits in the model and takes a prepared Bundle.
         */
        void toOrderDetail(Context mContext, Bundle b);
    }

    public interface IOrderPageView extends IOrderBaseView {
        void setOrderList(List<BN_MyOrderListBodyData> outerdatas);

        void setRefreshing(boolean isRefreshing);

        /**
         * Although named hasMore, the flag is for the view's "no more data" state.
         */
        void setNoMoreData(boolean hasMore);

        void loadFinish();

        void setErrorPage();

        void setNetWorkError();

        void toOrderDetail(int taskId, int requestCode);
    }

    public interface IOrderDetailModel {
        /**
         * IOrderDetailModelImpl names this parameter taskId and stores it as the ET_MyOrder task
         * id.
         */
        void getOrderDetail(int requestCode, String orderCode);
    }

    public interface IOrderDetailView extends IOrderBaseView {
        void setOrderDetail(BN_QueryOrderDetailBody detailData);

        void toOrderUploadInvoice();
    }
}
