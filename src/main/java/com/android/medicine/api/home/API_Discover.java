/*
 * Sends the discovery search GET requests, with one static method per search kind. Every method
 * follows the same three steps: it creates an HM_HttpTask for a URL under FinalData.BASE_URL_NEW,
 * sets the caller's HttpParamsModel on it, and attaches an ET_Discover holding a task id and a new
 * body bean of the matching type. It then hands the task to HttpFactory's task interface. The
 * methods share no state, and every reply is an ET_Discover, so a receiver must use the task id to
 * tell the searches apart. Callers pass the parameter model first and the Context second.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiscoveryBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchHotWordBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProblemBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProductBody;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBody;
import com.android.medicine.bean.searchNR.ET_Discover;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Discover {
    // 搜索热词
    public static void searchHotWord(HttpParamsModel httpParamsModel, Context context) {
        // This path sits under "discover/", while every other search in this class uses
        // "discovery/".
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discover/searchHotWord");
        httpTaskInfo.httpParams = httpParamsModel;
        // A new body instance is created on each call, so no result object is reused between two
        // searches of the same kind.
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHHOTWORD, new BN_DiscoverSearchHotWordBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 联想词
    public static void searchAssociate(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchAssociate");
        httpTaskInfo.httpParams = httpParamsModel;
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE, new BN_DiscoverSearchAssociateBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索发现
    public static void searchDiscovery(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchDiscovery");
        httpTaskInfo.httpParams = httpParamsModel;
        // The id constant here is TASKID_DISCOVERSEARCHDISCOVER, without a trailing Y, and that is
        // the value a receiver must match on for this search.
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHDISCOVER, new BN_DiscoverSearchDiscoveryBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索疾病
    public static void searchDisease(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchDisease");
        httpTaskInfo.httpParams = httpParamsModel;
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHDISEASE, new BN_DiscoverSearchDiseaseBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索培训
    public static void searchTrain(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchTrain");
        httpTaskInfo.httpParams = httpParamsModel;
        // Unlike the other searches in this class, the training search takes its body type,
        // BN_TrainBody, from the train bean package rather than from searchNR, and it is tagged
        // with TASKID_TRAIN.
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_TRAIN, new BN_TrainBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索问题
    public static void searchProblem(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchProblem");
        httpTaskInfo.httpParams = httpParamsModel;
        // The problem, product and SPM searches below have the same shape. Only the path, the task
        // id and the body class change, so adding a new search kind means supplying all three
        // together.
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHPROBLEM, new BN_DiscoverSearchProblemBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索产品
    public static void searchProduct(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchProduct");
        httpTaskInfo.httpParams = httpParamsModel;
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHPRODUCT, new BN_DiscoverSearchProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    // 搜索SPM
    public static void searchSpm(HttpParamsModel httpParamsModel, Context context) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchSpm");
        httpTaskInfo.httpParams = httpParamsModel;
        httpTaskInfo.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHSPM, new BN_DiscoverSearchSpmBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
}
