/*
 * Request parameters for querying micro-shop activities, with three constructors that fill
 * different subsets of the public fields; any field a constructor does not assign keeps its
 * default.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangAct extends HttpParamsModel {
    public int type;
    public String keyWord;
    public int currPage, pageSize;
    /**
     * Assigned only by the seven-argument constructor that takes an int method, and 0 otherwise.
     */
    public int timeStatus;
    public String token;
    /**
     * Boxed Integer, so they stay null rather than 0 unless the token constructor assigns them;
     * that constructor's int source and status arguments are autoboxed.
     */
    public Integer source, status;

    /**
     * The store's own micro-shop activities: by source, type and status (EM_WeiShangAct).
     */
    public HM_WeiShangAct(String token, int source, int actType, int status, String keyWord,
                          int currPage, int pageSize) {
        this.token = token;
        this.source = source;
        this.type = actType;
        this.status = status;
        this.keyWord = keyWord;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_WeiShangAct(int method, int actType, int status, String keyWord,
                          int currPage, int pageSize) {
        this.type = actType;
        this.keyWord = keyWord;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_WeiShangAct(int method, int actType, int status, String keyWord,
                          int currPage, int pageSize,int timeStatus) {
        this.type = actType;
        this.keyWord = keyWord;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.timeStatus=timeStatus;
    }
}
