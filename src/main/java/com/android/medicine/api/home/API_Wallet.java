/*
 * Sends wallet, payout account, balance and pay-password requests. Each method works the same way:
 * it builds a new HM_HttpTask from the context, an HTTP type and BASE_URL_NEW_H5 plus a fixed
 * path, then puts the caller's parameter model and response event into the task's public fields,
 * then passes the task to doTask. Nothing is shared between calls, and the methods can be called
 * in any order. Read and query endpoints use GET. Endpoints that change or check account state use
 * POST_KEY_VALUE, and this includes the two check endpoints. The paths fall into four groups:
 * h5/bmmall, h5/act/rebate, h5/emp/balance and h5/mbr/branch.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Wallet {


    /**
     * 美米商城现金明细
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void bmmallCashDetail(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The three-argument constructor sets only the context, the type and the URL. The
        // parameters and the response event are filled in on the next two lines.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/cashDetail");
        // The caller's model is set by reference, so any later change the caller makes to that
        // object is seen by the task.
        hm_cmdTask.httpParams = httpParamsModel;
        // The caller's event goes in as is. This class never builds an event itself.
        hm_cmdTask.etHttpResponse = etResponse;
        // Dispatch comes last, so both fields are already set when the task is handed over.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 现金明细
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void cashDetail(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // Same as bmmallCashDetail except for the path, which is under h5/act/rebate instead of
        // h5/bmmall.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/rebate/cashDetail");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }


    /**
     * 美米商城求维保明细
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void bmmallScoreDetail(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The bmmall score record; it matches bmmallCashDetail in every way except the final path
        // segment.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/scoreDetail");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 维保明细
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void scoreDetail(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The rebate counterpart of bmmallScoreDetail; only the path segment differs.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/rebate/scoreDetail");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 查询提现账号
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void queryReceiptAccount(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // A GET on the h5/emp/balance group, which also holds the add, delete, default-account,
        // bank-list and balance endpoints below.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/queryReceiptAccount");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 检查实名认证
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void checkRealName(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // This is a check, yet it uses POST_KEY_VALUE, not GET. The type is picked for each
        // endpoint, not from the method name.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/checkRealName");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 删除提现账号
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void delReceiptAccount(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The delete is sent as a key-value POST; no other HTTP verb appears in this class.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/delReceiptAccount");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /***
     * 提现
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void withdrawal(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // Each call builds and sends its own task. Any guard against sending the same withdrawal
        // twice has to live with the caller.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/withdrawal");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 员工绑定工卡
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void employeeICAuthent(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // POST under h5/mbr/branch, the same group as the real-name check and the pay-password
        // endpoints.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/employeeICAuthent");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 重置交易密码
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void resetPayPasswd(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // Reset, change, check and set password all follow this shape: same group, POST_KEY_VALUE,
        // caller's model and event.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/resetPayPasswd");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 修改交易密码
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void changePayPasswd(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // Differs from resetPayPasswd only in the last path segment.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/changePayPasswd");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 检查交易密码
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void checkPayPasswd(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // A check sent as POST, like checkRealName.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/checkPayPasswd");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 设置交易密码
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void setPayPasswd(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The last of the four pay-password endpoints, again differing only in the path segment.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/setPayPasswd");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 阅读免责声明
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void readDisclaimer(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // POST under h5/mbr/branch.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/readDisclaimer");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 添加提现账号
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void addReceiptAccount(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The write that matches delReceiptAccount and queryReceiptAccount in the h5/emp/balance
        // group.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/addReceiptAccount");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 查询银行列表
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void queryBankList(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // GET; it uses the same model and event parameters as the other methods, so the caller
        // provides both.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/queryBankList");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 员工钱包
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void getEmpWalletInfo(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // GET on the wallet path of the balance group.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/wallet");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 可提现金额
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void queryEnableBalances(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // queryEnableBalances and queryUnEnableBalances differ only in their path.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/queryEnableBalances");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /**
     * 不可提现金额----。正在申请和处理中
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void queryUnEnableBalances(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The companion GET to queryEnableBalances.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/queryUnEnableBalances");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }

    /***
     * 查询默认提现账号
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void queryDefaultReceiptAccount(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // GET. Like every method here, it creates a new task and keeps nothing after dispatch.
        HM_HttpTask hm_cmdTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/balance/queryDefaultReceiptAccount");
        hm_cmdTask.httpParams = httpParamsModel;
        hm_cmdTask.etHttpResponse = etResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hm_cmdTask);
    }
}
