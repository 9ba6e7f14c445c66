/*
 * Shows disease classes in two panes: parent categories on the left and the subclasses of the
 * selected parent on the right. Once the views are bound, both adapters are attached and one class
 * query goes out through API_Disease. The BN_DiseaseCommon result comes back through
 * onEventMainThread, which stores parentList and shows the first parent's subclasses. A parent
 * click swaps the right pane, and a child click opens a brief or a detail page. The error view
 * doubles as a retry button.
 */
package com.android.medicine.activity.home.found.disease;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_DiseaseDetail;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.disease.BN_DiseaseCommon;
import com.android.medicine.bean.disease.BN_DiseaseCommonBodyData;
import com.android.medicine.bean.disease.BN_DiseaseCommonBodyDataSubclass;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseCommon;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_disease_common_twolist)
public class FG_Disease_Common_TwoList extends FG_MedicineBase {
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	@ViewById(R.id.lv_left_parent)
	ListView lv_left_parent;
	@ViewById(R.id.lv_right_child)
	ListView lv_right_child;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	private AD_FG_DiseaseCommon_TwoList_Parent parentAdapter;
	private AD_FG_DiseaseCommon_TwoList_Child childAdapter;
	private HttpParamsModel httpParams;
	/**
	 * Holds the same list given to parentAdapter, so a left-pane position indexes both. It stays
	 * null until the first successful response.
	 */
	private List<BN_DiseaseCommonBodyData> parentList;
	
	//临时变量
	int prePosition = 0;
	boolean scrollDown = false;
	private String disease_class_name;

	public static FG_Disease_Common_TwoList_ newInstance() {
		return new FG_Disease_Common_TwoList_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opts in to the event bus, which is how the query result reaches onEventMainThread.
		setNeedEventBus(true);
	}

	@AfterViews
	public void queryDiseaseClass() {
		// The adapters must exist before the request is sent, because the response handler fills
		// them and reads their counts.
		parentAdapter = new AD_FG_DiseaseCommon_TwoList_Parent(getActivity());
		childAdapter = new AD_FG_DiseaseCommon_TwoList_Child(getActivity());
		lv_left_parent.setAdapter(parentAdapter);
		lv_right_child.setAdapter(childAdapter);
		sengHttpTask();
		// A tap on the error view resends the same request, with the parameters built on the first
		// call.
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sengHttpTask();
			}
		});
	}

	@ItemClick(R.id.lv_left_parent)
	void parentItemClick(int position) {
		// Highlights the tapped parent, shows its subclasses on the right, records its name and
		// scrolls the left list to it.
		parentAdapter.setSelection(position);
		childAdapter.setDatas(parentList.get(position).getSubClass());
		disease_class_name = parentList.get(position).getName();
		lv_left_parent.setSelection(position);
	}

	@ItemClick(R.id.lv_right_child)
	void childItemClick(BN_DiseaseCommonBodyDataSubclass info) {
		Bundle b = new Bundle();
		b.putString("diseaseId", info.getDiseaseId());
		b.putString("diseaseName", info.getName());
        // Type "A" opens FG_DiseaseBrief and any other type opens FG_DiseaseDetail. Both receive
        // diseaseId and diseaseName in the bundle.
        if(info.getType().equals("A")){
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), info.getName(), b);
            startActivity(it);
        }else {
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), info.getName(), b);
            startActivity(it);
        }
	}

	private void sengHttpTask() {
		// The parameters are built once and reused on every retry.
		if (httpParams == null) {
			httpParams = new HM_DiseaseCommon(1, 0);
		}
		API_Disease.queryDiseaseClass(getActivity(), httpParams, true);
	}

	public void onEventMainThread(BN_DiseaseCommon response) {
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) { // 获取成功
			// A transport-level success can still carry a non-zero apiStatus. In that case only
			// the server message is toasted, and only if it is non-empty.
			if(response.getBody().getApiStatus() == 0){
				if (response.getBody() != null) {
					parentList = response.getBody().getList();
					parentAdapter.setDatas(parentList);
					// Defaults the selection to the first parent so the highlight matches the
					// subclasses shown on the right.
					parentAdapter.setSelection(0);
					childAdapter.setDatas(parentList.get(0).getSubClass());
					networkErrorView.setVisibility(View.GONE);
					lv_left_parent.setVisibility(View.VISIBLE);
					lv_right_child.setVisibility(View.VISIBLE);
				}
			}else{
				if(!TextUtils.isEmpty(response.getBody().getApiMessage()))
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			// Flag -1 always replaces the lists with the error view. Flag 5 does so only when
			// nothing has loaded yet and also toasts, so data that is already shown stays visible.
			if (response.getDataBaseFlag() == -1) {
				networkErrorView.setVisibility(View.VISIBLE);
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
			} else if (response.getDataBaseFlag() == 5) {
				if (parentAdapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
					lv_left_parent.setVisibility(View.GONE);
					lv_right_child.setVisibility(View.GONE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION
				|| response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			// For exceptions and server errors, data that is already loaded stays on screen, and
			// the server message is toasted.
			if (parentAdapter.getCount() == 0) {
				networkErrorView.setVisibility(View.VISIBLE);
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION
				|| response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			if (parentAdapter.getCount() == 0) {
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.VISIBLE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}
}
