/*
 * Declares the MVP contract for the home page. The model starts requests for certification checks,
 * promotions, store notices, banners, embedded payment and distribution permission. The view
 * receives the results and handles navigation.
 */
package com.android.medicine.model.activity.home;

import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.bean.storeactivity.BN_ActNotice;
import com.android.medicine.mvp.IBaseView;

import java.util.List;

public interface IHomePageContract {

    /**
     * Every request method returns void. Results reach the view by some path other than these
     * return values.
     */
    public interface IHomePageModel {
        void checkCertifi(String groupId);

        void getWenYaoAct(int taskId);

        void getStoreNotice(String groupId);

        /**
         * taskId is passed on to the API call so that a response can be matched to its request.
         */
        void getBanner(int taskId, String storeCity);

        void getEmbedPay(String groupId);

        void queryDistPermission(String token);
    }

    /**
     * Callbacks the home page view must implement. It also inherits the IBaseView members.
     */
    public interface IHomePageView extends IBaseView {

        void showStoreNotice(BN_StoreNotice storeNotice);

        /**
         * 刷新消息数
         */
        void setNewMsgCount(long newMsgCount);

        /**
         * 停止刷新
         */
        void stopRefresh();

        void clickStoreNotice();

        /**
         * 显示温妖活动
         */
        void showWenYaoAct(List<BN_ActNotice> storeNotice);

        void hideWenYaoAct();

        /**
         * 初始化 药品和器械的banner位
         */
        void initIndustrialProducts(BN_BannerBody body);

        /**
         * 点击扫一扫
         */
        void toFG_Scan();

        /**
         * 点击验证
         */
        void verifyToken();

        /**
         * 去验证
         */
        void toFG_Verify();

        void savePurchasePermission();

        /**
         * Switches visibility of the UI part named Sk.
         */
        void showSkUI(boolean is_show);

        void setReminderVisible(boolean isVisible);

        /**
         * 按资源id提示（证书校验的提示语）
         */
        void toast(int resId);
    }

}
