/*
 * Shows a paged list of wallet records for one wallet type, read from the fragment arguments. The
 * P_WalletDetail presenter loads the records and reports back through the IWalletDetailView
 * callbacks. Those callbacks show the list or an empty state, stop the footer loader and close the
 * progress dialog. Pull-to-refresh is off: the first page is asked for in afterViews and later
 * pages on load-more. Tapping a record opens an H5 detail page chosen by the record's bizType.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.wallet.BN_Wallet_Record;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.model.activity.wallet.IWalletDetailView;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.wallet.P_WalletDetail;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_wallet_detail)
public class FG_Wallet_Detail extends FG_PresenterMedicineBase<IWalletDetailView, P_WalletDetail> implements IWalletDetailView, XListView.IXListViewListener{
	
	@ViewById(R.id.lv_wallet_detail)
	XListView lv_wallet_detail;
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	
	@ViewById(R.id.no_data_img)
	ImageView no_data_img;
	
	@ViewById(R.id.no_data_tv)
	TextView no_data_tv;
	
	@ViewById(R.id.ll_no_record)
    LinearLayout ll_no_record;
	
    private AD_WalletDetail  mADWalletDetail;
    
    /**
     * Defaults to ALL when no arguments or no walletType key are supplied.
     */
    int walletType = WalletType.ALL.value();
	
	@Override
	protected P_WalletDetail createPresenter() {
		return new P_WalletDetail(true);
	}

	/**
	 * The "title" and "walletType" keys must match the ones read in afterViews, or the defaults
	 * (empty title, ALL) are used.
	 */
	public static Bundle createBundle(String title, int walletType){
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putInt("walletType", walletType);
		return b;
	}
	
	@AfterViews
	public void afterViews(){
		
		Bundle bundle = getArguments();
		String mTitle = "";
		if(bundle != null){
			mTitle = bundle.getString("title","");
			walletType = bundle.getInt("walletType", WalletType.ALL.value());
		}
		
		mHeadViewRelativeLayout.setTitle(mTitle);
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		
		// Only bottom loading is enabled, which is why onRefresh can stay empty.
		lv_wallet_detail.setPullRefreshEnable(false);
		lv_wallet_detail.setPullLoadEnable(true);
		lv_wallet_detail.setAutoLoadEnable(true);
		lv_wallet_detail.setXListViewListener(this);
		
		// true is passed for this first fetch; onLoadMore passes false for the pages after it.
		mPresenter.fetchWalletDetails(walletType, true);
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}
	
	@Override
	public void setWalletListData(List<BN_Wallet_Record> walletListData) {
		
		// A null or empty list falls through to the empty state. In both cases the progress dialog
		// is dismissed below.
		if(walletListData != null && walletListData.size() > 0){
			lv_wallet_detail.setVisibility(View.VISIBLE);
			ll_no_record.setVisibility(View.GONE);
			// The adapter is built once and reused for each list passed in, so the view shows exactly that list.
			if(mADWalletDetail == null){
				mADWalletDetail = new AD_WalletDetail(getActivity(), walletType);
				mADWalletDetail.setDatas(walletListData);
				lv_wallet_detail.setAdapter(mADWalletDetail);
			}else{
				mADWalletDetail.setDatas(walletListData);
				mADWalletDetail.notifyDataSetChanged();
			}
		}else{
			setNoData();
		}
		Utils_Dialog.dismissProgressDialog();
	}
	
	@Override
	public void setNoData() {
		lv_wallet_detail.setVisibility(View.GONE);
		ll_no_record.setVisibility(View.VISIBLE);
		no_data_img.setImageResource(R.drawable.image_no_content);
		// Pre-pay records get their own empty message; every other type shares the general one.
		if(WalletType.PRE_PAY.value()==walletType){
			no_data_tv.setText(getString(R.string.wallet_detail_pre_pay_no_data));
		}else{
			no_data_tv.setText(getString(R.string.wallet_detail_no_data));
		}
	}
	
	@ItemClick(R.id.lv_wallet_detail)
	public void itemClick(BN_Wallet_Record bn){
		if(bn != null){
			String url = "";
			
			// bizType 1 or 3 opens selfBuying with the order id. 2 or 4 opens payDeatail with the
			// record id; for example, bizType 2 with id 9 gives "payDeatail.html?id=9". 5 opens
			// systemDetail. 6 and 7 open selfBuying with the record id passed as orderId. Any
			// other bizType leaves url empty, so only the base URL is opened.
			if(bn.getBizType() == 1 || bn.getBizType() == 3){
				url = "QWSH/web/incomeDetail/html/selfBuying.html?orderId="+bn.getOrderId()+"&bizType="+bn.getBizType();
			}else if(bn.getBizType() == 2 || bn.getBizType() == 4){
				url = "QWSH/web/incomeDetail/html/payDeatail.html?id="+bn.getId();
			}else if(bn.getBizType() == 5){
				url = "QWSH/web/incomeDetail/html/systemDetail.html?id="+bn.getId();
			}else if(bn.getBizType() == 6){
				url = "QWSH/web/incomeDetail/html/selfBuying.html?bizType="+bn.getBizType()+"&orderId="+bn.getId();
			}else if(bn.getBizType() == 7){
				url = "QWSH/web/incomeDetail/html/selfBuying.html?bizType="+bn.getBizType()+"&orderId="+bn.getId();
			}
			
			// Relative paths are joined to FinalData.BASE_URL_H5_NEW, and the page title is the
			// detail string.
			H5_PageForward.h5ForwardToH5Page(this.getActivity(), FinalData.BASE_URL_H5_NEW + url, getString(R.string.detail),
					PluginParams.PAGE_OUTER_LINLK, false, "");
		}
	}
	
	@Override
	public void setLoadFinish() {
		// Ends the footer's loading state after a page request returns.
		lv_wallet_detail.loadFinish();
	}

	@Override
	public void setNoMoreData(boolean isNoMoreData) {
		// Tells the list whether further load-more requests are possible.
		lv_wallet_detail.setNoMoreData(isNoMoreData);
	}
	
	@Override
	public void setDataUI() {
		// Shows the list and hides the empty-state block, as the data branch of setWalletListData
		// does.
		lv_wallet_detail.setVisibility(View.VISIBLE);
		ll_no_record.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		// The dialog opened here is closed in setWalletListData.
		Utils_Dialog.showProgressDialog(getActivity());
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Fetches the next page for the same walletType when the list reaches its end.
		mPresenter.fetchWalletDetails(walletType, false);
	}
}
