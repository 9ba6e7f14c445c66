/*
 * Shows a product sales list for a date range, fetched from the statistics API and displayed
 * through AD_GoodSaleStatistic. Both dates start at yesterday. Each load records the dates it
 * used, disables the search button and shows a progress dialog. The reply comes back as an event
 * tagged with this fragment's task id, which fills the list and re-enables the button. Picking a
 * date only edits begin or end; a query is sent by the search button after order and 30-day
 * checks, or by the sales-volume toggle. The search row passes the current dates and sort flag to
 * FG_GoodSaleStatisticSearch.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_GoodSaleStatistic;
import com.android.medicine.bean.statistics.BN_GoodSaleStatisticBody;
import com.android.medicine.bean.statistics.ET_GoodSaleStatistic;
import com.android.medicine.bean.statistics.HM_GoodSaleStatistic;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商品销售统计
 *
 */
@EFragment(R.layout.fg_good_sale_statistic)
public class FG_GoodSaleStatistic extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.tv_date_begin)
    TextView tv_date_begin;

    @ViewById(R.id.tv_date_end)
    TextView tv_date_end;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @ViewById(R.id.bt_search)
    Button bt_search;

    @ViewById(R.id.sv_list)
    ScrollView sv_list;

    @ViewById(R.id.lv_goods)
    MyListView lv_goods;
    private List<BN_GoodSaleStatistic> list;

    /**
     * A random id for each instance, put on every request so the handlers ignore events meant for
     * other screens, such as the search screen that uses the same event type.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    private String begin;
    private String end;
    private AD_GoodSaleStatistic ad_goodSaleStatistic;
    private String keyWord;
    private String code;

    @ViewById(R.id.tv_sale_volume)
    TextView tv_sale_volume;

    @ViewById(R.id.iv_icon_rising)
    ImageView iv_icon_rising;
    /**
     * Sort flag sent with each request; tapping the sales-volume header toggles it between 1 and
     * 2, starting at 1.
     */
    private int upOrDown = 1;
    /**
     * The dates of the last request sent, used to put begin and end back when a picked range is
     * rejected.
     */
    private String beginTemp;
    private String endTemp;
    NiftyDialogBuilder dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Results and errors reach this fragment only through the onEventMainThread handlers
        // below, so event delivery is switched on at creation.
        this.setNeedEventBus(true);
    }

    @AfterViews
    public void afterView() {
        headViewLayout.setTitle(getString(R.string.fg_good_sale_statistic));
        headViewLayout.showCustomTextView(getString(R.string.history_statistic));
        headViewLayout.setHeadViewEvent(this);

        // Both ends start at yesterday in yyyy-MM-dd form, so the first automatic load asks for a
        // one-day range.
        String yesterDay = getDateFormat(getYesterday());
        tv_date_begin.setText(yesterDay);
        tv_date_end.setText(yesterDay);

        begin = yesterDay;
        end = yesterDay;
        ad_goodSaleStatistic = new AD_GoodSaleStatistic(getActivity());
        loadContent();
    }

    private void loadContent() {
        // Recorded before sending so that showRangeWrongDialog can restore the dates this query
        // used.
        beginTemp = begin;
        endTemp = end;

        Utils_Dialog.showProgressNoCanceledDialog(getContext());
        // Stays unclickable until a matching result or error arrives, so the button cannot start a
        // second query while one is pending.
        bt_search.setClickable(false);
        ET_GoodSaleStatistic et = new ET_GoodSaleStatistic(queryContentTask,
                new BN_GoodSaleStatisticBody());
        HM_GoodSaleStatistic hm_goodSaleStatistic = new HM_GoodSaleStatistic(getTOKEN(), begin, end
                , keyWord, code, upOrDown);
        API_Statistics.queryProductMarket(getActivity(), hm_goodSaleStatistic, et);
    }

    private void setData() {
        sv_list.scrollTo(0, 0);

        ad_goodSaleStatistic.setDatas(list);
        lv_goods.setAdapter(ad_goodSaleStatistic);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductStatistics.class.getName(), getString(R.string.product_statistics));
        startActivity(it);
    }

    public void onEventMainThread(ET_GoodSaleStatistic et) {
        // Only results tagged with this fragment's id are handled.
        if (et.taskId == queryContentTask) {
            BN_GoodSaleStatisticBody body = (BN_GoodSaleStatisticBody) et.httpResponse;
            list = body.getList();
            setData();

            // A null or empty list shows a toast and the no-data layout in place of the list.
            if (list == null || list.isEmpty()) {
                ToastUtil.toast(getContext(), getResources().getString(R.string.no_good_sale_statistic));
                no_data_ll.setVisibility(View.VISIBLE);
                lv_goods.setVisibility(View.GONE);
            } else {
                no_data_ll.setVisibility(View.GONE);
                lv_goods.setVisibility(View.VISIBLE);
            }
            Utils_Dialog.dismissProgressDialog();
            bt_search.setClickable(true);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // The dialog is dismissed for any error, but the button and the toast are handled only for
        // this fragment's own request.
        Utils_Dialog.dismissProgressDialog();

        if (etHttpError.taskId == queryContentTask) {
            bt_search.setClickable(true);
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    private Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        return cal.getTime();
    }

    @Click({R.id.tv_date_begin, R.id.tv_date_end, R.id.bt_search, R.id.ll_search, R.id.tv_sale_volume})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_date_begin:
                // 1 edits the begin date and 2 the end date; nothing is fetched until search is
                // pressed.
                showDatePickerDialog(1);
                break;
            case R.id.tv_date_end:
                showDatePickerDialog(2);
                break;
            case R.id.bt_search:
                // A begin date after the end date is reported first, then a span over 30 days;
                // only a range that passes both checks is queried.
                if (isBeginOverEnd()) {
                    ToastUtil.toast(getActivity(), R.string.msg_begin_over_end);
                    return;
                }

                if (isNotSuitRange()) {
                    showRangeWrongDialog();
                    return;
                }

                loadContent();
                break;
            case R.id.ll_search:
                // The search screen opens only when the current result has rows.
                if (list == null || list.isEmpty()) {
                    return;
                }
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodSaleStatisticSearch.class.getName(), FG_GoodSaleStatisticSearch.createBundle(begin, end, upOrDown));
                startActivity(intent);
                break;
            case R.id.tv_sale_volume:
                // Flips between 1 and 2, swaps the arrow icon and reloads at once with the new
                // order.
                if (upOrDown == 2) {
                    upOrDown = 1;
                    iv_icon_rising.setImageResource(R.drawable.icon_drop);
                } else {
                    upOrDown = 2;
                    iv_icon_rising.setImageResource(R.drawable.icon_rising);
                }
                loadContent();
                break;
        }
    }

    private String getDateFormat(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date).toString();
    }

    //which:1,begin;2,end
    private void showDatePickerDialog(final int which) {
        String[] date;
        if (which == 1) {
            date = begin.split("-");
        } else {
            date = end.split("-");
        }
        // Only a value with three dash-separated parts opens the picker; any other value makes the
        // tap do nothing.
        if (date.length == 3) {
            int year = Integer.parseInt(date[0]);
            // The picker takes zero-based months, so "03" becomes 2 here and is turned back with
            // +1 in the listener.
            int month = Integer.parseInt(date[1]) - 1;
            int day = Integer.parseInt(date[2]);
            CustomDatePickerDialog dialog = new CustomDatePickerDialog(getActivity(), year, month, day);
            dialog.setYear(year, month, day);
            dialog.setMaxDate(new Date().getTime());
            dialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int dayOfMonth) {
                    // The month is zero-padded but the day is not, so month index 2 and day 5 give
                    // "-03-5"; the yyyy-MM-dd parser in the checks still reads it.
                    String res = year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + "-" + dayOfMonth;
                    if (which == 1) {
                        begin = res;
                        tv_date_begin.setText(res);
                    } else {
                        end = res;
                        tv_date_end.setText(res);
                    }
                }
            });
            dialog.show();
        }
    }

    private boolean isBeginOverEnd() {
        // Starts as true, so a date that cannot be parsed counts as begin-after-end and blocks the
        // search.
        boolean isOverRange = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = sdf.parse(begin);
            Date endDate = sdf.parse(end);
            // Equal dates give 0 and pass, so a one-day range is allowed.
            isOverRange = beginDate.getTime() - endDate.getTime() <= 0 ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOverRange;
    }

    /**
     * 时间区间不要超过30天
     *
     * @return
     */
    private boolean isNotSuitRange() {
        boolean isOverRange = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = sdf.parse(begin);
            Date endDate = sdf.parse(end);
            // 2592000000 ms is 30 × 24 × 3600 × 1000, that is 30 days. Begin on day 1 and end on
            // day 31 differ by exactly that and pass; a span of 31 days fails. A parse failure
            // leaves the result true.
            isOverRange = endDate.getTime() - beginDate.getTime() <= 2592000000l ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOverRange;
    }

    private void showRangeWrongDialog(){
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_not_suit_range), null,
                getString(R.string.sure), null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming puts both dates back to those of the last query sent, so the
                        // fields match the list on screen.
                        begin = beginTemp;
                        end = endTemp;
                        tv_date_begin.setText(begin);
                        tv_date_end.setText(end);
                        dialog.dismiss();
                    }
                });
        // Touching outside does not dismiss it, which leaves the button that restores the dates as
        // the way to close it.
        dialog.isCancelableOnTouchOutside(false);
        dialog.show();
    }
}
