/*
 * Shows a supplier's template rows as one, two or three tappable images each, with the layout
 * picked by the row's style string. getView takes the row, maps its style to a view type, inflates
 * that type's layout and fills each image from the matching position in the row's detail list.
 * Each image's click hands its own detail object to Utils_Constant.homePageTemplteForward. A
 * spacer view in each layout is shown or hidden from the row's isSpace flag. Every call builds a
 * new layout and holder and does not use the passed-in convertView.
 */
package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplte;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplteDetail;
import com.android.medicine.utils.Utils_Constant;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

public class AD_DrugPurchaseTemplte extends BaseAdapter {
	private Context context;
	private List<BN_DrugPurchaseTemplte> datas;
	/**
	 * Built once in the constructor with the default goods drawable as placeholder, and shared by
	 * every image this adapter loads.
	 */
	private DisplayOptions options;

	/**
	 * Style "72" maps to TYPE_D1 and "73" to TYPE_D2; every other style, not only "74", falls to
	 * TYPE_D3.
	 */
	private final static int TYPE_D1 = 0;
	private final static int TYPE_D2 = 1;
	private final static int TYPE_D3 = 2;

	public AD_DrugPurchaseTemplte(Context context, List<BN_DrugPurchaseTemplte> datas) {
		this.context = context;
		this.datas = datas;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the row's data.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Style is compared with equals on the value from getStyle, so a null style throws here.
		// For example, "74" and "99" both give TYPE_D3, and such rows then need three detail
		// entries.
		return datas.get(position).getStyle().equals("72") ? TYPE_D1 : (datas.get(position).getStyle().equals("73") ? TYPE_D2 : TYPE_D3);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BN_DrugPurchaseTemplte bn_drugPurchaseTemplte = datas.get(position);
		BN_DrugPurchaseTemplteDetail bn_drugPurchaseTemplteDetail, bn_drugPurchaseTemplteDetail2, bn_drugPurchaseTemplteDetail3;
		// The type from getItemViewType alone decides which layout is inflated and how many detail
		// entries are read.
		int type = getItemViewType(position);
		D1ViewHolder d1ViewHolder;
		D2ViewHolder d2ViewHolder;
		D3ViewHolder d3ViewHolder;
		if (type == TYPE_D1) {
			d1ViewHolder = new D1ViewHolder();
			// The layout is inflated on every call, replacing whatever convertView held, so a
			// recycled view is always thrown away.
			convertView = View.inflate(context, R.layout.fg_prefecture_d1, null);
			d1ViewHolder.iv_d1 = (SketchImageView) convertView.findViewById(R.id.iv_img_d1);
			d1ViewHolder.view_d1 = convertView.findViewById(R.id.view_d1);
			convertView.setTag(d1ViewHolder);
			// A one-image row needs at least one detail entry; an empty list throws
			// IndexOutOfBoundsException here.
			bn_drugPurchaseTemplteDetail = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(0);
			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail.getImgUrl(),
					d1ViewHolder.iv_d1, options, SketchImageView.ImageShape.RECT);
			// The detail is copied into a final local so the anonymous click listener can capture
			// it.
			final BN_DrugPurchaseTemplteDetail final1 = bn_drugPurchaseTemplteDetail;
			d1ViewHolder.iv_d1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final1);
				}
			});
			// isSpace true shows the spacer under the row; false removes it with GONE, so it takes
			// no room.
			if (bn_drugPurchaseTemplte.isSpace()) {
				d1ViewHolder.view_d1.setVisibility(View.VISIBLE);
			} else {
				d1ViewHolder.view_d1.setVisibility(View.GONE);
			}
		} else if (type == TYPE_D2) {
			d2ViewHolder = new D2ViewHolder();
			convertView = View.inflate(context, R.layout.fg_prefecture_d2, null);
			d2ViewHolder.iv_left = (SketchImageView) convertView.findViewById(R.id.iv_left);
			d2ViewHolder.iv_right = (SketchImageView) convertView.findViewById(R.id.iv_right);
			d2ViewHolder.view_d2 = convertView.findViewById(R.id.view_d2);
			convertView.setTag(d2ViewHolder);

			// A two-image row reads details 0 and 1 for left and right, so it needs at least two
			// entries.
			bn_drugPurchaseTemplteDetail = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(0);
			bn_drugPurchaseTemplteDetail2 = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(1);

			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail.getImgUrl(),
					d2ViewHolder.iv_left, options, SketchImageView.ImageShape.RECT);
			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail2.getImgUrl(),
					d2ViewHolder.iv_right, options, SketchImageView.ImageShape.RECT);
			// Each image gets its own captured detail, so a tap forwards only the entry drawn in
			// that image.
			final BN_DrugPurchaseTemplteDetail final1 = bn_drugPurchaseTemplteDetail;
			final BN_DrugPurchaseTemplteDetail final2 = bn_drugPurchaseTemplteDetail2;

			d2ViewHolder.iv_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final1);
				}
			});

			d2ViewHolder.iv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final2);
				}
			});

			if (bn_drugPurchaseTemplte.isSpace()) {
				d2ViewHolder.view_d2.setVisibility(View.VISIBLE);
			} else {
				d2ViewHolder.view_d2.setVisibility(View.GONE);
			}

		} else if (type == TYPE_D3) {
			d3ViewHolder = new D3ViewHolder();
			convertView = View.inflate(context, R.layout.fg_prefecture_d3, null);
			d3ViewHolder.iv_left = (SketchImageView) convertView.findViewById(R.id.iv_left);
			d3ViewHolder.iv_middle = (SketchImageView) convertView.findViewById(R.id.iv_middle);
			d3ViewHolder.iv_right = (SketchImageView) convertView.findViewById(R.id.iv_right);
			d3ViewHolder.view_d3 = convertView.findViewById(R.id.view_d3);
			convertView.setTag(d3ViewHolder);
			// Details 0, 1 and 2 fill left, middle and right; any row that reaches this branch
			// needs at least three entries.
			bn_drugPurchaseTemplteDetail = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(0);
			bn_drugPurchaseTemplteDetail2 = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(1);
			bn_drugPurchaseTemplteDetail3 = bn_drugPurchaseTemplte.getOpTemplatePosVOs().get(2);

			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail.getImgUrl(),
					d3ViewHolder.iv_left, options, SketchImageView.ImageShape.RECT);
			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail2.getImgUrl(),
					d3ViewHolder.iv_middle, options, SketchImageView.ImageShape.RECT);
			ImageLoader.getInstance().displayImage(bn_drugPurchaseTemplteDetail3.getImgUrl(),
					d3ViewHolder.iv_right, options, SketchImageView.ImageShape.RECT);
			final BN_DrugPurchaseTemplteDetail final1 = bn_drugPurchaseTemplteDetail;
			final BN_DrugPurchaseTemplteDetail final2 = bn_drugPurchaseTemplteDetail2;
			final BN_DrugPurchaseTemplteDetail final3 = bn_drugPurchaseTemplteDetail3;

			d3ViewHolder.iv_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final1);
				}
			});

			d3ViewHolder.iv_middle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final2);
				}
			});

			d3ViewHolder.iv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Constant.homePageTemplteForward(context, final3);
				}
			});

			if (bn_drugPurchaseTemplte.isSpace()) {
				d3ViewHolder.view_d3.setVisibility(View.VISIBLE);
			} else {
				d3ViewHolder.view_d3.setVisibility(View.GONE);
			}

		}
		// getItemViewType only returns the three handled types, so one branch always runs and
		// convertView is always a freshly inflated layout here.
		return convertView;
	}

	/**
	 * Holders group each layout's views and are stored as the view's tag.
	 */
	class D1ViewHolder {
		SketchImageView iv_d1;
		View view_d1;
	}

	class D2ViewHolder {
		SketchImageView iv_left;
		SketchImageView iv_right;
		View view_d2;
	}

	class D3ViewHolder {
		SketchImageView iv_left;
		SketchImageView iv_middle;
		SketchImageView iv_right;
		View view_d3;
	}
}
