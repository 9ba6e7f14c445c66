/*
 * Binds a list of product records to rows that show each product's name, picture and, for promoted
 * items, a discount badge. setDatas hands the adapter its list and refreshes the view, and
 * getCount and getItem read that same list. getView reuses each row's ViewHolder, so child views
 * are looked up only once for each inflated row.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.search.BN_ProductData;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * 关联产品
 */
public class AD_DiseaseBrief_Product extends BaseAdapter {
    private Context mContext;

    /**
     * Holds the caller's list itself, not a copy; null counts as empty in getCount.
     */
    List<BN_ProductData> mList;// 商品列表

    public AD_DiseaseBrief_Product(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 数据赋值
     */
    public void setDatas(List<BN_ProductData> t) {
        this.mList = t;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameTv;
        SketchImageView imageView;

        ImageView iv_preferential;// 优惠标签
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // New rows are inflated and their children cached in the view's tag; recycled rows reuse
        // the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_disease_product, null);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            viewHolder.imageView = (SketchImageView) convertView
                    .findViewById(R.id.product_iv);
            viewHolder.iv_preferential = (ImageView) convertView
                    .findViewById(R.id.iv_preferential);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BN_ProductData info = (BN_ProductData) getItem(position);

        // Both branches set visibility because a recycled row may still show the badge from its
        // previous product; a promotion type of 1 is the only value that shows it.
        if (info.getPromotionType() == 1) {// 是优惠商品
            viewHolder.iv_preferential.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_preferential.setVisibility(View.GONE);
        }

        // The image loads through the shared loader instance with the product-image options and a
        // rectangular shape.
        ImageLoader.getInstance().displayImage(info.getImgUrl(),
                viewHolder.imageView, OptionsType.NORMAL_GOOD,
                SketchImageView.ImageShape.RECT);
        viewHolder.nameTv.setText(info.getProName());

        return convertView;
    }
}
