/*
 * Row view for a send-history list: bind copies the date, intro text and mobile number of one
 * BN_PresentLog into three text views.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeactivity.BN_PresentLog;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 发放历史记录
 *
 */
@EViewGroup(R.layout.item_send_history)
public class IV_SendHistory extends LinearLayout {
    @ViewById(R.id.tv_date)
    TextView tv_date;
    @ViewById(R.id.tv_intro)
    TextView tv_intro;
    @ViewById(R.id.tv_mobile)
    TextView tv_mobile;

    private Context context;

    public IV_SendHistory(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_PresentLog bn_presentLog) {
        // Values are shown as the bean returns them, with no formatting; the text views exist only
        // after the layout is injected.
        tv_date.setText(bn_presentLog.getDate());
        tv_intro.setText(bn_presentLog.getIntro());
        tv_mobile.setText(bn_presentLog.getMobile());
    }

}
