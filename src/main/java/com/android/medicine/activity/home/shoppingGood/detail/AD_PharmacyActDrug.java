/*
 * Feeds a list view with activity products: each row shows the product image, name, spec, a price
 * prefixed with ￥, and a sold-out marker that depends on stock. setData swaps in a new list and
 * refreshes the list view. getView reuses recycled rows through a ViewHold stored in the row's
 * tag, then rebinds every field. Tapping a row opens FG_ShoppingGoodDetail with the product's
 * branch product id under "proId".
 */
package com.android.medicine.activity.home.shoppingGood.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityProduct;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyActDrug extends BaseAdapter
{
  /**
   * Starts empty, so getCount returns 0 until setData runs; passing null to setData makes getCount
   * throw.
   */
  private List<BN_ActivityProduct> mList = new ArrayList<>();
  private Activity context;
  private LayoutInflater inflater;
  private String branchId;
  private String branchName;
  private String passportId;

  public AD_PharmacyActDrug(Activity context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setData(List<BN_ActivityProduct> mList)
  {
    // Keeps the caller's list itself, not a copy, so later changes to that list show after the
    // next refresh.
    this.mList = mList;
    notifyDataSetChanged();
  }

  /**
   * Only stores the values; it does not refresh the list view.
   */
  public void setOtherData(String branchId, String branchName, String passportId)
  {
    this.branchId = branchId;
    this.branchName = branchName;
    this.passportId = passportId;
  }

  @Override
  public int getCount()
  {
    return this.mList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.mList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is just the position, so it does not follow an item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHold hold;
    if (convertView == null)
    {
      // A new row is built only when there is no recycled one; its ViewHold is cached in the tag
      // so later binds skip the lookups.
      convertView = this.inflater.inflate(R.layout.item_pharmacydrug, null);
      hold = new ViewHold();
      hold.contentLl = ((LinearLayout)convertView.findViewById(R.id.contentLl));
      hold.icon = ((SketchImageView)convertView.findViewById(R.id.icon));
      hold.nameTv = ((TextView)convertView.findViewById(R.id.nameTv));
      hold.specTv = ((TextView)convertView.findViewById(R.id.specTv));
      hold.priceTv = ((TextView)convertView.findViewById(R.id.priceTv));
      hold.shoppingCarIv = ((ImageView)convertView.findViewById(R.id.shoppingCarIv));
      hold.productSellUpTv = ((TextView)convertView.findViewById(R.id.product_sell_up_tv));
      convertView.setTag(hold);
    }
    else
    {
      hold = (ViewHold)convertView.getTag();
    }
    // Final so the click listener below captures this row's product; a new listener is set on each
    // bind, replacing the one a recycled row had for its earlier product.
    final BN_ActivityProduct product = this.mList.get(position);
    // Visibility is reset every time because recycled rows keep earlier state.
    hold.contentLl.setVisibility(View.VISIBLE);
    ImageLoader.getInstance().displayImage(product.getImgUrl(), hold.icon, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
    hold.nameTv.setText(product.getViewName());
    hold.specTv.setText(product.getSpec());
    // A price of 12.5 is shown as "￥12.5".
    hold.priceTv.setText("￥" + product.getPrice());
    // The cart icon is hidden on every row; just below, a stock of 0 or less (such as -1) shows
    // the sold-out marker, while a stock of 3 hides it.
    hold.shoppingCarIv.setVisibility(View.GONE);
    // Show the sold-out marker when nothing is in stock
    if (product.getStock() > 0)
      hold.productSellUpTv.setVisibility(View.GONE);
    else
      hold.productSellUpTv.setVisibility(View.VISIBLE);
    convertView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Bundle bundle = new Bundle();
        bundle.putString("proId", product.getBranchProId());
        // The detail screen is opened with an empty title and a bundle holding only "proId".
        Intent intent = AC_ContainFGBase.createAnotationIntent(AD_PharmacyActDrug.this.context, FG_ShoppingGoodDetail.class.getName(), "", bundle);
        AD_PharmacyActDrug.this.context.startActivity(intent);
      }
    });
    return convertView;
  }

  /**
   * Caches the row's child views so getView can skip findViewById for a recycled row.
   */
  static class ViewHold
  {
    public LinearLayout contentLl;
    public SketchImageView icon;
    public TextView nameTv;
    public TextView priceTv;
    public TextView productSellUpTv;
    public ImageView shoppingCarIv;
    public TextView specTv;
  }
}
