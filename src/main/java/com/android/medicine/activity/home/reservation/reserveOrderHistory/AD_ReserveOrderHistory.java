/*
 * Adapts a list of reservation orders into row views. getView reuses a recycled row when one is
 * passed in, otherwise builds a new one, then binds the order at that position. A row gets the
 * click listener only when it is built, so setOnClickContentListener has to be called before the
 * list first asks for rows.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;

public class AD_ReserveOrderHistory extends AD_MedicineBase<BN_ReserveOrderModleBody> {
    private OnClickContentListener listener;
    private Context context;

    public AD_ReserveOrderHistory(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_ReserveOrderModleBody getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ReserveOrderHistory iv_reserveOrderHistory;

        if (convertView == null) {
            iv_reserveOrderHistory = IV_ReserveOrderHistory_.build(context, listener);
        } else {
            // Recycled views are cast directly, so the list must hold only rows built by this
            // adapter.
            iv_reserveOrderHistory = (IV_ReserveOrderHistory) convertView;
        }

        iv_reserveOrderHistory.bind(getItem(position));

        return iv_reserveOrderHistory;
    }

    interface OnClickContentListener {
        void cancelOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody);

        void sendCode(BN_ReserveOrderModleBody bnReserveOrderModleBody);
    }

    public void setOnClickContentListener(OnClickContentListener listener) {
        this.listener = listener;
    }
}
