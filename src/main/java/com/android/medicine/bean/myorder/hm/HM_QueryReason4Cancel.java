/*
 * Request parameters with one int, type, which the constructor sets without any check.
 */
package com.android.medicine.bean.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 取消或拒单原因的查询，type 区分原因的种类
 */
public class HM_QueryReason4Cancel extends HttpParamsModel {
    public int type;

    public HM_QueryReason4Cancel(int type) {
        this.type = type;
    }
}
