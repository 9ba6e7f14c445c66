/*
 * Paging parameters for keyword suggestions. It takes the keyword text itself, not a keyword id.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * 关键字搜索的参数（分页）。
 */
public class HM_GetSearchKeywords extends HttpParamsModel {
    public String keyword;
    public int currPage;
    public int pageSize;
}
