package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 电子发票列表
 */
public class HM_UploadInvoiceList extends HttpParamsModel {
    public String token;
    /**
     * Only 0 and 1 are documented.
     */
    public int type;//类型, 0-未处理 1-已处理
    /**
     * Values 5 and 6 are listed here but not in the constructor's javadoc.
     */
    public int source;//来源 1:微信商城，2:PC商城，3:微信电子券，4:AA入群，5:秒约，6:拼团
    /**
     * 1 for an electronic coupon and 2 for an electronic invoice.
     */
    public int couponType;//标识是电子券还是电子发票（1：电子券，2：电子发票）

    /**
     * @param token
     * @param type       类型, 0-未处理 1-已处理
     * @param source     来源 1:微信商城，2:PC商城，3:微信电子券，4:AA入群
     * @param couponType
     */
    public HM_UploadInvoiceList(String token, int type, int source,
                                int couponType) {
        super();
        this.token = token;
        this.type = type;
        this.source = source;
        this.couponType = couponType;
    }
}
