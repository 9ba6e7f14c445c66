/*
 * Row view for a wallet record. It shows a title chosen by business type, the record date and the
 * display amount. It shows or hides a message line depending on which wallet list the row belongs
 * to.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.wallet.BN_Wallet_Record;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 钱包明细条目
 */

@EViewGroup(R.layout.item_wallet_detail)
public class IV_Wallet_Detail extends LinearLayout {
    @ViewById(R.id.tv_wallet_detail_title)//标题
            TextView tv_wallet_detail_title;
    @ViewById(R.id.tv_wallet_detail_time)//时间
            TextView tv_wallet_detail_time;
    @ViewById(R.id.tv_wallet_value)//钱包金额
            TextView tv_wallet_value;
    @ViewById(R.id.tv_msg)
            TextView tv_msg;

    public IV_Wallet_Detail(Context context) {
        super(context);
    }

    public void bind(BN_Wallet_Record entity, int walletType) {
        //标题
        tv_wallet_detail_title.setText(getStrByBizType(entity.getBizType()));
        //时间
        tv_wallet_detail_time.setText(entity.getDate() + "");
        // Date and amount are turned into text by string concatenation, with no formatting applied
        // here.
        tv_wallet_value.setText(entity.getShowAmount()+"");
        // Compared with WalletType.ALL.value(), which is 2: the all-records list hides tv_msg, and
        // any other value, such as PRE_PAY's 1, shows it.
        if (walletType == WalletType.ALL.value()) {
            tv_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps business types 1 to 7 to their string resources in order, so 3 gives wallet_type03; any
     * other type yields an empty title.
     */
    private String getStrByBizType(int bizType) {
        String str = "";
        switch (bizType) {
            case 1:
                str = getResources().getString(R.string.wallet_type01);
                break;
            case 2:
                str = getResources().getString(R.string.wallet_type02);
                break;
            case 3:
                str = getResources().getString(R.string.wallet_type03);
                break;
            case 4:
                str = getResources().getString(R.string.wallet_type04);
                break;
            case 5:
                str = getResources().getString(R.string.wallet_type05);
                break;
            case 6:
                str = getResources().getString(R.string.wallet_type06);
                break;
            case 7:
                str = getResources().getString(R.string.wallet_type07);
                break;
            default:
                break;
        }
        return str;
    }

}
