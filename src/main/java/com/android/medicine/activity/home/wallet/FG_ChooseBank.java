/*
 * Lets the user pick a payout account from the accounts returned by
 * API_Wallet.queryReceiptAccount, or open the screens that add a bank card or an Alipay account.
 * afterViews builds the adapter and starts the request. The ET_WalletHome reply arrives on the
 * main thread, and setData fills the list, hides each add row whose account type is already
 * present, and highlights the account whose id came in the arguments. Tapping a row posts the
 * chosen account to FG_WithDraw and closes the screen, while an ET_Refresh carrying refreshTask
 * reloads the list.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicine.bean.wallet.BN_BankAccountManageBody;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_choose_bank)
public class FG_ChooseBank extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    ListView lv_list;
    @ViewById
    LinearLayout ll_add_bank_card, ll_add_alipay_account;
    /**
     * Holds the last loaded accounts and stays null until the first reply; itemClick and
     * accountId2Pos index into it, so row positions must match it one to one.
     */
    List<BN_BankAccountManage> list;
    /**
     * Id of the account to highlight, read from the arguments; it stays empty when no arguments
     * were passed, which makes accountId2Pos fall back to row 0.
     */
    String defaultAccount = "";
    /**
     * Random id chosen per instance and attached to the request, so replies and errors tagged with
     * other tasks are ignored.
     */
    private int loadContentTask = UUID.randomUUID().hashCode();
    private AD_ChooseBank ad_chooseBank;


    public static Bundle createBundle(String defaultAccount) {
        Bundle b = new Bundle();
        b.putString("defaultAccount", defaultAccount);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            defaultAccount = b.getString("defaultAccount", "");
        }

    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_choose_bank));
        headViewLayout.setHeadViewEvent(this);
        // The adapter must exist before loadContent runs, because setData fills it when the reply
        // arrives.
        ad_chooseBank = new AD_ChooseBank(getActivity());
        loadContent();
    }

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        ET_WalletHome et = new ET_WalletHome(loadContentTask, new BN_BankAccountManageBody());
        API_Wallet.queryReceiptAccount(getActivity(), new HttpParamsModel(), et);
    }

    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == loadContentTask) {
            Utils_Dialog.dismissProgressDialog();
            BN_BankAccountManageBody body = (BN_BankAccountManageBody) et.httpResponse;
            setData(body);
        }
    }

    private void setData(BN_BankAccountManageBody body) {
        boolean hasBank = false;
        boolean hasaliPay = false;
        list = body.getList();
        // An account of type 1 hides the add-bank-card row and one of type 2 hides the add-Alipay
        // row; other types touch neither row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAccountType() == 1) {
                hasBank = true;
            } else if (list.get(i).getAccountType() == 2) {
                hasaliPay = true;
            }
        }
        if(hasBank){
            ll_add_bank_card.setVisibility(View.GONE);
        }
        if(hasaliPay){
            ll_add_alipay_account.setVisibility(View.GONE);
        }

        ad_chooseBank.setDatas(list);
        // The adapter is attached only when there is at least one account; with an empty list the
        // ListView is hidden instead.
        if (list.size() > 0) {
            lv_list.setVisibility(View.VISIBLE);
            lv_list.setAdapter(ad_chooseBank);
        } else {
            lv_list.setVisibility(View.GONE);
        }

        // Runs after list is replaced, so accountId2Pos searches the new accounts; for example,
        // ids [a, b, c] with defaultAccount b select row 1.
        ad_chooseBank.setSelectedPos(accountId2Pos(defaultAccount));

    }

    public void onEventMainThread(ET_HttpError et) {
        // The dialog is dismissed for an HTTP error from any task, but only this screen's task
        // shows its error text.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == loadContentTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
        }
    }


    @Click({R.id.ll_add_bank_card, R.id.ll_add_alipay_account})
    public void click(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ll_add_bank_card:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddBankCard.class.getName());
                startActivity(it);
                break;
            case R.id.ll_add_alipay_account:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddAliPayAccount.class.getName());
                startActivity(it);
                break;
        }
    }

    /**
     * Another screen can post this event with refreshTask to make this screen reload its accounts;
     * the two-argument constructor also carries an account.
     */
    public static class ET_Refresh extends ET_SpecialLogic {
        public static int refreshTask = UUID.randomUUID().hashCode();
        private BN_BankAccountManage bn;

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }

        public ET_Refresh(int taskId, BN_BankAccountManage bn) {
            this.taskId = taskId;
            this.bn = bn;
        }
    }

    @ItemClick(R.id.lv_list)
    public void itemClick(int pos) {
        if(pos>=0){
            // Sends the tapped account to FG_WithDraw and marks it in the adapter; the activity
            // then closes 500 ms later.
            EventBus.getDefault().post(new FG_WithDraw.ET_Refresh(FG_WithDraw.ET_Refresh.chooseBankTask, list.get(pos)));
            ad_chooseBank.setSelectedPos(pos);
            headViewLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishActivity();
                }
            },500);
        }

    }

    public void onEventMainThread(ET_Refresh et) {
        if (et.taskId == ET_Refresh.refreshTask) {
            loadContent();
        }
    }


    /**
     * Scans every account and keeps the last index whose id equals accountId. With no match, or
     * before any list has loaded, it returns 0, so the first row is selected; for example, ids [a,
     * b] and accountId x give 0.
     */
    public int accountId2Pos(String accountId) {
        int pos = 0;
        if(list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(accountId)) {
                    pos = i;
                }
            }
        }
        return pos;

    }
}
