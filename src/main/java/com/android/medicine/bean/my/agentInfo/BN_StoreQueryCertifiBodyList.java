/*
 * Holds one store qualification as shown on the qualification screen. It has an id, a type, a
 * name, an image, a certificate number, a legal person and an expiry date, plus the submission
 * under review as a nested object. The current values and any pending values stay in separate
 * fields, so a screen can show both at once. Nothing here checks or converts the values.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicine.bean.my.certifiinfo.BN_StoreQueryCertifiApproveBodyCertificates;
import com.android.medicine.bean.my.certifiinfo.Cerifi_Type;

import java.io.Serializable;

/**
 * 门店的一项资质（营业执照、许可证等）及其待审核的提交
 */
public class BN_StoreQueryCertifiBodyList implements Serializable {
    private String id;//资质id
    /**
     * Typed as Cerifi_Type, whereas BN_BranchCertifiQueryAllBodyCertifis keeps its type as a plain
     * string.
     */
    private Cerifi_Type typeId;//资质类型
    private String valueName;//资质名称
    private String imgName;//资质图片
    private String certifno;//证件编号
    private String lawPerson;//法人
    /**
     * The date is kept as a string and never parsed, so it is not compared against validResult
     * here.
     */
    private String validEndDate;//有效期至
    /**
     * A string flag: compare it with "1" or "0", since an int comparison will not match, and a
     * missing value stays null.
     */
    private String validResult;//有效：1，过期：0
    /**
     * Null when nothing is under review; check it before reading the pending values.
     */
    private BN_StoreQueryCertifiApproveBodyCertificates certificates;//审核中的提交

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Cerifi_Type getTypeId() {
        return typeId;
    }

    public void setTypeId(Cerifi_Type typeId) {
        this.typeId = typeId;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getCertifno() {
        return certifno;
    }

    public void setCertifno(String certifno) {
        this.certifno = certifno;
    }

    public String getLawPerson() {
        return lawPerson;
    }

    public void setLawPerson(String lawPerson) {
        this.lawPerson = lawPerson;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getValidResult() {
        return validResult;
    }

    public void setValidResult(String validResult) {
        this.validResult = validResult;
    }

    public BN_StoreQueryCertifiApproveBodyCertificates getCertificates() {
        return certificates;
    }

    public void setCertificates(BN_StoreQueryCertifiApproveBodyCertificates certificates) {
        this.certificates = certificates;
    }
}
