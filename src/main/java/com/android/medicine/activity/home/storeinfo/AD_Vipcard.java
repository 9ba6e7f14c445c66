/*
 * Shows membership cards as rows that each have two click actions. The expand area flips the
 * card's zk flag and redraws the list. The members label opens FG_MemberList in an AC_NoActionBar
 * screen, passing the card's id under "cardIds". Card data comes from the base adapter's list ts.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.membermarketing.FG_MemberList;
import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.uiUtils.AC_NoActionBar;

public class AD_Vipcard extends AD_MedicineBase<BN_Vipcard> {
    private Context context;
    protected boolean isEditable;

    public AD_Vipcard(Context context, boolean isEditable) {
        super(context);
        this.context = context;
        this.isEditable = isEditable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final IV_Vipcard itemView;
        if (convertView != null) {
            itemView = (IV_Vipcard) convertView;
        } else {
            itemView = IV_Vipcard_.build(context);
        }
        itemView.bind(ts.get(position));

        // Listeners are set again on every bind and replace those of a recycled row, so each click
        // acts on the card at this row's position.
        itemView.rl_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BN_Vipcard vipcard = ts.get(position);
                // The flag lives on the bean, not the view. notifyDataSetChanged runs getView
                // again, and bind then draws the new expanded or collapsed state.
                vipcard.setZk(!vipcard.isZk());
                notifyDataSetChanged();
            }
        });

        itemView.tv_card_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BN_Vipcard vipcard = ts.get(position);
                Bundle bundle = new Bundle();
                // The member list gets only this card's id, under the key "cardIds", and the
                // screen title 会员.
                bundle.putString("cardIds", vipcard.getCardId());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_MemberList.class.getName(),
                        "会员",
                        bundle);
                context.startActivity(it);
            }
        });
        return itemView;
    }

}
