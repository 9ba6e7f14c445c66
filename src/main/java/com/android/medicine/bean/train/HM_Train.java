/*
 * Paging request parameters for training lists, with an optional token, view filter and search
 * source.
 */
package com.android.medicine.bean.train;

import com.android.devModel.HttpParamsModel;

public class HM_Train extends HttpParamsModel {
    /**
     * 0:全部 1-已绑定失败，2-未绑定，3-已完成Al
     */
    public int viewType;
    public String token;
    public int page;
    public int pageSize;
    public int searchSource;    //搜索来源 0 查询 1 跳过

    /**
     * Leaves token null and viewType and searchSource at their int default of 0, which the field
     * comments read as all and query.
     */
    public HM_Train(int page, int pageSize) {
        this.pageSize = pageSize;
        this.page = page;
    }


    public HM_Train(String token, int viewType, int page, int pageSize, int searchSource) {
        this.token = token;
        this.viewType = viewType;
        this.page = page;
        this.pageSize = pageSize;
        this.searchSource = searchSource;
    }
}
