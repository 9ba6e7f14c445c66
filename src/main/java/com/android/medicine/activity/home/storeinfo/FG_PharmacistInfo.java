/*
 * Fragment that lists the pharmacists for the group returned by getGroupId() and opens a detail
 * page when one is tapped. onCreate turns on event-bus delivery, afterView sets up the header and
 * fires the list request, and the result comes back as an ET_StoreInfo or ET_HttpError event
 * handled on the main thread. Both handlers act only on events whose taskId equals queryListTask,
 * so events from other requests are ignored. A successful result is stored in expertList, and
 * setData then switches between the list and the empty hint.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_PharmacistInfo;
import com.android.medicine.bean.storeinfo.BN_PharmacistInfoBody;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.bean.storeinfo.HM_PharmacistInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 药师信息页面
 */
@EFragment(R.layout.fg_pharmacist_info)
public class FG_PharmacistInfo extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;


    @ViewById(R.id.lv_pharmacists)
    ListView lv_pharmacists;
    @ViewById(R.id.no_data_hint_layout)
    LinearLayout no_data_hint_layout;

    private AD_PharmacistInfo ad_pharmacistInfo;
    private List<BN_PharmacistInfo> expertList;
    // 查询列表接口任务ID
    public int queryListTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turned on before the views exist; the onEventMainThread handlers below depend on event
        // delivery for the outcome of the request.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterView() {
        headViewLayout.setTitle(getString(R.string.fg_pharmacist_info));
        headViewLayout.setHeadViewEvent(this);

        //加载网络数据
        loadContent();
    }

    /**
     * 加载网络数据
     */
    private void loadContent() {
        HM_PharmacistInfo param = new HM_PharmacistInfo(getGroupId());
        // The event carries the task ID and an empty body of the expected type, which the response
        // handler later casts httpResponse back to.
        ET_StoreInfo et = new ET_StoreInfo(queryListTask, new BN_PharmacistInfoBody());
        API_StoreInfo.queryExpertByBranchId(getActivity(), param, et);
    }

    private void setData() {
        // Null and empty results are treated the same: the hint is shown and the list is hidden.
        if (expertList == null || expertList.isEmpty()) {
            no_data_hint_layout.setVisibility(View.VISIBLE);
            lv_pharmacists.setVisibility(View.GONE);
        } else {
            no_data_hint_layout.setVisibility(View.GONE);
            lv_pharmacists.setVisibility(View.VISIBLE);

            // Each successful response builds a new adapter rather than updating the existing one.
            ad_pharmacistInfo = new AD_PharmacistInfo(getActivity());
            ad_pharmacistInfo.setDatas(expertList);
            lv_pharmacists.setAdapter(ad_pharmacistInfo);
        }
    }

    public void onEventMainThread(ET_StoreInfo et) {
        if (et.taskId == queryListTask) {
            // The cast matches the BN_PharmacistInfoBody instance passed in loadContent.
            BN_PharmacistInfoBody body = (BN_PharmacistInfoBody) et.httpResponse;
            expertList = body.getExpertList();
            setData();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryListTask) {
            // On error only a toast is shown; expertList and the visible list keep their previous
            // state.
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    /**
     * 药师点击事件
     * @param bn_pharmacistInfo 某个ITEM信息
     */
    @ItemClick(R.id.lv_pharmacists)
    void itemClick(BN_PharmacistInfo bn_pharmacistInfo) {
        if (bn_pharmacistInfo != null) {
            // The detail fragment is hosted in AC_NoActionBar, and its bundle carries only the
            // pharmacist id.
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_PharmacistDetail.class.getName(),
                    FG_PharmacistDetail.createBundle(bn_pharmacistInfo.getId()));
            startActivity(intent);
        }
    }
}
