/*
 * Describes one customer group by id and name, with num held as an int count beside them. It is
 * Serializable and has plain accessors only.
 */
package com.android.medicine.bean.mycustomer;

import java.io.Serializable;

/**
 * 一个客户分组
 */
public class BN_GetAllGroupData implements Serializable {
    private String customerGroupId;
    private String name;
    /**
     * num reads 0 until set, and nothing here recomputes it from a member list.
     */
    private int num;

    public String getCustomerGroupId() {
        return customerGroupId;
    }

    public void setCustomerGroupId(String customerGroupId) {
        this.customerGroupId = customerGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
