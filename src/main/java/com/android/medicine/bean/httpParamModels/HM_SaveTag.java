/*
 * Request parameters for saving one tag string. The constructor takes the token first and then the
 * tag.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 保存标签
 */
public class HM_SaveTag extends HttpParamsModel {
    public String tag;
    public String token;

    public HM_SaveTag(String token, String tag) {
        this.tag = tag;
        this.token = token;
    }
}
