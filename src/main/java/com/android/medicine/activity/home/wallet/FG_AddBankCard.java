/*
 * Collects the details for adding a bank card (deposit bank, account holder name, an ID number
 * typed on a custom in-page keyboard, card number, phone and a province/city) and hands them to
 * FG_VerifyCode. afterViews sets up the form and requests the province list. Answers and user
 * choices come back through the onEventMainThread handlers on the main thread, which fill the
 * fields and arrays kept here. Each input change re-runs checkNextStepEnable, which greys out or
 * enables the next-step button, and nextStep repeats most of the checks with a toast for the first
 * failure. isKeyBoardShowing is shared by the keyboard, focus and back handlers.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.auth.PopCityPicker;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_QueryProvinceList;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 添加银行卡
 *
 */
@EFragment(R.layout.fg_add_bank_card)
public class FG_AddBankCard extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;// 头布局
    @ViewById
    TextView tv_deposit_bank;// 开户银行
    @ViewById
    EditText et_account_name;// 账户姓名
    /**
     * Divider that is shown and hidden together with the ID row ll_identify.
     */
    @ViewById
    ImageView iv_idenfity_line;
    @ViewById
    TextView tv_identify;// 身份证号
    @ViewById
    LinearLayout ll_deposit_bank;
    @ViewById
    Button bt_next_step;// 下一步
    @ViewById
    EditText et_card_number;// 银行卡号
    /**
     * Custom keyboard used only for the ID number; it starts hidden and is hidden again whenever
     * one of the three text fields gains focus.
     */
    @ViewById
    KeyBoardView ll_keyboard;
    @ViewById
    LinearLayout ll_account_name;
    @ViewById
    LinearLayout ll_card_number;
    @ViewById
    LinearLayout ll_identify;
    /**
     * Hidden together with the ID row when isAuthFlag() holds.
     */
    @ViewById
    TextView tv_msg;
    @ViewById
    EditText et_phone;
    @ViewById
    LinearLayout ll_phone_number;

    /**
     * Shows "province city" taken from the last BN_ProvinceCity event.
     */
    @ViewById
    TextView tv_city;

    /**
     * Runtime simple name, so on an FG_AddBankCard_ instance it is "FG_AddBankCard_"; it prefixes
     * the request tags that the area-list handler matches on.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * True while the custom keyboard is visible; showKeyBoard sets it, while foucusChange,
     * onBackEvent and onKeyDown clear it.
     */
    private boolean isKeyBoardShowing = false;
    /**
     * ID number built one key at a time by the keyboard listener; tv_identify only displays it and
     * is never read back.
     */
    private String identify = "";
    private boolean isIdentifyEmpty = true;
    /**
     * Bank code from the last ET_DepositBank event; it is handed back to FG_DepositBank on the
     * next visit and forwarded to FG_VerifyCode.
     */
    private String code = "";
    private String cityCode = "";
    /**
     * Must be non-empty for checkNextStepEnable to enable the button; cityCode is stored alongside
     * but not checked.
     */
    private String cityName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event-bus delivery; the onEventMainThread methods in this class
        // are the receivers.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_add_bank_card));
        headViewLayout.setHeadViewEvent(this);
        ll_keyboard.setVisibility(View.GONE);
        ll_keyboard.setKeyBoardType(2);
        // In the isAuthFlag() case the name is filled from getAuthFlagRealName() and locked, and
        // the ID row, its divider and tv_msg are hidden; nextStep and checkNextStepEnable skip the
        // ID checks for the same flag.
        if (this.isAuthFlag()) {
            et_account_name.setText(this.getAuthFlagRealName());
            et_account_name.setEnabled(false);
            ll_identify.setVisibility(View.GONE);
            iv_idenfity_line.setVisibility(View.GONE);
            tv_msg.setVisibility(View.GONE);
        } else {
            ll_identify.setVisibility(View.VISIBLE);
            iv_idenfity_line.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
        }
        // Focusing the bank row means no EditText holds focus at start, so foucusChange is not
        // triggered by the initial layout.
        ll_deposit_bank.setFocusable(true);
        ll_deposit_bank.setFocusableInTouchMode(true);
        ll_deposit_bank.requestFocus();
        // The tag TAG + "_province" is what the BN_QueryAreaAgency handler matches to route the
        // answer into handleQueryProvinceListRsult.
        HM_QueryProvinceList am = new HM_QueryProvinceList();
        API_LoginAndRegist.queryAreaAgency(am, true, TAG + "_province");
    }

    @Click({R.id.tv_identify, R.id.bt_next_step, R.id.ll_deposit_bank, R.id.ll_city})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_identify:// 身份证号
                showKeyBoard();
                break;
            case R.id.bt_next_step:// 下一步
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zhgl_tjyhk_xyb, true);
                nextStep();
                break;
            case R.id.ll_deposit_bank:// 开户银行
                // Opens FG_DepositBank with the current bank code; the chosen bank comes back as
                // an ET_DepositBank event, not as an activity result.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DepositBank.class.getName(), FG_DepositBank.createBundle(code));
                startActivity(intent);
                break;
            case R.id.ll_city: {
                showChooseCityDialog();
                break;
            }
        }
    }

    /**
     * Built on the first open and then reused, so a province list loaded later does not reach an
     * existing picker.
     */
    private PopCityPicker mPopCityPicker;

    private void showChooseCityDialog() {
        // 省列表尚未获取到时不弹出
        if (provinceNameArray == null || provinceNameArray.length == 0) {
            return;
        }
        // The picker starts on the first province and on cityName, which is empty until a city has
        // been chosen.
        if (mPopCityPicker == null) {
            mPopCityPicker = new PopCityPicker(getActivity(), provinceNameArray, provinceCodeArray, provinceNameArray[0], cityName);
        }
        mPopCityPicker.show();
    }

    /**
     * Any of the three text fields gaining focus hides the custom keyboard; losing focus changes
     * nothing.
     */
    @FocusChange({R.id.et_phone, R.id.et_account_name, R.id.et_card_number})
    public void foucusChange(boolean hasFocus) {
        if (hasFocus) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        }
    }

    /**
     * 点击后展示键盘
     */
    private void showKeyBoard() {
        hideKeyboard();
        if (!isKeyBoardShowing) {
            isKeyBoardShowing = true;
            ll_identify.setFocusable(true);
            ll_identify.setFocusableInTouchMode(true);
            ll_identify.requestFocus();
            ll_keyboard.setVisibility(View.VISIBLE);
            ll_keyboard.animatorKeyBoard();// 键盘动画
            ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                public void clickSpace() {
                    // The extra key appends a literal "X", e.g. "1101" becomes "1101X"; there is
                    // no length limit here, so checkPersonICCard alone decides validity.
                    identify += "X";
                    tv_identify.setText(identify);
                    isIdentifyEmpty = false;
                    checkNextStepEnable();
                }

                public void clickNumber(int num) {
                    identify += num;
                    tv_identify.setText(identify);
                    isIdentifyEmpty = false;
                    checkNextStepEnable();
                }

                public void clickDelete() {
                    // Delete on an empty value leaves the text alone but still marks the ID empty
                    // and re-runs the button check.
                    if (identify.length() >= 1) {
                        identify = identify.substring(0, identify.length() - 1);
                        tv_identify.setText(identify);
                    }
                    if (identify == null || identify.length() == 0) {
                        isIdentifyEmpty = true;
                    }
                    checkNextStepEnable();
                }
            });
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        String mobile = et_phone.getText() + "";
        // Checks run in this order and stop at the first failure with a toast; both ID checks are
        // skipped when isAuthFlag() holds. The card-length and city checks of checkNextStepEnable
        // are not repeated here.
        if (TextUtils.isEmpty(tv_deposit_bank.getText())) {
            ToastUtil.toast(getContext(), R.string.hint_deposit_bank);
        } else if (TextUtils.isEmpty(et_account_name.getText())) {
            ToastUtil.toast(getContext(), R.string.hint_account_name);
        } else if (TextUtils.isEmpty(identify) && !isAuthFlag()) {
            ToastUtil.toast(getContext(), R.string.hint_identify);
        } else if (!Utils_Pattern.checkPersonICCard(identify) && !isAuthFlag()) {
            ToastUtil.toast(getContext(), R.string.wrong_identify);
        } else if (TextUtils.isEmpty(et_card_number.getText())) {
            ToastUtil.toast(getContext(), R.string.hint_card_number);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast(getContext(), R.string.please_input_mobile_phone);
        } else if (!Utils_Pattern.checkPhoneNumber(mobile)) {
            ToastUtil.toast(getContext(), R.string.shop_tel_correct);
        } else {
            // Passes card number, phone, bank code, name, identify (empty in the isAuthFlag case),
            // the literal 1 and cityName, then finishes this screen so going back from
            // verification does not return here.
            Bundle b = FG_VerifyCode.createBundle("" + et_card_number.getText(), et_phone.getText() + "", code, et_account_name.getText() + "", identify, 1, cityName);
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_VerifyCode.class.getName(), b);
            startActivity(intent);
            finishActivity();
        }
    }

    @Override
    public void onBackEvent() {
        if (isKeyBoardShowing) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        } else {
            finishActivity();
        }
    }

    /**
     * Event carrying the chosen bank's name and code; its private fields are readable by the
     * enclosing class's handler.
     */
    public static class ET_DepositBank extends ET_SpecialLogic {
        /**
         * Random per class load, so only events built with this same constant pass the taskId
         * check below.
         */
        public static final int depositBankTask = UUID.randomUUID().hashCode();
        private String bankName;
        private String code;

        public ET_DepositBank(int taskId, String bankName, String code) {
            this.taskId = taskId;
            this.bankName = bankName;
            this.code = code;
        }
    }

    /**
     * Applies the chosen bank: shows its name in the selected colour, stores its code and
     * re-evaluates the button.
     */
    public void onEventMainThread(ET_DepositBank et) {
        if (et.taskId == ET_DepositBank.depositBankTask) {
            tv_deposit_bank.setText(et.bankName);
            tv_deposit_bank.setTextColor(getResources().getColor(R.color.color_07));
            this.code = et.code;
            checkNextStepEnable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press while the custom keyboard is showing is consumed to close it. Any
            // other back press finishes the activity; other keys are left alone. Both return false.
            if (isKeyBoardShowing) {
                ll_keyboard.setVisibility(View.GONE);
                isKeyBoardShowing = false;
                return true;
            }
            finishActivity();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * provinceName and provinceCode are set by the picker event; handleQueryProvinceListRsult also
     * sets provinceCode when a loaded name equals provinceName.
     */
    private String provinceCode;
    private String provinceName;
    private String[] provinceCodeArray;
    private String[] provinceNameArray;

    public void onEventMainThread(BN_QueryAreaAgency queryAreaAgency) {
        String eventType = queryAreaAgency.getEventType();

        // Matching is by substring, e.g. the event type "FG_AddBankCard__province" contains TAG +
        // "_province". Results whose code is not RESULT_OK are dropped without any message.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG + "_province")) {
            if (queryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v(TAG, "--> 获取到省列表");
                BN_QueryAreaAgencyBody body = queryAreaAgency.getBody();
                handleQueryProvinceListRsult(body);
            }
        } else if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG + "_city")) {
            if (queryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v(TAG, "--> 获取到市列表");
                BN_QueryAreaAgencyBody body = queryAreaAgency.getBody();
                handleQueryCityListRsult(body);
            }
        }
    }

    /**
     * Filled by handleQueryCityListRsult from a "_city" answer.
     */
    private String[] cityCodeArray;
    private String[] cityNameArray;

    private void handleQueryCityListRsult(BN_QueryAreaAgencyBody body) {

        // Only apiStatus 0 replaces the arrays, sized to the list; any other status keeps the
        // previous arrays.
        if (body.getApiStatus() == 0) {
            List<BN_QueryAreaAgencyBodyData> list = body.getList();
            cityCodeArray = new String[list.size()];
            cityNameArray = new String[list.size()];
            for (int i = 0, size = list.size(); i < size; i++) {
                cityCodeArray[i] = list.get(i).getCode();
                cityNameArray[i] = list.get(i).getName();
            }
        }
    }

    /**
     * Only apiStatus 0 replaces the arrays. A list of 3 gives arrays of length 3 and the picker
     * opens on index 0, while an empty list gives length 0, so showChooseCityDialog returns early.
     */
    private void handleQueryProvinceListRsult(BN_QueryAreaAgencyBody body) {
        if (body.getApiStatus() == 0) {
            provinceCodeArray = null;
            provinceNameArray = null;
            List<BN_QueryAreaAgencyBodyData> list = body.getList();
            provinceCodeArray = new String[list.size()];
            provinceNameArray = new String[list.size()];
            for (int i = 0, size = list.size(); i < size; i++) {
                provinceCodeArray[i] = list.get(i).getCode();
                provinceNameArray[i] = list.get(i).getName();
                if (provinceNameArray[i].equals(provinceName)) {
                    provinceCode = provinceCodeArray[i];
                }
            }
        }
    }

    /**
     * check是否可以下一步
     */
    private void checkNextStepEnable() {
        String mobile = et_phone.getText() + "";
        if (!TextUtils.isEmpty(tv_deposit_bank.getText()) && !TextUtils.isEmpty(et_account_name.getText()) &&
                (!TextUtils.isEmpty(identify) || this.isAuthFlag()) && (Utils_Pattern.checkPersonICCard(identify) || this.isAuthFlag()) && !TextUtils.isEmpty(et_card_number.getText()) && et_card_number.getText().length() >= 16 && !TextUtils.isEmpty(mobile) && Utils_Pattern.checkPhoneNumber(mobile) && !TextUtils.isEmpty(cityName)) {
            setNextStepEnable(true);
        } else {
            setNextStepEnable(false);
        }
    }

    @TextChange({R.id.et_phone, R.id.et_account_name, R.id.et_card_number})
    public void onTextChange(CharSequence text) {
        checkNextStepEnable();
    }

    /**
     * 设置下一步是否可用
     *
     * @param isEnable
     */
    private void setNextStepEnable(boolean isEnable) {
        if (isEnable) {
            bt_next_step.setBackgroundResource(R.drawable.btn_yellow_corner03);
            bt_next_step.setClickable(true);
        } else {
            bt_next_step.setBackgroundResource(R.drawable.btn_gray_corner03);
            bt_next_step.setClickable(false);

        }
    }

    /**
     * Result of the city picker; province "P" with city "C" shows as "P C". Both names and codes
     * are stored, and the new cityName can change the button state.
     */
    public void onEventMainThread(BN_ProvinceCity provinceCity) {
        provinceName = provinceCity.getProvinceName();
        provinceCode = provinceCity.getProvinceCode();
        cityCode = provinceCity.getCityCode();
        cityName = provinceCity.getCityName();
        tv_city.setText(provinceName + " " + cityName);
        checkNextStepEnable();
    }
}
