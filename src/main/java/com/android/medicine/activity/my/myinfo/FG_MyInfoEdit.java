/*
 * Edits one field of the user's profile. The activity title names the field, its position in
 * my_info_arr picks which request field gets the value, and the value is sent as an employee-info
 * update. The reply comes back on the event bus as BN_UpdateEmployeeInfo, and only replies tagged
 * EVENT_EDIT_INFO are handled. On success the page posts the refresh signal and closes.
 * FG_softUserEdit reuses all of this unchanged.
 */
package com.android.medicine.activity.my.myinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyInfo;
import com.android.medicine.bean.my.myinfo.BN_UpdateEmployeeInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_UpdateEmployeeInfo;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * 编辑我的资料的一项（支付宝账号、银行卡号、开户银行、身份证号、QQ、微信、姓名、手机号）：
 * 标题即所编辑的项（my_info_arr 中的一个），"initInfo" 为原值；保存后通知资料页刷新。
 */
@EFragment(R.layout.fg_my_info_edit)
public class FG_MyInfoEdit extends FG_MedicineBase {

    /** 修改资料请求的 eventType，与资料页的修改图片（1）、删除图片（3）分开 */
    public static final String EVENT_EDIT_INFO = "2";

    @ViewById(R.id.et_info)
    protected ClearEditText et_info;

    @ViewById(R.id.btn_save)
    protected Button btn_save;

    /**
     * Order matters: index 0 is alipay and index 7 is mobile, matching the switch in save.
     */
    @StringArrayRes(R.array.my_info_arr)
    protected String[] myInfoArr;

    private String titleName;
    private String initInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    protected void afterViews() {
        // The field name comes from the hosting activity's intent title, not from the arguments.
        titleName = getActivity().getIntent().getStringExtra(AC_ContainFGBase.TITLE);
        Bundle b = getArguments();
        if (b != null) {
            initInfo = b.getString(FG_DetailInfo.INITINFO);
        }
        // A missing title leaves the hint as just 请输入.
        et_info.setHint("请输入" + (titleName == null ? "" : titleName));
        if (!TextUtils.isEmpty(initInfo)) {
            et_info.setText(initInfo);
            // Puts the cursor after the prefilled text.
            et_info.setSelection(initInfo.length());
        }
    }

    @Click(R.id.btn_save)
    protected void save() {
        // The value is trimmed, so input that is only whitespace counts as empty.
        String value = et_info.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.toast(getActivity(), "请输入" + titleName);
            return;
        }
        HM_UpdateEmployeeInfo hm = new HM_UpdateEmployeeInfo(getTOKEN());
        // The loop keeps the last matching index. For example, a title equal to the fourth entry
        // gives 3 and fills ic.
        int index = -1;
        for (int i = 0; i < myInfoArr.length; i++) {
            if (myInfoArr[i].equals(titleName)) {
                index = i;
            }
        }
        switch (index) {
            case 0:
                hm.alipay = value;
                break;
            case 1:
                hm.bankCard = value;
                break;
            case 2:
                hm.bankName = value;
                break;
            case 3:
                hm.ic = value;
                break;
            case 4:
                hm.qq = value;
                break;
            case 5:
                hm.wx = value;
                break;
            case 6:
                hm.name = value;
                break;
            case 7:
                hm.mobile = value;
                break;
            // A title that is not in my_info_arr leaves index at -1, so nothing is sent and no
            // dialog appears.
            default:
                return;
        }
        // The dialog stays up until a reply tagged EVENT_EDIT_INFO arrives.
        Utils_Dialog.showProgressDialog(getActivity());
        API_MyInfo.updateEmployeeInfo(hm, EVENT_EDIT_INFO);
    }

    public void onEventMainThread(BN_UpdateEmployeeInfo updateInfo) {
        // Replies with other event types are skipped without touching the dialog.
        if (!EVENT_EDIT_INFO.equals(updateInfo.getEventType())) {
            return;
        }
        Utils_Dialog.dismissProgressDialog();
        // Result codes other than OK, network error and server error close the dialog without any
        // message.
        if (updateInfo.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // apiStatus 0 is the success case; any other status shows the server's message and
            // keeps the page open.
            if (updateInfo.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), R.string.my_info_person_ok);
                // The refresh signal is posted before the page closes.
                EventBus.getDefault().post(FG_DetailInfo.REFRESH_MY_INFO);
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), updateInfo.getBody().getApiMessage());
            }
        } else if (updateInfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (updateInfo.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), updateInfo.getMsg());
        }
    }
}
