/*
 * Holds one selectable service tag as a key and a display name.
 */
package com.android.medicine.bean.my.agentInfo;

import java.io.Serializable;

/**
 * 门店可选的服务标签
 */
public class BN_Tag implements Serializable {
    /**
     * The key is a string, so compare it as text.
     */
    private String key;
    private String tag;//标签名

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
