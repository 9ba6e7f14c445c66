/*
 * Shows the institution tied to the stored branch group id and lets the user confirm it before
 * registering. Once the views are injected, the fragment reads the id from preferences and sends a
 * query tagged with that id and the class name. The event-bus callback acts only on responses
 * whose event type carries that tag. A successful body fills the views, keeps the coordinates and
 * saves name, address, province and city to preferences; a non-zero API status shows the server
 * message and closes the activity. Confirming forwards the coordinates to the completion screen.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_QueryAgencySimpleInfo;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgencySimpleInfo;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgencySimpleInfoBody;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_confirm_store_info)
public class FG_ConfirmStoreInfo extends FG_MedicineBase {

    /**
     * Host activity captured in onCreate; used for toasts, for building the next intent and for
     * finishing the screen.
     */
    private Activity context;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.tv_agency_name)
    TextView tv_agency_name;              // 机构名称
    @ViewById(R.id.tv_agency_address)
    TextView tv_agency_address;           // 机构地址
    @ViewById(R.id.tv_agency_code)
    TextView tv_agency_code;              // 机构代码
    @ViewById(R.id.btn_info_right)
    Button btn_info_right;                // "信息正确,开始注册"按钮
    @ViewById(R.id.btn_info_wrong)
    Button btn_info_wrong;                // "信息错误"按钮

    /**
     * Simple class name set in onCreate, which runs before the views are injected, so it is ready
     * when afterViews builds the request tag.
     */
    private String TAG;
    /**
     * Read in afterViews and reused to match the response; it stays empty when the preference is
     * missing.
     */
    private String groupId;      // 机构ID
    /**
     * Filled only by a successful response; until then both coordinates stay null and are
     * forwarded to the next screen as null.
     */
    private String longitude;    // 机构经度
    private String latitude;     // 机构纬度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        TAG = getClass().getSimpleName();
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.register));
        headViewLayout.setHeadViewEvent(this);
        groupId = sharedPreferences.getString("S_BRANCH_GROUP_ID", "");
        // 网络请求( 根据机构ID查询机构简要信息 )
        API_LoginAndRegist.queryAgencySimpleInfo(new HM_QueryAgencySimpleInfo(groupId), true, groupId + "_" + TAG);
    }

    /**
     * "信息正确,开始注册"按钮点击事件
     */
    @Click(R.id.btn_info_right)
    void onConfirmNextButtonClicked() {
        // 将经纬度存入进行注册
        Bundle mBundle = new Bundle();
        mBundle.putString("S_BRANCH_GROUP_LAT", latitude);
        mBundle.putString("S_BRANCH_GROUP_LOG", longitude);
        Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_CompleteRegist.class.getName(), mBundle);
        startActivity(intent);
    }

    /**
     * "信息错误"按钮点击事件
     */
    @Click(R.id.btn_info_wrong)
    void onConfirmGoBackButtonClicked() {
        context.finish();
    }

    /**
     * 监听的TAG (根据机构ID查询机构简要信息)
     */
    public void onEventMainThread(BN_QueryAgencySimpleInfo queryAgencySimpleInfo) {
        String eventType = queryAgencySimpleInfo.getEventType();
        // The tag check drops responses meant for other screens or ids; for example, with id 12
        // only event types containing 12_FG_ConfirmStoreInfo pass. Non-OK result codes are ignored
        // without any message.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(groupId + "_" + TAG)) {
            if (queryAgencySimpleInfo.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v("获取到机构简讯");
                handleQueryAgencySimpleInfoResult(queryAgencySimpleInfo.getBody());
            }
        }
    }

    /**
     * 根据接口数据做相应逻辑（根据机构ID查询机构简要信息）
     */
    private void handleQueryAgencySimpleInfoResult(BN_QueryAgencySimpleInfoBody body) {
        // Status 0 is success here; any other status shows the server message and closes the
        // screen, so the user is not left on an unfilled form.
        if (body.getApiStatus() == 0) {
            // 填充机构信息
            inflaterAndSaveInfo(body);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
            context.finish();
        }
    }

    /**
     * 填充机构信息
     */
    private void inflaterAndSaveInfo(BN_QueryAgencySimpleInfoBody body) {
        // Coordinates are kept only in memory for the confirm button, while the group name,
        // address, province and city also go to preferences below.
        longitude = body.getLongitude();
        latitude = body.getLatitude();
        tv_agency_code.setText(body.getGroupCode());
        tv_agency_name.setText(body.getGroupName());
        tv_agency_address.setText(body.getGroupAddress());
        // 保存机构信息到本地
        sharedPreferences.put("S_BRANCH_GROUP_NAME", body.getGroupName());
        sharedPreferences.put("S_BRANCH_GROUP_ADDRESS", body.getGroupAddress());
        sharedPreferences.put("S_BRANCH_GROUP_PROVINCE", body.getProvinceName());
        sharedPreferences.put("S_BRANCH_GROUP_CITY", body.getCityName());
    }
}
