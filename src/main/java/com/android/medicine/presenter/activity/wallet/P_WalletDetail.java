/*
 * Pages through wallet records: fetchWalletDetails asks the model for the current page, and the
 * event handler appends each returned page to one list kept across calls. The page number advances
 * only after a page with records arrives, and a refresh clears the list and goes back to page 1
 * before requesting.
 */
package com.android.medicine.presenter.activity.wallet;

import com.android.medicine.bean.wallet.BN_WalletDetailBody;
import com.android.medicine.bean.wallet.BN_Wallet_Record;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.model.activity.wallet.IWalletDetailModel;
import com.android.medicine.model.activity.wallet.IWalletDetailModelImpl;
import com.android.medicine.model.activity.wallet.IWalletDetailView;
import com.android.medicine.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class P_WalletDetail extends BasePresenter<IWalletDetailView> {

    protected IWalletDetailModel mIWalletDetailModel;
    private int page = 1;
    private int pageSize = 10;
    List<BN_Wallet_Record> list ;

    public P_WalletDetail(boolean isInEventBus) {
        super(isInEventBus);
        mIWalletDetailModel = new IWalletDetailModelImpl();
        list = new ArrayList<>();
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    public void fetchWalletDetails(int type, boolean isRefresh) {
        if (isRefresh) {
            // Clearing here keeps a refresh from showing the old records ahead of the new first
            // page.
            list.clear();
            page = 1;
        }
        mIWalletDetailModel.displayWalletDetails(type,page,pageSize);
    }

    public void onEventMainThread(ET_WalletHome walletDetail) {
        if (walletDetail.taskId == ET_WalletHome.walletDetailTask) {
            BN_WalletDetailBody body = (BN_WalletDetailBody) walletDetail.httpResponse;
            list.addAll(body.getBalances());
            // An empty first page leaves the list empty and shows no-data; an empty later page,
            // with earlier records present, shows no-more-data and leaves page unchanged, so the
            // next load asks for the same page again.
            if(list.isEmpty()) {
                getView().setNoData();
                getView().setLoadFinish();
            } else if (body.getBalances().isEmpty()) {
                getView().setNoMoreData(true);
                getView().setLoadFinish();
            } else {
                getView().setNoMoreData(false);
                getView().setDataUI();
                page++;
                getView().setWalletListData(list);
                getView().setLoadFinish();
            }
        }
    }
}
