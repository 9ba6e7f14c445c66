/*
 * Lets the user edit a customer's tags and short remark, then save both to the server. afterViews
 * reads the customer from the arguments, splits its stored tag string into tagsSelectList and
 * fills the remark field. Each onResume fetches every available tag, and setTags redraws them as
 * checkboxes, checking those already selected. Checking a box adds to the selection and unchecking
 * removes from it, while a long press deletes the tag on the server. Save joins the selection back
 * into one string and sends it with the remark. Server replies arrive as event-bus objects in the
 * onEventMainThread overloads.
 */
package com.android.medicine.activity.mycustomer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_DeleteTag;
import com.android.medicine.bean.httpParamModels.HM_GetAllTag;
import com.android.medicine.bean.httpParamModels.HM_SaveReMarkOrTag;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_DeleteTagResponse;
import com.android.medicine.bean.mycustomer.BN_GetAllTagsResponse;
import com.android.medicine.bean.mycustomer.BN_SaveReMarkOrTagResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_set_tag_or_remark)
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FG_SetTagOrRemark extends FG_MedicineBase {

    /**
     * Bundle key under which callers put the serialized BN_CustomerData to edit.
     */
    public static final String CUSTOMER = "customer";
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.tv_add_tag)
    TextView tvAddTag;
    @ViewById(R.id.tag_fixlayout)
    FixGridLayout fixGridLayout;
    @ViewById(R.id.remark_et)
    EditText remarkEt;
    /**
     * Customer being edited; its passport id goes with every save and delete request.
     */
    BN_CustomerData customerInfo;
    /**
     * Every tag the server knows of; replaced on each successful fetch and shrunk after a
     * successful delete.
     */
    List<String> tagsAllList = new ArrayList<String>();
    /**
     * Tags chosen for this customer, in the order they were chosen; joined with the separator on
     * save.
     */
    ArrayList<String> tagsSelectList = new ArrayList<String>();
    @StringRes(R.string.delete_tag_msg)
    String deleteTagMsg;
    private NiftyDialogBuilder dialog;
    /**
     * Label of the tag whose delete request is in flight, so the delete reply knows which entry to
     * drop.
     */
    String delTag = "";
    private FragmentActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Cached activity used as the context for progress dialogs and the delete confirmation
            // dialog.
            context = getActivity();
            // Turns on event-bus delivery, which the onEventMainThread handlers below rely on.
            setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        if (getArguments() != null) {
            customerInfo = (BN_CustomerData) getArguments().getSerializable(CUSTOMER);
            // With no customer the method returns before the title bar is set up.
            if (customerInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(customerInfo.getTags())) {
                String tagsSelected = customerInfo.getTags();
                // Stored tags are one string with "_#QZSP#_" between entries, e.g. "A_#QZSP#_B"
                // becomes ["A", "B"].
                String[] array = tagsSelected.split("_#QZSP#_");
                if (!TextUtils.isEmpty(tagsSelected)) {
                    for (int i = 0; i < array.length; i++) {
                        tagsSelectList.add(array[i]);
                    }
                }
            }
            remarkEt.setText(customerInfo.getRemark());
        }
        initTitleBar();
    }

    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.set_tag_or_remark));
        custom_head_view.showCustomTextView(getString(R.string.my_info_save));
        // Registers this fragment so a tap on the save text calls onCustomTextEvent.
        custom_head_view.setHeadViewEvent(this);
    }

    /**
     * Nothing happens when the network is down. A trimmed remark longer than 8 characters is
     * refused with a toast before any request.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (remarkEt.getText().toString().trim().length() > 8) {
                ToastUtil.toast(getActivity(), R.string.not_surpass_8);
                return;
            }
            // Puts the separator between tags but not after the last one: ["A","B","C"] gives
            // "A_#QZSP#_B_#QZSP#_C", and an empty selection sends "".
            String tags = "";
            if (tagsSelectList != null && tagsSelectList.size() > 0) {
                for (int i = 0; i < tagsSelectList.size(); i++) {
                    if (i == tagsSelectList.size() - 1) {
                        tags += tagsSelectList.get(i);

                    } else {
                        tags += tagsSelectList.get(i) + "_#QZSP#_";
                    }
                }
            }

            Utils_Dialog.showProgressDialog(context);
            // The "saveReMarkOrTag" event type is what the save reply handler checks before
            // acting.
            API_Customer.saveReMarkOrTag(new HM_SaveReMarkOrTag(getTOKEN(), customerInfo.getPassportId(), remarkEt.getText().toString().trim(), tags), "saveReMarkOrTag");


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume makes tags created on the add-tag screen appear on return.
        getAllTagsTask();
    }


    public void getAllTagsTask() {
        // The add button stays disabled until the list reply arrives, so the 12-tag check counts
        // fetched tags.
        tvAddTag.setEnabled(false);
        Utils_Dialog.showProgressDialog(context);
        HM_GetAllTag httpParams = new HM_GetAllTag(getTOKEN());
        API_Customer.getAllTags(getActivity(), httpParams);

    }


    /**
     * Status 0 replaces the list and redraws it. Status 1 leaves the current list and grid as they
     * were. Any other status shows the server's message.
     */
    public void onEventMainThread(BN_GetAllTagsResponse allTagsResponse) {
        DebugLog.i("onEventMainThread:" + allTagsResponse.toString());
        Utils_Dialog.dismissProgressDialog();
        tvAddTag.setEnabled(true);
        if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (allTagsResponse.getBody().getApiStatus() == 0) {
                tagsAllList = new ArrayList<String>();
                tagsAllList.addAll(allTagsResponse.getBody().getTags());
                setTags();
            } else if (allTagsResponse.getBody().getApiStatus() == 1) {//没有数据

            } else {
                ToastUtil.toast(getActivity(),  allTagsResponse.getBody().getApiMessage());
            }
        } else if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), allTagsResponse.getBody().getApiMessage());
        }
    }


    @Click({R.id.tv_add_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_tag://添加标签
            // At most 12 tags may exist; at 12 or more the add screen is not opened.
            if(tagsAllList.size()>=12){
                ToastUtil.toast(getActivity(), R.string.cannot_surpass_12);
                return;
            }  Intent i = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddTag.class.getName(), getString(R.string.create_new_tag));
                startActivity(i);
                break;
        }
    }

    /**
     * Rebuilds the grid from scratch, one inflated checkbox per entry of tagsAllList, matched
     * against the selection by exact string.
     */
    public void setTags() {
        fixGridLayout.removeAllViews();

        for (int i = 0; i < tagsAllList.size(); i++) {
            LayoutInflater inflate = LayoutInflater.from(getActivity());
            View view = inflate.inflate(R.layout.tag_layout, null);
            final CheckBox tag_checkbox = (CheckBox) view.findViewById(R.id.tag_checkbox);
            tag_checkbox.setText(tagsAllList.get(i));
            for (int j = 0; j < tagsSelectList.size(); j++) {
                if (tagsSelectList.get(j).equals(tagsAllList.get(i))) {
                    // The box is checked before its change listener is attached, so pre-checking
                    // neither re-adds to the selection nor hits the 8-tag limit.
                    tag_checkbox.setChecked(true);
                    break;
                }
            }

            fixGridLayout.addView(tag_checkbox);
            // Cancel only closes the dialog, while OK records delTag and sends the delete request.
            // Returning true consumes the long press so it does not also toggle the box.
            tag_checkbox.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    dialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle(deleteTagMsg, getString(R.string.cancel),
                            getString(R.string.ok), null, new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    dialog.dismiss();

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    delTag = tag_checkbox.getText().toString();
                                    Utils_Dialog.showProgressDialog(context);
                                    // The dialog stays open until a successful reply dismisses it.
                                    API_Customer.deleteTag(new HM_DeleteTag(getTOKEN(), tag_checkbox.getText().toString(), customerInfo.getPassportId()), "deleteTag");

                                }
                            });
                    dialog.show();
                    return true;
                }
            });
            tag_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // With 8 tags already selected, a ninth is refused by unchecking the box.
                        // That re-fires this listener with false, which finds the label absent and
                        // removes nothing.
                        if (tagsSelectList.size() >= 8) {
                            ToastUtil.toast(getActivity(), R.string.tag_not_surpass_8);
                            tag_checkbox.setChecked(false);
                        } else {
                            if (!tagsSelectList.contains(tag_checkbox.getText().toString())) {
                                tagsSelectList.add(tag_checkbox.getText().toString());
                            }
                        }
                    } else {
                        if (tagsSelectList.contains(tag_checkbox.getText().toString())) {
                            tagsSelectList.remove(tag_checkbox.getText().toString());
                        }
                    }
                    // Moving focus to the box and hiding the keyboard takes input away from the
                    // remark field after any toggle.
                    tag_checkbox.setFocusable(true);
                    tag_checkbox.setFocusableInTouchMode(true);
                    tag_checkbox.requestFocus();
                    FG_MedicineBase.hideInputMethod(getActivity(), remarkEt);
                }
            });
        }
    }


    /**
     * On success the deleted tag leaves both lists and the grid is redrawn. On failure the
     * confirmation dialog stays open.
     */
    public void onEventMainThread(BN_DeleteTagResponse response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() == 0) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (tagsAllList.contains(delTag)) {
                    tagsAllList.remove(delTag);
                }
                if (tagsSelectList.contains(delTag)) {
                    tagsSelectList.remove(delTag);
                }
                setTags();
                ToastUtil.toast(getActivity(), R.string.delete_success);
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }

        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

    public void onEventMainThread(BN_SaveReMarkOrTagResponse response) {
        // Only replies tagged "saveReMarkOrTag" are handled; any other event type is ignored and
        // the progress dialog is left as is.
        if (response.getEventType().equals("saveReMarkOrTag")) {
            Utils_Dialog.dismissProgressDialog();
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
                if (response.getBody().getApiStatus() == 0) {
                    // Posts a refresh event carrying this class's simple name so other screens can
                    // reload, then closes the hosting activity.
                    BN_PageRefresh bn_PageRefresh = new BN_PageRefresh(FG_SetTagOrRemark.class.getSimpleName());
                    EventBus.getDefault().post(bn_PageRefresh);
                    getActivity().finish();
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }

            } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

}
