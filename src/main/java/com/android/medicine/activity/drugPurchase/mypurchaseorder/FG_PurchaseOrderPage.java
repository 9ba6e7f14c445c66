/*
 * Shows one tab of the user's purchase orders as a paged list and handles the actions each row
 * offers. The type sent with each query comes from the "index" argument, and loading starts only
 * once the page is both visible (setUserVisibleHint) and laid out (afterViews). loadContent sends
 * a page request. Its answer, like those of the verify, cancel, delete and buy-again calls,
 * arrives in onEventMainThread as an ET_DistOrder or ET_HttpError whose taskId names the request
 * it answers. Row callbacks from AD_MyPurchaseOrderPage start those requests or open payment,
 * tracking and dialer screens, and successful status changes reload the list from page one.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_PayOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.api.drugpurchase.API_MyDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderListInfo;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DrugPurchaseOrderBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_CommonDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_DistOrderOperator;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_QureyDistOrder;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.PhoneListView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_purchase_order_page)
public class FG_PurchaseOrderPage extends FG_MedicineBase implements XListView.IXListViewListener, AD_MyPurchaseOrderPage.OnClickContentListener {

    @ViewById
    XListView lv_my_order;
    @ViewById
    PullRefreshLayout swipe_container;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Ids are random per instance, with refreshTask shared by the class. A response carrying
     * another page's id matches no branch in the handlers.
     */
    public static int refreshTask = UUID.randomUUID().hashCode();
    public int queryOrdersTask = UUID.randomUUID().hashCode();
    public int verifyOrderTask = UUID.randomUUID().hashCode();
    public int deleteOrderTask = UUID.randomUUID().hashCode();
    public int cancelOrderTask = UUID.randomUUID().hashCode();
    public int buyAginTask = UUID.randomUUID().hashCode();
    /**
     * page is the next page number to request: with pageSize 10, after two full pages have arrived
     * page is 3.
     */
    private int pageSize = 10;
    private int page;
    private int type;
    private AD_MyPurchaseOrderPage adapter;
    private List<BN_DistOrderListInfo> list = new ArrayList<>();
    NiftyDialogBuilder dialog;
    /**
     * Mirrors the pager's visibility hint; while it is false loadContent sends no request.
     */
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests event delivery so the onEventMainThread handlers below receive the API
        // responses.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0.
            type = bundle.getInt("index");
        }
    }

    @AfterViews
    void afterViews() {
        page = 1;
        // The list's own pull header is off because swipe_container handles pull-to-refresh; the
        // list only drives bottom loading, which calls onLoadMore.
        lv_my_order.setPullRefreshEnable(false);
        lv_my_order.setPullLoadEnable(true);
        lv_my_order.setAutoLoadEnable(true);
        lv_my_order.setXListViewListener(this);
        lv_my_order.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        // The adapter is given the same list object that later requests append to, followed by
        // setDatas.
        adapter = new AD_MyPurchaseOrderPage(getContext());
        adapter.setOnClickContentListener(FG_PurchaseOrderPage.this);
        lv_my_order.setAdapter(adapter);
        adapter.setDatas(list);
        if (page == 1) {
            list.clear();
        }
        // Starts the first load here only if the page was already marked visible when its views
        // were created.
        if (isVisible) {
            loadContent(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Before the page is attached (the pager shows it first) the load waits for afterViews.
            if (getActivity() != null) {
                loadContent(true);
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * A refresh resets page to 1 and empties list before the request, so the answer replaces the
     * rows; a load-more keeps both and asks for the current page. The progress dialog is shown
     * only on refresh and is dismissed in the event handlers.
     */
    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            list.clear();
            page = 1;
            if (getActivity() != null) {
                Utils_Dialog.showProgressDialog(getActivity());
            }
        }
        if (isVisible) {
            // The query carries the token, the tab type, the page number and the fixed page size
            // of 10.
            HM_QureyDistOrder paramsModel = new HM_QureyDistOrder(getTOKEN(), type, page, pageSize);
            ET_DistOrder et = new ET_DistOrder(queryOrdersTask, new BN_DrugPurchaseOrderBody());
            API_MyDistOrder.getOrdersByPage(getActivity(), paramsModel, et);
        }
    }

    public void onEventMainThread(ET_DistOrder response) {
        // Runs for every ET_DistOrder whatever its task, so any such response ends a running
        // pull-to-refresh spinner.
        swipe_container.setRefreshing(false);
        if (response.taskId == queryOrdersTask) {
            Utils_Dialog.dismissProgressDialog();
            // A null body or a non-zero apiStatus changes nothing beyond the dialog having been
            // dismissed.
            BN_DrugPurchaseOrderBody body = (BN_DrugPurchaseOrderBody) response.httpResponse;
            if (body != null && body.getApiStatus() == 0) {

                // The empty view appears only when nothing is loaded yet and this page is also
                // empty; an empty later page keeps the existing rows on screen.
                if (list.size() == 0 && (body.getDistOrders().size() == 0)) {
                    showNoDataUI(true);
                } else {
                    showNoDataUI(false);
                }

                // An empty page marks the end of data and leaves page unchanged. A non-empty page
                // is appended and page advances, e.g. from 2 to 3, even when it held fewer than 10
                // orders.
                if (body.getDistOrders().size() == 0) {
                    lv_my_order.setNoMoreData(true);
                    loadFinish();
                } else {
                    lv_my_order.setNoMoreData(false);
                    refreshListView(body);
                    page++;
                }
            }
        } else if (response.taskId == cancelOrderTask) {
            // Successful cancel, delete and verify all reload from page one so the rows show the
            // new state.
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
        } else if (response.taskId == deleteOrderTask) {
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
        } else if (response.taskId == verifyOrderTask) {
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
        } else if (response.taskId == buyAginTask) {
            // Buy-again opens the shopping cart on success and does not reload this list.
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingCart.class.getName());
            startActivity(intent);
        } else if (response.taskId == ET_DistOrder.TASKID_REFERSH) {
            loadContent(true);
        }
    }

    /**
     * Query errors hide the list and show feedback by error code, while row-action errors only
     * toast. Errors for any other task still dismiss the dialog and stop the spinner.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        Utils_Dialog.dismissProgressDialog();
        swipe_container.setRefreshing(false);
        if (etHttpError.taskId == queryOrdersTask) {
            // The codes are read from string resources and compared as integers. Only the first
            // shows the abnormal-network view; the second and any other non-zero code hide all
            // three areas, and code 0 leaves the views as they are.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                lv_my_order.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_network.setVisibility(View.GONE);
                lv_my_order.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else {
                if (etHttpError.errorCode != 0) {
                    ToastUtil.toast(getActivity(), etHttpError.errorDescription);
                    abnormal_network.setVisibility(View.GONE);
                    lv_my_order.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.GONE);
                }
            }
        } else if (etHttpError.taskId == verifyOrderTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == deleteOrderTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == cancelOrderTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == buyAginTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * true shows the empty view, false the list. Either way the network-error view is hidden,
     * undoing an earlier query error.
     */
    private void showNoDataUI(boolean b) {
        swipe_container.setVisibility(b ? View.GONE : View.VISIBLE);
        lv_my_order.setVisibility(b ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * Appends rather than replaces, so a refresh relies on loadContent having cleared list first.
     */
    private void refreshListView(BN_DrugPurchaseOrderBody body) {
        list.addAll(body.getDistOrders());
        adapter.setDatas(list);
        lv_my_order.loadFinish();
    }

    private void loadFinish() {
        lv_my_order.loadFinish();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    @Override
    public void verify(String orderId) {
        Utils_Dialog.showProgressDialog(getActivity());
        // Operator code 1 is sent for verify, 2 for cancel and 3 for delete; each response is
        // matched through the task id given to its ET_DistOrder.
        HM_DistOrderOperator hm = new HM_DistOrderOperator(getTOKEN(), orderId, 1);
        API_MyDistOrder.orderOperator(getActivity(), hm, new ET_DistOrder(verifyOrderTask, new MedicineBaseModelBody()));
    }

    @Override
    public void checkLogistics(String logisticsCode, String orderNum) {
        // Builds the tracking page address from the carrier code and the order number, then opens
        // it in an in-app web page titled with the express message.
        String url = "http://m.kuaidi.com/all/" + logisticsCode + "/" + orderNum + ".html";
        H5_PageForward.h5ForwardToStaticPage(getContext(), url, getResources().getString(R.string.expressage_msg), true);
    }

    @Override
    public void deleteOrder(String orderId) {
        // Deletion waits for confirmation in a dialog, and nothing is sent if the user cancels.
        showConfirmDeleteOrderDialog(orderId);
    }

    @Override
    public void cancelOrder(String orderId) {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_DistOrderOperator hm = new HM_DistOrderOperator(getTOKEN(), orderId, 2);
        API_MyDistOrder.orderOperator(getActivity(), hm, new ET_DistOrder(cancelOrderTask, new MedicineBaseModelBody()));
    }

    @Override
    public void toPayOrder(String orderId, double finalAmount, String branchName, String orderCode) {
        //支付订单
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The amount travels as text built by string concatenation, e.g. 12.5 becomes "12.5".
        bundle.putString("orderPrice", finalAmount + "");
        bundle.putString("orderCode", orderCode);
        bundle.putString("distName", branchName);
        bundle.putString("pageFrom", "ORDERDETAILE");
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PayOrder.class.getName(), "", bundle);
        startActivity(intent);
    }

    @Override
    public void toBuyAgin(String orderId) {
        // No progress dialog is shown for buy-again; its success opens the cart from the event
        // handler.
        HM_CommonDistOrder param = new HM_CommonDistOrder(getTOKEN(), orderId);
        ET_DistOrder et = new ET_DistOrder(buyAginTask, new MedicineBaseModelBody());
        API_MyDistOrder.buyAgin(getActivity(), param, et);
    }

    private String distPhone;
    private ActionSheet actionSheet;
    private boolean actionSheetShow = false;

    /**
     * 拨打经销商电话
     */
    @Override
    public void inviteSales(String distPhone) {
        // Shows the phone list only while actionSheetShow is false, and remembers the number in
        // distPhone first.
        if (!actionSheetShow) {
            this.distPhone = distPhone;
            showPhoneList(distPhone);
        }
    }

    private void showConfirmDeleteOrderDialog(final String orderId) {
        // The dialog is kept in a field so the button listeners, created before the assignment,
        // can dismiss it when clicked.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_delete), getString(R.string.cancel), getString(R.string.ok), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils_Dialog.showProgressDialog(getActivity());
                        HM_DistOrderOperator hm = new HM_DistOrderOperator(getTOKEN(), orderId, 3);
                        // This request is tagged with cancelOrderTask, so its success and error go
                        // through the cancel branches, which reload the list or toast.
                        API_MyDistOrder.orderOperator(getActivity(), hm, new ET_DistOrder(cancelOrderTask, new MedicineBaseModelBody()));
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    DialogWidget phoneListDialog;

    private void showPhoneList(String mobile) {
        // phoneListDialog is assigned below, before any click can occur, so both callbacks can
        // dismiss it.
        PhoneListView phoneListView = new PhoneListView(getActivity(), new PhoneListView.OnChooseListener() {
            @Override
            public void itemClick(String phone) {
                phoneListDialog.dismiss();
                operationMobileCall(getActivity(), phone);
            }

            @Override
            public void cancel() {
                phoneListDialog.dismiss();
            }
        }, mobile);
        phoneListDialog = DialogWidget.getInstance(getActivity(), phoneListView.getView());
        phoneListDialog.show();
    }

    private static void operationMobileCall(Context context, String phoneNum) {
        // Trims the number, then strips every dash, or every question mark only when there is no
        // dash: "010-8888-1234" becomes "01088881234".
        String s = phoneNum.trim();
        if (s.contains("-")) {
            s = s.replace("-", "");
        } else if (s.contains("?")) {
            s = s.replace("?", "");
        }
        try {
            Uri uri = Uri.parse("tel:" + s);
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call; an
            // exception while starting it is printed and otherwise ignored.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
