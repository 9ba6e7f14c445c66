/*
 * Sends the member-marketing requests. Each static method builds one HM_HttpTask from an HTTP
 * method and a path appended to FinalDataBase.BASE_URL_NEW_H5, attaches the caller's
 * HttpParamsModel, and sets a response event that pairs a task id with a new body object. The task
 * then goes to the task interface obtained from the HttpFactory singleton. No method returns a
 * value or keeps state, so results reach the caller only through whatever consumes the event and
 * its task id. Queries use GET and most writes use POST_KEY_VALUE. Some methods reuse one task id,
 * so a handler keyed on the id must tell them apart by body type or by what it last requested.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.membermarketing.BN_CheckMemberResult;
import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateBody;
import com.android.medicine.bean.membermarketing.BN_MMALNcdsBody;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.BN_MemberLabelBody;
import com.android.medicine.bean.membermarketing.BN_MemberOrderBody;
import com.android.medicine.bean.membermarketing.BN_MktgActListVo;
import com.android.medicine.bean.membermarketing.BN_MktgCouponListVo;
import com.android.medicine.bean.membermarketing.BN_MktgDmListVo;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelGroupListBody;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBody;
import com.android.medicine.bean.storeinfo.BN_VipCardBody;
import com.android.medicine.bean.storeinfo.ET_Vipcard;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * The class holds only static request builders with no fields, so it shares nothing between calls
 * and imposes no call order of its own.
 */
public class API_MemberMarketing {

    /**
     * 查询网销会员分组
     * @param context
     * @param paramsModel
     */
    public static void queryMemberGroups(Context context, HttpParamsModel paramsModel){
        // The path is joined to the base constant by plain concatenation with no leading slash, so
        // the constant must end with the separator. The same holds for every path in this class.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/queryNcds");
        // Params and event are both assigned before doTask so the task is complete when it is
        // handed off. The model is attached as given; nothing here copies or checks it.
        task.httpParams = paramsModel;
        // This network-sales group query and queryMainMemberGroups both carry a BN_MMALNcdsBody.
        // Their distinct task ids, TASKID_MMAL_QUERYNCDS and TASKID_MAIN_QUERYNCDS, are the only
        // thing in the event that separates the two results.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYNCDS, new BN_MMALNcdsBody());
        // HttpFactory.getInstance() is looked up on every call rather than cached, so each request
        // goes through whichever task interface the factory holds at that moment.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询主动营销会员分组
     * @param context
     * @param paramsModel
     */
    public static void queryMainMemberGroups(Context context, HttpParamsModel paramsModel){
        // This has the same shape as queryMemberGroups, but it uses the customer path instead of
        // mmall/mktg and a different task id.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryNcds");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MAIN_QUERYNCDS, new BN_MMALNcdsBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询主动营销会员分组 和 会员服务列表
     * @param context
     * @param paramsModel
     */
    public static void queryMainMemberLabels(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryLabelList");
        task.httpParams = paramsModel;
        // TASKID_QUERY_LABELS is also used by queryNewLabelList with a BN_GMLabelGroupListBody. A
        // handler for this id must therefore check which body type arrived before reading it.
        task.etHttpResponse = new ET_MemberLabel(ET_MemberLabel.TASKID_QUERY_LABELS, new BN_MemberLabelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 保存 会员服务列表
     * @param context
     * @param paramsModel
     */
    public static void saveMemberLabels(Context context, HttpParamsModel paramsModel){
        // Writes here switch the request type to HttpType.POST_KEY_VALUE. The rest of the setup is
        // the same as for the queries.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/save");
        task.httpParams = paramsModel;
        // This uses the base MedicineBaseModelBody, as does every write in this class except
        // postWXSelectMember.
        task.etHttpResponse = new ET_MemberLabel(ET_MemberLabel.TASKID_SAVE_LABELS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 升级会员等级
     * @param context
     * @param paramsModel
     */
    public static void updateMemberVipcard(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/upgrade");
        task.httpParams = paramsModel;
        // Upgrading and queryVipCards both report through ET_Vipcard but differ in task id and
        // body: TASKID_UPDATE_VIPCARD with the base body, and TASK_GET_VIPCARD with
        // BN_VipCardBody.
        task.etHttpResponse = new ET_Vipcard(ET_Vipcard.TASKID_UPDATE_VIPCARD ,new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询用户等级列表
     * @param context
     * @param paramsModel
     */
    public static void queryVipCards(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryCardList");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_Vipcard(ET_Vipcard.TASK_GET_VIPCARD ,new BN_VipCardBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * 查询网销会员营销活动
     * @param context
     * @param paramsModel
     */
    public static void queryMemberActs(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/queryActs");
        task.httpParams = paramsModel;
        // The act, coupon and dm list queries differ only in path, task id and list body:
        // BN_MktgActListVo, BN_MktgCouponListVo and BN_MktgDmListVo.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYACTS, new BN_MktgActListVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询网销会员优惠券列表
     * @param context
     * @param paramsModel
     */
    public static void queryMemberCoupons(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/queryCoupons");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYCOUPONS, new BN_MktgCouponListVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询网销会员dm列表
     * @param context
     * @param paramsModel
     */
    public static void queryMemberDms(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/queryDms");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYDMS, new BN_MktgDmListVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 获取网销会员的订单
     * @param context
     * @param paramsModel
     */
    public static void queryWXMemberOrders(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/maicromall/order/queryMemberOrders");
        task.httpParams = paramsModel;
        // Member orders come back under TASKID_MMAL_WX_QUERY_ORDER with a BN_MemberOrderBody,
        // through the same ET_MemberMarketing class as the marketing lists.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_QUERY_ORDER, new BN_MemberOrderBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 获取网销会员 的列表
     * @param context
     * @param paramsModel
     */
    public static void queryWXMemberList(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryByNcd");
        task.httpParams = paramsModel;
        // TASKID_MMAL_QUERYMEMBERLIST and BN_MemberInfoBody are reused by queryMemberListByLabel.
        // A listener therefore cannot tell a group listing from a label search by the event alone,
        // and a caller issuing both must track which one is pending.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST, new BN_MemberInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 获取网销会员 关键词查询
     * @param context
     * @param paramsModel
     */
    public static void queryWXMemberListByKeyWord(Context context, HttpParamsModel paramsModel, ET_MemberMarketing et_base){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/search");
        task.httpParams = paramsModel;
        // Unlike the other methods, this one takes the response event from the caller. The caller
        // chooses the task id and body type and must build the event to match what its handler
        // expects.
        task.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 通过标签进行层级搜索
     * @param context
     * @param paramsModel
     */
    public static void queryMemberListByLabel(Context context,HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryByLabel");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST, new BN_MemberInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 获取网销会员 评论
     * @param context
     * @param paramsModel
     */
    public static void queryWXMemberEvaluaters(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/branch/appraise/mmall");
        task.httpParams = paramsModel;
        // Store appraisals are fetched from the branch appraise path but reported through
        // ET_MemberMarketing with a BN_QueryNormalBranchAppraisesBody.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_QUERY_EVALUATE, new BN_QueryNormalBranchAppraisesBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 选择网销客户
     * @param context
     * @param paramsModel
     */
    public static void postWXSelectMember(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/check");
        task.httpParams = paramsModel;
        // This is the only write here whose event carries a result body, BN_CheckMemberResult,
        // rather than the base body.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_MEMBER, new BN_CheckMemberResult());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 发送微信消息
     * @param context
     * @param paramsModel
     */
    public static void sendWxMsg(Context context, HttpParamsModel paramsModel){
        // Although this call triggers a send, the request is issued with HttpType.GET like the
        // queries.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/sendMsg");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_SEND_WXMSG, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 选择网销会员 dm
     * @param context
     * @param paramsModel
     */
    public static void postWXSelectDm(Context context, HttpParamsModel paramsModel){
        // The three submit methods for dm, product and coupon differ only in path suffix and task
        // id. All three carry the base body.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/submit/dm");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_DM, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 选择网销会员 活动
     * @param context
     * @param paramsModel
     */
    public static void postWXSelectActs(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/submit/product");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_ACT, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 选择网销会员 优惠券
     * @param context
     * @param paramsModel
     */
    public static void postWXSelectCoupon(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/mmall/mktg/submit/coupon");
        task.httpParams = paramsModel;
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_COUPON, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 发放优惠券
     * @param context
     * @param paramsModel
     */
    public static void sendCoupons(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/coupon/presentPromotion");
        task.httpParams = paramsModel;
        // Coupon granting reports through ET_Market with TASKID_SEND_COUPONS rather than through
        // ET_MemberMarketing, so only handlers of that event class see it.
        task.etHttpResponse = new ET_Market(ET_Market.TASKID_SEND_COUPONS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 保存会员标签(新)
     * @param context
     * @param paramsModel
     */
    public static void saveGMLabels(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/updateGMLabel");
        task.httpParams = paramsModel;
        // saveGMLabels and saveMemberLabels post to different customer paths. They carry distinct
        // ids, TASKID_SAVE_GMLABELS and TASKID_SAVE_LABELS, through the same ET_MemberLabel class.
        task.etHttpResponse = new ET_MemberLabel(ET_MemberLabel.TASKID_SAVE_GMLABELS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询会员新标签(新)
     * @param context
     * @param paramsModel
     */
    public static void queryNewLabelList(Context context, HttpParamsModel paramsModel){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/customer/queryNewLabelList");
        task.httpParams = paramsModel;
        // This shares TASKID_QUERY_LABELS with queryMainMemberLabels but carries a different body
        // type; see the check described there.
        task.etHttpResponse = new ET_MemberLabel(ET_MemberLabel.TASKID_QUERY_LABELS, new BN_GMLabelGroupListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 批量发送短信模板群发模板
     *
     * @param context
     * @param paramsModel
     */
    public static void queryGroupSmsTemplate(Context context, HttpParamsModel paramsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/branch/queryGroupSmsTemplate");
        task.httpParams = paramsModel;
        // The SMS template query is a GET on the branch path, reported under
        // TASKID_QUERY_MSGTEMPLATE with a BN_GroupSmsTemplateBody.
        task.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_QUERY_MSGTEMPLATE, new BN_GroupSmsTemplateBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
}
