/*
 * Issues the product-detail screen's server requests: detail, activity list, stock warning update,
 * and recommend or cancel recommend. Detail and activity calls build an HM_HttpTask with
 * API_Common and then invoke it, using fixed task ids from ET_PharmacyProductDetail. The other
 * three go through API_ShoppingGood helpers with the caller's taskId in an ET_ShoppingGood. Every
 * call passes null as the first argument, and none returns a value.
 */
package com.android.medicine.model.activity.shoppinggood;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_RecommendProduct;
import com.android.medicine.bean.shoppingGoods.HM_UpdateStock;
import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityListBody;
import com.android.medicine.bean.shoppingGoods.detail.BN_pharmacyProductDetailBody;
import com.android.medicine.bean.shoppingGoods.detail.ET_PharmacyProductDetail;
import com.android.medicine.bean.shoppingGoods.detail.HM_PharmacyProductActivity;
import com.android.medicine.bean.shoppingGoods.detail.HM_PharmacyProductDetail;
import com.android.medicine.utils.HttpUrl;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;

/**
 * 详情 视图操作
 */
public class IShoppingGoodDetailModelImpl implements IShoppingGoodDetailContract.IShoppingGoodDetailModel {

    @Override
    public void loadData(String propertyId) {
        // Only propertyId is set. The other three fields go out as empty strings.
        HM_PharmacyProductDetail httpModel = new HM_PharmacyProductDetail(propertyId, "", "","");
        // The task id is fixed here rather than taken from the caller, so detail responses are
        // told apart by TASKID_DETAIL.
        ET_PharmacyProductDetail et = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_DETAIL, new BN_pharmacyProductDetailBody());
        HM_HttpTask httpTask = API_Common.createHttpTask(null, HttpType.GET, HttpUrl.PRODUCT_DETAIL_URL, httpModel, et);
        // Building the task does not send it. This invoke call is needed, or no request goes out.
        API_Common.invokeServerInterface(httpTask);
    }

    @Override
    public void activityClick(String productId) {
        // Same event class as the detail call, but with TASKID_PRODUCT_ACTIVITY_LIST and a
        // BN_ActivityListBody, so responses to the two requests differ by task id and body type.
        HM_HttpTask httpTask = API_Common.createHttpTask(null, HttpType.GET,
                HttpUrl.BRANCH_PRODUCT_ACTIVITY_URL, new HM_PharmacyProductActivity(productId),
                new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_PRODUCT_ACTIVITY_LIST, new BN_ActivityListBody()));
        API_Common.invokeServerInterface(httpTask);
    }

    @Override
    public void updateStock(int taskId, String token, String propertyId, int warningStock) {
        // The warning level is passed into the request as given, without any range check here.
        HM_UpdateStock param = new HM_UpdateStock(token, propertyId, warningStock);
        ET_ShoppingGood et = new ET_ShoppingGood(taskId, new MedicineBaseModelBody());
        API_ShoppingGood.updateStock(null, param, et);
    }

    @Override
    public void cancelRecommendProduct(int taskId, String propertyId) {
        HM_RecommendProduct hm = new HM_RecommendProduct(propertyId);
        // Recommend and cancel both expect a BN_ShoppingGoodBody, while updateStock expects only
        // the base body.
        ET_ShoppingGood et = new ET_ShoppingGood(taskId, new BN_ShoppingGoodBody());
        API_ShoppingGood.cancelRecommendProduct(null, hm, et);
    }

    @Override
    public void recommendProduct(int taskId, String propertyId) {
        HM_RecommendProduct hm = new HM_RecommendProduct(propertyId);
        ET_ShoppingGood et = new ET_ShoppingGood(taskId, new BN_ShoppingGoodBody());
        // Same request model as the cancel call. Only the API_ShoppingGood method differs.
        API_ShoppingGood.recommendProduct(null, hm, et);
    }
}
