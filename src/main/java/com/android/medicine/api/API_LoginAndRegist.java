/*
 * Static wrappers for account endpoints: login, logout, registration, verification codes,
 * passwords, token checks, agency lookups and expert certification. Calls that take a tag go
 * through getHttpInfc().doHttpTask with a null context and a new tag-carrying result bean, mostly
 * against FinalData.baseUrl_new. The other calls build an HM_HttpTask, either with its full
 * constructor or by setting httpParams and etHttpResponse on the short one. They submit it to
 * getHttpTaskInfc().doTask with an ET object holding a task id and body bean, against
 * BASE_URL_NEW, BASE_URL_NEW_H5, baseUrl_new or domian_h5.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.loginAndRegist.BN_CheckTokenResultBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_FreeRegist;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobile;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResult;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgencySimpleInfo;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryStoreCode;
import com.android.medicine.bean.loginAndRegist.BN_Regist;
import com.android.medicine.bean.loginAndRegist.BN_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.BN_UpdateBranchLocation;
import com.android.medicine.bean.loginAndRegist.ET_CheckCode;
import com.android.medicine.bean.loginAndRegist.ET_Login;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistResetPwd;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.ET_TokenCheck;
import com.android.medicine.bean.loginAndRegist.ET_UploadCertInfo;
import com.android.medicine.bean.loginAndRegist.HM_CheckCode;
import com.android.medicine.bean.loginAndRegist.HM_CheckPicInfirmation;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLogin;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLoginPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistResetPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.bean.loginAndRegist.HM_UploadCertInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_LoginAndRegist {
    /**
     * 登录接口
     * @param paramsModel
     * @param tag
     */
    public static void login(HttpParamsModel paramsModel, boolean isShowDialog, String tag) {
        // Key-value POST to passport/branch/login/byAll. The response is read into a
        // BN_LoginResult carrying the caller's tag.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/login/byAll", paramsModel, new BN_LoginResult(tag), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 退出登录接口
     *
     * @param paramsModel
     * @param tag
     */
    public static void logout(HttpParamsModel paramsModel, boolean isShowDialog, String tag) {
        // Logout is a PUT on store/logout. expertLogout below instead POSTs to mbr/user/logout
        // under BASE_URL_NEW, and both reuse BN_LogoutResult.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "store/logout", paramsModel, new BN_LogoutResult(tag), true, HttpType.PUT);
    }

    /**
     * 专员退出登录
     */
    public static void expertLogout(HttpParamsModel httpModel,String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.BASE_URL_NEW+"mbr/user/logout",  httpModel, new BN_LogoutResult(tag), true, HttpType.POST_KEY_VALUE);
    }
    /**
     * 重置密码接口
     * @param paramsModel
     * @param tag
     */
    public static void resetPassword(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // Sent as a GET. It is the only tag-based call here that forwards the caller's
        // isShowDialog; the others pass true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/password/renew", paramsModel, new BN_ResetPassword(tag), isShowDialog, HttpType.GET);
    }


    /**
     * 校验token
     * @param paramsModel
     */
    public static void checkToken(Context context, HttpParamsModel paramsModel, boolean ishomepageCheckToken){
        // Home-page checks report as ET_HomePage and all others as ET_TokenCheck. Both use their
        // own tokenCheckTaskId and a BN_CheckTokenResultBody, so the same token/check GET is
        // reported under a different event type depending on the flag.
        ET_Base etBase=null;
        if (ishomepageCheckToken){
            //首页校验token
            etBase=new ET_HomePage(ET_HomePage.tokenCheckTaskId, new BN_CheckTokenResultBody());
        }else {
            etBase=new ET_TokenCheck(ET_TokenCheck.tokenCheckTaskId, new BN_CheckTokenResultBody());
        }
        // Uses the full HM_HttpTask constructor, setting params and the chosen ET in one call. Its
        // boolean and trailing null arguments match those of the expert calls below.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "token/check", paramsModel, false, false, etBase, null, null, null));
    }

    /**
     * 查询代理商（区域）
     * @param paramsModel
     * @param tag
     */
    public static void queryAreaAgency(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // The four agency lookups are GETs, each with its own result bean. queryStoreCode sits
        // under passport/branch, while the other three sit under branch/info.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "branch/info/queryArea", paramsModel, new BN_QueryAreaAgency(tag), true, HttpType.GET);
    }

    /**
     * 条件查询代理商
     * @param paramsModel
     * @param tag
     */
    public static void queryAgencyWithConditions(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "branch/info/queryStore", paramsModel, new BN_QueryAgency(tag), true, HttpType.GET);
    }

    /**
     * 代理商缩略
     * @param paramsModel
     * @param tag
     */
    public static void queryStoreCode(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/queryStoreCode", paramsModel, new BN_QueryStoreCode(tag), true, HttpType.GET);
    }

    /**
     * 代理商查询
     * @param paramsModel
     * @param tag
     */
    public static void queryAgencySimpleInfo(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "branch/info/simple", paramsModel, new BN_QueryAgencySimpleInfo(tag), true, HttpType.GET);
    }

    /**
     * 获取验证码
     * @param paramsModel
     * @param tag
     */
    public static void getVerifyCode(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // Same mbr/code/sendVerifyCode endpoint as API_AuthCode.sendVerifyCode, but the result
        // bean is a tagged BN_GetVerifyCode.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "mbr/code/sendVerifyCode", paramsModel, new BN_GetVerifyCode(tag), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 通过手机号查帐号
     * @param paramsModel
     * @param tag
     */
    public static void getAccountNameByMobile(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // Shares BN_QueryAccountRegisted with queryAccountRegisted. Results from
        // store/loginNameByPhone and store/existsMobile arrive in the same bean type, and only the
        // tag differs between them.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "store/loginNameByPhone", paramsModel, new BN_QueryAccountRegisted(tag), true, HttpType.GET);
    }


    /**
     * 门店注册
     * @param paramsModel
     * @param tag
     */
    public static void regist(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "store/register", paramsModel, new BN_Regist(tag), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 校验验证码
     * @param paramsModel
     * @param tag
     */
    public static void checkVerifyCode(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // Checking reuses getVerifyCode's BN_GetVerifyCode against passport/code/validVerifyCode,
        // so only the tag separates send results from check results.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/code/validVerifyCode", paramsModel, new BN_GetVerifyCode(tag), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 查询账号是否被注册
     * @param paramsModel
     * @param tag
     */
    public static void queryAccountRegisted(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "store/existsMobile", paramsModel, new BN_QueryAccountRegisted(tag), true, HttpType.GET);
    }

    /**
     * 更新经纬度
     * @param paramsModel
     * @param tag
     */
    public static void updateBranchLocation(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // The location update is a PUT on branch/info/updateBranchLat.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "branch/info/updateBranchLat", paramsModel, new BN_UpdateBranchLocation(tag), true, HttpType.PUT);
    }

    /**
     * 注册接口
     * @param paramsModel
     * @param tag
     */
    public static void freeRegist(HttpParamsModel paramsModel, boolean isShowDialog, String tag){
        // Posts to passport/branch/register, separate from regist's store/register, and each uses
        // its own bean.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/register", paramsModel, new BN_FreeRegist(tag), true, HttpType.POST_KEY_VALUE);
    }

    /**
     * 根据手机号或者用户名获取账号
     * @param paramsModel
     * @param tag
     */
    public static void getAccountByMobile(HttpParamsModel paramsModel, String tag){
        // The only tag-based call without an isShowDialog parameter; it passes true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/getAccountByMobile", paramsModel, new BN_GetAccountByMobile(tag), true, HttpType.GET);
    }

    /**
     * 专员登录
     * @param context
     * @param paramsModel
     */
    public static void expertLogin(Context context,HM_ExpertLogin paramsModel,ET_Base etBase){
        // The caller supplies the ET object, so the task id and body type are decided at the call
        // site.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new+"mbr/user/expertLogin",paramsModel,false,false,
                 etBase,null,null,null));
    }

    /**  专员账号密码登录 */
    public static void expertLoginPwd(Context context, HM_ExpertLoginPwd paramsModel){
        // This call and expertLoginPwdAfterRegister hit the same h5/mbr/expert/login endpoint with
        // the same body type. Only the task id differs, TASKID_LOGINSPECIALIST versus
        // TASKID_LOGINSPECIALIST2, so a login right after registration can be handled apart from a
        // normal one.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/mbr/expert/login",paramsModel,false,false,
                new ET_LoginSpecialist(ET_LoginSpecialist.TASKID_LOGINSPECIALIST, new BN_ExpertLoginBody()),null,null,null));
    }

    /**  注册后的专员账号密码登录 */
    public static void expertLoginPwdAfterRegister(Context context, HM_ExpertLoginPwd paramsModel){
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/mbr/expert/login",paramsModel,false,false,
                new ET_LoginSpecialist(ET_LoginSpecialist.TASKID_LOGINSPECIALIST2,new BN_ExpertLoginBody()),null,null,null));
    }

    /** 专员注册 */
    public static void expertRegister(Context context,HM_SpecialistRegister paramsModel){
        // Registration, reset and set-password all POST under BASE_URL_NEW_H5 to h5/mbr/expert/.
        // Only registration expects a typed body, BN_SpecialistRegister; the other two use the
        // base model.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 +"h5/mbr/expert/register",paramsModel,false,false,
                new ET_SpecialistRegister(ET_SpecialistRegister.TASKID_SPECIALISTREGISTER, new BN_SpecialistRegister()),null,null,null));
    }


    /** 专员重置密码 */
    public static void expertResetPwd(Context context,HM_SpecialistResetPwd paramsModel){
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 +"h5/mbr/expert/resetPassword",paramsModel,false,false,
                new ET_SpecialistResetPwd(ET_SpecialistResetPwd.TASKID_SPECIALISTRESETPWD, new MedicineBaseModelBody()),null,null,null));
    }

    /** 设置密码 */
    public static void expertSetPwd(Context context, HM_SpecialistSetPwd paramsModel){
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 +"h5/mbr/expert/updatePassword",paramsModel,false,false,
                new ET_SpecialistSetPwd(ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD, new MedicineBaseModelBody()),null,null,null));
    }


    /**
     * 专员 token 校验
     * @param context
     * @param hm_Token
     * @param taskID
     */
    public static void expertTokenCheck(Context context, HM_CheckToken hm_Token, int taskID){
        // Built with the short constructor and fields set afterwards. The ET_Login task id comes
        // from the caller, and the body is BN_CommonBody.
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"mbr/user/tokenValid");
        hmHttpTask.httpParams = hm_Token;
        hmHttpTask.etHttpResponse = new ET_Login(taskID, new BN_CommonBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /** 领域列表 */
    public static void expertiseList(Context context ,HttpParamsModel paramsModel){
        // This call and updateMbrInfo both report as ET_SpecialistVerfityInfo. This one uses the
        // fixed TASKID_ECPERTISE with a BN_ExpertiseListBody, while updateMbrInfo uses the
        // caller's id and a base body.
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/expertiseList");
        hmHttpTask.httpParams = paramsModel;
        hmHttpTask.etHttpResponse = new ET_SpecialistVerfityInfo(ET_SpecialistVerfityInfo.TASKID_ECPERTISE, new BN_ExpertiseListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);

    }

    /** 认证上传信息   */
    public static void uploadCertInfo(Context context,HM_UploadCertInfo paramsModel,int taskID){
        // Takes its task id from the caller and uses the base model as body.
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/uploadCertInfo");
        hmHttpTask.httpParams = paramsModel;
        hmHttpTask.etHttpResponse = new ET_UploadCertInfo(taskID, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /** 审核 修改接口   */
    public static void updateMbrInfo(Context context,HM_UpdateMbrInfo paramsModel,int taskId){
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/updateMbrInfo");
        hmHttpTask.httpParams = paramsModel;
        hmHttpTask.etHttpResponse = new ET_SpecialistVerfityInfo(taskId, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /** 校验图片验证码   */
    public static void checkPicInfirmation(Context context,HM_CheckPicInfirmation hm_checkPicInfirmation,ET_Base et){
        // Here the path starts with a slash and is joined to FinalData.domian_h5 instead of one of
        // the base URLs. The caller supplies the ET object.
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5+"/h5/mbr/code/sendCodeByImageVerify");
        hmHttpTask.httpParams = hm_checkPicInfirmation;
        hmHttpTask.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    /** 专员注册 校验手机号是否已经存在 */
    public static void expertRegisterValid(Context context, HM_SpecialistRegisterValid paramsModel){
        // GET on h5/mbr/expert/registerValid with a BN_SpecialistRegisterValid body under the
        // fixed TASKID_SPECIALISTVALID.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 +"h5/mbr/expert/registerValid",paramsModel,false,false,
                new ET_SpecialistRegisterValid(ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID, new BN_SpecialistRegisterValid()),null,null,null));
    }

    /** 审核发送验证码  和  重置密码 校验验证码 */
    public static void checkCode(Context context, HM_CheckCode paramsModel){
        // One endpoint serves both code checks, so both flows report under the same ET_CheckCode
        // task id with a base model body.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE,
                FinalData.BASE_URL_NEW_H5+"h5/mbr/code/validVerifyCodeOnly4check",paramsModel,false,false,
                new ET_CheckCode(ET_CheckCode.TASKID_CHECKCODE, new MedicineBaseModelBody()),null,null,null));
    }



}
