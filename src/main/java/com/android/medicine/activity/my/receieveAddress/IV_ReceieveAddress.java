/*
 * Builds one row of the receiving-address list from a BN_Address, showing its name, phone and
 * address text. The edit button opens FG_AddEditAddress for that address id. A tap on the row
 * posts an ET_ReceiveAddress event, which FG_ReceieveAddress handles.
 */
package com.android.medicine.activity.my.receieveAddress;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_receieve_address)
public class IV_ReceieveAddress extends LinearLayout {

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_phone)
    TextView tv_phone;

    @ViewById(R.id.tv_address)
    TextView tv_address;

    @ViewById(R.id.ib_edit)
    ImageButton ib_edit;

    @ViewById(R.id.ll_receive_address)
    LinearLayout ll_receive_address;

    /**
     * Kept so the edit click can start an activity from this view's context.
     */
    private Context context;


    public IV_ReceieveAddress(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_Address data,String pageFrom) {
        tv_name.setText(data.getReceiver());

        tv_phone.setText(data.getReceiverTel());

        tv_address.setText(data.getReceiverAddr());

        // Listeners are replaced on every bind, so a recycled row always acts on the address it
        // currently shows.
        ib_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_AddEditAddress.class.getName(), FG_AddEditAddress.createBundle(data.getId()));
                context.startActivity(it);
            }
        });

        ll_receive_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row does no navigation itself; what the tap means depends on the pageFrom of
                // the fragment receiving the event.
                EventBus.getDefault().post(new FG_ReceieveAddress.ET_ReceiveAddress(FG_ReceieveAddress.ET_ReceiveAddress.TASKID_GET_RECEIVEADDRESS, data));
            }
        });
    }

}
