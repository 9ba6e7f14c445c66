/*
 * Shows branch, Alipay and Wx transaction figures for either the today part or the total part of
 * one fetched collection. After the views are bound, afterViews selects the first tab, sets both
 * dates to yesterday and requests the collection for that range. The result arrives in
 * onEventMainThread, is cached in body, and is rendered by setView from getToday or getTotal
 * depending on type. Switching tabs re-renders from the cache without a new request. The date
 * pickers only change startDate and endDate, and a fresh request is made only when tv_sx is
 * clicked.
 */
package com.android.medicine.activity.home.transcation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.transcation.BN_TransactionCollection;
import com.android.medicine.bean.transcation.BN_TransactionCollectionBody;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.android.medicine.bean.transcation.HM_TransactionCollection;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 交易统计
 */
@EFragment(R.layout.fg_transcation_analsy)
public class FG_TranscationAnalsys extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {
	@ViewById TextView chat_title;
	@ViewById LinearLayout back_layout;

	@ViewById RadioGroup rg_title;
	@ViewById RadioButton tab_one,tab_two;
	@ViewById TextView tv_sx,tv_total_yxje,tv_total_yxbs,tv_total_zfje,tv_total_tkje
						,tv_total_zfbs,tv_total_tkbs,tv_zfb_yxje,tv_zfb_yxbs
						,tv_zfb_zfje,tv_zfb_tkje,tv_zfb_zfbs,tv_zfb_tkbs
						,tv_wx_yxje,tv_wx_yxbs,tv_wx_zfje,tv_wx_tkje,tv_wx_zfbs
						,tv_wx_tkbs;

	@ViewById TextView tv_time_end, tv_time_start;
	@ViewById LinearLayout ly_time;

    private RadioButton[] radioButtons;
    /**
     * Range sent with every request; set to yesterday at start and changed only by a date pick
     * that passes the order check.
     */
    private String startDate = "", endDate = "";
    /**
     * Records which label opened the picker, so the shared selection listener knows which bound to
     * update.
     */
    private DatePickerType datePickerType;

    /**
     * Last successful response; null until the first one arrives, which is why onCheckedChanged
     * checks it.
     */
    private BN_TransactionCollectionBody body;

	/**
	 * 1 means the first tab (today data, date row hidden), 2 the second (total data, date row
	 * shown); starts at 1 to match tab_one being checked.
	 */
	private int type = 1;
	enum DatePickerType {
		START, END
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		radioButtons = new RadioButton[] { tab_one, tab_two };
		// Checked before the listener is attached, so onCheckedChanged does not run for this
		// initial selection; type is already 1.
		radioButtons[0].setChecked(true);

		rg_title.setOnCheckedChangeListener(this);


		back_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// Must come before loadData, because the request reads startDate and endDate.
		initStartAndEndDateUI();

		loadData();
	}

	// 加载数据
	private void loadData(){
		// Dismissed only by the two event handlers, and only for this task id.
		Utils_Dialog.showProgressDialog(getActivity());
		HM_TransactionCollection hm = new HM_TransactionCollection(getTOKEN(),startDate,endDate);
        API_Transcation.getTransactionCollection(getActivity()
                , hm
                , new ET_Transcation(ET_Transcation.TASKID_GETTRANSCATIONTOTAL, new BN_TransactionCollectionBody()));
	}


    /**
     * Net amount is pay amount minus refund amount and net count is pay count minus refund count,
     * shown through doubleValue, so 12 payments and 3 refunds display as "9.0". Raw figures are
     * shown as they stand. Every getter is expected to return a non-null value.
     */
    private void setView(BN_TransactionCollection bn_transactionCollection){

		tv_total_yxje.setText(bn_transactionCollection.getBranchPayAmount().subtract(bn_transactionCollection.getBranchRefundAmount()).doubleValue() + "");
		tv_total_yxbs.setText(bn_transactionCollection.getBranchPay().subtract(bn_transactionCollection.getBranchRefund()).doubleValue() + "");
		tv_total_zfje.setText(bn_transactionCollection.getBranchPayAmount() + "");
		tv_total_tkje.setText(bn_transactionCollection.getBranchRefundAmount() + "");
		tv_total_zfbs.setText(bn_transactionCollection.getBranchPay() + "");
		tv_total_tkbs.setText(bn_transactionCollection.getBranchRefund() + "");


		tv_zfb_yxje.setText(bn_transactionCollection.getAlipayPayAmount().subtract(bn_transactionCollection.getAlipayRefundAmount()).doubleValue() + "");
		tv_zfb_yxbs.setText(bn_transactionCollection.getAlipayPay().subtract(bn_transactionCollection.getAlipayRefund()).doubleValue() + "");
		tv_zfb_zfje.setText(bn_transactionCollection.getAlipayPayAmount() + "");
		tv_zfb_tkje.setText(bn_transactionCollection.getAlipayRefundAmount() + "");
		tv_zfb_zfbs.setText(bn_transactionCollection.getAlipayPay() + "");
		tv_zfb_tkbs.setText(bn_transactionCollection.getAlipayRefund() + "");


		tv_wx_yxje.setText(bn_transactionCollection.getWxPayAmount().subtract(bn_transactionCollection.getWxRefundAmount()).doubleValue() + "");
		tv_wx_yxbs.setText(bn_transactionCollection.getWxPay().subtract(bn_transactionCollection.getWxRefund()).doubleValue() + "");
		tv_wx_zfje.setText(bn_transactionCollection.getWxPayAmount() + "");
		tv_wx_tkje.setText(bn_transactionCollection.getWxRefundAmount() + "");
		tv_wx_zfbs.setText(bn_transactionCollection.getWxPay() + "");
		tv_wx_tkbs.setText(bn_transactionCollection.getWxRefund() + "");
    }


	// 交易统计返回

	public void onEventMainThread(ET_Transcation et){
		// Other ET_Transcation events reaching this fragment are ignored.
		if(et.taskId == ET_Transcation.TASKID_GETTRANSCATIONTOTAL){
			Utils_Dialog.dismissProgressDialog();
            // Kept so a later tab switch can redraw without another request.
            body = (BN_TransactionCollectionBody) et.httpResponse;
            // The same response feeds both tabs; the current tab picks which part is drawn and
            // whether the date row shows.
            if(type == 1){
                ly_time.setVisibility(View.GONE);
                setView(body.getToday());
            }else{
                ly_time.setVisibility(View.VISIBLE);
                setView(body.getTotal());
            }
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == ET_Transcation.TASKID_GETTRANSCATIONTOTAL) {
			Utils_Dialog.dismissProgressDialog();
			// On error the cached body and the displayed figures are left as they were.
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}
	
	@Click(R.id.tv_sx)
	void shaixuan(){
		// Reloads with the current startDate and endDate; picking a date alone does not trigger a
		// request.
		loadData();
	}

    /**
     * 初始化开始、结束时间
     */
    private void initStartAndEndDateUI() {
        // Despite the variable name, this holds yesterday's date, so the first request covers one
        // day with equal start and end.
        String dateToady = Utils_Date.getYesterdayDate();
        startDate=dateToady;
        endDate=dateToady;
        tv_time_start.setText(dateToady);
        tv_time_end.setText(dateToady);
    }

    /**
     * 单击开始时间布局事件
     */
    @Click(R.id.tv_time_start)
    void onStartDateLayoutClicked() {
        datePickerType = DatePickerType.START;
        // Falls back to yesterday when no start date is set; after initStartAndEndDateUI it is
        // normally non-empty.
        createDatePicker(TextUtils.isEmpty(startDate) ? Utils_Date.getYesterdayDate() : startDate);
    }

    /**
     * 单击结束时间布局事件
     */
    @SuppressLint("NewApi")
    @Click(R.id.tv_time_end)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(TextUtils.isEmpty(endDate) ? Utils_Date.getYesterdayDate() : endDate);
    }

    /**
     * 创建日期选择器
     */
    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        // Captured by the listener below and overwritten with the picked day, keeping any fields
        // not set there.
        final Calendar calender = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0). The listener writes the picked month
        // straight back with Calendar.set, so the dialog's month is handled in the same form.
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(
                getActivity(),                        // 上下文对象
                calender.get(Calendar.YEAR),        // 当前时间(年)
                calender.get(Calendar.MONTH),        // 当前时间(月)
                calender.get(Calendar.DAY_OF_MONTH)    // 当前时间(日)
        );
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String date = Utils_DateFormat.dateFormat(calender.getTime());

                // The new start is compared with the end label, which mirrors endDate. For
                // example, picking the 5th while the end is the 2nd shows the toast and keeps the
                // old start.
                if (DatePickerType.START.equals(datePickerType)) {
                    if (Utils_Date.isDate1GreaterDate2(date, tv_time_end.getText()
                            .toString())) {
                        ToastUtil.toast(getActivity(), "开始时间不能大于结束时间！");
                    } else {
                        startDate = date;
                        tv_time_start.setText(date);
                    }
                } else {
                    // The end is checked against the start label; a rejected pick leaves endDate
                    // and its label unchanged.
                    if (Utils_Date.isDate1GreaterDate2(tv_time_start.getText().toString(), date)) {
                        ToastUtil.toast(getActivity(), "结束时间不能小于开始时间！");
                    } else {
                        endDate = date;
                        tv_time_end.setText(date);
                    }
                }
            }
        });

        // The lower bound comes from a string resource and the upper bound is yesterday. If the
        // device date puts yesterday before that lower bound, the picker is not shown and only the
        // toast appears.
        long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getYesterdayDate());
        if (minDate <= maxDate) {
            // The minimum is set 10000 ms after the parsed start time.
            datePickerDialog.setMinDate(minDate + 10000);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
        }
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tab changes only redraw from the cached body; selecting the already active tab returns
		// at once.
		switch (checkedId) {
		case R.id.tab_one:
            if(type == 1){
                return;
            }
            type = 1;
            ly_time.setVisibility(View.GONE);
            // 数据尚未加载成功时不刷新
            if (body != null) {
                setView(body.getToday());
            }
			break;
		case R.id.tab_two:
            if(type == 2){
                return;
            }
            type = 2;
            ly_time.setVisibility(View.VISIBLE);
            if (body != null) {
                setView(body.getTotal());
            }
			break;
		default:
			break;
		}

	}
}
