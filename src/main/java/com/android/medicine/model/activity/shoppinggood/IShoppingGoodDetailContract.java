/*
 * Declares the view and model sides of the mall product-detail screen. The view shows banners,
 * detail, activities, promotions, combo packages and a stock-warning dialog. The model issues the
 * matching requests by property or product id.
 */
package com.android.medicine.model.activity.shoppinggood;

import android.os.Bundle;

import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityListBody;
import com.android.medicine.bean.shoppingGoods.detail.BN_pharmacyProductDetailBody;
import com.android.medicine.mvp.IBaseView;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageCommon;

import java.util.List;

/**
 * 商城商品视图
 */
public interface IShoppingGoodDetailContract {

    /**
     * Display and navigation callbacks. Each takes already-fetched data or ids and returns
     * nothing.
     */
    interface IShoppingGoodDetailView extends IBaseView {

        //顶部商品轮播图片
        void showBanners(List<String> photoList);

        //商品操作
        void functionRl_click(String functionId, String propertyId);

        //跳转到商品编码
        void toFG_GoodCode(Bundle bundle);

        //商城显示活动
        void showActivityListWindow(BN_ActivityListBody data);

        //处方药和管控药的 货号和厂家
        void change_catalog_click(String title);

        //跳转到 商家资料
        void toFG_StoreInfo();

        //初始化 商品详情
        void showDetail(BN_pharmacyProductDetailBody data);

        //促销活动
        void showPromotionDialog(BN_pharmacyProductDetailBody pdBody);

        //初始化 组合套餐
        void initComboDialog(List<BN_DiscountPackageCommon> discountPackage);

        //显示库存
        void showWarningDialog(int percentOfPassed, int stockAlarmValue);
    }

    interface IShoppingGoodDetailModel {

        //请求数据
        void loadData(String propertyId);

        /**
         * The implementation treats this string as a product id.
         */
        void activityClick(String item);

        /**
         * The last argument is the stock alarm value, and the implementation names it
         * warningStock.
         */
        void updateStock(int taskId, String token, String propertyId, int stockAlarmValue);

        /**
         * Takes no token, unlike updateStock.
         */
        void cancelRecommendProduct(int taskId, String propertyId);

        void recommendProduct(int taskId, String propertyId);
    }

}
