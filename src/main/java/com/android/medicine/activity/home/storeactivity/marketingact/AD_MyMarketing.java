/*
 * Adapter for a marketing-activity list that grows page by page: addDatas appends a further page
 * to the base class's ts list and redraws the list. The fromMemberMarketing flag, fixed when the
 * adapter is constructed, is passed to every row built through IV_MyMarketing_.build. Recycled
 * rows are rebound with the item at their new position.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import android.content.Context;

import java.util.List;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;

public class AD_MyMarketing extends AD_MedicineBase<BN_MarketingActivitiesBodyData> {

	private Context context;
	private boolean fromMemberMarketing = false; // 是否从会员营销页面进入，传给列表项

	public AD_MyMarketing(Context cxt) {
		super(cxt);
		this.context = cxt;
	}

	public AD_MyMarketing(Context cxt, boolean fromMemberMarketing) {
		super(cxt);
		this.context = cxt;
		this.fromMemberMarketing = fromMemberMarketing;
	}

	/** Adds a further page of activities after the ones shown. */
	public void addDatas(List<BN_MarketingActivitiesBodyData> more) {
		// more must not be null, since addAll throws on null. FG_MyMarketing only calls this with
		// a non-empty list.
		ts.addAll(more);
		notifyDataSetChanged();
	}

	public BN_MarketingActivitiesBodyData getItem(int position) {
		return ts.get(position);
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		IV_MyMarketing myMarketingItemView = null;
		if (convertView != null) {
			myMarketingItemView = (IV_MyMarketing) convertView;
		} else {
			myMarketingItemView = IV_MyMarketing_.build(context, fromMemberMarketing);
		}
		myMarketingItemView.bind(getItem(position));
		return myMarketingItemView;
	}

}
