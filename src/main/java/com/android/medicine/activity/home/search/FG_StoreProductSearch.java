/*
 * Lets the user pick one store product to send in a chat. The chosen product is copied into a
 * BN_StoreProductVo and stored in Utils_Constant.mStoreSearchDrug. The store_search_drug_result
 * string is then posted on the event bus, and the screen finishes.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;

import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.utils.Utils_Constant;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EFragment;

/**
 * 本店聊天（P2P）选择要发送的本店商品：与 FG_ImSearchProductList 同样按关键字或条码（"keyword"/"bar_code"）查本店商品，
 * 选中的商品放进 Utils_Constant.mStoreSearchDrug 并发出 "store_search_drug_result"。
 */
@EFragment(R.layout.fg_im_qw_product_search_list)
public class FG_StoreProductSearch extends FG_ImSearchProductList {

    /**
     * Set on the first pick, so a second tap before the activity closes posts nothing more.
     */
    private boolean choosed = false;

    public static Bundle createBunlde(String bar_code) {
        return FG_ImSearchProductList.createBunlde(bar_code);
    }

    @Override
    public void onCustomTextEvent() {
        // Clearing the stored product before posting makes the same event carry no selection.
        Utils_Constant.mStoreSearchDrug = null;
        EventBus.getDefault().post("store_search_drug_result");
        getActivity().finish();
    }

    @Override
    void itemClick(BN_QWProductVo data) {
        if (!choosed) {
            choosed = true;
            BN_StoreProductVo product = new BN_StoreProductVo();
            product.setProId(data.getProId());
            // The branch product id goes into productId, and the plain product id goes into proId.
            product.setProductId(data.getBranchProId());
            product.setProName(data.getProName());
            product.setSpec(data.getSpec());
            product.setFactory(data.getProFactory());
            product.setImgUrl(data.getImgUrl());
            Utils_Constant.mStoreSearchDrug = product;
            EventBus.getDefault().post("store_search_drug_result");
            getActivity().finish();
        }
    }
}
