/*
 * Shows a paged list of pharmacy products for one category, fetched from the server 20 at a time,
 * and lets a shopkeeper select products and pin them to the top. onCreate reads the category from
 * the argument bundle, and afterViews sets up the title bar and adapter and sends the first
 * request. Responses come back through the onEventMainThread handlers, which route them by
 * comparing taskId with the random ids held in fields. A refresh empties the shared list and
 * resets page to 1, each non-empty page is appended and advances page, and a successful pin
 * triggers a full reload from page 1.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.bean.shoppingGoods.BN_PharmacyProduct;
import com.android.medicine.bean.shoppingGoods.BN_PharmacyProductListBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_CommProductTop;
import com.android.medicine.bean.shoppingGoods.HM_ProductByclassifyID;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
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
 * 优惠券
 *
 */
@EFragment(R.layout.fg_good_top)
public class FG_GoodCoupon extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById
    TextView tv_left;
    @ViewById
    TextView tv_left_arrow;

    @ViewById
    TextView tv_right;

    @ViewById
    TextView tv_title;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.xListView)
    XListView xListView;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    /**
     * Random per-instance id attached to every product-list request; the event handlers compare an
     * incoming taskId with this, topProductTask and commonGoodSortTask to decide which branch
     * handles it.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    /**
     * Backing list for the adapter. It accumulates every loaded page in order, refreshes clear it,
     * and moveSelectedToTop reorders it in place. afterViews replaces it with a new instance.
     */
    List<BN_PharmacyProduct> list = new ArrayList<>();

    private AD_GoodCoupon ad_goodCoupon;

    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and incremented only after
     * a non-empty page arrives, so after an empty page the next load-more asks for the same page
     * number again.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Category id sent with each query; it stays empty when no category argument was supplied.
     */
    private String classifyId = "";
    /**
     * True while the list is in selection mode; setOperatorStatus flips it together with the
     * title-bar buttons.
     */
    private boolean isOperatorStatus = false;

    public int topProductTask = UUID.randomUUID().hashCode();

    private BN_Category bn;

    public int commonGoodSortTask = UUID.randomUUID().hashCode();

    /**
     * Builds the argument bundle that onCreate reads back, storing the category under the key
     * "bn".
     */
    public static Bundle createBundle(BN_Category bn) {
        Bundle b = new Bundle();
        b.putSerializable("bn", bn);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            bn = (BN_Category) b.getSerializable("bn");
        }
    }

    @AfterViews
    public void afterViews() {
        if (bn != null) {
            tv_title.setText(bn.getClassName());
            // Only the shopkeeper user type gets the batch-top button. Other users get INVISIBLE
            // rather than GONE, so the title bar keeps its layout.
            if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {
                tv_right.setText(getString(R.string.batch_top));
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.INVISIBLE);
            }
            classifyId = bn.getClassId();
        }
        // A fresh list is handed to the adapter before the first load, so the adapter never starts
        // without data.
        list = new ArrayList<>();
        ad_goodCoupon = new AD_GoodCoupon(getActivity(), type);
        ad_goodCoupon.setDatas(list);
        // Pull-down on the list itself is disabled, and refreshing goes through mRefreshLayout
        // instead. Reaching the bottom calls onLoadMore, which fetches the next page.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        xListView.setAdapter(ad_goodCoupon);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        loadContent(true);
    }

    /**
     * Requests one page for classifyId and shows a progress dialog until a response or error
     * arrives. When isRefresh is true it empties list and resets page to 1 first, so the response
     * replaces the old content. When isRefresh is false it asks for the current page value, which
     * is the page after the last non-empty one.
     */
    private void loadContent(boolean isRefresh) {
        Utils_Dialog.showProgressDialog(getContext());
        if (isRefresh) {
            list.clear();
            page = 1;
        }
        // Example: after two non-empty pages, page is 3, so this request carries page 3 and
        // pageSize 20.
        HM_ProductByclassifyID httpModel = new HM_ProductByclassifyID(getGroupId(), classifyId, page, pageSize);
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_PharmacyProductListBody());
        API_ShoppingGood.queryProductByclassifyID(getActivity(), httpModel, et);
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(ET_ShoppingGood et) {
        // A successful pin reloads from page 1, so the order returned by the server replaces the
        // local reorder done in moveSelectedToTop.
        if (et.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
        } else if (et.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            // The page is appended before any check. list.isEmpty() afterwards therefore means
            // nothing has been loaded at all, while an empty body on a later page only means the
            // end was reached. Example: page 1 gave 20 items and page 2 gives none, so list still
            // has 20, the no-more-data toast shows and page stays 2.
            BN_PharmacyProductListBody body = (BN_PharmacyProductListBody) et.httpResponse;
            list.addAll(body.getList());
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else {
                if (body.getList().isEmpty()) {
                    ToastUtil.toast(getContext(), getString(R.string.footer_no_more_data));
                    loadFinish();
                } else {
                    setDataUI();
                    page = page + 1;
                    ad_goodCoupon.setDatas(list);
                    ad_goodCoupon.notifyDataSetChanged();
                    loadFinish();
                    // The drag listener is attached again on every non-empty page; it hands the
                    // reordered list to postNewSort.
                    ad_goodCoupon.setOnDragStopListener(new AD_DragBase.onDragStopListener() {

                        @Override
                        public void onDragStop(List afterList) {
                            postNewSort(afterList);
                        }
                    });
                }
            }
        } else if (et.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * Routes errors by taskId, as the success handler does. For the list request it stops the
     * refresh spinner and the dialog and toasts the message. It then chooses a placeholder from
     * errorCode, which is compared with codes parsed from string resources. An errorCode of 0 that
     * matches neither resource code leaves the views as they are.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            Utils_Dialog.dismissProgressDialog();
            loadFinish();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 网络未连接
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
                abnormal_error.setVisibility(View.VISIBLE);
            } else {
                if (etHttpError.errorCode != 0) {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                    abnormal_error.setVisibility(View.VISIBLE);
                }
            }
        } else if (etHttpError.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    private void postNewSort(List afterList) {
    }

    /**
     * Shows only the empty-state view; setDataUI is its counterpart, showing only the list.
     */
    private void setNoDataUI() {
        no_data_ll.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    private void setDataUI() {
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Load-more appends the next page, because page already points past the last page received.
     */
    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    @ItemClick(R.id.xListView)
    void onItemClicked(BN_PharmacyProduct item) {
        Intent uploadInvoiceIntent;
        uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail),
                FG_ShoppingGoodDetail.createBundle(item.getId()));
        startActivity(uploadInvoiceIntent);
    }

    /**
     * Retrying from the error placeholder reloads from page 1.
     */
    @Click(R.id.abnormal_error)
    public void onClick(View v) {
        loadContent(true);
    }

    @Click({R.id.tv_right, R.id.tv_left_arrow, R.id.tv_left})
    void click(View v) {
        switch (v.getId()) {
        case R.id.tv_right:// 完成或者批量置顶
            if (isOperatorStatus) {
                moveSelectedToTop();
            } else {
                clearEditStatus();
                ad_goodCoupon.setEditStatus(true);
                setOperatorStatus();
            }
            break;
        case R.id.tv_left_arrow:
            finishActivity();
            break;
        case R.id.tv_left:
            setOperatorStatus();
            ad_goodCoupon.setEditStatus(false);
            break;
        }
    }

    /**
     * Toggles selection mode. In selection mode tv_left replaces the back arrow and tv_right reads
     * "ok"; outside it, the arrow returns and tv_right reads batch top again.
     */
    private void setOperatorStatus() {
        if (isOperatorStatus) {
            isOperatorStatus = false;
            tv_left_arrow.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.GONE);
            tv_right.setText(getString(R.string.batch_top));
        } else {
            isOperatorStatus = true;
            tv_left.setVisibility(View.VISIBLE);
            tv_left_arrow.setVisibility(View.GONE);
            tv_right.setText(getString(R.string.ok));
        }
    }

    /**
     * Pulls the selected products out of list, keeping their relative order, and puts them at the
     * front. The i-- after remove is needed because removal shifts the next element into index i,
     * so without it the second of two adjacent selected items would be skipped. Example: [A*, B*,
     * C] gives selectedList [A, B] and list [C], then [A, B, C].
     */
    private void moveSelectedToTop() {// 如果没有选择商品则toast

        List<BN_PharmacyProduct> selectedList = new ArrayList<BN_PharmacyProduct>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedList.add(list.get(i));
                list.remove(i);
                i--;
            }
        }
        if (selectedList.size() == 0) {
            ToastUtil.toast(getActivity(), "请先选择商品");
        } else {
            // The pin request goes out before the local reorder; its success triggers the reload
            // in the topProductTask branch.
            postProductTop(selectedList);
            list.addAll(0, selectedList);
            ad_goodCoupon.setDatas(list);
            ad_goodCoupon.setEditStatus(false);
            setOperatorStatus();
        }

    }

    /**
     * Joins the selected ids into one parameter, with the fixed separator string between ids and
     * none before the first. Example: ids 11, 12, 13 give "11_#QZSP#_12_#QZSP#_13".
     */
    private void postProductTop(List<BN_PharmacyProduct> selectedList) {
        String branchProIds = "";
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                branchProIds = branchProIds + selectedList.get(i).getId();
            } else {
                branchProIds = branchProIds + "_#QZSP#_" + selectedList.get(i).getId();
            }
        }
        HM_CommProductTop hm = new HM_CommProductTop(branchProIds);
        ET_ShoppingGood et = new ET_ShoppingGood(topProductTask, new MedicineBaseModelBody());
        API_ShoppingGood.promotionProductTop(getActivity(), hm, et);
    }

    private void clearEditStatus() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    /**
     * Ends the list's loading state, stamped with the current time, and closes the progress
     * dialog; every success path for the list request ends here.
     */
    private void loadFinish() {
        xListView.loadFinish(getTime());
        Utils_Dialog.dismissProgressDialog();
    }

    /**
     * Formats the current time in milliseconds, passed as a string, through Utils_Constant; the
     * result is used as the list's refresh-time label.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * A refresh event posted from FG_ShoppingGood reloads from page 1 and scrolls the list back to
     * the top.
     */
    public void onEventMainThread(FG_ShoppingGood.ET_Refresh et_refresh) {
        if (et_refresh.taskId == FG_ShoppingGood.ET_Refresh.refreshTask) {
            loadContent(true);
            ad_goodCoupon.notifyDataSetChanged();
            xListView.smoothScrollToPosition(0);
            DebugLog.d("shopdev", "=======smoothScrollToPosition=========");
        }
    }
}
