/*
 * Renders one reservation order as a list row and turns its buttons into calls on an
 * OnClickContentListener passed in at construction. bind copies text from the order bean and works
 * out the status label, the refund stamp, and which of the two buttons appear and with what
 * captions. click then picks the listener method from the deal button's current caption, so the
 * captions written in bind and the strings matched in click must stay identical. The generated
 * subclass inflates the layout and wires the views before bind can be used.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_reserve_order)
public class IV_ReserveOrder extends LinearLayout {
	
	
	@ViewById
	TextView tv_pro_name;
	@ViewById
	TextView tv_order_time;
	@ViewById
	SketchImageView iv_pro;
	@ViewById
	ImageView iv_dk;
	@ViewById
	LinearLayout ly_buttons;
	@ViewById
	TextView tv_fwzj;
	@ViewById
	Button bt_cancel;
	@ViewById
	ImageView iv_chuo;
	@ViewById
	TextView tv_yyfy;
	@ViewById
	Button bt_deal;
	@ViewById
	TextView tv_yyr;
	@ViewById
	TextView tv_yysj;
	@ViewById
	TextView tv_use_status;
	@ViewById
	TextView tv_number;
	@ViewById
	LinearLayout ly_nr;
	@ViewById
	TextView tv_yy_phone;
	@ViewById
	TextView tv_pay_status;
	
	
	private Context mContext;
	private AD_ReserveOrder.OnClickContentListener listener;
	private BN_ReserveOrderModleBody bn_ordermodle;
	
	private DisplayOptions options;
	public IV_ReserveOrder(Context context,AD_ReserveOrder.OnClickContentListener listener) {
		super(context);
		this.mContext = context;
		this.listener=listener;
		
		options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);
	}
	
	/**
	 * position is shown exactly as passed, so a caller passing 0 for the first row displays "0".
	 */
	public void bind(BN_ReserveOrderModleBody bn_ordermodle,boolean isShowNum,int position){
		
		
		if (isShowNum) {
			tv_number.setVisibility(View.VISIBLE);
			tv_number.setText(String.valueOf(position));
		}else{
			tv_number.setVisibility(View.GONE);
		}
		
		
		this.bn_ordermodle=bn_ordermodle;
		tv_order_time.setText("下单时间："+bn_ordermodle.getCreateTime());
		
		
		//支付状态 1未支付 2已支付
		tv_pay_status.setText(bn_ordermodle.getPayStatus()==1?"未支付":"已支付");
		// Only payStatus 1 counts as unpaid, and any other value is shown as paid.
		tv_pay_status.setTextColor(bn_ordermodle.getPayStatus()==1?mContext.getResources().getColor(R.color.color_f1):mContext.getResources().getColor(R.color.color_z));
		
		// The iv_dk marker is shown only for orders whose source is 2.
		if (bn_ordermodle.getSource()==2) {
			iv_dk.setVisibility(View.VISIBLE);
		}else{
			iv_dk.setVisibility(View.GONE);
		}
		//预约状态 1预约中 2预约成功3预约失败
		//使用状态 1未使用 3已过期 4已使用 5已取消 6已失效
		
		if (bn_ordermodle.getApptStatus()==2) {
			bt_cancel.setText("取消订单");
			
			// A useStatus outside 1, 3, 4, 5 and 6 matches no branch and leaves tv_use_status
			// holding whatever text it had before.
			if (bn_ordermodle.getUseStatus()==1) {
				tv_use_status.setText("未使用");
				tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_f1));
			} else if(bn_ordermodle.getUseStatus()==3){
				tv_use_status.setText("已过期");
				tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_t3));
			}
			else if(bn_ordermodle.getUseStatus()==4){
				tv_use_status.setText("已使用");
				tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_green));
			}else if(bn_ordermodle.getUseStatus()==5){
				tv_use_status.setText("已取消");
				tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_t3));
			}else if(bn_ordermodle.getUseStatus()==6){
				tv_use_status.setText("已失效");
				tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_t3));
			}
		}else{
			//预约中或预约失败，取消预约
			bt_cancel.setText("取消预约");
			// Any apptStatus other than 1 or 2 also lands here and is labelled as a failed
			// reservation.
			tv_use_status.setText(bn_ordermodle.getApptStatus()==1?"预约中":"预约失败");
			tv_use_status.setTextColor(mContext.getResources().getColor(R.color.color_f1));
		}
	
		
		
		
		// The product image is drawn as a rounded rectangle with corner value 3, falling back to
		// the reservation default drawable.
		ImageLoader.getInstance().displayImage( bn_ordermodle.getItemImgUrl(), iv_pro,ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.img_reserve_pro_default, 3), SketchImageView.ImageShape.ROUNDED_RECT);
		tv_pro_name.setText(bn_ordermodle.getItemName());
		tv_fwzj.setText("服务专家："+bn_ordermodle.getDoctorName());
		tv_yyr.setText("预约人："+bn_ordermodle.getApptName());
		tv_yy_phone.setText(bn_ordermodle.getApptPhone());
		
		tv_yyfy.setText("预约费用：￥"+bn_ordermodle.getTotalAmount());
		tv_yysj.setText("预约时间：" + bn_ordermodle.getApptTimeDesc());
		//退款状态 1退款中 2已退款 3退款失败
		switch (bn_ordermodle.getRefundStatus()) {
		// A refund status takes priority over the pay, reservation and use statuses when choosing
		// the stamp and buttons. Case 2 hides only the container, so the two buttons keep the
		// visibility they had.
		case 1:	
			iv_chuo.setVisibility(View.VISIBLE);
			iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tkz);
			ly_buttons.setVisibility(View.VISIBLE);
			bt_cancel.setVisibility(View.GONE);
			bt_deal.setVisibility(View.VISIBLE);
			bt_deal.setText("刷新");
			break;
		case 2:
			iv_chuo.setVisibility(View.VISIBLE);
			iv_chuo.setBackgroundResource(R.drawable.icon_reserve_ytk);
			ly_buttons.setVisibility(View.GONE);
			break;
		case 3:
			iv_chuo.setVisibility(View.VISIBLE);
			iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tksb);
			bt_deal.setVisibility(View.VISIBLE);
			ly_buttons.setVisibility(View.VISIBLE);
			bt_cancel.setVisibility(View.GONE);
			bt_deal.setText("重试");
			break;
		default:
			
			iv_chuo.setVisibility(View.GONE);
			// The branches are checked in order, so the sequence matters. For example, pay 2, appt
			// 2, use 1 matches the third branch (cancel plus verify) before the fourth can apply.
			// Pay 2, appt 1, use 1 falls through to the fourth branch (confirm refund). Pay 1,
			// appt 2, use 3 takes the first branch (cancel plus collect).
			if(bn_ordermodle.getPayStatus()==1&&bn_ordermodle.getApptStatus()==2&&(bn_ordermodle.getUseStatus()==1||bn_ordermodle.getUseStatus()==3)){
				//未支付：取消+收款
				ly_buttons.setVisibility(View.VISIBLE);
				bt_cancel.setVisibility(View.VISIBLE);
				bt_deal.setVisibility(View.VISIBLE);				
				bt_cancel.setText("取消");
				bt_deal.setText(""+"收款");
			}
			 else if(bn_ordermodle.getPayStatus()==1&&bn_ordermodle.getApptStatus()==1){
				//取消预约
				ly_buttons.setVisibility(View.VISIBLE);
				bt_cancel.setVisibility(View.VISIBLE);
				bt_cancel.setText("取消预约");
				bt_deal.setVisibility(View.GONE);
				
				
			}  
			 else if(bn_ordermodle.getPayStatus()==2&&bn_ordermodle.getApptStatus()==2&&(bn_ordermodle.getUseStatus()==1||bn_ordermodle.getUseStatus()==3)){
				//已支付  得展示 取消+核销
				ly_buttons.setVisibility(View.VISIBLE);
				bt_cancel.setVisibility(View.VISIBLE);
				bt_deal.setVisibility(View.VISIBLE);
				bt_cancel.setText("取消");
				bt_deal.setText("核销");
			}
			                                        
		    else 	if(bn_ordermodle.getPayStatus()==2&&(bn_ordermodle.getUseStatus()==1||bn_ordermodle.getUseStatus()==5)){
		    	//已支付且未使用或已取消：确认退款
			ly_buttons.setVisibility(View.VISIBLE);					
			bt_deal.setVisibility(View.VISIBLE);
			bt_cancel.setVisibility(View.GONE);
			bt_deal.setText("确认退款");
				}else{
				ly_buttons.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	@Click({ R.id.bt_deal,R.id.bt_cancel})
	void click(View v) {
		switch (v.getId()) {
		case R.id.bt_deal:
			// The action is chosen by comparing the caption with the exact strings set in bind. A
			// caption not listed here does nothing.
			if ("核销".equals(bt_deal.getText().toString())) {
				listener.useReserveOrder(bn_ordermodle);
			}
			else if ("收款".equals(bt_deal.getText().toString())) {
				listener.confirmGetCash(bn_ordermodle);
			}
			
			else if ("确认退款".equals(bt_deal.getText().toString())) {
				listener.refundOrder(bn_ordermodle);
			}else if("刷新".equals(bt_deal.getText().toString())){
				
				// Refresh passes only the order id, unlike the other actions, which pass the whole
				// bean.
				listener.refreshList(bn_ordermodle.getOrderId());
			}else if("重试".equals(bt_deal.getText().toString())){
				
				// Retry after a failed refund uses the same listener call as confirming a refund.
				listener.refundOrder(bn_ordermodle);
			}
			break;
			
		case R.id.bt_cancel:
			// Every cancel caption ("取消订单", "取消预约", "取消") goes to the same cancelOrder call.
			listener.cancelOrder(bn_ordermodle);
			break;
		}
		
	}
}
