/*
 * Shows notification switches for sound, vibration and reminders, backed by shared preferences,
 * and writes each change straight back. The arguments decide whether the reminder row and its
 * divider are shown. After the views are bound, initStatus loads the stored values and the boxes
 * are set from them. Only then are change listeners attached to the sound and vibration boxes. The
 * reminder box is handled by its own annotated method instead of onCheckedChanged.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 消息提醒界面
 */
@EFragment(R.layout.fg_new_msg_remind)
public class FG_MsgWarn extends FG_MedicineBase implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the "isExpertPage" argument in onCreate; it stays false when no arguments were
     * given.
     */
    boolean isExpertPage = false; // 从专家主页跳转过来
    @ViewById(R.id.newMessage_sound_checkBox)
    CheckBox newMessage_sound_checkBox;
    @ViewById(R.id.newMessage_vibrate_checkBox)
    CheckBox newMessage_vibrate_checkBox;
    @ViewById(R.id.cb_newMessage_remind_checkBox)
    CheckBox cb_newMessage_remind_checkBox;
    @ViewById(R.id.v_line)
    View v_line;
    @ViewById(R.id.rl_new_msg)
    RelativeLayout rl_new_msg;
    private boolean isNewMsgSound;
    private boolean isNewMsgVibrate;
    private boolean isNewMsgRemind;
    private Utils_SharedPreferences sp_set;

    /**
     * The key must match the one read in onCreate; a fragment built without this bundle behaves as
     * if false were passed.
     */
    public static Bundle createBundle(boolean isExpertPage) {
        Bundle b = new Bundle();
        b.putBoolean("isExpertPage", isExpertPage);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            isExpertPage = b.getBoolean("isExpertPage", false);
        }
    }

    @AfterViews
    public void afterViews() {
        // Must run first, because it creates sp_set, which both change handlers write through, and
        // loads the values the boxes are set from.
        initStatus();
        // The reminder row and its line are hidden when opened from the expert page or when the
        // inherited type field is 3; every other case shows them.
        if (isExpertPage) {
            rl_new_msg.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else if (type == 3) {
            rl_new_msg.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else {
            rl_new_msg.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
        // Checking the box before attaching the listener keeps this initial setChecked from firing
        // onCheckedChanged and rewriting the stored value.
        newMessage_sound_checkBox.setChecked(isNewMsgSound);
        newMessage_sound_checkBox.setOnCheckedChangeListener(this);
        newMessage_vibrate_checkBox.setChecked(isNewMsgVibrate);
        newMessage_vibrate_checkBox.setOnCheckedChangeListener(this);
        cb_newMessage_remind_checkBox.setChecked(isNewMsgRemind);
    }

    @CheckedChange(R.id.cb_newMessage_remind_checkBox)
    void onNewMsgRemindCheckboxChecked(boolean isChecked) {
        sp_set.put("newMessage_remind", isChecked);
    }

    private void initStatus() {
        sp_set = new Utils_SharedPreferences(getActivity());
        // Each setting defaults to true when nothing has been stored yet. The vibration key is
        // "newMessage_vibration", and onCheckedChanged writes the same key.
        isNewMsgSound = sp_set.getBoolean("newMessage_sound", true);
        isNewMsgVibrate = sp_set.getBoolean("newMessage_vibration", true);
        isNewMsgRemind = sp_set.getBoolean("newMessage_remind", true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.newMessage_sound_checkBox:
            if (isChecked)
                sp_set.put("newMessage_sound", true);
            else
                sp_set.put("newMessage_sound", false);
            break;
        case R.id.newMessage_vibrate_checkBox:
            if (isChecked)
                sp_set.put("newMessage_vibration", true);
            else
                sp_set.put("newMessage_vibration", false);
            break;
        }
    }
}
