/*
 * Loads one disease's detail and its treatment formulas, then fills the page section by section.
 * After the views are bound, the arguments build the request, and both queries go out together
 * under one event type that is unique to this fragment instance. Both replies arrive on the main
 * thread through the event bus, and each handler drops replies that carry a different event type.
 * The detail reply reveals the root layout and fills or hides each section. The formula reply
 * rebuilds the formula views under the treatment section, and tapping a section header toggles
 * that section's body and arrow.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.disease.BN_DiseaseDetail;
import com.android.medicine.bean.disease.BN_DiseaseDetailBody;
import com.android.medicine.bean.disease.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseDetail;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseFormulaDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * 疾病详情：简介、病因、表征、易混疾病、治疗原则（带用药方案）、调理建议，每一节点标题展开或收起。
 * 参数 diseaseId、diseaseName。
 */
@EFragment(R.layout.fg_disease_detail)
public class FG_DiseaseDetail extends FG_MedicineBase {

	@ViewById(R.id.ll_disease_root)
	LinearLayout ll_disease_root;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@ViewById(R.id.disease_name_tv)
	TextView tvDiseaseName;
	@ViewById(R.id.desc_tv)
	TextView tvDiseaseDesc;

	// 病因
	@ViewById(R.id.ll_reason)
	LinearLayout ll_reason;
	@ViewById(R.id.disease_cause_tv)
	TextView tvReasonDesc;
	@ViewById(R.id.disease_cause_content_tv)
	TextView tvReasonDetail;
	// 表征
	@ViewById(R.id.ll_Trait)
	LinearLayout ll_Trait;
	@ViewById
	TextView tvdiseaseTraitdesc;
	@ViewById
	TextView tvdiseaseTraitdetail;
	// 易混疾病
	@ViewById(R.id.ll_similar)
	LinearLayout ll_similar;
	@ViewById
	TextView tvdiseasesimilardesc;
	@ViewById
	LinearLayout lldiseasesimilaritem;
	// 治疗原则
	@ViewById(R.id.ll_treatrule)
	LinearLayout ll_treatrule;
	@ViewById
	TextView tvdiseasetreatruledesc;
	@ViewById
	TextView tvdiseasetreatruledetail;
	@ViewById
	LinearLayout llDdiseaseFormulaList;
	// 调理建议
	@ViewById(R.id.ll_goodhabit)
	LinearLayout ll_goodhabit;
	@ViewById
	TextView tvgoodHabitdesc;
	@ViewById
	TextView tvgoodHabitdetail;

	/** 各节的箭头，顺序：病因、表征、易混、治疗原则、调理建议 */
	@ViewsById({ R.id.cause_img, R.id.ivdiseaseTrait, R.id.ivdiseasesimilar, R.id.ivtreatrule, R.id.ivgoodHabit })
	List<ImageView> ivs;
	/** 各节展开的内容，顺序同上 */
	@ViewsById({ R.id.ll_diseaseReason, R.id.lldiseaseTrait, R.id.lldiseasesimilar, R.id.lldiseasetreatrule, R.id.llgoodHabit })
	List<LinearLayout> lls;
	/** 页面上的文字，每节标题在前 */
	@ViewsById({ R.id.disease_name_tv, R.id.desc_tv, R.id.causeTitleTv, R.id.disease_cause_tv, R.id.disease_cause_content_tv,
			R.id.tvdiseaseTraittitle, R.id.tvdiseaseTraitdesc, R.id.tvdiseaseTraitdetail, R.id.tvdiseasesimilartitle,
			R.id.tvdiseasesimilardesc, R.id.tvdiseasetreatruletitle, R.id.tvdiseasetreatruledesc, R.id.tvdiseasetreatruledetail,
			R.id.tvgoodHabittitle, R.id.tvgoodHabitdesc, R.id.tvgoodHabitdetail })
	List<TextView> tvs;

	/**
	 * Request model built once from the arguments. sendHttpTask reuses it, so a retry repeats the
	 * same disease id and name.
	 */
	private HM_DiseaseDetail hmDiseaseDetail;
	/**
	 * Random per instance, so replies meant for another open detail page can be told apart from
	 * this page's replies.
	 */
	private String uuid;
	/**
	 * Built with the disease id once the views exist. The formula reply fills it, and its views
	 * are copied into llDdiseaseFormulaList.
	 */
	private AD_FG_DiseaseFormulaDetail formulaAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the base fragment for event-bus use, which the two onEventMainThread handlers below
		// depend on.
		setNeedEventBus(true);
		uuid = UUID.randomUUID().toString();
	}

	/**
	 * Class name plus the per-instance UUID. It is sent with both queries and compared with each
	 * reply's event type.
	 */
	private String getEventType() {
		return FG_DiseaseDetail.class.getName() + uuid;
	}

	/**
	 * Runs once the views are bound. Without arguments it returns early and requests nothing.
	 */
	@AfterViews
	void queryDiseaseDetail() {
		Bundle b = getArguments();
		if (b == null) {
			return;
		}
		hmDiseaseDetail = new HM_DiseaseDetail(b.getString("diseaseId"));
		hmDiseaseDetail.diseaseName = b.getString("diseaseName");
		formulaAdapter = new AD_FG_DiseaseFormulaDetail(getActivity(), hmDiseaseDetail.diseaseId);
		// The root stays hidden until a detail reply arrives with a non-empty name.
		ll_disease_root.setVisibility(View.GONE);
		// Tapping the network error view sends both queries again.
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendHttpTask();
			}
		});
		sendHttpTask();
	}

	/**
	 * Without a network it shows the error view and a toast and sends nothing. Otherwise it hides
	 * the view, opens the progress dialog and sends both the detail query and the formula query
	 * under the same event type. Only the detail reply closes the dialog.
	 */
	private void sendHttpTask() {
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
			networkErrorView.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_unnormal);
			return;
		}
		networkErrorView.setVisibility(View.GONE);
		Utils_Dialog.showProgressDialog(getActivity());
		API_Disease.queryDiseaseDetail(getActivity(), hmDiseaseDetail, false, getEventType());
		API_Disease.queryDiseaseFormulaDetail(getActivity(), new HM_DiseaseFormulaDetail(hmDiseaseDetail.diseaseId, null), false, getEventType());
	}

	/**
	 * 点节标题：展开或收起这一节，箭头随之上下。
	 */
	@Click({ R.id.cause_img_layout, R.id.rl_diseaseTrait, R.id.rl_diseasesimilar, R.id.rl_diseasetreatrule, R.id.rl_goodHabit })
	void onClick(View v) {
		// Maps the tapped header to the position shared by ivs and lls. rl_goodHabit falls to the
		// default case, which gives 4.
		int index;
		switch (v.getId()) {
		case R.id.cause_img_layout:
			index = 0;
			break;
		case R.id.rl_diseaseTrait:
			index = 1;
			break;
		case R.id.rl_diseasesimilar:
			index = 2;
			break;
		case R.id.rl_diseasetreatrule:
			index = 3;
			break;
		default:
			index = 4;
			break;
		}
		// Returns when lls has no entry at this index, so get is never called out of range.
		if (index >= lls.size()) {
			return;
		}
		// A body that is GONE or INVISIBLE counts as closed, so the tap opens it. The arrow
		// switches to the up image when the body opens and to the down image when it closes.
		boolean open = lls.get(index).getVisibility() != View.VISIBLE;
		lls.get(index).setVisibility(open ? View.VISIBLE : View.GONE);
		if (index < ivs.size()) {
			ivs.get(index).setImageResource(open ? R.drawable.btn_peixun_shangjiantou : R.drawable.btn_peixun_xiajiantou);
		}
	}

	/**
	 * 一节：标题、正文；两者都空时整节不显示。
	 */
	private void showSection(View section, TextView desc, String title, TextView detail, String content) {
		// Example: an empty title with non-empty content still shows the section, with a blank
		// header line.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
			section.setVisibility(View.GONE);
			return;
		}
		section.setVisibility(View.VISIBLE);
		// Titles and contents are rendered as HTML through Html.fromHtml. An empty value is set as
		// blank text.
		desc.setText(TextUtils.isEmpty(title) ? "" : Html.fromHtml(title));
		// A null detail view means the content is shown elsewhere, as happens for the
		// similar-diseases section.
		if (detail != null) {
			detail.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
		}
	}

	public void onEventMainThread(BN_DiseaseDetail response) {
		// Replies tagged with another event type are ignored before anything on the page changes.
		if (!getEventType().equals(response.getEventType())) {
			return;
		}
		// Closes the progress dialog opened in sendHttpTask, whatever the result code.
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
			BN_DiseaseDetailBody body = response.getBody();
			// A missing body or an empty name counts as no such disease. A toast is shown and the
			// root stays hidden.
			if (body == null || TextUtils.isEmpty(body.getName())) {
				ToastUtil.toast(getActivity(), R.string.no_disease_now);
				return;
			}
			networkErrorView.setVisibility(View.GONE);
			ll_disease_root.setVisibility(View.VISIBLE);
			tvDiseaseName.setText(body.getName());
			// Diseases of type C use their summary as the description, and all other types use
			// getDesc. An empty description shows fg_disease_nodata instead.
			String desc = body.getType() == BN_DiseaseDetailBody.DiseaseType.C ? body.getDiseaseSummarize() : body.getDesc();
			tvDiseaseDesc.setText(TextUtils.isEmpty(desc) ? getString(R.string.fg_disease_nodata) : Html.fromHtml(desc));

			showSection(ll_reason, tvReasonDesc, body.getDiseaseCauseTitle(), tvReasonDetail, body.getDiseaseCauseContent());
			showSection(ll_Trait, tvdiseaseTraitdesc, body.getDiseaseTraitTitle(), tvdiseaseTraitdetail, body.getDiseaseTraitContent());
			// The similar-diseases content goes into a new TextView inside lldiseasesimilaritem.
			// The container is cleared first so that a repeated reply does not stack copies.
			showSection(ll_similar, tvdiseasesimilardesc, body.getSimilarDiseaseTitle(), null, body.getSimilarDiseaseContent());
			lldiseasesimilaritem.removeAllViews();
			if (!TextUtils.isEmpty(body.getSimilarDiseaseContent())) {
				TextView tv = new TextView(getActivity());
				tv.setText(Html.fromHtml(body.getSimilarDiseaseContent()));
				lldiseasesimilaritem.addView(tv);
			}
			showSection(ll_treatrule, tvdiseasetreatruledesc, body.getTreatRuleTitle(), tvdiseasetreatruledetail, body.getTreatRuleContent());
			showSection(ll_goodhabit, tvgoodHabitdesc, body.getGoodHabitTitle(), tvgoodHabitdetail, body.getGoodHabitContent());
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			networkErrorView.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), R.string.network_unnormal);
		} else if (response.getBody() != null) {
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}

	/**
	 * 治疗原则下的用药方案：每个方案一个按钮，点开它的商品列表。
	 */
	public void onEventMainThread(BN_DiseaseFormulaDetail response) {
		// Ignores replies with another event type, failed results, and a missing body or list, so
		// a failed formula query leaves the existing views as they were.
		if (!getEventType().equals(response.getEventType()) || response.getResultCode() != MedicineBaseModel.RESULT_OK || response.getBody() == null
				|| response.getBody().getList() == null) {
			return;
		}
		formulaAdapter.setDatas(response.getBody().getList());
		// The container is a plain LinearLayout, so every adapter view is created fresh with no
		// recycled view. The views are added in order after the old ones are cleared.
		llDdiseaseFormulaList.removeAllViews();
		for (int i = 0; i < formulaAdapter.getCount(); i++) {
			llDdiseaseFormulaList.addView(formulaAdapter.getView(i, null, llDdiseaseFormulaList));
		}
	}
}
