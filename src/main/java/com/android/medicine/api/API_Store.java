/*
 * Static methods that start store-side HTTP requests and return nothing, so no result comes back
 * to the caller directly. Two dispatch paths are used. Most methods build an HM_HttpTask holding
 * the context, HTTP method, URL, parameters and an event object (a task id plus an empty body of
 * the expected reply type), then hand it to the task interface of the HttpFactory singleton. The
 * older calls instead pass the URL, parameters and a fresh bean straight to doHttpTask with a null
 * first argument. No state is kept between calls, so they can be made in any order.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.im.BN_24HourCheck;
import com.android.medicine.bean.im.BN_Branch;
import com.android.medicine.bean.im.BN_CertifiCheck;
import com.android.medicine.bean.im.BN_MessageCheckStatus;
import com.android.medicine.bean.im.BN_MessageGiveUp;
import com.android.medicine.bean.im.BN_Reply;
import com.android.medicine.bean.storeComment.BN_BranchIndexBody;
import com.android.medicine.bean.storeComment.BN_HomeActivityCountBody;
import com.android.medicine.bean.storeComment.BN_StoreEmbPayBody;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.bean.storecode.BN_StoreQRCode;
import com.android.medicine.bean.storecode.ET_StoreQRCode;
import com.android.medicine.bean.storecode.HM_RefCode;
import com.android.medicine.bean.storecode.HM_StoreQRCode;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.store.BN_StoreRedPointBody;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

public class API_Store {

    /**
     * Unlike the other task-based calls, the caller supplies the event object and so chooses the
     * task id and body type the reply is bound to. Both boolean arguments are false here, while
     * getStoreQRCode passes true for the first.
     */
    public static void queryTaskReminder(Context context, HttpParamsModel httpParamsModel, ET_Base et_base) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/branch/emp/taskReminder", httpParamsModel, false, false, et_base, null, null, null));
    }

    public static void getOrderRedPoint(Context context) {
        // Uses the short constructor and fills the fields afterwards. The URL prefix comes from
        // FinalDataBase, not from FinalData as in queryTaskReminder.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/maicromall/order/getNewOrderCount");
        // The caller gives no parameters, so an empty model is attached and the request carries no
        // caller-supplied arguments.
        httpTaskParams.httpParams = new HttpParamsModel();
        // Binds the reply to ET_OrderMsg's red-point task id and has it read into a new
        // BN_StoreRedPointBody.
        httpTaskParams.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_UPDATE_ORDER_RED_POINT, new BN_StoreRedPointBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 审核信息
     *
     * @param httpMpdel
     */
    public static void checkCertifi(HttpParamsModel httpMpdel) {

        // Older path: doHttpTask gets a null first argument and a fresh BN_CertifiCheck as the
        // type to fill with the reply. The same pattern repeats in every method down to
        // _24Hourcheck.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "branch/certifi/check",
                httpMpdel, new BN_CertifiCheck(), true,
                HttpType.GET);


    }

    /**
     * 门店基本信息
     *
     * @param httpMpdel
     */
    public static void queryBranchInfo(HttpParamsModel httpMpdel) {

        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "branch/info",
                httpMpdel, new BN_Branch(), true,
                HttpType.GET);


    }

    /**
     * 快捷回复
     */
    public static void consultQReply() {

        // No parameter model is passed, so the caller cannot narrow what the reply contains.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "consult/qReply",
                null, new BN_Reply(), true,
                HttpType.GET);


    }

    /**
     * im快捷回复
     *
     */
    public static void imQReply() {

        // Sends exactly the same request as consultQReply, with the same URL and BN_Reply result
        // type.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "consult/qReply",
                null, new BN_Reply(), true,
                HttpType.GET);


    }

    /**
     * 咨询师放弃接单
     *
     * @param httpMpdel
     */
    public static void consultGiveUpByPhar(HttpParamsModel httpMpdel) {

        // This is the only PUT in this class; every other request here is a GET or goes through a
        // task.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "consult/giveUpByPhar",
                httpMpdel, new BN_MessageGiveUp(), true,
                HttpType.PUT);

    }

    /**
     * 查询咨询信息
     *
     * @param httpMpdel
     */
    public static void queryConsultStatus(HttpParamsModel httpMpdel) {

        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "consult/checkStatusByPharWhenGettingDetailFromRacing",
                httpMpdel, new BN_MessageCheckStatus(), true,
                HttpType.GET);


    }


    /**
     * 24h检查
     *
     * @param httpMpdel
     */
    public static void _24Hourcheck(HttpParamsModel httpMpdel) {

        // The URL segment is 24check, while the method name begins with an underscore because Java
        // identifiers cannot start with a digit.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "p2p/24check",
                httpMpdel, new BN_24HourCheck(), true,
                HttpType.GET);


    }

    /**
     * 获取商家公告
     *
     * @param httpParamsModel
     */
    public static void getStoreNotice(Context context, HttpParamsModel httpParamsModel) {
        // Has the same build-then-dispatch shape as getOrderRedPoint, but attaches the caller's
        // parameter model as given.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/bmmall/queryNotice");
        httpTaskParams.httpParams = httpParamsModel;
        // ET_HomePage is shared with getEmbedPay, queryDistPermission, getBrnachIndex and
        // getMMallActivityCount, so only the task id constant and body type tell these replies
        // apart.
        httpTaskParams.etHttpResponse = new ET_HomePage(ET_HomePage.storeNotice, new BN_StoreNotice());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

    }

    /**
     * 获取嵌入支付信息
     *
     * @param httpParamsModel
     */
    public static void getEmbedPay(Context context, HttpParamsModel httpParamsModel) {
        // Uses the baseUrl_new prefix from FinalDataBase rather than the H5 prefix used by the
        // other ET_HomePage calls.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.baseUrl_new + "branch/info/embedPay");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_HomePage(ET_HomePage.getEmbedPay, new BN_StoreEmbPayBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询分销权限
     *
     * @param httpParamsModel
     */
    public static void queryDistPermission(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mbr/branch/queryDistPermission");
        httpTaskParams.httpParams = httpParamsModel;
        // There is no dedicated body type, so the reply is read into the generic
        // MedicineBaseModelBody and only its base fields are available.
        httpTaskParams.etHttpResponse = new ET_HomePage(ET_HomePage.queryDistPermission, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 获取商家二维码
     *
     * @param paramsModel
     */
    public static void getStoreQRCode(Context context, HM_StoreQRCode paramsModel) {
        // Passes the typed HM_StoreQRCode model through the long constructor with true as the
        // first boolean, matching getRefCode and the auth calls.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "branch/info/getSymbol", paramsModel, true, false,
                        new ET_StoreQRCode(ET_StoreQRCode.storeQRCodeId, new BN_StoreQRCode()), null, null, null));
    }

    /**
     * 获取邀请码
     *
     * @param paramsModel
     */
    public static void getRefCode(Context context, HM_RefCode paramsModel, ET_Base et_base) {
        // Like queryTaskReminder, the caller supplies the event object, but here the boolean
        // arguments are true then false.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/rpt/ref/getRefCode", paramsModel, true, false,
                        et_base, null, null, null));
    }

    /**
     * 获取门店首页信息
     *
     * @param httpParamsModel
     */
    public static void getBrnachIndex(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mbr/branch/branchIndex");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_HomePage(ET_HomePage.getBranchIndex, new BN_BranchIndexBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    //获取微商城活动数量
    public static void getMMallActivityCount(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/bmmall/queryMMallActivityCount");
        httpTaskParams.httpParams = httpParamsModel;
        // Keying the reply by ET_HomePage.getActivityCount separates it from the other home-page
        // calls that share ET_HomePage.
        httpTaskParams.etHttpResponse = new ET_HomePage(ET_HomePage.getActivityCount, new BN_HomeActivityCountBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
