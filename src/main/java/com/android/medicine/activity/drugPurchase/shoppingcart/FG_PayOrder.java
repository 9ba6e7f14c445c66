/*
 * Pays for a purchase order by Alipay (payType 0, the default) or WeChat (payType 1), then polls
 * the server for the outcome. toPay asks the server to generate payment info. The reply arrives in
 * onEventMainThread(ET_Pay), which either starts the Alipay SDK through PayContext or opens the
 * WeChat H5 page. The Alipay outcome returns through payResult, and WeChat signals return as
 * ET_PaySpecailLogic events; both lead to startPayLoading, whose result query comes back to the
 * same ET_Pay handler. Undetermined results are re-queried through mHandler every five seconds,
 * bounded by checkTime. orderId, outTradeNo and pageFrom are shared by every step, and the back
 * key or header back asks before leaving.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.api.drugpurchase.API_MyDistOrder;
import com.android.medicine.api.drugpurchase.API_Pay;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderDetaileBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_CommonDistOrder;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_AlipayResultBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_Generate_PayinfoBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_Pay;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_PaySpecailLogic;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_AlipayInfoResult;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_Generate_Alipay;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_Generate_Weixin;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.pay.PayContext;
import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayType;
import com.android.medicine.pay.alipay.PayResult;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 付款账单
 */
@EFragment(R.layout.fg_pay_order)
public class FG_PayOrder extends FG_MedicineBase implements PayResultListener,OnKeyDownListener{
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	TextView tv_price;//付款金额
	@ViewById
	ImageView iv_zfb_select;//支付宝选中checkbox
	@ViewById
	ImageView iv_wx_select; //微信支付选中checkbox
	@ViewById
	LinearLayout ll_alipay;
	@ViewById
	LinearLayout ll_wechat_pay;
	@ViewById
	Button bt_sure;//确定按钮
	private String orderId;
	private String orderCode;
	/**
	 * A random per-instance task id, so this fragment's order-detail response and errors can be
	 * told apart from other ET_DistOrder traffic on the bus.
	 */
	public int queryOrdersDetaileTask = UUID.randomUUID().hashCode(); // 获取分销订单详情
	private String orderPrice;
	private String distName;
	private int payType =0;// 0 为支付宝  1 为微信支付
	@ViewById TextView hourTvZ;//剩余时间小时
	@ViewById TextView minuteTvZ;//剩余时间分钟	
	@ViewById TextView secondTvZ;//剩余时间秒
	/**
	 * Decremented by every delayed re-query in checkPayResult, and retries continue while it is at
	 * least 0. From 6, retries are scheduled at 6, 5, 4, 3, 2, 1 and 0, so seven delayed queries
	 * follow the first one before "查不到支付状态" is shown.
	 */
	private int checkTime = 6; // 最多六次
	private AlertDialog alertDialog;
	private String pageFrom;
	
	/**
	 * Runs only from mHandler after a delay. It uses up one retry, then issues the same result
	 * query as startPayLoading, and the answer comes back to onEventMainThread(ET_Pay) under the
	 * matching task id.
	 */
	public void checkPayResult(String outTradeNo,PayType payType){
			  checkTime --;
		      if(payType==PayType.ALIPAY){//支付宝
					HM_AlipayInfoResult hm = new HM_AlipayInfoResult(outTradeNo);
					API_Pay.getAliPayResult(getActivity(), hm, ET_Pay.TASKID_PAY_INFO_RESULT);
		      }else if(payType==PayType.WEIXIN){//微信
					HM_AlipayInfoResult hm = new HM_AlipayInfoResult(outTradeNo);
					API_Pay.getWXPayResult(getActivity(), hm, ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
		      }
	}
	  /**
	   * Set from the WeChat generate reply, from the Alipay result string, or from a
	   * TASKID_WEIXIN_PAY event. Every result query reads it.
	   */
	  private String outTradeNo;//支付宝注册 微信支付后生成的id
	  
	NiftyDialogBuilder dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// register eventBus 监听支付结果
		setNeedEventBus(true);

	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle("付款");
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView("刷新");
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			orderPrice = bundle.getString("orderPrice");
			orderCode = bundle.getString("orderCode");
			distName = bundle.getString("distName");
			pageFrom = bundle.getString("pageFrom");
		}
		// Until a refresh, the amount shown is the string passed in the arguments.
		tv_price.setText(getString(R.string.dollarStr, orderPrice));
		iv_zfb_select.setBackgroundResource(R.drawable.img_select);// 支付宝默认选中
		iv_wx_select.setBackgroundResource(R.drawable.img_no_select);

	}

	@Click({ R.id.ll_alipay, R.id.ll_wechat_pay, R.id.bt_sure })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_alipay:
			// The icons are repainted only when the choice actually changes. Tapping the already
			// selected row does nothing.
			if (payType != 0) {
				payType = 0;
				iv_zfb_select.setBackgroundResource(R.drawable.img_select);
				iv_wx_select.setBackgroundResource(R.drawable.img_no_select);
			}
			break;
		case R.id.ll_wechat_pay:
			if(payType != 1){
				payType = 1;
				iv_wx_select.setBackgroundResource(R.drawable.img_select);
				iv_zfb_select.setBackgroundResource(R.drawable.img_no_select);
			}
			break;
		case R.id.bt_sure:
			toPay();
			break;
		}
	}
	/**
	 * 刷新
	 */
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		Utils_Dialog.showProgressDialog(getActivity());
		// 获取订单详情接口
		HM_CommonDistOrder hm = new HM_CommonDistOrder(getTOKEN(), orderId);
		ET_DistOrder et = new ET_DistOrder(queryOrdersDetaileTask, new BN_DistOrderDetaileBody());
		API_MyDistOrder.queryUserOrderDetail(getActivity(), hm, et);
	}

	/**
	 * 支付
	 */
	private void toPay() {
		if (payType == 0) {
			Utils_Dialog.showProgressDialog(getActivity());
			HM_Generate_Alipay hm = new HM_Generate_Alipay(getTOKEN(), orderId, 4);
			ET_Pay et = new ET_Pay(ET_Pay.TASKID_GENERATE_ALIPAY_INFO, new BN_Generate_PayinfoBody());
			// The reply reaches onEventMainThread(ET_Pay) with TASKID_GENERATE_ALIPAY_INFO. A
			// failure reaches the ET_HttpError handler, which dismisses the progress dialog.
			API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
					HttpUrl.QUERY_GENERATE_ALIPAY, hm, et));
		} else if (payType == 1) { // 微信支付
			Utils_Dialog.showProgressDialog(getActivity());
			HM_Generate_Weixin hm_generate_weixin = new HM_Generate_Weixin(getTOKEN(), orderId, 4);
			ET_Pay et = new ET_Pay(ET_Pay.TASKID_GENERATE_WEIXIN_INFO, new BN_Generate_PayinfoBody());
			// Same request shape as the Alipay branch, but to the WeChat URL. The reply is tagged
			// TASKID_GENERATE_WEIXIN_INFO.
			API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
					HttpUrl.QUERY_GENERATE_WEIXINPAY, hm_generate_weixin, et));
		}

	}
	/**
	 * 付款结果
	 * @param result
	 */
	public void onEventMainThread(ET_Pay result) {
		if (result.taskId == ET_Pay.TASKID_GENERATE_ALIPAY_INFO) {
			BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) result.httpResponse;
			PayContext payContext = new PayContext(getActivity(), PayType.ALIPAY);//去支付宝
			payContext.setPayResultListener(this);
			// The SDK outcome is delivered to payResult, because this fragment is registered as
			// the listener.
			payContext.pay(body.getPayInfo(), body.getOutTradeNo(), orderId);
		} else if (result.taskId == ET_Pay.TASKID_GENERATE_WEIXIN_INFO) {// 微信
			BN_Generate_PayinfoBody body = (BN_Generate_PayinfoBody) result.httpResponse;
			// outTradeNo is stored before the H5 page opens, so the later confirm dialog and
			// result queries can use it.
			outTradeNo = body.getOutTradeNo();
			H5_PageForward.h5ForwardToTrainPage(getActivity(), body.getMwebUrl(), "", PluginParams.H5_TO_WXPAY, false);
		} else if(result.taskId == ET_Pay.TASKID_SEARCH_WXPAY_RESULT){
			showWxPw();
		}else {
			// 支付是否成功
			BN_AlipayResultBody body = (BN_AlipayResultBody) result.httpResponse;
			int payResult = body.getResult();
			// Result codes are handled like this: 3 means success, 4 means failure, 1 shows the
			// cancel-pay dialog, and every other value schedules another query.
			if (payResult == 3) {// 支付成功
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), R.string.pay_success);
				EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
				// When the caller passed "ORDERDETAILE", no success page is opened. A refresh
				// event is posted instead, so the screen underneath reloads the order.
				if(!pageFrom.equals("ORDERDETAILE")) {
				Bundle b = new Bundle();
				b.putString("orderId", orderId);
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
						FG_PaySuccess.class.getName(), "", b);
				startActivity(intent);
				}else{
					EventBus.getDefault().post(new ET_DistOrder(ET_DistOrder.TASKID_REFERSH));
				}
				finishActivity();
			} else if (payResult == 4) {// 支付失败
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), R.string.pay_fail);
				EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_PAY_END));
				if(!pageFrom.equals("ORDERDETAILE")) {
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(),
						"");
				startActivity(intent);
				}
				finishActivity();
			} else if (payResult==1){
				Utils_Dialog.dismissProgressDialog();
				showCancelPayWarning();
			}else { // 结果未确定，稍后重新查询
				// The current task id is passed on, so the retry queries the same channel, Alipay
				// or WeChat.
				startCheckRedemption(result.taskId);
			}
		}
	}
	
	/**
	 * A what of 1 means a retry is due, and arg1 carries the task id. TASKID_PAY_INFO_RESULT
	 * re-queries Alipay, and any other id re-queries WeChat.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				int taskId = msg.arg1;
				if (taskId == ET_Pay.TASKID_PAY_INFO_RESULT) {
					checkPayResult(outTradeNo,PayType.ALIPAY);
				} else {
					checkPayResult(outTradeNo,PayType.WEIXIN);
				}
				break;
			}
		};
	};
	/**
	 * 获取异常信息
	 * @param error
	 */
	public void onEventMainThread(ET_HttpError error) {
		// Only the pay-related task ids and this instance's detail task are handled, with a
		// dismiss and a toast. An error on a result query ends polling, because no retry is
		// scheduled.
		if (error.taskId == ET_Pay.TASKID_GENERATE_ALIPAY_INFO || error.taskId == ET_Pay.TASKID_GENERATE_WEIXIN_INFO) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), error.errorDescription);
		}
		if (error.taskId == queryOrdersDetaileTask) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), error.errorDescription);
		}
		if (error.taskId == ET_Pay.TASKID_PAY_INFO_RESULT || error.taskId == ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), error.errorDescription);
		}
		
	}

	/**
	 * 获取订单详情
	 * @param response
	 */
	public void onEventMainThread(ET_DistOrder response) {
       if (response.taskId == queryOrdersDetaileTask) {
			Utils_Dialog.dismissProgressDialog();
			BN_DistOrderDetaileBody body = (BN_DistOrderDetaileBody) response.httpResponse;
			// The server's final amount replaces the argument amount, both for display and in
			// orderPrice.
			orderPrice = String.valueOf(body.getFinalAmount());
			tv_price.setText(getString(R.string.dollarStr, orderPrice));
		}
	}
	
	/**
	 * 支付相关事件
	 * @param paySpecailLogic
	 */
	public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
		// The pay id carried by the event overwrites outTradeNo before the first WeChat result
		// query.
		if(paySpecailLogic.taskId  ==  ET_PaySpecailLogic.TASKID_WEIXIN_PAY) { //查询微信支付结果
			outTradeNo = paySpecailLogic.getPayId();
			startPayLoading(outTradeNo,PayType.WEIXIN);
		}else if(paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_H5_PAY_END) {//关闭此界面
			finishActivity();
		}else if(paySpecailLogic.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {//支付失败弹框提示
			showCancelPayWarning();
		}
	}
	private void startCheckRedemption(int taskId) {
		// Each call either schedules one re-query five seconds later or, once checkTime is below
		// 0, stops and reports that the status could not be found.
		if (checkTime >= 0) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = taskId;
			mHandler.sendMessageDelayed(msg, 1000 * 5);
		} else {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), "查不到支付状态");
		}
	}

	@Override
	public void payResult(String alipayStr, PayType paytype) {
		DebugLog.i("alipay info is " + alipayStr);
		if(paytype == PayType.ALIPAY) { //支付宝
		if (!alipayStr.contains("_#QZSP#_")) {
			return;
		}
		String[] alipayResult = alipayStr.split("_#QZSP#_");
		if (alipayResult.length != 2) {
			return;
		}
		alipayStr = alipayResult[0];
		outTradeNo = alipayResult[1];
		PayResult payResult = new PayResult(alipayStr);

		String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为“9000”则代表支付成功
		if (!TextUtils.isEmpty(outTradeNo) && "9000".equals(resultStatus)) {
			startPayLoading(outTradeNo,PayType.ALIPAY);
		} else {
			Utils_Dialog.dismissProgressDialog();
			// The dialog is built inside runOnUiThread, so it is created on the main thread
			// whichever thread delivers this callback.
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showCancelPayWarning();
				}
			});
		
		}
	}
	}
	
	/**
	 * Starts the first result query without using up a retry. The pay-check progress dialog is
	 * shown only if no progress dialog is already up, so a dialog from toPay is kept.
	 */
	public void startPayLoading(String outTradeNo,PayType payType) {
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() { //显示正在支付查询的dialog
				if(!Utils_Dialog.isProgressDialogShowing()) {
					Utils_Dialog.showPayCheckProgressDialog(getActivity());
				}
			}
		});
		if(payType == PayType.ALIPAY) {
			HM_AlipayInfoResult hm = new HM_AlipayInfoResult(outTradeNo);
			API_Pay.getAliPayResult(getActivity(), hm, ET_Pay.TASKID_PAY_INFO_RESULT);
		}else if(payType == PayType.WEIXIN) {
			HM_AlipayInfoResult hm = new HM_AlipayInfoResult(outTradeNo);
			API_Pay.getWXPayResult(getActivity(), hm, ET_Pay.TASKID_WEIXIN_PAY_INFO_RESULT);
		}
	}
	@Override
	public void onBackEvent() { 
		// The header back button and the hardware back key both lead to the same confirmation.
		showCancelOrderWarning();
	}

	/**
	 * 取消订单提示窗
	 */
	private void showCancelOrderWarning() {
		// The dialog is kept in a field so its own listeners can dismiss it. The first button only
		// closes it, and the second leaves for the purchase order list unless the caller was the
		// order detail screen, then finishes.
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
				getString(R.string.str_cancel_order_warning), getString(R.string.str_stay_moment),
				getString(R.string.str_cancel_order), null, new View.OnClickListener() {
					public void onClick(View paramView) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					public void onClick(View paramView) {
						dialog.dismiss();

						if(!pageFrom.equals("ORDERDETAILE")) {
						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
								FG_MyPurchaseOrder.class.getName(), "");
						startActivity(intent);
						}
						
						finishActivity();
					}
				});
		dialog.show();
	}
	private void showCancelPayWarning() { //支付失败处理窗
		// This is a one-button dialog. Confirming follows the same exit path as cancelling an
		// order.
		dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
				getString(R.string.str_cancel_pay_warning), null,
				getString(R.string.str_ok), null, null, new View.OnClickListener() {
					public void onClick(View paramView) {
						dialog.dismiss();
						
						if(!pageFrom.equals("ORDERDETAILE")) {

						Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(),
								"");
						startActivity(intent);
						}

							finishActivity();
					}
				});
		dialog.show();
	}
	
	//时间
	private long diff_time = 86400;//距离结束时间差
	/**
	 * Each what-1 message takes one second off diff_time, re-posts itself one second later while
	 * time remains, and then redraws the labels.
	 */
	final Handler handler_yqg = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				diff_time = diff_time - 1;
				if (diff_time > 0) {
					Message message = handler_yqg.obtainMessage(1);
					handler_yqg.sendMessageDelayed(message, 1000);
				}
				if (diff_time <= 0) {}
				displayYqgResult();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	

/**
 * 显示时间
 */
private void displayYqgResult() {
	hourTvZ.setText(getTimeStr(2));
	minuteTvZ.setText(getTimeStr(3));
	secondTvZ.setText(getTimeStr(4));
}
// 根据所剩秒数 转换为 时、分、秒 并转换格式字符串
private String getTimeStr(int type) {
	long hour = 0, minute = 0, second = 0;
	String minuteString = null;
	if (diff_time > 0) {
		hour = diff_time / 3600;
		minute = (diff_time - hour * 3600) / 60;
		second = diff_time - hour * 3600 - minute * 60;
		long resultTime = 0;
		if (type == 2) {
			resultTime = hour;
		} else if (type == 3) {
			resultTime = minute;
		} else if (type == 4) {
			resultTime = second;
		}

		if (resultTime > 9) {
			minuteString = Long.toString(resultTime);
		} else {
			minuteString = "0" + Long.toString(resultTime);
		}
	} else {
		minuteString = "00";
	}
	return minuteString;
}
@Override
public void onKeyDown(int keyCode, KeyEvent event) {
    // Only ACTION_DOWN is acted on, so one press does not open the dialog twice.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 是否触发按键为back键
    	showCancelOrderWarning();
    }
}

/**
 * 确认微信支付结果提示框
 */
private void showWxPw() {
	// 产生一个Builder对象
	alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
	alertDialog.setView(new EditText(getActivity()));
	View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_sure_wxpay, null);
	TextView tv_complete= (TextView) view.findViewById(R.id.tv_complete);
	TextView tv_faliure = (TextView) view.findViewById(R.id.tv_faliure);//赋值

	// 完成
	tv_complete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
			// The user says WeChat payment finished, so the result is queried with the stored
			// outTradeNo.
			startPayLoading(outTradeNo, PayType.WEIXIN);
		}
	});

	//重新支付
	tv_faliure.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
			Utils_Dialog.showProgressDialog(getActivity());
			// Paying again requests fresh WeChat payment info, the same path as toPay, which leads
			// to a new H5 page and a new outTradeNo.
			HM_Generate_Weixin hm_generate_weixin = new HM_Generate_Weixin(getTOKEN(), orderId, 4);
			ET_Pay et = new ET_Pay(ET_Pay.TASKID_GENERATE_WEIXIN_INFO, new BN_Generate_PayinfoBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
					HttpUrl.QUERY_GENERATE_WEIXINPAY, hm_generate_weixin, et));
		}
	});
	Window cashWindow = alertDialog.getWindow();
	// 这里可以设置显示动画
	cashWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
	cashWindow.setWindowAnimations(R.style.share_board_animation);
	alertDialog.setCanceledOnTouchOutside(false);
	alertDialog.show();

	// The content view and the full-width attributes are applied after show(), once the dialog
	// window exists.
	alertDialog.setContentView(view);

	WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
	cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
	alertDialog.getWindow().setAttributes(cashParams);
}
}
