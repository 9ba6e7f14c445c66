/*
 * Shows a quantity picker for adding one drug to the shopping cart. The constructor inflates the
 * layout, reads the drug's current cart quantity through ShoppingcartHelper, fills the labels and
 * wires the listeners. drug_quantity holds the chosen amount and stays in step with countTv: the
 * minus and plus clicks write new text, and the text watcher reparses it, caps it at stock and
 * recomputes the total price. The close and confirm clicks go to OnChooseListener, and the caller
 * places getView() into its own dialog.
 */
package com.android.medicine.widget.drugpurchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Math;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

@SuppressLint("ResourceAsColor")
public class AddToShopcartView implements View.OnClickListener {

	private TextView tv_pro_name;
	private TextView tv_pro_prrice;
	private TextView tv_pro_kc;
	private TextView tv_pro_yxq;
	private TextView jianTv;
	private TextView addTv;
	private EditText countTv;
	private TextView tv_total_price;
	private TextView tv_qs_price;
	private TextView tv_sy_price;
	private ImageView iv_close;
	private Button bt_sure;

	/**
	 * Chosen quantity. It starts at the cart quantity or at the minimum purchase, and changes
	 * through typing or the minus and plus buttons.
	 */
	private int drug_quantity;

	// 购物车中是否已有该商品
	private boolean isEdit;

	private ShoppingcartHelper shoppingcartHelper;

	private View mView;
	private Context context;

	private OnChooseListener listener;
	private BN_DrugInfoBody bn_drugInfoBody;

	/**
	 * Holds the most recently built view; getInstance replaces it on every call.
	 */
	private static AddToShopcartView instance;

	/**
	 * Always builds a new view, so earlier instances are never reused.
	 */
	public static AddToShopcartView getInstance(Context context, OnChooseListener listener, BN_DrugInfoBody bn_drugInfoBody) {
		instance = new AddToShopcartView(context, listener, bn_drugInfoBody);

		return instance;
	}

	public AddToShopcartView(Context context, OnChooseListener listener, BN_DrugInfoBody bn_drugInfoBody) {
		this.context = context;
		this.listener = listener;
		this.bn_drugInfoBody = bn_drugInfoBody;
		// Inflated with no parent, so the caller must attach getView() to show it.
		mView = LayoutInflater.from(context).inflate(R.layout.dialo_addto_shopcar, null);
		shoppingcartHelper = ShoppingcartHelper.getShoppingCart();
		initView();
	}

	private void initView() {
		iv_close = (ImageView) mView.findViewById(R.id.iv_close);
		tv_pro_name = (TextView) mView.findViewById(R.id.tv_pro_name);
		tv_pro_prrice = (TextView) mView.findViewById(R.id.tv_pro_prrice);
		tv_pro_kc = (TextView) mView.findViewById(R.id.tv_pro_kc);
		tv_pro_yxq = (TextView) mView.findViewById(R.id.tv_pro_yxq);
		jianTv = (TextView) mView.findViewById(R.id.jianTv);
		addTv = (TextView) mView.findViewById(R.id.addTv);
		countTv = (EditText) mView.findViewById(R.id.countTv);
		tv_total_price = (TextView) mView.findViewById(R.id.tv_total_price);
		tv_qs_price = (TextView) mView.findViewById(R.id.tv_qs_price);
		tv_sy_price = (TextView) mView.findViewById(R.id.tv_sy_price);
		bt_sure = (Button) mView.findViewById(R.id.bt_sure);

		// 初始化内容
		tv_pro_name.setText(bn_drugInfoBody.getName());
		tv_pro_prrice.setText("￥" + bn_drugInfoBody.getPrice());
		tv_pro_kc.setText("库存：" + bn_drugInfoBody.getStock());
		tv_pro_yxq.setText("有效期至" + bn_drugInfoBody.getExpiry());
		// True when the cart already holds a positive quantity for this distProId.
		isEdit = shoppingcartHelper.queryCartDurgQuitity(context, bn_drugInfoBody.getDistProId()) > 0 ? true : false;
		// Example: cart holds 0 and minimum purchase is 5, so the field starts at 5; cart holds 3,
		// so it starts at 3.
		drug_quantity = shoppingcartHelper.queryCartDurgQuitity(context, bn_drugInfoBody.getDistProId()) == 0 ? bn_drugInfoBody.getPurchase()
				: shoppingcartHelper.queryCartDurgQuitity(context, bn_drugInfoBody.getDistProId());
		countTv.setText(drug_quantity + "");
		// Total is price times count, e.g. price "12.5" and count 4 give 50.0. The price text must
		// parse as a double.
		tv_total_price.setText(Utils_Math.mul(Double.parseDouble(bn_drugInfoBody.getPrice()), Integer.parseInt(countTv.getText().toString())) + "");
		tv_qs_price.setText(bn_drugInfoBody.getPurchase() + bn_drugInfoBody.getProUnit());
		iv_close.setOnClickListener(this);
		jianTv.setOnClickListener(this);
		addTv.setOnClickListener(this);
		bt_sure.setOnClickListener(this);
		
		// Every setText on countTv, including those from the buttons, passes through this watcher.
		countTv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
					if (! TextUtils.isEmpty(s.toString())) {
					countTv.setSelection(s.toString().length()); //设置光标位置
					// Digits beyond int range count as above stock.
					try {
						drug_quantity = Integer.parseInt(s.toString());//drug_quantity代表选择的有效数量
					} catch (NumberFormatException e) {
						drug_quantity = Integer.MAX_VALUE;
					}
					
					// Example: stock 20 and typed 25 give quantity 20. setText rewrites the field,
					// which fires the watcher again with the in-range value.
					if (drug_quantity > bn_drugInfoBody.getStock()) { // 输入数量大于最大购买数量
						drug_quantity = bn_drugInfoBody.getStock();
						s = String.valueOf(bn_drugInfoBody.getStock());
						countTv.setText(s);
					} 
					// After capping, s holds the stock string, so the total matches the capped
					// amount.
					tv_total_price.setText(Utils_Math.mul(Double.parseDouble(bn_drugInfoBody.getPrice()), Integer.parseInt(s.toString())) + "");
					Utils_Base.changeEditTextToLastSelection(countTv);
                    
				} else {
					// An empty field means quantity 0, so confirm is refused by the
					// minimum-purchase check.
					drug_quantity = 0;
					tv_total_price.setText("0.00");
				}
 
			}
 
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
 
			@Override
			public void afterTextChanged(Editable s) {
					// Repeats the stock cap after the edit. A value that fails to parse stays 0
					// and raises no toast.
					if(null!=s && !s.equals("")){
					int value = 0;
					try {
					value = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {}
					if (value > bn_drugInfoBody.getStock()) {
					ToastUtil.toast(context,"可输入最大数量为商品库存量！");
					countTv.setText(String.valueOf(bn_drugInfoBody.getStock()));
					Utils_Base.changeEditTextToLastSelection(countTv);
					}
				}
			}
 
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			listener.cancel();
			break;
		case R.id.jianTv:
			// Minus stops at the minimum purchase, e.g. minimum 5 and quantity 5 gives a toast and
			// no change.
			if (drug_quantity <= bn_drugInfoBody.getPurchase()) {
				ToastUtil.toast(context, "不能再少啦");
				return;
			}
			drug_quantity--;
			countTv.setText(drug_quantity + "");
			break;
		case R.id.addTv:
			// Plus is refused when there is no stock or the stock is below the minimum purchase.
			if (bn_drugInfoBody.getStock() == 0 || bn_drugInfoBody.getStock() < bn_drugInfoBody.getPurchase()) {
				ToastUtil.toast(context, "库存不足啦");
				return;
			}

			// At exactly the stock amount, plus is refused.
			if (drug_quantity == bn_drugInfoBody.getStock()) { // 当超出库存销售量的时候提示内容
				ToastUtil.toast(context, "库存不足啦");
				return;
			}
			drug_quantity++;
			// The watcher reacts to this text and recomputes the total.
			countTv.setText(drug_quantity + "");
			break;
		case R.id.bt_sure:
			// Confirm requires at least the minimum purchase.
			if (drug_quantity < bn_drugInfoBody.getPurchase()) {
				ToastUtil.toast(context, "低于商品起购数量啦");
				return;
			}
			// Sends the trimmed field text as the quantity. isEdit tells the listener whether the
			// cart already held this drug when the view was built.
			listener.clickSure(countTv.getText().toString().trim(), isEdit);
			break;
		}

	}

	public View getView() {
		return mView;
	}

	/**
	 * Callbacks for the close and confirm clicks.
	 */
	public interface OnChooseListener {

		public void cancel();

		public void clickSure(String quantity, boolean isEdit);

	}

}
