/*
 * Shows the user's receipt accounts and offers rows for adding a bank card or an Alipay account.
 * afterViews creates the adapter, and loadContent sends a queryReceiptAccount request tagged with
 * this instance's loadContentTask. The matching ET_WalletHome reply goes to setData, which fills
 * the list and hides each add row whose account type already exists. Tapping a list item opens
 * FG_BankCardDetail for that account. An ET_Refresh carrying the shared refreshTask id, which the
 * detail screen posts after unbinding, makes this screen load again.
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
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicine.bean.wallet.BN_BankAccountManageBody;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/***
 * 账号管理
 */
@EFragment(R.layout.fg_bank_account_manage)
public class FG_BankAccountManage extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    ListView lv_list;
    @ViewById
    LinearLayout ll_add_alipay_account,ll_add_bank_card;

    /**
     * Random id for each fragment instance; replies and errors are matched against it, so events
     * meant for other screens are ignored.
     */
    public int loadContentTask = UUID.randomUUID().hashCode();

    private AD_BankAccountManage ad_bankAccountManage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_bank_account_manage));
        headViewLayout.setHeadViewEvent(this);

        // The adapter must exist before loadContent runs, because setData hands the reply list to
        // it.
        ad_bankAccountManage=new AD_BankAccountManage(getActivity());
        loadContent();
    }

    private void loadContent(){

        // The progress dialog opened here is closed by whichever handler, success or error,
        // receives the reply.
        Utils_Dialog.showProgressDialog(getContext());
        ET_WalletHome et=new ET_WalletHome(loadContentTask,new BN_BankAccountManageBody());
        API_Wallet.queryReceiptAccount(getActivity(),new HttpParamsModel(),et);

    }

    public void onEventMainThread(ET_WalletHome et){
        if (et.taskId==loadContentTask){
            Utils_Dialog.dismissProgressDialog();
            BN_BankAccountManageBody body= (BN_BankAccountManageBody) et.httpResponse;
            setData(body);


        }
    }

    private void setData(BN_BankAccountManageBody ac_bankAccountManageBody) {
        // Account type 1 counts as a bank card and 2 as Alipay; any other value marks neither. For
        // example, a list holding one type-1 account hides the add-bank row, shows the add-Alipay
        // row and shows the list.
        boolean hasBank=false;
        boolean hasaliPay=false;
        List<BN_BankAccountManage> bankWithDraws_inds=ac_bankAccountManageBody.getList();
        for(int i=0;i<bankWithDraws_inds.size();i++){
            if (bankWithDraws_inds.get(i).getAccountType()==1){
                hasBank=true;
            }else if (bankWithDraws_inds.get(i).getAccountType()==2){
                hasaliPay=true;
            }
        }

        if (hasBank){
            ll_add_bank_card.setVisibility(View.GONE);
        }else {
            ll_add_bank_card.setVisibility(View.VISIBLE);
        }
        if (hasaliPay){
            ll_add_alipay_account.setVisibility(View.GONE);
        }else{
            ll_add_alipay_account.setVisibility(View.VISIBLE);
        }
        // The adapter always gets the new list, but it is attached to the ListView only when the
        // list has entries; an empty list hides the ListView and leaves just the add rows visible.
        ad_bankAccountManage.setDatas(bankWithDraws_inds);
        if (bankWithDraws_inds.size()>0){
            lv_list.setVisibility(View.VISIBLE);
            lv_list.setAdapter(ad_bankAccountManage);
        }else{
            lv_list.setVisibility(View.GONE);
        }

    }

    public void onEventMainThread(ET_HttpError et) {
        // The dialog is dismissed for any error event, while the toast is shown only for this
        // screen's own request.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == loadContentTask)
            ToastUtil.toast(getContext(), et.errorDescription);
    }


    @Click({R.id.ll_add_bank_card,R.id.ll_add_alipay_account})
    public void click(View view){
        Intent it;
        // Both add rows log a click statistic and then open their add screen inside an
        // AC_NoActionBar host.
        switch (view.getId()){
            case R.id.ll_add_bank_card:
                //添加银行卡
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zhgl_tjyhk,true);
                it= AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddBankCard.class.getName());
                startActivity(it);
                break;
            case R.id.ll_add_alipay_account:
                //添加支付宝账号
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zhgl_tjzfb,true);
                it= AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddAliPayAccount.class.getName());
                startActivity(it);
                break;

        }
    }

    @ItemClick(R.id.lv_list)
    public void itemClick(BN_BankAccountManage bn){
        // The clicked adapter item arrives as the parameter, and a null item opens nothing. The
        // account is passed to the detail screen through FG_BankCardDetail.createBundle.
        if (bn!=null){
            Intent it=AC_NoActionBar.createAnotationIntent(getActivity(), FG_BankCardDetail.class.getName(),FG_BankCardDetail.createBundle(bn));
            startActivity(it);
        }
    }

    public void onEventMainThread(ET_Refresh et) {
        // refreshTask is static, so every instance of this screen that receives the event reloads
        // its accounts.
        if (et.taskId == ET_Refresh.refreshTask) {
            loadContent();
        }
    }


    /**
     * Event that asks the account list to reload. The one-argument constructor carries only the
     * task id; the other also stores an account.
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

}
