/*
 * Holds the shared response body that can carry a mall order, a scope number, coupon data,
 * promotion data and an order detail object. Each part has its own getter and setter, and nothing
 * links the parts, so any mix of them may be filled. Object fields stay null and scope stays 0
 * until they are set.
 */
package com.android.medicine.bean.scan;

import com.android.medicine.bean.myorder.BN_QueryOrderDetailBody;
import com.android.medicine.bean.scoreMall.BN_MallOrder;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

/**
 * 共用的body
 *
 */
public class BN_BaseScanBody extends MedicineBaseModelBody implements Serializable {

    /**
     * Fixed value, so that serialized copies keep loading; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 4373912882060700203L;
    /**
     * 商城订单信息
     */
    private BN_MallOrder mallOrder;
    /**
     * Plain int with no range check on set.
     */
    private int scope;
    /**
     * 优惠券信息
     */
    private BN_CouponInfo coupon;
    /**
     * 活动信息
     */
    private BN_PromotionInfo promotion;
    /**
     * 订单详情信息
     */
    private BN_QueryOrderDetailBody shopOrderDetailVO;

    public BN_MallOrder getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(BN_MallOrder mallOrder) {
        this.mallOrder = mallOrder;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public BN_CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(BN_CouponInfo coupon) {
        this.coupon = coupon;
    }

    public BN_PromotionInfo getPromotion() {
        return promotion;
    }

    public void setPromotion(BN_PromotionInfo promotion) {
        this.promotion = promotion;
    }

    public BN_QueryOrderDetailBody getShopOrderDetailVO() {
        return shopOrderDetailVO;
    }

    public void setShopOrderDetailVO(BN_QueryOrderDetailBody shopOrderDetailVO) {
        this.shopOrderDetailVO = shopOrderDetailVO;
    }

}
