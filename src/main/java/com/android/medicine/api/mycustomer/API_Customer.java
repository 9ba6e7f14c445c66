/*
 * Sends the customer-management requests: customer lists and details, consult, purchase, appraisal
 * and order history, tags, remarks and deletion. Most calls build a URL from a base constant and
 * hand a fresh response bean to doHttpTask. The Context overload of getEvaluateHistory and
 * orderHistoryQuery instead wrap an ET event in an HM_HttpTask for doTask. Writes share paths with
 * reads and are told apart only by HTTP method, and removals are PUTs to a .../remove path. Beans
 * built with a taskId carry it so callers can pair replies with requests.
 */
package com.android.medicine.api.mycustomer;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.BN_OrderHistoryQueryBody;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.ET_OrderHistoryQuery;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.HM_OrderHistoryQuery;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.mycustomer.BN_ConsultHistoryListResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerDetailResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerDetailResponse_V440;
import com.android.medicine.bean.mycustomer.BN_CustomerHistoryCountResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteCustomerResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteTagResponse;
import com.android.medicine.bean.mycustomer.BN_EvaluateHistoryResponse;
import com.android.medicine.bean.mycustomer.BN_GetAllTagsResponse;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryResponse;
import com.android.medicine.bean.mycustomer.BN_SaveReMarkOrTagResponse;
import com.android.medicine.bean.mycustomer.BN_SaveTagResponse;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * Holds only static request methods, and no state is kept between calls.
 */
public class API_Customer {

    //[我的客户] - 根据客户类型查询客户列表
    //(本接口用于APP的客户tab页面,表不存在的字段,接口直接默认输出)

    /**
     * 获取会员列表
     *
     * @param paramsModel
     * @param needHttp    是否需要弹出耗时操作框
     */
    public static void queryCustomerList(Context context, HttpParamsModel paramsModel, boolean needHttp, String taskId) {
        // 请求连接的参数    action=im/customer/query
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "im/customer/query", paramsModel, new BN_CustomerResponse(taskId), needHttp, HttpType.GET);
    }

    /**
     * [客户管理] - 获得IM客户详情(本接口用于界面客户详情页面)
     */
    public static void getCustomerDetail(HttpParamsModel paramsModel) {
        // 请求连接的参数    action=im/customer
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer", paramsModel, new BN_CustomerDetailResponse(), true, HttpType.GET);
    }

    /**
     * [客户管理] - 获得IM客户详情(本接口用于界面客户详情页面)
     */
    public static void getCustomerDetail_V440(HttpParamsModel paramsModel) {
        // Unlike getCustomerDetail, this reads from the H5 base at h5/customer/byId and uses
        // BN_CustomerDetailResponse_V440.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW_H5 + "h5/customer/byId", paramsModel, new BN_CustomerDetailResponse_V440(), true, HttpType.GET);
    }

    /**
     * [客户管理] - 获得IM客户详情(本接口用于界面客户详情页面)
     */
    public static void getCustomerDetail_V453(HttpParamsModel paramsModel) {
        // Looks the customer up through h5/customer/byGMId but reuses the V440 bean, so replies
        // from both lookups arrive as BN_CustomerDetailResponse_V440 and can't be told apart by
        // type.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW_H5 + "h5/customer/byGMId", paramsModel, new BN_CustomerDetailResponse_V440(), true, HttpType.GET);
    }

    /**
     * customerCountList
     */
    public static void getCountList(HttpParamsModel paramsModel) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "215/customer/countList", paramsModel, new BN_CustomerHistoryCountResponse(), true, HttpType.GET);
    }

    /**
     * branchCustomerQueryRecord
     */
    public static void getConsultHistoryList(HttpParamsModel paramsModel, String taskId) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "215/customer/queryConsultList", paramsModel, new BN_ConsultHistoryListResponse(taskId), true, HttpType.GET);
    }

    /**
     * [我的客户] - 查询用户所购买药品记录
     */
    public static void getPurchaseHistory(HttpParamsModel paramsModel) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer/drug", paramsModel, new BN_PurchaseHistoryResponse(), true, HttpType.GET);
    }

    /**
     * [用户] - 根据服务经理编号/药店编号/用户编号查询评价内容
     * action=appraise/normal
     */
    public static void getEvaluateHistory(HttpParamsModel paramsModel) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "appraise/normal", paramsModel, new BN_EvaluateHistoryResponse(), true, HttpType.GET);
    }

    /**
     * Overload of the bean-based getEvaluateHistory. It takes an added Context and goes to the H5
     * appraise/normal path through doTask instead.
     */
    public static void getEvaluateHistory(Context context, HttpParamsModel httpParamsModel) {
        // Takes the H5 base from FinalDataBase, while the other H5 calls in this class take it
        // from FinalData.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/branch/appraise/normal");
        // The three-argument constructor leaves out params and event, so both must be set here
        // before doTask.
        httpTaskParams.httpParams = httpParamsModel;
        // TASKID_NORMAL_QUERYAPPRASE tags the reply on ET_MemberMarketing, whose body is the
        // store-comment package's BN_QueryNormalBranchAppraisesBody.
        httpTaskParams.etHttpResponse = new ET_MemberMarketing(ET_MemberMarketing.TASKID_NORMAL_QUERYAPPRASE, new BN_QueryNormalBranchAppraisesBody());
        // The task is handed over only after both fields above are filled.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * [客户标签列表] - 根据药店编号、药店商户号查询客户标签列表 [标签功能]
     */
    public static void getAllTags(Context context, HttpParamsModel paramsModel) {
        // A GET on im/customer/tag lists tags. saveTag posts to the same path, so only the method
        // separates listing from adding.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "im/customer/tag", paramsModel, new BN_GetAllTagsResponse(), true, HttpType.GET);
    }

    /**
     * [客户-标签新增] - 客户-标签新增 [标签功能]
     */
    public static void saveTag(HttpParamsModel paramsModel, String taskId) {
        // Adding a tag is sent as POST_KEY_VALUE, and taskId goes into BN_SaveTagResponse so the
        // reply can be matched.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer/tag", paramsModel, new BN_SaveTagResponse(taskId), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * [客户-标签删除] -删除客户标签[标签功能]
     */
    public static void deleteTag(HttpParamsModel paramsModel, String taskId) {
        // Tag removal is a PUT to the /remove subpath rather than a DELETE, the same pattern
        // deleteCustomer follows.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer/tag/remove", paramsModel, new BN_DeleteTagResponse(taskId), true, HttpType.PUT);
    }

    /**
     * [客户-备注修改&标签修改] -[我的客户管理]-约药-新增备注、修改备注、新增标签、删除标签
     */
    public static void saveReMarkOrTag(HttpParamsModel paramsModel, String taskId) {
        // A PUT on im/customer, the path getCustomerDetail reads with GET. This one call covers
        // adding or editing remarks and adding or removing tags, depending on the parameters.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer", paramsModel, new BN_SaveReMarkOrTagResponse(taskId), true, HttpType.PUT);
    }

    /**
     * [客户删除] - 根据商户号、药店编号删除客户
     */
    public static void deleteCustomer(HttpParamsModel paramsModel, String taskId) {
        // Deletes by a PUT to im/customer/remove, with the caller's taskId stored in the response
        // bean.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "im/customer/remove", paramsModel, new BN_DeleteCustomerResponse(taskId), true, HttpType.PUT);
    }

    /**
     * 获取订单列表
     */
    public static void orderHistoryQuery(Context context, HM_OrderHistoryQuery paramsModel) {
        // Builds the task inline with both flags false and no DB event. The reply is tagged with
        // the fixed orderQueryId on an ET_OrderHistoryQuery holding an empty
        // BN_OrderHistoryQueryBody.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "order/queryCustomerOrdersByBranch", paramsModel, false, false, new ET_OrderHistoryQuery(ET_OrderHistoryQuery.orderQueryId, new BN_OrderHistoryQueryBody()), null, null, null));
    }

}
