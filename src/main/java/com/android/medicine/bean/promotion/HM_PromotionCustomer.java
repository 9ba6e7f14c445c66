/*
 * Paged request parameters for promotion customers. The three-argument constructor leaves
 * mobileFlag and wxAttnFlag null, and the five-argument one also fills those two filters.
 */
package com.android.medicine.bean.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * HM_PromotionCustomer   http请求参数bean
 */
public class HM_PromotionCustomer extends HttpParamsModel {

    public String token;
    public int page;
    public int pageSize;
    //是否手机注册
    public String mobileFlag;
    //是否已关注
    public String wxAttnFlag;


    public HM_PromotionCustomer(

            String token, int page, int pageSize

    ) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }


    /**
     * The argument order differs from the shorter constructor: the two flag strings come between
     * token and page.
     */
    public HM_PromotionCustomer(

            String token, String mobileFlag, String wxAttnFlag, int page, int pageSize

    ) {
        this.page = page;
        this.pageSize = pageSize;
        this.token = token;
        this.mobileFlag = mobileFlag;
        this.wxAttnFlag = wxAttnFlag;
    }

}
