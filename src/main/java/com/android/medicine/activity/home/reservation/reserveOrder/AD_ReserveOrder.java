/*
 * Shows each reservation order as an IV_ReserveOrder row, reusing a recycled row when the list
 * passes one in, and sends the row's button actions to an OnClickContentListener. The listener is
 * handed over only when a row is first built. It should therefore be set before the list first
 * draws; rows built earlier keep the listener they were built with.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;

public class AD_ReserveOrder extends AD_MedicineBase<BN_ReserveOrderModleBody> {

    private OnClickContentListener listener;
    private Context context;
    private boolean showNumber;

    public AD_ReserveOrder(Context c, boolean showNumber) {
        super(c);
        this.context = c;
        this.showNumber = showNumber;

    }

    @Override
    public BN_ReserveOrderModleBody getItem(int position) {
        return ts.get(position);
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        IV_ReserveOrder iv;
        // A null view means there is nothing to recycle, so a new row is built; otherwise the old
        // row is rebound to new data.
        if (view == null) {
            iv = IV_ReserveOrder_.build(context, listener);
        } else {
            iv = (IV_ReserveOrder) view;
        }
        // The row number is 1-based, so the item at position 0 is shown as number 1 when
        // showNumber is true.
        iv.bind(getItem(position), showNumber,position+1);
        return iv;
    }

    public void setOnClickContentListener(OnClickContentListener listener) {
        this.listener = listener;
    }

    interface OnClickContentListener {

        void confirmGetCash(BN_ReserveOrderModleBody bean);

        void useReserveOrder(BN_ReserveOrderModleBody bean);

        void cancelOrder(BN_ReserveOrderModleBody bean);

        void refreshList(String showNum);

        void refundOrder(BN_ReserveOrderModleBody bean);
        void refundOrderAgin(BN_ReserveOrderModleBody bean);
        void callPhone(BN_ReserveOrderModleBody bean);
    }

}
