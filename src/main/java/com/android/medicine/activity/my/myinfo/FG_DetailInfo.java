/*
 * Shows and edits the signed-in employee's profile: name, phone, QQ, WeChat, payment account, bank
 * card, bank name, ID number, two ID-card images and the avatar. Once the views are bound, it
 * requests branch info and employee info, and the replies come back as event-bus events to the
 * onEventMainThread overloads. Those handlers switch between the content, offline and error
 * layouts and fill the rows with masked values. Row taps open edit or verification screens. For
 * images, the picker result goes through onActivityResult, picUpLoad and the Handler, then an
 * update request; updatePicType and isCameraPic carry the choice across those steps.
 */
package com.android.medicine.activity.my.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_CameraCustomerize;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.wallet.FG_Certification;
import com.android.medicine.activity.my.myagency.softuse.FG_softUserEdit;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.api.my.API_MyInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.agentInfo.BN_Branch;
import com.android.medicine.bean.my.agentInfo.BN_ContactInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfoBody;
import com.android.medicine.bean.my.myinfo.BN_UpdateEmployeeInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_UpdateEmployeeInfo;
import com.android.medicine.utils.CommonUtil;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qw.qzforsaler.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * Fragment whose views and click bindings are injected by AndroidAnnotations from the
 * fg_detail_info layout; the annotated fields are populated before afterViews runs.
 */
@EFragment(R.layout.fg_detail_info)
public class FG_DetailInfo extends FG_MedicineBase {

    @ViewById(R.id.iv_head)
    SketchImageView iv_head;
    @ViewById(R.id.sl)
    ScrollView sl;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_qq)
    TextView tv_qq;
    @ViewById(R.id.tv_wechat)
    TextView tv_wechat;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_certification)
    TextView tv_certification;
    @ViewById(R.id.rl_phone)
    RelativeLayout rl_phone;
    @ViewById(R.id.rl_name)
    RelativeLayout rl_name;
    @ViewById(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @ViewById(R.id.rl_qq)
    RelativeLayout rl_qq;
    /**
     * Shown in place of the scroll view when the branch request fails with an exception or server
     * error; tapping it retries both requests.
     */
    @ViewById(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Shown in place of the scroll view when the branch request reports a network error; tapping
     * it retries only if the network is available.
     */
    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.softuser_info_pay_no)
    TextView softuser_info_pay_no;
    @ViewById(R.id.softuser_info_bank_card_no)
    TextView softuser_info_bank_card_no;
    @ViewById(R.id.softuser_info_open_card_bank)
    TextView softuser_info_open_card_bank;
    @ViewById(R.id.softuser_info_person_card_no)
    TextView softuser_info_person_card_no;
    @ViewById(R.id.softuser_info_person_card_front)
    SketchImageView softuser_info_person_card_front;
    @ViewById(R.id.softuser_info_person_card_back)
    SketchImageView softuser_info_person_card_back;
    /**
     * The visibility of the two delete icons doubles as the record of whether an ID image exists:
     * selectPic previews when the icon is visible and opens the picker otherwise.
     */
    @ViewById(R.id.softuser_info_person_card_front_del)
    ImageView softuser_info_person_card_front_del;
    @ViewById(R.id.softuser_info_person_card_back_del)
    ImageView softuser_info_person_card_back_del;

    @ViewById(R.id.softuser_info_pay_no_Rl)
    LinearLayout softuser_info_pay_no_Rl;
    @ViewById(R.id.softuser_info_bank_card_no_Rl)
    RelativeLayout softuser_info_bank_card_no_Rl;
    @ViewById(R.id.softuser_info_person_card_no_Rl)
    RelativeLayout softuser_info_person_card_no_Rl;
    @ViewById(R.id.softuser_info_open_card_bank_rl)
    RelativeLayout softuser_info_open_card_bank_Rl;

    /**
     * Titles for the edit screens, indexed 0 to 7 in common_click; entry 0 also identifies the
     * payment account row when deciding whether phone verification is needed.
     */
    @StringArrayRes(R.array.my_info_arr)
    String[] myInfoArr;

    /**
     * Null until the first successful employee-info reply; common_click refuses to open edit
     * screens while it is null.
     */
    private BN_EmployeeGetInfoBody mAccountInfo;
    /**
     * Set just before a picker is opened; it is passed as the request code to
     * startActivityForResult and is read again in the Handler to choose which field the uploaded
     * URL goes into.
     */
    private int updatePicType;//1：身份证正面，2：身份证反面，3：头像
    /**
     * Chooses which result extra is read for ID-card images: "picturePath" after the camera,
     * "cropperPath" after the gallery.
     */
    private boolean isCameraPic;//true,是照相，否则是手机相册

    /**
     * Server URLs of the uploaded images; the front and back values are seeded from the profile in
     * initDate, cleared on delete, and replaced after a successful upload. selectPic previews
     * these URLs.
     */
    private String upLoadPicUrlPicFront = "";
    private String upLoadPicUrlPicBack = "";
    private String upLoadPicUrlHead = "";
    /**
     * Local file paths returned by the camera or picker, kept until the image is deleted.
     */
    private String photoLocalPathPicFrontUrl = "";
    private String photoLocalPathPicBackUrl = "";
    private String photoLocalHeadUrl = "";

    /**
     * Rebuilt for each update so that only the one image field being changed is filled in before
     * the request is sent.
     */
    private HM_UpdateEmployeeInfo hm_UpdateEmployeeInfo;

    public static final String INFO = "myInfo";
    public static final String INITINFO = "initInfo";
    public static final String REFRESH_MY_INFO = "refreshMyInfo";
    private NiftyDialogBuilder delDialog;
    /**
     * Sent in place of an image URL in an update request with event type "3" to ask the server to
     * remove that ID-card image.
     */
    private static final String DEL_IMG_FALG = "QW_#_EMPTY";

    /**
     * what codes for messages posted by the upload callback to the Handler.
     */
    private static final int MSG_UPLOAD_SUCCESS = 16;//成功
    private static final int MSG_UPLOAD_FAIL = 17;//失败
    private static final int MSG_UPLOAD_PROGRESS = 18;
    private NiftyDialogBuilder picCreateDialog;
    private String groupId;
    /**
     * Contact details from the branch reply, set only on a successful response; the
     * payment-account edit path returns early while this is null.
     */
    private BN_ContactInfo contactInfo;

    public static String FLAG_FROM_SOFTUSER = "FLAG_FROM_SOFTUSER";
    /**
     * 用做实名验证后的名字，头像，身份证号码
     **/
    private String headImg, realName, icShow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class to deliver event-bus events to this fragment, which every
        // onEventMainThread handler below depends on.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.detail_info));
        headViewLayout.setHeadViewEvent(this);
        // The progress dialog is closed by the employee-info reply handler, not by the branch
        // reply, so it stays up until that second request answers.
        Utils_Dialog.showProgressDialog(getActivity());
        initStatus();
        API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
        // The certification label is set from the locally known auth flag right away rather than
        // from either reply; ET_Refresh updates it later.
        if (isAuthFlag()){
            tv_certification.setText(getResources().getString(R.string.certify_completed));
        }else {
            tv_certification.setText(getResources().getString(R.string.not_certification));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClicked() {
        // With no network the tap does nothing, leaving the offline layout in place.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            initStatus();
            API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
        }
    }

    @Click(R.id.layout_error)
    void layoutErrorClicked() {
        // Unlike the offline retry, this does not check the network first; a failure will come
        // back through the same event handlers.
        Utils_Dialog.showProgressDialog(getActivity());
        initStatus();
        API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
    }


    private void initStatus() {
        // Caches the group id and starts the branch request; its reply arrives as a BN_Branch
        // event and drives which of the three layouts is visible.
        groupId = getGroupId();
        HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
        API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);
    }

    /**
     * Event posted to make this screen re-read the auth flag and refresh the certification label.
     */
    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * Chosen once per class load from a random UUID, so only events built with this exact
         * value are acted on; any other taskId is ignored.
         */
        public static int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_Refresh et) {
        if (et.taskId == ET_Refresh.refreshTask) {
            if (isAuthFlag()){
                tv_certification.setText(getResources().getString(R.string.certify_completed));
            }else {
                tv_certification.setText(getResources().getString(R.string.not_certification));
            }
        }
    }


    /**
     * Only RESULT_OK with apiStatus 0 shows the content. A RESULT_OK reply with any other
     * apiStatus leaves the current visibility and contactInfo unchanged.
     */
    public void onEventMainThread(BN_Branch branch) {
        if (branch.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (branch.getBody().getApiStatus() == 0) {
                sl.setVisibility(View.VISIBLE);
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                contactInfo = branch.getBody().getContactInfo();
            }
        } else if (branch.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            sl.setVisibility(View.GONE);
            layout_offline.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else if (branch.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || branch.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            sl.setVisibility(View.GONE);
            layout_offline.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The progress dialog is dismissed whatever the outcome of the call.
     */
    public void onEventMainThread(BN_EmployeeGetInfo accountinfo) {
        Utils_Dialog.dismissProgressDialog();
        // Server errors and exceptions show no toast here; only the branch reply switches to the
        // error layout.
        if (accountinfo.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (accountinfo.getBody().getApiStatus() == 0) {
                // Stored before initDate so that row taps are enabled from this point on.
                mAccountInfo = accountinfo.getBody();
                initDate(mAccountInfo);
            } else {
                //error
                ToastUtil.toast(getActivity(), accountinfo.getBody().getApiMessage());
            }
        } else if (accountinfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        }
    }

    /**
     * The second argument given to updateEmployeeInfo comes back as the event type: "1" after an
     * image upload and "3" after an image delete.
     */
    public void onEventMainThread(BN_UpdateEmployeeInfo updateAccountInfo) {
        DebugLog.i("updateAccountInfo" + updateAccountInfo.toString());
        Utils_Dialog.dismissProgressDialog();
        if (updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (updateAccountInfo.getBody().getApiStatus() == 0) {
                // A successful reply with any other event type shows no toast.
                if (updateAccountInfo.getEventType().equals("1")) {//修改图片
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_save_ok));
                } else if (updateAccountInfo.getEventType().equals("3")) {//删除图片
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_del_ok));
                }
            } else {
                ToastUtil.toast(getActivity(), updateAccountInfo.getBody().getApiMessage());
            }
        } else if (updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), updateAccountInfo.getMsg());
        } else if (updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

        }
    }

    /**
     * Fills every row from the reply; the payment account, bank card and ID number are shown
     * masked, while the raw values stay in mAccountInfo for the edit screens.
     */
    void initDate(BN_EmployeeGetInfoBody accountInfoBody) {
        /**用做认证界面*/
        headImg = accountInfoBody.getHeadImg();
        realName = accountInfoBody.getRealName();
        icShow = accountInfoBody.getIcShow();


        softuser_info_pay_no.setText(alipayReplace(accountInfoBody.getAlipay()));
        softuser_info_bank_card_no.setText(bankCardReplace(accountInfoBody.getBankCard()));
        softuser_info_open_card_bank.setText(accountInfoBody.getBankName());
        softuser_info_person_card_no.setText(personCardReplace(accountInfoBody.getIc()));

        tv_name.setText(accountInfoBody.getName());
        tv_phone.setText(accountInfoBody.getMobile());
        ImageLoader.getInstance().displayImage(accountInfoBody.getHeadImg(), iv_head,
                ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
        tv_qq.setText(accountInfoBody.getQq());
        tv_wechat.setText(accountInfoBody.getWx());

        // An empty value leaves the current image and delete icon as they are rather than clearing
        // them. A non-empty one shows the image, marks it as present and records its URL for
        // preview.
        if (!TextUtils.isEmpty(accountInfoBody.getIcImgF())) {//身份证正面
            ImageLoader.getInstance().displayImage(
                    accountInfoBody.getIcImgF(),
                    softuser_info_person_card_front,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            softuser_info_person_card_front_del.setVisibility(View.VISIBLE);
            upLoadPicUrlPicFront = accountInfoBody.getIcImgF();
        }
        if (!TextUtils.isEmpty(accountInfoBody.getIcImgB())) {//身份证反面
            ImageLoader.getInstance().displayImage(
                    accountInfoBody.getIcImgB(),
                    softuser_info_person_card_back,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            softuser_info_person_card_back_del.setVisibility(View.VISIBLE);
            upLoadPicUrlPicBack = accountInfoBody.getIcImgB();
        }
    }

    /**
     * Plain string events other than REFRESH_MY_INFO are ignored; a refresh reloads the profile
     * without showing the progress dialog.
     */
    public void onEventMainThread(String type) {
        if (type.equals(REFRESH_MY_INFO)) {
            API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
        }
    }

    /**
     * Returns len asterisks, e.g. 3 gives "***" and 0 gives an empty string.
     */
    private String createFlag(int len) {
        StringBuffer sb = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * Keeps characters 0 to 9 and everything from index 14, replacing indexes 10 to 13 with four
     * asterisks. For example, "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJ****OPQR". Null or empty
     * input is returned as is; any other input needs at least 14 characters for substring(14).
     */
    public String personCardReplace(String str) {
        String phone = str;
        if (!TextUtils.isEmpty(str)) {
            phone = new StringBuilder(phone.substring(0, 10)).append("****").append(phone.substring(14)).toString();
        }
        return phone;
    }

    public String alipayReplace(String str) {
        String phone = str;
        if (!TextUtils.isEmpty(str)) {
            if (CommonUtil.isEmailValidate(str)) {
                if (str.lastIndexOf("@") <= 3) {
                    StringBuffer sb = new StringBuffer(str);
                    sb.setCharAt(str.lastIndexOf("@") - 1, '*');
                    phone = sb.toString();
                } else {
                    String[] strs = str.split("@");
                    phone = strs[0].substring(0, 2) + "****" + strs[0].substring(strs[0].length() - 1, strs[0].length()) + "@" + strs[1];
                }
            } else {
                phone = new StringBuilder(phone.substring(0, 3)).append("****").append(phone.substring(7)).toString();
            }
        }
        return phone;
    }

    /**
     * Takes the text before the last four characters and uses String.replace to swap that text for
     * the same number of asterisks, e.g. "1234567890123456" becomes "************3456". Null,
     * empty and strings of four characters or fewer are returned unchanged.
     */
    public String bankCardReplace(String str) {
        String phone = str;
        if (!TextUtils.isEmpty(str) && str.length() > 4) {
            phone = phone.replace(phone.substring(0, str.length() - 4), createFlag(phone.substring(0, str.length() - 4).length()));
        }
        return phone;
    }

    @Click({R.id.rl_name, R.id.rl_phone, R.id.rl_qq, R.id.ll_wechat, R.id.rl_certification, R.id.softuser_info_pay_no_Rl, R.id.softuser_info_bank_card_no_Rl, R.id.softuser_info_open_card_bank_rl, R.id.softuser_info_person_card_no_Rl})
    public void common_click(View v) {
        // Only the certification row works before the profile has loaded, because it reads no
        // fields of mAccountInfo.
        if (mAccountInfo == null && v.getId() != R.id.rl_certification) {// 信息未加载成功时不打开编辑
            return;
        }
        // titleName becomes the edit screen's title, myInfo the text passed under INFO and
        // initInfo the raw stored value passed under INITINFO.
        String titleName = "";
        String myInfo = "";
        String initInfo = "";
        switch (v.getId()) {
            case R.id.rl_name:
                titleName = myInfoArr[6];
                myInfo = mAccountInfo.getName();
                initInfo = mAccountInfo.getName();
                break;
            case R.id.rl_phone:
                titleName = myInfoArr[7];
                myInfo = mAccountInfo.getMobile();
                initInfo = mAccountInfo.getMobile();
                break;
            case R.id.rl_qq:
                titleName = myInfoArr[4];
                myInfo = mAccountInfo.getQq();
                initInfo = mAccountInfo.getQq();
                break;
            case R.id.ll_wechat:
                titleName = myInfoArr[5];
                myInfo = mAccountInfo.getWx();
                initInfo = mAccountInfo.getWx();
                break;
            case R.id.rl_certification:
                // Records a usage statistic for this tap before navigating.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_grzl_smrz, true);
                // A certified user sees the cached head image, real name and ID display value;
                // otherwise the certification flow is opened. Returning here skips the bundle and
                // edit-screen logic below.
                if (isAuthFlag()) {
                    Bundle b = FG_CertificationInfo.createBundle(headImg, realName, icShow);
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CertificationInfo.class.getName(), b);
                    startActivity(it);
                } else {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Certification.class.getName());
                    startActivity(it);
                }
                return;
            case R.id.softuser_info_pay_no_Rl:
                titleName = myInfoArr[0];
                // For the four payment rows, myInfo is the masked text shown on screen, while
                // initInfo holds the unmasked value from the profile.
                myInfo = softuser_info_pay_no.getText().toString();
                initInfo = mAccountInfo.getAlipay();
                break;

            case R.id.softuser_info_bank_card_no_Rl:
                titleName = myInfoArr[1];
                myInfo = softuser_info_bank_card_no.getText().toString();
                initInfo = mAccountInfo.getBankCard();
                break;
            case R.id.softuser_info_open_card_bank_rl:
                titleName = myInfoArr[2];
                myInfo = softuser_info_open_card_bank.getText().toString();
                initInfo = mAccountInfo.getBankName();
                break;
            case R.id.softuser_info_person_card_no_Rl:
                titleName = myInfoArr[3];
                myInfo = softuser_info_person_card_no.getText().toString();
                initInfo = mAccountInfo.getIc();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString(INFO, myInfo);
        bundle.putString(INITINFO, initInfo);

        // The first entry in myInfoArr marks the payment account row. Editing a non-empty account
        // first goes through phone verification. contactInfo is only set after a successful branch
        // response, so this path does nothing until that response has arrived.
        if (titleName.equals(myInfoArr[0]) && !TextUtils.isEmpty(myInfo)) {
            if (contactInfo == null) {
                return;
            }
            // Status values 1 and 2 each only show a hint toast; any other status opens phone
            // verification with the stored mobile number.
            if (contactInfo.getMobile().getStatus()==1){
                ToastUtil.toast(getActivity(),R.string.hint_verify_pay_verift_phone);
            }else if(contactInfo.getMobile().getStatus()==2){
                ToastUtil.toast(getActivity(),R.string.hint_verify_pay_no_phone);
            }else {
                String mobile = contactInfo.getMobile().getOldValue();
                // FLAG_FROM_SOFTUSER is passed as both key and value so the verification screen
                // can tell where it was opened from.
                bundle.putString("MOBILE", mobile);
                bundle.putString(FLAG_FROM_SOFTUSER, FLAG_FROM_SOFTUSER);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_VerifyPay.class.getName(), bundle);
                startActivity(it);
            }
        } else {
            // Every other row, and a payment row whose shown value is empty, goes straight to the
            // edit screen with titleName as its title.
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_softUserEdit.class.getName(), titleName, bundle);
            startActivity(it);
        }
    }

    @Click({R.id.softuser_info_person_card_front_del, R.id.softuser_info_person_card_back_del})
    public void deletePic_click(View v) {
        // The network is checked before the confirmation dialog appears, so with no connection no
        // dialog is shown.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else {
            switch (v.getId()) {

                case R.id.softuser_info_person_card_front_del:
                    deletImageInit(softuser_info_person_card_front, softuser_info_person_card_front_del, "front");
                    break;
                case R.id.softuser_info_person_card_back_del:
                    deletImageInit(softuser_info_person_card_back, softuser_info_person_card_back_del, "back");
                    break;
            }
        }
    }

    /**
     * Asks for confirmation, then sends an update request with only the chosen image field set to
     * DEL_IMG_FALG and event type "3". Any falg other than "front" is treated as the back image.
     */
    public void deletImageInit(ImageView imageView, ImageView delIv, String falg) {
        // A fresh request object is created here so that no URL left over from an earlier upload
        // is sent with the delete.
        hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());
        delDialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialog(getString(R.string.fg_agent_delete_title), null,
                        getString(R.string.fg_agent_delete_content), getString(R.string.cancel), getString(R.string.del), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消删除pic
                                delDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除pic
                                Utils_Dialog.showProgressDialog(getActivity());
                                // The local path and server URL are cleared before the request, so
                                // a later tap on the image opens the picker instead of a preview.
                                if (falg.equals("front")) {
                                    photoLocalPathPicFrontUrl = "";
                                    upLoadPicUrlPicFront = "";
                                    hm_UpdateEmployeeInfo.icImgF = DEL_IMG_FALG;
                                } else {
                                    upLoadPicUrlPicBack = "";
                                    photoLocalPathPicBackUrl = "";
                                    hm_UpdateEmployeeInfo.icImgB = DEL_IMG_FALG;
                                }
                                API_MyInfo.updateEmployeeInfo(hm_UpdateEmployeeInfo, "3");
                                // The placeholder is restored and the delete icon hidden at once,
                                // without waiting for the server reply.
                                imageView.setImageResource(R.drawable.insert_picture);
                                delIv.setVisibility(View.GONE);
                                delDialog.dismiss();
                            }
                        });
        delDialog.show();
    }

    @Click({R.id.softuser_info_person_card_front, R.id.softuser_info_person_card_back, R.id.iv_head})
    public void uploadPersonCard_click(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // updatePicType must be set before selectPic, because the picker listeners use it
                // as the request code and the Handler reads it when the upload returns.
                updatePicType = 3;
                // The avatar passes no delete icon, so tapping it always opens the picker rather
                // than a preview.
                selectPic(null, photoLocalHeadUrl, upLoadPicUrlHead);
                break;
            case R.id.softuser_info_person_card_front:
                updatePicType = 1;
                selectPic(softuser_info_person_card_front_del, photoLocalPathPicFrontUrl, upLoadPicUrlPicFront);
                break;
            case R.id.softuser_info_person_card_back:
                updatePicType = 2;
                selectPic(softuser_info_person_card_back_del, photoLocalPathPicBackUrl, upLoadPicUrlPicBack);
                break;
        }
    }

    public void selectPic(ImageView deleteIV, String photoLocalPath, String upLoadPicUrl) {
        // A visible delete icon means an image is already stored, so the stored server URL is
        // previewed instead of starting a new pick.
        if (deleteIV != null && deleteIV.getVisibility() == View.VISIBLE) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(upLoadPicUrl);
            PhotoPreview imagePreviewer = new PhotoPreview(getActivity(), imgs, 0);
            imagePreviewer.show();
            return;
        } else {
            // Without a network the picker is not offered at all, since the chosen image could not
            // be uploaded.
            if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                return;
            }
            //选择图片
            /**============ item布局View ==============*/
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
            // Dialog without buttons whose two inflated rows offer camera or gallery; each row
            // dismisses it before starting its screen.
            picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
            picCreateDialog.show();

            TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
            tv_takephoto.setText(getString(R.string.fg_agent_takephoto));

            TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
            tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));

            View cameraLl = view.findViewById(R.id.cameraLl);
            View photosLl = view.findViewById(R.id.photosLl);

            cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
            photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

            cameraLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picCreateDialog.dismiss();
                    isCameraPic = true;
                    // The avatar uses the camera screen with cropping enabled, so its result comes
                    // back under "cropperPath". ID-card images use the custom camera, whose result
                    // is read under "picturePath".
                    if (updatePicType == 3) {
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        b.putBoolean("isXEQY", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), getString(R.string.take_photo), b);
                        // The request code is 1, 2 or 3 from updatePicType, matched against the
                        // branches in onActivityResult.
                        startActivityForResult(it, updatePicType);
                    } else {
                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_CameraCustomerize.class.getName(), "", null);
                        startActivityForResult(it, updatePicType);
                    }
                }
            });
            photosLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picCreateDialog.dismiss();
                    isCameraPic = false;
                    // The gallery is always opened with cropping enabled, so every gallery result
                    // is read under "cropperPath".
                    Bundle b = new Bundle();
                    b.putBoolean("cropper", true);
                    b.putBoolean("isXEQY", true);
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), getString(R.string.pick_photo), b);
                    startActivityForResult(it, updatePicType);
                }
            });

        }

    }

    /**
     * Compresses the chosen image and uploads it as a multipart request with token, type "1" and
     * the app version. The reply is posted to the Handler, which dismisses the progress dialog
     * shown here.
     */
    private void picUpLoad(String path) {
        // With no network it returns before showing the progress dialog, so the image stays on
        // screen but is not uploaded.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            return;
        }
        DebugLog.i("-->path =：" + path);
        Utils_Dialog.showProgressDialog(getActivity());
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", getTOKEN());
        params.put("type", "1");
        params.put("version", Utils_App.getVersionName(getActivity()));
        String newPath = path;
        // Only the file name is kept, e.g. "/dir/a.jpg" gives "a.jpg". The file actually uploaded
        // is the one Utils_Bitmap.getPathCut names for it, not the original path.
        String imgName = newPath.substring(newPath.lastIndexOf("/") + 1);
        Utils_Bitmap.compressImage(getActivity(), newPath, Utils_Bitmap.getViewMaxWidth(getActivity()));
        String pathCut = Utils_Bitmap.getPathCut(imgName);
        params.put("file", new File(pathCut));

        MedicineFileUpLoadImpl medicineFileUpLoadImpl = new MedicineFileUpLoadImpl();
        medicineFileUpLoadImpl.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
            @Override
            public void onComplete(Exception e, String strResponse) {
                // Only a non-empty reply with no exception is treated as a success; the raw JSON
                // is passed on as the message object.
                if (e == null && !TextUtils.isEmpty(strResponse)) {
                    DebugLog.i("-->strResponse =：" + strResponse);
                    handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, strResponse));
                } else if (e != null) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
                }
            }

            @Override
            public void onLoading(int progress) {
                handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
            }
        });
    }

    /**
     * Receives upload results from the callback and handles them on the thread this Handler
     * belongs to, where it touches views and starts the update request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    Utils_Dialog.dismissProgressDialog();
                    String strResponse = (String) msg.obj;
                    BN_ImgUpload imgUpload = null;
                    try {
                        // A parse failure leaves imgUpload null, and the check below then shows
                        // the upload error.
                        imgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A reply without a body or not in JSON counts as a failed upload.
                    if (imgUpload == null || imgUpload.getBody() == null) {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                        break;
                    }
                    // A fresh request object means only the field for the current updatePicType
                    // carries a URL in this update.
                    hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());
                    if (updatePicType == 1) {
                        upLoadPicUrlPicFront = imgUpload.getBody().getUrl();
                        DebugLog.d("--> upLoadPicUrl1 = " + upLoadPicUrlPicFront);
                        hm_UpdateEmployeeInfo.icImgF = upLoadPicUrlPicFront;
                    } else if (updatePicType == 2) {
                        upLoadPicUrlPicBack = imgUpload.getBody().getUrl();
                        DebugLog.d("--> upLoadPicUrl2 = " + upLoadPicUrlPicBack);
                        hm_UpdateEmployeeInfo.icImgB = upLoadPicUrlPicBack;
                    } else if (updatePicType == 3) {
                        upLoadPicUrlHead = imgUpload.getBody().getUrl();
                        hm_UpdateEmployeeInfo.headImg = upLoadPicUrlHead;
                    }
                    // Event type "1" makes the update reply handler show the picture-saved toast.
                    API_MyInfo.updateEmployeeInfo(hm_UpdateEmployeeInfo, "1");
                    break;
                case MSG_UPLOAD_FAIL:
                    DebugLog.v("UPLOAD FAIL");
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    break;
                case MSG_UPLOAD_PROGRESS:
                    // Progress is only logged; the progress dialog shows no percentage.
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous image and delete icon stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//正面
                if (isCameraPic)
                    photoLocalPathPicFrontUrl = data.getStringExtra("picturePath");
                else
                    photoLocalPathPicFrontUrl = data.getStringExtra("cropperPath");

                // The local image is shown and its delete icon made visible before the upload
                // finishes, then picUpLoad starts the upload.
                if (!TextUtils.isEmpty(photoLocalPathPicFrontUrl)) {//成功获取到图片
                    ImageLoader.getInstance().displayImage(
                            photoLocalPathPicFrontUrl,
                            softuser_info_person_card_front,
                            ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    softuser_info_person_card_front_del.setVisibility(View.VISIBLE);
                    //上传图片获取服务器路径
                    picUpLoad(photoLocalPathPicFrontUrl);
                } else {
                    //获取图片失败
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }

            } else if (requestCode == 2) {//反面
                if (isCameraPic)
                    photoLocalPathPicBackUrl = data.getStringExtra("picturePath");
                else
                    photoLocalPathPicBackUrl = data.getStringExtra("cropperPath");

                if (!TextUtils.isEmpty(photoLocalPathPicBackUrl)) {//成功获取到图片
                    ImageLoader.getInstance().displayImage(
                            photoLocalPathPicBackUrl,
                            softuser_info_person_card_back,
                            ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    softuser_info_person_card_back_del.setVisibility(View.VISIBLE);
                    //上传图片获取服务器路径
                    picUpLoad(photoLocalPathPicBackUrl);

                } else {
                    //获取图片失败
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }
            } else if (requestCode == 3) {//头像
                // Both branches read "cropperPath", because the avatar is cropped whether it came
                // from the camera or the gallery.
                if (isCameraPic)
                    photoLocalHeadUrl = data.getStringExtra("cropperPath");
                else
                    photoLocalHeadUrl = data.getStringExtra("cropperPath");

                // The avatar has no delete icon, so only the image is updated before the upload
                // starts.
                if (!TextUtils.isEmpty(photoLocalHeadUrl)) {//成功获取到图片
                    ImageLoader.getInstance().displayImage(
                            photoLocalHeadUrl,
                            iv_head,
                            ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                    //上传图片获取服务器路径
                    picUpLoad(photoLocalHeadUrl);

                } else {
                    //获取图片失败
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }
            }
        }
    }
}
