package com.android.medicine.model.activity.reserveorder;

import android.content.Context;
import android.os.Bundle;

import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.mvp.IBaseView;

import java.util.List;

/**
 * 药房-订单管理-预约订单
 */

public interface IReserveOrderContract {

    /**
     * Every method takes a taskId so the caller can match the reply that comes back later to this
     * request.
     */
    interface IReserveOrderBaseModel {
        /**
         * 取消预约
         * @param taskId
         * @param token
         * @param orderId
         */
        void cancelReserveOrder(int taskId, String token, String orderId);

        /**
         * 核销
         * @param taskId
         * @param token
         * @param apptNo 预约单号
         * @param apptType 单据类型
         * @param useTimes 使用次数
         * @param nextApptTime 预约下次服务时间
         * @param remark 核销备注
         */
        void useReserveOrder(int taskId, String token, String apptNo, int apptType, int useTimes, String nextApptTime, String remark);

        /**
         * 确认收款
         * @param token
         * @param orderId
         */
        void confirmGetCash(int taskId, String token, String orderId);

        /**
         * 确认收款-并且核销
         * @param taskId
         * @param token
         * @param orderId
         */
        void confirmGetCashAndCheckUsed(int taskId, String token, String orderId);

        /**
         * 删除预约订单
         * @param taskId
         * @param token
         * @param orderId
         */
        void deleteReserveOrder(int taskId, String token, String orderId);

        /**
         * 退款
         * @param taskId
         * @param token
         * @param orderId
         * @param remark
         */
        void refundReserveOrder(int taskId, String token, String orderId, String refundAmount, String remark);

        /**
         * 查询退款
         * @param taskId
         * @param token
         * @param orderId
         */
        void queryRefundReserveOrder(int taskId, String token, String orderId);

        /**
         * 发送核销码
         * @param taskId
         * @param token
         * @param apptNo
         */
        void sendReserveOrderCode(int taskId, String token, String apptNo);

    }



    /**
     * List view; setRefreshing, setNoMoreData and loadFinish let the page stop its refresh and
     * paging indicators after each load.
     */
    interface IReserveOrderPageView extends IReserveOrderBaseView{

        void setRefreshing(boolean refreshing);

        void setOrderList(List<BN_ReserveOrderModleBody> data);

        void setNoMoreData(boolean noMoreData);

        void loadFinish();

        void loadData();

        void setNetWorkError();

        void setErrorPage();

        /**
         * 跳转到订单详情
         * @param bn_reserveOrderModleBody 所选订单详情
         * @param position 选中位置
         */
        void toOrderDetail(BN_ReserveOrderModleBody bn_reserveOrderModleBody, int position);

    }

    /**
     * Two overloads share one endpoint; the short one sends only date type and paging, the long
     * one adds the search filters.
     */
    interface IReserveOrderPageModel {
        /**
         * 获取预约订单列表
         * @param taskId
         * @param token
         * @param dateType 时间类型
         * @param page 页码
         * @param pageSize
         */
        void getOrderList(int taskId, String token, int dateType, int page, int pageSize);

        /**
         * 搜索条件过滤列表
         * @param taskId
         * @param token
         * @param dateType
         * @param payStatus
         * @param orderStatus
         * @param apptNo
         * @param apptPhone
         * @param keyword
         * @param checkIUse
         * @param orderBegin
         * @param orderEnd
         * @param page
         * @param pageSize
         */
        void getOrderList(int taskId, String token, int dateType, int payStatus, String orderStatus, String apptNo,
                String apptPhone, String keyword, int checkIUse, String orderBegin, String orderEnd, int page, int pageSize);

        /**
         * Unlike the other model methods, this one opens a screen itself instead of making a
         * request.
         */
        void toOrderDetail(Context context, Bundle bundle);

    }



    /**
     * Shared base for the list and detail views, which both extend it.
     */
    interface IReserveOrderBaseView extends IBaseView {
        void dismissDialog();

        /**
         * 是否展示空页面
         * @param showNoData true-标识无数据（展示无数据页面） false-有数据
         */
        void showNoDataUI(boolean showNoData);

        /**
         * Toast提示
         * @param message
         */
        @Override
        void toast(String message);

    }

    interface IReserveOrderDetailModel {

        void getOrderDetail(int taskId, String token, String id);

        void getOrderDetailByNo(int taskId, String token, String apptNo);
    }

    /**
     * Detail view; the data arrives through setOrderDetail after a model request completes.
     */
    interface IReserveOrderDetailView extends IReserveOrderBaseView {

        void toOrderDetail();
        /**
         * 显示数据页面
         * @param orderDetail
         */
        void setOrderDetail(BN_ReserveOrderModleBody orderDetail);

        /**
         * The parameter is a String flag, not a boolean; its values are set by the caller.
         */
        void setErrorUI(String isCurMonthData);
    }

}
