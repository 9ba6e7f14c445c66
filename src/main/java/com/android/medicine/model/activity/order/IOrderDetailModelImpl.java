/*
 * Sends the order detail query. The order id goes into HM_QueryOrderDetail, and an empty
 * BN_QueryOrderDetailBody is paired with the task id so the response is read into that type.
 */
package com.android.medicine.model.activity.order;

import com.android.medicine.api.home.API_MyOrder;
import com.android.medicine.bean.myorder.BN_QueryOrderDetailBody;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.bean.myorder.hm.HM_QueryOrderDetail;

public class IOrderDetailModelImpl implements IOrderContract.IOrderDetailModel {

    @Override
    public void getOrderDetail(int taskId, String orderId) {
        HM_QueryOrderDetail paramsModel = new HM_QueryOrderDetail(orderId);
        ET_MyOrder et = new ET_MyOrder(taskId, new BN_QueryOrderDetailBody());
        API_MyOrder.queryShopOrderDetail(null, paramsModel, et);
    }

}
