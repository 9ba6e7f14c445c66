/*
 * Response body for a cart check. It carries one dist's identity (distId, distName), its amounts
 * and two reminder flags. It extends MedicineBaseModelBody and adds only getters and setters, so
 * no amount is computed or checked against another here.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_ShoppingcartCheckBody extends MedicineBaseModelBody {

    private String distId;
    private String distName;
    /**
     * The amounts in this class are Strings, unlike the Double startPrice of BN_ShoppingcartDist.
     * Comparing or adding them means parsing first, and null or non-numeric text is left to the
     * caller.
     */
    private String startPrice;
    private String deliveryPrice;
    private String deliveryFee;
    private String price;
    private String drPrice;
    /**
     * Primitive flags read false until set, so an absent value looks the same as an explicit
     * false.
     */
    private boolean remindFlag;
    private boolean deliveryRemindFlag;

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDrPrice() {
        return drPrice;
    }

    public void setDrPrice(String drPrice) {
        this.drPrice = drPrice;
    }

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public boolean isDeliveryRemindFlag() {
        return deliveryRemindFlag;
    }

    public void setDeliveryRemindFlag(boolean deliveryRemindFlag) {
        this.deliveryRemindFlag = deliveryRemindFlag;
    }
}
