/*
 * Request parameters that name one configuration entry, by configName, whose value is to be looked
 * up.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_QueryConfigValue extends HttpParamsModel {

    /**
     * 查类型
     */
    public String configName;

    public HM_QueryConfigValue(String configName) {
        this.configName = configName;
    }
}
