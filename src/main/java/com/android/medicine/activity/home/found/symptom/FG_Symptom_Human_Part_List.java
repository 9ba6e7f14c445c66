/*
 * Shows the sub-parts of one body region, passed in through the fragment arguments, and lets the
 * user pick one. onCreate copies the arguments into fields, and afterViews fills the list from the
 * passed bodyPartBody. A click stores the picked part's code and name and sends a body-part query
 * tagged with an event type built from those fields. The reply arrives on the event bus in
 * onEventMainThread. If it matches the tag and its body type is "0", the symptom list for that
 * part opens; on failure the error view and a toast are shown.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.disease.BN_BodyPart;
import com.android.medicine.bean.disease.BN_BodyPartBody;
import com.android.medicine.bean.disease.BN_BodyPartBodyData;
import com.android.medicine.bean.symptom.httpParams.HM_BodyPart;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_bodypartlist)
public class FG_Symptom_Human_Part_List extends FG_MedicineBase {

    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.lv_bodypart)
    ListView lv_bodyPart;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;


    private AD_BodyPart adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        adapter = new AD_BodyPart(getActivity());

        // The arguments are required: getArguments() is dereferenced without a null check, and
        // bodyPartBody must be present because afterViews reads its list.
        Bundle mBundle = getArguments();

        population = mBundle.getString("population");
        position = mBundle.getString("position");
        sexVal = mBundle.getString("sexVal");
        bodyName = mBundle.getString("bodyName");
        bodyCode = mBundle.getString("bodyCode");
        bodyPartBody = (BN_BodyPartBody) mBundle.getSerializable("bodyPartBody");
    }

    @Override
    public void onBackEvent() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event-bus registration along with the view; it is separate from
        // this fragment's own registration requested in onCreate.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(bodyName);
        headViewRelativeLayout.setHeadViewEvent(this);
        lv_bodyPart.setAdapter(adapter);
        // The list shows only the data passed in; this screen sends no request to load it.
        adapter.setDatas(bodyPartBody.getList());

    }

    @ItemClick(R.id.lv_bodypart)
    void onItemClicked(BN_BodyPartBodyData bean) {

        // The fields are overwritten before the query so that getLocalEventType, called here and
        // again when the reply arrives, gives the same tag for this click.
        bodyCode = bean.getBodyCode();
        bodyName = bean.getName();
        API_Spm.querySpmSpmBody(getActivity(), new HM_BodyPart(bodyCode, sexVal, population, position, ""), true, getLocalEventType());
    }

    /**
     * Tag that ties a reply to the latest click. For example, code "A1", sex "1" and position "2"
     * give "A1_1_2_FG_Symptom_Human_Part_List". In the success path, replies carrying any other
     * tag are ignored.
     */
    private String getLocalEventType() {
        return bodyCode + "_" + sexVal + "_" + position + "_" + FG_Symptom_Human_Part_List.class.getSimpleName();
    }

    //query result:部位查询查询到异常    query error:部位查询网络原因等导致的失败或异常
    public void onEventMainThread(BN_BodyPart response) {
        // When the device is connected and the reply carries database flag 5, nothing happens at
        // all; every other reply goes on to the result-code checks.
        if (Utils_Net.isConnected(getActivity()) && response.getDataBaseFlag() == 5) {
        } else {
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
                String eventType = response.getEventType();
                // Only the success path checks the event type; the error branches below react to
                // any BN_BodyPart reply.
                if (eventType.equals(getLocalEventType())) {
                    DebugLog.d("bodyPart.getBody().getType() = " + response.getBody().getType());
                    // Only body type "0" leads to the next screen. The wiki screen reads these
                    // four keys, and it receives the sex value under "sex", not "sexVal".
                    if ("0".equals(response.getBody().getType())) {
                        Bundle b = new Bundle();
                        b.putString("bodyCode", bodyCode);
                        b.putString("sex", sexVal);
                        b.putString("population", population);
                        b.putString("bodyName", bodyName);

                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Symptom_Human_Part_Wiki.class.getName(), bodyName, b);
                        startActivity(intent);
                    }
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // Flag -1 always shows the error view; flag 5 shows it only while the list is
                // empty, and it also toasts.
                if (response.getDataBaseFlag() == -1) {
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (response.getDataBaseFlag() == 5) {//network error
                    if (adapter.getCount() == 0) {// nothing shown yet
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                // If rows are already listed, the error view stays hidden and only the server's
                // message is toasted.
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    private String population;
    private String position;
    private String sexVal;
    private String bodyName;
    private String bodyCode;
    private BN_BodyPartBody bodyPartBody;
}
