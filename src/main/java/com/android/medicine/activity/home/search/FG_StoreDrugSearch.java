/*
 * Drug search for a store chat. It keeps the FG_ImDrugSearch page and search history but sends
 * scans and searches to the store product list. Taps on the search button and on associate words
 * save the keyword to history. Taps on history entries only reopen the list with the stored
 * keyword.
 */
package com.android.medicine.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 本店聊天（P2P）里搜索要发送的药品：与 FG_ImDrugSearch 同一页面与搜索历史，扫码与搜索结果换成本店商品列表
 * （FG_StoreProductSearch）。
 */
@EFragment(R.layout.fg_im_drug_search)
public class FG_StoreDrugSearch extends FG_ImDrugSearch {

	@Override
	void click(View v) {
		// Only the scanner and the search button are handled here. Every other view goes to
		// FG_ImDrugSearch.
		switch (v.getId()) {
			case R.id.scanner:
				Bundle scanBundle = new Bundle();
				// The from value P2P_Product_Search is passed to FG_Scan in the bundle.
				scanBundle.putString("from", "P2P_Product_Search");
				startActivity(AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), scanBundle));
				break;
			case R.id.tv_search:
				String keyword = searchEt.getText().toString();
				// A keyword that is blank after trimming is not saved, but it still opens the
				// product list.
				if (!TextUtils.isEmpty(keyword.trim())) {
					saveKeyword(keyword);
				}
				openProductList(keyword);
				break;
			default:
				super.click(v);
				break;
		}
	}

	@Override
	public void itemClick(BN_GetSearchKeywordsBodyData searchBean) {
		openProductList(searchBean.getGswCname());
	}

	@Override
	public void itemClick(BN_DiscoverSearchAssociateBodyList searchBean) {
		saveKeyword(searchBean.getContent());
		openProductList(searchBean.getContent());
	}

	/** 与 FG_ImDrugSearch 相同：关键字的哈希作 id，类型 4，已存的不再存。 */
	private void saveKeyword(String keyword) {
		// The id is the hex form of the keyword's hashCode, so the same keyword always yields the
		// same id and is stored only once.
		String kid = Integer.toHexString(keyword.hashCode());
		if (!BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), kid)) {
			BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), new BN_GetSearchKeywordsBodyData(kid, keyword, 4));
		}
	}

	private void openProductList(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		// Opens FG_StoreProductSearch with the keyword, using plz_choose_send_drug as the title.
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreProductSearch.class.getName(), getString(R.string.plz_choose_send_drug), bundle);
		startActivity(it);
	}
}
