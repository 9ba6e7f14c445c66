/*
 * Feeds a list view with coupon statistic rows, holding data through AD_MedicineBase. Each row is
 * an IV_CouponStatistics, built on demand or reused from the recycled view, and is bound with the
 * item, the token, the current tab id, its position and the store type.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;

public class AD_CouponStatistics extends AD_MedicineBase<BN_RptCouponQueryList>
{
  private Context mContext;
  private int mStoreType;
  private String token;
  /**
   * Defaults to 0 and is read on each bind.
   */
  private int tabsId = 0;

  public AD_CouponStatistics(Context context, String token, int mStoreType)
  {
    super(context);
    this.mContext = context;
    this.token = token;
    this.mStoreType = mStoreType;
  }

  public int getTabsId()
  {
    return this.tabsId;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_CouponStatistics itemView;
    if (convertView == null)
      itemView = IV_CouponStatistics_.build(this.mContext);
    else
      itemView = (IV_CouponStatistics)convertView;
    itemView.bind((BN_RptCouponQueryList)getItem(position), this.token, this.tabsId, position, this.mStoreType);
    return itemView;
  }

  /**
   * Does not refresh the list view; rows already on screen show the new tab only after their next
   * getView.
   */
  public void setTabsId(int tabsId)
  {
    this.tabsId = tabsId;
  }
}
