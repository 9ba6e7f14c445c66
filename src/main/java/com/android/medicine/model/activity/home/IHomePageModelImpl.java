/*
 * Implements the home page model as thin wrappers. Each method wraps its arguments in the matching
 * HM_ request object and calls one static API method with null as the first argument. The class
 * keeps no state, so calls can come in any order.
 */
package com.android.medicine.model.activity.home;

import com.android.medicine.api.API_Store;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.bean.im.params.HM_CertifiCheck;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.storeComment.hm.HM_StoreNotice;
import com.android.medicine.bean.storeComment.hm.HM_StorePay;
import com.android.medicine.bean.storeactivity.HM_ActNotice;

public class IHomePageModelImpl implements IHomePageContract.IHomePageModel {


    @Override
    public void checkCertifi(String groupId) {
        API_Store.checkCertifi(new HM_CertifiCheck(groupId));
    }

    /**
     * 获取温妖活动
     */
    @Override
    public void getWenYaoAct(int taskId) {
        // The HM_ActNotice arguments are fixed at (1, 3) whatever the caller passes. Only taskId
        // varies.
        API_SalesAct.getWenYaoAct(null, new HM_ActNotice(1, 3), taskId);
    }

    /**
     * 获取门店通知
     */
    @Override
    public void getStoreNotice(String groupId) {
        API_Store.getStoreNotice(null, new HM_StoreNotice(groupId));
    }

    /**
     * 获取banner
     */
    @Override
    public void getBanner(int taskId, String storeCity) {
        // Only storeCity comes from the caller. The 8 and the empty string are fixed values for
        // every banner query.
        API_Promotion.banner(null, new HM_QueryBanner(8, "", storeCity), taskId);
    }

    @Override
    public void getEmbedPay(String groupId) {
        API_Store.getEmbedPay(null, new HM_StorePay(groupId));
    }

    @Override
    public void queryDistPermission(String token) {
        // The token is wrapped in HM_Token before the permission query is sent.
        API_Store.queryDistPermission(null, new HM_Token(token));
    }
}
