/*
 * Lists the current group's certificates as tappable rows, each opening a detail screen. Every
 * resume shows a progress dialog and sends two requests keyed by the group id: branch info with
 * approval status, and the branch pharmacist query. Replies arrive as EventBus events because
 * onCreate turns the bus on. Only the ET_AgentCert reply carrying AGENT_CERT_ID builds rows,
 * clearing the container first. Tapping the offline or error layout resends the same pair of
 * requests.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.ET_AgentCert;
import com.android.medicine.bean.my.agentInfo.ET_AgentCertDB;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBody;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifis;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistQueryAll;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的机构
 */
@EFragment(R.layout.fg_jigou_info)
public class FG_MyAgent extends FG_MedicineBase {

    @ViewById(R.id.add_license_layout_par)
    LinearLayout add_license_layout_par;

    @ViewById(R.id.scrollview)
    ScrollView scrollview;

    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;

    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Holds the latest certificate reply; it is replaced on every AGENT_CERT_ID event.
     */
    private BN_BranchCertifiQueryAllBody certifiQueryAllBodies;

    /**
     * Set in onResume, so the click handlers, which run later, reuse it for the pharmacist query.
     */
    String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread methods below receive the replies.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list is
        // fetched again each time.
        Utils_Dialog.showProgressDialog(getActivity());
        groupId = getGroupId();
        HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
        API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);

        HM_BranchPharmacistQueryAll pharmacistQueryAll = new HM_BranchPharmacistQueryAll(
                groupId);
        API_AgentInfo.branchPharmacistQuery(getActivity(), pharmacistQueryAll);
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClicked() {
        // Retries only when the network is reported available; otherwise the tap does nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
            API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);

            HM_BranchPharmacistQueryAll pharmacistQueryAll = new HM_BranchPharmacistQueryAll(
                    groupId);
            API_AgentInfo.branchPharmacistQuery(getActivity(),
                    pharmacistQueryAll);
        }
    }

    @Click(R.id.layout_error)
    void layoutErrorClicked() {
        // Unlike the offline layout, this retry skips the network check and shows no progress
        // dialog.
        HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
        API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);

        HM_BranchPharmacistQueryAll pharmacistQueryAll = new HM_BranchPharmacistQueryAll(
                groupId);
        API_AgentInfo.branchPharmacistQuery(getActivity(), pharmacistQueryAll);
    }

    public void onEventMainThread(ET_AgentCertDB response) {
    }

    public void onEventMainThread(ET_AgentCert response) {
        // The dialog is dismissed before the taskId check, so any ET_AgentCert event closes it.
        Utils_Dialog.dismissProgressDialog();
        if (response.taskId == ET_AgentCert.AGENT_CERT_ID) {
            certifiQueryAllBodies = (BN_BranchCertifiQueryAllBody) response.httpResponse;
            scrollview.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from piling up, since each resume brings a fresh reply.
            add_license_layout_par.removeAllViews();
            List<BN_BranchCertifiQueryAllBodyCertifis> certificates = certifiQueryAllBodies
                    .getCertifis();
            int len = certificates.size();
            for (int i = 0; i < len; i++) {
                // Declared final so the row's click listener captures this row's own certificate.
                final BN_BranchCertifiQueryAllBodyCertifis certificate = certificates
                        .get(i);
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.fg_jigou_info_item, null);
                TextView tvName = (TextView) view
                        .findViewById(R.id.tvUserInfo);
                TextView tvStatus = (TextView) view
                        .findViewById(R.id.tvuserStatus);
                ImageView ivStatus = (ImageView) view
                        .findViewById(R.id.ivStatus);
                tvName.setText(certificate.getName());

                // Status 3 shows the checking text with its icon. Status 1 shows uncompleted with
                // the icon hidden. Status 2 shows invalid with the icon made visible. Any other
                // value leaves the row as inflated, with only the name set.
                if (certificate.getStatus() == 3) {// 审核中
                    tvStatus.setText(getString(R.string.fg_myagent_checking));
                    tvStatus.setTextColor(getResources().getColor(
                            R.color.color_02));
                    ivStatus.setImageResource(R.drawable.icon_shenhe);
                } else if (certificate.getStatus() == 1) {
                    agentUncompleted(tvStatus, ivStatus);
                } else if (certificate.getStatus() == 2) {// 已过期

                    tvStatus.setText(getString(R.string.fg_myagent_datainvalidate));
                    tvStatus.setTextColor(getResources().getColor(
                            R.color.color_03));
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_guoqi);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // The whole certificate is passed under the "certificate" key, and its
                        // name becomes the screen title.
                        b.putSerializable("certificate", certificate);
                        Intent it = AC_ContainFGBase.createAnotationIntent(
                                getActivity(),
                                FG_LicenseDetail.class.getName(),
                                certificate.getName(), b);
                        startActivity(it);
                    }
                });
                add_license_layout_par.addView(view);
            }
        }

    }

    public void onEventMainThread(ET_HttpError error) {
    }

    /**
     * Helper for status 1; it hides the icon instead of setting one.
     */
    private void agentUncompleted(TextView tv, ImageView iv) {
        tv.setText(getString(R.string.fg_myagent_uncompleted));
        tv.setTextColor(getResources().getColor(R.color.color_03));
        iv.setVisibility(View.GONE);
    }

}
