/*
 * Body of the product detail reply, carried by BN_ProductDetailResponse. It holds ids and names,
 * maker data, two int flags, a knowledge title and content pair, and the instruction sections as a
 * list of title and content items.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 商品详情
 */
public class BN_ProductDetailData extends MedicineBaseModelBody {
    private String proId;
    private String shortName;
    private String spec;
    private String factory;
    /**
     * factoryAuth is an int, so it reads 0 when it is never set. It sits next to factory and
     * factoryCode, but the three are separate fields.
     */
    private int factoryAuth;
    private String factoryCode;
    private String signCode;
    private String type;
    /**
     * This is an int flag, not a boolean, so a missing value reads 0. Callers compare numbers, not
     * true or false.
     */
    private int isContainEphedrine;
    /**
     * The title and content are separate Strings with no link between them, so one can be null
     * while the other is set.
     */
    private String knowledgeTitle;
    private String knowledgeContent;
    /**
     * The instruction sections in the order the list holds them. This is null until set, so
     * callers that loop over it must check for null first.
     */
    private List<BN_ProductDetailItem> useNotice;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public int getFactoryAuth() {
        return factoryAuth;
    }

    public void setFactoryAuth(int factoryAuth) {
        this.factoryAuth = factoryAuth;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsContainEphedrine() {
        return isContainEphedrine;
    }

    public void setIsContainEphedrine(int isContainEphedrine) {
        this.isContainEphedrine = isContainEphedrine;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public String getKnowledgeContent() {
        return knowledgeContent;
    }

    public void setKnowledgeContent(String knowledgeContent) {
        this.knowledgeContent = knowledgeContent;
    }

    public List<BN_ProductDetailItem> getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(List<BN_ProductDetailItem> useNotice) {
        this.useNotice = useNotice;
    }
}
