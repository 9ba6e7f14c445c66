/*
 * Feeds a list view of product search results with BN_RptPromotionQueryProductsBodyProduct rows,
 * each shown in an IV_SearchProductStatistics that is built when no recycled view exists and
 * reused otherwise.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.uiUtils.AD_Base;

public class AD_SearchProductStatistics extends AD_Base<BN_RptPromotionQueryProductsBodyProduct>
{
  private Context mContext;

  public AD_SearchProductStatistics(Context context)
  {
    super(context);
    this.mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_SearchProductStatistics itemView;
    if (convertView == null)
      itemView = IV_SearchProductStatistics_.build(this.mContext);
    else
      itemView = (IV_SearchProductStatistics)convertView;
    // The item is rebound on every call, so a reused row shows only the current position's data.
    itemView.bind((BN_RptPromotionQueryProductsBodyProduct)getItem(position));
    return itemView;
  }
}
