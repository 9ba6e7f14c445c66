/*
 * Drives the left-hand list of disease body categories, in which one row is marked as selected.
 * The caller passes data with setDatas and moves the highlight with setSelection, which triggers a
 * redraw. getView then paints the selected row with a solid color and its selected icon, and every
 * other row with a selector background and its normal icon. Icons are picked by row position from
 * two parallel tables of 13 drawables each.
 */
package com.android.medicine.activity.home.found.disease;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.disease.BN_DiseaseCommonBodyData;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AD_FG_DiseaseCommon_TwoList_Parent extends BaseAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Created empty in the constructor and only ever refilled in place, so it is not null after
     * construction.
     */
    private List<BN_DiseaseCommonBodyData> datas;

    /**
     * Index i belongs to row i; selected_icons keeps the same order and length, so a row switches
     * between its own pair of icons.
     */
    private int[] normal_icons = {
            R.drawable.ic_btn_1,
            R.drawable.ic_btn_2,
            R.drawable.ic_btn_3,
            R.drawable.ic_btn_4,
            R.drawable.ic_btn_5,
            R.drawable.ic_btn_6,
            R.drawable.ic_btn_7,
            R.drawable.ic_btn_8,
            R.drawable.ic_btn_9,
            R.drawable.ic_btn_10,
            R.drawable.ic_btn_11,
            R.drawable.ic_btn_12,
            R.drawable.ic_btn_13

    };
    private int[] selected_icons = {
            R.drawable.ic_btn_1_selected,
            R.drawable.ic_btn_2_selected,
            R.drawable.ic_btn_3_selected,
            R.drawable.ic_btn_4_selected,
            R.drawable.ic_btn_5_selected,
            R.drawable.ic_btn_6_selected,
            R.drawable.ic_btn_7_selected,
            R.drawable.ic_btn_8_selected,
            R.drawable.ic_btn_9_selected,
            R.drawable.ic_btn_10_selected,
            R.drawable.ic_btn_11_selected,
            R.drawable.ic_btn_12_selected,
            R.drawable.ic_btn_13_selected
    };

    public AD_FG_DiseaseCommon_TwoList_Parent(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list; a null argument leaves the current data
     * unchanged. No redraw is requested here, so the new rows appear at the next
     * notifyDataSetChanged, for example one triggered through setSelection.
     */
    public void setDatas(List<BN_DiseaseCommonBodyData> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    int selectedPos = 0;

    public void setSelection(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_disease_common, null);
            holder = new GroupViewHold();
            holder.ll_disease_parent = (LinearLayout) convertView.findViewById(R.id.ll_disease_parent);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHold) convertView.getTag();
        }


        BN_DiseaseCommonBodyData commonData = datas.get(position);
        holder.textView.setText(commonData.getName());
        // Background and icon are set in both branches so that a recycled row drops the highlight
        // it had at another position.
        if (selectedPos == position) {
            holder.ll_disease_parent.setBackgroundColor(context.getResources().getColor(R.color.color_04));
            // The length check keeps a position past the table, such as 13, from indexing out of
            // bounds.
            if (position < selected_icons.length) {
                holder.iv_icon.setImageResource(selected_icons[position]);
            }
        } else {
            holder.ll_disease_parent.setBackgroundResource(R.drawable.item_disease_parent_selector);
            if (position < normal_icons.length) {
                holder.iv_icon.setImageResource(normal_icons[position]);
            }
        }

        return convertView;
    }


    final class GroupViewHold {

        public LinearLayout ll_disease_parent;
        public ImageView iv_icon;
        public TextView textView;
    }
}
