/*
 * Wraps a list of condition strings. The setter keeps the caller's list reference and the getter
 * returns it as is, so changes made through either reference show in this object.
 */
package com.android.medicine.bean.scan;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券的使用条件
 */
public class BN_CouponCondition implements Serializable {
    private List<String> conditions;

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }
}
