/*
 * Shows the detail screen for one symptom, using the code and name passed in the fragment
 * arguments. afterViews builds two request parameter sets and sends both requests; each reply
 * arrives separately through its own onEventMainThread overload. The base-info reply becomes a
 * list of collapsible property items, and pinchOrExpandClick opens one item while closing the
 * others. The associated-disease reply shows the first two rows and keeps the rest for the expand
 * toggle. baseInfoTvs collects every text view that the header "Aa" button rescales, and both
 * handlers show or hide the shared network error view.
 */
package com.android.medicine.activity.home.found.symptom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_DiseaseDetail;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.symptom.httpParams.HM_AssociationDisease;
import com.android.medicine.bean.symptom.httpParams.HM_SymptomDetailBaseInfo;
import com.android.medicine.bean.symptom.BN_AssociationDisease;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.android.medicine.bean.symptom.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.symptom.BN_SymptomDetailBaseInfoBody;
import com.android.medicine.bean.symptom.BN_SymptomDetailBaseInfoBodyProperties;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.TextSizeChangeImpl;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.fg_symptomdetail_mix)
public class FG_SymptomDetail_Mix extends FG_MedicineBase {
    private String spmCode = "";
    private String spmName = "";
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.tv_symptom_name)
    TextView tv_symptom_name;
    @ViewById(R.id.tv_symptom_desc)
    TextView tv_symptom_desc;
    /**
     * Bound as a list that holds the symptom description view; onCustomTextEvent rescales it
     * together with baseInfoTvs.
     */
    @ViewsById(R.id.tv_symptom_desc)
    List<TextView> tvs;
    /**
     * Created in afterViews; it supplies the scale for each press of the header text button.
     */
    private TextSizeChangeImpl textSizeChangeImpl;
    @ViewById(R.id.ll_symptom_detail)
    LinearLayout ll_symptom_detail;

    /**
     * These four lists always get one entry each per rendered property, so index i refers to the
     * same item in all of them; pinchOrExpandClick relies on that alignment.
     */
    private List<View> baseInfoViews = new ArrayList<>();
    private List<RelativeLayout> baseInfoTitles = new ArrayList<>();
    private List<ImageView> baseInfoImgArrows = new ArrayList<>();
    private List<View> baseInfoContents = new ArrayList<>();
    /**
     * Holds the property title and content views and the disease title and content views, all of
     * which the header button resizes; each successful base-info reply clears it before adding its
     * own views.
     */
    private List<TextView> baseInfoTvs = new ArrayList<>();

    @ViewById(R.id.ll_possible_disease)
    LinearLayout ll_possible_disease;

    @ViewById(R.id.ll_root_possible_disease) //可能疾病部分
    LinearLayout ll_root_possible_disease;
    @ViewById(R.id.line_possible_disease_bottom) // 可能疾病部分的底部线条
            View line_possible_disease_bottom;
    @ViewById(R.id.ll_pinck_expand)
    LinearLayout ll_pinck_expand;
    @ViewById(R.id.tv_pinck_expand)
    TextView tv_pinck_expand;
    @ViewById(R.id.ll_scroll_symptom)
    LinearLayout ll_scroll_symptom;
    @ViewById(R.id.tv_ask_pharmacist)
    TextView tv_ask_pharmacist;
    @ViewById(R.id.sv_symptom)
    ScrollView sv_symptom;

    @ViewById(R.id.iv_favorite)
    ImageView iv_favorite;

    @ViewById(R.id.iv_share)
    ImageView iv_share;

    @ViewById(R.id.abnormal_network)//网络异常页面
            View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    /**
     * Built once in afterViews and reused unchanged when a tap on the error view retries the
     * requests.
     */
    private HttpParamsModel httpParamsBaseInfo;
    private HttpParamsModel httpParamsDisease;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread methods below receive the request replies, so event-bus delivery
        // is switched on before any request is sent.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view was handed this fragment as its event target in afterViews, so its own
        // registration ends here together with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @SuppressLint("NewApi")
    @AfterViews
    void afterViews() {
        textSizeChangeImpl = new TextSizeChangeImpl();
        Bundle b = getArguments();
        if (b != null) {
            spmCode = b.getString("spmCode");
            // Falls back to the generic symptom title string only when the "spmName" key is
            // absent.
            spmName = b.getString("spmName", getString(R.string.medical_info_symptom));
            headViewRelativeLayout.setTitle(spmName);
            headViewRelativeLayout.setHeadViewEvent(this);
            // Pressing this "Aa" text reaches onCustomTextEvent, which rescales the text.
            headViewRelativeLayout.showCustomTextView("Aa");
            httpParamsBaseInfo = new HM_SymptomDetailBaseInfo(spmCode);
            // Reads the same "spmCode" key again instead of the field; both give the same value.
            httpParamsDisease = new HM_AssociationDisease(0, 10, b.getString("spmCode"));

            sendHttpTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero for both specs equals an unspecified measure spec with size 0, so the header
        // measures to its own preferred size.
        headViewRelativeLayout.measure(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both requests go out back to back without waiting; their replies can arrive in either order.
     * When offline nothing is sent and only the error view appears, and tapping it comes back
     * here.
     */
    private void sendHttpTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Spm.spmInfoDetail(null, httpParamsBaseInfo, false);
            API_Spm.queryAssociationDisease(null, httpParamsDisease, false);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.abnormal_network)
    void clickNetWorkError(View v) {
        sendHttpTask();
    }

    @SuppressLint("NewApi")
    public void setTextIsSelectable(TextView text) {
        // setTextIsSelectable 需要 API 11，SDK8 ~ SDK10 使用下面的方法

        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            text.setTextIsSelectable(true);
        } else {
            text.setFocusableInTouchMode(true);
            text.setFocusable(true);
            text.setClickable(true);
            text.setLongClickable(true);
            text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            // Setting the same text again as SPANNABLE gives the view a buffer that can hold a
            // selection, which the arrow-key movement method needs.
            text.setText(text.getText(), TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * Success hides the error view and shows the scroll view. A network error only shows the error
     * view. An exception or server error swaps in the no-content image and server-error text and
     * toasts the API message. Any other code hides the error view and passes the reply to
     * netWorkErrorHandler.
     */
    public void onEventMainThread(BN_SymptomDetailBaseInfo symptomDetailBaseInfo) {
        if (symptomDetailBaseInfo.getResultCode() == MedicineBaseModel.RESULT_OK) {
            networkErrorView.setVisibility(View.GONE);
            sv_symptom.setVisibility(View.VISIBLE);
            BN_SymptomDetailBaseInfoBody body = symptomDetailBaseInfo.getBody();
            tv_symptom_name.setText(body.getName());
            tv_symptom_desc.setText(body.getDesc());

            List<BN_SymptomDetailBaseInfoBodyProperties> bodyProperties = body.getProperties();

            // Properties are rendered only when there is at least one entry; with none, any
            // previously added items stay as they were.
            if (bodyProperties != null && bodyProperties.size() > 0) {
                baseInfoTvs.clear();
                // Clearing the container first keeps a second reply, for example after a retry,
                // from showing each property twice.
                ll_symptom_detail.removeAllViews();
                int len = bodyProperties.size();
                for (int i = 0; i < len; i++) {

                    final BN_SymptomDetailBaseInfoBodyProperties bodyProperty = bodyProperties.get(i);
                    // A property is rendered only if both title and content are non-empty, so list
                    // indexes count rendered items only: for properties [A, B with empty content,
                    // C], A is item 0 and C is item 1.
                    if (!TextUtils.isEmpty(bodyProperty.getContent()) && !TextUtils.isEmpty(bodyProperty.getTitle())) {

                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_symptomdetail_mix_baseinfo_item, null);
                        RelativeLayout rl_title;
                        TextView tv_title;
                        ImageView iv_arrow;

                        LinearLayout ll_content;
                        TextView tv_content;

                        rl_title = (RelativeLayout) view.findViewById(R.id.rl_property_title);
                        tv_title = (TextView) view.findViewById(R.id.tv_property_title);
                        iv_arrow = (ImageView) view.findViewById(R.id.iv_property_title);

                        ll_content = (LinearLayout) view.findViewById(R.id.ll_property_content);
                        tv_content = (TextView) view.findViewById(R.id.tv_property_content);

                        tv_title.setText(bodyProperty.getTitle());

                        // Content is treated as HTML markup and rendered through Html.fromHtml.
                        tv_content.setText(Html.fromHtml(bodyProperty.getContent() + ""));

                        rl_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clicked title view itself is passed on, and
                                // pinchOrExpandClick finds its index by identity.
                                pinchOrExpandClick(v);
                            }
                        });

                        baseInfoViews.add(view);
                        baseInfoImgArrows.add(iv_arrow);
                        baseInfoTitles.add(rl_title);
                        baseInfoContents.add(ll_content);
                        baseInfoTvs.add(tv_title);
                        baseInfoTvs.add(tv_content);

                        ll_symptom_detail.addView(view);
                    }
                }
            }
        } else if (symptomDetailBaseInfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else if (symptomDetailBaseInfo.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION
                || symptomDetailBaseInfo.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            networkErrorView.setVisibility(View.VISIBLE);
            sv_symptom.setVisibility(View.GONE);
            exceptionIsg.setImageResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
            ToastUtil.toast(getActivity(), symptomDetailBaseInfo.getBody().getApiMessage());
        } else {
            networkErrorView.setVisibility(View.GONE);

            netWorkErrorHandler(symptomDetailBaseInfo);
        }
    }

    /**
     * Kept as a field because the delayed scroll runnable reads it when it runs, not when it is
     * posted; another tap within the delay changes which item it scrolls to. isExpand tracks only
     * the disease toggle.
     */
    int clickPosition = -1;
    boolean isExpand = false;

    /**
     * Looks up the tapped title by reference; if nothing matches, clickPosition stays -1 and no
     * view changes. Tapping an open item closes it and turns its arrow down. Tapping a closed item
     * opens it, closes every other item, and scrolls to it.
     */
    void pinchOrExpandClick(View v) {

        clickPosition = -1;
        int size = baseInfoTitles.size();
        for (int i = 0; i < size; i++) {
            if (v == baseInfoTitles.get(i)) {
                clickPosition = i;
                break;
            }
        }
        DebugLog.d("--> clickPosition = " + clickPosition);
        if (clickPosition >= 0) {
            if (baseInfoContents.get(clickPosition).getVisibility() == View.VISIBLE) {//点击已经展开的item

                baseInfoContents.get(clickPosition).setVisibility(View.GONE);
                baseInfoImgArrows.get(clickPosition).setImageResource(R.drawable.disease_down);
            } else {
                for (int j = 0; j < size; j++) {
                    if (j != clickPosition) {
                        baseInfoContents.get(j).setVisibility(View.GONE);
                        baseInfoImgArrows.get(j).setImageResource(R.drawable.disease_down);
                    } else {
                        baseInfoContents.get(j).setVisibility(View.VISIBLE);
                        baseInfoImgArrows.get(j).setImageResource(R.drawable.disease_up);

                        // The 100 ms delay gives the layout time to apply the new visibilities
                        // before positions are read.
                        ll_scroll_symptom.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The item's top inside its container plus the container's own top
                                // gives the scroll offset: an item at 300 inside a container at
                                // 120 scrolls to 420.
                                int top = baseInfoViews.get(clickPosition).getTop() + ((View) baseInfoViews.get(clickPosition).getParent()).getTop();
                                DebugLog.d("--> getTop = " + top);
                                sv_symptom.smoothScrollTo(0, top);
                            }
                        }, 100);

                    }
                }
            }
        }
    }

    /**
     * Holds the disease rows after the first two; they are added to ll_possible_disease only while
     * the section is expanded.
     */
    List<View> possibleDiseaseList = new ArrayList<>();

    /**
     * A successful reply with a non-empty list shows the section and its bottom line. A null or
     * empty list hides both. A network error shows the error view, and other codes go to
     * netWorkErrorHandler.
     */
    public void onEventMainThread(BN_AssociationDisease associationDisease) {
        if (associationDisease.getResultCode() == MedicineBaseModel.RESULT_OK) {
            networkErrorView.setVisibility(View.GONE);
            List<BN_AssociationDiseaseBodyData> list = associationDisease.getBody().getList();
            if (list != null && list.size() > 0) {
                ll_root_possible_disease.setVisibility(View.VISIBLE);
                line_possible_disease_bottom.setVisibility(View.VISIBLE);
                View view;
                TextView image;
                TextView title;
                TextView content;
                LinearLayout.LayoutParams params;
                View line_bottom;
                int size = list.size();
                // The container and the held-back rows are both cleared, so a repeated reply
                // rebuilds the section from scratch.
                ll_possible_disease.removeAllViews();
                possibleDiseaseList.clear();
                for (int i = 0; i < size; i++) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_symptom, null);
                    image = (TextView) view.findViewById(R.id.image);
                    title = (TextView) view.findViewById(R.id.title);
                    content = (TextView) view.findViewById(R.id.content);
                    line_bottom = (View) view.findViewById(R.id.line_bottom);

                    // The last row loses its divider only when there are at most two rows: with 2
                    // rows, row 1 hides it; with 5 rows, none do.
                    if (size <= 2 && i == (size - 1)) {
                        line_bottom.setVisibility(View.GONE);
                    }
                    image.setBackgroundResource(R.drawable.q_hui);
                    // Numbers are padded to two digits: i = 0 shows "01", i = 8 shows "09", i = 9
                    // shows "10".
                    if (i < 9) {
                        image.setText("0" + (i + 1));
                    } else {
                        image.setText((i + 1) + "");
                    }

                    final BN_AssociationDiseaseBodyData data = list.get(i);
                    title.setText(data.getName());
                    content.setText(data.getDesc());

                    // With no description, the title's top margin is removed and the content line
                    // hidden, so the title sits alone in the row.
                    if (TextUtils.isEmpty(data.getDesc())) {
                        params = (LinearLayout.LayoutParams) title.getLayoutParams();
                        params.topMargin = 0;
                        title.setLayoutParams(params);

                        content.setVisibility(View.GONE);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("diseaseId", data.getDiseaseId());
                            b.putString("diseaseName", data.getName());
                            // Type "A" opens the brief page and any other type, including a
                            // missing one, opens the full detail page.
                            if ("A".equals(data.getType())) {
                                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), data.getName(), b);
                                startActivity(it);
                            } else {
                                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), data.getName(), b);
                                startActivity(it);
                            }
                        }
                    });

                    baseInfoTvs.add(title);
                    baseInfoTvs.add(content);

                    // With 5 results, rows 0 and 1 appear at once and rows 2 to 4 wait in
                    // possibleDiseaseList.
                    if (i < 2) {
                        ll_possible_disease.addView(view);
                    } else {
                        possibleDiseaseList.add(view);
                    }
                }

                // The expand toggle appears only when there are rows held back.
                if (list.size() > 2) {
                    ll_pinck_expand.setVisibility(View.VISIBLE);
                }
            } else {//可能疾病最下面的线条
                ll_root_possible_disease.setVisibility(View.GONE);
                line_possible_disease_bottom.setVisibility(View.GONE);
            }
        } else if (associationDisease.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView.setVisibility(View.GONE);
            netWorkErrorHandler(associationDisease);
        }
    }

    /**
     * 点击展开/收拢可能是疾病
     *
     * @param v
     */
    @Click(R.id.ll_pinck_expand)
    void pinchOrExpandPossibleDisease(View v) {
        // Collapsing removes children from the end until the first two remain. Expanding appends
        // the held rows in their original order, after those two.
        if (isExpand) {
            isExpand = false;
            while (ll_possible_disease.getChildCount() > 2) {
                ll_possible_disease.removeViewAt(ll_possible_disease.getChildCount() - 1);
            }
            tv_pinck_expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow__down), null);
            tv_pinck_expand.setText(getString(R.string.possible_disease_more));
        } else {
            isExpand = true;
            for (View view : possibleDiseaseList) {
                ll_possible_disease.addView(view);
            }
            tv_pinck_expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up), null);
            tv_pinck_expand.setText(getString(R.string.possible_disease_pinch));
        }
    }

    ////-------------------------------head view event -----------------------------------------------------------
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Ends the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Each press takes a scale from textSizeChangeImpl and applies it to the description and
        // to every view collected in baseInfoTvs.
        float scale = textSizeChangeImpl.getChangeScale();
        TextSizeChangeImpl.textSizeChange(tvs, scale);
        TextSizeChangeImpl.textSizeChange(baseInfoTvs, scale);
    }
}
