/*
 * About page that shows the app version, links to the service and feature introductions, and
 * offers a manual update check. Pressing the check sets checking and asks UpdateManager. The first
 * BN_LastVersionInfoAll event after that is read once. Replies that arrive while no check is
 * pending show nothing.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.upgrade.BN_LastVersionInfoAll;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 关于本软件：当前版本、检查更新（非主页，有新版本时总是提示）、服务介绍和功能介绍。
 */
@EFragment(R.layout.fg_about)
public class FG_About extends FG_MedicineBase {

    @ViewById(R.id.tv_version)
    TextView tv_version;

    /**
     * True only between a manual check and its first reply.
     */
    private boolean checking;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the event bus so the version reply reaches onEventMainThread.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // The version name fills the about_version format string.
        tv_version.setText(getString(R.string.about_version, Utils_App.getVersionName(getActivity())));
    }

    @Click({R.id.ll_check_update, R.id.ll_service_inc, R.id.ll_function_inc})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_check_update:// 检查更新
                checking = true;
                UpdateManager.getUpdateManager().checkAppUpdate(getActivity(), false);
                break;
            case R.id.ll_service_inc:// 服务介绍
                Intent service = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ServiceInc.class.getName(),
                        getString(R.string.service_introduction));
                startActivity(service);
                break;
            case R.id.ll_function_inc:// 功能介绍
                Intent function = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FunctionInc.class.getName(),
                        getString(R.string.webview_function));
                startActivity(function);
                break;
            default:
                break;
        }
    }

    /**
     * UpdateManager shows the prompt when there is a new version; without one it says nothing, so
     * the answer to this page's check is told here.
     */
    public void onEventMainThread(BN_LastVersionInfoAll beanAll) {
        if (!checking) {
            return;
        }
        // Cleared first so that a second reply for the same check is ignored.
        checking = false;
        // A failed request shows a network-error toast. A non-zero apiStatus shows the
        // already-latest toast. A zero status or a missing body shows nothing here.
        if (beanAll.getResultCode() != MedicineBaseModel.RESULT_OK) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (beanAll.getBody() != null && beanAll.getBody().getApiStatus() != 0) {
            ToastUtil.toast(getActivity(), R.string.already_latest_version);
        }
    }
}
