/*
 * Fills one order row from a BN_PromotionOrderQueryBranchBodyList entry and opens the order detail
 * screen when the row's content area is tapped. The receipt prompt and the summary header are only
 * touched when bind gets the "list" flag. Which row shows the prompt is decided by a position kept
 * in the AD_MyCouponOrder passed to bind, so every row bound from the same object shares that
 * state. The other fields are filled for every flag.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.imageLoaderUtil.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 客户订单适配器 item
 */
@EViewGroup(R.layout.item_order_activity)
public class IV_MyCouponOrder extends LinearLayout {
    /**
     * Prompt shown on at most one row: the row whose position equals the stored position_ok.
     */
    @ViewById(R.id.ok_receipt_tv)
    LinearLayout ok_receipt;
    @ViewById(R.id.countreceipt)
    TextView countreceipt;
    @ViewById(R.id.banner_iv)
    ImageView banner_iv;
    @ViewById(R.id.nick_name_tv)
    TextView nick_name_tv;
    @ViewById(R.id.date_time_tv)
    TextView date_time_tv;
    @ViewById(R.id.order_id_tv)
    TextView order_id_tv;
    @ViewById(R.id.type_tv)
    TextView type_tv;
    @ViewById(R.id.content_layout)
    LinearLayout content_layout;//点击进入订单详情

    /**
     * Summary header holding countreceipt; shown only on the row at position 0.
     */
    @ViewById(R.id.ok_receipt_tv_ll)
    LinearLayout ok_receipt_ll;

    private Context context;

    public IV_MyCouponOrder(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * position_ok must start at -1 so that the first empty-receipt row bound can claim it.
     */
    public void bind(AD_MyCouponOrder mcontext, final BN_PromotionOrderQueryBranchBodyList entity, int position, String flag, boolean isFromCustomerOrderHistory) {
        if ("list".equals(flag)) {
            // Example: position_ok is -1 and the row at position 3 has getEmpty() == 1, so
            // position_ok becomes 3. Later rows keep 3, even if they are empty too.
            if (entity.getEmpty() == 1 && mcontext.getPosition_ok() == -1) {
                //记录第一条空小票订单的位置
                mcontext.setPosition_ok(position);
            }
            if (isFromCustomerOrderHistory) {//从客户详情进入的订单列表 不进行复审
                ok_receipt_ll.setVisibility(View.GONE);
                ok_receipt.setVisibility(View.GONE);
            } else {
                // Runs after the recording step above, so the row that has just claimed
                // position_ok shows its prompt in this same call.
                if (mcontext.getPosition_ok() == position) {
                    ok_receipt.setVisibility(View.VISIBLE);
                } else {
                    ok_receipt.setVisibility(View.GONE);
                }
                // The totals come from whatever entity sits at position 0, so that entry must
                // carry getCount and getEmptyCount.
                if (position == 0) {
                    ok_receipt_ll.setVisibility(View.VISIBLE);
                    countreceipt.setText("共完成订单" + entity.getCount() + "笔，其中未上传小票" + entity.getEmptyCount() + "笔");
                } else {
                    ok_receipt_ll.setVisibility(View.GONE);
                }
            }
        }
        ImageLoader.getInstance().displayImage(entity.getBanner(), banner_iv,
                ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_default_bg));
        date_time_tv.setText(entity.getDate());//时间
        nick_name_tv.setText(entity.getNick());
        // The remark is parsed as HTML, so markup in it is rendered rather than shown as text.
        type_tv.setText(Html.fromHtml(entity.getRemark()));//详情
        // Type 1 maps to gift, 2 to deduction_of_cash, and 3 or any other value to discount.
        type_tv.setBackgroundResource(entity.getType() == 1 ? R.drawable.gift : (entity.getType() == 2 ? R.drawable.deduction_of_cash : (entity.getType() == 3 ? R.drawable.discount : R.drawable.discount)));
        order_id_tv.setText(entity.getId());//订单号
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderDetail", entity);
                // The entity goes into the bundle under "orderDetail", and FG_OrderDetail is
                // hosted by AC_ContainFGBase with the given title.
                Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_OrderDetail.class.getName(), "订单详情", bundle);
                context.startActivity(intent);
            }
        });
    }
}
