/*
 * Paging parameters for the keyword-id symptom search, with public kwId, currPage and pageSize.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * 关键字搜索的参数（分页）。
 */
public class HM_SpmQuerySpmByKwId extends HttpParamsModel {
    public String kwId;
    public int currPage;
    public int pageSize;
}
