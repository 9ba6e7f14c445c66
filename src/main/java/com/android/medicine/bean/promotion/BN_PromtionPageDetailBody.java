/*
 * Response body for the detail of one promotion activity. It has the same actDt, proImgUrl, title
 * and type fields as BN_PromtionPage, plus a list of rule lines, a branch product id, the
 * product's name and price, and an int source code.
 */
package com.android.medicine.bean.promotion;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PromtionPageDetailBody extends MedicineBaseModelBody {

    private String actDt;
    /**
     * actRule holds each rule as its own string. It is null until set, and the getter returns the
     * stored list itself.
     */
    private List<String> actRule;
    private String branchProId;
    /**
     * price is a String, so before any arithmetic it must be parsed, and a null or non-numeric
     * value makes Double.parseDouble throw.
     */
    private String price;
    private String proImgUrl;
    private String proName;
    private int source;
    private String title;
    private int type;

    public String getActDt() {
        return actDt;
    }

    public void setActDt(String actDt) {
        this.actDt = actDt;
    }

    public List<String> getActRule() {
        return actRule;
    }

    public void setActRule(List<String> actRule) {
        this.actRule = actRule;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProImgUrl() {
        return proImgUrl;
    }

    public void setProImgUrl(String proImgUrl) {
        this.proImgUrl = proImgUrl;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
