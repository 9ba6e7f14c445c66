/*
 * Adapts BN_BranchNewCertifiVO entries to grid cells. Each cell is an IV_MyCertification view,
 * reused when the grid offers one and rebound to the entry at its position.
 */
package com.android.medicine.activity.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.certifications.BN_BranchNewCertifiVO;

/**
 * 我的证照：网格中的每张证照图片（最后一格可为添加图标）
 */
public class AD_MyCertifications extends AD_MedicineBase<BN_BranchNewCertifiVO> {
    private Context context;

    public AD_MyCertifications(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Narrows the return type so callers get the bean without a cast; it reads ts directly, and
     * getView uses it too.
     */
    @Override
    public BN_BranchNewCertifiVO getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyCertification itemView;
        if (convertView != null) {
            itemView = (IV_MyCertification) convertView;
        } else {
            itemView = IV_MyCertification_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
