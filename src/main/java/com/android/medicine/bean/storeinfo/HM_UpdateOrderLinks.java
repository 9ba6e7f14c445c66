/*
 * Holds a token and one links string; note that the constructor takes the token first and the
 * links second.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

/**修改订单标签
 */

public class HM_UpdateOrderLinks extends HttpParamsModel {

    public HM_UpdateOrderLinks(String token,String links) {
        this.links=links;
        this.token=token;
    }
    public String token;
    public String links;
}
