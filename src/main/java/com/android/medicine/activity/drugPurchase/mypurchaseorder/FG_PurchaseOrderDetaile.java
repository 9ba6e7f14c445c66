/*
 * Shows one purchase order in full. onCreate reads the order id from the "orderId" argument,
 * afterViews triggers loadData, and the matching ET_DistOrder reply stores the body and fills the
 * views through setData. A per-instance random task id ties replies to this fragment's request,
 * since every event bus subscriber sees the same events. The two click targets open the product
 * list and the refund detail; both read body, which exists only after the reply has arrived. HTTP
 * errors close the progress dialog whatever their task id, but only this request's error is shown
 * as a toast.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.refund.FG_RefundOrderDetaile;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_Drugs_View;
import com.android.medicine.api.drugpurchase.API_MyDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderDetaileBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_CommonDistOrder;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.SketchImageView.ImageShape;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_purchase_order_detaile)
public class FG_PurchaseOrderDetaile extends FG_MedicineBase {

    /**
     * Read from the "orderId" argument; stays null when the fragment gets no arguments.
     */
    private String orderId;
    /**
     * Filled by the detail reply, then read by setData and by both click targets.
     */
    private BN_DistOrderDetaileBody body;
    /**
     * Used for every image in setData and built around the default goods drawable.
     */
    private DisplayOptions options; // 配置图片加载及显示选项

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;// 自定义的头部;

    @ViewById
    FrameLayout productIvLl;
    @ViewById
    FrameLayout productIvL2;
    @ViewById
    FrameLayout productIvL3;

    @ViewById
    SketchImageView productIv1;
    @ViewById
    SketchImageView productIv2;
    @ViewById
    SketchImageView productIv3;
    @ViewById
    ImageView iv_order_status;
    @ViewById
    ImageView iv_ad_line;
    @ViewById
    TextView tv_djs;
    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_order_num;
    @ViewById
    TextView tv_order_time;
    @ViewById
    TextView tv_reciver_name;
    @ViewById
    TextView tv_reciver_phone;
    @ViewById
    TextView tv_reciver_address;
    @ViewById
    SketchImageView iv_factory_logo;
    @ViewById
    TextView tv_fatory_name;
    @ViewById
    TextView tv_total_number;
    @ViewById
    TextView tv_total_drugprice;
    @ViewById
    TextView tv_spze;
    @ViewById
    TextView tv_yunfei;
    @ViewById
    TextView tv_total_price;
    @ViewById
    TextView et_remark;
    @ViewById
    TextView tv_tkxq;
    @ViewById
    TextView tv_ytk_money;
    @ViewById
    TextView tv_order_status;
    @ViewById
    LinearLayout ly_bottom;
    @ViewById
    LinearLayout ly_ytk;
    @ViewById
    LinearLayout ly_yunfei;
    @ViewById
    ImageView iv_ytk_logo;

    /**
     * A random int per fragment instance; replies and errors carrying any other task id belong to
     * other requests.
     */
    public int queryOrdersDetaileTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    @AfterViews
    public void afterViews() {
        // 设置头部
        headViewLayout.setTitle("订单详情");
        headViewLayout.setHeadViewEvent(this);
        // Views must exist before loadData, because setData writes straight into them when the
        // reply comes.
        loadData();
    }

    private void loadData() {
        // The dialog stays up until a matching reply or any HTTP error event closes it.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_CommonDistOrder hm = new HM_CommonDistOrder(getTOKEN(), orderId);
        // The event carries the task id and an empty body of the type the reply is later cast to.
        ET_DistOrder et = new ET_DistOrder(queryOrdersDetaileTask, new BN_DistOrderDetaileBody());
        API_MyDistOrder.queryUserOrderDetail(getActivity(), hm, et);
    }

    /**
     * Runs on the main thread after the reply arrives; every view it writes must already be bound,
     * which afterViews ensures.
     */
    private void setData() {
        // Status codes 1 to 5 each pick an icon and a label; any other value leaves both as the
        // layout sets them.
        if (body.getStatus() == 1) {
            iv_order_status.setBackgroundResource(R.drawable.ddxq_icon_daifukuan);
            tv_status.setText("待付款");
        } else if (body.getStatus() == 2) {
            iv_order_status.setBackgroundResource(R.drawable.ddxq_icon_daipeisong);
            tv_status.setText("待配送");
        } else if (body.getStatus() == 3) {
            iv_order_status.setBackgroundResource(R.drawable.ddxq_icon_peisongzhong);
            tv_status.setText("配送中");
        } else if (body.getStatus() == 4) {
            iv_order_status.setBackgroundResource(R.drawable.ddxq_icon_yiquxiao);
            tv_status.setText("已取消");
        } else if (body.getStatus() == 5) {
            iv_order_status.setBackgroundResource(R.drawable.ddxq_icon_yiwancheng);
            tv_status.setText("已完成");
        }
        tv_order_num.setText("订单号：" + body.getOrderCode());
        tv_order_time.setText("下单时间：" + body.getCreateOrder());
        tv_reciver_name.setText("收货人：" + body.getReceiver());
        tv_reciver_phone.setText(body.getReceiverTel());
        tv_reciver_address.setText(body.getReceiverAddr());
        ImageLoader.getInstance().displayImage(body.getDistLogo(), iv_factory_logo, options, ImageShape.RECT);
        tv_fatory_name.setText(body.getDistName());
        // Shows up to three product thumbnails: a list of 5 images shows the first three, a list
        // of 2 hides the third frame, and an empty list changes no frame.
        if (body.getImgProSet().size() == 1) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(0), productIv1, options, ImageShape.RECT);
            productIvL2.setVisibility(View.GONE);
            productIvL3.setVisibility(View.GONE);
        } else if (body.getImgProSet().size() == 2) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(0), productIv1, options, ImageShape.RECT);
            productIvL2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(1), productIv2, options, ImageShape.RECT);
            productIvL3.setVisibility(View.GONE);
        } else if (body.getImgProSet().size() >= 3) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(0), productIv1, options, ImageShape.RECT);
            productIvL2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(1), productIv2, options, ImageShape.RECT);
            productIvL3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(body.getImgProSet().get(2), productIv3, options, ImageShape.RECT);
        }
        tv_total_number.setText(body.getProQty() + "");// 共body.getProQty()件商品
        tv_total_drugprice.setText(body.getProAmount() + "");// 共计body.getProAmount()元
        // A null or empty description shows the placeholder label instead.
        et_remark.setText(TextUtils.isEmpty(body.getOrderDesc()) ? "暂无" : body.getOrderDesc());
        tv_spze.setText("￥" + body.getProAmount());
        // The delivery-fee row appears only for a positive fee: 8.0 shows "+￥8.0", while 0 hides
        // the row.
        if (body.getDeliveryAmount() > 0) {
            ly_yunfei.setVisibility(View.VISIBLE);
            tv_yunfei.setText("+￥" + body.getDeliveryAmount());
        } else {
            ly_yunfei.setVisibility(View.GONE);
        }
        // The final amount is shown as given; it is not recomputed here from the goods and
        // delivery amounts.
        tv_total_price.setText("￥" + body.getFinalAmount());
        // Refund status 2 reveals the refunded-amount row; other values leave its visibility
        // unchanged.
        if (body.getRefundStatus() == 2) {
            ly_ytk.setVisibility(View.VISIBLE);
            tv_ytk_money.setText("￥" + body.getRefundAmount());
        }

        // Pay status 1 and 2 have labels; other values keep whatever text the view already had.
        if (body.getPayStatus() == 1) {
            tv_order_status.setText("未付款");
        } else if (body.getPayStatus() == 2) {
            tv_order_status.setText("已付款");
        }
    }

    @Click({R.id.ly_drugs, R.id.tv_tkxq})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ly_drugs:
                Bundle bundle = new Bundle();
                // Passes the whole detail body under "obj" as a Serializable.
                bundle.putSerializable("obj", body);
                Intent intent_view = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Drugs_View.class.getName(),
                        bundle);
                startActivity(intent_view);
                break;
            case R.id.tv_tkxq:
                Bundle b = new Bundle();
                // The refund screen takes the order id under the key "refundOrderId".
                b.putString("refundOrderId", body.getOrderId());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_RefundOrderDetaile.class.getName(), "",
                        b);
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ET_DistOrder response) {
        // Only the reply to this fragment's own request is used; the cast assumes the body type
        // supplied in loadData.
        if (response.taskId == queryOrdersDetaileTask) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_DistOrderDetaileBody) response.httpResponse;
            setData();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // Closes the dialog for every error, even errors from other requests, before the task id
        // is checked.
        Utils_Dialog.dismissProgressDialog();
        if (etHttpError.taskId == queryOrdersDetaileTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }
}
