/*
 * Shows the store products that match a keyword or bar code so the user can pick one for a chat.
 * Picking a product, or pressing cancel, puts the choice (null on cancel) in
 * Utils_Constant.mIMSearchDrug, posts "im_search_drug_result" on EventBus and finishes the
 * activity. afterViews starts a single network query tagged with TASKID_STORE_PRODUCT. The two
 * onEventMainThread handlers act only on events with that id: they close the progress dialog and
 * then fill the adapter or show the empty view. For keyword searches, the first result's product
 * id is saved with the keyword through a local DAO.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.bean.search.BN_StoreProductBody;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.bean.search.ET_StoreProductSearch;
import com.android.medicine.bean.search.HM_StoreProduct;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 介绍：qw聊天界面搜索药品
 */
@EFragment(R.layout.fg_im_qw_product_search_list)
public class FG_ImSearchProductList extends FG_MedicineBase {
    private AD_QWProductSearch mProductAdapter;
    private String keyword;
    @ViewById(R.id.product_lv)
    ListView listView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;//空白页面展示

    private int currPage = 1;
    private int pageSize = 100;
    private boolean isChoosedDrug = false;

    /** 获取横条形码分词商品 */
    public final int TASKID_STORE_PRODUCT = UUID.randomUUID().hashCode();

    /**
     * Only "bar_code" is set, so afterViews finds no keyword and takes the bar-code query.
     */
    public static Bundle createBunlde(String bar_code){
        Bundle b = new Bundle();
        b.putString("bar_code",bar_code);
        return b;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The selection is set to null before the post, so a listener reading it on cancel finds
        // no product.
        Utils_Constant.mIMSearchDrug = null;
        EventBus.getDefault().post("im_search_drug_result");
        getActivity().finish();
    }

    @AfterViews
    void afterViews() {
        String title = getActivity().getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            headViewLayout.setTitle(title);
        }
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView(getString(R.string.cancel));
        mProductAdapter = new AD_QWProductSearch(getActivity());
        listView.setAdapter(mProductAdapter);
        Bundle b = getArguments();
        if (b != null) {
            keyword = b.getString("keyword", "");
            String barCode = b.getString("bar_code", "");
            // A query runs only when the network is up and a keyword or bar code is present.
            // Otherwise no dialog is shown and no request is sent. The list stays empty and the
            // empty view stays hidden.
            if (NetworkUtils.isNetworkAvaiable(getActivity()) && (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(barCode))) {
                Utils_Dialog.showProgressNoCanceledDialog(getActivity());
                // When both arguments are present, the keyword query wins and the bar code is
                // ignored.
                if (!TextUtils.isEmpty(keyword)) {
                    API_Drug.queryStoreProductByKwName(getActivity(), new HM_StoreProduct(getGroupId(), keyword), TASKID_STORE_PRODUCT);
                }else if(!TextUtils.isEmpty(barCode)){
                    API_Drug.queryStoreProductByBarcode(getActivity(),new HM_StoreProduct(getGroupId(), barCode),TASKID_STORE_PRODUCT);
                }
            }
        }

    }

    @ItemClick(R.id.product_lv)
    void itemClick(BN_QWProductVo data) {
        // The flag is never reset, so only the first click counts even if finish() has not yet
        // taken effect.
        if (!isChoosedDrug) {//防止快速点击2次的情况
            isChoosedDrug = true;
            Utils_Constant.mIMSearchDrug = data;
            EventBus.getDefault().post("im_search_drug_result");
            getActivity().finish();
        }
    }
    /**
     * Each store product becomes one chat product in the same order. Its productId becomes the
     * branch id and the group id is left blank. An empty input gives an empty list.
     */
    protected  List<BN_QWProductVo> convertProdcutType(List<BN_StoreProductVo> storeProductVos){
        List<BN_QWProductVo> qwProductVos = new ArrayList<BN_QWProductVo>();
        for (BN_StoreProductVo storeProductVo:storeProductVos){
            BN_QWProductVo qwProductVo = new BN_QWProductVo();
            qwProductVo.setBranchProId(storeProductVo.getProductId());
            qwProductVo.setGroupProId("");
            qwProductVo.setProId(storeProductVo.getProId());
            qwProductVo.setProName(storeProductVo.getProName());
            qwProductVo.setImgUrl(storeProductVo.getImgUrl());
            qwProductVo.setProFactory(storeProductVo.getFactory());
            qwProductVo.setSpec(storeProductVo.getSpec());
            qwProductVos.add(qwProductVo);


        }
        return qwProductVos;

    }

    public void onEventMainThread(ET_StoreProductSearch result) {
        if (result.taskId == TASKID_STORE_PRODUCT) {
            Utils_Dialog.dismissProgressDialog();
            // The response body is cast straight to BN_StoreProductBody.
            BN_StoreProductBody productBody = (BN_StoreProductBody) result.httpResponse;
            if (productBody.getProductList() != null && productBody.getProductList().size() > 0) {
                if (!TextUtils.isEmpty(keyword)) {
                    // Only the first result's product id is recorded, with the fixed value 5, and
                    // only when the DAO reports it unsaved. Repeated searches therefore don't add
                    // duplicates.
                    BN_StoreProductVo productVo = productBody.getProductList().get(0);
                    boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), productVo.getProId());
                    if (!isSaved) {
                        BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData(productVo.getProId(), keyword, Integer.valueOf(5));
                        BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
                    }
                }
                mProductAdapter.setDatas(convertProdcutType(productBody.getProductList()));
            }else{
                // A null or empty product list swaps the list for the empty-record view.
                no_record_rl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed request for this task looks the same to the user as an empty result.
        if (result.taskId == TASKID_STORE_PRODUCT) {
            Utils_Dialog.dismissProgressDialog();
            no_record_rl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }

    }


}
