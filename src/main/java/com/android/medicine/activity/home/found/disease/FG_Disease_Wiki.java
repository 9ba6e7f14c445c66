/*
 * Lists every disease alphabetically in a pinned-section list with a side index bar. One request
 * goes out through API_Disease.queryAllDisease, and the BN_DiseaseWiki result comes back through
 * onEventMainThread. On success, a background task flattens the keyed map into header rows and
 * disease rows, along with section records and side-bar letters. It then posts all of them to the
 * UI thread together. Clicking a disease row opens its brief or detail page, and the error view
 * acts as a retry button.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_DiseaseDetail;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.disease.BN_DiseaseWiki;
import com.android.medicine.bean.disease.BN_DiseaseWikiBodyData;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.android.medicine.bean.disease.httpParams.HM_DiseaseWiki;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_disease_wiki)
public class FG_Disease_Wiki extends FG_MedicineBase {
    @ViewById(R.id.sideBar)
    SideBar sideBar;
    @ViewById(R.id.PinnedSectionListView)
    PinnedSectionListView listview;
    @ViewById(R.id.abnormal_network)
    View networkErrorView;                        // 网络异常view
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    private AD_FG_DiseaseWiki lvAdapter;
    private HttpParamsModel httpParams;

    public static FG_Disease_Wiki_ newInstance() {
        return new FG_Disease_Wiki_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // The adapter is created before the views are bound. It then already exists when the list
        // is attached, when responses arrive and when SectionItem instances are built from it.
        lvAdapter = new AD_FG_DiseaseWiki(getActivity());
    }

    @AfterViews
    public void queryAllDisease() {
        // The side bar is given the list so its letters act on the list's rows.
        listview.setShadowVisible(true);
        listview.setAdapter(lvAdapter);
        sideBar.setListView(listview);
        sengHttpTask();
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sengHttpTask();
            }
        });
    }

    /**
     * The parameters are built once and reused on every retry from the error view.
     */
    private void sengHttpTask() {
        if (httpParams == null) {
            httpParams = new HM_DiseaseWiki(1, 0);
        }
        API_Disease.queryAllDisease(getActivity(), httpParams, false);
    }

    @ItemClick(R.id.PinnedSectionListView)
    void diseaseItemClick(BN_WikiItem itemData) {
        // Only rows that carry disease data navigate; a row whose data is null does nothing.
        if (itemData.getDatas() != null) {
            BN_DiseaseWikiBodyData info = itemData.getDatas();
            Bundle b = new Bundle();
            b.putString("diseaseId", info.getDiseaseId());
            b.putString("diseaseName", info.getName());
            // Type "A" opens FG_DiseaseBrief and any other type opens FG_DiseaseDetail. Both get
            // diseaseId and diseaseName.
            if(info.getType().equals("A")){
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), info.getName(), b);
                startActivity(it);
            }else {
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), info.getName(), b);
                startActivity(it);
            }
        }
    }
    
    public void onEventMainThread(final BN_DiseaseWiki response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // The error view is hidden at once, before the background parse finishes.
            networkErrorView.setVisibility(View.GONE);
            // The map is flattened off the main thread, and only the finished arrays are handed
            // back to the UI.
            HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    if (response.getBody() != null) {
                        // A TreeMap iterates its keys in ascending order, so the sections and
                        // side-bar letters come out sorted.
                        TreeMap<String, List<BN_DiseaseWikiBodyData>> maps = response.getBody().getData();
                        // position counts sections, while offset is the flat row index of each
                        // section's header.
                        int position = 0;       // index pos
                        int offset = 0;         // list offset
                        final String[] filters = new String[maps.size()];
                        final List<BN_WikiItem> items = new ArrayList<BN_WikiItem>(); // 按字母分类
                        // 按字母的首地址
                        final AD_FG_DiseaseWiki.SectionItem[] sections = new AD_FG_DiseaseWiki.SectionItem[maps.size()];
                        Iterator<String> iterator = maps.keySet().iterator();
                        while (iterator.hasNext()) {
                            String paramKey = iterator.next();
                            // 取到此key的values
                            List<BN_DiseaseWikiBodyData> paramsValue = maps.get(paramKey);
                            // Each key adds one header row and then one row per disease.
                            items.add(new BN_WikiItem(paramKey));
                            for (BN_DiseaseWikiBodyData bd : paramsValue) {
                                items.add(new BN_WikiItem(paramKey, bd));
                            }
                            filters[position] = paramKey;
                            // Example: "A" with 2 diseases gives SectionItem("A", 0, 0). "B" with
                            // 3 then gives SectionItem("B", 1, 3), because rows 0–2 are A's header
                            // and its two diseases.
                            sections[position] = lvAdapter.new SectionItem(paramKey, position, offset);
                            position++;
                            // The +1 counts the header row, so the offset in the example reaches 7
                            // after "B".
                            offset += paramsValue.size() + 1;
                        }
                        // The fragment may be detached by the time parsing ends. getActivity() is
                        // then null and the UI update is skipped.
                        if (getActivity() != null) {
                        	getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Sections, rows and letters are all replaced in one
                                    // main-thread step so they stay consistent with each other.
                                    lvAdapter.setSections(sections);
                                    lvAdapter.setDatas(items);
                                    sideBar.setFilters(filters);       // 侧边栏
                                    sideBar.setVisibility(View.VISIBLE);
                                    networkErrorView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            });
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            // Flag -1 always shows the error view. Flag 5 shows it only when the list is still
            // empty and also toasts, so rows that are already loaded survive a failed refresh.
            if (response.getDataBaseFlag() == -1) {
                networkErrorView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
            } else if (response.getDataBaseFlag() == 5) {       // 网络错误刷新
                if (lvAdapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                }
                ToastUtil.toast(getActivity(), R.string.network_error);
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION
                || response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // The error view switches to the no-content image and server-error text only when
            // nothing has loaded yet.
            if (lvAdapter.getCount() == 0) {
                sideBar.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            // The server's message is toasted whether or not older rows stay visible.
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }
}
