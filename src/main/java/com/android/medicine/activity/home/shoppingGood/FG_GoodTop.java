/*
 * Shows the products of one category, loaded page by page, and lets a shopkeeper pick several of
 * them and pin them to the top. The category comes in the arguments Bundle from createBundle;
 * afterViews binds the list, adapter and pull-to-refresh, then starts the first load. Every
 * request carries one of three random task ids, and the onEventMainThread handlers use those ids
 * to tell list pages, pin replies and sort replies apart. The shared list, page and
 * isOperatorStatus fields carry paging and edit state across requests, clicks and events.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_CommProductTop;
import com.android.medicine.bean.shoppingGoods.HM_QueryProduct;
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
 * 置顶的产品列表
 */
@EFragment(R.layout.fg_good_top)
public class FG_GoodTop extends FG_MedicineBase implements AbsListView.OnScrollListener, XListView.IXListViewListener {
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    private AD_GoodTop ad_goodTop;
    /**
     * A random id is made for each instance, so replies to requests from another instance of this
     * fragment do not match.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    List<BN_ShoppingGoodItem> list = new ArrayList<BN_ShoppingGoodItem>();
    /**
     * The 1-based page to ask for next; it is reset to 1 on refresh and raised only after a
     * non-empty page arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    private BN_Category bn;
    /**
     * Stays empty when no category was passed in, and then the query is sent with an empty
     * category id.
     */
    private String classifyId = "";
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_right;
    @ViewById
    TextView tv_left_arrow;
    @ViewById
    TextView tv_left;
    /**
     * True while the batch-pin selection mode is on; setOperatorStatus is the only place that
     * flips it.
     */
    private boolean isOperatorStatus = false;//是否在操作按钮状态
    public int topProductTask = UUID.randomUUID().hashCode();
    public int commonGoodSortTask = UUID.randomUUID().hashCode();

    /**
     * The key "bn" must match the one read back in onCreate.
     */
    public static Bundle createBundle(BN_Category bn) {
        Bundle b = new Bundle();
        b.putSerializable("bn", bn);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            bn = (BN_Category) b.getSerializable("bn");
        }
    }

    @AfterViews
    public void afterViews() {
        if (bn != null) {
            tv_title.setText(bn.getClassName());
            // Only the shopkeeper user type gets the batch-pin button; every other type keeps its
            // space but hides it.
            if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {//有置顶需求时显示批量置顶
                tv_right.setText(getString(R.string.batch_top));
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.INVISIBLE);
            }
            classifyId = bn.getClassId();
        }
        // The list's own pull-down refresh is off because the surrounding PullRefreshLayout
        // handles refresh; paging comes from the list's load-more footer, which loads on its own.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        list = new ArrayList<BN_ShoppingGoodItem>();
        ad_goodTop = new AD_GoodTop(getActivity(), type);
        ad_goodTop.setDatas(list);
        xListView.setAdapter(ad_goodTop);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        ad_goodTop.setDatas(list);
        xListView.setAdapter(ad_goodTop);
        xListView.setOnScrollListener(this);
        loadContent(true);
    }


    /**
     * With isRefresh the list is emptied and paging starts again at 1; otherwise the next page is
     * appended to what is already shown.
     */
    private void loadContent(boolean isRefresh) {
        Utils_Dialog.showProgressDialog(getContext());
        if (isRefresh) {
            list.clear();
            page = 1;
        }
        // Asks for page 'page' of up to pageSize (20) items in classifyId.
        HM_QueryProduct param = new HM_QueryProduct(getTOKEN(), classifyId, 6, page, pageSize, "Y");
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_ShoppingGoodBody());
        API_ShoppingGood.getShoppingGoods(getActivity(), param, et);
    }

    public void onEventMainThread(ET_ShoppingGood et) {
        // A pin reply reloads from page 1, so the order on screen comes from the server.
        if (et.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            //置顶成功，刷新列表
            loadContent(true);
        } else if (et.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            BN_ShoppingGoodBody body = (BN_ShoppingGoodBody) et.httpResponse;
            // The new page is appended before the checks below, so list.isEmpty() means nothing at
            // all has been loaded, while body.getList().isEmpty() means only this page was empty.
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
                    // Example: the first load asks for page 1, gets 20 items and sets page to 2,
                    // so the next onLoadMore asks for page 2.
                    page++;
                    ad_goodTop.setDatas(list);
                    ad_goodTop.notifyDataSetChanged();
                    loadFinish();
                    // The drag listener is attached again after each page that has items, and it
                    // hands the reordered list to postNewSort.
                    ad_goodTop.setOnDragStopListener(new AD_DragBase.onDragStopListener() {
                        @Override
                        public void onDragStop(List afterList) {
                            postNewSort(afterList);
                        }
                    });
                }
            }
        } else if (et.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
            //排序成功
        }
    }

    /**
     * Error replies are routed by the same task ids; only list-load errors change which panel is
     * shown.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == queryContentTask) {
            mRefreshLayout.setRefreshing(false);
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            // The codes are read from string resources: errorcode_9001 shows the network panel and
            // errorcode_9002 shows the general error panel.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_error.setVisibility(View.VISIBLE);
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == 0) {
            } else {
                abnormal_error.setVisibility(View.VISIBLE);
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }
        } else if (etHttpError.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    private void postNewSort(List afterList) {
    }

    /**
     * Exactly one of the four panels is visible after this method or setDataUI runs.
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

    /**
     * Toggles selection mode: on, the back arrow gives way to a cancel button and the right button
     * reads OK; off, the reverse.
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
     * 批量置顶
     */
    private void moveSelectedToTop() {
        List<BN_ShoppingGoodItem> selectedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedList.add(list.get(i));
                list.remove(i);
                // Removing shifts the next item into index i, so stepping back keeps it from being
                // skipped.
                i--;
            }
        }
        if (selectedList.size() == 0) {
            ToastUtil.toast(getActivity(), "请先选择商品");
        } else {
            postProductTop(selectedList);
            //将选中项移到首位
            list.addAll(0, selectedList);
            ad_goodTop.setDatas(list);
            ad_goodTop.setEditStatus(false);
            setOperatorStatus();
        }
    }

    /**
     * 批量置顶请求
     *
     * @param selectedList
     */
    private void postProductTop(List<BN_ShoppingGoodItem> selectedList) {
        // Joins the product ids with the separator string; for ids p1 and p2 the result is p1, the
        // separator, then p2, with no separator at the start or end.
        String branchProIds = "";
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                branchProIds = branchProIds + selectedList.get(i).getProId();
            } else {
                branchProIds = branchProIds + "_#QZSP#_" + selectedList.get(i).getProId();
            }
        }
        // bn must be set here, because its class id is read directly.
        HM_CommProductTop hm = new HM_CommProductTop(bn.getClassId(), branchProIds);
        ET_ShoppingGood et = new ET_ShoppingGood(topProductTask, new MedicineBaseModelBody());
        API_ShoppingGood.commProductTop(getActivity(), hm, et);
    }

    private void clearEditStatus() {
        //进入编辑状态，清除所有选中状态
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    @Click({R.id.tv_right, R.id.tv_left, R.id.tv_left_arrow})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_right://根据状态不同，变为批量置顶或完成
                // In selection mode the right button confirms the pin; otherwise it starts
                // selection mode with every item cleared.
                if (isOperatorStatus) {//完成，将置顶的放在首位
                    moveSelectedToTop();
                } else {//进入批量置顶编辑状态
                    clearEditStatus();
                    ad_goodTop.setEditStatus(true);
                    setOperatorStatus();
                }
                break;
            case R.id.tv_left_arrow:
                finishActivity();
                break;
            case R.id.tv_left://取消编辑
                // Cancel leaves selection mode without sending anything, and the item flags stay
                // set until the next clearEditStatus.
                setOperatorStatus();
                ad_goodTop.setEditStatus(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Appends the next page using the current page value.
        loadContent(false);
    }

    /**
     * 加载结束
     */
    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        // The footer stamp comes from getTime, the same time format used at setup.
        xListView.loadFinish(getTime());
    }


    private String getTime() {
        // Formats the current time in milliseconds, passed as a string, for the list's last-update
        // label.
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    @Click(R.id.btnLoadFailed)
    public void onClick(View v) {
        // Retry starts again from page 1.
        loadContent(true);
    }

    @ItemClick(R.id.xListView)
    void onItemClicked(BN_ShoppingGoodItem item) {
        // Opens the product detail screen for the tapped item, keyed by its product id.
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(
                getActivity(), FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail), FG_ShoppingGoodDetail.createBundle(item.getProId()));
        startActivity(uploadInvoiceIntent);
    }

    public void onEventMainThread(FG_ShoppingGood.ET_Refresh et_refresh) {
        // Only the shared refresh id from FG_ShoppingGood.ET_Refresh triggers a reload; the list
        // then scrolls back to the first row.
        if (et_refresh.taskId == FG_ShoppingGood.ET_Refresh.refreshTask) {
            //刷新列表
            loadContent(true);
            ad_goodTop.notifyDataSetChanged();
            xListView.smoothScrollToPosition(0);
            DebugLog.d("devtag", "=======smoothScrollToPosition=========");
        }
    }
}
