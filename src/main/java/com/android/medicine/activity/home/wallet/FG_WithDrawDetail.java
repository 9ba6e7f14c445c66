/*
 * Shows the outcome of a withdrawal. The account label and amount passed through createBundle are
 * read from the arguments in onCreate. They are written into two text views under a titled header
 * once the views are bound.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description :提现详情
 */

@EFragment(R.layout.fg_with_draw_detail)
public class FG_WithDrawDetail extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    TextView tv_received_account, tv_received_sum;
    private String account;
    private String sum;

    /**
     * Keys must match those read in onCreate; both values are shown exactly as given, with no
     * formatting.
     */
    public static Bundle createBundle(String account, String sum) {
        Bundle b = new Bundle();
        b.putString("account", account);
        b.putString("sum", sum);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            account = b.getString("account");
            sum = b.getString("sum");
        }
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_with_draw_detail));
        headViewLayout.setHeadViewEvent(this);
        tv_received_account.setText(account);
        tv_received_sum.setText(sum);
    }
}
