/*
 * Screen for composing a group SMS or WeChat message to members picked earlier, configured
 * entirely from the fragment arguments read in onCreate. AfterViews uses those arguments to choose
 * the title, which editor is visible and whether recipient names appear. It also attaches text
 * watchers that keep the character and message-count labels current. A template picker dialog can
 * fill the active editor, and the send button builds an HM_SendWxMsg request for the selected ids
 * behind a progress dialog. The result comes back as an event filtered on the send task id:
 * success closes the screen, while an HTTP error keeps it open with a toast.
 */
package com.android.medicine.activity.home.membermarketing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.pw.SelectMsgTemplateView;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateVO;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_SendWxMsg;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_send_wx_msg)
public class FG_SendWxMsg extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById
    TextView tv_msg_count, tv_inputmsg_count,// 发送条数
            tv_names,// 姓名或分组名
            tv_msgcount_txtsize, // 短信输入字符数
            tv_person_msg_count, //每人短信条数
            tv_person_count,   //发送对象(人数)

            tv_cxxz,    //重新选择

            tv_select_msg_telepte,tv_select_wxmsg_telepte,//选择短信模版 , 选择微信模版
            tv_wxmsgcount_txtsize;
    @ViewById
    LinearLayout ly_persons,//发送对象包括分组
            ly_send_msg, ly_send_wxmsg; //发送短信的布局 , 发送微信的布局
    @ViewById
    EditText et_msgcontext, et_wxcontext;
    @ViewById
    Button tv_send;

    private boolean isSingle;// 是否是单人
    private String personIds;//会员信息ids
    private String personNames;//分组或会员名
    /**
     * Any value other than "sendMsg", including null, is laid out as the WeChat form in
     * AfterViews.
     */
    private String sendType;//发送类型
    /**
     * Multiplies the per-person SMS segment count in the total label; a value of 0 is counted as 1
     * there.
     */
    private int personCount;//发送人数
    private boolean isShowSelect = false;//是否显示重新选择
    /**
     * Created once in AfterViews and reused each time the template picker opens.
     */
    private AlertDialog alertDialog;
    private BN_GroupSmsTemplateVO select_Msgtemplate;//选择的微信或短信模版

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery, which the two onEventMainThread handlers below rely on to learn
        // the send result.
        setNeedEventBus(true);
        // With no arguments every field keeps its default: sendType null, personCount 0 and both
        // flags false, which yields the WeChat form with names hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sendType = bundle.getString("sendType");
            isSingle = bundle.getBoolean("isSingle");
            personCount = bundle.getInt("personCount");
            isShowSelect = bundle.getBoolean("isShowSelect");
            personIds = bundle.getString("gmIds");
            personNames = bundle.getString("gmNames");
        }

    }

    @AfterViews
    public void AfterViews() {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        custom_head_view.setHeadViewEvent(this);
        if ("sendMsg".equals(sendType)) {
            // 群发短信
            custom_head_view.setTitle("群发短信");
            ly_send_msg.setVisibility(View.VISIBLE);
            // Starts at 6 for an empty editor, matching the empty-text branch of the watcher
            // below.
            tv_inputmsg_count.setText("6");
            ly_send_wxmsg.setVisibility(View.GONE);
            tv_msg_count.setText("0");
        } else {
            //群发微信
            custom_head_view.setTitle("群发微信");
            ly_send_msg.setVisibility(View.GONE);
            ly_send_wxmsg.setVisibility(View.VISIBLE);
        }
        // With a single recipient, names appear only when isShowSelect is set, and even then the
        // reselect link stays hidden. With several recipients, names and the head count are always
        // shown.
        if (isSingle) {
            // 单人
            if (isShowSelect) {
                    //显示人名
                ly_persons.setVisibility(View.VISIBLE);
                tv_names.setText(personNames);
                //不显示重新选择
                tv_cxxz.setVisibility(View.GONE);
            }else{
                ly_persons.setVisibility(View.GONE);
            }

        } else {
            //展示人名同时显示重新选择
            ly_persons.setVisibility(View.VISIBLE);
            tv_names.setText(personNames);
            tv_person_count.setText("发送对象(" + personCount + "人)");
        }

        et_msgcontext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_msgcount_txtsize.setText("" + s.toString().length());
                    // Shows typed characters plus 6, so 10 typed characters reads 16.
                    tv_inputmsg_count.setText("" + (s.length() + 6));

                    // Segments per person are the weighted length plus 12, divided by 120 and
                    // rounded up. For example, 54 characters give (108 + 12) / 120 = 1 segment,
                    // while 55 give 122 / 120, which rounds up to 2.
                    int msgCount = (int) Math.ceil((strlength(s.toString()) + 12) / 120f);

                    tv_person_msg_count.setText("" + msgCount);
                    // Total equals segments times recipients, with 0 recipients counted as 1; for
                    // example, 2 segments sent to 30 people shows 60.
                    tv_msg_count.setText("" + msgCount * (personCount == 0 ? 1 : personCount));
                } else {
                    // Clearing the editor resets every label to its starting value, the same
                    // values AfterViews sets for SMS.
                    tv_msgcount_txtsize.setText("0");
                    tv_inputmsg_count.setText("6");
                    tv_person_msg_count.setText("0");
                    tv_msg_count.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_wxcontext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // The WeChat editor only tracks character count; no segment or total
                    // calculation applies to it.
                    tv_wxmsgcount_txtsize.setText("" + s.toString().length());
                } else {
                    tv_wxmsgcount_txtsize.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Click({R.id.tv_cxxz, R.id.tv_select_msg_telepte, R.id.tv_select_wxmsg_telepte,
    R.id.tv_send})
    public void view_click(View v) {
        switch (v.getId()) {
            case R.id.tv_cxxz:
                // 重新选择

                finishActivity();
                break;
            case R.id.tv_select_msg_telepte:
            case R.id.tv_select_wxmsg_telepte:
                //选择模版
                showMsgTemplateDialog();
                break;
            case R.id.tv_send:
                //发送
                if (("sendMsg".equals(sendType) && TextUtils.isEmpty(et_msgcontext.getText().toString())) ||
                        ("sendWxMsg".equals(sendType) && TextUtils.isEmpty(et_wxcontext.getText().toString()))) {
                    //发送为空
                    ToastUtil.toast(getActivity(), "请输入内容");
                    return;
                }

                // The progress dialog stays up until one of the onEventMainThread handlers
                // dismisses it.
                Utils_Dialog.showProgressDialog(getActivity());

                // The Y/N flags follow sendType, so exactly one channel is marked Y when sendType
                // is one of the two known values. Both editors' text is passed whichever one is
                // visible; the SMS text goes as typed, while the WeChat text is trimmed.
                HM_SendWxMsg sendWxMsg = new HM_SendWxMsg(getTOKEN(),
                        1,
                        ("sendMsg".equals(sendType) ? "Y" : "N"), //是否发送短信
                        et_msgcontext.getText().toString(),//短信内容
                        "sendWxMsg".equals(sendType) ? "Y" : "N", //是否发送微信
                        et_wxcontext.getText().toString().trim(),//微信内容
                        1,
                        "",
                        "",
                        personIds //会员ids
                );
                API_MemberMarketing.sendWxMsg(getActivity(), sendWxMsg);
                break;
        }

    }

    /***
     * 短信模版选择框
     */
    private void showMsgTemplateDialog() {
        // Both callbacks close the shared dialog. Picking a template writes its content into the
        // editor for the current type, which fires that editor's watcher and refreshes the counts.
        SelectMsgTemplateView msgTemplateView = new SelectMsgTemplateView(getActivity(), new SelectMsgTemplateView.OnChooseListener() {
            @Override
            public void cancel() {

                alertDialog.dismiss();
            }

            @Override
            public void itemClick(BN_GroupSmsTemplateVO bn_groupSmsTemplateVO) {
                select_Msgtemplate = bn_groupSmsTemplateVO;
                if ("sendMsg".equals(sendType)) {
                    et_msgcontext.setText(select_Msgtemplate.getContent());
                } else {
                    et_wxcontext.setText(select_Msgtemplate.getContent());
                }
                alertDialog.dismiss();
            }
        }, getGroupId());


        // Anchors the dialog window to the bottom edge and gives it the sheet animation before it
        // is shown.
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier. The width is applied afterwards
        // too, so that the sheet spans the full screen.
        alertDialog.setContentView(msgTemplateView.getView());
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    public void onEventMainThread(ET_MemberMarketing response) {
        // Other member-marketing events are ignored; only the send task closes this screen.
        if (response.taskId == ET_MemberMarketing.TASKID_SEND_WXMSG) {
            //发送成功
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "发送成功");
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // On failure the progress dialog is dismissed but the screen stays open, so the typed
        // content remains available for another attempt.
        if (etHttpError.taskId == ET_MemberMarketing.TASKID_SEND_WXMSG) {
            //发送异常
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "发送失败");
        }

    }


    /**
     * Weighted length in which every character adds 2. Both branches of the check add the same
     * amount, so the result is twice value.length(); for example, "ab中" gives 6. A null value
     * throws on the value.length() call.
     */
    public static int strlength(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        // 获取字段值的长度，每个字符长度都按2计算
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度也为2
                valueLength += 2;
            }
        }
        return valueLength;
    }

}
