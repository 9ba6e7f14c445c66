/*
 * Builds a picker view for a dialog: a single-choice list with its first text checked, an optional
 * input box, and a title bar with cancel and sure. The factory methods set exactly one of two
 * listener kinds, differing only in whether sure also reports the checked index. On sure,
 * non-blank typed text wins; otherwise the checked list text is sent, and nothing is sent when
 * neither exists.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import java.util.List;

/**
 * A view for DialogWidget to pick one of a list of texts (a reason, a class): a title bar with
 * cancel and sure, and the list. Sure gives the picked text (and its index) to the listener; with
 * showInput a box below the list takes a text of one's own, which wins over the list.
 */
public class RefuseOrderView implements View.OnClickListener {

	public interface OnChooseListener {
		void clickSure(String s);

		void clickCancel();
	}

	public interface OnChooseListener2 {
		void clickSure(String s, int index);

		void clickCancel();
	}

	private final Context context;
	private final View mView;
	private final View ll_title;
	private final TextView tv_title;
	private final TextView tv_cancel;
	private final TextView tv_sure;
	private final ListView lv_items;
	private final EditText et_input;
	private final List<String> list;
	private OnChooseListener listener;
	private OnChooseListener2 listener2;

	public static RefuseOrderView getInstance(Context context, OnChooseListener listener, List<String> list,
			boolean showInput) {
		// Only this listener kind is set, so onClick reaches clickSure(String) alone.
		RefuseOrderView view = new RefuseOrderView(context, list, showInput);
		view.listener = listener;
		return view;
	}

	public static RefuseOrderView getInstance(Context context, OnChooseListener2 listener, List<String> list,
			boolean showInput) {
		RefuseOrderView view = new RefuseOrderView(context, list, showInput);
		view.listener2 = listener;
		return view;
	}

	private RefuseOrderView(Context context, List<String> list, boolean showInput) {
		this.context = context;
		this.list = list;
		// A null root inflates the layout with no parent, so the caller can hand the view to a
		// dialog.
		mView = LayoutInflater.from(context).inflate(R.layout.view_refuse_order, null);
		ll_title = mView.findViewById(R.id.ll_refuse_title);
		tv_title = (TextView) mView.findViewById(R.id.tv_refuse_title);
		tv_cancel = (TextView) mView.findViewById(R.id.tv_refuse_cancel);
		tv_sure = (TextView) mView.findViewById(R.id.tv_refuse_sure);
		lv_items = (ListView) mView.findViewById(R.id.lv_refuse_items);
		et_input = (EditText) mView.findViewById(R.id.et_refuse_input);
		et_input.setVisibility(showInput ? View.VISIBLE : View.GONE);
		lv_items.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_items.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, list));
		// Pre-checking the first row lets sure work at once, and an empty list is left unchecked.
		if (!list.isEmpty()) {
			lv_items.setItemChecked(0, true);
		}
		lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checking on click keeps the single choice in step with the row last tapped.
				lv_items.setItemChecked(position, true);
			}
		});
		tv_cancel.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only cancel and sure get this listener, so every other click here is treated as sure.
		if (v == tv_cancel) {
			if (listener != null) {
				listener.clickCancel();
			} else if (listener2 != null) {
				listener2.clickCancel();
			}
			return;
		}
		// getCheckedItemPosition gives a negative value when nothing is checked, which the bounds
		// check below turns into no callback.
		int index = lv_items.getCheckedItemPosition();
		// A hidden box counts as empty, and trim makes all-space input count as empty too.
		String text = et_input.getVisibility() == View.VISIBLE ? et_input.getText().toString().trim() : "";
		if (text.length() == 0) {
			if (index < 0 || index >= list.size()) {
				return;
			}
			text = list.get(index);
		}
		if (listener != null) {
			listener.clickSure(text);
		} else if (listener2 != null) {
			// The index is the checked row even when the text came from the input box.
			listener2.clickSure(text, index);
		}
	}

	public void setTitleText(String title) {
		tv_title.setText(title);
	}

	/** Colour resource of the title bar. */
	public void setTitleBackground(int colorRes) {
		// Takes a colour resource id, not a colour value, and resolves it through the stored
		// context.
		ll_title.setBackgroundColor(context.getResources().getColor(colorRes));
	}

	/** Colour resource of the cancel and sure texts. */
	public void setButtonColor(int colorRes) {
		int color = context.getResources().getColor(colorRes);
		tv_cancel.setTextColor(color);
		tv_sure.setTextColor(color);
	}

	/** Colour resource of the title text. */
	public void setTitleColor(int colorRes) {
		tv_title.setTextColor(context.getResources().getColor(colorRes));
	}

	public View getView() {
		return mView;
	}
}
