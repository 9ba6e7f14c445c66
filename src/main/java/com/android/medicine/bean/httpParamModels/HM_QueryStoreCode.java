/*
 * Request parameters for a store code query, holding only the sequence string passed to the
 * constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryStoreCode extends HttpParamsModel {
    public String sequence;

    public HM_QueryStoreCode(String sequence) {
        this.sequence = sequence;
    }
}
