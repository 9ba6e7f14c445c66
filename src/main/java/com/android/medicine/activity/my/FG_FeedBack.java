/*
 * Collects up to 200 characters of feedback, with a counter showing how many remain. The head
 * view's custom text button triggers onCustomTextEvent, which checks the network and the content
 * and submits through API_Setting, adding the token only for a logged-in user. A BN_SubmitFeedback
 * event on the bus shows a toast, hides both keyboards and finishes the host activity.
 * input_text_et1 is set up so that the soft keyboard does not open for it.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_Setting;
import com.android.medicine.bean.my.feedback.BN_SubmitFeedback;
import com.android.medicine.bean.my.feedback.httpPara.HM_SubmitFeedback;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.lang.reflect.Method;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_feed_back)
public class FG_FeedBack extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.input_text_et)
    ClearEditText input_text_et;
    @ViewById(R.id.input_text_et1)
    EditText input_text_et1;
    /**
     * Taken in onCreate and used for the network check at submit time.
     */
    private Activity context;
    @ViewById(R.id.fontNumTv)
    TextView fontNumTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_feeadback));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView(getString(R.string.commit));
        // TYPE_NULL gives the field no input type for the keyboard; the reflection below also
        // turns off showing the keyboard on focus.
        input_text_et1.setInputType(InputType.TYPE_NULL);
        input_text_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer text is cut to its first 200 characters and the cursor moves to the end;
                // setText calls this watcher again with 200 characters, which sets the counter to
                // 0 once more. Otherwise, for example, 150 characters show "50字".
                if (s.toString().length() > 200) {
                    String content = input_text_et.getText().toString();
                    input_text_et.setText(content.substring(0, 200));
                    input_text_et.setSelection(input_text_et.getText().toString().length());
                    fontNumTv.setText("0字");
                    ToastUtil.toast(getActivity(), R.string.marketing_content_limit);
                } else {
                    int num = 200 - s.toString().length();
                    fontNumTv.setText(num + "字");
                }
            }
        });

        //禁止弹出输入框
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_text_et1.getWindowToken(), 0);
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            // getMethod finds only public methods; if the lookup or the invoke fails, the
            // exception is printed and the TYPE_NULL setting and the hide call above stay in
            // effect.
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(input_text_et1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Without a network, tapping submit does nothing and shows no message.
        if (Utils_Net.isNetWorkAvailable(context)) {
            // Content that is only whitespace counts as empty.
            if (input_text_et.getText().toString().trim().equals("")) {
                ToastUtil.toast(getActivity(), R.string.fg_feeadback_no_content);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The feedback field's window token: getCurrentFocus is null when no view has focus.
                imm.hideSoftInputFromWindow(input_text_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (input_text_et.getText().toString().trim().length() > 200) {
                ToastUtil.toast(getActivity(), R.string.marketing_content_limit);
            }
            else {
                // A logged-in user's feedback carries the token; otherwise an empty token is sent
                // with the same other arguments.
                if (isLogined()) {

                    API_Setting.submitFeedback(new HM_SubmitFeedback(getTOKEN(), input_text_et.getText().toString(), 6, 1, ""));
                } else {
                    API_Setting.submitFeedback(new HM_SubmitFeedback("", input_text_et.getText().toString(), 6, 1, ""));

                }
            }
        }
    }

    /**
     * Runs for every BN_SubmitFeedback delivered on the bus; the keyboards are hidden before the
     * activity finishes.
     */
    public void onEventMainThread(BN_SubmitFeedback submitFeedback) {
        DebugLog.v(submitFeedback.toString());
        ToastUtil.toast(getActivity(), R.string.fg_feeadback_content);
        keyboardHide(input_text_et);
        keyboardHide(input_text_et1);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both keyboards whenever the screen pauses so that they do not stay open over the
        // next screen.
        keyboardHide(input_text_et);
        keyboardHide(input_text_et1);
    }
}
