/*
 * One tab of the reservation order history, showing a searchable, pageable list of orders for one
 * order status. Loads, deletes, cancels and code requests go to the presenter, which answers
 * through the view methods here. The status comes from the tab index in the arguments and the
 * keyword from the search box. Loading starts each time the page becomes visible; pull-down
 * reloads from the first page, and pulling up at the end asks for the next page. One AlertDialog
 * made in onCreate is reused for every cancel prompt, while delete prompts use a separate dialog.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reserve_order_page)
public class FG_ReserveOrderHistoryPage extends FG_PresenterMedicineBase<IReserveOrderContract.IReserveOrderPageView, P_ReserveOrderPage> implements View.OnTouchListener, XListView.IXListViewListener, AD_ReserveOrderHistory.OnClickContentListener, IReserveOrderContract.IReserveOrderPageView {
    @ViewById(R.id.abnormal_network)//网络连接异常
            LinearLayout abnormal_network;
    @ViewById(R.id.ll_no_data)//无数据
            LinearLayout ll_no_data;
    @ViewById(R.id.ly_search)//搜索框
            LinearLayout ly_search;
    @ViewById(R.id.lv_my_order)//我的订单列表
            XListView lv_my_order;
    @ViewById(R.id.swipe_container)//刷新
            PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.et_search)//搜索
            ClearEditText et_search;
    @ViewById(R.id.tv_sx)//筛选
            TextView tv_sx;
    /**
     * Status sent with every list request; set from the tab index in onCreate and left null when
     * no arguments were passed.
     */
    private String orderStatus;
    private List<BN_ReserveOrderModleBody> dataList;
    private Context context;
    private NiftyDialogBuilder myDialog;
    private AD_ReserveOrderHistory ad_reserveOrderHistory;
    private AlertDialog alertDialog;
    protected boolean isVisible;
    /**
     * Search text: null until the search button is first pressed, then the trimmed box text, which
     * may be empty.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int id = bundle.getInt("id");
            // Tabs 0 and 1 keep their index as the status, and tab 2 maps to "4"; for example, id
            // 2 gives orderStatus "4".
            orderStatus = id == 2 ? "4" : String.valueOf(id);
        }
        context = getContext();
        dataList = new ArrayList<>();
        // Created once here and reused by showCancelDialog and dismissDialog, so it must exist
        // before either of them runs.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
    }

    @Override
    protected P_ReserveOrderPage createPresenter() {
        return new P_ReserveOrderPage(true);
    }

    @AfterViews
    public void afterViews() {
        ly_search.setVisibility(View.VISIBLE);
        // Pull-down refresh is handled by the outer PullRefreshLayout rather than the list, and
        // with auto-load off the user has to pull up to load more.
        lv_my_order.setPullRefreshEnable(false);
        lv_my_order.setPullLoadEnable(true);
        lv_my_order.setAutoLoadEnable(false);
        lv_my_order.setXListViewListener(this);
        lv_my_order.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });

        ad_reserveOrderHistory = new AD_ReserveOrderHistory(getContext());
        ad_reserveOrderHistory.setOnClickContentListener(this);
        lv_my_order.setAdapter(ad_reserveOrderHistory);
        // Starts with the empty list so the adapter has data before the first response arrives.
        ad_reserveOrderHistory.setDatas(dataList);

        //搜索
        tv_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read only on this click, so typing without pressing the button
                // does not change later loads.
                keyword = et_search.getText().toString().trim();
                loadContent(true);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Each time the page becomes visible it reloads from the first page after a 100 ms
            // delay, even when returning to a tab that was already loaded.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContent(true);
                }
            }, 100);
        } else {
            isVisible = false;
        }
    }


    public void loadContent(boolean refresh) {
        // The refresh flag is true for a reload (becoming visible, pull-down, search) and false
        // when onLoadMore asks for the next page; status and keyword go with each request.
        mPresenter.getOrderList(refresh, getReserveTOKEN(), 2, orderStatus, keyword);
    }

    @ItemLongClick(R.id.lv_my_order)//订单列表长按事件，删除订单
    void longClick(final BN_ReserveOrderModleBody body) {
        deleteProductDialog(body);
    }

    //删除订单的dialog
    private void deleteProductDialog(final BN_ReserveOrderModleBody body) {
        // Closes any open cancel dialog first, so it does not stay behind the delete prompt.
        dismissDialog();
        String title = "您确定要删除此订单吗?";
        String buttonLeftName = context.getString(R.string.cancel);
        String buttonRightName = context.getString(R.string.ok);
        // create Dialog
        myDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, title, buttonLeftName, buttonRightName, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FG_ReserveOrderHistoryPage.this.myDialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The delete call takes only the token, so the order id has to be stored on the
                // presenter before it.
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.deleteReserveOrder(getReserveTOKEN());
            }

        });
        myDialog.show();

    }


    @Override
    public void cancelOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showCancelDialog(bnReserveOrderModleBody);
    }

    @Override
    public void sendCode(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        mPresenter.sendReserveOrderCode(getReserveTOKEN(), bnReserveOrderModleBody.getApptNo());
    }

    @Override
    public void setOrderList(List<BN_ReserveOrderModleBody> list) {
        // The adapter is given exactly the list passed in here, replacing the one it showed
        // before.
        dataList = list;
        ad_reserveOrderHistory.setDatas(list);
        lv_my_order.loadFinish();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void loadFinish() {
        lv_my_order.loadFinish();
    }

    @Override
    public void setNoMoreData(boolean isNoMoreData) {
        lv_my_order.setNoMoreData(isNoMoreData);
    }

    @Override
    public void setNetWorkError() {
        // Only the network-error view stays visible.
        abnormal_network.setVisibility(View.VISIBLE);
        lv_my_order.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void setErrorPage() {
        // Hides the error, list and empty views alike.
        abnormal_network.setVisibility(View.GONE);
        lv_my_order.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void toOrderDetail(BN_ReserveOrderModleBody modleBody,int RefreshTask) {
    }

    @Override
    public void showNoDataUI(boolean b) {
        // The no-data state shows the empty view and keeps the network-error view hidden.
        mRefreshLayout.setVisibility(b ? View.GONE : View.VISIBLE);
        lv_my_order.setVisibility(b ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Guarded so that a call with no cancel dialog open does nothing.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸时收起软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returning false lets the touch go on to the view's own handling after the keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Pulling up at the end of the list loads the next page without resetting the list.
        loadContent(false);
    }

    private void showCancelDialog(final BN_ReserveOrderModleBody body) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_nopay, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with delete, the id is set before cancelOrder, which takes only the token;
                // this button does not close the dialog itself.
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.cancelOrder(getReserveTOKEN());
            }
        });

        commonShowDialog(dialogView);
    }

    private void commonShowDialog(View dialogView) {
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        // show comes before setContentView because an AlertDialog sets up its own content when
        // first shown, which would replace a view set earlier; the width is then applied to the
        // window that is now showing.
        alertDialog.show();
        alertDialog.setContentView(dialogView);
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        // Stretches the dialog to the full screen width, while the centre gravity keeps it in the
        // middle vertically.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }
}
