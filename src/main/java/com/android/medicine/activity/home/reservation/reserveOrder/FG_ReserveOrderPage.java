/*
 * Shows a fragment list of reservation orders and lets the user act on each one through
 * confirmation dialogs. The pay status comes from the fragment arguments, and the search filters
 * come from an event. Every load goes through loadContent to the presenter, which calls back into
 * the view methods here to fill the adapter, toggle the empty, error and refresh states, and open
 * the detail screen. The adapter's action buttons arrive through the listener methods, and each
 * opens a dialog. All dialogs share one AlertDialog built in onCreate, so onCreate must run before
 * any action. Confirm buttons first give the presenter an order id and then call the matching
 * presenter request.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated from fg_reserve_order_page. The class serves as the presenter's view, the
 * list's load-more listener and the adapter's action listener at once.
 */
@EFragment(R.layout.fg_reserve_order_page)
public class FG_ReserveOrderPage extends FG_PresenterMedicineBase<IReserveOrderContract.IReserveOrderPageView, P_ReserveOrderPage> implements XListView.IXListViewListener,
        AD_ReserveOrder.OnClickContentListener, IReserveOrderContract.IReserveOrderPageView {

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.lv_my_order)
    XListView lv_my_order;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * The adapter holds the rows; it is created in afterViews once the list view exists.
     */
    private AD_ReserveOrder ad_reserveOrder;
    private List<BN_ReserveOrderModleBody> dataList;
    protected boolean isVisible;
    /**
     * Chosen from the "id" argument. It is stays 0 when no arguments are given, and it is passed
     * on every list request and into the detail bundle.
     */
    private int payStatus;
    /**
     * The filter fields below start as null or 0 and are only filled by onEventMainThread from a
     * search event.
     */
    private String orderStatus;
    private String orderBegin;//开始时间
    private String orderEnd;//结束时间
    private String apptNo;//预约编号
    private String apptPhone;//手机
    private int checkIUse;
    private Context context;
    /**
     * The keyword is passed to every request but never assigned in this class.
     */
    private String keyword;
    /**
     * A single dialog instance is reused for cancel, use, cash and refund. Its content view is
     * swapped on each show, and dismissDialog closes whichever one is open.
     */
    private AlertDialog alertDialog;
    /**
     * This is kept in a field so that the dialog's own click listeners can dismiss it.
     */
    NiftyDialogBuilder telDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled so that onEventMainThread can receive the search filter events.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            payStatus = bundle.getInt("id");
        }

        context = getContext();
        dataList = new ArrayList<>();

        // Created here, before any view exists, because every action dialog and dismissDialog
        // reach it directly without null checks.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // This EditText is only the initial view. commonShowDialog replaces the content with
        // setContentView each time a dialog is shown.
        alertDialog.setView(new EditText(getActivity()));

    }

    @AfterViews
    public void afterViews() {

            // The list's own pull-to-refresh is off, so refreshing comes only from mRefreshLayout
            // below. Load-more stays on but needs a manual trigger, which calls onLoadMore.
            lv_my_order.setPullRefreshEnable(false);
            lv_my_order.setPullLoadEnable(true);
            lv_my_order.setAutoLoadEnable(false);
            lv_my_order.setXListViewListener(this);
            lv_my_order.setPullRefreshLayout(mRefreshLayout);

            mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-down reloads the list from the start by passing isRefresh as true.
                    loadContent(true);
                }
            });

        ad_reserveOrder = new AD_ReserveOrder(getContext(), false);
        ad_reserveOrder.setOnClickContentListener(this);
        lv_my_order.setAdapter(ad_reserveOrder);

        // The adapter starts with the same empty list that onCreate created; setOrderList later
        // replaces it.
        ad_reserveOrder.setDatas(dataList);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user it reloads from the start, posted through
        // the handler with a 100 ms delay rather than run inside this callback.
        if (getUserVisibleHint()) {
            isVisible = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContent(true);
                }
            }, 100);

        } else {
            isVisible = false;// 相当于Fragment的onPause

        }
    }


    public void loadContent(boolean isRefresh) {

        // The page argument is the literal 1 on every call, for both refresh and load-more; only
        // isRefresh differs between them. The current filter fields are sent as they are, null
        // included.
        mPresenter.getOrderList(isRefresh, getReserveTOKEN(), 1, payStatus, orderStatus, apptNo, apptPhone, keyword, checkIUse, orderBegin, orderEnd);

    }

    @ItemClick(R.id.lv_my_order)
    void onItemClicked(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // The presenter decides what to open and then calls back toOrderDetail with a refresh task
        // value.
        mPresenter.toOrderDetail(bnReserveOrderModleBody);
    }

    @Override
    public void cancelOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showCancelDialog(bnReserveOrderModleBody);
    }


    @Override
    public void useReserveOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showHxDialog(bnReserveOrderModleBody);
    }

    @Override
    public void confirmGetCash(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showSkDialog(bnReserveOrderModleBody);
    }

    @Override
    public void refundOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // A first refund and a repeated refund (refundOrderAgin) open the same two-step refund
        // confirmation.
        showComfirmRefundDialog(bnReserveOrderModleBody);
    }

    @Override
    public void refreshList(String orderId) {
        // The presenter's request takes only the token, so the order id must be set on the
        // presenter first. The same set-then-call order is used by every dialog action.
        mPresenter.setOrderId(orderId);
        mPresenter.queryRefundReserveOrderStatus(getReserveTOKEN());
    }

    @Override
    public void refundOrderAgin(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showComfirmRefundDialog(bnReserveOrderModleBody);
    }

    @Override
    public void callPhone(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // A null or empty phone number shows a toast instead of the call dialog.
        if (!TextUtils.isEmpty(bnReserveOrderModleBody.getApptPhone())){
            telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, bnReserveOrderModleBody.getApptPhone(), getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    telDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    telDialog.dismiss();
                    // Any exception thrown while starting the call is caught and printed, so the
                    // dialog flow ends without crashing the page.
                    try {
                        Utils_Dialog.operationMobileCall(context, bnReserveOrderModleBody.getApptPhone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            telDialog.show();
        }else {
            ToastUtil.toast(context, "此用户暂未绑定手机");
        }
    }

    @Override
    public void setOrderList(List<BN_ReserveOrderModleBody> list) {
        // This replaces the field with the presenter's list reference and hands the same list to
        // the adapter, then ends the load-more footer state.
        dataList = list;
        ad_reserveOrder.setDatas(list);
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
            // Only the network error view stays visible. setErrorPage below hides all three views,
            // including this one.
            abnormal_network.setVisibility(View.VISIBLE);
            lv_my_order.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void setErrorPage() {
            abnormal_network.setVisibility(View.GONE);
            lv_my_order.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void toOrderDetail(BN_ReserveOrderModleBody modleBody,int RefreshTask) {
        // The detail screen gets the order id, this page's pay status and the presenter's refresh
        // task value in its bundle.
        Bundle bundle = FG_ReserveOrderDetaile.createBundle(modleBody.getOrderId(),payStatus,RefreshTask);
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(context,
                FG_ReserveOrderDetaile.class.getName(),context.getString(R.string.order_detail), bundle);
        context.startActivity(uploadInvoiceIntent);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void showNoDataUI(boolean isNoData) {
            // For example, isNoData true hides the refresh layout and the list and shows
            // ll_no_data; false does the reverse.
            mRefreshLayout.setVisibility(isNoData ? View.GONE: View.VISIBLE);
            lv_my_order.setVisibility(isNoData ? View.GONE : View.VISIBLE);
            ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);
            // The network-error view is hidden in both states, since a loaded list is not a
            // network failure.
            abnormal_network.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        // The check avoids dismissing a dialog that is not on screen, since dismissDialog may be
        // called when nothing is open.
        if (alertDialog.isShowing()) alertDialog.dismiss();
    }

    @Override
    protected P_ReserveOrderPage createPresenter() {
        return new P_ReserveOrderPage(true);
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
        // A load-more passes isRefresh as false; the page argument is still 1.
        loadContent(false);
    }

    /**
     * Cancel only closes the dialog. Confirm sets the order id and asks the presenter to cancel,
     * but does not close the dialog itself.
     */
    private void showCancelDialog(final BN_ReserveOrderModleBody body) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_nopay, null);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.cancelOrder(getReserveTOKEN());
            }
        });
        commonShowDialog(v);
    }

    private void showHxDialog(final BN_ReserveOrderModleBody body) {

        LayoutInflater hxLayoutInflater = LayoutInflater.from(getActivity());
        View v;
        // An order with exactly one use gets the simple layout. Any other count shows totals: with
        // 5 available and 2 left over, the used count shows 5 - 2 = 3.
        if (body.getTimesAvailable() == 1) {
            v = hxLayoutInflater.inflate(R.layout.pw_hx_onlyone_reserve_order, null);
        } else {
            v = hxLayoutInflater.inflate(R.layout.pw_hx_more_reserve_order, null);
            TextView tv_total_count = (TextView) v.findViewById(R.id.tv_total_count);
            TextView tv_used_count = (TextView) v.findViewById(R.id.tv_used_count);
            EditText used_count = (EditText) v.findViewById(R.id.tv_refund_amount);

            tv_total_count.setText(body.getTimesAvailable() + "");
            int used = body.getTimesAvailable()-body.getTimesLeftover();
            tv_used_count.setText(String.valueOf(used));

        }

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming always requests one use, passing the appointment number, the order
                // type and two empty strings.
                mPresenter.useReserveOrder(getReserveTOKEN(), body.getApptNo(), body.getOrderType()
                        , 1, "", "");
            }
        });
        commonShowDialog(v);

    }

    //确认退款
    private void showComfirmRefundDialog(final BN_ReserveOrderModleBody body) {

        // This is the first of two refund steps. It validates the typed amount here, and only a
        // valid amount reaches showComfirmRefundAginDialog.
        LayoutInflater cashLayoutInflater = LayoutInflater.from(getActivity());
        View v = cashLayoutInflater.inflate(R.layout.pw_cancel_reserve_yzf, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_notice = (TextView) v.findViewById(R.id.tv_notice);
        TextView tv_pay_amount = (TextView) v.findViewById(R.id.tv_pay_amount);
        final EditText et_refund_amount = (EditText) v.findViewById(R.id.et_refund_amount);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);

        // An online value of 1 selects the online-payment wording; any other value is treated as
        // paid in store.
        if (body.getOnline() == 1) {
            tv_title.setText("确认退款（在线支付）");
            tv_notice.setText("已支付金额会于7个工作日退还至原支付账号");
        } else {
            tv_title.setText("确认退款（到店支付）");
            tv_notice.setText("已支付金额确认已当面退还给客户");
        }
        tv_pay_amount.setText("￥" + body.getTotalAmount().toString());
        //交易金额不能大于订单支付金额

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refundAmount = et_refund_amount.getText().toString();
                // The string checks run in order: empty or a literal zero form, then a trailing
                // dot, then more than one dot. Forms such as "00" pass here and are rejected by
                // the numeric minimum below.
                if (TextUtils.isEmpty(refundAmount) || "0.00".equals(refundAmount) || "0.0".equals(refundAmount) || "0".equals(refundAmount)) {
                    ToastUtil.toast(getActivity(), "退款金额要大于0");
                } else if (!TextUtils.isEmpty(refundAmount) && refundAmount.endsWith(".")) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else if (!TextUtils.isEmpty(refundAmount) && charCount(refundAmount) > 1) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else {
                    BigDecimal inputmoney = new BigDecimal(refundAmount);
                    // setScale with ROUND_DOWN trims the binary expansion of the double 0.01 to
                    // exactly 0.01 for the comparison.
                    BigDecimal min = new BigDecimal(0.01).setScale(2, BigDecimal.ROUND_DOWN);

                    // For example, "0.005" passes the string checks but is below 0.01. With an
                    // order total of 10, "12.5" compares greater and is refused.
                    if (inputmoney.compareTo(min) < 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                    } else if (inputmoney.compareTo(new BigDecimal(body.getTotalAmount().toString())) > 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                    } else {
                        alertDialog.dismiss();
                        // The first dialog closes before the second is shown on the same shared
                        // AlertDialog. The amount is passed on exactly as typed.
                        showComfirmRefundAginDialog(body, refundAmount);
                    }
                }
            }
        });
        commonShowDialog(v);
    }

    //再次确认退款的dialog
    private void showComfirmRefundAginDialog (final BN_ReserveOrderModleBody body, final String refundAmount) {

        LayoutInflater cashLayoutInflater = LayoutInflater.from(getActivity());
        View v = cashLayoutInflater.inflate(R.layout.pw_refund_reserve_order, null);
        TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
        TextView tv_refund_amount = (TextView) v.findViewById(R.id.tv_refund_amount);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);

        // The label follows the same online flag as the first step; the amount string is shown as
        // the user entered it.
        if(body.getOnline() == 1){
            tv_desc.setText("退款金额：");
        }else{
            tv_desc.setText("当面已退款金额：");
        }

        tv_refund_amount.setText("￥" + refundAmount);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                // The order id is set first, because the refund call carries only the token, the
                // amount and an empty string.
                mPresenter.refundReserveOrder(getReserveTOKEN(),refundAmount,"");
            }
        });
        commonShowDialog(v);
    }

    /**
     * Neither button simply closes this dialog. Both set the order id first. Cancel sends
     * confirmGetCashAndCheckUsed, and confirm sends confirmGetCash.
     */
    private void showSkDialog(final BN_ReserveOrderModleBody body) {

        LayoutInflater cashLayoutInflater = LayoutInflater.from(getActivity());
        View v = cashLayoutInflater.inflate(R.layout.pw_sk_reserve_order, null);

        TextView tv_sk_amount = (TextView) v.findViewById(R.id.tv_sk_amount);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        tv_sk_amount.setText("￥" + body.getTotalAmount());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.confirmGetCashAndCheckUsed(getReserveTOKEN());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.confirmGetCash(getReserveTOKEN());
            }
        });
        commonShowDialog(v);
    }

    /**
     * Every action dialog is shown through this method, so each one gets the same centered,
     * full-width window with the same animation.
     */
    private void commonShowDialog(View v) {
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_board_animation);// dialog出现动画

        alertDialog.setCanceledOnTouchOutside(true); // 点击外部区域消失
        // show() comes before setContentView because AlertDialog builds its own content on its
        // first show; setting v afterwards replaces it.
        alertDialog.show();
        alertDialog.setContentView(v);

        // The width is applied after showing, to the window attributes of the already displayed
        // dialog.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度拉满
        alertDialog.getWindow().setAttributes(wlp);
    }

    /**
     * 求字符串中小数点的个数
     */
    private int charCount(String s) {
        // This counts every '.' in the string; for example, "1.2.3" gives 2, which the refund
        // check rejects.
        int count = 0;
        for (int n = 0; n < s.length(); n++) {
            if (s.charAt(n) == '.') {
                count++;
            }
        }
        return count;
    }

    public void onEventMainThread(ET_Reserve response) {
        // Only the search task id is handled. Its filters replace all the current filter fields
        // except keyword, and the list is then reloaded from the start.
        if (response.taskId == ET_Reserve.TASKID_GETRESERVE_FORSX) {  //搜索
            orderStatus = response.orderStatus;
            orderBegin = response.orderBegin;
            orderEnd = response.orderEnd;
            apptNo = response.apptNo;
            apptPhone = response.apptPhone;
            checkIUse = response.checkIUse;
            loadContent(true);
        }

    }
}
