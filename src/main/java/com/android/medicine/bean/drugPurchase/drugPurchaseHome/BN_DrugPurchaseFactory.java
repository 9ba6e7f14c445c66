/*
 * Serializable top level of a three-level structure: id, name and url strings plus a list of
 * BN_DrugPurchaseTemplte, each of which holds BN_DrugPurchaseTemplteDetail items.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseHome;

import java.io.Serializable;
import java.util.List;

public class BN_DrugPurchaseFactory implements Serializable {

    private String distId;
    private String distName;
    private String distUrl;
    /**
     * Returned as the same list object; null when never set, which callers must check before
     * iterating.
     */
    private List<BN_DrugPurchaseTemplte> templates;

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

    public String getDistUrl() {
        return distUrl;
    }

    public void setDistUrl(String distUrl) {
        this.distUrl = distUrl;
    }

    public List<BN_DrugPurchaseTemplte> getTemplates() {
        return templates;
    }

    public void setTemplates(List<BN_DrugPurchaseTemplte> templates) {
        this.templates = templates;
    }
}
