/*
 * Shows a pop-up card with one reminder task, refreshes the reminder list from the server on a
 * timer and hides itself after a countdown. A Handler runs two self-rescheduling loops, both
 * started in onViewCreated: an hourly query and a one-second countdown that posts a hide event at
 * zero. The server reply comes back over EventBus and is matched by a per-instance task id.
 * showReminderTask then picks the next unfinished task after the one shown last. That task, its
 * key and the show time are kept in the "qzspInfo" preferences, which throttle the next query and
 * let onResume redraw the card.
 */
package com.android.medicine.activity.home;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.home.moneyMaking.FG_MoneyMaking;
import com.android.medicine.activity.home.train.FG_Train;
import com.android.medicine.api.API_Store;
import com.android.medicine.bean.BN_PushTask;
import com.android.medicine.bean.BN_PushTaskBody;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.presenter.activity.home.P_HomePage;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_Time;
import com.android.uiUtils.AC_NoActionBar;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.UUID;

/**
 * 提醒任务View
 */
public class FG_ReminderTask extends Fragment implements View.OnClickListener {

    private TextView mTv_title, bt_auto_close;

    private LinearLayout ll_all;

    private RelativeLayout ll_close;

    /**
     * Period of the query loop and also the minimum gap between server requests: one hour,
     * 3,600,000 ms.
     */
    private long queryTime = AlarmManager.INTERVAL_HOUR;

    private TextView mTv_add_score;
    /**
     * Created from the "qzspInfo" file in onResume and in queryTaskReminder; showReminderTask uses
     * the instance left by queryTaskReminder, whose request leads to that call.
     */
    public Utils_SharedPreferences sharedPreferences = null;

    // 间隔任务ID
    private int queryTaskReminderTaskId = UUID.randomUUID().hashCode();
    private int MSG = 39321;
    private int AUTO_CLOSE = 0x1111;
    /**
     * Seconds left before the card hides itself; the AUTO_CLOSE loop counts it down, and it is
     * reset to 5 whenever a new task is shown.
     */
    private int END_TIME = 5;// 自动消失的时间

    // 任务详情
    private TextView tv_todo;
    /**
     * Task currently on the card; toDetail branches on its key, so a tap expects setData to have
     * run.
     */
    private BN_PushTask data;

    /**
     * Preference keys for the time the last reminder was shown, stored as "yyyy-MM-dd HH:mm:ss",
     * and for that reminder's key, which the rotation starts after.
     */
    private final String TIME_TAMP = "QW_LAST_REQUEST_TIEM";
    private final String LAST_SHOW_ID = "QW_LAST_SHOW_ID";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the query loop and the countdown loop are removed here.
        handler.removeMessages(MSG);
        handler.removeMessages(AUTO_CLOSE);
    }

    /**
     * Writes into the views found in onCreateView, so it must run after that. Only SIGN and SHARE
     * show a score badge, e.g. score 5 gives "+5积分"; SIGN, ORDER_RECEIVE and SHARE each get an
     * action label, and any other key hides it.
     */
    public void setData(BN_PushTask data) {
        this.data = data;
        mTv_title.setText(data.getDesc());
        if ("SIGN".equals(data.getKey()) || "SHARE".equals(data.getKey())) {
            mTv_add_score.setText("+" + data.getScore() + "积分");
            mTv_add_score.setVisibility(View.VISIBLE);
        } else {
            mTv_add_score.setVisibility(View.GONE);
        }
        if ("SIGN".equals(data.getKey())) {
            tv_todo.setVisibility(View.VISIBLE);
            tv_todo.setText("立即完成");
        } else if ("ORDER_RECEIVE".equals(data.getKey())) {
            tv_todo.setVisibility(View.VISIBLE);
            tv_todo.setText("订单处理");
        } else if ("SHARE".equals(data.getKey())) {
            tv_todo.setVisibility(View.VISIBLE);
            tv_todo.setText("立即分享");
        } else {
            tv_todo.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_pop_window, container,
                false);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        ll_close = (RelativeLayout) view.findViewById(R.id.ll_close);
        mTv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_auto_close = (TextView) view.findViewById(R.id.bt_auto_close);
        bt_auto_close.setTextColor(getResources().getColor(R.color.color_04));
        tv_todo = (TextView) view.findViewById(R.id.tv_todo);
        mTv_add_score = (TextView) view.findViewById(R.id.tv_add_score);

        ll_close.setOnClickListener(this);
        ll_all.setOnClickListener(this);

        bt_auto_close.setText(END_TIME + "s");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so replies are handled only while the
        // view exists. Both loops start at once, without delay.
        EventType.registerEventBus(this);
        handler.sendEmptyMessage(MSG);
        handler.sendEmptyMessage(AUTO_CLOSE);
    }

    // 服务器返回的提醒任务数据
    public void onEventMainThread(ET_HomePage response) {

        // queryTaskReminderTaskId is random, fixed per instance and attached to each request this
        // fragment sends, so replies built for other requests are ignored.
        if (response.taskId == queryTaskReminderTaskId) {// 提醒任务
            BN_PushTaskBody body = (BN_PushTaskBody) response.httpResponse;
            showReminderTask(body);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the task last shown, stored as JSON by showReminderTask. With nothing stored the
        // lookup gives an empty string, for which Gson returns null, and the card is left
        // unchanged.
        Gson gson = new Gson();
        sharedPreferences = new Utils_SharedPreferences(getContext(), "qzspInfo");
        if (sharedPreferences != null) {
            BN_PushTask bn = gson.fromJson(sharedPreferences.getString("qw_remind_gstr", ""), BN_PushTask.class);
            if (bn != null) {
                setData(bn);
            }
        }

    }

    public void onEventMainThread(ET_HttpError response) {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each MSG makes one query attempt and schedules the next queryTime later, so attempts
            // repeat hourly until onDestroy removes the message.
            if (msg.what == MSG) {
                queryTaskReminder();

                /** 循环执行,查询提醒任务 **/
                handler.sendEmptyMessageDelayed(MSG, queryTime);
            } else if (msg.what == AUTO_CLOSE) {
                // From 5 the label reads 4s, 3s, 2s, 1s, 0s, and the hide event is posted on the
                // tick that reaches 0, about five seconds after the start or the last reset.
                END_TIME--;
                bt_auto_close.setText(END_TIME + "s");
                handler.sendEmptyMessageDelayed(AUTO_CLOSE, 1000);
                if (END_TIME <= 0) {// 超过END_TIME秒,自动消失
                    EventBus.getDefault().post(new FG_HomePage.ET_RemoveView(FG_HomePage.ET_RemoveView.hideId));
                }
            }
        }
    };

    /**
     * 查询提醒任务
     */
    public void queryTaskReminder() {
        // Sends a request only when no show time is stored or more than queryTime has passed since
        // it. Example: a task shown 30 minutes ago gives 1,800,000 ms, not above 3,600,000, so
        // nothing is sent and the next hourly attempt checks again. The time is written only when
        // a task is shown.
        sharedPreferences = new Utils_SharedPreferences(getContext(), "qzspInfo");
        String last = sharedPreferences.getString(TIME_TAMP, "");
        if (!last.equals("")) {
            Date now = new Date();
            long nowTime = now.getTime();
            long lastTime = Utils_Time.getMillisTime(last);
            if (nowTime - lastTime > queryTime) {
                ET_HomePage et = new ET_HomePage(queryTaskReminderTaskId, new BN_PushTaskBody());
                API_Store.queryTaskReminder(getActivity(), new HttpParamsModel(), et);
            }
        } else {
            ET_HomePage et = new ET_HomePage(queryTaskReminderTaskId, new BN_PushTaskBody());
            API_Store.queryTaskReminder(getActivity(), new HttpParamsModel(), et);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    @Override
    public void onClick(View v) {
        // The close area only hides the card; a tap on the card body opens the task's target
        // first.
        switch (v.getId()) {
            case R.id.ll_close: {
                EventBus.getDefault().post(new FG_HomePage.ET_RemoveView(FG_HomePage.ET_RemoveView.hideId));
            }
            break;
            case R.id.ll_all: {
                toDetail();
            }
            break;
        }
    }

    /**
     * @description: 跳转到任务详情页
     */
    private void toDetail() {
        // SIGN, SHARE and ORDER_RECEIVE ask the main activity for tab 4, 3 and 1; BUSINESS and
        // TRAIN open a new screen hosting that fragment; other keys only hide the card.
        if (data.getKey().equals("SIGN")) {// 每日签到
            EventBus.getDefault().post(new AC_Main.ET_ChangeTab(AC_Main.ET_ChangeTab.changeId, 4));
        } else if (data.getKey().equals("SHARE")) {// 每日分享
            EventBus.getDefault().post(new AC_Main.ET_ChangeTab(AC_Main.ET_ChangeTab.changeId, 3));
        } else if (data.getKey().equals("ORDER_RECEIVE")) {// 接收订单
            EventBus.getDefault().post(new AC_Main.ET_ChangeTab(AC_Main.ET_ChangeTab.changeId, 1));
        } else if (data.getKey().equals("BUSINESS")) {
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MoneyMaking.class.getName());
            startActivity(intent);
        } else if (data.getKey().equals("TRAIN")) {// 新人训练
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Train.class.getName());
            startActivity(intent);
        }
        EventBus.getDefault().post(new FG_HomePage.ET_RemoveView(FG_HomePage.ET_RemoveView.hideId));
    }

    /**
     * 显示/循环任务提醒
     *
     * @param body
     */
    private void showReminderTask(BN_PushTaskBody body) {
        // Finds the key shown last and starts just after it, wrapping to 0 past the end; an empty
        // or unknown stored key starts at 0.
        String lastShowKey = sharedPreferences.getString(LAST_SHOW_ID, "");
        int x = 0;
        for (int i = 0; i < body.getReminder().size(); i++) {// 循环查询上一次显示的
            BN_PushTask item = body.getReminder().get(i);
            if (item.getKey().equals(lastShowKey)) {
                x = (i + 1) % body.getReminder().size();// 递进一个位置
                break;
            }
        }
        // y allows one check per item, so the search wraps at most once. Example with A, B, C and
        // B shown last: it starts at 2; if C is completed, i wraps to 0 and A is checked; if all
        // three are completed, y drops below 0 and x becomes -1. An empty list also gives -1.
        int y = body.getReminder().size();
        for (int i = x; ; i++) {// 显示下一个未完成的,到末尾后从头继续
            if (--y < 0) {
                x = -1;
                break;
            }
            i = i % body.getReminder().size();
            if (!body.getReminder().get(i).isCompleted()) {// 未完成
                x = i;
                break;
            }
        }
        // With nothing left to do the card hides and the stored key is cleared, so the next reply
        // starts from the first item.
        if (x == -1) {// 任务都完成了
            EventBus.getDefault().post(new P_HomePage.ET_RemoveView(P_HomePage.ET_RemoveView.hideId));
            sharedPreferences.put(LAST_SHOW_ID, "");
        } else {
            // The chosen task is saved by key, as JSON for onResume, and with the current time for
            // the throttle; then the countdown restarts at 5 and the card is asked to show.
            setData(body.getReminder().get(x));
            sharedPreferences.put(LAST_SHOW_ID, body.getReminder().get(x).getKey());
            Gson gson = new Gson();
            String gstr = gson.toJson(body.getReminder().get(x));
            sharedPreferences.put("qw_remind_gstr", gstr);
            sharedPreferences.put(TIME_TAMP, Utils_Time.formatData(new Date(), "yyyy-MM-dd HH:mm:ss"));

            END_TIME = 5;
            bt_auto_close.setText(END_TIME + "s");
            EventBus.getDefault().post(new FG_HomePage.ET_RemoveView(FG_HomePage.ET_RemoveView.showId));
        }
    }

}
