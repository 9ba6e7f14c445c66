/*
 * Expandable list adapter over disease categories. setDatas replaces an internal copy of the data,
 * each group's children are read from its subclass list with null treated as empty, and groups and
 * children are drawn as plain TextViews with density-scaled padding, children indented further
 * than groups.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.medicine.bean.disease.BN_DiseaseCommonBodyData;
import com.android.medicine.bean.disease.BN_DiseaseCommonBodyDataSubclass;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见疾病（可展开的列表）：分类为组，分类下的疾病为子项。
 */
public class AD_FG_DiseaseCommon_Expandable extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The adapter owns this copy, so later changes to the caller's list show only after setDatas
     * is called again.
     */
    private final List<BN_DiseaseCommonBodyData> datas = new ArrayList<>();

    public AD_FG_DiseaseCommon_Expandable(Context context) {
        this.context = context;
    }

    public void setDatas(List<BN_DiseaseCommonBodyData> list) {
        // Clearing first means a null argument empties the adapter instead of leaving the old
        // categories in place.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null subclass list becomes a new empty list, so getChildrenCount reports 0 and the list
     * never asks for a child of that group.
     */
    private List<BN_DiseaseCommonBodyDataSubclass> children(int groupPosition) {
        List<BN_DiseaseCommonBodyDataSubclass> c = datas.get(groupPosition).getSubClass();
        return c == null ? new ArrayList<BN_DiseaseCommonBodyDataSubclass>() : c;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false: ids shift whenever
        // setDatas changes the data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A recycled TextView is reused unchanged, so padding and colour are set only when a row is
     * first created.
     */
    private TextView row(View convertView, int padLeftDp) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView tv = new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        // At density 2.0, a group row gets 24 px on the left and a child row 64 px, with 24 px on
        // every other side.
        tv.setPadding((int) (padLeftDp * d), (int) (12 * d), (int) (12 * d), (int) (12 * d));
        tv.setTextColor(context.getResources().getColor(R.color.color_01));
        return tv;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, 12);
        tv.setText(datas.get(groupPosition).getName());
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, 32);
        tv.setText(children(groupPosition).get(childPosition).getName());
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
