/*
 * Runs the same product sales query as the main statistics screen, narrowed by a typed keyword and
 * a scanned code, and keeps the date range and sort flag passed in through createBundle. Each text
 * change sends a new request at once, and so does each code that arrives in an ET_GetCode event.
 * Once set, the keyword and the code are both sent with later requests. Results come back as
 * ET_GoodSaleStatistic events and are used only when they carry this fragment's own task id.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_GoodSaleStatistic;
import com.android.medicine.bean.statistics.BN_GoodSaleStatisticBody;
import com.android.medicine.bean.statistics.ET_GoodSaleStatistic;
import com.android.medicine.bean.statistics.HM_GoodSaleStatistic;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_good_sale_statistic_search)
public class FG_GoodSaleStatisticSearch extends FG_MedicineBase {
    @ViewById(R.id.lv_goods)
    MyListView lv_goods;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.et_search)
    ClearEditText searchEt;

    private List<BN_GoodSaleStatistic> list;

    /**
     * Differs from the main screen's id, so each fragment handles only its own replies to the
     * shared event type.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    private String begin;
    private String end;
    private AD_GoodSaleStatistic ad_goodSaleStatistic;
    private String keyWord;
    private String code;
    /**
     * Used only when no arguments are given. With arguments, the passed value replaces it, or 0 if
     * the key is missing, which is Bundle.getInt's default.
     */
    private int upOrDown = 2;

    /**
     * These keys must match the ones read in onCreate.
     */
    public static Bundle createBundle(String begin, String end, int upOrDown) {
        Bundle bundle = new Bundle();
        bundle.putString("begin", begin);
        bundle.putString("end", end);
        bundle.putInt("upOrDown", upOrDown);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setNeedEventBus(true);

        Bundle b = this.getArguments();
        if (b != null) {
            begin = b.getString("begin");
            end = b.getString("end");
            upOrDown = b.getInt("upOrDown");
        }
    }

    @AfterViews
    public void afterViews() {
        ad_goodSaleStatistic = new AD_GoodSaleStatistic(getActivity());
        loadContent();
    }

    @AfterTextChange(R.id.et_search)
    public void afterChange(Editable text, TextView textView) {
        // Each edit re-queries at once, even clearing the field, which sends an empty keyword.
        keyWord = text.toString();
        loadContent();
    }

    @Click({R.id.btn_cancel, R.id.iv_scanner})
    void coick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                getActivity().finish();
                break;
            case R.id.iv_scanner:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.iv_scan_product));
                // Tags the launch of the scan screen with this class name under "from".
                intent.putExtra("from", "FG_GoodSaleStatisticSearch");
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ET_GetCode response) {
        // There is no task id check, so any ET_GetCode event replaces the code, and the code stays
        // in later keyword queries.
        code = response.codeStr;
        loadContent();
    }


    public void onEventMainThread(ET_GoodSaleStatistic et) {
        // Dismissed before the id check, so any statistics result closes the progress dialog.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == queryContentTask) {
            BN_GoodSaleStatisticBody body = (BN_GoodSaleStatisticBody) et.httpResponse;
            list = body.getList();
            setData();
            // Null or empty results switch to the no-data layout, without the toast the main
            // screen shows.
            if (list == null || list.isEmpty()) {
                no_data_ll.setVisibility(View.VISIBLE);
                lv_goods.setVisibility(View.GONE);
            } else {
                no_data_ll.setVisibility(View.GONE);
                lv_goods.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        Utils_Dialog.dismissProgressDialog();

        if (etHttpError.taskId == queryContentTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    private void loadContent() {
        // Nothing is disabled while a request is pending, so fast typing can leave several in
        // flight. They all share one task id, so the last reply to arrive fills the list.
        Utils_Dialog.showProgressDialog(getContext());
        ET_GoodSaleStatistic et = new ET_GoodSaleStatistic(queryContentTask,
                new BN_GoodSaleStatisticBody());
        HM_GoodSaleStatistic hm_goodSaleStatistic = new HM_GoodSaleStatistic(getTOKEN(), begin, end
                , keyWord, code, upOrDown);
        API_Statistics.queryProductMarket(getActivity(), hm_goodSaleStatistic, et);
    }

    private void setData() {
        ad_goodSaleStatistic.setDatas(list);
        lv_goods.setAdapter(ad_goodSaleStatistic);
    }

    public static class ET_GetCode extends ET_SpecialLogic {
        /**
         * The code text carried by the event; getCodeTask is a shared id for tagging these events.
         */
        public String codeStr = "";
        public static int getCodeTask = UUID.randomUUID().hashCode();

        public ET_GetCode(int taskId, String codeStr) {
            this.taskId = taskId;
            this.codeStr = codeStr;
        }
    }
}
