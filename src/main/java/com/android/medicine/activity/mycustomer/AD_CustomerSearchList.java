/*
 * Adapts BN_CustomerData to IV_CustomerSearchList rows. On every bind each row receives the
 * adapter-wide search text, selected tags, WX-member-list flag and image display options. Options
 * are circle-cropped by default and can be switched to rounded through the constructor or
 * setCircleImageFlag.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;

public class AD_CustomerSearchList extends AD_MedicineBase<BN_CustomerData> {
    List<String> tagsSelectList = new ArrayList<String>();
    private DisplayOptions options;
    Context context;
    private boolean createCircleImage = false;//是否是圆形图片
    private String searchText;//搜索展示的信息
    private boolean fromWXMemberList = false;

    /**
     * Chains to the one-argument constructor, which first builds circle options, then rebuilds
     * them to match the flag.
     */
    public AD_CustomerSearchList(Context context, boolean createCircleImage) {
        this(context);
        this.createCircleImage = createCircleImage;
        createImageOptions();
    }

    @Override
    public BN_CustomerData getItem(int position) {
        return ts.get(position);
    }


    public void setCircleImageFlag(boolean createCircleImage) {
        this.createCircleImage = createCircleImage;
        createImageOptions();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setFromWXMemberList(boolean fromWXMemberList){
        this.fromWXMemberList = fromWXMemberList;
    }

    /**
     * Either way user_default_icon is the placeholder; the rounded variant also passes 8 to
     * createRoundedOptions.
     */
    private void createImageOptions() {
        if (createCircleImage) {
            options = ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.user_default_icon);
        } else {
            options = ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.user_default_icon, 8);
        }
    }

    public AD_CustomerSearchList(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.user_default_icon);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_CustomerSearchList item;
        if (null != convertView) {
            item = (IV_CustomerSearchList) convertView;
        } else {
            item = IV_CustomerSearchList_.build(context);
        }
        BN_CustomerData data = ts.get(position);
        // All per-adapter state goes to bind each time, so setter changes reach recycled rows on
        // the next redraw.
        item.bind(fromWXMemberList,data, position, searchText, tagsSelectList, options);
        return item;
    }

    public void setSelectedTagList(List<String> tagsSelectList) {
        // Stores the caller's list object itself, so later changes the caller makes to it are seen
        // by the rows.
        this.tagsSelectList = tagsSelectList;
    }
}
