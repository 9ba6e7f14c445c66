package com.android.medicine.activity.home.promotion;

/**
 * 订单状态与其文字(与我的订单相同：1 待接单，2 进行中，3 配送中，5 交易取消，6 待取货，8 已删除，9 已收货)。
 */
public enum OrderEnum {
    /**
     * Codes must stay in step with statusText in FG_OrderDetail. 4 and 7 are not listed.
     */
    WAIT_RECEIVE(1, "待接单"),
    DELIVERY(2, "进行中"),
    DELIVERING(3, "配送中"),
    CANCELED(5, "交易取消"),
    UNTAKE(6, "待取货"),
    DELETED(8, "已删除"),
    FINISHED(9, "已收货");

    private final int status;
    private final String desc;

    OrderEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    /** The text of the status, or "" for a status not listed. */
    public static String getDescByOrderStatus(int status) {
        for (OrderEnum e : values()) {
            if (e.status == status) {
                return e.desc;
            }
        }
        return "";
    }
}
