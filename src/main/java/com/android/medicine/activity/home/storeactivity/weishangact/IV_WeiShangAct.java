/*
 * Holds one promotion row of the micro-store list. bind sets the activity title, and the date
 * formatted through the act_date resource string.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 微商城--促销
 */
@EViewGroup(R.layout.item_weishang_act)
public class IV_WeiShangAct extends LinearLayout {
    @ViewById(R.id.tv_act_name)
    TextView tv_act_name;
    @ViewById(R.id.tv_act_date)
    TextView tv_act_date;
    @ViewById(R.id.iv_type)
    ImageView iv_type;
    @ViewById(R.id.iv_status)
    ImageView iv_status;
    @ViewById(R.id.iv_img)
    SketchImageView iv_img;
    private Context context;

    public IV_WeiShangAct(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_WeiShangActItem data, DisplayOptions options) {
        tv_act_name.setText(data.getTitle());
        // The date is the only format argument, so act_date may hold at most one placeholder; a
        // second one would make String.format throw.
        tv_act_date.setText(String.format(getResources().getString(R.string.act_date), data.getDate()));


    }
}
