/*
 * Turns BN_GroupSmsTemplateVO items into IV_MsgTemplate item views. It creates a view through
 * IV_MsgTemplate_.build when nothing can be reused; otherwise it casts the recycled view back, and
 * in both cases it binds the item to that view.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateVO;

public class AD_MsgTemplate extends AD_MedicineBase<BN_GroupSmsTemplateVO> {

    private Context context;

    public AD_MsgTemplate(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_GroupSmsTemplateVO getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MsgTemplate iv_msgTemplate;
        if (convertView == null) {
            iv_msgTemplate = IV_MsgTemplate_.build(context);
        } else {
            // The cast holds because every view this adapter returns is an IV_MsgTemplate.
            iv_msgTemplate = (IV_MsgTemplate) convertView;
        }
        iv_msgTemplate.bind(getItem(position));
        return iv_msgTemplate;
    }
}
