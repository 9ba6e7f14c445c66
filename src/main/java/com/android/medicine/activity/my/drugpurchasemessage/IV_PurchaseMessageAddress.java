/*
 * Renders one saved purchase address as a list row and turns its taps into actions. bind fills the
 * name, phone, joined address text and default marker from a BN_Address. Delete and set-default
 * taps post an ET_PurchaseAddress event on the default EventBus carrying the same address object,
 * so a subscriber elsewhere does the actual work. Edit starts FG_AddPurchaseAddress through
 * AC_NoActionBar with the address id. The view fields are filled by IV_PurchaseMessageAddress_
 * during inflation, so bind must only run on an instance made by its build method.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.purchaseaddress.ET_PurchaseAddress;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_purchase_address)
public class IV_PurchaseMessageAddress extends LinearLayout {

    /**
     * These child views stay null until the subclass looks them up after inflating
     * item_purchase_address, so bind before that would throw.
     */
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_delete;
    @ViewById
    TextView tv_phone;
    @ViewById
    TextView tv_edit;
    @ViewById
    TextView tv_address;
    @ViewById
    TextView tv_conent;
    @ViewById
    ImageView iv_select;

    /**
     * Kept so the edit listener can start an activity from this row's context.
     */
    private Context context;

    public IV_PurchaseMessageAddress(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_Address data) {
        tv_name.setText(data.getReceiver());
        tv_phone.setText(data.getReceiverTel());
        // Province, city and street are joined with no separator.
        tv_address.setText(data.getReceiverProvinceName() + data.getReceiverCityName() + data.getReceiverAddr());
        // The same flag picks both the icon and the label, so the two always agree; the label
        // differs between the default and non-default states.
        if (data.isFalgDefault()) {
            iv_select.setBackgroundResource(R.drawable.img_select);
            tv_conent.setText("默认地址");
        } else {
            iv_select.setBackgroundResource(R.drawable.img_no_select);
            tv_conent.setText("设为默认地址");
        }
        // Listeners are replaced on every bind, so a reused row always acts on the address it was
        // last bound to.
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed here; whoever subscribes for TASKID_TOREMOVE receives the
                // whole address and decides what to do.
                EventBus.getDefault().post(new ET_PurchaseAddress(ET_PurchaseAddress.TASKID_TOREMOVE, data));
            }
        });
        tv_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the id is passed, under the key addressId, so the edit screen must load the
                // rest itself.
                bundle.putString("addressId", data.getId());
                Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_AddPurchaseAddress.class.getName(), bundle);
                context.startActivity(intent);
            }
        });
        iv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts TASKID_SET_DEFALUTE even when this address is already the default; the
                // subscriber handles that case.
                EventBus.getDefault().post(new ET_PurchaseAddress(ET_PurchaseAddress.TASKID_SET_DEFALUTE, data));
            }
        });
    }
}
