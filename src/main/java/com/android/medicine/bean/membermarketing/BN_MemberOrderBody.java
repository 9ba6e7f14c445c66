/*
 * Response body holding an int orderAmount and a list of BN_MemberOrder.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 会员订单列表
 */
public class BN_MemberOrderBody extends MedicineBaseModelBody {
    /**
     * Set separately from the list, so nothing here keeps it equal to the list size. For example,
     * a value of 5 may come with a list of 3.
     */
    private int orderAmount;
    /**
     * Null until setMemberOrderListVOs runs, and the getter returns the same list reference that
     * was stored.
     */
    private List<BN_MemberOrder> memberOrderListVOs;

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<BN_MemberOrder> getMemberOrderListVOs() {
        return memberOrderListVOs;
    }

    public void setMemberOrderListVOs(List<BN_MemberOrder> memberOrderListVOs) {
        this.memberOrderListVOs = memberOrderListVOs;
    }
}
