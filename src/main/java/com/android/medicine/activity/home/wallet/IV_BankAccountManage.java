/*
 * Row view for the account list that fills the icon, title and masked account text from a
 * BN_BankAccountManage, choosing the look by account type.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_bankaccount_manage)
public class IV_BankAccountManage extends LinearLayout {
    private Context context;
    @ViewById
    ImageView iv_icon;
    @ViewById
    TextView tv_account, tv_title;

    public IV_BankAccountManage(Context context) {
        super(context);
        this.context = context;

    }

    public void bind(BN_BankAccountManage bn) {
        // Type 1 is drawn as a bank card through BankType, and type 2 with the Alipay icon and
        // label; any other type leaves all three views unchanged.
        if (bn.getAccountType() == 1) {
            BankType b = BankType.getBankTypeByCode(bn.getBankType());
            // If the bank code is not recognised, only the account text is updated.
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
    }
}
