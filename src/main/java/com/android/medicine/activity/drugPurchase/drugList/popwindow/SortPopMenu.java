/*
 * Shows a full-screen, dimmed drop-down with three fixed sort options for the drug list. Unlike
 * the other two menus it sends no request and does not register on the event bus: the adapter is
 * built from a local array in the constructor, and the window is shown at once. Picking a row
 * closes the window and passes the label and its index to the fragment. Every dismissal posts
 * ET_DISMISS_SORT_POP.
 */
package com.android.medicine.activity.drugPurchase.drugList.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.bean.drugPurchase.drugList.ET_DismissPop;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

/**
 * ITEM-排序的弹出菜单.
 *
 * PopupWindow
 * PopupView
 *
 */
public class SortPopMenu {

    private Context context;
    private View anchor;
    private FG_DrugList mFragment;

    private int mFactoryCurrentPage = 1;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * The order matters, because the index passed to setSortTitle is the position in this array,
     * from 0 to 2.
     */
    private String[] dataList = {"默认", "销量", "人气"}; // 数据项

    private AD_Sort ad_sort;

    /**
     * @param context
     * @param anchor  在哪显示
     */
    public SortPopMenu(FG_DrugList fragment,Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.mFragment=fragment;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_sort, null);
        // Semi-transparent gray (alpha 150 of 255) dims the screen behind the list, since the
        // window fills its parent.
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        // 实例化弹窗
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 发布取消popwindow的消息
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_SORT_POP));
            }
        });

        ad_sort=new AD_Sort(context,dataList);

        listView = (ListView) view.findViewById(R.id.lv_sorts);
        listView.setAdapter(ad_sort);
        // 设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the second row marks it as checked and calls setSortTitle with
                // '销量' and 1.
                dismiss();
                ad_sort.setSelectedPos(position);
                mFragment.setSortTitle(dataList[position],position);
            }
        });

        // 显示
        showAsDropDown();
        // Taps on the dimmed area outside the list close the menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                /** 消除向下的图标 */
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_SORT_POP));
            }
        });

    }

    /**
     * 显示.
     */
    public void showAsDropDown() {
        popupWindow.showAsDropDown(anchor, 0, 0);
        // These flags are set after the window is showing, so update() applies them to the visible
        // window. The same instance can be shown again and keeps its last selection.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * 关闭窗口.
     */
    public void dismiss() {
        // The dismiss listener set in the constructor posts the dismiss event.
        popupWindow.dismiss();
    }

    /**
     * Adapter over the label array. selectedPos starts at 0, so '默认' is checked until another row
     * is picked; the checked row gets color_z text and a visible check mark.
     */
    class AD_Sort extends BaseAdapter {

        private Context context;
        private String[] dataList;
        private int selectedPos = 0;

        public AD_Sort(Context context, String[] dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        public void setSelectedPos(int pos) {
            selectedPos = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.length;
        }

        @Override
        public Object getItem(int position) {
            return dataList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_pro, null);
                holder = new ViewHolder();
                holder.tv_str = (TextView) convertView.findViewById(R.id.tv_str);
                holder.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_str.setText(dataList[position]);
            if (position == selectedPos) {
                holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_z));
                holder.iv_gou.setVisibility(View.VISIBLE);
            } else {
                holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_t1));
                holder.iv_gou.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches a row's label and check mark on the row via setTag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView tv_str;
        ImageView iv_gou;
    }


}
