/*
 * Row view for integral notices that shows either a wallet card or a plain text bubble. The choice
 * depends on the message's objType. bind must be called after the annotated views are injected and
 * fills every view on each call.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.widgetview.CustomWalletMsgInfo;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_noti_integral)
public class IV_IntegralNotiList extends LinearLayout {

    @ViewById(R.id.tv_sendtime)
    public TextView tvSendTime;
    @ViewById(R.id.chat_content_layout)
    public FrameLayout chatContentLayout;
    @ViewById(R.id.tv_chatcontent)
    public TextView tvContent;
    @ViewById(R.id.ll_wallet_msg_root)
    CustomWalletMsgInfo mCustomWalletMsgInfo;//钱包信息

    /**
     * Kept for the face conversion and for string formatting in bind.
     */
    private Context context;

    public IV_IntegralNotiList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_MessageNew entity) {

        // Converts the raw content into styled text through FaceConversionUtil; it is computed
        // before the branch but shown only for non-wallet messages.
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(context, entity.getContent());

        tvSendTime.setText(entity.getShowTime());

        if (entity.getObjType() == 40 ||
                entity.getObjType() == 41 ||
                entity.getObjType() == 42 ||
                entity.getObjType() == 43 ||
                entity.getObjType() == 44 ||
                entity.getObjType() == 45
                ) {//钱包相关

            // Both visibilities are set on each call so that a view bound earlier to the other
            // kind of message does not keep the old layout.
            mCustomWalletMsgInfo.setVisibility(View.VISIBLE);
            chatContentLayout.setVisibility(View.GONE);

            if (entity.getObjType() == 40) {
                // Each wallet objType hands setValues a different set of fields after the type and
                // date. The amount is always formatted through R.string.dollarStr.
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        entity.getNick(),//订单用户 1
                        entity.getOrderDate(),//下单日期
                        entity.getOrderAmount());//订单金额
            } else if (entity.getObjType() == 41) {
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//交易时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        entity.getLinkedEmpName());//员工
            } else if (entity.getObjType() == 42) {
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        entity.getRemark());//取消划款原因
            } else if (entity.getObjType() == 43) {
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        entity.getRemark());//退补原因
            } else if (entity.getObjType() == 44) {
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        entity.getShowAccount(),//账户信息
                        entity.getWithdrawDate(),//提现日期
                        entity.getPayDate());//放款日期
            }
            else if(entity.getObjType() == 45){

                // For objType 45 the third value is the fixed R.string.wallet_my text instead of a
                // field from the message.
                mCustomWalletMsgInfo.setValues(entity.getObjType(), entity.getDate(),//时间
                        context.getString(R.string.dollarStr, entity.getAmount()),//金额
                        context.getString(R.string.wallet_my),
                        entity.getRefundDate(),//退款时间
                        entity.getRemark());//退款原因
            }

        } else {//普通信息
            mCustomWalletMsgInfo.setVisibility(View.GONE);
            chatContentLayout.setVisibility(View.VISIBLE);
            // Any objType outside 40 to 45 ends here and shows the converted content in the text
            // bubble.
            tvContent.setText(spannableString);
        }

    }

}
