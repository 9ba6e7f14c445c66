/*
 * Wraps branch and certification endpoints under FinalData.baseUrl_new in static calls that each
 * fire one request and return nothing. Two dispatch paths are used. Some methods hand a URL,
 * parameter model, response bean, boolean flag and HTTP method to getHttpInfc().doHttpTask. Others
 * fill an HM_HttpTask and pass it to getHttpTaskInfc().doTask. The ET_ events pair a task id
 * constant with a new body object, so several calls share one event class and differ by id, as
 * ET_Branch does with TASK_BRANCH_UPDATE_MOBILE, TASK_BRANCH_UPDATE and TASK_BRANCH_QUERY.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.certifications.BN_BranchCertificationsBody;
import com.android.medicine.bean.certifications.HM_AddBranchCertifications;
import com.android.medicine.bean.certifications.HM_BranchCertifications;
import com.android.medicine.bean.certifications.HM_DeleteBranchCertifications;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.my.agentInfo.BN_Branch;
import com.android.medicine.bean.my.agentInfo.BN_BranchCheck;
import com.android.medicine.bean.my.agentInfo.BN_BranchSearchTag;
import com.android.medicine.bean.my.agentInfo.BN_CertifiUpdate;
import com.android.medicine.bean.my.agentInfo.BN_UpdateBranch;
import com.android.medicine.bean.my.agentInfo.BN_V4BranchBody;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetail;
import com.android.medicine.bean.my.agentInfo.ET_AgentCert;
import com.android.medicine.bean.my.agentInfo.ET_AgentCertDB;
import com.android.medicine.bean.my.agentInfo.ET_Branch;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchUpdate;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_StoreDetail;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_UpdateBranchInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_UpdateBranchMobile;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBody;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistQueryAll;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_AgentInfo {

    public static void branchCheck(String token){
        // The token is wrapped in HM_CheckToken so it goes out as a GET parameter, and the context
        // argument is null.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"branch/info/check", new HM_CheckToken(token), new BN_BranchCheck(), false, HttpType.GET);
    }


    public static void branchSearchTags(){
        // The parameter model is null, so this side adds no request parameters to the GET.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"branch/search/tag", null, new BN_BranchSearchTag(), false, HttpType.GET);
    }

    public static void updateBranchInfo(HM_UpdateBranchInfo request){
        // Posts key-value pairs to the same branch/info path that getStoreDetailByGroupId reads
        // with GET; the HTTP method is what separates the two operations.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"branch/info", request, new BN_UpdateBranch(), false, HttpType.POST_KEY_VALUE);
    }

    public static void updateBranchMobile(Context context, HM_UpdateBranchMobile request){
        // Unlike updateBranchInfo, this goes through a task with an ET_Branch event, so the reply
        // is tagged TASK_BRANCH_UPDATE_MOBILE with the generic MedicineBaseModelBody.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new+"passport/branch/updateMobile");
        task.httpParams = request;
        task.etHttpResponse = new ET_Branch(ET_Branch.TASK_BRANCH_UPDATE_MOBILE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }



    public static void branchInfoWithApprove(Context context, HM_BranchInfo request, boolean needCreat){
        // needCreat is passed straight through as the doHttpTask flag; this is the only method in
        // the class that lets the caller choose it.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context,FinalData.baseUrl_new+"branch/info/withApprove", request, new BN_Branch(), needCreat, HttpType.GET);
    }


    public static void queryNewAllCertifi(Context context, HM_BranchCertifications request){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new+"branch/certifi/queryNewAllCertifi");
        task.httpParams = request;
        // The reply is tagged GET_BRANCHCERTIFICATIONS with a BN_BranchCertificationsBody, while
        // delCertifi and addCertifi share ET_AgentCert with their own ids and a plain
        // MedicineBaseModelBody.
        task.etHttpResponse = new ET_AgentCert(ET_AgentCert.GET_BRANCHCERTIFICATIONS, new BN_BranchCertificationsBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }


    public static void delCertifi(Context context, HM_DeleteBranchCertifications request){
        // Issued as a GET with HM_DeleteBranchCertifications as the parameters; the reply is
        // tagged DELETE_BRANCHCERTIFICATION.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new+"branch/certifi/delCertifi");
        task.httpParams = request;
        task.etHttpResponse = new ET_AgentCert(ET_AgentCert.DELETE_BRANCHCERTIFICATION, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    public static void addCertifi(Context context, HM_AddBranchCertifications request){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new+"branch/certifi/addCertifi");
        task.httpParams = request;
        task.etHttpResponse = new ET_AgentCert(ET_AgentCert.ADD_BRANCHCERTIFICATION, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    public static void branchInfoUpdate(Context context, HM_BranchUpdate request){
        // Posts key-value pairs and tags the reply TASK_BRANCH_UPDATE on ET_Branch.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new+"branch/info/update");
        task.httpParams = request;
        task.etHttpResponse = new ET_Branch(ET_Branch.TASK_BRANCH_UPDATE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 查询自己单位资料
     */
    public static void queryBranchInfo(Context context){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new+"branch/info/getBranchInfo4Update");
        // A fresh HM_BranchInfo is the parameter model, so the caller supplies nothing; the reply
        // is paired with BN_V4BranchBody under TASK_BRANCH_QUERY.
        task.httpParams = new HM_BranchInfo();
        task.etHttpResponse = new ET_Branch(ET_Branch.TASK_BRANCH_QUERY, new BN_V4BranchBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    public static void branchPharmacistQuery(Context context, HM_BranchPharmacistQueryAll paramsModel){
        // Uses the long HM_HttpTask constructor with true and false for its two flags and an
        // ET_AgentCert tagged AGENT_CERT_ID. It also passes an ET_AgentCertDB in the slot that
        // every other long-form call in these files leaves null.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new+"branch/certifi/queryAll", paramsModel, true, false, new ET_AgentCert(ET_AgentCert.AGENT_CERT_ID, new BN_BranchCertifiQueryAllBody()), new ET_AgentCertDB(), null, null);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    public static void certifiUpdate(HttpParamsModel registerPrincipalParams, Context context){
        // Sends the parameters with PUT and true as the doHttpTask flag, with BN_CertifiUpdate as
        // the response bean.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"branch/certifi/update", registerPrincipalParams, new BN_CertifiUpdate(), true, HttpType.PUT);
    }

    /**
     * 详细信息
     */
    public static void getStoreDetailByGroupId(HM_StoreDetail paramsModel, String eventName) {
        // eventName is handed to BN_storeGetBranhGroupDetail, so each caller can give its request
        // its own event name.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new + "branch/info", paramsModel, new BN_storeGetBranhGroupDetail(eventName), true, HttpType.GET);
    }

}
