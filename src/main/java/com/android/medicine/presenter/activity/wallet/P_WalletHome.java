/*
 * Loads the wallet home screen: showWallet and setServiceTel start model requests, and the
 * matching onEventMainThread handlers pass the bodies to the view when the task ids match. Posting
 * an ET_Refresh with refreshTask makes this presenter reload the wallet info, so any code that can
 * reach the static id can trigger a reload.
 */
package com.android.medicine.presenter.activity.wallet;

import android.content.Context;

import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicine.bean.wallet.BN_WalletBody;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.model.activity.wallet.IWalletHomeView;
import com.android.medicine.model.activity.wallet.IWalletModel;
import com.android.medicine.model.activity.wallet.IWalletModelImpl;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class P_WalletHome extends BasePresenter<IWalletHomeView> {

    protected IWalletModel mWalletModel;


    public P_WalletHome(Context mContex, boolean isInEventBus) {
        super(isInEventBus);
        mWalletModel = new IWalletModelImpl(mContex);
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    public void showWallet() {
        mWalletModel.getWalletInfo();
    }

    public void setServiceTel(){
        mWalletModel.getServiceTel();
    }

    public void onEventMainThread(ET_WalletHome walletHome) {
        if (walletHome.taskId == ET_WalletHome.walletHomeTask) {
            BN_WalletBody body = (BN_WalletBody) walletHome.httpResponse;
            getView().fetchWalletInfo(body);
        }
    }

    public void onEventMainThread(ET_GetServiceTel et){
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            // Only the first entry of the returned list is used, converted with toString.
            getView().setServiceTel(body.getList().get(0).toString());
        }
    }

    public void onEventMainThread(ET_Refresh et) {
        if (et.taskId == ET_Refresh.refreshTask) {
            showWallet();
        }
    }

    /**
     * 刷新钱包事件，可携带银行卡信息
     */
    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * The handler in this presenter reads only taskId from the event, never this field.
         */
        private BN_BankAccountManage bn;
        /**
         * Static, so the same value is shared by every poster and by the check in the refresh
         * handler for the whole process.
         */
        public static int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }

        public ET_Refresh(int taskId, BN_BankAccountManage bn) {
            this.taskId = taskId;
            this.bn = bn;
        }
    }
}
