/*
 * One entry for a cart sync: an object id and type, its distId, and nullable quantity and sort
 * values, with no logic of its own.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.io.Serializable;

public class BN_SyncDataItem implements Serializable {

    private String objId;
    /**
     * Primitive int reads 0 when unset, while quantity and sort are Integer and read null.
     */
    private int objType;
    private String distId;
    private Integer quantity;
    private Integer sort;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
