/*
 * Adapts a list of titled function groups into rows, each holding a title and a grid of function
 * entries. getView sets a row's title, builds an AD_HomePageFunction over that group's functions
 * for the grid, and sends grid clicks to dealFunction. dealFunction maps the clicked function's
 * numeric id to a screen, which it opens through AC_NoActionBar intents. The backing list is the
 * one given to the constructor: remove and insert change it in place and refresh, and
 * getFollowList returns the same reference. When isSaler is set, function id 3 shows a restriction
 * dialog instead of opening its screen.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.home.exam.FG_ExamAndTest;
import com.android.medicine.activity.home.membermarketing.FG_MemberList;
import com.android.medicine.activity.home.promotion.FG_Promotion;
import com.android.medicine.activity.home.promotion.FG_PromotionCustomer;
import com.android.medicine.activity.home.sendcoupon.FG_Send_Coupons;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_GoodsActivity;
import com.android.medicine.activity.home.storepromotion.FG_StoreCouponList;
import com.android.medicine.activity.verify.FG_Verify;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.storeComment.BN_HomePageFuncList;
import com.android.medicine.bean.storeComment.BN_HomePageFunction;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.List;

public class AD_HomePageFuncList extends BaseAdapter {

	private Context mContext;
	private List<BN_HomePageFuncList> followList;
	private LayoutInflater mInflater;
	/**
	 * Kept as a field so the dismiss listener built in showSalerDialog can reach the dialog it
	 * belongs to; each call to showSalerDialog replaces it.
	 */
	NiftyDialogBuilder dialog = null;
	/**
	 * Set once at construction; only the id 3 branch of dealFunction reads it.
	 */
	private boolean isSaler;
	public AD_HomePageFuncList(Context context,List<BN_HomePageFuncList> followList,
			boolean isSaler) {
		this.mContext = context;
		// Stored by reference, not copied, so remove and insert change the caller's list, and
		// changes the caller makes show up here.
		this.followList = followList;
		this.mInflater = LayoutInflater.from(context);
		this.isSaler = isSaler;
	}

	@Override
	public int getCount() {
		return followList.size();
	}

	@Override
	public Object getItem(int position) {
		return followList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BN_HomePageFuncList column = (BN_HomePageFuncList) getItem(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_homepage_list, null);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.gv_functions = (MyGridView) convertView.findViewById(R.id.gv_functions);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The grid adapter and click listener are rebuilt on every bind because a recycled row
		// view may have shown a different group; setting them each time keeps the grid matched to
		// this position.
		viewHolder.tv_title.setText(column.getTitle());
		AD_HomePageFunction ad_homePageFunction = new AD_HomePageFunction(mContext);
		ad_homePageFunction.setDatas(column.getFunctionList());
		viewHolder.gv_functions.setAdapter(ad_homePageFunction);
		viewHolder.gv_functions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the grid's own adapter, so the clicked entry is from this
				// row's function list, not from followList.
				BN_HomePageFunction bn_homePageFunction = (BN_HomePageFunction) parent.getItemAtPosition(position);
				dealFunction(bn_homePageFunction);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_title;
		ImageView iv_move;
		MyGridView gv_functions;
	}

	/**
	 * The index must lie in 0..size-1 or List.remove throws; notifyDataSetChanged makes the list
	 * redraw the shifted rows.
	 */
	public void remove(int index) {
		followList.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * The index may range from 0 to size; the item already at that index and all later items move
	 * down one place.
	 */
	public void insert(BN_HomePageFuncList item, int index) {
		followList.add(index, item);
		notifyDataSetChanged();
	}
	private void dealFunction(BN_HomePageFunction bn_homePageFunction) {
		// Only getId decides the route; ids outside 0 to 12 match no case and nothing happens.
		switch (bn_homePageFunction.getId()) {
		case 0: // 会员营销
			// Records the click through Utils_Data.clickData before navigating; this is the only
			// case that logs an event.
			Utils_Data.clickData(mContext, ZhuGeIOStatistics.s_sy_hyyx,true);
			// bundle and it are declared inside case 0 but stay in scope for every later case,
			// which assigns them before use; moving or deleting this case would leave the later
			// cases without these declarations.
			Bundle bundle = new Bundle();
			bundle.putString("fromPage", "bdhy");
			Intent it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_MemberList.class.getName(), "会员", bundle);
			mContext.startActivity(it);
			break;

		case 1:
			 it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_PromotionCustomer.class.getName());
			mContext.startActivity(it);
			
			break;
		case 2:
			it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_StoreCouponList.class.getName());
			mContext.startActivity(it);
			break;
		
		case 3://商家券赠送，店员只显示弹窗
			// Sales clerks get the limit dialog; anyone else opens FG_Send_Coupons.
			if(isSaler){
				showSalerDialog();
			}else{
				it = AC_NoActionBar.createAnotationIntent(mContext,	FG_Send_Coupons.class.getName());
				mContext.startActivity(it);
			}
			
			break;
		case 4://核销
			it = AC_NoActionBar.createAnotationIntent(mContext,	FG_Verify.class.getName());
			mContext.startActivity(it);
			break;
		case 5: //来源-满减/赠活动
			// Cases 5 to 8 open the same FG_GoodsActivity and differ only in the type int and
			// title put in the bundle.
			bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putString("title", "满减/赠活动");
			it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_GoodsActivity.class.getName(), bundle);
			mContext.startActivity(it);
			break;
		case 6://来源-商家抢购                
			bundle = new Bundle();
			bundle.putInt("type", 7);
			bundle.putString("title", "抢购活动");
			it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_GoodsActivity.class.getName(), bundle);
			mContext.startActivity(it);
			break;
		case 7://来源-商家套餐
			bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putString("title", "套餐");
			it = AC_NoActionBar.createAnotationIntent(mContext,
							FG_GoodsActivity.class.getName(), bundle);
			mContext.startActivity(it);
			break;
		case 8: // 来源-商家换购                  
			bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putString("title", "换购");
			it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_GoodsActivity.class.getName(), bundle);
			mContext.startActivity(it);
			break;
		case 9:// 来源-培训
			it = AC_NoActionBar.createAnotationIntent(mContext,
					FG_Train_V443.class.getName());
			mContext.startActivity(it);
			break;
		case 10: // 内部培训
			bundle = new Bundle();
			bundle.putString("classId", "");
			bundle.putString("flag", "N");
			// Unlike the other cases, this one uses its own Intent variable and passes classId and
			// flag in the bundle.
			Intent innerTrainIntent = AC_NoActionBar.createAnotationIntent(mContext, FG_Inner_Train.class.getName(), bundle);
			mContext.startActivity(innerTrainIntent);
			break;
		case 11: // 考试
			it = AC_NoActionBar.createAnotationIntent(mContext,	FG_ExamAndTest.class.getName());
			mContext.startActivity(it);
			break;
		case 12:
			it = AC_NoActionBar.createAnotationIntent(mContext,	FG_Promotion.class.getName());
			mContext.startActivity(it);
			break;
		}
	}
	/**
	 * Returns the live backing list; changes made through it do not refresh the view until
	 * notifyDataSetChanged is called.
	 */
	public List<BN_HomePageFuncList> getFollowList() {
		return followList;
	}

   /**
    * 店员权限限制弹窗
    */
   private void showSalerDialog() {
           // Builds a dialog with no title that shows the saler-limit message and one button
           // labelled from R.string.i_know, whose listener dismisses it through the dialog field.
           dialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(
                           mContext.getResources().getString(R.string.msg_saler_limit), null,
                           mContext.getResources().getString(R.string.i_know), null, null, new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                           dialog.dismiss();
                                   }
                           });
           dialog.show();
   }
}
