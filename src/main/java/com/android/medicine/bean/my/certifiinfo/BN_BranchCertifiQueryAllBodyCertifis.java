/*
 * Holds one store qualification with its status and its list of item rows. Each item carries its
 * own status and its old and new values.
 */
package com.android.medicine.bean.my.certifiinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 门店的一项资质：状态 1 未完善，2 已过期，3 审核中；items 为其各项（图片、编号、持有人、有效期）
 */
public class BN_BranchCertifiQueryAllBodyCertifis implements Serializable {
    private String id;//资质id
    /**
     * A plain string here; BN_StoreQueryCertifiBodyList holds the same kind of value as
     * Cerifi_Type.
     */
    private String type;//资质类型（见 Cerifi_Type）
    private String name;//资质名称
    /**
     * An int that defaults to 0 when absent, which is not one of the documented codes.
     */
    private int status;
    /**
     * May be null when the qualification has no items, so check it before iterating.
     */
    private List<BN_BranchCertifiQueryAllBodyCertifisItems> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BN_BranchCertifiQueryAllBodyCertifisItems> getItems() {
        return items;
    }

    public void setItems(List<BN_BranchCertifiQueryAllBodyCertifisItems> items) {
        this.items = items;
    }
}
