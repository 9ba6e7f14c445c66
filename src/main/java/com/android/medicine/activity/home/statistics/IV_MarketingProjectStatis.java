/*
 * List row that shows a marketing project's title and date from a
 * BN_MarkertingProjectStatisBodyProject, using two text views injected from
 * item_shopper_marketing_statis by a generated subclass.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.statistics.BN_MarkertingProjectStatisBodyProject;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_shopper_marketing_statis)
public class IV_MarketingProjectStatis extends LinearLayout{
    @ViewById(R.id.tv_shopper_marketing_name)
    TextView tv_shopper_marketing_name;
    @ViewById(R.id.tv_shopper_marketing_time)
    TextView tv_shopper_marketing_time;

    public IV_MarketingProjectStatis(Context context) {
        super(context);
    }

    /**
     * The two views are null until the generated subclass has inflated the layout, so bind must be
     * called after that.
     */
    public void bind(BN_MarkertingProjectStatisBodyProject data){
        tv_shopper_marketing_name.setText(data.getMktgTitle());
        tv_shopper_marketing_time.setText(data.getDate());
    }

}
