/*
 * Feeds a list view with the coupons of one product, each shown in an IV_ProductStatisticsCoupon.
 * Besides the coupon, every row gets the product and token fixed at construction, the index of the
 * first over-date row, its own position, and a flag that is true only for the row at that index.
 * Setting that index refreshes the list view so visible rows pick up the new flag.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryPromotionsBodyCoupon;
import com.android.uiUtils.AD_Base;

public class AD_ProductStatisticsCoupon extends AD_Base<BN_RptPromotionQueryPromotionsBodyCoupon>
{
  private Context mContext;
  private BN_RptPromotionQueryProductsBodyProduct product;
  private String token;
  private boolean isFirstOverDate = false;
  /**
   * -1 matches no position, so no row is flagged until setFirstOverDatePosition is called.
   */
  private int firstOverDatePosition = -1;

  public AD_ProductStatisticsCoupon(Context context, BN_RptPromotionQueryProductsBodyProduct product, String token)
  {
    super(context);
    this.mContext = context;
    this.product = product;
    this.token = token;
  }

  public void setFirstOverDatePosition(int firstOverDatePosition)
  {
    this.firstOverDatePosition = firstOverDatePosition;
    // The refresh makes visible rows rebind and recompute their flag.
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    IV_ProductStatisticsCoupon itemView;
    if (convertView == null)
      itemView = IV_ProductStatisticsCoupon_.build(this.mContext);
    else
      itemView = (IV_ProductStatisticsCoupon)convertView;
    // With firstOverDatePosition 4, row 4 gets true while rows 3 and 5 get false.
    boolean firstOverDate = false;
    if (position == this.firstOverDatePosition)
      firstOverDate = true;
    // Overwritten on every bind, so the field holds only the flag of the row bound last.
    this.isFirstOverDate = firstOverDate;
    // Both the flag and the raw index with the position go to the row view.
    itemView.bind((BN_RptPromotionQueryPromotionsBodyCoupon)getItem(position), this.product, this.isFirstOverDate, this.token, this.firstOverDatePosition, position);
    return itemView;
  }
}
