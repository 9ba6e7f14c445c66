/*
 * Fills one order row from a BN_MyOrderListBodyData and sends the row's taps to an
 * AD_MyOrderPage.OnClickContentListener. bind keeps the order and sets the receiver, date, status
 * label, payment label, price, delivery mode, action buttons, up to five thumbnails and a refund
 * badge. showButton first hides every action button through initButton, so a reused row shows only
 * the buttons for its current status. Each tap reads the order kept by the last bind, so bind must
 * run before any tap is handled. The view fields are filled by IV_MyOrderPage_ after inflation,
 * not by this class's constructor.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.myorder.BN_MyOrderListBodyData;
import com.android.medicine.bean.myorder.BN_OrderImage;
import com.qw.qzforsaler.R;

import java.util.ArrayList;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_order)
public class IV_MyOrderPage extends LinearLayout {
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    @ViewById(R.id.tv_sendStatus)
    TextView tv_sendStatus;
    @ViewById(R.id.tv_phone)
    ImageView tv_phone;
    @ViewById(R.id.tv_sendType)
    TextView tv_sendType;
    @ViewById(R.id.tv_pay_type)
    TextView tv_pay_type;
    @ViewById(R.id.tv_price)
    TextView tv_price;
    @ViewById(R.id.ll_buttons)
    LinearLayout ll_buttons;

    @ViewById(R.id.view_line)
    View view_line;

    @ViewById(R.id.bt_verify)
    Button bt_verify;
    @ViewById(R.id.bt_check_logistics)
    Button bt_check_logistics;
    @ViewById(R.id.bt_refuse_order)
    Button bt_refuse_order;
    @ViewById(R.id.bt_receive_order)
    Button bt_receive_order;
    @ViewById(R.id.bt_delivery_order)
    Button bt_delivery_order;
    @ViewById(R.id.bt_write_order)
    Button bt_write_order;
    @ViewById(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @ViewById(R.id.bt_refund)
    Button bt_refund;
    @ViewById(R.id.iv_uploaded_logo)
    ImageView iv_uploaded_logo;
    @ViewById(R.id.iv_refund_status)
    ImageView iv_refund_status;
    @ViewById(R.id.tv_payed)
    LinearLayout tv_payed;

    /**
     * onClickPhone calls this on every tap without checking it, so it must be non-null by the time
     * a tap arrives.
     */
    private AD_MyOrderPage.OnClickContentListener listener;
    private Context context;
    /**
     * This is the order from the most recent bind. onClickPhone reads the id, phone, waybill and
     * amount from it, so a tap always acts on the last bound order.
     */
    private BN_MyOrderListBodyData data;

    @ViewById(R.id.rl_picture1)
    RelativeLayout rl_picture1;

    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;

    @ViewById(R.id.rl_picture2)
    RelativeLayout rl_picture2;

    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;

    @ViewById(R.id.rl_picture3)
    RelativeLayout rl_picture3;

    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;

    @ViewById(R.id.rl_picture4)
    RelativeLayout rl_picture4;

    @ViewById(R.id.iv_picture4)
    SketchImageView iv_picture4;

    @ViewById(R.id.rl_picture6)
    RelativeLayout rl_picture6;

    @ViewById(R.id.iv_picture6)
    SketchImageView iv_picture6;

    /**
     * This stores the listener and context only. No child view exists yet at this point.
     */
    public IV_MyOrderPage(Context context,AD_MyOrderPage.OnClickContentListener temListener) {
        super(context);
        listener = temListener;
        this.context = context;
    }

    public void bind(BN_MyOrderListBodyData data) {
        this.data = data;
        tv_name.setText(data.getReceiver());
        // The phone icon is hidden when there is no number, so callPhone can only be reached for
        // an order that has a receiver phone.
        if (TextUtils.isEmpty(data.getReceiverTel())) {
            tv_phone.setVisibility(GONE);
        } else {
            tv_phone.setVisibility(VISIBLE);
        }
        tv_date.setText(getResources().getString(R.string.order_created) + data.getCreateStr());
        tv_sendStatus.setText(getSendStatus(data.getOrderStatus()));
        // The branch below sets tv_pay_type again in every case, so the text set in that branch is
        // the label that stays.
        tv_pay_type.setText(data.getPayType() == 1 ? getResources().getString(R.string.pay_in) :getResources().getString(R.string.pay_online));

        // A payType of 1 gets the pay_in label and hides tv_payed. Any other payType is treated as
        // online: tv_payed is shown and the label gets a suffix chosen by onLinePayType. Values 1
        // and 3 have their own suffixes, and every other value falls back to the third one.
        if (data.getPayType() == 1) {
            tv_pay_type.setText(getResources().getString(R.string.pay_in));
            //线下支付
            tv_payed.setVisibility(GONE);
        } else {
            tv_payed.setVisibility(VISIBLE);
            if(data.getOnLinePayType()==1){
                tv_pay_type.setText(getResources().getString(R.string.pay_online)+"（支付宝）");
            }else if(data.getOnLinePayType()==3){
                tv_pay_type.setText(getResources().getString(R.string.pay_online)+"（钱包）");
            }else{
                tv_pay_type.setText(getResources().getString(R.string.pay_online)+"（微信）");
            }
        }

        // The amount is formatted through the dollarStr resource. The span runs from the first "."
        // to the end of the string, so the decimals are drawn at 11sp. For example, if the text
        // were "12.50", the span would cover ".50".
        String str = getResources().getString(R.string.dollarStr, "" + data.getFinalAmount());
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        sp.setSpan(new AbsoluteSizeSpan(11, true), str.indexOf(".")
                , str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
        tv_price.setText(sp);
        showDeliver(data);
        showButton(data);
        showImages(data);
        // Status 0 hides the badge, 2 and 4 share label_refunded, 3 shows the audit label, 5 shows
        // the audit-failure label and 6 shows the refund-failure label. Any other value, such as
        // 1, leaves the badge visibility and background as a previous bind of this view set them.
        if (data.getRefundStatus() == 0) {
            iv_refund_status.setVisibility(GONE);
        } else if (data.getRefundStatus() == 2) {
            //已发起退款
            iv_refund_status.setVisibility(VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refunded);
        } else if (data.getRefundStatus() == 3) {
            //已发起申请
            iv_refund_status.setVisibility(VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_audit);
        } else if (data.getRefundStatus() == 4) {
            //已完成退款
            iv_refund_status.setVisibility(VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refunded);
        } else if (data.getRefundStatus() == 5) {
            //审核不通过
            iv_refund_status.setVisibility(VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_auditfailure);
        } else if (data.getRefundStatus() == 6) {
            //退款失败
            iv_refund_status.setVisibility(VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refundfailure);
        }
    }

    /**
     * Only deliver values 1, 2 and 3 set text here. Any other value leaves the text from the
     * previous bind.
     */
    private void showDeliver(BN_MyOrderListBodyData data) {
        if (data.getDeliver() == 1) {
            tv_sendType.setText(getResources().getString(R.string.draw_yourself));
        } else if (data.getDeliver() == 2) {
            tv_sendType.setText(getResources().getString(R.string.home_delivery));
        } else if (data.getDeliver() == 3) {
            tv_sendType.setText("物流快递");
        }
    }

    /**
     * All five containers are hidden first so that a rebind with fewer images clears stale
     * thumbnails. With 3 images, containers 1–3 are shown. With 7 images, the default case shows
     * the first five, and the fifth goes into rl_picture6.
     */
    private void showImages(BN_MyOrderListBodyData data) {
        ArrayList<BN_OrderImage> images = data.getMicroMallOrderDetailVOs();
        rl_picture1.setVisibility(GONE);
        rl_picture2.setVisibility(GONE);
        rl_picture3.setVisibility(GONE);
        rl_picture4.setVisibility(GONE);
        rl_picture6.setVisibility(GONE);

        switch (images.size()) {
            case 0:

                break;

            case 1:
                showPicture(images.get(0).getImgUrl(), iv_picture1, rl_picture1);
                break;

            case 2:
                showPicture(images.get(0).getImgUrl(), iv_picture1, rl_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2, rl_picture2);
                break;

            case 3:
                showPicture(images.get(0).getImgUrl(), iv_picture1, rl_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2, rl_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3, rl_picture3);
                break;

            case 4:
                showPicture(images.get(0).getImgUrl(), iv_picture1, rl_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2, rl_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3, rl_picture3);
                showPicture(images.get(3).getImgUrl(), iv_picture4, rl_picture4);
                break;

            default:
                showPicture(images.get(0).getImgUrl(), iv_picture1, rl_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2, rl_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3, rl_picture3);
                showPicture(images.get(3).getImgUrl(), iv_picture4, rl_picture4);
                showPicture(images.get(4).getImgUrl(), iv_picture6, rl_picture6);
                break;
        }

    }

    /**
     * This makes the container visible, then loads url into iv with rounded options built from
     * img_goods_default and 3, drawn as a rounded rectangle.
     */
    private void showPicture(String url, SketchImageView iv, RelativeLayout rl) {
        rl.setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(url, iv, ImageLoaderUtil.getInstance(getContext()).createRoundedOptions
                (R.drawable.img_goods_default, 3), SketchImageView.ImageShape.ROUNDED_RECT);
    }

    /**
     * initButton also hides view_line, so the bar and line are shown again right after it. Each
     * status case then turns on its own buttons. Statuses 5, 8 and 9 hide the whole bar when they
     * offer no action. An unlisted status, such as 4 or 7, leaves the bar and line visible with no
     * buttons.
     */
    private void showButton(BN_MyOrderListBodyData data) {
        initButton();
        ll_buttons.setVisibility(VISIBLE);
        view_line.setVisibility(VISIBLE);

        switch (data.getOrderStatus()) {
            case 1:
                //待接单
                //拒绝
                bt_refuse_order.setVisibility(VISIBLE);
                //接单
                bt_receive_order.setVisibility(VISIBLE);
                break;
            // With deliver 3, the waybill button is shown. With deliver 2, the delivery button is
            // shown. With deliver 1 or any other value, only the cancel button is shown.
            case 2:
                //进行中
                if (data.getDeliver() == 3) {
                    //修改单号
                    bt_write_order.setVisibility(VISIBLE);
                } else if (data.getDeliver() == 2) {
                    //发货
                    bt_delivery_order.setVisibility(VISIBLE);
                }

                //拒绝
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            // The logistics button appears only for deliver 3. Verify and cancel are always
            // offered in this status.
            case 3:
                //配送中
                if (data.getDeliver() == 3) {
                    //查看物流
                    bt_check_logistics.setVisibility(VISIBLE);
                }
                bt_verify.setVisibility(VISIBLE);
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            case 6:
                //待取货
                bt_verify.setVisibility(View.VISIBLE);
                //拒绝
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            // applyRefund is checked before reapplyRefund, so when both are true the button reads
            // as a first application. The text is set each time the button is shown because one
            // button carries both labels.
            case 5:
                //交易取消
                if (data.isApplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("申请退款");
                } else if (data.isReapplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("再次申请退款");
                } else {
                    ll_buttons.setVisibility(GONE);
                    view_line.setVisibility(GONE);
                }

                break;
            // Inside this case the status is always 9, so the status part of the test holds and
            // only deliver == 3 decides whether the logistics button or no bar is shown.
            case 9:
                //已收货
                if (data.getDeliver() == 3 && (data.getOrderStatus() == 3 || data
                        .getOrderStatus() == 9)) {
                    bt_check_logistics.setVisibility(View.VISIBLE);
                } else {
                    ll_buttons.setVisibility(GONE);
                    view_line.setVisibility(GONE);
                }
                break;
            // Status 8 follows the same refund-button rules as status 5.
            case 8:
                //已删除
                if (data.isApplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("申请退款");
                } else if (data.isReapplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("再次申请退款");
                } else {
                    ll_buttons.setVisibility(View.GONE);
                    view_line.setVisibility(GONE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * This maps the status to a label. An unlisted status returns "", which blanks tv_sendStatus.
     */
    private String getSendStatus(int orderStatus) {
        String sendStatus = "";
        switch (orderStatus) {
            case 1:
                //待接单
                sendStatus = getResources().getString(R.string.str_receive_order);
                break;
            case 2:
                //进行中
                sendStatus = getResources().getString(R.string.str_delivery_order);
                break;
            case 3:
                //配送中
                sendStatus = getResources().getString(R.string.str_deliverying);
                break;
            case 6:
                //待取货
                sendStatus = getResources().getString(R.string.str_untake_order);
                break;
            case 5:
                //交易取消
                sendStatus = getResources().getString(R.string.str_refused);
                break;
            case 9:
                //已收货
                sendStatus = getResources().getString(R.string.str_finished);
                break;
            case 8:
                //已删除
                sendStatus = getResources().getString(R.string.str_deleted);
                break;
             default:
                 break;
        }
        return sendStatus;
    }

    /**
     * This hides all eight action buttons and view_line. ll_buttons is left alone because
     * showButton sets it right after this call.
     */
    private void initButton() {
        bt_verify.setVisibility(View.GONE);
        bt_check_logistics.setVisibility(View.GONE);

        bt_refuse_order.setVisibility(View.GONE);
        bt_receive_order.setVisibility(View.GONE);

        bt_delivery_order.setVisibility(View.GONE);
        bt_write_order.setVisibility(View.GONE);

        bt_cancel_order.setVisibility(View.GONE);
        bt_refund.setVisibility(GONE);
        view_line.setVisibility(View.GONE);
    }

    /**
     * A single handler serves all nine clickable views and picks the action by view id. Every
     * branch reads from data, which holds the order from the last bind.
     */
    @Click({R.id.tv_phone, R.id.bt_check_logistics, R.id.bt_cancel_order, R.id.bt_write_order, R.id.bt_verify,
            R.id.bt_refuse_order, R.id.bt_receive_order, R.id.bt_delivery_order,R.id.bt_refund})
    public void onClickPhone(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                listener.callPhone(data.getReceiverTel());
                break;
            case R.id.bt_check_logistics:
                listener.checkLogistics(data.getExpressCompany(), data.getWaybillNo());
                break;
            // The second argument is true only when payType is 2. A payType of 1 or any other
            // value passes false.
            case R.id.bt_cancel_order:
                listener.cancelOrder(data.getOrderId(), (data.getPayType() == 2) ? true : false);
                break;
            case R.id.bt_write_order:
                listener.writeOrder(data.getOrderId());
                break;
            case R.id.bt_verify:
                listener.verify(data.getOrderId());
                break;
            // The second argument uses the same payType == 2 test as cancelOrder.
            case R.id.bt_refuse_order:
                listener.refuseOrder(data.getOrderId(), (data.getPayType() == 2) ? true : false);
                break;
            case R.id.bt_receive_order:
                listener.receiveOrder(data.getOrderId());
                break;
            case R.id.bt_delivery_order:
                listener.deliveryOrder(data.getOrderId());
                break;
            // The refund request passes the order id together with the final amount shown in
            // tv_price.
            case R.id.bt_refund:
                //申请退款
                listener.refudnOrder(data.getOrderId(),data.getFinalAmount());
                break;
        }
    }
}
