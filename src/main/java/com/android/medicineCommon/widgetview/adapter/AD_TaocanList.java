/*
 * Adapts a list of combos to rows built from the item layout. Each row shows the combo's
 * description and its price and saving to two decimals. Its product lines are built when rows
 * cannot fold or when the combo's expend flag is set. A tap either hands off to the listener
 * (showMore) or flips that flag and redraws. With showMore, the last row also shows the total
 * combo count.
 */
package com.android.medicineCommon.widgetview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

import java.util.List;

/**
 * The combos (套餐) of a product: each row shows a combo's price and saving, and its products
 * when expanded (tapping the row turns this over). Inline on the product page (showMore) a row
 * below tells how many combos there are, and tapping it asks the listener for the full list.
 */
public class AD_TaocanList extends BaseAdapter {

	/**
	 * Its methods are called without a null check, so a listener must be given wherever rows or
	 * products can be tapped.
	 */
	public interface TaocanProductCellClickListener {
		void taocanProductClick();

		void addToShoppingCar(BN_DiscountPackageCommon packageCommon);

		/** A product of a package was tapped (its store product id). */
		void productDetailClick(String proId);
	}

	private final Context context;
	private final List<BN_DiscountPackageCommon> packages;
	private final boolean showMore;
	private final boolean canExpend;
	private final TaocanProductCellClickListener listener;
	/**
	 * Shown in the last row's count text; the shorter constructor passes the list size.
	 */
	private final int totalCount;

	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> packages, boolean showMore,
			boolean canExpend, TaocanProductCellClickListener listener) {
		this(context, packages, showMore, canExpend, listener, packages.size());
	}

	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> packages, boolean showMore,
			boolean canExpend, TaocanProductCellClickListener listener, int totalCount) {
		this.context = context;
		this.packages = packages;
		this.showMore = showMore;
		this.canExpend = canExpend;
		this.listener = listener;
		this.totalCount = totalCount;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_taocan, parent, false);
		final BN_DiscountPackageCommon pack = packages.get(position);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_taocan_title);
		TextView tv_price = (TextView) view.findViewById(R.id.tv_taocan_price);
		TextView tv_more = (TextView) view.findViewById(R.id.tv_taocan_more);
		LinearLayout ll_drugs = (LinearLayout) view.findViewById(R.id.ll_taocan_drugs);
		tv_title.setText(pack.getDesc());
		tv_price.setText(context.getString(R.string.taocan_price, money(pack.getPrice()), money(pack.getReduce())));
		// Rows that cannot fold always show their products; otherwise the combo's expend flag
		// decides.
		boolean expanded = !canExpend || pack.isExpend();
		ll_drugs.setVisibility(expanded ? View.VISIBLE : View.GONE);
		if (expanded && pack.getDruglist() != null) {
			for (final BN_DiscountPackageDrugCommon drug : pack.getDruglist()) {
				TextView tv_drug = new TextView(context);
				tv_drug.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.productDetailClick(drug.getBranchProId());
					}
				});
				// A missing spec prints as empty; price and count are printed as the strings the
				// product came with.
				tv_drug.setText(context.getString(R.string.taocan_drug, drug.getName(),
						drug.getSpec() == null ? "" : drug.getSpec(), drug.getPrice(), drug.getCount()));
				ll_drugs.addView(tv_drug);
			}
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showMore takes precedence, so in that mode a tap never folds the row.
				if (showMore) {
					listener.taocanProductClick();
				} else if (canExpend) {
					pack.setExpend(!pack.isExpend());
					// Redraws the rows, so getView builds this one again with the flipped flag.
					notifyDataSetChanged();
				}
			}
		});
		// Only the last row carries the count: with 3 rows and a total of 8, only position 2 shows
		// the text, filled with 8.
		if (showMore && position == packages.size() - 1) {
			tv_more.setVisibility(View.VISIBLE);
			tv_more.setText(context.getString(R.string.taocan_more, totalCount));
		} else {
			tv_more.setVisibility(View.GONE);
		}
		return view;
	}

	private static String money(Double value) {
		// Null reads as 0.00; otherwise two decimals, so 12.5 becomes 12.50.
		return value == null ? "0.00" : String.format("%.2f", value);
	}
}
