/*
 * Shows the full symptom index, grouped under index letters with pinned section headers and a side
 * bar, with the common symptoms as the first group. afterViews wires the list and side bar and
 * sends the list query, which the error view sends again when tapped. The reply arrives on the
 * event bus in onEventMainThread. On success, a background task groups the items and posts
 * sections, rows and side-bar labels to the UI thread; on failure, the error view and a toast are
 * shown. Tapping a symptom row opens its H5 detail page.
 */
package com.android.medicine.activity.home.found.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.android.medicine.bean.symptom.httpParams.HM_SymptomWiki;
import com.android.medicine.bean.symptom.BN_SymptomWiki;
import com.android.medicine.bean.symptom.BN_SymptomWikiBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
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

@EFragment(R.layout.fg_disease_wiki)
public class FG_Symptom_Wiki extends FG_MedicineBase {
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
    private AD_FG_SymptonWiki lvAdapter;
    /**
     * Query parameters, created on the first request and reused unchanged for every retry.
     */
    private HttpParamsModel httpParams;

    public static FG_Symptom_Wiki_ newInstance() {
        return new FG_Symptom_Wiki_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Built in onCreate so afterViews can attach it; SectionItem objects are later created
        // through it.
        lvAdapter = new AD_FG_SymptonWiki(getActivity());
    }

    @AfterViews
    public void queryAllDisease() {
        listview.setShadowVisible(true);
        listview.setAdapter(lvAdapter);
        sideBar.setListView(listview);
        sengHttpTask();
        // Tapping the error view sends the same query again.
        networkErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sengHttpTask();
            }
        });
    }

    private void sengHttpTask() {
        if (httpParams == null) {
            httpParams = new HM_SymptomWiki(1, 0);
        }
        API_Spm.querySpmInfoList(getActivity(), httpParams, true);
    }

    @ItemClick(R.id.PinnedSectionListView)
    void diseaseItemClick(BN_WikiItem itemData) {
        // Header rows carry no symptom data and are ignored; symptom rows open the detail page,
        // keyed by spmCode and the user's token.
        if (itemData.getSymptomData() != null) {
            BN_SymptomWikiBodyData data = itemData.getSymptomData();
            String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html";
            H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(),
                    url,
                    getString(R.string.detailTitle),
                    data.getSpmCode(), getTOKEN(), false);
        }
    }

    // query result:查询到异常    query error:网络原因等导致的失败或异常
    public void onEventMainThread(final BN_SymptomWiki response) {
        // No event-type check is made, so every BN_SymptomWiki reply on the bus is handled here.
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    // Any exception during grouping is caught and printed, and the list stays as
                    // it was. This includes a null letter, which TreeMap rejects, a null usual
                    // value, or getString once the fragment is detached.
                    try {
                        TreeMap<String, List<BN_SymptomWikiBodyData>> maps = new TreeMap<String, List<BN_SymptomWikiBodyData>>();
                        List<BN_SymptomWikiBodyData> datas = response.getBody().getList();
                        int len = datas.size();

                        for (int i = 0; i < len; i++) {
                            BN_SymptomWikiBodyData data = datas.get(i);
                            // usual is compared as the string "1". Matching items get their letter
                            // replaced in place by the common-symptom title, so they group
                            // together under that key.
                            if (data.getUsual().equals("1")) {//如果是常见病
                                // 替换成常见病字符串
                                data.setLiter(getString(R.string.usual_symptom));
                            }
                            // TreeMap sorts keys in natural String order; each key's list is made
                            // the first time it is seen.
                            if (maps.get(data.getLiter()) == null) {
                                List<BN_SymptomWikiBodyData> values = new ArrayList<BN_SymptomWikiBodyData>();
                                maps.put(data.getLiter(), values);
                            }
                            maps.get(data.getLiter()).add(data);
                        }
                        final String[] filters = new String[maps.size()];
                        final List<BN_WikiItem> items = new ArrayList<BN_WikiItem>();
                        final AD_FG_SymptonWiki.SectionItem[] sectionItems = new AD_FG_SymptonWiki.SectionItem[maps.size()];
                        // i is the next slot in filters and sectionItems, sectionPosition counts
                        // sections, and listPosition is the row index of the next header in the
                        // flat items list.
                        int i = 0, sectionPosition = 0, listPosition = 0;

                        // First pass: only the common-symptom group, if any, goes first. Its
                        // side-bar label is the short usual string.
                        for (String paramKey : maps.keySet()) {
                            if (paramKey.equals(getString(R.string.usual_symptom))) {
                                List<BN_SymptomWikiBodyData> paramsValue = maps.get(paramKey);
                                items.add(new BN_WikiItem(paramKey));
                                for (BN_SymptomWikiBodyData bd : paramsValue) {
                                    items.add(new BN_WikiItem(paramKey, bd));
                                }
                                filters[0] = getString(R.string.usual);
                                AD_FG_SymptonWiki.SectionItem item = Objects
                                        .requireNonNull(lvAdapter)
                                        .new SectionItem(paramKey, sectionPosition, listPosition);
                                sectionItems[i++] = item;
                                sectionPosition++;
                                // A section uses one header row plus its rows. For example, a
                                // common group of 4 fills rows 0 to 4, so the next header is at
                                // row 5.
                                listPosition += paramsValue.size() + 1;
                                break;
                            }
                        }


                        // Second pass: adds the remaining groups in key order. With no common
                        // group, i starts at 0, so the arrays are still filled exactly.
                        for (String paramKey : maps.keySet()) {
                            if (!paramKey.equals(getString(R.string.usual_symptom))) {

                                List<BN_SymptomWikiBodyData> paramsValue = maps.get(paramKey);
                                items.add(new BN_WikiItem(paramKey));
                                for (BN_SymptomWikiBodyData bd : paramsValue) {
                                    items.add(new BN_WikiItem(paramKey, bd));
                                }
                                filters[i] = paramKey;

                                AD_FG_SymptonWiki.SectionItem item = Objects.requireNonNull(lvAdapter).new SectionItem(paramKey, sectionPosition, listPosition);
                                sectionItems[i++] = item;
                                sectionPosition++;
                                listPosition += paramsValue.size() + 1;
                            }
                        }

                        // Skipped when the fragment has been detached while the task ran.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    lvAdapter.setSections(sectionItems);
                                    lvAdapter.setDatas(items);
                                    sideBar.setFilters(filters);
                                    sideBar.setVisibility(View.VISIBLE);
                                    networkErrorView.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            // Flag -1 shows the error view and hides the side bar at once. Flag 5 does so only
            // while the list is empty, and it always toasts.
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
            // If rows are already shown, only the server's message is toasted. Otherwise the error
            // view switches to the no-content image and the server-error text.
            if (lvAdapter.getCount() == 0) {
                networkErrorView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

}
