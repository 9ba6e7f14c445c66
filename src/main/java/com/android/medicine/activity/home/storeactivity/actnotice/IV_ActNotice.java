/*
 * Row view for one activity notice: bind writes the notice's title and maps its integer status to
 * a status string and text colour. AD_ActNotice calls bind each time a row is reused.
 */
package com.android.medicine.activity.home.storeactivity.actnotice;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeactivity.BN_ActNotice;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_act_notice)
public class IV_ActNotice extends LinearLayout{

    private Context mContext;

    public IV_ActNotice(Context context) {
        super(context);
        this.mContext = context;
    }

    @ViewById(R.id.act_title)
    TextView act_title;// 活动名称

    @ViewById(R.id.act_status)
    TextView act_status;// 活动状态

    public void bind(BN_ActNotice bn_actNotice){
        act_title.setText(bn_actNotice.getTitle());
        // Statuses 2 and 4 share colour_08. For a status outside 1 to 4 no case matches, so a
        // recycled row keeps whatever status text and colour it showed last.
        switch (bn_actNotice.getActStatus()){
            case 1:act_status.setText(mContext.getString(R.string.act_notice_status_1));
                act_status.setTextColor(mContext.getResources().getColor(R.color.color_03));
                break;
            case 2:act_status.setText(mContext.getString(R.string.act_notice_status_2));
                act_status.setTextColor(mContext.getResources().getColor(R.color.color_08));
                break;
            case 3:act_status.setText(mContext.getString(R.string.act_notice_status_3));
                act_status.setTextColor(mContext.getResources().getColor(R.color.color_01));
                break;
            case 4:act_status.setText(mContext.getString(R.string.act_notice_status_4));
                act_status.setTextColor(mContext.getResources().getColor(R.color.color_08));
                break;
        }

    }
}
