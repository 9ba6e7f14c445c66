/*
 * Issues requests for orders, recommendations, the service phone number, receiving addresses,
 * employees, level info and sign-in, almost all against FinalData.BASE_URL_NEW_H5. Every method
 * builds an HM_HttpTask and passes it to HttpFactory's task interface. Most use the ten-argument
 * constructor with false, false and nulls in the last three slots, while getServiceTel sets the
 * event field instead. Each task carries an ET_ event built here from a task id and a new body
 * object, except in queryMallPros and myPerformanceOrder, whose event comes from the caller.
 * Address reads use GET, while edits and removals send key-value POSTs.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.my.myVerifyHistory.ET_MyVerifyHistory;
import com.android.medicine.bean.my.mycode.BN_MyRecommendBody;
import com.android.medicine.bean.my.mycode.BN_RecommendGoodsBody;
import com.android.medicine.bean.my.mycode.ET_MyRecommend;
import com.android.medicine.bean.my.myinfo.BN_QueryEmployees;
import com.android.medicine.bean.my.myinfo.ET_QueryEmployees;
import com.android.medicine.bean.my.myrank.BN_QueryEmpLvl;
import com.android.medicine.bean.my.myrank.ET_QueryEmpLvl;
import com.android.medicine.bean.my.performanceOrder.ET_PerformanceOrder;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.BN_QueryAddressBody;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddress;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddressDetail;
import com.android.medicine.bean.my.receieveAddress.ET_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.ET_UpdateAddress;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.bean.my.sign.BN_Sign;
import com.android.medicine.bean.my.sign.ET_Sign;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_My {


    public static void queryMallPros(Context context,HttpParamsModel paramsModel,ET_MyVerifyHistory event){
        // The caller's ET_MyVerifyHistory is used as the response event unchanged, so the caller
        // chooses its task id.
        HM_HttpTask task = new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5 + "h5/mall/order/byBranch",paramsModel,false,false,event,null,null,null);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }


    public static void myPerformanceOrder(Context context,HttpParamsModel param,ET_PerformanceOrder event){
        // Same pattern as queryMallPros: the ET_PerformanceOrder passed in becomes the response
        // event.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/maicromall/order/myPerformanceOrders",
                param,false,false,event,null,null,null));
    }

    public static void myRecommend(Context context,HttpParamsModel param){
        // Unlike its neighbours, this uses FinalData.BASE_URL_NEW, not the H5 base.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW+"mbr/inviter/queryMyRecommends",
                param,false,false,new ET_MyRecommend(ET_MyRecommend.TASKID_MYRECOMMEND,new BN_MyRecommendBody()),null,null,null));

    }
    public static void recommendGoods(Context context,HttpParamsModel param){
        // Shares ET_MyRecommend with myRecommend; the id TASKID_RECOMMEND_GOODS and a
        // BN_RecommendGoodsBody separate this reply from TASKID_MYRECOMMEND.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/act/book/list",
                param,false,false,new ET_MyRecommend(ET_MyRecommend.TASKID_RECOMMEND_GOODS,new BN_RecommendGoodsBody()),null,null,null));

    }

    public static void getServiceTel(Context context){
        // No params are set.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/system/getServiceTel");
        // The event is assigned to the field directly because the three-argument constructor takes
        // only context, method and URL.
        task.etHttpResponse = new ET_GetServiceTel(ET_GetServiceTel.TASKID_GET_SERVICE_TEL, new BN_GetServiceTelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    //查询地址列表
    public static void queryAddress(Context context,HttpParamsModel param){
        // The list reply is paired with BN_QueryAddressBody, while the single-address calls below
        // use BN_Address.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/emp/address/addresses",
                param,false,false,new ET_QueryAddress(ET_QueryAddress.TASKID_QUERY,new BN_QueryAddressBody()),null,null,null));
    }
    //通过已选地址ID获取地址
    public static void queryAddressById(Context context,HttpParamsModel param){
        // queryAddressById and queryDefaultAddress share ET_QueryAddressDetail and BN_Address, and
        // TASKID_QUERY versus TASKID_QUERYDEFALUT tells their replies apart.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/emp/address/byId",
                param,false,false,new ET_QueryAddressDetail(ET_QueryAddressDetail.TASKID_QUERY,new BN_Address()),null,null,null));
    }
    //查询默认地址
    public static void queryDefaultAddress(Context context,HttpParamsModel param){
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/emp/address/getDefault",
                param,false,false,new ET_QueryAddressDetail(ET_QueryAddressDetail.TASKID_QUERYDEFALUT,new BN_Address()),null,null,null));
    }


    //修改地址
    public static void updateAddress(Context context,HttpParamsModel param){
        // Sends key-value pairs and pairs the reply with a BN_Address under TASKID_UPDATE.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/emp/address/edit",
                param,false,false,new ET_UpdateAddress(ET_UpdateAddress.TASKID_UPDATE,new BN_Address()),null,null,null));
    }

    //删除地址
    public static void removeAddress(Context context,HttpParamsModel param){
        // The removal reply is paired with the generic MedicineBaseModelBody under TASKID_REMOVE.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/emp/address/remove",
                param,false,false,new ET_RemoveAddress(ET_RemoveAddress.TASKID_REMOVE,new MedicineBaseModelBody()),null,null,null));
    }

    //当前员工列表
    public static void queryEmployees(Context context, HttpParamsModel param){
        // queryEmployees and queryEmpLvlInfo both sit under h5/mbr/branch, and each uses its own
        // event class and task id.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryEmployees",
                param,false,false,new ET_QueryEmployees(ET_QueryEmployees.TASKID_QUERYEMPLOYEES,new BN_QueryEmployees()),null,null,null));
    }

    //我的经验等级
    public static void queryEmpLvlInfo(Context context, HttpParamsModel param){
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryEmpLvlInfo",
                param,false,false,new ET_QueryEmpLvl(ET_QueryEmpLvl.TASKID_QUERYEMPLVL,new BN_QueryEmpLvl()),null,null,null));
    }

    //签到
    public static void sign(Context context,HttpParamsModel param){
        // Sign-in is issued as a GET, with BN_Sign under TASKID_SIGN.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW_H5 + "h5/branch/emp/sign",
                param,false,false,new ET_Sign(ET_Sign.TASKID_SIGN,new BN_Sign()),null,null,null));
    }

}
