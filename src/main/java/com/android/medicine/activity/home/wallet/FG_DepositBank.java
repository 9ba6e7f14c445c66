/*
 * Shows the bank codes returned by API_Wallet.queryBankList, marks the code passed in through
 * createBundle, and sends the user's pick back to FG_AddBankCard. afterViews creates the adapter
 * and sends the request. The ET_WalletHome reply for queryContentTask fills the adapter and sets
 * the selected row. A row tap posts ET_DepositBank with the bank's description and code, then
 * closes the screen after 500 ms.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.widget.ListView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.BN_DepositBankBody;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_deposit_bank)
public class FG_DepositBank extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    ListView lv_list;
    AD_DepostiBank adapter;
    private List<String> bankCodeList;
    /**
     * -1 means no row is selected; it stays -1 when there are no arguments or the code is not in
     * the list.
     */
    private int selected = -1;
    /**
     * Random per-instance id, so only the reply to this screen's own request is handled.
     */
    private int queryContentTask = UUID.randomUUID().hashCode();
    Bundle b;

    public static Bundle createBundle(String selectedCode) {
        Bundle b = new Bundle();
        b.putString("selectedCode", selectedCode);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        b = getArguments();
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_deposit_bank));
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_DepostiBank(getContext());
        loadContent();
    }

    private void loadContent() {
        API_Wallet.queryBankList(getActivity(), new HttpParamsModel(), new ET_WalletHome(queryContentTask, new BN_DepositBankBody()));
    }

    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == queryContentTask) {
            BN_DepositBankBody body = (BN_DepositBankBody) et.httpResponse;
            bankCodeList = body.getBankCodeList();
            adapter.setDatas(bankCodeList);
            lv_list.setAdapter(adapter);
            // The arguments are read only after the list has arrived, because codeToPosition
            // searches bankCodeList.
            if (b != null) {
                selected = codeToPosition(b.getString("selectedCode", ""));
            }
            adapter.setSelectedPos(selected);
        }
    }

    @ItemClick(R.id.lv_list)
    public void itemClick(String bankCode) {
        String depositBank = bankCode;
        BankType b = BankType.getBankTypeByCode(bankCode);

        EventBus.getDefault().post(new FG_AddBankCard.ET_DepositBank(FG_AddBankCard.ET_DepositBank.depositBankTask, b.getDesc(), depositBank));
        // The row is re-marked from the code rather than the position, using the same lookup as
        // the initial selection.
        adapter.setSelectedPos(codeToPosition(bankCode));
        headViewLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 500);
    }

    /**
     * Returns the last index whose code equals code, or -1 if nothing matches or the list has not
     * loaded; for example, [A, B] with B gives 1.
     */
    private int codeToPosition(String code) {
        int pos = -1;
        if (bankCodeList != null) {
            for (int i = 0; i < bankCodeList.size(); i++) {
                if (bankCodeList.get(i).equals(code)) {
                    pos = i;
                }
            }
        }
        return pos;
    }

}
