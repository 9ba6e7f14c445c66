/*
 * One promotion entry with title, description, image, an id and a status, plus the coupons
 * attached to it as BN_Voucher items. It extends MedicineBaseModelBody, so it also carries
 * whatever that base type holds. It is Serializable so it can be passed whole.
 */
package com.android.medicine.bean.my.promotion;

import java.util.List;
import java.io.Serializable;

public class BN_SalesPromotionQueryBodyList extends com.android.medicineCommon.bean.MedicineBaseModelBody implements Serializable {

    /**
     * Null until set. The getter hands back the stored list itself, not a copy.
     */
    private List<BN_Voucher> coupons;
    private String desc;
    private String imgUrl;
    private String packPromotionId;
    /**
     * status is a raw int that reads 0 when unset.
     */
    private int status;
    private String title;

    public List<BN_Voucher> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BN_Voucher> coupons) {
        this.coupons = coupons;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPackPromotionId() {
        return packPromotionId;
    }

    public void setPackPromotionId(String packPromotionId) {
        this.packPromotionId = packPromotionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
