/*
 * Lists third-level categories in a popup menu. Rows reuse a ViewHolder kept in the view's tag;
 * the row at selectedPos gets color_z and a visible tick, every other row color_t1 and a hidden
 * tick. setSelectedPos moves the highlight and redraws.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.qw.qzforsaler.R;

/**
 * 分类弹出菜单里的三级分类列表；选中的一行高亮并打勾.
 */
public class AD_PopThreeCategory extends AD_MedicineBase<BN_DrugClassifyInfo> {

    /**
     * The first row starts selected; a position outside the list highlights nothing.
     */
    private int selectedPos = 0;

    public AD_PopThreeCategory(Context context) {
        super(context);
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        // Redraws every row so the old highlight is cleared too.
        notifyDataSetChanged();
    }

    @Override
    public BN_DrugClassifyInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per new row; the holder saves later findViewById calls on recycled
            // rows.
            convertView = inflater.inflate(R.layout.item_sort_pro, null);
            holder = new ViewHolder();
            holder.tv_str = (TextView) convertView.findViewById(R.id.tv_str);
            holder.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_str.setText(getItem(position).getClassName());
        // Both branches set colour and tick because a recycled row still carries the state of its
        // last position.
        if (position == selectedPos) {
            holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_z));
            holder.iv_gou.setVisibility(View.VISIBLE);
        } else {
            holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_t1));
            holder.iv_gou.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_str;
        ImageView iv_gou;
    }
}
