/*
 * Static wrappers for the circle (team) endpoints: posts, replies, votes, collections, follows,
 * messages, appeals and lists. Every call builds an HM_HttpTask from the caller's context, an HTTP
 * method and a path appended to FinalData.BASE_URL_NEW. It attaches the caller's params model and
 * an ET response object holding a task id and a new body bean, then hands the task to
 * HttpFactory's task interface. The private task helper does this for most calls, and myInfo and
 * postShare write the same steps out inline. Several calls share one ET type and differ only in
 * task id and body bean.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.quanzi.BN_CircleListBody;
import com.android.medicine.bean.quanzi.BN_EditPostInfoResult;
import com.android.medicine.bean.quanzi.ET_CircleList;
import com.android.medicine.bean.quanzi.BN_ExpertInfo;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.BN_QueryAppealStatus;
import com.android.medicine.bean.quanzi.BN_QueryTopPostId;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_CircleDetail;
import com.android.medicine.bean.quanzi.ET_DelPostInfo;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_GetExportInfo;
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.ET_ReportPostInfo;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.bean.quanzi.HM_PostShare;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Circle {

    /**
     * GET on team/myInfo, pairing TASKID_USERINFO with a BN_MyInfoBody. It is written by hand but
     * does the same as calling task with these arguments.
     */
    public static void myInfo(Context context,  HM_MyInfo model) {
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myInfo");
        hmHttpTask.httpParams = model;
        hmHttpTask.etHttpResponse = new ET_UserInfo(ET_UserInfo.TASKID_USERINFO, new BN_MyInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /**
     * Key-value POST to team/postShare. It reuses ET_PostsDetail with the share task id and uses a
     * plain MedicineBaseModelBody as the body.
     */
    public static void postShare(Context context, HM_PostShare model){
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/postShare");
        hmHttpTask.httpParams = model;
        hmHttpTask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_SHARE_POSTS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /**
     * Shared builder for the public calls below. It prefixes path with FinalData.BASE_URL_NEW, so
     * path must be relative, in the form "team/upVote". It then sets params and the ET object on
     * the task and submits it. The method returns nothing; the caller's only handle on the result
     * is the ET object it passed.
     */
    private static void task(Context context, HttpType type, String path, HttpParamsModel model, ET_Base et) {
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, type, FinalData.BASE_URL_NEW + path);
        hmHttpTask.httpParams = model;
        hmHttpTask.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /** 更新在线状态 */
    public static void updateOnlineFlag(Context context, HttpParamsModel model) {
        // Sent as a PUT, not a POST. It reports under ET_PostsDetail with TASKID_ONLINE, so it
        // shares an event type with the post-detail calls.
        task(context, HttpType.PUT, "team/updateOnlineFlag", model, new ET_PostsDetail(ET_PostsDetail.TASKID_ONLINE, new MedicineBaseModelBody()));
    }

    /** 关注/取消关注用户 */
    public static void attentionMbr(Context context, HttpParamsModel model, int taskId) {
        // taskId comes from the caller, not a fixed constant, so different callers of the same
        // endpoint get responses tagged with their own id.
        task(context, HttpType.POST_KEY_VALUE, "team/attentionMbr", model, new ET_AttentionUser(taskId, new MedicineBaseModelBody()));
    }

    /** 关注/取消关注圈子 */
    public static void attentionTeam(Context context, HttpParamsModel model, int taskId) {
        // Same pattern as attentionMbr, but uses ET_AttentionCircle for the team endpoint.
        task(context, HttpType.POST_KEY_VALUE, "team/attentionTeam", model, new ET_AttentionCircle(taskId, new MedicineBaseModelBody()));
    }

    /** 圈子详情 */
    public static void circleDetailInfo(Context context, HttpParamsModel model) {
        // GET with the fixed TASKID_GETCIRCLEINFO and a BN_GetTeamHotInfo_Circle body bean.
        task(context, HttpType.GET, "team/getTeamDetailsInfo", model, new ET_CircleDetail(ET_CircleDetail.TASKID_GETCIRCLEINFO, new BN_GetTeamHotInfo_Circle()));
    }

    /** 专家信息 */
    public static void getExpertInfo(Context context, HttpParamsModel model) {
        task(context, HttpType.GET, "team/getExpertInfo", model, new ET_GetExportInfo(ET_GetExportInfo.TASKID_GETEXPORTINFO, new BN_ExpertInfo()));
    }

    /** 帖子详情 */
    public static void postDetails(Context context, HttpParamsModel model, int taskId) {
        // Uses a caller-supplied taskId with a BN_PostsDetailBody. Most other ET_PostsDetail calls
        // here use fixed task ids and the base model body.
        task(context, HttpType.GET, "team/postDetails", model, new ET_PostsDetail(taskId, new BN_PostsDetailBody()));
    }

    /** 回复帖子 */
    public static void postReply(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/replyPost", model, new ET_PostsDetail(ET_PostsDetail.TASKID_REPLY_POSTDETAIL, new MedicineBaseModelBody()));
    }

    /** 删除回复 */
    public static void delReply(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/delReply", model, new ET_PostsDetail(ET_PostsDetail.TASKID_DEL_REPLY, new MedicineBaseModelBody()));
    }

    /** 收藏帖子 */
    public static void mbrCollection(Context context, HttpParamsModel model) {
        // This and cancelCollection use the mbr/ prefix rather than team/, but both still report
        // through ET_PostsDetail.
        task(context, HttpType.POST_KEY_VALUE, "mbr/collection", model, new ET_PostsDetail(ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL, new MedicineBaseModelBody()));
    }

    /** 取消收藏 */
    public static void cancelCollection(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "mbr/cancelCollection", model, new ET_PostsDetail(ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL, new MedicineBaseModelBody()));
    }

    /** 帖子点赞 */
    public static void upVote(Context context, HttpParamsModel model) {
        // The four vote calls (post or reply, add or repeal) each carry a distinct ET_PostsDetail
        // task id. Swapping two ids would make one vote response look like another.
        task(context, HttpType.POST_KEY_VALUE, "team/upVote", model, new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL, new MedicineBaseModelBody()));
    }

    /** 取消帖子点赞 */
    public static void upVoteRepeal(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/upVoteRepeal", model, new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL, new MedicineBaseModelBody()));
    }

    /** 回复点赞 */
    public static void replyUpVote(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/replyUpVote", model, new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY, new MedicineBaseModelBody()));
    }

    /** 取消回复点赞 */
    public static void replyUpVoteRepeal(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/replyUpVoteRepeal", model, new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY, new MedicineBaseModelBody()));
    }

    /** 查询置顶帖子 */
    public static void queryTopPostId(Context context, HttpParamsModel model) {
        // Read-only GET paired with BN_QueryTopPostId; topPost below is the matching write.
        task(context, HttpType.GET, "team/queryTopPostId", model, new ET_PostsDetail(ET_PostsDetail.TASKID_QUERY_TOP_POSTS, new BN_QueryTopPostId()));
    }

    /** 置顶帖子 */
    public static void topPost(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/topPost", model, new ET_PostsDetail(ET_PostsDetail.TASKID_TOP_POSTS, new MedicineBaseModelBody()));
    }

    /** 发帖/编辑帖子 */
    public static void editPostInfo(Context context, HttpParamsModel model) {
        // The response body is BN_EditPostInfoResult rather than the base model, reported under
        // ET_EditPostInfo.
        task(context, HttpType.POST_KEY_VALUE, "team/editPostInfo", model, new ET_EditPostInfo(ET_EditPostInfo.TASKID_EDITPOSTINFO, new BN_EditPostInfoResult()));
    }

    /** 删除帖子 */
    public static void delPostInfo(Context context, HttpParamsModel model) {
        task(context, HttpType.POST_KEY_VALUE, "team/delPostInfo", model, new ET_DelPostInfo(ET_DelPostInfo.TASKID_DELPOSTINFO, new MedicineBaseModelBody()));
    }

    /** 举报帖子 */
    public static void reportInfo(Context context, HttpParamsModel model) {
        // Posts to mbr/complaint, and the response goes to ET_ReportPostInfo.
        task(context, HttpType.POST_KEY_VALUE, "mbr/complaint", model, new ET_ReportPostInfo(ET_ReportPostInfo.TASKID_REPORTPOSTINFO, new MedicineBaseModelBody()));
    }

    /** 查询禁言及申诉状态 */
    public static void querySilenceStatus(Context context, HttpParamsModel model) {
        // This call and appeal share ET_PostAppeal. They are told apart by
        // TASKID_QUERY_APPEAL_STATUS versus TASKID_APPEAL.
        task(context, HttpType.GET, "team/querySilenceStatus", model, new ET_PostAppeal(ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS, new BN_QueryAppealStatus()));
    }

    /** 圈子消息列表 */
    public static void getQuanziMsg(Context context, HttpParamsModel model, int taskId) {
        // Uses a caller-chosen taskId with a BN_QZMsgBody. The four message-state calls below use
        // PUT and fixed ET_QuanziMsgHandle ids instead.
        task(context, HttpType.GET, "team/getMsgList", model, new ET_QuanziMsg(taskId, new BN_QZMsgBody()));
    }

    /** 圈子消息全部已读 */
    public static void quanziMsgAllRead(Context context, HttpParamsModel model) {
        task(context, HttpType.PUT, "team/msgAllRead", model, new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLREAD, new MedicineBaseModelBody()));
    }

    /** 某类圈子消息全部已读 */
    public static void quanziCategoryMsgAllRead(Context context, HttpParamsModel model) {
        task(context, HttpType.PUT, "team/msgCategoryRead", model, new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_CATEGORY_READ, new MedicineBaseModelBody()));
    }

    /** 清空圈子消息 */
    public static void quanziMsgAllClear(Context context, HttpParamsModel model) {
        task(context, HttpType.PUT, "team/msgAllClear", model, new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR, new MedicineBaseModelBody()));
    }

    /** 删除单条圈子消息 */
    public static void quanziMsgSingleClear(Context context, HttpParamsModel model) {
        task(context, HttpType.PUT, "team/msgSingleClear", model, new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR, new MedicineBaseModelBody()));
    }

    /** 圈子的列表（我的帖子、回复、关注的圈子与专家、粉丝、热门帖子、全部圈子、专家），taskId 取自 ET_CircleList */
    public static void circleList(Context context, String path, HttpParamsModel model, int taskId) {
        // path goes straight to task, so it must be relative to FinalData.BASE_URL_NEW. Every list
        // variant reports as ET_CircleList with a BN_CircleListBody and differs only by taskId.
        task(context, HttpType.GET, path, model, new ET_CircleList(taskId, new BN_CircleListBody()));
    }

    /** 禁言申诉 */
    public static void appeal(Context context, HttpParamsModel model) {
        // POST counterpart of querySilenceStatus, with the base model as body.
        task(context, HttpType.POST_KEY_VALUE, "team/appeal", model, new ET_PostAppeal(ET_PostAppeal.TASKID_APPEAL, new MedicineBaseModelBody()));
    }

}
