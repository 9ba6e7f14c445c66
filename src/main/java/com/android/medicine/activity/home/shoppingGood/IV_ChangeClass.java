/*
 * List row view that shows a BN_ChangeClass name and a selected or normal marker icon chosen from
 * its isCheck flag.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.shoppingGoods.BN_ChangeClass;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_change_class)
public class IV_ChangeClass extends LinearLayout {

    @ViewById
    TextView tv_name;
    @ViewById
    ImageView iv_select;

    public IV_ChangeClass(Context context) {
        super(context);
    }


    public void bind(BN_ChangeClass item) {
        tv_name.setText(item.getClassName());
        // Each call sets the icon in both cases, so reusing the row for another item leaves no
        // stale check mark.
        if (item.isCheck()) {
            iv_select.setImageResource(R.drawable.btn_list_selected);
        } else {
            iv_select.setImageResource(R.drawable.btn_list_normal);
        }
    }

}
