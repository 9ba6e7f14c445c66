/*
 * Builds one line of text for each card upgrade condition in a list view. Every row after the
 * first starts with the word for "and" or "or", picked once by the constructor flag, so the rows
 * read together as one combined rule. Rows are recycled through a ViewHolder stored in the view
 * tag.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.storeinfo.BN_CardUpgradeSet;
import com.qw.qzforsaler.R;

import java.util.List;

public class AD_Lqtj_Gw_Rules extends BaseAdapter {

    private Context context;

    /**
     * When true, rows after the first start with 且 ("and"); when false, they start with 或 ("or").
     */
    private boolean andflag;

    /**
     * getCount and getView read this list as it stands on each call, so its size must match the
     * positions the list view asks for.
     */
    private List<BN_CardUpgradeSet> dataList;

    public AD_Lqtj_Gw_Rules(Context context, List<BN_CardUpgradeSet> dataList, boolean andFlag) {
        this.context = context;
        this.dataList = dataList;
        this.andflag = andFlag;
    }

    @Override
    public int getCount() {
        return dataList.size();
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

        BN_CardUpgradeSet item = dataList.get(position);

        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder kept in the tag
        // saves the findViewById call when a row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rule, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_ruls);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The colour is set again on every bind, so a recycled row never keeps a colour from an
        // earlier use.
        holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_t2));

        String tempStr;
        if (andflag) {
            tempStr = "且";
        } else {
            tempStr = "或";
        }

        String str;
        // The first row has no connective word. For example, a type 2 item with value 100 gives
        // 累计购买金额100元, while the same item at a later position with andflag true gives 且累计购买金额100元.
        if (position == 0) {
            if (item.getType() == 1) {// 类型为 1 表示当前的是 累计成功交易
                str = "累计成功交易" + item.getValue() + "笔";

            } else if (item.getType() == 2) {// 类型为 2 表示当前的是 累计购买金额
                str = "累计购买金额" + item.getValue() + "元";

            } else {// 其他类型表示当前的是 累计积分达到
                str = "累计积分达到" + item.getValue() + "分";
            }

        } else {
            if (item.getType() == 1) {// 类型为 1 表示当前的是 累计成功交易
                str = tempStr + "累计成功交易" + item.getValue() + "笔";

            } else if (item.getType() == 2) {// 类型为 2 表示当前的是 累计购买金额
                str = tempStr + "累计购买金额" + item.getValue() + "元";

            } else {// 其他类型表示当前的是 累计积分达到
                str = tempStr + "累计积分达到" + item.getValue() + "分";
            }
        }
        holder.tv_title.setText(str);
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
    }
}
