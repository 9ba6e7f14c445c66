/*
 * Row view for one transaction in the list. bind copies the serial number, time, amount and
 * optional ERP number from a BN_TranscationBody, shows the refund-amount row only when a value is
 * present, and turns payStatus into a status label. For paid records that have a refund order id,
 * the refund status chooses a badge image. Its @ViewById fields are assigned by IV_Transcation_
 * after inflation.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.transcation.BN_TranscationBody;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_transcation)
public class IV_Transcation extends LinearLayout {
    private Context context;

    @ViewById
    TextView tv_trans_number;

    @ViewById
    TextView tv_sqtkje;

    @ViewById
    TextView tv_status;

    @ViewById
    TextView tv_money;

    @ViewById
    TextView tv_erp_number;

    @ViewById
    TextView tv_trans_time;

    @ViewById
    View line_sp;

    @ViewById
    LinearLayout ly_erp_number;

    @ViewById
    ImageView iv_ytk;
    @ViewById
    LinearLayout ly_tk;

    public IV_Transcation(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_TranscationBody data) {

        // The badge starts hidden so that only the paid-with-refund path below can make it
        // visible.
        iv_ytk.setVisibility(GONE);

        if (TextUtils.isEmpty(data.getErpOrderNo())) {
            ly_erp_number.setVisibility(View.GONE);
            line_sp.setVisibility(View.GONE);
        } else {
            ly_erp_number.setVisibility(View.VISIBLE);
            line_sp.setVisibility(View.VISIBLE);

            tv_erp_number.setText(data.getErpOrderNo());
        }

        tv_trans_time.setText(data.getOrderDt());
        tv_trans_number.setText(data.getSerialNo());
        tv_money.setText("￥" + data.getAmount() + "元");
        // A null refund amount hides the whole refund row, ly_tk, rather than showing an empty
        // amount.
        if (data.getRefundAmount() == null) {
            ly_tk.setVisibility(GONE);
        } else {
            ly_tk.setVisibility(VISIBLE);
            tv_sqtkje.setText("￥" + data.getRefundAmount() + "元");
        }


        // payStatus 1, 2 and 3 each set a label; any other value leaves whatever text tv_status
        // already holds.
        if (data.getPayStatus() == 1) {
            tv_status.setText("未支付");
        } else if (data.getPayStatus() == 2) {
            tv_status.setText("支付成功");
            // A badge appears only with a non-empty refundOrderId, and only for refund status 0,
            // 2, 3, 4 or 5; status 1 and any other value leave it hidden.
            if (!TextUtils.isEmpty(data.getRefundOrderId())) {
                if (data.getRefundStatus() == 0) {
                    iv_ytk.setVisibility(View.VISIBLE);
                    iv_ytk.setBackgroundResource(R.drawable.label_audit);

                }
                if (data.getRefundStatus() == 2) {
                    iv_ytk.setVisibility(View.VISIBLE);
                    iv_ytk.setBackgroundResource(R.drawable.label_auditfailure);

                }
                if (data.getRefundStatus() == 3) {
                    iv_ytk.setVisibility(View.VISIBLE);
                    iv_ytk.setBackgroundResource(R.drawable.label_refunding);

                }
                if (data.getRefundStatus() == 4) {
                    iv_ytk.setVisibility(View.VISIBLE);
                    iv_ytk.setBackgroundResource(R.drawable.label_refunded);

                }
                if (data.getRefundStatus() == 5) {
                    iv_ytk.setVisibility(View.VISIBLE);
                    iv_ytk.setBackgroundResource(R.drawable.label_refundfailure);
                }
            }
        } else if (data.getPayStatus() == 3) {
            tv_status.setText("已撤销");
        }


    }

}
