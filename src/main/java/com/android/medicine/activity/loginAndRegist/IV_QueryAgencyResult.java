/*
 * A list item view that shows one agency query result, with the agency's name as its title and its
 * address as its content.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.loginAndRegist.BN_QueryAgencyBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_query_agency_result)
public class IV_QueryAgencyResult extends LinearLayout {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.btn_confirm)
    Button btn_confirm;

    public IV_QueryAgencyResult(Context context) {
        super(context);
    }

    /**
     * Only the two text views are filled here; btn_confirm gets no text or listener in this class
     * and is left as the layout defines it.
     */
    public void bind(BN_QueryAgencyBodyList data){
        tv_title.setText(data.getName());
        tv_content.setText(data.getAddress());
    }
}
