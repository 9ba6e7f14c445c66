/*
 * Adapts a list of BN_MsgWaitAnswerBodyData to IV_ConsultHistory rows. Each row's answer and
 * ignore areas post an Intent on EventBus. That Intent carries an action name ("preAnswer" or
 * "ignore"), the row position and the consult id, and any subscriber that receives Intents does
 * the actual handling.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import de.greenrobot.event.EventBus;

public class AD_CustomerConsultHistory extends AD_MedicineBase<BN_MsgWaitAnswerBodyData> {

    private Context context;// 上下文

    /**
     * Passed to each row through setType on every getView.
     */
    private int type;

    private String timeStamp;

    public AD_CustomerConsultHistory(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_ConsultHistory item;
        if (null != convertView) {
            item = (IV_ConsultHistory) convertView;
        } else {
            // timeStamp is passed only when a row is first built; recycled rows are not given a
            // newer value here.
            item = IV_ConsultHistory_.build(context, timeStamp);
        }
        item.ll_answer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The consult id is read from ts at click time, so it reflects the list contents
                // then rather than when the row was bound.
                long id = ts.get(position).getConsultId();
                Intent intent = new Intent();
                intent.putExtra("action", "preAnswer");
                intent.putExtra("position", position);
                intent.putExtra("id", id);
                EventBus.getDefault().post(intent);
            }
        });

        item.ll_ignore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long id = ts.get(position).getConsultId();
                Intent intent = new Intent();
                intent.putExtra("action", "ignore");
                intent.putExtra("position", position);
                intent.putExtra("id", id);
                EventBus.getDefault().post(intent);
            }
        });
        item.setType(type);
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_MsgWaitAnswerBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return ts == null ? 0 : ts.size();
    }
}
