/*
 * List row that shows one employee's phone number, name and count, taken from a
 * BN_ShareChangOrderVO once the generated subclass has injected the three text views.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.statistics.BN_ShareChangOrderVO;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_employee_static)
public class IV_EmployeeStatis extends LinearLayout{
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_num)
    TextView tv_num;

    public IV_EmployeeStatis(Context context) {
        super(context);
    }

    public void bind(BN_ShareChangOrderVO shareChangOrderVO){
        tv_phone.setText(shareChangOrderVO.getMobile());
        tv_name.setText(shareChangOrderVO.getName());
        // Concatenating with an empty string turns the count into text, so setText gets a
        // CharSequence and not an int, which it would read as a resource id.
        tv_num.setText(shareChangOrderVO.getChangeOrder()+"");
    }

}
