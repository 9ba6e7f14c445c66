package com.android.medicine.activity.home.myOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.myorder.BN_MyOrderListBodyData;
import com.android.medicine.bean.myorder.BN_QueryOrderBody;
import com.android.medicine.bean.myorder.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.model.activity.order.IOrderBaseModelImpl;
import com.android.medicine.model.activity.order.IOrderPageModelImpl;
import com.android.medicine.presenter.activity.order.P_OrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 门店订单列表：按订单状态（参数 id）分页查询，行内按钮处理接单、拒单、发货、验证、取消、退款；
 * 处理订单（FG_My_Order_fiflter）中嵌入时由 queryContent 带筛选条件重新查询。
 */
@EFragment(R.layout.fg_order_page)
public class FG_OrderPage extends FG_MedicineBase implements AD_MyOrderPage.OnClickContentListener {

    // orderOperator 的取值
    public static final int OPERATOR_RECEIVE = 1;// 接单
    public static final int OPERATOR_REFUSE = 2;// 拒单
    public static final int OPERATOR_DELIVERY = 3;// 发货
    public static final int OPERATOR_VERIFY = 4;// 验证（确认收货）
    public static final int OPERATOR_CANCEL = 5;// 取消

    @ViewById
    ListView lv_orders;
    @ViewById
    LinearLayout ll_no_data;

    public static int refreshTask = UUID.randomUUID().hashCode();
    private int queryTask = UUID.randomUUID().hashCode();
    private OrderActions actions;
    private IOrderPageModelImpl pageModel = new IOrderPageModelImpl();
    private AD_MyOrderPage adapter;
    private List<BN_MyOrderListBodyData> list = new ArrayList<>();
    private int orderStatus;
    private int uploadInvoice;
    private String statusBegin = "";
    private String statusEnd = "";
    private int page = 1;
    private int pageSize = 10;
    private boolean hasMore;
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getInt("id", 0);
        }
        actions = new OrderActions(this);
    }

    @AfterViews
    void afterViews() {
        adapter = new AD_MyOrderPage(getActivity(), this);
        adapter.setDatas(list);
        lv_orders.setAdapter(adapter);
        lv_orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageModel.toOrderDetail(getActivity(), FG_OrderDetail.createBundle(list.get(position).getOrderId(), 0, refreshTask));
            }
        });
        lv_orders.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadContent(false);
                }
            }
        });
        loadContent(true);
    }

    /**
     * 筛选后重新查询
     */
    public void queryContent(int id, String name, int uploadInvoice, String startDate, String endDate) {
        this.orderStatus = id;
        this.uploadInvoice = uploadInvoice;
        this.statusBegin = startDate == null ? "" : startDate;
        this.statusEnd = endDate == null ? "" : endDate;
        loadContent(true);
    }

    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        loading = true;
        pageModel.getOrderList(queryTask, getTOKEN(), orderStatus, page, pageSize, uploadInvoice, statusBegin, statusEnd);
    }

    public void onEventMainThread(ET_MyOrder event) {
        if (event.taskId == queryTask) {
            loading = false;
            BN_QueryOrderBody body = (BN_QueryOrderBody) event.httpResponse;
            List<BN_MyOrderListBodyData> orders = body.getBody() == null ? new ArrayList<BN_MyOrderListBodyData>() : body.getBody();
            if (page == 1) {
                list.clear();
            }
            list.addAll(orders);
            hasMore = orders.size() >= pageSize;
            page++;
            adapter.notifyDataSetChanged();
            ll_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            lv_orders.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (actions.onResult(event)) {
            loadContent(true);
        }
    }

    public void onEventMainThread(P_OrderPage.ET_Refresh event) {
        if (event.taskId == refreshTask) {
            loadContent(true);
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == queryTask) {
            loading = false;
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else {
            actions.onError(error);
        }
    }

    @Override
    public void callPhone(String phone) {
        actions.callPhone(phone);
    }

    @Override
    public void checkLogistics(String expressCompany, String waybillNo) {
        actions.checkLogistics(expressCompany, waybillNo);
    }

    @Override
    public void cancelOrder(String orderId, boolean payOnline) {
        actions.askReason(orderId, OPERATOR_CANCEL);
    }

    @Override
    public void writeOrder(String orderId) {
        actions.fillLogistics(orderId);
    }

    @Override
    public void verify(String orderId) {
        actions.verify(orderId);
    }

    @Override
    public void refuseOrder(String orderId, boolean payOnline) {
        actions.askReason(orderId, OPERATOR_REFUSE);
    }

    @Override
    public void receiveOrder(String orderId) {
        actions.operate(orderId, OPERATOR_RECEIVE, "", "");
    }

    @Override
    public void deliveryOrder(String orderId) {
        actions.operate(orderId, OPERATOR_DELIVERY, "", "");
    }

    @Override
    public void refudnOrder(String orderId, double finalAmount) {
        actions.refund(orderId, finalAmount);
    }

    /**
     * 订单列表和订单详情共用的订单操作：发请求、弹出原因/验证码/退款确认框、认出自己的回复
     */
    static class OrderActions {
        private final FG_MedicineBase fg;
        private final IOrderBaseModelImpl model = new IOrderBaseModelImpl();
        final int operateTask = UUID.randomUUID().hashCode();
        final int reasonTask = UUID.randomUUID().hashCode();
        final int refundTask = UUID.randomUUID().hashCode();
        private String reasonOrderId;
        private int reasonOperator;

        OrderActions(FG_MedicineBase fg) {
            this.fg = fg;
        }

        void operate(String orderId, int operator, String reason, String confirmCode) {
            Utils_Dialog.showProgressDialog(fg.getActivity());
            model.operatorOrder(operateTask, fg.getTOKEN(), orderId, operator, reason, confirmCode);
        }

        void askReason(String orderId, int operator) {
            reasonOrderId = orderId;
            reasonOperator = operator;
            if (operator == OPERATOR_REFUSE) {
                model.getRefuseReason(reasonTask);
            } else {
                model.getCancelReason(reasonTask);
            }
        }

        private void showReasons(final ArrayList<String> reasons) {
            final String[] items = reasons.toArray(new String[reasons.size()]);
            new AlertDialog.Builder(fg.getActivity())
                    .setTitle(reasonOperator == OPERATOR_REFUSE ? "请选择拒单原因" : "请选择取消原因")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            operate(reasonOrderId, reasonOperator, items[which], "");
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        void verify(final String orderId) {
            final EditText et = new EditText(fg.getActivity());
            et.setHint("请输入验证码");
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(fg.getActivity())
                    .setTitle("验证订单")
                    .setView(et)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("验证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String code = et.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                ToastUtil.toast(fg.getActivity(), "请输入验证码");
                                return;
                            }
                            operate(orderId, OPERATOR_VERIFY, "", code);
                        }
                    })
                    .show();
        }

        void refund(final String orderId, final double amount) {
            new AlertDialog.Builder(fg.getActivity())
                    .setTitle("申请退款")
                    .setMessage("退款金额：" + fg.getString(R.string.dollarStr, "" + amount))
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils_Dialog.showProgressDialog(fg.getActivity());
                            model.refundOrder(refundTask, fg.getTOKEN(), orderId, new BigDecimal("" + amount), "");
                        }
                    })
                    .show();
        }

        void callPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toast(fg.getActivity(), "此用户暂未绑定手机");
                return;
            }
            Utils_Dialog.operationMobileCall(fg.getActivity(), phone);
        }

        void checkLogistics(String expressCompany, String waybillNo) {
            if (TextUtils.isEmpty(waybillNo)) {
                ToastUtil.toast(fg.getActivity(), "暂无物流信息");
                return;
            }
            new AlertDialog.Builder(fg.getActivity())
                    .setTitle("物流信息")
                    .setMessage((expressCompany == null ? "" : expressCompany) + "\n运单号：" + waybillNo)
                    .setPositiveButton("确定", null)
                    .show();
        }

        void fillLogistics(String orderId) {
            Intent intent = com.android.uiUtils.AC_NoActionBar.createAnotationIntent(fg.getActivity(),
                    FG_FillLogistics.class.getName(), "填写物流单号", FG_FillLogistics.createBundle(orderId));
            fg.startActivity(intent);
        }

        /**
         * @return true when the event answered an operation of this page and it succeeded
         */
        boolean onResult(ET_MyOrder event) {
            if (event.taskId == reasonTask) {
                BN_QueryRefuseReasonBody body = (BN_QueryRefuseReasonBody) event.httpResponse;
                showReasons(body.getReasons() == null ? new ArrayList<String>() : body.getReasons());
                return false;
            }
            if (event.taskId == operateTask || event.taskId == refundTask) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(fg.getActivity(), event.taskId == refundTask ? "退款申请已提交" : "操作成功");
                return true;
            }
            return false;
        }

        void onError(ET_HttpError error) {
            if (error.taskId == operateTask || error.taskId == refundTask || error.taskId == reasonTask) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(fg.getActivity(), error.errorDescription);
            }
        }
    }
}
