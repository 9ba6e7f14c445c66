package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * 确认订单
 */
public class HM_ConfirmOrder extends HttpParamsModel {

	public String token;//	String	是	登录token
	public int channel = 1;//	Int	是	1	不存在或不为1表示来源为惠民平台，所有接口以此作为APP/WEB接口的唯一标识
	public int deliveryType;//	Int	是
	public String postAddressId;//	String	是	收货地址id
	/**
	 * Keep the separator as a plain comma with no spaces, matching the example, since the IDs are
	 * joined into a single string.
	 */
	public String productsJson;//	String	否	购买的商品信息	(IDList、count), 注：IDList为以”,”作为分隔符连接的字符串，如：PR131664028823340,PR131664028821340
	/**
	 * payType and invoiceType are plain ints with no range check here; the values listed in these
	 * comments are the ones the request expects.
	 */
	public int payType;//	Int	是	支付方式	1:在线支付
	public int invoiceType;//	Int	是	发票类型	1:普通发票;2:增值发票
	public String invoice;//	String	是	发票抬头
	public String invoiceTitle;//	String	是	发票内容
	
	/**
	 * The constructor sets everything except channel, which always stays 1 unless a caller
	 * overwrites the public field afterwards.
	 */
	public HM_ConfirmOrder(String token,
			int deliveryType, 
			String postAddressId,
			String productsJson,//	String	否	购买的商品信息	(IDList、count), 注：IDList为以”,”作为分隔符连接的字符串，如：PR131664028823340,PR131664028821340
			int payType,//	Int	是	支付方式	1:在线支付
			int invoiceType,//	Int	是	发票类型	1:普通发票;2:增值发票
			String invoice,//	String	是	发票抬头
			String invoiceTitle//	String	是	发票内容
			){
		this.token = token;
		this.payType = payType;
		this.deliveryType = deliveryType;
		this.postAddressId = postAddressId;
		this.productsJson = productsJson;
		
		this.invoiceType = invoiceType;
		this.invoice = invoice;
		this.invoiceTitle = invoiceTitle;
		
	}
	
}
