/*
 * Shows a paged, filterable list of drugs that can be bought, and lets the user add items to a
 * local shopping cart. onCreate reads the "from" argument, and afterViews uses it to pick the
 * starting classification, keyword or supplier, build the tab bar and fire the first query. Query
 * results and errors arrive as main-thread event bus callbacks; these append to productList and
 * advance page. Choosing a sort, supplier or classification, or pulling to refresh, resets page to
 * 1, clears the list and queries again. Adding an item writes it to the local cart database and
 * then posts the cart to the server when a token exists.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugList.popwindow.ClassifyPopMenu;
import com.android.medicine.activity.drugPurchase.drugList.popwindow.FactoryPopMenu;
import com.android.medicine.activity.drugPurchase.drugList.popwindow.SortPopMenu;
import com.android.medicine.activity.drugPurchase.drugsearch.FG_DrugSearch;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugListBody;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryInfo;
import com.android.medicine.bean.drugPurchase.drugList.ET_DismissPop;
import com.android.medicine.bean.drugPurchase.drugList.ET_DrugList;
import com.android.medicine.bean.drugPurchase.drugList.HM_SearchPurchaseDrug;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardListBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_SyncShoppingCard;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.drugpurchase.AddToShopcartView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.shoppingcart.BN_RefreshShoppingCart;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 成药采购-药品列表(药品集合-药品列表、商家详情下的列表)
 *
 */
@EFragment(R.layout.fg_druglist)
public class FG_DrugList extends FG_MedicineBase implements
        XListView.IXListViewListener, AD_DrugList.OnClickContentListener {
    //添加到购物车的dialog
    DialogWidget addToShopcartDialog;
    /**
     * Next page to request, starting at 1. handleData increments it after each successful
     * response, and onRefresh and every filter setter reset it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Value of the "from" argument. It selects which arguments afterViews reads and whether
     * tapping the search bar goes back or opens a new search.
     */
    private String pageFrom;
    /**
     * Sent unchanged in each query. Only setSortTitle assigns it, so it stays 0 until a sort is
     * picked.
     */
    private int sortType = 0;//排序方式
    /**
     * Defaults to an empty string, so a query with no search sends "" rather than null.
     */
    private String keyword = "";
    /**
     * These ids and the one below are set only for DRUG_CLASSIFY entries. They reach
     * ClassifyPopMenu only when it is first constructed.
     */
    private String first_classifyId;
    private String second_classifyId;
    /**
     * Kept from onCreate for afterViews. When it is null, pageFrom is also null, so no afterViews
     * branch reads it.
     */
    private Bundle arguments;
    private ClassifyPopMenu classifyPopMenu;
    @ViewById
    LinearLayout back_layout;
    @ViewById
    LinearLayout search_top_ll;
    @ViewById
    RelativeLayout rl_search;
    @ViewById
    FrameLayout fl_shopcart_total;
    @ViewById
    TextView shoppingCartCountTv, chat_title, search_txt;
    @ViewById
    LinearLayout ly_factory, ly_classify, ly_sort, ll_no_data;

    @ViewById
    TextView tv_factory;
    @ViewById
    TextView tv_classify;
    @ViewById
    TextView tv_sort;

    /**
     * Anchor view passed to all three dropdown menus.
     */
    @ViewById
    LinearLayout ly_tab;
    @ViewById
    XListView pro_lv;
    @ViewById
    ImageView iv_scanner, iv_order, iv_shopcart;
    private AD_DrugList ad_drugList;

    /**
     * Arrow icons that the show*Type methods swap into the tab titles: up while a menu is open,
     * down otherwise.
     */
    private Drawable up_drawable;
    private Drawable down_drawable;
    /**
     * Null means no classification, and the query then sends an empty classId.
     */
    private BN_DrugClassifyInfo mCurrentClassify;
    /**
     * Null means all suppliers, and the query then sends an empty distId.
     */
    private BN_FactoryInfo currentFactory;
    /**
     * Holds every page loaded so far, in order; it is handed to the adapter through setDatas.
     */
    private List<BN_DrugInfoBody> productList = new ArrayList<BN_DrugInfoBody>();
    private SortPopMenu mPopMenu;// 排序
    private FactoryPopMenu factoryPopMenu;// 供应商
    /**
     * onClick reads this to choose which menu to dismiss: 1 classification, 2 sort, 3 supplier.
     */
    private int currentSortType = 0;
    private BN_DrugListBody body;
    /**
     * Starts true, so the layout listener in afterViews does its work only on the first layout
     * pass.
     */
    private boolean loadFinish = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event bus delivery, which every onEventMainThread handler below
        // relies on.
        setNeedEventBus(true);
        arguments = this.getArguments();
        if (arguments != null)
            pageFrom = arguments.getString("from");

    }

    /**
     * Shown for network and server errors; refreshListView hides it again on the next good
     * response.
     */
    @ViewById
    LinearLayout ll_exception;// 异常布局
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;// 异常图片
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;// 异常提示

    /**
     * One dialog, reused for every add-to-cart prompt.
     */
    private AlertDialog alertDialog;

    @AfterViews
    public void afterViews() {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        // A classification entry fixes the starting classification but leaves the supplier tab
        // usable.
        if ("DRUG_CLASSIFY".equals(pageFrom)) {
            mCurrentClassify = (BN_DrugClassifyInfo) arguments.get("pro_classify");
            first_classifyId = arguments.getString("first_classifyId");
            second_classifyId = arguments.getString("second_classifyId");
        } else if ("DRUG_SEARCH".equals(pageFrom) || "DRUG_COLLECTION".equals(pageFrom)) {//搜索过来的
            keyword = arguments.getString("keyword");
            search_txt.setText(keyword);
            if (arguments.containsKey("factoryInfo")) {//指定了厂家
                currentFactory = (BN_FactoryInfo) arguments.get("factoryInfo");
                ly_factory.setVisibility(View.GONE);
            }
        } else if ("DRUG_SCAN_SEARCH".equals(pageFrom)) {//扫码搜索
            keyword = arguments.getString("keyword");
            search_txt.setText(keyword);
            if (arguments.containsKey("factoryInfo")) {//指定了厂家
                currentFactory = (BN_FactoryInfo) arguments.get("factoryInfo");
                ly_factory.setVisibility(View.GONE);
            }

        } else if ("DRUG_FACTORYHOME".equals(pageFrom)) {//厂家 从厂家首页直接进入
            // If "factoryInfo" is missing, this stays null, the tab keeps its default label and
            // the query sends an empty distId.
            currentFactory = (BN_FactoryInfo) arguments.get("factoryInfo");
            ly_factory.setVisibility(View.GONE);
        }

        // Pull-down calls onRefresh; reaching the bottom calls onLoadMore automatically.
        pro_lv.setPullRefreshEnable(true);
        pro_lv.setPullLoadEnable(true);
        pro_lv.setAutoLoadEnable(true);
        pro_lv.setXListViewListener(this);

        refreshShoppingCartNum();

        // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds.
        up_drawable = getResources().getDrawable(
                R.drawable.icon_xiaojiao_upward);
        up_drawable.setBounds(0, 0, up_drawable.getMinimumWidth(),
                up_drawable.getMinimumHeight());
        down_drawable = getResources().getDrawable(
                R.drawable.icon_xiaojiao_down);
        down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(),
                down_drawable.getMinimumHeight());
        // All three tabs start in the closed look: color_t3 text with a down arrow.
        tv_classify.setTextColor(getResources().getColor(R.color.color_t3));
        tv_classify.setCompoundDrawables(null, null, down_drawable, null);
        tv_classify.setCompoundDrawablePadding(10);
        tv_classify
                .setText(mCurrentClassify == null ? "选择分类" : mCurrentClassify.getClassName());//从相关的分类进来

        tv_sort.setTextColor(getResources().getColor(R.color.color_t3));
        tv_sort.setCompoundDrawables(null, null, down_drawable, null);
        tv_sort.setCompoundDrawablePadding(10);
        tv_sort.setText("默认");

        tv_factory.setTextColor(getResources().getColor(R.color.color_t3));
        tv_factory.setCompoundDrawables(null, null, down_drawable, null);
        tv_factory.setCompoundDrawablePadding(10);
        tv_factory
                .setText(currentFactory == null ? "供应商" : currentFactory
                        .getDistName());

        // The adapter reports add-to-cart taps back to this fragment through addToCart.
        ad_drugList = new AD_DrugList(getActivity());
        pro_lv.setAdapter(ad_drugList);
        ad_drugList.setOnClickContentListener(this);
        // Either the ET_SearchDrug handler or the ET_HttpError handler dismisses this progress
        // dialog.
        Utils_Dialog.showProgressDialog(getActivity());
        loadProData();

        final ViewTreeObserver observer = shoppingCartCountTv
                .getViewTreeObserver();

        // The badge has no real on-screen position until layout, so the animation target is
        // measured here. The listener stays attached, but loadFinish limits it to one run.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (loadFinish) {
                    loadFinish = false;
                    int[] location = new int[2];
                    shoppingCartCountTv.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                    // Target is the badge centre, lifted by ten times getDensityDpi(). For
                    // example, a badge at (600, 80) that is 40x40, with a density of 2.0, gives
                    // endX 620 and endY 80+20-20 = 80.
                    endX = location[0]
                            + shoppingCartCountTv.getWidth() / 2;
                    endY = location[1]
                            + shoppingCartCountTv.getHeight() / 2
                            - (int) (getDensityDpi() * 10);
                    refreshShoppingCartNum();
                }

            }

        });
    }

    /**
     * Target point for the add-to-cart animation; both stay 0 until the first layout pass.
     */
    private int endX;
    private int endY;

    /**
     * Builds a query from the current keyword, classification, sort, supplier and page. The reply
     * comes back as an ET_SearchDrug or an ET_HttpError with the same taskId.
     */
    private void loadProData() {
        //查询产品
        HM_SearchPurchaseDrug httpModel = new HM_SearchPurchaseDrug(getTOKEN(),
                keyword, mCurrentClassify == null ? "" : mCurrentClassify
                .getClassId(), sortType, currentFactory == null ? "" : currentFactory.getDistId(), page, pageSize);
        ET_SearchDrug et = new ET_SearchDrug(ET_SearchDrug.ET_SRARCHDRUG,
                new BN_DrugListBody());
        API_PurchaseHome.queryDrugs(getActivity(), httpModel, et);
    }

    /**
     * Every ET_SearchDrug closes the progress dialog, but only replies with this fragment's query
     * task id are processed.
     */
    public void onEventMainThread(ET_SearchDrug et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_SearchDrug.ET_SRARCHDRUG) {
            body = (BN_DrugListBody) et.httpResponse;
            handleData(body);
        }
    }

    /**
     * loadFinish stops the refresh and load-more spinners. For this query, error 9001 shows the
     * network error, 9002 the server error, and any other code the empty view. Any of them hides
     * the list even when earlier pages were loaded. Errors from the cart sync are ignored.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        pro_lv.loadFinish();
        if (httpError.taskId == ET_SearchDrug.ET_SRARCHDRUG) {
            // Error codes are kept as string resources and parsed on each comparison.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {//网络异常
                ll_exception.setVisibility(View.VISIBLE);
                pro_lv.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.net_error));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ll_exception.setVisibility(View.VISIBLE);
                pro_lv.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                pro_lv.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else if (httpError.taskId == ET_DrugList.TASKID_SYNCSHOPPINGCARD) {

        }
    }

    /**
     * Cart sync replies are received here, but nothing is done with them.
     */
    public void onEventMainThread(ET_DrugList et) {
        if (et.taskId == ET_DrugList.TASKID_SYNCSHOPPINGCARD) {

        }
    }

    // 查询完成后处理数据
    private void handleData(BN_DrugListBody body) {
        // When the body is null or apiStatus is not 0, nothing is appended and page is not
        // advanced, so the next load-more asks for the same page again.
        pro_lv.loadFinish();
        if (body != null && body.getApiStatus() == 0) {
            // Only an empty page stops paging. With 23 items, pages 1 to 3 return 10, 10 and 3
            // items, and page 4 returns 0, which sets noMoreData.
            if (body.getList().size() == 0) {
                pro_lv.setNoMoreData(true);
            } else {
                pro_lv.setNoMoreData(false);
            }

            refreshListView(body);
            // Advances even after an empty page; in the example above, page becomes 5.
            page++;
        }
    }

    //刷新主列表
    private void refreshListView(BN_DrugListBody body) {
        productList.addAll(body.getList());
        ll_exception.setVisibility(View.GONE);

        // This checks the whole list, so an empty later page does not hide items already shown.
        if (productList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            pro_lv.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            pro_lv.setVisibility(View.VISIBLE);
            ad_drugList.setDatas(productList);
        }
    }

    @ItemClick({R.id.pro_lv})
    void itemAssociative(BN_DrugInfoBody bn_drugInfoBody) {
        Bundle bundle = new Bundle();
        // The key is spelled "durgId" and holds the distributor product id.
        bundle.putString("durgId", bn_drugInfoBody.getDistProId());

        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_DrugDeataile.class.getName(), "", bundle);
        startActivity(intent);
    }

    @Click({R.id.back_layout, R.id.rl_search, R.id.fl_shopcart_total,
            R.id.iv_order, R.id.ly_classify, R.id.ly_sort, R.id.ly_factory})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                getActivity().finish();
                break;
            case R.id.rl_search:
                // When this list was opened from a search screen, finishing returns to that screen
                // instead of stacking a new search page.
                if ("DRUG_SEARCH".equals(pageFrom) || "DRUG_SCAN_SEARCH".equals(pageFrom)) {
                    getActivity().finish();
                } else {
                    Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_DrugSearch.class.getName(), "");
                    startActivity(intent);
                }
                break;
            case R.id.fl_shopcart_total:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_ShoppingCart.class.getName());
                startActivity(intent);
                break;
            case R.id.iv_order:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_MyPurchaseOrder.class.getName());
                startActivity(intent);
                break;
            case R.id.ly_classify:
                // Picking a classification replaces any keyword search, so the keyword is cleared
                // once a classification is chosen.
                if (currentSortType == 1) {
                    classifyPopMenu.dismiss();
                } else {
                    if (currentSortType == 2) {
                        mPopMenu.dismiss();
                    }
                    if (currentSortType == 3) {
                        factoryPopMenu.dismiss();
                    }
                    showClassifyType(true);
                    // A newly built menu is not followed by showAsDropDown here; later taps reuse
                    // it and call showAsDropDown. It keeps the ids it got when first built.
                    if (classifyPopMenu == null) {
                        classifyPopMenu = new ClassifyPopMenu(this,
                                getActivity(), first_classifyId,
                                second_classifyId, mCurrentClassify == null ? "" : mCurrentClassify.getClassId(), ly_tab);
                    } else {
                        classifyPopMenu.showAsDropDown();
                    }
                }
                break;
            case R.id.ly_sort:
                if (currentSortType == 2) {
                    mPopMenu.dismiss();
                } else {
                    if (currentSortType == 1) {
                        classifyPopMenu.dismiss();
                    }
                    if (currentSortType == 3) {
                        factoryPopMenu.dismiss();
                    }
                    // The tab switches to its open look before its menu is built or shown.
                    showSortType(true);
                    if (mPopMenu == null) {
                        mPopMenu = new SortPopMenu(this,
                                getActivity(), ly_tab);
                    } else {
                        mPopMenu.showAsDropDown();
                    }
                }
                break;
            case R.id.ly_factory:
                if (currentSortType == 3) {
                    factoryPopMenu.dismiss();
                } else {
                    if (currentSortType == 1) {
                        classifyPopMenu.dismiss();
                    }
                    if (currentSortType == 2) {
                        mPopMenu.dismiss();
                    }
                    showFactoryType(true);
                    // The supplier menu is built on first use and reused afterwards, as with the
                    // other two.
                    if (factoryPopMenu == null) {
                        factoryPopMenu = new FactoryPopMenu(this,
                                getActivity(), ly_tab);
                    } else {
                        factoryPopMenu.showAsDropDown();
                    }
                }
                break;
        }

    }

    //选择条件后的回调
    public void onEventMainThread(ET_DismissPop et) {
        // Only the tab's closed look is restored when a menu closes; the data is not reloaded
        // here.
        if (et.taskId == ET_DismissPop.ET_DISMISS_SORT_POP) {
            showSortType(false);
        } else if (et.taskId == ET_DismissPop.ET_DISMISS_CLASSIFY_POP) {
            showClassifyType(false);
        } else if (et.taskId == ET_DismissPop.ET_DISMISS_FACTORY_POP) {
            showFactoryType(false);
        }

    }

    // 选择排序条件
    public void setSortTitle(String sortTitle, int sortType) {
        // The new sort applies from page 1: the list is emptied and queried again.
        this.sortType = sortType;
        tv_sort.setText(sortTitle);
        showSortType(false);
        page = 1;
        productList.clear();
        loadProData();
    }

    public void setFactoryTitle(BN_FactoryInfo factoryInfo) {
        // An empty distId is shown with the default label, but the object is still kept, so its
        // empty distId is what gets sent. factoryInfo must not be null.
        currentFactory = factoryInfo;
        tv_factory
                .setText(TextUtils.isEmpty(factoryInfo.getDistId()) ? "供应商" : factoryInfo.getDistName());
        showFactoryType(false);
        page = 1;
        productList.clear();
        loadProData();
    }

    // 选择分类条件
    public void setClassifyTitle(String secondName, BN_DrugClassifyInfo info) {
        // info must not be null, because its class name is read at once. The new classification
        // starts again from page 1.
        mCurrentClassify = info;
        tv_classify.setText(mCurrentClassify.getClassName());
        showClassifyType(false);
        page = 1;
        productList.clear();
        search_txt.setText("");
        keyword = "";
        loadProData();
    }

    private void showFactoryType(boolean isPop) {
        if (isPop) {// 弹出pop
            // Open look: color_z text with an up arrow. The else branch restores color_t3 with a
            // down arrow. The same pattern holds for the sort and classification tabs below.
            tv_factory.setTextColor(getResources().getColor(R.color.color_z));
            tv_factory.setCompoundDrawables(null, null, up_drawable, null);
            tv_factory.setCompoundDrawablePadding(10);
        } else {// 关闭pop
            tv_factory.setTextColor(getResources().getColor(R.color.color_t3));
            tv_factory
                    .setCompoundDrawables(null, null, down_drawable, null);
            tv_factory.setCompoundDrawablePadding(10);
        }
    }

    private void showSortType(boolean isPop) {
        if (isPop) {// 弹出pop
            tv_sort.setTextColor(getResources().getColor(R.color.color_z));
            tv_sort.setCompoundDrawables(null, null, up_drawable, null);
            tv_sort.setCompoundDrawablePadding(10);
        } else {// 关闭pop
            tv_sort.setTextColor(getResources().getColor(R.color.color_t3));
            tv_sort.setCompoundDrawables(null, null, down_drawable, null);
            tv_sort.setCompoundDrawablePadding(10);
        }
    }

    private void showClassifyType(boolean isPop) {
        if (isPop) {// 弹出pop
            tv_classify.setTextColor(getResources().getColor(R.color.color_z));
            tv_classify.setCompoundDrawables(null, null, up_drawable, null);
            tv_classify.setCompoundDrawablePadding(10);
        } else {// 关闭pop
            tv_classify.setTextColor(getResources().getColor(R.color.color_t3));
            tv_classify
                    .setCompoundDrawables(null, null, down_drawable, null);
            tv_classify.setCompoundDrawablePadding(10);

        }
    }

    private void refreshShoppingCartNum() {
        // Counts the items stored in the local cart database, not the server cart.
        int countNum = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        if (countNum == 0) {
            shoppingCartCountTv.setVisibility(View.GONE);
        } else {
            shoppingCartCountTv.setVisibility(View.VISIBLE);
            // Capped for display: 120 shows "99+" and 5 shows "5". A count of 0 hides the badge.
            shoppingCartCountTv.setText(countNum > 99 ? "99+" : "" + countNum);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 with the current filters.
        page = 1;
        productList.clear();
        loadProData();
    }

    @Override
    public void onLoadMore() {
        // Uses the current page, which handleData has already advanced past the last page loaded.
        loadProData();
    }

    /**
     * 添加到购物车
     */
    @Override
    public void addToCart(BN_DrugInfoBody entity, ImageView imageView, int[] startLocation) {
        // All the work happens in the quantity dialog that this opens.
        showAddToSpDialog(entity, imageView, startLocation);
    }

    private void showAddToSpDialog(final BN_DrugInfoBody body, final ImageView imageView, final int[] startLocation) {
        AddToShopcartView view = new AddToShopcartView(getActivity(), new AddToShopcartView.OnChooseListener() {
            @Override
            public void clickSure(String count, boolean isEdit) {
                // The dialog closes first. count is parsed with Integer.parseInt, so it must be
                // numeric.
                alertDialog.dismiss();
                ShoppingcartHelper helper = ShoppingcartHelper.getShoppingCart();
                //插入本地数据库
                BN_CartDistDrug bnCartDistDrugDb = new BN_CartDistDrug();
                // The cart record copies the listed drug, its distributor and the current account
                // id, and is marked as selected.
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
                bnCartDistDrugDb.setQuantity(Integer.parseInt(count));
                bnCartDistDrugDb.setPurchase(body.getPurchase());
                bnCartDistDrugDb.setPassportId(getAccountID());
                bnCartDistDrugDb.setDrugSelect(true);
                helper.addProductToShoppingcart(getActivity(), bnCartDistDrugDb);

                // A new add plays the fly-to-badge animation toward endX/endY. An edit instead
                // shows a toast and refreshes the badge directly.
                if (!isEdit) {
                    //动画
                    Utils_Animator.setAnim(imageView, startLocation, getActivity(), endX, endY);
                }else {
                    ToastUtil.toast(getActivity(),"修改数量成功");
                    refreshShoppingCartNum();
                }
                // The local cart is serialized to JSON, logged, and then sent to the server by
                // syncShoppingCard.
                String proJson = syncShoppingcartData();
                Log.i("==", "==================================商品详情同步数据proJson：" + proJson);
                //和服务器数据同步
                syncShoppingCard(proJson);
            }

            @Override
            public void cancel() {
                alertDialog.dismiss();
            }
        }, body);

        // The window is placed at the bottom with a slide animation, and a tap outside cancels it.
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation); // 添加动画
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // The content view is set only after show(), because AlertDialog builds its own content
        // when first shown and would replace one set earlier.
        alertDialog.setContentView(view.getView());
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        // Width is forced to full screen after show(), once the window exists.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度全屏
        alertDialog.getWindow().setAttributes(cashParams);
    }

    public void onEventMainThread(BN_RefreshShoppingCart refreshShoppingCart) {
        // Pulses the badge over 300 ms before updating the count.
        Utils_Animator.scale(shoppingCartCountTv, 300, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
        refreshShoppingCartNum();
    }

    public void syncShoppingCard(String proJson) {
        // Without a token, the cart stays local only and no request is sent.
        if (TextUtils.isEmpty(getTOKEN())) {
            return;
        }

        String url = HttpUrl.SYNC_SHOPPING_CARD;

        HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(getTOKEN(), proJson);

        // Its reply arrives through the ET_DrugList and ET_HttpError handlers, which ignore it.
        ET_DrugList et = new ET_DrugList(
                ET_DrugList.TASKID_SYNCSHOPPINGCARD,
                new BN_ShoppingCardListBody());

        API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(),
                HttpType.POST_KEY_VALUE, url, httpModel, et));

    }


    public void onEventMainThread(ET_AC_Main_SpecialLogic et){

        // Another screen can ask for a badge refresh through this event.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT)
        {//想要触发刷新购物车数量的事件
            refreshShoppingCartNum();
        }
    }

    /**
     * 搜索
     */
    static class ET_SearchDrug extends ET_Base {
        /**
         * A random id made when the class loads; the handlers compare against it to recognise
         * replies to this fragment's query.
         */
        public final static int ET_SRARCHDRUG = UUID.randomUUID().hashCode();

        public ET_SearchDrug(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }

}
