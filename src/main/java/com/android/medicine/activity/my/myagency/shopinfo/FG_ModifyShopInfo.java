/*
 * Screen that changes one setting for an existing entry. It shows the passed name and mobile as
 * plain text and lets the user toggle a single image. The Save menu item sends shopId together
 * with the toggled value. The response comes back through onEventMainThread, which on success
 * posts "refreshShopInfo" on the default EventBus and closes the activity. canSave stops a second
 * request from being sent while one is pending.
 */
package com.android.medicine.activity.my.myagency.shopinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_Employee;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeUpdate;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_UpdateEmployee;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_shop_edit_or_add)
public class FG_ModifyShopInfo extends FG_MedicineBase {

    @ViewById(R.id.cet_user_cellphone1)
    TextView cetUserCellphone;
    @ViewById(R.id.cet_referrer_name1)
    TextView cetReferrerName;
    @StringRes(R.string.shop_save)
    String save;

    @ViewById(R.id.is_open_account)
    ImageView is_open_account;

    private String name, mobile, shopId;
    private HM_UpdateEmployee hm_UpdateEmployee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);
        Bundle b = getArguments();
        // Arguments are required: with no Bundle, getString is called on null and onCreate throws.
        // name and mobile are only displayed; only shopId is sent.
        name = b.getString("name");
        mobile = b.getString("mobile");
        shopId = b.getString("shopId");
    }

    @Click(R.id.is_open_account)
    public void is_open_account_click() {
        // Each tap flips employeeSaler between "Y" and "N" and swaps the image to match.
        if ("Y".equals(employeeSaler)) {
            employeeSaler = "N";
            is_open_account.setBackground(getResources().getDrawable(R.drawable.btn_list_normal));
        } else {
            employeeSaler = "Y";
            is_open_account.setBackground(getResources().getDrawable(R.drawable.btn_list_selected));
        }
    }

    @AfterViews
    public void afterView() {
        cetReferrerName.setVisibility(View.VISIBLE);
        cetUserCellphone.setVisibility(View.VISIBLE);
        cetReferrerName.setText(name);
        cetUserCellphone.setText(mobile);
        // Matches the starting "Y" of employeeSaler, so the image and the value agree before any
        // tap.
        is_open_account.setBackground(getResources().getDrawable(R.drawable.btn_list_selected));
    }

    private String employeeSaler = "Y";
    private String employeeValidTemp = "";

    // 网络请求成功回调
    public void onEventMainThread(BN_EmployeeUpdate response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 网络请求成功
            // A completed call with a non-zero apiStatus is a rejection: its message is shown,
            // saving is allowed again and the screen stays open.
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                canSave = true;
            } else {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.shop_info_edit_ok));
                EventBus.getDefault().post("refreshShopInfo");
                canSave = true;
                getActivity().finish();
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            canSave = true;
        }
    }

    /**
     * Cleared when a request is sent and set back for each of the four handled result codes. Any
     * other code leaves it false.
     */
    private boolean canSave = true;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item's title is the shop_save string, which onOptionsItemSelected compares against
        // to recognise a tap.
        menu.add(save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Save item sends at most one request while canSave is false. Every item, Save
        // included, still reaches the base handler.
        if (item.getTitle().equals(save)) {
            if (canSave) {
                canSave = false;
                // The shop id and the toggled employeeSaler value are sent.
                hm_UpdateEmployee = new HM_UpdateEmployee(shopId, employeeSaler);
                API_Employee.employeeUpdate(hm_UpdateEmployee);
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
