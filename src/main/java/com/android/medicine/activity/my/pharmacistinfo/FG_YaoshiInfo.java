/*
 * Lists a store's pharmacist qualifications and lets the user add a new one or open an existing
 * one for editing. Each onResume shows a progress dialog and queries the list for the current
 * group. The result comes back through event-bus callbacks on the main thread, filtered by task
 * id. A successful body is kept in pharmacistBody and turned into one row per pharmacist, with a
 * status label and icon. Network or server errors replace the content with an error layout only
 * when no body has loaded yet. Tapping that layout queries again.
 */
package com.android.medicine.activity.my.pharmacistinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_PharmacistInfo;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistBody;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistDetailInfo;
import com.android.medicine.bean.my.pharmacistinfo.ET_PharmacistQuery;
import com.android.medicine.bean.my.pharmacistinfo.ET_PharmacistQueryDB;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistQueryAll;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 药师资质
 */
@EFragment(R.layout.fg_yaoshi_info)
public class FG_YaoshiInfo extends FG_MedicineBase {

    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @ViewById(R.id.no_data_hint_layout)
    LinearLayout noDataHintLayout;
    // 添加药师资质layout
    @ViewById(R.id.add_license_layout)
    LinearLayout add_license_layout;
    // 添加药师资质父View
    @ViewById(R.id.add_license_layout_par)
    LinearLayout add_license_layout_par;

    // 网络异常
    @ViewById(R.id.layout_abnormal_network)
    LinearLayout layout_abnormal_network;
    // 错误链接
    @ViewById(R.id.layout_abnormal_error)
    LinearLayout layout_abnormal_error;

    /**
     * Taken from the activity in onCreate and reused to inflate one row for each pharmacist.
     */
    private LayoutInflater layoutInflater;
    /**
     * Stays null until the first successful response. The error handler checks it to decide
     * whether to hide the content and show an error layout.
     */
    private BN_PharmacistBody pharmacistBody;// 数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the event bus, none of the onEventMainThread callbacks below would receive the
        // query results.
        setNeedEventBus(true);
        layoutInflater = getActivity().getLayoutInflater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is queried again on every resume, so changes made on the add or edit screen
        // show up on return.
        loadDate();
    }

    void loadDate() {
        Utils_Dialog.showProgressDialog(getActivity());
        // The progress dialog opened here is dismissed either when the list is built or when an
        // error with the matching task id arrives.
        API_PharmacistInfo.branchPharmacistQuery(getActivity(), new HM_BranchPharmacistQueryAll(getGroupId()), true);
    }

    @Click(R.id.ll_abnormal_network)
    public void ll_abnormal_network_click() {
        // The network error layout retries only when a connection is available; otherwise the tap
        // does nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            loadDate();
        }
    }

    @Click(R.id.ll_abnormal_error)
    public void ll_abnormal_error_click() {
        loadDate();
    }

    /**
     * 点击添加药师资质，启动添加界面
     */
    @Click(R.id.add_license_layout)
    public void add_license_layout_click() {
        Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_my_yaoshi_add));

        // The add screen opens only when a network is available; otherwise a toast is shown and
        // nothing starts.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_CreatePharmacistInfo.class.getName(), getString(R.string.add_pharmacist));
            startActivity(it);
        } else {
            ToastUtil.toast(getActivity(), R.string.network_fail);
        }
    }

    /**
     * 展示药师列表详情
     *
     * @param pharmacist
     */
    public void initPharmacistList(BN_PharmacistBody pharmacist) {
        // 遍历取得列表
        List<BN_PharmacistDetailInfo> pharmacistDetailInfos = pharmacist.getList();
        //判断列表中是否有数据
        if (pharmacistDetailInfos.size() > 0){
            // The empty hint is shown only when the list has zero entries; the rows below are
            // still rebuilt in either case.
            noDataHintLayout.setVisibility(View.GONE);
        }else{
            noDataHintLayout.setVisibility(View.VISIBLE);
        }
        // Clears the rows from the previous load, so reloading on each resume does not add
        // duplicates.
        add_license_layout_par.removeAllViews();
        for (final BN_PharmacistDetailInfo pharmacistInfo : pharmacistDetailInfos) {
            // Inflated without a parent, so the row's layout params come from the LinearLayout
            // params added below.
            final View view = layoutInflater.inflate(R.layout.item_custom_license, null);
            TextView textViewName = (TextView) view.findViewById(R.id.tv_license_name);
            TextView textViewStatus = (TextView) view.findViewById(R.id.tv_license_name_arrow);
            ImageView ivLicenseNameArrow = (ImageView) view.findViewById(R.id.iv_license_name_arrow);
            // 设置药师名称
            textViewName.setText(pharmacistInfo.getName());
            view.setClickable(true);

            // getApproveStatus() 0:审核中 1：已审核未通过 2：已审核通过（已生效、已过期） 4未完善信息
            // getValidResult() 0：已过期 1：已生效（已审核通过）
            if (pharmacistInfo.getApproveStatus() == 0) {
                // Status 0 shows the reviewing label and icon next to the name.
                textViewStatus.setVisibility(View.VISIBLE);
                ivLicenseNameArrow.setVisibility(View.VISIBLE);
                textViewStatus.setText(getString(R.string.pharmacist_checking));
                ivLicenseNameArrow.setImageResource(R.drawable.icon_shenhe);
            } else if (pharmacistInfo.getApproveStatus() == 1) {
                // Status 1 puts the not-passed prompt in place of the name text and turns it to
                // color_03, with a warning icon. The status text keeps whatever the row layout
                // gives it.
                textViewStatus.setVisibility(View.VISIBLE);
                textViewName.setTextColor(getResources().getColor(R.color.color_03));
                ivLicenseNameArrow.setVisibility(View.VISIBLE);
                textViewName.setText(getString(R.string.prompt_verified_and_not_passed));
                ivLicenseNameArrow.setImageResource(R.drawable.warning_icon);
            } else if (pharmacistInfo.getApproveStatus() == 4) {
                // Status 4 shows the incomplete label and hides the icon.
                textViewStatus.setVisibility(View.VISIBLE);
                ivLicenseNameArrow.setVisibility(View.GONE);
                textViewName.setTextColor(getResources().getColor(R.color.color_03));
                textViewStatus.setText(getString(R.string.fg_myagent_uncompleted));
            } else if (pharmacistInfo.getApproveStatus() == 2) {
                // 审核通过，判断是否过期
                if (pharmacistInfo.getValidResult().equals("0")) {
                    // Status 2 with a validity result of "0" is shown as expired. Any other
                    // validity result hides both the label and the icon. Status values not handled
                    // here leave the row as the layout inflated it.
                    textViewStatus.setVisibility(View.VISIBLE);
                    ivLicenseNameArrow.setVisibility(View.VISIBLE);
                    textViewStatus.setText(getString(R.string.pharmacist_expire));
                    ivLicenseNameArrow.setImageResource(R.drawable.icon_guoqi);
                } else {
                    textViewStatus.setVisibility(View.GONE);
                    ivLicenseNameArrow.setVisibility(View.GONE);
                }
            }
            // Each row opens the same form in edit mode, passing isEdit=true and the row's own
            // pharmacist object under the key BN_BranchPharmacistInfo.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putBoolean("isEdit", true);
                    b.putSerializable("BN_BranchPharmacistInfo", pharmacistInfo);
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_CreatePharmacistInfo.class.getName(), getString(R.string.edit_pharmacist), b);
                    startActivity(it);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            add_license_layout_par.addView(view, layoutParams);
        }
        // The progress dialog is dismissed only after all rows are added.
        Utils_Dialog.dismissProgressDialog();
    }

    /**
     * 展示详情
     *
     * @param pharmacist
     */
    public void pharmacistHandler(BN_PharmacistBody pharmacist) {
        // The list is built only when apiStatus is 0.
        if (pharmacist.apiStatus == 0) {
            initPharmacistList(pharmacist);
        }
    }

    public void onEventMainThread(ET_PharmacistQuery response) {
        // Responses for other task ids are ignored.
        if (response.taskId == ET_PharmacistQuery.pharmacistQueryId) {
            // The body is stored before it is handled, so any later error keeps the loaded content
            // on screen.
            pharmacistBody = (BN_PharmacistBody) response.httpResponse;
            pharmacistHandler(pharmacistBody);
            // On every response with this task id, the content is shown and both error layouts are
            // hidden, even when apiStatus is not 0.
            scrollView.setVisibility(View.VISIBLE);
            layout_abnormal_network.setVisibility(View.GONE);
            layout_abnormal_error.setVisibility(View.GONE);
        }
    }

    /**
     * This event type takes the same path as the response above, including the check against the
     * same task id.
     */
    public void onEventMainThread(ET_PharmacistQueryDB response) {
        if (response.taskId == ET_PharmacistQuery.pharmacistQueryId) {
            pharmacistBody = (BN_PharmacistBody) response.httpResponse;
            pharmacistHandler(pharmacistBody);
            scrollView.setVisibility(View.VISIBLE);
            layout_abnormal_network.setVisibility(View.GONE);
            layout_abnormal_error.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == ET_PharmacistQuery.pharmacistQueryId) {
            // Error codes are compared with integers parsed from string resources. For code 9001 a
            // network toast is always shown, but the network error layout replaces the content
            // only when nothing has loaded yet.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) { // 9001
                ToastUtil.toast(getActivity(), R.string.network_error);
                if (pharmacistBody == null) {
                    scrollView.setVisibility(View.GONE);
                    layout_abnormal_network.setVisibility(View.VISIBLE);
                    layout_abnormal_error.setVisibility(View.GONE);
                }
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) { // 9002
                // For code 9002 the server error layout is shown, again only when no body is
                // stored.
                if (pharmacistBody == null) {
                    scrollView.setVisibility(View.GONE);
                    layout_abnormal_network.setVisibility(View.GONE);
                    layout_abnormal_error.setVisibility(View.VISIBLE);
                }
            } else if (etHttpError.errorCode == 1) {
                // For error code 1 the content is made visible and the error layouts are left as
                // they are.
                scrollView.setVisibility(View.VISIBLE);
            }
            // The progress dialog is dismissed for any error with this task id, whatever its code.
            Utils_Dialog.dismissProgressDialog();
        }
    }
}
