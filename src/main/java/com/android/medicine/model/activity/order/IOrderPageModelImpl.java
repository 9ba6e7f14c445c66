/*
 * Implements the order list model. getOrderList sends one paged query through API_MyOrder, tagged
 * with its task id and an empty BN_QueryOrderBody. toOrderDetail opens the detail fragment in a
 * new activity.
 */
package com.android.medicine.model.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.home.myOrder.FG_OrderDetail;
import com.android.medicine.api.home.API_MyOrder;
import com.android.medicine.bean.myorder.BN_QueryOrderBody;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.bean.myorder.hm.HM_QureyOrder;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

public class IOrderPageModelImpl implements IOrderContract.IOrderPageModel {

    @Override
    public void getOrderList(int taskId, String token, int orderStatus, int nextPage, int pageSize, int isUpLoadInvoice, String statusBegin, String statusEnd) {
        // All paging and filter values go unchanged into HM_QureyOrder. Callers decide the next
        // page number and the page size.
        HM_QureyOrder paramsModel = new HM_QureyOrder(token, orderStatus, nextPage, pageSize, isUpLoadInvoice, statusBegin, statusEnd);
        ET_MyOrder et = new ET_MyOrder(taskId, new BN_QueryOrderBody());
        API_MyOrder.getOrdersByPage(null, paramsModel, et);
    }

    @Override
    public void toOrderDetail(Context mContext, Bundle b) {
        // FG_OrderDetail is hosted in AC_NoActionBar under the order_detail title. The caller's
        // Bundle is passed unchanged as the fragment arguments.
        Intent orderDetailIntent = AC_NoActionBar.createAnotationIntent(mContext,
                FG_OrderDetail.class.getName(),
                mContext.getString(R.string.order_detail),
                b);

        mContext.startActivity(orderDetailIntent);
    }

}
