/*
 * Row view for the account picker. It draws an account by type the same way as the account list
 * row and adds a check mark when the caller marks it as selected.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description : 设置银行卡
 */
@EViewGroup(R.layout.item_choose_bank)
public class IV_ChooseBank extends LinearLayout {

    @ViewById
    TextView tv_account, tv_title;
    @ViewById
    ImageView iv_icon, iv_selected;

    private Context context;

    public IV_ChooseBank(Context context) {
        super(context);
        this.context = context;
    }

    //设置银行卡
    public void bind(BN_BankAccountManage bn, boolean isSelected) {

        // Type 1 takes its icon and bank name from BankType, and type 2 shows the Alipay icon and
        // label; an unknown bank code or any other type leaves those views unchanged.
        if (bn.getAccountType() == 1) {
            BankType b = BankType.getBankTypeByCode(bn.getBankType());
            if (b != null) {
                iv_icon.setImageDrawable(BankType.getDrawableById(context, b.getIcon()));
                tv_title.setText(b.getDesc());

            }
            tv_account.setText(bn.getAccountNoShow());
        } else if (bn.getAccountType() == 2) {
            iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_zhifubao));
            tv_account.setText(bn.getAccountNoShow());
            tv_title.setText(getResources().getString(R.string.alipay));
        }
        // Visibility is set both ways so a reused row drops an earlier check mark.
        if (isSelected) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
    }

}
