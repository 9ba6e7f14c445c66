/*
 * Loads the branch's reserve-order list and opens the order-detail screen. Both list calls GET the
 * same path with a BN_ReserveOrderBody as the response body: one sends only date type and paging,
 * the other every search filter. The detail call builds an Intent for a screen without an action
 * bar and starts it from the given context.
 */
package com.android.medicine.model.activity.reserveorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveOrderDetaile;
import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_ReserveOrderBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_GetReserveOrderList;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

public class IReserveOrderPageModelImpl implements IReserveOrderContract.IReserveOrderPageModel {


    /**
     * Filtered list.
     */
    @Override
    public void getOrderList(int taskId, String token, int dateType, int payStatus, String orderStatus, String apptNo,
            String apptPhone, String keyword, int checkIUse, String orderBegin, String orderEnd, int page, int pageSize) {
        String url = "appt/order/branch/orderList";
        // The constructor takes orderBegin and orderEnd before orderStatus, unlike this method's
        // parameters, so keep this mapping when editing either signature.
        HM_GetReserveOrderList hm_getReserveOrderList = new HM_GetReserveOrderList(token,dateType,payStatus,orderBegin,orderEnd,
                orderStatus,apptNo,apptPhone,keyword,checkIUse,page,pageSize);
        ET_Reserve et = new ET_Reserve(taskId, new BN_ReserveOrderBody());
        API_CommonDo.doGetHttpForData(null,hm_getReserveOrderList,et,url);
    }

    @Override
    public void getOrderList(int taskId, String token, int dateType,int page, int pageSize) {
        String url = "appt/order/branch/orderList";
        // Unfiltered list. This shorter constructor sets only token, date type, page and page
        // size.
        HM_GetReserveOrderList hm_getReserveOrderList = new HM_GetReserveOrderList(token, dateType, page, pageSize);
        ET_Reserve et = new ET_Reserve(taskId, new BN_ReserveOrderBody());
        API_CommonDo.doGetHttpForData(null,hm_getReserveOrderList,et,url);
    }

    @Override
    public void toOrderDetail(Context context, Bundle bundle) {
        // The fragment is named by class name, the title comes from the order_detail string, and
        // the bundle is passed through unchanged.
        Intent orderDetailIntent = AC_NoActionBar.createAnotationIntent(context, FG_ReserveOrderDetaile.class.getName(),
                context.getString(R.string.order_detail), bundle);
        context.startActivity(orderDetailIntent);
    }

}
