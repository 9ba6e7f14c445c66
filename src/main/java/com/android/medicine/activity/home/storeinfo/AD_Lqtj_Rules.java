/*
 * Turns a list of BN_DepositUpgrade rules into single-line text rows, one rule per row, each built
 * from the rule's amount and card name.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.storeinfo.BN_DepositUpgrade;
import com.qw.qzforsaler.R;

import java.util.List;

/**
 * 会员卡的储值升级条件：每行“储值满 X 元升级为某卡”。
 */
public class AD_Lqtj_Rules extends BaseAdapter {

    private Context context;
    private List<BN_DepositUpgrade> dataList;

    public AD_Lqtj_Rules(Context context, List<BN_DepositUpgrade> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView index the list directly, so the list
        // only asks them for positions below this count.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rule, null);
        }
        BN_DepositUpgrade item = dataList.get(position);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_ruls);
        // The colour is set on every bind, so a recycled row gets it too.
        tv.setTextColor(context.getResources().getColor(R.color.color_t2));
        // For an amount of 500 and a card name Gold, this reads 储值满500元升级为Gold.
        tv.setText("储值满" + item.getAmount() + "元升级为" + item.getCardName());
        return convertView;
    }
}
