/*
 * Drives the product-detail screen: user actions are either answered from the cached detail or
 * handed to the model with a task id. Results come back through the three onEventMainThread
 * handlers, which route on taskId. The detail response fills the shared state (body, recommend
 * flag, image list, static nearby pharmacies), and most click handlers do nothing until it has
 * arrived. setProId must run before loadData and the model-backed actions, because each of them
 * sends proId as it stands.
 */
package com.android.medicine.presenter.activity.shoppinggood;

import android.os.Bundle;

import com.android.medicine.activity.home.shoppingGood.FG_GoodCode;
import com.android.medicine.activity.home.shoppingGood.FG_SearchResult;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackageDrug;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityListBody;
import com.android.medicine.bean.shoppingGoods.detail.BN_PharmacyNew;
import com.android.medicine.bean.shoppingGoods.detail.BN_pharmacyProductDetailBody;
import com.android.medicine.bean.shoppingGoods.detail.ET_PharmacyProductDetail;
import com.android.medicine.model.activity.shoppinggood.IShoppingGoodDetailContract;
import com.android.medicine.model.activity.shoppinggood.IShoppingGoodDetailModelImpl;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageCommon;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageDrugCommon;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class P_ShoppingGoodDetail extends BasePresenter<IShoppingGoodDetailContract.IShoppingGoodDetailView> {
    /**
     * The presenter never uses a return value from the model; every outcome is handled in the
     * onEventMainThread methods below.
     */
    private IShoppingGoodDetailContract.IShoppingGoodDetailModel model = new IShoppingGoodDetailModelImpl();
    private String proId;
    private BN_pharmacyProductDetailBody body;
    private List<String> imgUrls;
    /**
     * Static, so every detail response overwrites it for all instances, and it keeps the last
     * branch list after this presenter is gone.
     */
    public static List<BN_PharmacyNew> nearbyPharmacies = null;
    /**
     * Set from the detail response and flipped by the recommend or cancel success events;
     * store_top_click uses it to choose which confirmation to show.
     */
    private boolean isRecommon;
    //更新库存任务Id
    public int updateStockTask = UUID.randomUUID().hashCode();
    /**
     * Remembered so that the stock-update success event can pass the requested value to the
     * search-result refresh.
     */
    private int stock = 0;
    //推荐药品任务Id
    public int recommendProductTask = UUID.randomUUID().hashCode();
    //取消推荐任务Id
    public int cancelRecommendProductTask = UUID.randomUUID().hashCode();

    public P_ShoppingGoodDetail(boolean isInEventBus) {
        super(isInEventBus);
    }

    /**
     * 设置商品Id
     *
     * @param proId
     */
    public void setProId(String proId) {
        this.proId = proId;
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    /**
     * 请求数据
     */
    public void loadData() {
        model.loadData(proId);
    }

    /**
     * 点击图片，跳转商品码页面
     */
    public void onImageEvent() {
        // The name and image come from the loaded detail body, so this step relies on the detail
        // response having already arrived.
        Bundle bundle = FG_GoodCode.createBundle(proId, body.getName(), body.getImgUrl());
        getView().toFG_GoodCode(bundle);
    }

    /**
     * 点击“有现金优惠”
     */
    public void promotionRl_click() {
        // The dialog opens only once the detail is loaded and the product has the cash flag;
        // otherwise the click is ignored.
        if (body != null && body.isCashFlag()) {
            getView().showPromotionDialog(body);
        }
    }

    /**
     * 查看活动
     */
    public void activityClick() {
        model.activityClick(proId);
    }

    /**
     * 功能详情
     */
    public void functionRl_click() {
        if (body != null) {
            // For example, a body code of 123 gives BASE_URL_H5_NEW followed by
            // QWYH/web/drug/html/explain.html?id=123.
            String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/explain.html?id=" + body.getCode();
            getView().functionRl_click(url, "说明");
        }
    }

    /**
     * 更新药品库存
     *
     * @param stock
     */
    public void updateStock(int stock, String token) {
        // The value is stored before the request because the success handler for updateStockTask
        // reads this field, not the response.
        this.stock = stock;
        model.updateStock(updateStockTask, token, proId, stock);
    }

    /**
     * 取消推荐
     */
    public void cancelRecommendProduct() {
        model.cancelRecommendProduct(cancelRecommendProductTask, proId);
    }

    /**
     * 推荐产品
     */
    public void recommendProduct() {
        model.recommendProduct(recommendProductTask, proId);
    }

    /**
     * 修改药品信息
     */
    public void change_catalog_click() {
        getView().change_catalog_click(proId);
    }

    /**
     * 推荐产品/取消推荐
     */
    public void store_top_click() {
        if (body != null) {
            if (isRecommon) {
                // The second argument tells the view which action the dialog confirms: 1 for
                // cancelling the recommendation, 2 for recommending.
                getView().showWarningDialog(R.string.cancelRecommendProduct,1);
            } else {
                getView().showWarningDialog(R.string.recommendProduct,2);

            }
        }
    }

    public void taocanProductClick() {
        if (body != null) {
            List<BN_DiscountPackage> packages = body.getCombos();
            if (packages != null && packages.size() > 0) {
                // Marks the first package as expanded so the dialog opens with it showing; the
                // flag is set on the body's own object, so it stays set on later opens.
                packages.get(0).setExpend(true);
                getView().initComboDialog(convertPackageCommon(packages));
            }
        }
    }

    public void pharmacyLl_click() {
        if (body != null && body.getBranch() != null) {
            getView().toFG_StoreInfo();
        }
    }

    /**
     * 套餐数据转换
     *
     * @param packageList
     * @return
     */
    public List<BN_DiscountPackageCommon> convertPackageCommon(List<BN_DiscountPackage> packageList) {
        // Builds one common bean per package and one per drug, keeping their order, and forces the
        // reserve and stock-empty flags to false; an empty package list gives an empty result.
        List<BN_DiscountPackageCommon> packageCommonsList = new ArrayList<>();

        for (BN_DiscountPackage middle : packageList) {
            BN_DiscountPackageCommon pacCommon = new BN_DiscountPackageCommon();
            pacCommon.setBranchId(middle.getBranchId());
            pacCommon.setDesc(middle.getDesc());
            pacCommon.setPackageId(middle.getPackageId());
            pacCommon.setPrice(middle.getPrice());
            pacCommon.setQuantity(middle.getQuantity());
            pacCommon.setReduce(middle.getReduce());
            pacCommon.setReserve(false);
            pacCommon.setPassportId(middle.getPassportId());
            pacCommon.setStockEmpty(false);
            List<BN_DiscountPackageDrugCommon> drugCommonList = new ArrayList<>();
            for (BN_DiscountPackageDrug drug : middle.getDruglist()) {
                BN_DiscountPackageDrugCommon drugCommon = new BN_DiscountPackageDrugCommon();
                drugCommon.setReserve(false);
                drugCommon.setPrice(drug.getPrice());
                drugCommon.setBranchProId(drug.getBranchProId());
                drugCommon.setCount(drug.getCount());
                drugCommon.setImgUrl(drug.getImgUrl());
                drugCommon.setName(drug.getName());
                drugCommon.setBranchProId(drug.getBranchProId());
                drugCommon.setSpec(drug.getSpec());
                drugCommon.setPackageId(drug.getPackageId());
                drugCommonList.add(drugCommon);
            }
            pacCommon.setDruglist(drugCommonList);
            packageCommonsList.add(pacCommon);
        }
        return packageCommonsList;
    }

    public void onEventMainThread(ET_PharmacyProductDetail myEventType) {
        // The progress dialog is dismissed for every event of this type, whichever task it belongs
        // to.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_PharmacyProductDetail.TASKID_PRODUCT_ACTIVITY_LIST) {
            BN_ActivityListBody activityListBody = (BN_ActivityListBody) myEventType.httpResponse;
            getView().showActivityListWindow(activityListBody);
        } else if (myEventType.taskId == ET_PharmacyProductDetail.TASKID_DETAIL) {
            // Caching the body is what enables the click handlers that check body for null.
            body = (BN_pharmacyProductDetailBody) myEventType.httpResponse;
            nearbyPharmacies = body.getBranchs();
            isRecommon = body.isRecommend();

            // A fresh list is always handed to the banner, so a detail with no images gives an
            // empty banner list instead of null.
            List<String> imgUrls = new ArrayList<String>();
            if (body.getImgUrls() != null && body.getImgUrls().size() > 0) {
                imgUrls.addAll(body.getImgUrls());
            }
            this.imgUrls = imgUrls;
            getView().showBanners(imgUrls);

            getView().showDetail(body);
        }
    }

    public void onEventMainThread(ET_ShoppingGood et) {
        // The recommend and cancel successes only flip the local flag and ask the goods list to
        // refresh; they do not reload the detail.
        if (et.taskId == cancelRecommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            isRecommon = false;
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
        } else if (et.taskId == recommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            isRecommon = true;
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
        } else if (et.taskId == updateStockTask) {
            // On a stock update the server's message is shown, and both the goods list and the
            // search results are told to refresh; the search refresh carries -1 and the stock
            // requested in updateStock.
            getView().toast(et.httpResponse.apiMessage);
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
            EventBus.getDefault().post(new FG_SearchResult.ET_Refresh(FG_SearchResult.ET_Refresh.RefreshTask, -1, stock));
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // A detail error is shown only when isUIGetDbData is false; errors for task ids not listed
        // here just close the progress dialog.
        if (httpError.taskId == ET_PharmacyProductDetail.TASKID_DETAIL && !httpError.isUIGetDbData) {
            getView().toast(httpError.errorDescription);
        } else if (httpError.taskId == cancelRecommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            getView().toast(httpError.errorDescription);
        } else if (httpError.taskId == recommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            getView().toast(httpError.errorDescription);
        } else if (httpError.taskId == updateStockTask) {
            getView().toast(httpError.errorDescription);
        }

    }
}
