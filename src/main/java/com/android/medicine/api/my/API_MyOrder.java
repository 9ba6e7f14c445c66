/*
 * Static entry points for order and receipt requests, each sending its parameter model through
 * HttpFactory's HTTP interface to a path under FinalData.baseUrl_new. The three query methods use
 * GET and take an eventtype, which is passed to the response bean. Receipt removal and
 * confirmation use PUT and take no eventtype.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranch;
import com.android.medicine.bean.my.order.BN_PromotionReceiptDel;
import com.android.medicine.bean.my.order.BN_PromotionReceiptFix;
import com.android.medicine.bean.my.order.BN_PromotionSearchOrderQueryBranch;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionOrderQueryBranch;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionReceipt;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionReceiptDel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;

public class API_MyOrder {
    /**
     * 预定单,待复审单,复审单查询
     */
    public static void promotionOrderQueryBranch(HM_PromotionOrderQueryBranch httpModel, String eventtype) {
        // promotionSearchOrderQueryBranch calls this same path with the same parameter type; only
        // the bean that receives the response differs.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/order/query/branch", httpModel, new BN_PromotionOrderQueryBranch(eventtype), true, MedicineLogicInfc.HttpType.GET);
    }

    /**
     * 客户详情复审单查询
     */
    public static void CustomerPromotionOrderQuery(HM_PromotionOrderQueryBranch httpModel, String eventtype) {
        // Same parameters and response bean as promotionOrderQueryBranch, but sent to the query/bc
        // path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/order/query/bc", httpModel, new BN_PromotionOrderQueryBranch(eventtype), true, MedicineLogicInfc.HttpType.GET);
    }

    /**
     * 订单查询
     */
    public static void promotionSearchOrderQueryBranch(HM_PromotionOrderQueryBranch httpModel, String eventtype) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/order/query/branch", httpModel, new BN_PromotionSearchOrderQueryBranch(eventtype), true, MedicineLogicInfc.HttpType.GET);
    }

    /**
     * 小票删除
     */
    public static void promotionReceiptDel(HM_PromotionReceiptDel httpModel) {
        // Uses PUT on the remove path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/receipt/remove", httpModel, new BN_PromotionReceiptDel(), true, MedicineLogicInfc.HttpType.PUT);
    }

    /**
     * 复审单确认
     */
    public static void promotionReceiptFix(HM_PromotionReceipt httpModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/receipt", httpModel, new BN_PromotionReceiptFix(), true, MedicineLogicInfc.HttpType.PUT);
    }
}
