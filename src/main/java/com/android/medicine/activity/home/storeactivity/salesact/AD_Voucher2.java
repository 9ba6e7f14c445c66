/*
 * Adapter that shows a list of vouchers as rows, choosing the image and the value format by the
 * voucher's scope. Scope 4 shows a gift image and the gift value, scope 6 shows a discount value,
 * and any other scope shows a cash amount. The condition text, the corner icon and the tag are set
 * the same way for every scope.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.my.promotion.BN_Voucher;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

@SuppressLint("ViewHolder")
public class AD_Voucher2 extends BaseAdapter {
	/**
	 * The list must not be null, because getCount calls size on it directly.
	 */
	private List<BN_Voucher> mList;
	private Context context;

	class ViewHolder {
		SketchImageView iv_gift;
		TextView tv_coupon_value, tv_condition, tv_coupon_flag,tv_present_icon_right;
	}

	public AD_Voucher2(Context context, List<BN_Voucher> mList) {
		this.context = context;
		this.mList = mList;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to that list show up on the
	 * next redraw.
	 */
	public void setData(List<BN_Voucher> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused; the holder only
		// groups the view lookups for this one call.
		convertView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_in_act_detail2, null);
		ViewHolder holder = new ViewHolder();
		holder.iv_gift = (SketchImageView) convertView.findViewById(R.id.iv_gift);
		holder.tv_coupon_value = (TextView) convertView
				.findViewById(R.id.tv_coupon_value);
		holder.tv_condition = (TextView) convertView
				.findViewById(R.id.tv_condition);
		holder.tv_coupon_flag = (TextView) convertView
				.findViewById(R.id.tv_coupon_flag);
		holder.tv_present_icon_right = (TextView) convertView
				.findViewById(R.id.tv_present_icon_right);

		// The position indexes mList directly, so it must be below getCount.
		BN_Voucher data = mList.get(position);
		// 设置使用条件
		holder.tv_condition.setText(data.getCouponTag());
		//是否显示赠品右上角的图片信息
		holder.tv_present_icon_right.setVisibility(data.isOver()?View.VISIBLE:View.GONE);
		//如果是赠品，则显示赠品图片
		if(data.getScope() ==4){
			// Each branch sets the image visibility itself, so a row's image state depends only on
			// its own voucher.
			holder.iv_gift.setVisibility(View.VISIBLE);
			// Loads the gift picture from the voucher's URL into a rectangular image view.
			ImageLoaderUtil.getInstance(context).imgDisplay(
					holder.iv_gift, data.getGiftImgUrl(),
					OptionsType.QUANZI_POST_RECT, SketchImageView.ImageShape.RECT);
			//赠品设置价值
			holder.tv_coupon_value.setText(context.getString(
					R.string.tv_present_value, data.getCouponValue()) );
		}else if(data.getScope() == 6){
			// Scope 6 hides the image and formats the value with the discount string.
			holder.iv_gift.setVisibility(View.GONE);
			//折扣券设置折数
			holder.tv_coupon_value.setText(context.getString(
					R.string.tv_normal_value_discount, data.getCouponValue() ));

		}else {
			// Every scope other than 4 and 6, including unknown ones, falls through to the
			// cash-amount string.
			holder.iv_gift.setVisibility(View.GONE);
			//现金券设置金额
			holder.tv_coupon_value.setText(context.getString(
					R.string.tv_normal_value, data.getCouponValue() ));
		}
		// 可能的标签
		holder.tv_coupon_flag.setText(data.getTag());
		// The same voucher value feeds all three string formats; only the resource string used
		// around it differs.
		return convertView;
	}

}
