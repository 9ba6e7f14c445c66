/*
 * Feeds a list view with BN_ShareChangOrderVO rows, each shown in an IV_EmployeeStatis that is
 * built when no recycled view exists and reused otherwise.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_ShareChangOrderVO;
import com.android.uiUtils.AD_Base;

public class AD_EmployeeStatis extends AD_Base<BN_ShareChangOrderVO>
{
  private Context mContext;

  public AD_EmployeeStatis(Context context)
  {
    super(context);
    this.mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_EmployeeStatis itemView;
    if (convertView == null)
      itemView = IV_EmployeeStatis_.build(this.mContext);
    else
      itemView = (IV_EmployeeStatis)convertView;
    // The item is rebound on every call, so a reused row shows only the current position's data.
    itemView.bind((BN_ShareChangOrderVO)getItem(position));
    return itemView;
  }
}
