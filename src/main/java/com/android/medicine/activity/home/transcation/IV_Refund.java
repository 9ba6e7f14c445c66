/*
 * Row view for a refund record. bind fills in the serial number, time, amounts and the optional
 * ERP order number from a BN_TranscationBody, then uses the row position and refund status to
 * choose which refund badge and action buttons to show. The cancel and confirm buttons post
 * ET_Transcation events carrying the refund order id on the default EventBus, so subscribers do
 * the actual work. Its @ViewById fields are filled by IV_Refund_, so bind must run only after that
 * subclass has inflated the layout.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.transcation.BN_TranscationBody;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_refund)
public class IV_Refund extends LinearLayout {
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
    TextView tv_qxtk;
    @ViewById
    LinearLayout ly_bottom;
    @ViewById
    TextView tv_qrtk;
    @ViewById
    ImageView iv_ytk;

    public IV_Refund(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every call resets the badge and then sets each view's visibility again, so a view bound
     * earlier to another record keeps no visibility left over from it.
     */
    public void bind(final BN_TranscationBody data, int position) {

        iv_ytk.setVisibility(View.GONE);

        // The ERP row and its separator appear only for a non-empty ERP number; TextUtils.isEmpty
        // treats null as empty too.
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
        // Amounts are concatenated as returned, so an amount of 12.5 shows as "￥12.5元".
        tv_money.setText("￥" + data.getAmount() + "元");
        tv_sqtkje.setText("￥" + data.getRefundAmount() + "元");
        // The status text is fixed here and does not depend on the record's payStatus.
        tv_status.setText("支付成功");
        // Position 0 shows the refund status badge and, only for status 0, the cancel and confirm
        // buttons; status 1 and values beyond 5 leave the badge and ly_bottom hidden.
        if (position == 0) {
            ly_bottom.setVisibility(GONE);

            if (data.getRefundStatus() == 0) {
                iv_ytk.setVisibility(View.VISIBLE);
                iv_ytk.setBackgroundResource(R.drawable.label_audit);
                ly_bottom.setVisibility(VISIBLE);
            }
            if (data.getRefundStatus() == 2) {
                iv_ytk.setVisibility(View.VISIBLE);
                iv_ytk.setBackgroundResource(R.drawable.label_auditfailure);
                ly_bottom.setVisibility(GONE);

            }
            if (data.getRefundStatus() == 3) {
                iv_ytk.setVisibility(View.VISIBLE);
                iv_ytk.setBackgroundResource(R.drawable.label_refunding);
                ly_bottom.setVisibility(GONE);

            }
            if (data.getRefundStatus() == 4) {
                iv_ytk.setVisibility(View.VISIBLE);
                iv_ytk.setBackgroundResource(R.drawable.label_refunded);
                ly_bottom.setVisibility(GONE);

            }
            if (data.getRefundStatus() == 5) {
                iv_ytk.setVisibility(View.VISIBLE);
                iv_ytk.setBackgroundResource(R.drawable.label_refundfailure);
                ly_bottom.setVisibility(GONE);
            }
        } else if (position == 1) {
            // Position 1 always shows the buttons and no badge; positions after 1 show neither.
            iv_ytk.setVisibility(View.GONE);
            ly_bottom.setVisibility(VISIBLE);
        } else {
            iv_ytk.setVisibility(View.GONE);
            ly_bottom.setVisibility(GONE);
        }
        // The listeners are replaced on every bind and capture this call's data, so a click posts
        // the id of the record currently shown.
        tv_qxtk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_Transcation(ET_Transcation.TASKID_TOCANCELREFUND, data.getRefundOrderId()));
            }
        });
        tv_qrtk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_Transcation(ET_Transcation.TASKID_TOCONFIRMREFUND, data.getRefundOrderId()));
            }
        });


    }


}
