/*
 * Row view for one reservation order. bind fills in the order number, time, item image and name,
 * expert, booking person, phone and fee, marks the payment state, and chooses between the action
 * buttons and a refund stamp from the usage and refund status. Because the adapter reuses rows,
 * bind resets texts, visibilities and click handlers on each call, so nothing from a previously
 * shown order carries over. The two buttons report the bound order to the listener passed at
 * construction.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_reserve_order_history)
public class IV_ReserveOrderHistory extends LinearLayout {
    @ViewById
    TextView tv_order_number;//订单号
    @ViewById
    TextView tv_order_time;//订单时间
    @ViewById
    TextView tv_zgzt;//支付状态
    @ViewById
    SketchImageView iv_pro;//商品图片
    @ViewById
    ImageView iv_chuo;//戳图片
    @ViewById
    TextView tv_pro_name;//商品名称
    @ViewById
    TextView tv_fwzj;//服务专家
    @ViewById
    TextView tv_yyr;//预约人
    @ViewById
    TextView tv_yy_phone;//预约人手机号
    @ViewById
    TextView tv_yyfy;//预约费用
    @ViewById
    Button bt_cancel_reserve;
    @ViewById
    Button bt_send_code;
    @ViewById
    LinearLayout ly_buttons; //取消预约，发送预约码按钮
    @ViewById
    LinearLayout ly_nr;//内容
    private Context mContext;
    /**
     * Fixed at construction; rows never receive a listener set later.
     */
    private AD_ReserveOrderHistory.OnClickContentListener listener;
    private DisplayOptions options;

    public IV_ReserveOrderHistory(Context context, AD_ReserveOrderHistory.OnClickContentListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    public void bind(final BN_ReserveOrderModleBody entity) {
        tv_order_number.setText("订单号：" + entity.getOrderNo());
        //订单时间
        tv_order_time.setText(entity.getCreateTime());
        //商品图片
        ImageLoader.getInstance().displayImage(entity.getItemImgUrl(), iv_pro, ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.img_reserve_pro_default, 3),SketchImageView.ImageShape.ROUNDED_RECT);
        //商品名称
        tv_pro_name.setText(entity.getItemName());
        tv_fwzj.setText("服务专家：" + entity.getDoctorName());
        tv_yyr.setText("预约人：" + entity.getApptName());//预约人姓名
        tv_yy_phone.setText(entity.getApptPhone());
        // The amount is appended exactly as returned, with no formatting.
        tv_yyfy.setText("预约费用：￥" + entity.getTotalAmount());

        //是否支付
        if (entity.getPayStatus() == 1) {
            // Pay status 1 shows as unpaid; any other value, 0 included, shows as paid.
            tv_zgzt.setText("(未支付)");
        } else {
            tv_zgzt.setText("(已支付)");
        }

        //预约状态：1:已预约；5:已取消
        iv_chuo.setVisibility(View.GONE);
        // Status 1 shows the cancel and send-code buttons. For example, status 5 with refund
        // status 2 hides them and shows the refunded stamp, while status 3 hides both buttons and
        // stamp.
        if (entity.getUseStatus() == 1) {
            ly_buttons.setVisibility(View.VISIBLE);
        } else {
            ly_buttons.setVisibility(View.GONE);

            // iv_chuo is hidden above and shown again only when status is 5 with a known
            // refund status.
            if (entity.getUseStatus() == 5) {
                //退款状态：1:退款中 ；2：已退款 ；3：退款失败
                if (entity.getRefundStatus() == 1) {
                    iv_chuo.setVisibility(View.VISIBLE);
                    iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tkz);
                } else if (entity.getRefundStatus() == 2) {
                    iv_chuo.setVisibility(View.VISIBLE);
                    iv_chuo.setBackgroundResource(R.drawable.icon_reserve_ytk);
                } else if (entity.getRefundStatus() == 3) {
                    iv_chuo.setVisibility(View.VISIBLE);
                    iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tksb);
                } else {
                    iv_chuo.setVisibility(View.GONE);
                }
            }
        }

        // Handlers are set again on every bind so that a reused row reports the order it now
        // shows, not the one it was first bound to.
        bt_cancel_reserve.setOnClickListener(new OnClickListener() {//取消预约
            @Override
            public void onClick(View v) {
                listener.cancelOrder(entity);
            }
        });
        bt_send_code.setOnClickListener(new OnClickListener() {//发送预约码给我
            @Override
            public void onClick(View v) {
                listener.sendCode(entity);
            }
        });

    }
}
