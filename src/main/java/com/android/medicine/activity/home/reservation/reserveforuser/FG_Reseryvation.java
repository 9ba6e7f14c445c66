/*
 * Shows a month calendar for booking on behalf of a user. afterViews creates the reusable bottom
 * dialog, shows a progress dialog and requests the group settings. The ET_Reserve event handler
 * stores the reply in body and only then calls initData, which needs body for the reservation-day
 * text and for the calendar's start and end range. Picking a day formats it as year-MM-dd and
 * opens the doctor list for that date in the dialog. Back, history and the month arrows are
 * handled in one click method.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.reservation.reserveOrderHistory.FG_ReserveOrdersHistory;
import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_ReserveGroupInfoBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_GetGroupSetting;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.qw.qzforsaler.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reservationfor_user)
public class FG_Reseryvation extends FG_MedicineBase {

    @ViewById
    CalendarView calendar;
    @ViewById
    TextView date_title;
    @ViewById
    TextView tv_reciver_day;

    /**
     * Year, month and day at creation time, used as cDate[0], cDate[1] and cDate[2]. These stay
     * fixed for the fragment's life, while getOldDate reads the clock on each call.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();

    /**
     * Group settings reply. It is null until the settings event arrives, so initData must not run
     * before that.
     */
    private BN_ReserveGroupInfoBody body;

    /**
     * A single dialog is reused for every chosen date, and showSelectDoctors replaces its content
     * each time.
     */
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread handlers below receive the settings reply and its
        // errors.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        Utils_Dialog.showProgressDialog(getActivity());
        HM_GetGroupSetting hm = new HM_GetGroupSetting(getReserveTOKEN(), getReserveGroupId());
        ET_Reserve et_reserve = new ET_Reserve(ET_Reserve.TASKID_GETGROUP_SETTING, new BN_ReserveGroupInfoBody());
        API_CommonDo.doGetHttpForData(getActivity(), hm, et_reserve, "appt/group/setting");
    }

    private void initData() {
        tv_reciver_day.setText(getActivity().getString(R.string.reserve_day, String.valueOf(body.getAppointDays())));

        String disStartDate;
        String disEndDate;

        // With appointDays 7 and the current flag set, the range runs from today to today+6.
        // Otherwise it runs from tomorrow to today+7, so it covers seven days either way.
        if (body.isCurrentFlag()) {
            disStartDate = cDate[0] + "." + cDate[1] + "." + cDate[2];
            disEndDate = getOldDate(body.getAppointDays() - 1);
        } else {
            // getOldDate rolls into the next month or year, so on the 31st this gives the 1st.
            disStartDate = getOldDate(1);
            disEndDate = getOldDate(body.getAppointDays());
        }

        calendar.setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .setDisableStartEndDate(disStartDate, disEndDate).init();

        date_title.setText(cDate[0] + "年" + cDate[1] + "月");

        calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                date_title.setText(date[0] + "年" + date[1] + "月");
            }
        });

        calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                date_title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                String month = "";
                // Zero-pads month and day, so a choice of month 3, day 9 gives year-03-09.
                if (date.getSolar()[1] < 10) {
                    month = "0" + date.getSolar()[1];
                } else {
                    month = String.valueOf(date.getSolar()[1]);
                }

                String day = "";
                if (date.getSolar()[2] < 10) {
                    day = "0" + date.getSolar()[2];
                } else {
                    day = String.valueOf(date.getSolar()[2]);
                }

                String selectdate = date.getSolar()[0] + "-" + month + "-" + day;

                showSelectDoctors(selectdate);
            }
        });
    }


    public void onEventMainThread(ET_Reserve result) {
        // Filters by task id because this fragment also receives other ET_Reserve events, such as
        // the doctor list replies requested by SelectDoctorItemView.
        if (result.taskId == ET_Reserve.TASKID_GETGROUP_SETTING) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_ReserveGroupInfoBody) result.httpResponse;
            initData();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // On failure this only dismisses the progress dialog and shows a toast. The calendar is
        // never set up, because initData does not run.
        if (etHttpError.taskId == ET_Reserve.TASKID_GETGROUP_SETTING) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }


    /**
     * Back closes the host activity and the history entry opens the order history screen. The
     * arrows page the calendar, and the pager listener then updates the title.
     */
    @Click({2131689761, 2131691194, R.id.iv_last, R.id.iv_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finishActivity();
                break;
            case R.id.ly_lsyy:
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReserveOrdersHistory.class.getName());
                startActivity(it);
                break;

            case R.id.iv_last:
                calendar.lastMonth();
                break;
            case R.id.iv_next:
                calendar.nextMonth();
                break;

            default:
                break;

        }
    }


    /**
     * 计算距离当前 distanceDay 的日期
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy.M.d");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so a day past the end of the month rolls over. On the
        // 28th of a 30-day month, distanceDay 5 gives the 3rd of the next month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formats the date and parses it back with the same pattern, which drops the time of
            // day. The returned string is the same as formatting the date directly.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    private void showSelectDoctors(String workDate) {
        // AlertDialog allows the input method only when the view set on it contains an editable
        // text view. This EditText keeps the keyboard available for the search box in the content
        // set below.
        alertDialog.setView(new EditText(getActivity()));
        // A new list controller is built for each chosen date, and it starts its first page
        // request at once. Its cancel callback dismisses this dialog.
        SelectDoctorItemView selectDoctorItemView = new SelectDoctorItemView(getActivity(), new SelectDoctorItemView.OnChooseListener() {
            @Override
            public void cancel() {
                alertDialog.dismiss();
            }
        }, getReserveTOKEN(),getGroupId(), workDate);

        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() must come first because AlertDialog installs its own layout when it is first
        // shown, and that would replace any content set earlier.
        alertDialog.show();
        alertDialog.setContentView(selectDoctorItemView.getView());
        // The full-width window setting is applied after show so it takes effect on the
        // bottom-anchored dialog.
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);

    }
}
