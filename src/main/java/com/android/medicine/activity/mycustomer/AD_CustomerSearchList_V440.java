/*
 * Adapts BN_MemberInfo to IV_CustomerSearchList_V440 rows, handing each row the shared image
 * options and an edit-mode flag on every bind. Options start circle-cropped and can be rebuilt as
 * rounded through the boolean constructor or setCircleImageFlag.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_CustomerSearchList_V440 extends AD_MedicineBase<BN_MemberInfo> {

    private DisplayOptions options;
    Context context;
    private boolean createCircleImage = false;//是否是圆形图片
    /**
     * Set only by the String constructor; the other constructors leave it false.
     */
    private boolean isEdit;//是否是编辑状态

    /**
     * Chains to the one-argument constructor, which builds circle options first, then rebuilds
     * them from the flag.
     */
    public AD_CustomerSearchList_V440(Context context, boolean createCircleImage) {
        this(context);
        this.createCircleImage = createCircleImage;
        createImageOptions();
    }

    @Override
    public BN_MemberInfo getItem(int position) {
        return ts.get(position);
    }


    public void setCircleImageFlag(boolean createCircleImage) {
        this.createCircleImage = createCircleImage;
        createImageOptions();
    }

    private void createImageOptions() {
        if (createCircleImage) {
            options = ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.user_default_icon);
        } else {
            options = ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.user_default_icon, 8);
        }
    }

    public AD_CustomerSearchList_V440(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.user_default_icon);

    }

    /**
     * Only the exact string "Y" enables edit mode; "N", null or anything else leaves it off, and
     * the options here are always circle-cropped.
     */
    public AD_CustomerSearchList_V440(Context context,String isEdit) {
        super(context);
        this.context = context;
        //Y,编辑状态
        //N,正常
        this.isEdit = "Y".equals(isEdit);
        options = ImageLoaderUtil.getInstance(context).createCircleOptions(R.drawable.user_default_icon);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_CustomerSearchList_V440 item;
        if (null != convertView) {
            item = (IV_CustomerSearchList_V440) convertView;
        } else {
            item = IV_CustomerSearchList_V440_.build(context);
        }
        BN_MemberInfo data = ts.get(position);
        // isEdit is passed on every bind, so all rows of one adapter share the same mode.
        item.bind(data, options,isEdit);
        return item;
    }

}
