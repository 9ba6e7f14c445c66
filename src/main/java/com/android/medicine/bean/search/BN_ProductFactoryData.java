/*
 * One production factory: its name and a code, both Strings, with nothing checked on set.
 */
package com.android.medicine.bean.search;

/**
 * 生产厂家
 */
public class BN_ProductFactoryData {
    private String factory;
    private String code;

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
