/*
 * Feeds a list view with BN_GoodSaleStatistic rows, each shown in an IV_GoodSaleStatistic that is
 * built when no recycled view exists and reused otherwise.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_GoodSaleStatistic;
import com.android.uiUtils.AD_Base;

public class AD_GoodSaleStatistic extends AD_Base<BN_GoodSaleStatistic>
{
  private Context mContext;

  public AD_GoodSaleStatistic(Context context)
  {
    super(context);
    this.mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_GoodSaleStatistic itemView;
    if (convertView == null)
      itemView = IV_GoodSaleStatistic_.build(this.mContext);
    else
      itemView = (IV_GoodSaleStatistic)convertView;
    // The item is rebound on every call, so a reused row shows only the current position's data.
    itemView.bind((BN_GoodSaleStatistic)getItem(position));
    return itemView;
  }
}
