/*
 * Feeds a list view with activity rules: each row shows the rule image, the rule name, and its
 * intro as a title above a content area. The content area is hidden when the rule has neither a
 * branch product id nor a gift id. A tap on the content area branches on the rule type: type 1
 * opens a gift page built by H5_PageForward from the gift id, type 3 opens FG_ShoppingGoodDetail
 * with the branch product id, and any other type shows a toast. Recycled rows reuse a ViewHold
 * stored in the tag.
 */
package com.android.medicine.activity.home.shoppingGood.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.bean.shoppingGoods.detail.BN_ActivityRule;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyActGift extends BaseAdapter
{
  /**
   * Starts empty, so getCount returns 0 until setData runs; setData keeps the given list itself,
   * and a null list makes getCount throw.
   */
  private List<BN_ActivityRule> mList = new ArrayList<>();
  private Activity context;
  private LayoutInflater inflater;

  public AD_PharmacyActGift(Activity context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setData(List<BN_ActivityRule> mList)
  {
    this.mList = mList;
    notifyDataSetChanged();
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
      // for reuse.
      convertView = this.inflater.inflate(R.layout.item_act_drug_gift, null);
      hold = new ViewHold();
      hold.act_title_tv = ((TextView)convertView.findViewById(R.id.act_title_tv));
      hold.gift_nameTv = ((TextView)convertView.findViewById(R.id.gift_nameTv));
      hold.contentLl = ((LinearLayout)convertView.findViewById(R.id.contentLl));
      hold.icon = ((SketchImageView)convertView.findViewById(R.id.icon));
      convertView.setTag(hold);
    }
    else
    {
      hold = (ViewHold)convertView.getTag();
    }
    // Final so the click listener captures this row's rule; each bind replaces a recycled row's
    // listener.
    final BN_ActivityRule rule = this.mList.get(position);
    ImageLoader.getInstance().displayImage(rule.getImgUrl(), hold.icon, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
    hold.gift_nameTv.setText(rule.getName());
    // Hide the content when the rule links to neither a product nor a gift
    if ((TextUtils.isEmpty(rule.getBranchProId())) && (TextUtils.isEmpty(rule.getGiftId())))
      hold.contentLl.setVisibility(View.GONE);
    else
      hold.contentLl.setVisibility(View.VISIBLE);
    // The title is set even when the content area below is hidden.
    hold.act_title_tv.setText(rule.getIntro());
    // The listener is attached to the content area only, not the whole row.
    hold.contentLl.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Nothing happens on a tap when both ids are empty.
        if ((!TextUtils.isEmpty(rule.getBranchProId())) || (!TextUtils.isEmpty(rule.getGiftId())))
        {
          // Type 1 reads only the gift id when it opens the gift page.
          if (rule.getType() == 1)
          {
            // The page title comes from the gift_txt string resource.
            Intent intent = H5_PageForward.giftProduct(AD_PharmacyActGift.this.context, AD_PharmacyActGift.this.context.getResources().getString(R.string.gift_txt), false, rule.getGiftId());
            AD_PharmacyActGift.this.context.startActivity(intent);
          }
          else if (rule.getType() == 3)
          {
            Bundle bundle = new Bundle();
            // Type 3 reads only the branch product id, passed as "proId" with an empty title.
            bundle.putString("proId", rule.getBranchProId());
            Intent intent = AC_ContainFGBase.createAnotationIntent(AD_PharmacyActGift.this.context, FG_ShoppingGoodDetail.class.getName(), "", bundle);
            AD_PharmacyActGift.this.context.startActivity(intent);
          }
          else
          {
            // Any type other than 1 or 3, such as 2, shows the product_stock_less_txt message
            // without leaving the screen.
            ToastUtil.toast(AD_PharmacyActGift.this.context, AD_PharmacyActGift.this.context.getResources().getString(R.string.product_stock_less_txt));
          }
        }
      }
    });
    return convertView;
  }

  static class ViewHold
  {
    public TextView act_title_tv;
    public LinearLayout contentLl;
    public TextView gift_nameTv;
    public SketchImageView icon;
  }
}
