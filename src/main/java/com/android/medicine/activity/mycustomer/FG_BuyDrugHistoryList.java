/*
 * Shows one customer's purchase history in a list. Once the views are bound, it reads the customer
 * id from the fragment arguments, attaches an empty adapter, shows a progress dialog and sends a
 * request for page 1 with a page size of 300. The reply arrives later through the event bus in
 * onEventMainThread. That handler closes the dialog and, on success, fills the adapter with a
 * header row followed by the returned records.
 */
package com.android.medicine.activity.mycustomer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_PurchaseHistory;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryData;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_buy_drug_history)
public class FG_BuyDrugHistoryList extends FG_MedicineBase {

    @ViewById
    ListView listview;
    public static final String CUSTOMERID = "customer_id";
    String customerId = "";
    private FragmentActivity context;
    AD_PurchaseHistoryList purchaseAdapter ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Turns on event-bus delivery, which is the only path by which onEventMainThread below
        // receives the purchase history reply.
        this.setNeedEventBus(true);

    }

    @AfterViews
    public void AfterViews() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up: no adapter is attached and no request is sent.
        if (bundle != null) {
            customerId = bundle.getString(CUSTOMERID);

            purchaseAdapter = new AD_PurchaseHistoryList(getActivity());
            listview.setAdapter(purchaseAdapter);

            Utils_Dialog.showProgressDialog(context);
            // Asks only for page "1" with size "300". No further pages are requested anywhere
            // here, so this one reply is all the list ever shows.
            HM_PurchaseHistory httpParams = new HM_PurchaseHistory(getTOKEN(), customerId, "1", "300");

            API_Customer.getPurchaseHistory(httpParams);
        }

    }

    public void onEventMainThread(BN_PurchaseHistoryResponse purchaseHistoryResponse) {
        DebugLog.e("onEventMainThread:" + purchaseHistoryResponse.toString());
        // Dismissed before any result check, so the dialog closes for every result code, including
        // the ones that take no further action.
        Utils_Dialog.dismissProgressDialog();
        if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (purchaseHistoryResponse.getBody().getApiStatus() == 0) {
                List<BN_PurchaseHistoryData> list = new ArrayList<BN_PurchaseHistoryData>();
                // A synthetic first record whose fields hold column titles. The adapter draws it
                // like a data row, which makes it act as a header. The server records are appended
                // after it, so index 0 is always this header.
                BN_PurchaseHistoryData drugHistoryItem=new BN_PurchaseHistoryData();
                drugHistoryItem.setDate("购买日期");
                drugHistoryItem.setName("商品名称");
                drugHistoryItem.setNum("购买数量");
                list.add(drugHistoryItem);
                list.addAll(purchaseHistoryResponse.getBody().getList());
                purchaseAdapter.setDatas(list);
            } else {
                // A non-zero apiStatus shows the server's message and leaves the adapter's current
                // data untouched.
                ToastUtil.toast(getActivity(), purchaseHistoryResponse.getBody().getApiMessage());
            }

        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {

        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

        }
    }
}
