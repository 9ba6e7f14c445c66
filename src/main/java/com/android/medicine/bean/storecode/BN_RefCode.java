/*
 * Response body carrying three link strings: shortUrl, url and wxShareUrlPrefix.
 */
package com.android.medicine.bean.storecode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 推广码与分享短链
 */
public class BN_RefCode extends MedicineBaseModelBody {
    private String shortUrl;
    private String url;
    /**
     * wxShareUrlPrefix is kept apart from the two URLs. Nothing here joins the prefix to either,
     * so any concatenation happens in the caller.
     */
    private String wxShareUrlPrefix;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxShareUrlPrefix() {
        return wxShareUrlPrefix;
    }

    public void setWxShareUrlPrefix(String wxShareUrlPrefix) {
        this.wxShareUrlPrefix = wxShareUrlPrefix;
    }
}
