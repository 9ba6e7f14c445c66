/*
 * Event on ET_Base for the post detail requests; the task id passed in tells which of the twelve
 * requests the response body answers.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 帖子详情相关请求
 */
public class ET_PostsDetail extends ET_Base {

	/**
	 * Each id is the hash of a fresh random UUID, set once when the class loads. Values change
	 * every run, so they must not be saved or sent anywhere. Within one run the twelve ids are
	 * distinct only with very high probability.
	 */
	public static final int TASKID_CANCELCOLLECTION_POSTDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY = UUID.randomUUID().hashCode();
	public static final int TASKID_COLLECTION_POSTDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_DEL_REPLY = UUID.randomUUID().hashCode();
	public static final int TASKID_ONLINE = UUID.randomUUID().hashCode();
	public static final int TASKID_QUERY_TOP_POSTS = UUID.randomUUID().hashCode();
	public static final int TASKID_REPLY_POSTDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_SHARE_POSTS = UUID.randomUUID().hashCode();
	public static final int TASKID_TOP_POSTS = UUID.randomUUID().hashCode();
	public static final int TASKID_UPVOTE_POSTDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_UPVOTE_POSTDETAIL_REPLY = UUID.randomUUID().hashCode();

	public ET_PostsDetail(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
