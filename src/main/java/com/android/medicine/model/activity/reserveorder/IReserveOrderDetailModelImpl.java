/*
 * Fetches one reserve order's detail by GET, either by order id or by appointment number. Both
 * calls place a fresh BN_ReserveOrderModleBody in the ET_Reserve under the caller's taskId, so the
 * two differ only in path and request model.
 */
package com.android.medicine.model.activity.reserveorder;

import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_DealReserveOrder;
import com.android.medicine.bean.reserve.HM_DealReserveOrderByNo;

public class IReserveOrderDetailModelImpl implements IReserveOrderContract.IReserveOrderDetailModel {
    @Override
    public void getOrderDetail(int taskId, String token, String id) {
        String url = "appt/order/branch/detail";
        HM_DealReserveOrder hm_dealReserveOrder = new HM_DealReserveOrder(token,id);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new BN_ReserveOrderModleBody());
        // The request has no body to post. The token and id go out through the GET helper.
        API_CommonDo.doGetHttpForData(null,hm_dealReserveOrder,et_reserve,url);
    }

    @Override
    public void getOrderDetailByNo(int taskId, String token, String apptNo) {
        String url = "appt/order/branch/detailByApptNo";
        HM_DealReserveOrderByNo hm_dealReserveOrder = new HM_DealReserveOrderByNo(token, apptNo);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new BN_ReserveOrderModleBody());
        // Use this path when only the appointment number is known.
        API_CommonDo.doGetHttpForData(null,hm_dealReserveOrder,et_reserve,url);
    }

}
