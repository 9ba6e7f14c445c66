/*
 * Turns a list of BN_LocationAddress items into list rows that show a zone name above a detail
 * address, styled by the page type set through setPageType. getView inflates one of two row
 * layouts only when no recycled view is given. It keeps the row's four child views in a ViewHolder
 * stored as the view's tag. On every call it resets background, visibility, text and icon, so a
 * reused row shows the current item.
 */
package com.android.medicine.activity.my.receieveAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.receieveAddress.BN_LocationAddress;
import com.qw.qzforsaler.R;

public class AD_LocationAddress extends AD_MedicineBase<BN_LocationAddress> {
    private Context context;
    /**
     * Null until setPageType is called; a null or any other type takes every else branch in
     * getView, so the row uses item_location_address, color_04 and a hidden icon.
     */
    private GaodePageType pageType;

    public AD_LocationAddress(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public Object getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public GaodePageType getPageType() {
        return pageType;
    }

    public void setPageType(GaodePageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        BN_LocationAddress info = ts.get(position);
        // The layout is chosen only here, at inflation, so setPageType should be called before
        // rows are first drawn; recycled rows keep the layout they were built with.
        if (convertView == null) {
            if (pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_location_address_v4, null);
            }else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_location_address, null);
            }
            holder = new ViewHolder();
            holder.addressLl = (LinearLayout) convertView.findViewById(R.id.ll_address_detaill);
            holder.locationTitleTv = (TextView) convertView.findViewById(R.id.location_title_tv);
            holder.detailAddressTv = (TextView) convertView.findViewById(R.id.location_detail_tv);
            holder.locationIcon = (ImageView)convertView.findViewById(R.id.location_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS){
            holder.addressLl.setBackgroundColor(context.getResources().getColor(R.color.color_21));
            holder.detailAddressTv.setVisibility(View.VISIBLE);
        }else {
            holder.addressLl.setBackgroundColor(context.getResources().getColor(R.color.color_04));
            holder.detailAddressTv.setVisibility(View.VISIBLE);
        }
        holder.locationTitleTv.setText(info.getZoneName());
        holder.detailAddressTv.setText(info.getDetailAddress());

        // Icon visibility is set in every branch, so a recycled row never keeps a stale icon. Text
        // colors are set only for the map type: position 0 gets the icon and color_01, while
        // positions 1 and up hide it and use color_06 and color_08.
        if(pageType == GaodePageType.GAO_DE_MAP_TYPE){
            if (position == 0){
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.locationTitleTv.setTextColor(context.getResources().getColor(R.color.color_01));
                holder.detailAddressTv.setTextColor(context.getResources().getColor(R.color.color_01));
            }else {
                holder.locationIcon.setVisibility(View.GONE);
                holder.locationTitleTv.setTextColor(context.getResources().getColor(R.color.color_06));
                holder.detailAddressTv.setTextColor(context.getResources().getColor(R.color.color_08));
            }
        }else if(pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS){
            holder.locationIcon.setVisibility(View.VISIBLE);
        }else {
            holder.locationIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        LinearLayout addressLl;
        TextView locationTitleTv;
        TextView detailAddressTv;
        ImageView locationIcon;
    }
}
