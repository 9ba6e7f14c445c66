/*
 * Loads the common disease categories from the server and shows them in an expandable list whose
 * child rows open a disease brief. The adapter is built in onCreate, attached once the views are
 * injected, and then the request is sent. The answer arrives later as an event-bus event in
 * onEventMainThread, which either fills the adapter or switches to the error view. The same error
 * view also acts as a retry button that sends the request again.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.disease.BN_DiseaseCommon;
import com.android.medicine.bean.disease.BN_DiseaseCommonBodyDataSubclass;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseCommon;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 常见疾病分类
 */
@EFragment(R.layout.fg_disease_common_expandable)
public class FG_Disease_Common_Expandable extends FG_MedicineBase {

    @ViewById(R.id.expandablelistview)
    ExpandableListView eListview;

    /**
     * Created in onCreate, before the views exist, and attached to the list in queryDiseaseClass.
     */
    private AD_FG_DiseaseCommon_Expandable expandAdapter;//外层适配器

    /**
     * Built on the first request and reused by every retry.
     */
    private HttpParamsModel httpParams;

    // 异常页面
    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    /**
     * Returns the generated subclass, which sets up the annotated views and runs the after-views
     * callback.
     */
    public static FG_Disease_Common_Expandable_ newInstance() {

        FG_Disease_Common_Expandable_ instance = new FG_Disease_Common_Expandable_();

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the fragment with the event bus so that the query result reaches
        // onEventMainThread.
        setNeedEventBus(true);
        expandAdapter = new AD_FG_DiseaseCommon_Expandable(getActivity());//创建适配器
    }

    @AfterViews
    public void queryDiseaseClass() {
        eListview.setGroupIndicator(null); //去掉默认向下的箭头
        eListview.setAdapter(expandAdapter); //设置适配器

        //增加子列表的点击事件
        eListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The child is cast to the subclass type; its disease id goes to the brief screen
                // and its name becomes the title.
                BN_DiseaseCommonBodyDataSubclass childData = (BN_DiseaseCommonBodyDataSubclass) expandAdapter.getChild(groupPosition, childPosition);

                Bundle b = new Bundle();
                b.putString("diseaseId", childData.getDiseaseId());
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), childData.getName(), b);
                startActivity(it);
                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        sengHttpTask();

        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sengHttpTask();
            }
        });
    }

    private void sengHttpTask() {
        // Without a connection no request is made and the error view is shown instead; tapping
        // that view runs this method again.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (httpParams == null) {
                HM_DiseaseCommon param = new HM_DiseaseCommon(1, 0);
                httpParams = param;
            }

            API_Disease.queryDiseaseClass(getActivity(), httpParams, false);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    //方法名固定写法
    public void onEventMainThread(BN_DiseaseCommon commonDisease) {

        // Handles the server reply. The event bus finds this method by its name and calls it on
        // the main thread, so views can be changed here.
        if (commonDisease.getResultCode() == MedicineBaseModel.RESULT_OK) {

            networkErrorView.setVisibility(View.GONE);
            // An apiStatus of 0 means the list data is used; any other status only shows the
            // server's message, if there is one, and leaves the list as it was.
            if (commonDisease.getBody().getApiStatus() == 0) {

                if (commonDisease.getBody() != null) {
                    expandAdapter.setDatas(commonDisease.getBody().getList());
                    eListview.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(commonDisease.getBody().getApiMessage())) {
                ToastUtil.toast(getActivity(), commonDisease.getBody().getApiMessage());

            }
        } else {
            // On an exception or a server error the list is hidden, the error view switches to the
            // no-content image and server-error text, and the method returns so the checks below
            // do not run.
            if (commonDisease.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || commonDisease.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {//查询数据时服务器异常
                eListview.setVisibility(View.GONE);
                // 显示异常提示页面
                networkErrorView.setVisibility(View.VISIBLE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
                ToastUtil.toast(getActivity(), commonDisease.getBody().getApiMessage());
                return;
            }
            // Other failures change the views only while the error view is visible. A network
            // error keeps that view shown; any other result hides both views and passes the result
            // to the shared handler.
            if (networkErrorView.getVisibility() != View.GONE) {
                if (commonDisease.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                    //网络异常
                    networkErrorView.setVisibility(View.VISIBLE);
                    eListview.setVisibility(View.GONE);
                } else {
                    networkErrorView.setVisibility(View.GONE);
                    eListview.setVisibility(View.GONE);
                    netWorkErrorHandler(commonDisease);
                }

            }
        }
    }
}
