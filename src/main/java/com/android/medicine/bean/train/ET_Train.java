/*
 * Event type for training requests and replies. Each event carries a task id chosen from the
 * constants below. It also carries either a response body or the keyword and tag for an
 * inner-training list query.
 */
package com.android.medicine.bean.train;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Train extends ET_Base {

    /**
     * Each id is the hash of a random UUID, so the values differ on every process start; match
     * them only against these constants and never against stored numbers.
     */
    public static final int TASKID_GET_TRAIN_LIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MONEY_MAKING_LIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_TRAIN_DETAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_TMONEY_MAKING_DETAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_TRAIN_LIST_V433 = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_INNER_TRAIN_LIST_V433 = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_INNER_TRAIN_TAG_LIST_V433 = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433 = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_INNER_TRAIN_TONGJI_V445 = UUID.randomUUID().hashCode();

    public String keyword;// 关键字模糊搜索
    public String tag;// 标签 全部传空

    /**
     * Reply form: wraps the response body under the task id.
     */
    public ET_Train(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * 获取内训学习列表
     *
     * @param taskId
     * @param keyword
     * @param tag
     */
    public ET_Train(int taskId, String keyword, String tag) {
        // No response body exists yet; the event only carries the search keyword and tag.
        super(taskId, null);
        this.keyword = keyword;
        this.tag = tag;
    }

}
