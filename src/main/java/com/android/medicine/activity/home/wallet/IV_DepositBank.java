/*
 * Row view in the bank list that shows a bank's icon and name from its code and marks the selected
 * bank.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description : 开户银行条目
 */
@EViewGroup(R.layout.item_deposit_bank)
public class IV_DepositBank extends LinearLayout {
    @ViewById
    ImageView iv_icon, iv_selected;

    @ViewById
    TextView tv_title;
    @ViewById
    LinearLayout ll_ICBC;
    private Context context;

    public IV_DepositBank(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(String code, boolean isSelected) {
        BankType b = BankType.getBankTypeByCode(code);
        // The lookup result is used without a null check, so code must be one that BankType
        // recognises.
        iv_icon.setImageDrawable(BankType.getDrawableById(context, b.getIcon()));
        tv_title.setText(b.getDesc());
        // Visibility is set both ways so a reused row loses an earlier selection mark.
        if (isSelected) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
    }
}
