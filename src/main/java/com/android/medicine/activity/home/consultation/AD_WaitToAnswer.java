/*
 * A list adapter for consultations waiting on an action. Each row is bound to its item and to the
 * type given at construction. The answer and ignore buttons do nothing on their own. Each one
 * posts an Intent on the EventBus that carries an "action" extra ("preAnswer" or "ignore") with
 * the row position and consult id, for whichever subscriber handles it.
 */
package com.android.medicine.activity.home.consultation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import de.greenrobot.event.EventBus;

public class AD_WaitToAnswer extends AD_MedicineBase<BN_MsgWaitAnswerBodyData> {
	private Context context;
	private String timeStamp;
	private int type;

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public AD_WaitToAnswer(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		IV_WaitToAnswer itemView = null;
		if (view != null) {
			itemView = (IV_WaitToAnswer) view;
		} else {
			// The timestamp reaches a row only when the row is first built. Recycled rows keep the
			// one they were built with, so setTimeStamp affects only rows created after it.
			itemView = IV_WaitToAnswer_.build(context, timeStamp);
		}
		// Listeners are set again on every call because a recycled row may last have served a
		// different position.
		itemView.ll_answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				long consultId = ts.get(position).getConsultId();
				Intent intent = new Intent();
				// The action goes in as an extra, not through setAction, so getAction() on these
				// intents returns null and FG_Answering's action checks don't match them.
				intent.putExtra("action", "preAnswer");
				intent.putExtra("position", position);
				intent.putExtra("id", consultId);
				EventBus.getDefault().post(intent);
			}
		});
		itemView.ll_ignore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				long consultId = ts.get(position).getConsultId();
				Intent intent = new Intent();
				intent.putExtra("action", "ignore");
				intent.putExtra("position", position);
				intent.putExtra("id", consultId);
				EventBus.getDefault().post(intent);
			}
		});

		itemView.setType(type);
		itemView.bind(getItem(position));
		return itemView;
	}

	@Override
	public BN_MsgWaitAnswerBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		return ts == null ? 0 : ts.size();
	}
}
