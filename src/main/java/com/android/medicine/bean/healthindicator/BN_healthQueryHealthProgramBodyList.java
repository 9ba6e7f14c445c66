/*
 * A single health indicator as a name paired with a url, both plain Strings with no checks.
 */
package com.android.medicine.bean.healthindicator;

/**
 * 一项健康指标
 */
public class BN_healthQueryHealthProgramBodyList {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
