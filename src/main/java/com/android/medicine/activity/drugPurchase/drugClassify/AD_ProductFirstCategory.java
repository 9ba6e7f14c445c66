/*
 * Backs the left-hand list of first-level drug categories, one text row per BN_DrugClassifyInfo.
 * The adapter keeps no selection of its own; each item's own chosen flag holds it. setChoosed
 * rewrites those flags and redraws, getChoosedPos reads them back, and getView gives chosen rows a
 * highlight. Rows with an empty class name are drawn on a transparent background as blank fillers.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

public class AD_ProductFirstCategory extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context context;

    private List<BN_DrugClassifyInfo> mList = new ArrayList<BN_DrugClassifyInfo>();

    public AD_ProductFirstCategory(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empties the previously held list object, then keeps a reference to the caller's list instead
     * of copying it; no change notification is sent from here.
     */
    public void setData(List<BN_DrugClassifyInfo> mList) {
        this.mList.clear();
        this.mList = mList;
    }

    /**
     * 设置那个条目选中
     *
     * @param pos
     */
    public void setChoosed(int pos) {
        // Sets the flag on the item at pos and clears every other item, then redraws. For example,
        // with three items and pos 1 the flags become false, true, false, and a pos outside
        // 0..size-1 clears them all.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (i < size) {
                if (i == pos) {
                    mList.get(i).setChoosed(true);
                } else {
                    mList.get(i).setChoosed(false);
                }
            } else {
                mList.get(i).setChoosed(false);
            }
        }

        notifyDataSetChanged();
    }

    public int getChoosedPos() {
        // Returns the last index whose flag is set, or -1 when none is; after setChoosed(2) on
        // five items it yields 2.
        int pos = -1;
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isChoosed())
                pos = i;
        }
        return pos;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BN_DrugClassifyInfo> getmList() {
        return mList;
    }

    /**
     * Swaps the reference without clearing the old list or redrawing.
     */
    public void setmList(List<BN_DrugClassifyInfo> mList) {
        this.mList = mList;
    }

    @SuppressLint({"InflateParams", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BN_DrugClassifyInfo category = mList.get(position);
        // Rows are reused, so each branch below sets the background again to overwrite whatever a
        // previous item left on this view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_first_catagory, null);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.nameTv);
        nameTv.setText(category.getClassName());

        if (TextUtils.isEmpty(category.getClassName())) {
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if (category.isChoosed()) {
            nameTv.setTextColor(context.getResources().getColor(R.color.color_z));
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.color_f3));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.color_t1));
            nameTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        return convertView;
    }
}
