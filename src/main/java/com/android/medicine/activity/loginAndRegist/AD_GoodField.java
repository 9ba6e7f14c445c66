/*
 * List adapter that shows each BN_ExpertiseListTag as a checkbox. Toggling a box writes the new
 * state back into the item and reports the position and state to a listener set by the caller.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.qw.qzforsaler.R;

public class AD_GoodField extends AD_MedicineBase<BN_ExpertiseListTag> {

	// 上下文对象
	private Context context;

	public AD_GoodField(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call and ignores convertView, so each row's checkbox and
		// listener are built fresh.
		View view = LayoutInflater.from(context).inflate(R.layout.tag_layout, null);
		CheckBox tag_checkbox = (CheckBox) view.findViewById(R.id.tag_checkbox);
		tag_checkbox.setText(ts.get(position).getDicValue());
		// The checked state is set before the listener is attached, so filling the row does not
		// fire the callback.
		tag_checkbox.setChecked(ts.get(position).isChecked());
		tag_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ts.get(position).setChecked(isChecked);

				// The listener must be set through setmCheckedChangeListener before the user
				// toggles a box, because it is called with no null check.
				mCheckedChangeListener.checkedChangeListener(position , isChecked);
			}
		});

		return view;
	}

	private checkedChangeListener mCheckedChangeListener ;

	public interface checkedChangeListener{
		public void checkedChangeListener(int position , boolean isCheck) ;
	}

	public void setmCheckedChangeListener(checkedChangeListener checkedChangeListener) {
		mCheckedChangeListener = checkedChangeListener;
	}
}
