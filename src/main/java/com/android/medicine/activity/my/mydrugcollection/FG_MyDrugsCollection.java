/*
 * Shows the user's collected drugs in a paged list and lets each row add its drug to the cart,
 * open its distributor's page, or search by its name. Every resume clears the list and requests
 * page one. Results arrive on the main thread as ET_DistCollectionDrug events, which append rows
 * and advance page; ET_HttpError events replace the list with an error or empty view. More pages
 * load through the list's bottom-load callback. Adding to the cart goes through a bottom dialog,
 * stores the item locally, then posts the cart to the server when a token exists.
 */
package com.android.medicine.activity.my.mydrugcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugDeataile;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugFactoryHome;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugListBody;
import com.android.medicine.bean.drugPurchase.drugList.ET_DrugList;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardListBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_SyncShoppingCard;
import com.android.medicine.bean.my.distDrugCollection.HM_DistCollectionDrugList;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.drugpurchase.AddToShopcartView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: FG_MyDrugsCollection
 * @Description: 我的药品收藏页
 */
@EFragment(R.layout.fg_mydrug_collection)
public class FG_MyDrugsCollection extends FG_MedicineBase implements XListView.IXListViewListener, AD_DrugCollectionList.OnClickContentListener {
    /**
     * Created in afterViews; after each successful page it receives the whole accumulated
     * productList.
     */
    private AD_DrugCollectionList ad_drugCollectionList;
    @ViewById
    XListView lv_my_drugs;
    /**
     * Next page to request, counted from 1; it is reset in onResume and increased only after a
     * successful response.
     */
    private int page = 1; // 当前显示的页数
    private int pageSize = 10; // 每页显示多少条
    /**
     * Accumulates rows across pages; it is cleared only in onResume, so each load-more appends to
     * it.
     */
    private List<BN_DrugInfoBody> productList = new ArrayList<BN_DrugInfoBody>(); // 商品列表
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception; // 异常
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg; // 异常图片
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt; // 异常文字
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network; // 异常界面
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private BN_DrugListBody body;
    private String keyword = ""; // 搜索关键字

    /**
     * Set by showAddToSpDialog; the confirm and cancel callbacks close the dialog through this
     * field.
     */
    DialogWidget addToShopcartDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers below, which receive the query results and
        // errors.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over. The progress dialog stays up until one of the two event
        // handlers dismisses it, and clearing productList with page back at 1 keeps rows from
        // being appended twice when the user returns here.
        Utils_Dialog.showProgressDialog(getActivity());
        productList.clear();
        page = 1;
        loadProData();
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("我的收藏");
        headViewLayout.setHeadViewEvent(this);
        // Pull-to-refresh is off, which is why onRefresh is empty; only loading at the bottom,
        // including automatic loading, is enabled.
        lv_my_drugs.setPullRefreshEnable(false);
        lv_my_drugs.setPullLoadEnable(true);
        lv_my_drugs.setAutoLoadEnable(true);
        lv_my_drugs.setXListViewListener(this);
        ad_drugCollectionList = new AD_DrugCollectionList(getActivity());
        lv_my_drugs.setAdapter(ad_drugCollectionList);
        // Set before any data arrives, so every row the adapter builds gets this fragment as its
        // listener.
        ad_drugCollectionList.setOnClickContentListener(this);

    }

    /**
     * Requests one page of collected drugs using page and pageSize. The reply comes back either as
     * an ET_DistCollectionDrug tagged ET_GETDISTCOLLECTION or as an ET_HttpError with that same
     * task id.
     */
    private void loadProData() { // 加载药品数据
        HM_DistCollectionDrugList hm = new HM_DistCollectionDrugList(this.getTOKEN(), keyword, page, pageSize);
        ET_DistCollectionDrug et = new ET_DistCollectionDrug(ET_DistCollectionDrug.ET_GETDISTCOLLECTION, new BN_DrugListBody());
        API_PurchaseHome.queryFavoriteDrugs(getActivity(), hm, et);

    }


    /**
     * Opens the detail page for the tapped entry, passing its distProId under the key durgId.
     */
    @ItemClick(R.id.lv_my_drugs)
    void itemAssociative(BN_DrugInfoBody bn_drugInfoBody) {
        Bundle bundle = new Bundle();
        bundle.putString("durgId", bn_drugInfoBody.getDistProId());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugDeataile.class.getName(), "", bundle);
        startActivity(intent);
    }


    /**
     * Dismisses the progress dialog for every such event, but only events carrying this fragment's
     * task id are turned into rows.
     */
    public void onEventMainThread(ET_DistCollectionDrug et) {
        Utils_Dialog.dismissProgressDialog();

        if (et.taskId == ET_DistCollectionDrug.ET_GETDISTCOLLECTION) {
            body = (BN_DrugListBody) et.httpResponse;
            handleData(body);
        }

    }

    /**
     * Success means a non-null body with apiStatus 0. An empty page marks the list as having no
     * more data but still goes through refreshListView, so an empty first page shows the no-data
     * view. Example: two full pages of 10 leave page at 3 and productList at 20; an empty third
     * reply stops auto-loading and moves page to 4. Any other status leaves page unchanged, so the
     * next load-more asks for the same page again.
     */
    private void handleData(BN_DrugListBody body) {
        // Ends the footer's loading state whatever the outcome, so a later load-more can fire.
        lv_my_drugs.loadFinish();
        if (body != null && body.getApiStatus() == 0) {
            if (body.getList().size() == 0) {
                lv_my_drugs.setNoMoreData(true);
            }

            refreshListView(body);
            page++;
        }
    }

    /**
     * Hides any earlier error view, then chooses between the no-data view and the list by the
     * total row count, not by this page's size.
     */
    private void refreshListView(BN_DrugListBody body) {
        productList.addAll(body.getList());
        ll_exception.setVisibility(View.GONE);
        if (productList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_my_drugs.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            lv_my_drugs.setVisibility(View.VISIBLE);
            ad_drugCollectionList.setDatas(productList);
        }

    }

    /**
     * Dialog dismissal and loadFinish run before the task-id check, so an error for any task ends
     * both.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        lv_my_drugs.loadFinish();
        if (httpError.taskId == ET_DistCollectionDrug.ET_GETDISTCOLLECTION) {
            // The two known codes are read from string resources and select the network or server
            // image and text; any other code for this task shows the no-data view instead.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                // 网络异常
                ll_exception.setVisibility(View.VISIBLE);
                lv_my_drugs.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.net_error));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                // 服务器异常
                ll_exception.setVisibility(View.VISIBLE);
                lv_my_drugs.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                lv_my_drugs.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Fetches the page number that handleData last advanced to.
     */
    @Override
    public void onLoadMore() {
        loadProData();
    }


    /**
     * Triggered by a row's cart icon; nothing is added until the dialog is confirmed.
     */
    @Override
    public void addToCart(BN_DrugInfoBody entity) {

        showAddToSpDialog(entity);

    }

    @Override
    public void toDistHomePage(String distId) {
        Bundle bundle_ = new Bundle();
        bundle_.putString("distId", distId);
        Intent intent_ = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugFactoryHome.class.getName(), "", bundle_);
        startActivity(intent_);
    }

    /**
     * Opens the drug list with from set to DRUG_COLLECTION and the row's drug name as the keyword.
     */
    @Override
    public void toSearchDrug(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "DRUG_COLLECTION"); // 用搜索的关键字跳转
        bundle.putString("keyword", keyword);
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
        startActivity(intent);
    }


    /**
     * ET_GETDISTCOLLECTION is drawn from a random UUID once per class load. It is therefore fixed
     * within a run, and both handlers compare against it.
     */
    static class ET_DistCollectionDrug extends ET_Base {
        public static final int ET_GETDISTCOLLECTION = UUID.randomUUID().hashCode();

        public ET_DistCollectionDrug(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }

    }

    /**
     * addToShopcartDialog is assigned after the view is created but before show(), so it is set by
     * the time either callback can run.
     */
    private void showAddToSpDialog(BN_DrugInfoBody body) {
        // 底部选择
        AddToShopcartView view = new AddToShopcartView(getActivity(), new AddToShopcartView.OnChooseListener() {
            @Override
            public void clickSure(String number, boolean bl) {

                addToShopcartDialog.dismiss();
                // 加入购物车逻辑
                ShoppingcartHelper shoppingcartHelper = ShoppingcartHelper.getShoppingCart();
                BN_CartDistDrug bnCartDistDrugDb = new BN_CartDistDrug();
                // Copies distributor and product fields from the entry; body.getDist() must be
                // non-null here.
                bnCartDistDrugDb.setDistId(body.getDist().getDistId());
                bnCartDistDrugDb.setDistName(body.getDist().getDistName());
                bnCartDistDrugDb.setDistUrl(body.getDist().getLogoUrl());
                bnCartDistDrugDb.setDistProId(body.getDistProId());
                bnCartDistDrugDb.setDistProCode(body.getDistProCode());
                bnCartDistDrugDb.setDistProName(body.getName());
                bnCartDistDrugDb.setFactory(body.getFactory());
                bnCartDistDrugDb.setProExpiry(body.getExpiry());
                bnCartDistDrugDb.setBrand(body.getBrand());
                bnCartDistDrugDb.setSpec(body.getSpec());
                bnCartDistDrugDb.setImgUrl(body.getImgUrl());
                bnCartDistDrugDb.setPrice(body.getPrice());
                bnCartDistDrugDb.setStock(body.getStock());
                bnCartDistDrugDb.setQuantity(Integer.parseInt(number));
                bnCartDistDrugDb.setPurchase(body.getPurchase());
                bnCartDistDrugDb.setPassportId(getAccountID());
                // The item is stored as selected and tagged with the current account id.
                bnCartDistDrugDb.setDrugSelect(true);
                shoppingcartHelper.addProductToShoppingcart(getActivity(), bnCartDistDrugDb);
                if (!bl) {
                    ToastUtil.toast(getActivity(), "添加成功");
                } else {
                    // 更改数量
                    ToastUtil.toast(getActivity(), "修改数量成功");
                }

                // The string returned by syncShoppingcartData is logged and then posted to the
                // server.
                String proJson = syncShoppingcartData();
                Log.i("==", "==================================商品详情同步数据proJson：" + proJson);
                syncShoppingCard(proJson);

            }

            @Override
            public void cancel() {
                addToShopcartDialog.dismiss();
            }
        }, body);

        addToShopcartDialog = DialogWidget.getInstance(getActivity(), view.getView());
        addToShopcartDialog.show();

    }

    /**
     * Posts the JSON as key-value form data together with the token. With no token nothing is
     * sent, and only the local cart change remains.
     */
    public void syncShoppingCard(String proJson) {

        if (!TextUtils.isEmpty(getTOKEN())) {
            HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(getTOKEN(), proJson);
            ET_DrugList et = new ET_DrugList(ET_DrugList.TASKID_SYNCSHOPPINGCARD, new BN_ShoppingCardListBody());
            API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD, httpModel, et));
        }

    }

}
