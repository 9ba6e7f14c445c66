/*
 * List row for one refund order. The constructor builds the image display options once, and bind
 * reuses them each time it fills the row. bind loads the distributor logo and name and turns the
 * numeric refund status into text. It then fills a nested list of refunded drugs through
 * AD_MyRefundOrderDrug and shows the total refund amount.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundOrder;
import com.android.medicineCommon.widgetview.MyListView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_refund_purchaseorder)
public class IV_RefundPurchaseOrder extends LinearLayout {

	@ViewById
	SketchImageView iv_factory_logo;
	@ViewById
	TextView tv_fatory_name, tv_order_status, tv_refund_money;
	@ViewById
	MyListView lv_drugs;
	private Context context;
	private DisplayOptions options;

	public IV_RefundPurchaseOrder(Context context) {
		super(context);
		this.context = context;
		// Options are built once per row, with the default goods image as the placeholder, and
		// reused on every rebind.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}


	/**
	 * 填充model
	 *
	 * @param data
	 */
	public void bind(BN_DistRefundOrder data) {

		ImageLoader.getInstance().displayImage(data.getDistLogo(), iv_factory_logo, options, SketchImageView.ImageShape.RECT);
		tv_fatory_name.setText(data.getDistName());
		//退款状态 0:审核中 1:审核成功 2:审核失败 3:退款中 4：退款成功5:退款失败
		if(data.getRefundStatus() == 0){
			tv_order_status.setText("退款审核中");
		}else if(data.getRefundStatus() == 1){
			tv_order_status.setText("退款审核成功");
		}else if(data.getRefundStatus() == 2){
			tv_order_status.setText("退款审核失败");
		}else if(data.getRefundStatus() == 3){
			tv_order_status.setText("退款中");
		}else if(data.getRefundStatus() == 4){
			tv_order_status.setText("退款成功");
		}else if(data.getRefundStatus() == 5){
			tv_order_status.setText("退款失败");
		}


		// A new adapter is made on every bind, so the nested drug list is always rebuilt from this
		// order's details.
		AD_MyRefundOrderDrug ad_myRefundOrderDrug = new AD_MyRefundOrderDrug(context);
		lv_drugs.setAdapter(ad_myRefundOrderDrug);
		ad_myRefundOrderDrug.setDatas(data.getDetails());

		tv_refund_money.setText("￥" + data.getRefundAmount());
	}

}
