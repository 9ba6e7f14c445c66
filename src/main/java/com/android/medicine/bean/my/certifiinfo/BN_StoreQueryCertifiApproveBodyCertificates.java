/*
 * Holds one certificate entry from the approval response. Most accessors return their raw strings.
 * getCertificateNo and getCertificateHolder turn null into an empty string. getCertificateType
 * turns the stored type string into a Cerifi_Type constant.
 */
package com.android.medicine.bean.my.certifiinfo;

public class BN_StoreQueryCertifiApproveBodyCertificates {
    private String approveId; // 审核ID
    private String certificateId; // 证书ID
    private String certificateType; // 证书类型
    private String certificateNo; // 证书编号
    private String certificateEndTime; // 证书生效截止日期
    private String certificateHolder; // 证书持证人
    private String approveStatus; // 审核状态
    private String certificateName; // 证书名称
    private String certificateUrl; // 证书影印件
    private String branchId; // 门店ID


    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    /**
     * Returns "" instead of null, so display code can use the number directly even when the
     * response left it out.
     */
    public String getCertificateNo() {
        return certificateNo == null ? "" : certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    /**
     * Compares the raw string with the values of five known Cerifi_Type constants, in order. Any
     * string that matches none of them, including null, yields Other. For example, a type string
     * that equals neither YingYe's nor GSP's value nor any other listed value maps to Other.
     */
    public Cerifi_Type getCertificateType() {
        if (Cerifi_Type.YingYe.getValue().equals(certificateType)) {
            return Cerifi_Type.YingYe;
        } else if (Cerifi_Type.YaoPingJingYing.getValue().equals(certificateType)) {
            return Cerifi_Type.YaoPingJingYing;
        } else if (Cerifi_Type.GSP.getValue().equals(certificateType)) {
            return Cerifi_Type.GSP;
        } else if (Cerifi_Type.FaRen.getValue().equals(certificateType)) {
            return Cerifi_Type.FaRen;
        } else if (Cerifi_Type.YiLiao.getValue().equals(certificateType)) {
            return Cerifi_Type.YiLiao;
        }
        return Cerifi_Type.Other;
    }

    /**
     * Stores the raw string unchecked. The getter returns an enum, so an unrecognised value set
     * here reads back as Other rather than as the original text.
     */
    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * Returns "" instead of null for a missing holder, the same way getCertificateNo does.
     */
    public String getCertificateHolder() {
        return certificateHolder == null ? "" : certificateHolder;
    }

    public void setCertificateHolder(String certificateHolder) {
        this.certificateHolder = certificateHolder;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCertificateEndTime() {
        return certificateEndTime;
    }

    public void setCertificateEndTime(String certificateEndTime) {
        this.certificateEndTime = certificateEndTime;
    }
}
