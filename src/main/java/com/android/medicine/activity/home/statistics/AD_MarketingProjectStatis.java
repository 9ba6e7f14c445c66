/*
 * Feeds a list view with marketing project statistic rows, each shown in an
 * IV_MarketingProjectStatis that is built when no recycled view exists and reused otherwise.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_MarkertingProjectStatisBodyProject;
import com.android.uiUtils.AD_Base;

public class AD_MarketingProjectStatis extends AD_Base<BN_MarkertingProjectStatisBodyProject>
{
  private Context mContext;

  public AD_MarketingProjectStatis(Context context)
  {
    super(context);
    this.mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_MarketingProjectStatis itemView;
    if (convertView == null)
      itemView = IV_MarketingProjectStatis_.build(this.mContext);
    else
      itemView = (IV_MarketingProjectStatis)convertView;
    // The item is rebound on every call, so a reused row shows only the current position's data.
    itemView.bind((BN_MarkertingProjectStatisBodyProject)getItem(position));
    return itemView;
  }
}
