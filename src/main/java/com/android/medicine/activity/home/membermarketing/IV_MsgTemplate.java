/*
 * Renders one group SMS message template as a list row, inflated from the item_msg_template
 * layout, with a selection icon and a text label that shows the template's content.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateVO;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_msg_template)
public class IV_MsgTemplate extends LinearLayout{
    private Context mContext;
    @ViewById
    ImageView iv_select;
    @ViewById
    TextView tv_template_name;

    public IV_MsgTemplate(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only the content text is written here; the selection icon in iv_select is not changed by
     * this method.
     */
    public void bind(BN_GroupSmsTemplateVO entity){
        tv_template_name.setText(entity.getContent());
    }

}
