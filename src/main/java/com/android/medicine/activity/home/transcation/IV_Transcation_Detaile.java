/*
 * Row view for one product line of a transaction. bind fills in the name, code, spec, unit price,
 * count and line total from a BN_ProsModle, with the views supplied by @ViewById after
 * item_transcation_pro is inflated.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.transcation.BN_ProsModle;
import com.android.medicine.utils.Utils_Math;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_transcation_pro)
public class IV_Transcation_Detaile extends LinearLayout {

    private Context context;

    @ViewById
    TextView tv_pro_name;

    @ViewById
    TextView tv_pro_code;

    @ViewById
    TextView tv_pro_gg;
    @ViewById
    TextView tv_pro_price;
    @ViewById
    TextView tv_pro_count;
    @ViewById
    TextView tv_pro_allprice;

    public IV_Transcation_Detaile(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_ProsModle data) {
        tv_pro_name.setText(data.getProName());
        tv_pro_code.setText(data.getProCode());
        tv_pro_gg.setText(data.getSpec());
        // The empty-string prefix turns the value into a String, so setText's CharSequence
        // overload is used.
        tv_pro_price.setText("" + data.getPrice());
        tv_pro_count.setText("" + data.getNum());
        // The line total is the price passed through Double.valueOf together with the count to
        // Utils_Math.mul; its result is shown as a string.
        tv_pro_allprice.setText("" + Utils_Math.mul(Double.valueOf(data.getPrice()), data.getNum()));

    }

}
