/*
 * Request parameters for the transaction summary query: a token plus a date range given as two
 * strings, all stored unchanged.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_TransactionCollection extends HttpParamsModel {
    public String token;
    public String begin;    //开始时间 yyyyMMdd
    public String end;      //结束时间 yyyyMMdd

    public HM_TransactionCollection(String token, String begin, String end) {
        this.token = token;
        this.begin = begin;
        this.end = end;
    }
}
