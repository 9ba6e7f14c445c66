/*
 * Request parameters for the newer paged training list, filtered by audience flag, tag, keyword
 * and first-level class id.
 */
package com.android.medicine.bean.train;

import com.android.devModel.HttpParamsModel;

public class HM_Train_V443 extends HttpParamsModel {
    public String token;
    public String flag;//0医生，1患者，2患者和医生，3公务员 多个之间用英文逗
    public int page;
    public int pageSize;
    public String tag;//标签 全部传空
    public String keyword;//关键字模糊搜索
    public String classId;//id：一级标签s

    /**
     * Stores each argument unchanged with no defaults filled in, so a null tag or keyword stays
     * null in its field.
     */
    public HM_Train_V443(String token, String flag, int page, int pageSize, String tag, String keyword, String classId) {
        this.token = token;
        this.flag = flag;
        this.page = page;
        this.pageSize = pageSize;
        this.tag = tag;
        this.keyword = keyword;
        this.classId = classId;
    }
}
