/*
 * Request parameters for the saved group SMS template list, identifying the store by branchId and
 * the template kind by an int type.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 会员营销首页组发短信已存模版列表
 */

public class HM_GroupMsgTemplate extends HttpParamsModel {
    /**
     * 店id
     */
    public String branchId;
    /**
     * 模版类型
     */
    public int type;

    public HM_GroupMsgTemplate(String branchId, int type) {
        this.branchId = branchId;
        this.type = type;
    }
}
