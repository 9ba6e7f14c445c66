/*
 * List adapter for purchased goods, kept in the inherited list ts and shown as
 * IV_Purchased_Goods_List rows. getChooseList returns the items whose choose flag is set. sortList
 * moves those items to the top and asks the owning fragment to re-check its complete button.
 * Long-pressing a non-chronic row opens a dialog whose only action is delete. Delete tells the
 * fragment, removes the item from ts, refreshes the list and lets the fragment switch between list
 * and add button.
 */
package com.android.medicine.activity.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AD_Purchased_Goods_List extends AD_MedicineBase<BN_PurchasedGoodData> {
	private Context context;

	private FG_Purchased_Goods_List fragment;

	public AD_Purchased_Goods_List(FG_Purchased_Goods_List fragment) {
		super(fragment.getActivity());

		// The fragment's activity serves both as adapter context and as dialog context.
		this.context = fragment.getActivity();
		this.fragment = fragment;
	}

	@Override
	public BN_PurchasedGoodData getItem(int position) {
		return ts.get(position);
	}

	/**
	 * 获取选择的药品集合
	 */
	public List<BN_PurchasedGoodData> getChooseList() {
		// Keeps the order the items have in ts; returns an empty list when nothing is chosen.
		List<BN_PurchasedGoodData> chooseData = new ArrayList<BN_PurchasedGoodData>();
		for (BN_PurchasedGoodData data : ts) {
			if (data.isChoose()) {
				chooseData.add(data);
			}
		}

		return chooseData;
	}

	public void sortList() {
		Collections.sort(ts, new Comparator<BN_PurchasedGoodData>() {
			@Override
			public int compare(BN_PurchasedGoodData data1, BN_PurchasedGoodData data2) {
				int choose1 = data1.isChoose() ? 1 : 0;
				int choose2 = data2.isChoose() ? 1 : 0;

				// Chosen maps to 1 and unchosen to 0, so chosen versus unchosen gives 0 - 1 = -1
				// and the chosen item comes first. Collections.sort is stable, so the order inside
				// each group is kept.
				return (choose2 - choose1);
			}
		});

		// The fragment is called after sorting and before the list redraws.
		fragment.checkCompleteBtnEnable();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		IV_Purchased_Goods_List purchasedGood;
		// Reuses a recycled row when one is passed in; otherwise builds a new one.
		if (view != null) {
			purchasedGood = (IV_Purchased_Goods_List) view;
		} else {
			purchasedGood = IV_Purchased_Goods_List_.build(context);
		}

		// Captured as final for the long-click listener; the listener returns false, so the long
		// press is not consumed.
		final BN_PurchasedGoodData data = getItem(position);
		purchasedGood.bind(getItem(position), AD_Purchased_Goods_List.this);
		purchasedGood.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				itemLongClick(data);
				return false;
			}
		});

		return purchasedGood;
	}

	private void itemLongClick(final BN_PurchasedGoodData data) {
		// Chronic items get no dialog at all.
		if (!data.isChronic()) {
			View mView = LayoutInflater.from(context).inflate(R.layout.dialog_long_press, null);
			TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
			TextView modify_tv = (TextView) mView.findViewById(R.id.long_item_1);
			TextView delete_tv = (TextView) mView.findViewById(R.id.long_item_2);
			title_tv.setText(data.getName());
			modify_tv.setText(R.string.edit);
			delete_tv.setText(R.string.del);
			final NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(context).createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null, mView, null, null);
			builderDialog.show();

			// Edit is hidden, leaving delete as the only action.
			modify_tv.setVisibility(View.GONE);

			delete_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int size = ts.size();
					// Stops right after removing, so the loop never reads past the shortened list.
					for (int i = 0; i < size; i++) {
						BN_PurchasedGoodData good = ts.get(i);
						// An item matches when both ids are non-empty and equal; otherwise it
						// matches when both names and both specs are non-empty and equal.
						if (!TextUtils.isEmpty(good.getId()) && !TextUtils.isEmpty(data.getId())
								&& good.getId().equals(data.getId())) {
							// The fragment is told before the item leaves ts.
							fragment.delPurcheasedGood(good);
							ts.remove(good);
							break;
						} else if (!TextUtils.isEmpty(good.getName()) && !TextUtils.isEmpty(good.getSpec())
								&& !TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(data.getSpec())
								&& good.getName().equals(data.getName()) && good.getSpec().equals(data.getSpec())) {
							fragment.delPurcheasedGood(good);
							ts.remove(good);
							break;
						}

					}
					// Refreshes even when no item matched.
					notifyDataSetChanged();
					fragment.showListOrAddBtn();
					builderDialog.dismiss();
				}
			});
		}
	}

}
