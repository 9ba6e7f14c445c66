/*
 * Lets the user edit a contact name and mobile number, gated by an SMS verification code, and
 * submits only the fields that changed. The arguments supply the starting contact info. afterView
 * restores any running countdown, fills the form through contactInfoStatus and requests fresh
 * branch info, whose BN_Branch event fills the form again. Saving from the options menu either
 * first checks whether a changed mobile is already registered or goes straight to code validation.
 * BN_ValidVerifyCode then builds the update request, and BN_UpdateBranch posts the edited
 * contactInfo on EventBus and finishes the activity. The countdown value recLen is shared by the
 * button click, the runnable, onDestroyView and afterView, which persist and restore it through
 * shared preferences.
 */
package com.android.medicine.activity.my.myagency.softuse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_AuthCode;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.authcode.BN_SendVerifyCode;
import com.android.medicine.bean.authcode.BN_ValidVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_SendVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.my.agentInfo.BN_Branch;
import com.android.medicine.bean.my.agentInfo.BN_ContactInfo;
import com.android.medicine.bean.my.agentInfo.BN_UpdateBranch;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_UpdateBranchInfo;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 修改使用人
 */
@EFragment(R.layout.fg_soft_user_modify)
public class FG_SoftUserModify extends FG_MedicineBase {
    Button btn_head_right;

    /**
     * Button whose text and enabled state are driven by runnable while a countdown runs, and kept
     * disabled while the mobile has status 1.
     */
    @ViewById(R.id.btn_verify_pwd)
    TextView btn_verify_pwd;
    @ViewById(R.id.cet_user)
    ClearEditText cet_user; // 姓名
    @ViewById(R.id.cet_user_cellphone)
    ClearEditText cet_user_cellphone; // 手机号
    @ViewById(R.id.et_verify_pwd)
    ClearEditText cet_verify_pwd; // 验证码

    @ViewById(R.id.ll_softuser)
    LinearLayout llSoftUser; // 全显示
    @ViewById(R.id.abnormal_network)
    LinearLayout llAbnormalNetwork;// 异常布局

    @ViewById(R.id.user_cellphone_status)
    TextView user_cellphone_status; // 手机号认证状态
    @ViewById(R.id.phoneIv)
    ImageView phoneIv; // 手机号认证状态图标

    @ViewById(R.id.user_status)
    TextView userTv; // 姓名认证状态
    @ViewById(R.id.userIv)
    ImageView userIv; // 姓名认证状态图标

    String modifyData;
    /**
     * Baseline name that the edited field is compared against when building the update; set by
     * contactInfoStatus from the old value, or from the new value when the contact has status 1.
     */
    String user = "";
    /**
     * Baseline mobile: decides whether saving needs the registration check and whether the mobile
     * column is sent in the update.
     */
    String user_phone = "";

    /**
     * Starts from the "modifyData" argument and is replaced on a successful BN_Branch; after a
     * successful save its new values are overwritten and the object is posted on EventBus.
     */
    private BN_ContactInfo contactInfo; // 认证

    /**
     * Set only for a field that was actually changed; an unchanged field keeps its empty default,
     * and that value is still written into contactInfo after a successful save.
     */
    private String name = "";
    private String mobile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery so the onEventMainThread handlers below receive the API
        // responses.
        setNeedEventBus(true);
        // Needed for onCreateOptionsMenu to add the save item.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, contactInfo stays null and contactInfoStatus does nothing
            // until a BN_Branch response supplies data.
            contactInfo = (BN_ContactInfo) getArguments().getSerializable("modifyData");
        }
    }

    @Click(R.id.btn_verify_pwd)
    public void btn_verify_pwd_click() {
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), getString(R.string.network_error));
            return;
        }
        if (true == getCode()) {
            // runnable shows the current value before decrementing, so the first label shows 60.
            recLen = 60;
            btn_verify_pwd.setEnabled(false);
            btn_verify_pwd.setTextColor(getResources().getColor(R.color.color_09));
            handler.post(runnable);
        }
    }

    /**
     * 倒计时未结束时，记录当前时间和剩余秒数
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(FG_SoftUserModify.this.getActivity(),
                "SOFT_USER_MOBILE");
        long date = new Date().getTime();
        // Only a running countdown is saved. An older entry left in place expires by itself,
        // because afterView subtracts the seconds elapsed since it was stored.
        if (recLen != 0) {
            sp.put("SOFT_USER_MOBILE_DATE", date);
            sp.put("SOFT_USER_MOBILE_COUNT", recLen);
        }
    }

    /**
     * Accepts a trimmed mobile of exactly 11 characters starting with "1", without checking that
     * the rest are digits, and sends a code request of type 6. The returned true means only that
     * the request was issued; otherwise a toast is shown and false is returned.
     */
    public boolean getCode() {
        if (!"".equals(cet_user_cellphone.getText().toString().trim())
                && cet_user_cellphone.getText().toString().trim().length() == 11) {
            if (cet_user_cellphone.getText().toString().trim().startsWith("1")) {
                API_AuthCode.sendVerifyCode(new HM_SendVerifyCode(6,
                        cet_user_cellphone.getText().toString().trim()));
                return true;
            } else {
                ToastUtil.toast(getActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                return false;
            }

        } else {
            ToastUtil.toast(getActivity(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\uff0c11\u4f4d\u6570\u5b57");
            return false;
        }
    }

    /**
     * 认证、状态
     */
    private void contactInfoStatus() {
        // Status 1 shows the verify_ing label and the pending new value and locks the field;
        // status 2 shows the no_complete label without the icon; any other status hides both. If
        // the old value is empty, the baseline keeps whatever it held before.
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.getContact().getOldValue())) {
                user = contactInfo.getContact().getOldValue().trim();
            }
            cet_user.setText(user);
            if (contactInfo.getContact().getStatus() == 1) {
                userTv.setVisibility(View.VISIBLE);
                userIv.setVisibility(View.VISIBLE);
                userTv.setText(R.string.verify_ing);
                userTv.setTextColor(getResources().getColor(R.color.color_02));
                if (!TextUtils.isEmpty(contactInfo.getContact().getNewValue())) {
                    user = contactInfo.getContact().getNewValue().trim();
                }
                cet_user.setText(user);
                cet_user.setEnabled(false);
                cet_user.setFocusable(false);
            } else if (contactInfo.getContact().getStatus() == 2) {
                userIv.setVisibility(View.GONE);
                userTv.setVisibility(View.VISIBLE);
                userTv.setText(R.string.no_complete);
            } else {
                userIv.setVisibility(View.GONE);
                userTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contactInfo.getMobile().getOldValue())) {
                user_phone = contactInfo.getMobile().getOldValue().trim();
            }
            cet_user_cellphone.setText(user_phone);
            if (contactInfo.getMobile().getStatus() == 1) {
                user_cellphone_status.setVisibility(View.VISIBLE);
                phoneIv.setVisibility(View.VISIBLE);
                user_cellphone_status.setText(R.string.verify_ing);
                user_cellphone_status.setTextColor(getResources().getColor(R.color.color_02));
                if (!TextUtils.isEmpty(contactInfo.getMobile().getNewValue())) {
                    user_phone = contactInfo.getMobile().getNewValue().trim();
                }
                cet_user_cellphone.setText(user_phone);
                cet_user_cellphone.setEnabled(false);
                cet_user_cellphone.setFocusable(false);
            } else if (contactInfo.getMobile().getStatus() == 2) {
                user_cellphone_status.setVisibility(View.VISIBLE);
                phoneIv.setVisibility(View.GONE);
                user_cellphone_status.setText(R.string.no_complete);
            } else {
                phoneIv.setVisibility(View.GONE);
                user_cellphone_status.setVisibility(View.GONE);
            }
            // Posting the runnable with recLen 0 runs its idle branch at once, which disables the
            // verify button while the mobile has status 1 and also ends any countdown in progress.
            if (contactInfo.getMobile().getStatus() == 1) {
                recLen = 0;
                handler.post(runnable);
            }
        }
    }

    @AfterViews
    public void afterView() {
        // 验证码防抖动：恢复上次未结束的倒计时
        Utils_SharedPreferences shareforce = new Utils_SharedPreferences(FG_SoftUserModify.this.getActivity(),
                "SOFT_USER_MOBILE");
        // On first use both defaults are 0, so the remaining count is negative and nothing is
        // restored.
        long beforeDistanceDate = shareforce.getLong("SOFT_USER_MOBILE_DATE", 0);
        int beforeDefaultCount = shareforce.getInt("SOFT_USER_MOBILE_COUNT", 0);
        long date = new Date().getTime();
        // Whole seconds since the countdown was saved, truncated by integer division.
        int afterDistanceDate = (int) ((date - beforeDistanceDate) / 1000);
        // Example: count 45 saved, screen reopened 20 s later, so 45 - 20 = 25, which lies in (0,
        // 60), and the countdown resumes at 25. Reopened 50 s later gives -5, so it is not
        // resumed. A remaining value of exactly 60 is excluded by the upper bound.
        if ((beforeDefaultCount - afterDistanceDate) < 60 && (beforeDefaultCount - afterDistanceDate) > 0) {
            btn_verify_pwd.setEnabled(false);
            btn_verify_pwd.setTextColor(getResources().getColor(R.color.color_09));
            recLen = beforeDefaultCount - afterDistanceDate;
            handler.post(runnable);
        }

        // Fills the form from the argument data before the network reply arrives.
        contactInfoStatus();

        HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
        // Both branches request branch info and show the form with the error layout hidden; only
        // the boolean passed to the request depends on connectivity.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);
            llAbnormalNetwork.setVisibility(View.GONE);
            llSoftUser.setVisibility(View.VISIBLE);
        } else {
            API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, false);
            llAbnormalNetwork.setVisibility(View.GONE);
            llSoftUser.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only a RESULT_OK response with apiStatus 0 replaces contactInfo; any other outcome is
     * ignored and the form keeps its current data.
     */
    public void onEventMainThread(BN_Branch branch) {
        if (branch.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (branch.getBody().getApiStatus() == 0) {// 业务处理成功
                contactInfo = branch.getBody().getContactInfo();
                contactInfoStatus();
            }
        }
    }

    /**
     * Runs after the code passed validation; compares each field with its baseline and sends only
     * the differences.
     */
    public void onEventMainThread(BN_ValidVerifyCode response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            StringBuffer columnStr = new StringBuffer();
            StringBuffer newValue = new StringBuffer();
            StringBuffer oldValue = new StringBuffer();
            // The three lists stay index-aligned because each changed field adds to all of them
            // together.
            List<String> newValues = new ArrayList<String>();
            List<String> oldValues = new ArrayList<String>();
            List<String> columns = new ArrayList<String>();
            if (response.getBody().getApiStatus() == 0) {// 接口业务处理成功
                if (!cet_user.getText().toString().trim().equals(user)) {
                    columns.add("account.contact");
                    name = cet_user.getText().toString().trim();
                    newValues.add(cet_user.getText().toString().trim());
                    oldValues.add(user);
                }

                if (!cet_user_cellphone.getText().toString().trim().equals(user_phone)) {
                    columns.add("account.mobile");
                    mobile = cet_user_cellphone.getText().toString().trim();
                    newValues.add(cet_user_cellphone.getText().toString().trim());
                    oldValues.add(user_phone);
                }

                // With nothing changed no update request is sent, even though the code was already
                // validated.
                if (columns.size() <= 0) {
                    ToastUtil.toast(getActivity(), "\u60a8\u672a\u4fee\u6539\u4efb\u4f55\u4fe1\u606f");
                    return;
                } else {
                    // Example: if both fields changed, the columns become
                    // "account.contact_#QZSP#_account.mobile_#QZSP#_", and the values are joined
                    // the same way.
                    for (int i = 0; i < columns.size(); i++) {
                        columnStr.append(columns.get(i)).append("_#QZSP#_");
                    }

                    for (int i = 0; i < newValues.size(); i++) {
                        newValue.append(newValues.get(i)).append("_#QZSP#_");
                    }

                    for (int i = 0; i < oldValues.size(); i++) {
                        oldValue.append(oldValues.get(i)).append("_#QZSP#_");

                    }
                }
                String columnParam = "";
                String newValueParam = "";
                String oldValueParam = "";

                // Always true on this path, since an empty column list returned earlier; cutting
                // at the last separator removes only the trailing one.
                if (columnStr.toString().contains("_#QZSP#_")) {
                    columnParam = columnStr.substring(0, columnStr.lastIndexOf("_#QZSP#_"));// 修改的字段
                    newValueParam = newValue.substring(0, newValue.lastIndexOf("_#QZSP#_"));// 新值
                    oldValueParam = oldValue.substring(0, oldValue.lastIndexOf("_#QZSP#_"));// 旧值
                }

                HM_UpdateBranchInfo updateBranchInfo = new HM_UpdateBranchInfo(getGroupId(), "", "", columnParam, newValueParam,
                        oldValueParam);
                API_AgentInfo.updateBranchInfo(updateBranchInfo);

            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
        }
    }

    /**
     * On success it copies name and mobile into contactInfo's new values, posts contactInfo on
     * EventBus for other subscribers, and closes the hosting activity.
     */
    public void onEventMainThread(BN_UpdateBranch response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() == 0) {// 接口业务处理成功
                ToastUtil.toast(getActivity(), "\u4fdd\u5b58\u6210\u529f");
                contactInfo.getContact().setNewValue(name);
                contactInfo.getMobile().setNewValue(mobile);
                EventBus.getDefault().post(contactInfo);
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
        }
    }

    public void onEventMainThread(BN_QueryAccountRegisted response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Handles only responses tagged with the "FG_SoftUserModify" event type passed in
            // onOptionsItemSelected, so checks started elsewhere are ignored.
            if (response.getEventType().contains("FG_SoftUserModify")) {
                // apiStatus 1 or 2 blocks the save and shows the server message; any other status
                // goes on to validate the code.
                if (response.getBody().apiStatus == 1 || response.getBody().apiStatus == 2) {
                    String message = response.getBody().apiMessage;
                    ToastUtil.toast(getActivity(), message);
                } else {
                    API_AuthCode.validVerifyCode(new HM_ValidVerifyCode(6, cet_user_cellphone
                            .getText().toString().trim(), cet_verify_pwd.getText().toString().trim()));
                }
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
        }
    }

    public void onEventMainThread(BN_SendVerifyCode response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Only a failed send is reported; the countdown was already started by the click.
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }

        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
        }
    }

    /**
     * Remaining countdown seconds; 0 means no countdown is running.
     */
    int recLen = 0;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Each tick shows the current value, then decrements and reposts after 1000 ms.
            // Example: starting at 60, the labels run from 60 down to 1, and the next tick, at 0,
            // restores the text and re-enables the button.
            if (recLen > 0) {
                btn_verify_pwd.setText("\u9a8c\u8bc1\u7801(" + recLen-- + "s)");
                handler.postDelayed(this, 1000);
            } else {
                btn_verify_pwd.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                // While the mobile has status 1, the button stays disabled even after the
                // countdown ends.
                if (contactInfo != null && contactInfo.getMobile().getStatus() == 1) {
                    btn_verify_pwd.setEnabled(false);
                    btn_verify_pwd.setTextColor(getResources().getColor(R.color.color_09));
                    recLen = 0;
                } else {
                    btn_verify_pwd.setEnabled(true);
                    btn_verify_pwd.setTextColor(getResources().getColor(R.color.color_01));
                }

            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is the only identity of this item; onOptionsItemSelected matches on the same
        // literal.
        menu.add("\u4fdd\u5b58").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getTitle().equals("\u4fdd\u5b58")) {
            if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                ToastUtil.toast(getActivity(), getString(R.string.network_error));
                return false;
            }
            // Checks run in order: name, mobile, then code. The mobile length and prefix are not
            // rechecked here, since validation relies on the code sent to it.
            if (cet_user.getText().toString().trim().length() <= 0) {
                ToastUtil.toast(getActivity(), "\u8bf7\u8f93\u5165\u4f7f\u7528\u4eba");
            } else if (cet_user_cellphone.getText().toString().trim().length() <= 0) {
                ToastUtil.toast(getActivity(), "\u8bf7\u8f93\u5165\u4f7f\u7528\u4eba\u624b\u673a");
            } else if (cet_verify_pwd.getText().toString().trim().length() == 0) {
                ToastUtil.toast(getActivity(), "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            } else if (!cet_user_cellphone.getText().toString().trim().equals(user_phone)) {
                API_LoginAndRegist.queryAccountRegisted(new HM_QueryAccountRegisted(cet_user_cellphone.getText().toString()
                        .trim()), true, "FG_SoftUserModify");
            } else {
                API_AuthCode.validVerifyCode(new HM_ValidVerifyCode(6, cet_user_cellphone
                        .getText().toString().trim(), cet_verify_pwd.getText().toString().trim()));
            }

        }
        // Returns the base result for every path except the no-network case, which returns false.
        return super.onOptionsItemSelected(item);
    }
}
