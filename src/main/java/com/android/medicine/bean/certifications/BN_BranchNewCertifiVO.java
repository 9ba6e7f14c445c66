/*
 * Serializable holder for one image entry, an id plus its URL string; both fields start null and
 * change only through the plain setters, which do no checks.
 */
package com.android.medicine.bean.certifications;

import java.io.Serializable;

/**
 * 门店上传的一张资质图片；id 为空时代表添加图标
 */
public class BN_BranchNewCertifiVO implements Serializable {
    private String id;
    private String certifiUrl;//图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCertifiUrl() {
        return certifiUrl;
    }

    public void setCertifiUrl(String certifiUrl) {
        this.certifiUrl = certifiUrl;
    }
}
