package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

/**
 * The card of a wallet message: its kind (by message type 40 to 45), time and amount, and the
 * lines the kind has (e.g. for a withdrawal the account, the withdrawal and the payment dates).
 */
public class CustomWalletMsgInfo extends LinearLayout {

	private final TextView tv_title;
	private final TextView tv_amount;
	private final LinearLayout ll_lines;

	public CustomWalletMsgInfo(Context context) {
		this(context, null);
	}

	public CustomWalletMsgInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.custom_wallet_msg_info, this);
		tv_title = (TextView) findViewById(R.id.tv_wallet_msg_title);
		tv_amount = (TextView) findViewById(R.id.tv_wallet_msg_amount);
		ll_lines = (LinearLayout) findViewById(R.id.ll_wallet_msg_lines);
	}

	/** type: 40 order income, 41 transfer, 42 transfer cancelled, 43 refund or supplement, 44 withdrawal, 45 refund. */
	public void setValues(int type, String date, String amount, String... values) {
		int[] labels;
		int title;
		switch (type) {
		case 40:
			title = R.string.wallet_msg_title_40;
			labels = new int[] { R.string.wallet_msg_order_user, R.string.wallet_msg_order_date, R.string.wallet_msg_order_amount };
			break;
		case 41:
			title = R.string.wallet_msg_title_41;
			labels = new int[] { R.string.wallet_msg_employee };
			break;
		case 42:
			title = R.string.wallet_msg_title_42;
			labels = new int[] { R.string.wallet_msg_cancel_reason };
			break;
		case 43:
			title = R.string.wallet_msg_title_43;
			labels = new int[] { R.string.wallet_msg_refund_reason };
			break;
		case 44:
			title = R.string.wallet_msg_title_44;
			labels = new int[] { R.string.wallet_msg_account, R.string.wallet_msg_withdraw_date, R.string.wallet_msg_pay_date };
			break;
		default:
			title = R.string.wallet_msg_title_45;
			labels = new int[] { R.string.wallet_msg_account, R.string.wallet_msg_refund_date, R.string.wallet_msg_refund_reason };
			break;
		}
		tv_title.setText(getContext().getString(title) + "  " + (date == null ? "" : date));
		tv_amount.setText(amount);
		ll_lines.removeAllViews();
		for (int i = 0; i < labels.length && i < values.length; i++) {
			TextView line = new TextView(getContext());
			line.setTextColor(0xff666666);
			line.setText(getContext().getString(labels[i]) + (values[i] == null ? "" : values[i]));
			ll_lines.addView(line);
		}
	}
}
