/*
 * Lists the symptoms of one body part, grouped under index letters, with a pinned header per group
 * and a side bar for jumping between groups. afterViews wires the list and side bar and sends the
 * query built from the fragment arguments; tapping the error view sends it again. On success,
 * onEventMainThread groups the symptoms on a background thread. It puts the common-symptom group
 * first and the rest in sorted key order, then hands sections, rows and side-bar labels to the UI
 * thread. Tapping a symptom row opens its H5 detail page.
 */
package com.android.medicine.activity.home.found.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.android.medicine.bean.symptom.BN_SymptomsInfo;
import com.android.medicine.bean.symptom.BN_SymptomsInfoListBodyData;
import com.android.medicine.bean.symptom.httpParams.HM_SymptomsInfoList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_symptom_human_part_wiki)
public class FG_Symptom_Human_Part_Wiki extends FG_MedicineBase {


    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;
    @ViewById(R.id.PinnedSectionListView)
    PinnedSectionListView listview;
    @ViewById(R.id.sideBar)
    SideBar sideBar;
    private AD_FG_Sympton_Human_Part lvAdapter;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    public static FG_Symptom_Wiki_ newInstance() {
        return new FG_Symptom_Wiki_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // Created before the views exist so afterViews can attach it; the background task later
        // creates SectionItem objects through it.
        lvAdapter = new AD_FG_Sympton_Human_Part(getActivity());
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
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    public void queryAllDisease() {
        // The title is set only if arguments exist, but the arguments must hold population, sex
        // and bodyCode, which sengHttpTask reads without a null check.
        if (getArguments() != null) {
            headViewRelativeLayout.setTitle(getArguments().getString("bodyName"));
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        listview.setShadowVisible(true);
        listview.setAdapter(lvAdapter);
        sideBar.setListView(listview);
        sengHttpTask();
        // Tapping the error view repeats the same query with the same arguments.
        networkErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sengHttpTask();
            }
        });
    }

    private void sengHttpTask() {
        String population = getArguments().getString("population");
        String sex = getArguments().getString("sex");
        String bodyCode = getArguments().getString("bodyCode");
        // Sent with an empty event type; onEventMainThread checks no event type and handles any
        // BN_SymptomsInfo reply on the bus.
        API_Spm.querySpmByBody(getActivity(), new HM_SymptomsInfoList(bodyCode, sex,
                population), true, "");
    }

    @ItemClick(R.id.PinnedSectionListView)
    void diseaseItemClick(BN_WikiItem itemData) {
        // Section header rows carry no symptom data and are ignored; symptom rows open the detail
        // page, keyed by their spmCode and the user's token.
        if (itemData.getSymptomHumanData() != null) {
            BN_SymptomsInfoListBodyData data = itemData.getSymptomHumanData();
            String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html";
            H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(),
                    url,
                    getString(R.string.detailTitle),
                    data.getSpmCode(), getTOKEN(), false);
        }
    }

    // query result:查询到异常    query error:网络原因等导致的失败或异常
    public void onEventMainThread(final BN_SymptomsInfo response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Resolved on the main thread and captured, so the background task works only with
            // these strings.
            final String usualSymptom = getString(R.string.usual_symptom);
            final String usual = getString(R.string.usual);
            HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    TreeMap<String, List<BN_SymptomsInfoListBodyData>> maps = new TreeMap<String, List<BN_SymptomsInfoListBodyData>>();
                    List<BN_SymptomsInfoListBodyData> datas = response.getBody().getList();
                    int len = datas.size();
                    for (int i = 0; i < len; i++) {
                        BN_SymptomsInfoListBodyData data = datas.get(i);
                        // Common symptoms are relabelled with the common-symptom title, which
                        // moves them out of their letter group into one shared group; the reply's
                        // item objects are changed in place.
                        if (data.getUsual() == 1) {//如果是常见病
                            // 替换成常见病字符串
                            data.setLiter(usualSymptom);
                        }
                        // TreeMap keeps keys in natural String order, so the other groups come out
                        // sorted; each key gets its list the first time it is seen.
                        if (maps.get(data.getLiter()) == null) {
                            List<BN_SymptomsInfoListBodyData> values = new ArrayList<BN_SymptomsInfoListBodyData>();
                            maps.put(data.getLiter(), values);
                        }
                        maps.get(data.getLiter()).add(data);
                    }
                    final String[] filters = new String[maps.size()];
                    final List<BN_WikiItem> items = new ArrayList<BN_WikiItem>();
                    final AD_FG_Sympton_Human_Part.SectionItem[] sectionItems = new AD_FG_Sympton_Human_Part.SectionItem[maps.size()];
                    // i indexes filters and sectionItems, sectionPosition counts sections, and
                    // listPosition is the row index of the next section header in the flat items
                    // list.
                    int i = 0, sectionPosition = 0, listPosition = 0;

                    // First pass: places only the common-symptom group, if present, at the front.
                    // Its side-bar label is the shorter usual string rather than the key.
                    for (String paramKey : maps.keySet()) {
                        if (paramKey.equals(usualSymptom)) {
                            List<BN_SymptomsInfoListBodyData> paramsValue = maps.get(paramKey);
                            items.add(new BN_WikiItem(paramKey));
                            for (BN_SymptomsInfoListBodyData bd : paramsValue) {
                                items.add(new BN_WikiItem(paramKey, bd));
                            }
                            filters[0] = usual;
                            AD_FG_Sympton_Human_Part.SectionItem item = Objects
                                    .requireNonNull(lvAdapter)
                                    .new SectionItem(paramKey, sectionPosition, listPosition);
                            sectionItems[i++] = item;
                            sectionPosition++;
                            // Each section takes one header row plus its symptom rows. For
                            // example, a common group of 2 and a group "A" of 3 put the common
                            // header at 0 with rows 1-2, and the "A" header at 3 with rows 4-6.
                            // filters become [usual, "A"].
                            listPosition += paramsValue.size() + 1;
                            break;
                        }
                    }
                    // Second pass: adds every other key in sorted order. With no common group, i
                    // is still 0 here, so the first letter fills slot 0 and both arrays are filled
                    // exactly to maps.size().
                    for (String paramKey : maps.keySet()) {
                        if (paramKey.equals(usualSymptom)) {
                            continue;
                        }
                        List<BN_SymptomsInfoListBodyData> paramsValue = maps.get(paramKey);
                        items.add(new BN_WikiItem(paramKey));
                        for (BN_SymptomsInfoListBodyData bd : paramsValue) {
                            items.add(new BN_WikiItem(paramKey, bd));
                        }
                        filters[i] = paramKey;
                        // SectionItem is an inner class of the adapter, so it is created through
                        // the adapter instance.
                        AD_FG_Sympton_Human_Part.SectionItem item = Objects.requireNonNull(lvAdapter)
                                .new SectionItem(paramKey, sectionPosition, listPosition);
                        sectionItems[i++] = item;
                        sectionPosition++;
                        listPosition += paramsValue.size() + 1;
                    }
                    // The fragment may have been detached while the task ran; if so, the results
                    // are dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Sections are set before the rows, and the error view is hidden
                                // once data arrives.
                                lvAdapter.setSections(sectionItems);
                                lvAdapter.setDatas(items);
                                sideBar.setFilters(filters);
                                sideBar.setVisibility(View.VISIBLE);
                                networkErrorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            // Flag -1 always shows the error view and hides the side bar. Flag 5 does so only
            // while no rows are shown, and it always toasts.
            if (response.getDataBaseFlag() == -1) {
                networkErrorView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
            } else if (response.getDataBaseFlag() == 5) {//network error
                if (lvAdapter.getCount() == 0) {// nothing shown yet
                    networkErrorView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                }
                ToastUtil.toast(getActivity(), R.string.network_error);
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // The no-content image and server-error text go into the error view only when the list
            // is empty; the server's message is toasted either way.
            if (lvAdapter.getCount() == 0) {
                networkErrorView.setVisibility(View.VISIBLE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

}
