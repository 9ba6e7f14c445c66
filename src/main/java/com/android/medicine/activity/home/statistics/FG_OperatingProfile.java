/*
 * Shows a store's operating summary for a chosen period: a radio group picks yesterday, seven
 * days, one month or a custom date range. Each preset pick, or the query button in the custom
 * case, sends a statistics request tagged with TAG. The reply comes back as an event on the main
 * thread and is matched by that tag. It then either fills the summary text views and the line
 * chart or swaps in the offline or error layout. currentIndex and tempStr are set on each radio
 * change and decide how the later reply is shown. The date picker writes its choice into the start
 * or end text view, and the custom query reads the range back from those views.
 */
package com.android.medicine.activity.home.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.httpParamModels.HM_QueryOperatingProFile;
import com.android.medicine.bean.statistics.BN_OperatingProFile;
import com.android.medicine.bean.statistics.BN_OperatingProFileBody;
import com.android.medicine.bean.statistics.BN_OperatingProFileOrderNub;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 经营概况
 * ***/
@EFragment(R.layout.fg_jygk)
public class FG_OperatingProfile extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in onCreate from the runtime class name, so for the generated subclass it ends with an
	 * underscore; replies are accepted when their event type contains it.
	 */
	private String TAG;
	/**
	 * Id of the last checked radio button, 0 until the first check; handleData compares it against
	 * the button ids to choose what to render.
	 */
	private int currentIndex;
	/**
	 * Prefix for the two count titles; the initial value matches the button checked first in
	 * afterViews.
	 */
	private String tempStr = "昨日";

	@ViewById
	RadioButton btn_last_day, btn_last_week, btn_last_month, btn_other;
	@ViewById
	LinearLayout layout_error, layout_offline;
	@ViewById
	Button btn_query;
	@ViewById
	RadioGroup rg_title;
	@ViewById LinearLayout ll_content, ly_cg, ly_nodata;
	@ViewById ScrollView sv_content;
	@ViewById LinearLayout ll_other_date_choose, ll_start_date, ll_end_date;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById RelativeLayout rl_tp;
	@ViewById
	TextView tv_ren, tv_yuan, tv_dan, tv_ddzs_title, tv_ddzs, tv_zfje, tv_time, tv_xdrs_title,
			tv_xdrs, tv_ywcdds, tv_qxddl, tv_wwcdds, tv_yqxdd, tv_branch_name, tv_start_date,tv_end_date;

	@ViewById
	LineChart lineChart;
	@ViewById
	ImageView iv_tishi,iv_colse;
	
	/**
	 * Tells the single date-picker callback which text view receives the chosen date.
	 */
	enum DatePickerType {
		START, END;
	}

	/**
	 * Set just before the picker opens and read when a date is chosen, so the layout clicked last
	 * decides the target.
	 */
	private DatePickerType datePickerType;
	/**
	 * Refreshed from the text views every time judgeDuratingValid runs.
	 */
	private String startDate, endDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes this fragment to the event bus so onEventMainThread receives the query
		// replies.
		setNeedEventBus(true);
		// Must be set before any request, because it is passed as the tag the reply is matched
		// against.
		TAG = this.getClass().getSimpleName();
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle("经营概况");
		headViewRelativeLayout.setHeadViewEvent(this);
		// Cleared before the listener is attached so the clear itself sends nothing; checking
		// btn_last_day afterwards fires onCheckedChanged and sends the first (yesterday) query.
		rg_title.clearCheck();
		rg_title.setOnCheckedChangeListener(this);
		btn_last_day.setChecked(true);
		ly_cg.setVisibility(View.VISIBLE);
		// Both dates default to yesterday, so a custom query sent without touching the pickers
		// covers a single day.
		initStartAndEndDateUI();
	}

	private void initStartAndEndDateUI() {
		String dateYesterday = Utils_Date.getYesterdayDate();
		tv_start_date.setText(dateYesterday);
		tv_end_date.setText(dateYesterday);
	}

	/**
	 * 事件
	 * 
	 * @param bnQueryOP
	 */
	public void onEventMainThread(BN_OperatingProFile bnQueryOP) {
		String eventType = bnQueryOP.getEventType();
		// Replies for other tags are ignored, as is any event with an empty type.
		if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG)) {
			if (bnQueryOP.getResultCode() == MedicineBaseModel.RESULT_OK) {
				sv_content.setVisibility(View.VISIBLE);
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				handleData(bnQueryOP.getBody());
			} else if (bnQueryOP.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				sv_content.setVisibility(View.GONE);
				layout_offline.setVisibility(View.VISIBLE);
				layout_error.setVisibility(View.GONE);
			} else if (bnQueryOP.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || bnQueryOP.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// api_error
				sv_content.setVisibility(View.GONE);
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.VISIBLE);
			}
			// Runs for every reply matched by tag, including custom-range replies, which showed
			// the dialog from the query button.
			Utils_Dialog.dismissProgressDialog();
		}
	}

	private void handleData(BN_OperatingProFileBody body) {
		// The custom range keeps the summary texts unchanged; only the chart below is refreshed
		// for it.
		if (currentIndex != R.id.btn_other) {
			tv_branch_name.setText(body.getBranchName());
			// Shown as begin and end joined by a hyphen, e.g. dates A and B give "A-B".
			tv_time.setText(body.getBeginDate() + "-" + body.getEndDate());
			tv_zfje.setText("" + body.getAmount());

			tv_ddzs_title.setText(tempStr + "订单总数");
			tv_ddzs.setText("" + body.getOrderNum());

			tv_xdrs_title.setText(tempStr + "下单人数");
			tv_xdrs.setText("" + body.getUserNum());
			tv_ywcdds.setText("" + body.getValidNum());
			tv_wwcdds.setText("" + body.getUnfinishedNum());
			tv_yqxdd.setText("" + body.getCancelNum());
			tv_qxddl.setText(body.getCancelRate());
		}
		// Yesterday is a single day, so the chart is replaced by the no-data layout; every other
		// range, custom included, draws getOrderNumList.
		if (currentIndex == R.id.btn_last_day) {
			ly_nodata.setVisibility(View.VISIBLE);
			lineChart.setVisibility(View.GONE);
		} else {
			ly_nodata.setVisibility(View.GONE);
			lineChart.setVisibility(View.VISIBLE);
			setLineData(body.getOrderNumList());
		}

	}

	private void setLineData(List<BN_OperatingProFileOrderNub> lineDatas) {
		lineChart.setDrawGridBackground(false);
		lineChart.setDrawBorders(false);

		final ArrayList<Entry> yVals = new ArrayList<Entry>();
		final ArrayList<String> xVals = new ArrayList<String>();
		// Each point's x index is its position in the list and its label is that item's date, so
		// three items give x = 0, 1, 2 with their dates under them.
		for (int i = 0; i < lineDatas.size(); i++) {
			yVals.add(new Entry(lineDatas.get(i).getOrderQuantity(), i));
			xVals.add(lineDatas.get(i).getDate());
		}

		LineDataSet lineDataSet = new LineDataSet(yVals, "已完成订单");
		lineDataSet.setLineWidth(1.75f); // 线条宽度
		lineDataSet.setCircleSize(3f);// 显示的圆形大小
		lineDataSet.setColor(getResources().getColor(R.color.color_f1));// 显示颜色
		lineDataSet.setCircleColor(getResources().getColor(R.color.color_f1));// 圆形的颜色
		lineDataSet.setValueTextColor(getResources().getColor(R.color.color_z));
		lineDataSet.setValueTextSize(8f);

		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		lineDataSets.add(lineDataSet);
		// Labels and entries share indices, which is why both lists are filled in the same loop.
		LineData lineData = new LineData(xVals, lineDataSets);
		showChart(lineChart, lineData, getResources().getColor(R.color.color_q1));

	}

	private void showChart(LineChart lineChart, LineData lineData, int color) {

		// Clears the previous data so switching ranges never leaves an old series on screen.
		lineChart.clear();
		lineChart.setDrawBorders(false);
		lineChart.setDescription("");
		lineChart.setNoDataTextDescription("You need to provide data for the chart.");
		lineChart.setDrawGridBackground(false);
		lineChart.setGridBackgroundColor(getResources().getColor(R.color.color_q1));
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(true);// 可缩放
		lineChart.setPinchZoom(false);
		lineChart.setBackgroundColor(color);// 设置背景
		lineChart.setData(lineData);
		// 图例标示
		Legend mLegend = lineChart.getLegend();
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		mLegend.setFormSize(6f);
		mLegend.setTextColor(getResources().getColor(R.color.color_z));

		// Called after setData; at most seven x units are visible at once, and longer series are
		// reached by dragging.
		lineChart.setVisibleXRange(1, 7);
		// X 轴设定
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(getResources().getColor(R.color.color_t2));
		xAxis.setTextSize(10f);
		xAxis.setGridColor(getResources().getColor(R.color.color_q2));
		xAxis.setDrawGridLines(false);
		// Y 轴设定
		YAxis axisLeft = lineChart.getAxisLeft();
		YAxis axisRight = lineChart.getAxisRight();
		axisLeft.setTextColor(getResources().getColor(R.color.color_t2));
		axisLeft.setTextSize(10f);
		// Ten evenly spaced labels on the left axis, forced regardless of the data's range.
		axisLeft.setLabelCount(10, true);
		axisLeft.setGridColor(getResources().getColor(R.color.color_q2));
		// The right axis is hidden entirely: no line, grid or labels.
		axisRight.setDrawAxisLine(false);
		axisRight.setDrawGridLines(false);
		axisRight.setDrawLabels(false);
		// Draws the line in from left to right over 2500 ms.
		lineChart.animateX(2500);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stored before the network check, so an offline selection still changes how a later reply
		// would be rendered.
		currentIndex = checkedId;
		sv_content.scrollTo(0, 0);
		boolean isNetWorkAvailable = Utils_Net.isNetWorkAvailable(getActivity());
		// When offline nothing is requested and no layout changes; the previous content stays
		// visible.
		if (isNetWorkAvailable) {
			// The custom option sends no request here, so it shows no dialog; setBtn_query shows
			// one when the user queries.
			if (checkedId != R.id.btn_other) {
				Utils_Dialog.showProgressDialog(getActivity());
			}
			switch (checkedId) {
			case R.id.btn_last_day:
				tempStr = "昨日";
				ly_cg.setVisibility(View.VISIBLE);
				ll_other_date_choose.setVisibility(View.GONE);
				// Preset ranges are sent as codes 1, 2 and 3 with empty dates; the custom query
				// uses code 4 with explicit dates.
				API_Statistics.queryOperatingProfile(new HM_QueryOperatingProFile(getTOKEN(), 1, "", ""), TAG);
				break;
			case R.id.btn_last_week:
				tempStr = "七天";
				ly_cg.setVisibility(View.VISIBLE);
				ll_other_date_choose.setVisibility(View.GONE);
				API_Statistics.queryOperatingProfile(new HM_QueryOperatingProFile(getTOKEN(), 2, "", ""), TAG);
				break;
			case R.id.btn_last_month:
				tempStr = "一个月";
				ly_cg.setVisibility(View.VISIBLE);
				ll_other_date_choose.setVisibility(View.GONE);
				API_Statistics.queryOperatingProfile(new HM_QueryOperatingProFile(getTOKEN(), 3, "", ""), TAG);
				break;

			case R.id.btn_other:
				// Hides the chart, the error layouts and the summary block so that only the date
				// chooser shows until a query is made.
				sv_content.setVisibility(View.VISIBLE);
				lineChart.clear();
				lineChart.setVisibility(View.GONE);
				ly_nodata.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				layout_offline.setVisibility(View.GONE);
				ly_cg.setVisibility(View.GONE);

				ll_other_date_choose.setVisibility(View.VISIBLE);
				break;

			default:

				break;
			}
		}
	}

	/**
	 * 查询
	 */
	@Click(R.id.btn_query)
	void setBtn_query() {
		// Sends the dates as displayed once judgeDuratingValid accepts them.
		if (!judgeDuratingValid()) {
			return;
		}
		// The dialog appears only after validation passes, so a rejected range leaves no spinner
		// open.
		Utils_Dialog.showProgressDialog(getActivity());
		// 自定义查询
		API_Statistics.queryOperatingProfile(
				new HM_QueryOperatingProFile(getTOKEN(), 4, tv_start_date.getText().toString().trim(),
						tv_end_date.getText().toString().trim()), TAG);
	}
	
	/**
	 * 显示解释窗口
	 */
	@Click(R.id.iv_tishi)
	 void showDialog() {
		// rl_tp is the explanation panel; closeDialog hides it again.
		rl_tp.setVisibility(View.VISIBLE);
	}
	 /**
	  * 关闭窗口
	  */
	 @Click(R.id.iv_colse)
	 void closeDialog() {
		 rl_tp.setVisibility(View.GONE);
	 }
	@Click(R.id.ll_start_date)
	void onStartDateLayoutClicked() {
		datePickerType = DatePickerType.START;
		// The picker opens on the date currently shown in that text view.
		createDatePicker(tv_start_date.getText().toString().trim());
	}

	@SuppressLint("NewApi")
	@Click(R.id.ll_end_date)
	void onEndDateLayoutClicked() {
		datePickerType = DatePickerType.END;
		createDatePicker(tv_end_date.getText().toString().trim());
	}

	@SuppressLint("NewApi")
	private void createDatePicker(String currentEndDate) {
		final Calendar calender = Calendar.getInstance();
		// The displayed date string is parsed to milliseconds, and that seeds the dialog's year,
		// zero-based month and day.
		calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));
		CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(),
				calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
			@Override
			public void onDateSelected(int year, int month, int day) {
				// Reuses the calendar built from the opening date, so only year, month and day
				// change before it is formatted back to text.
				calender.set(Calendar.YEAR, year);
				calender.set(Calendar.MONTH, month);
				calender.set(Calendar.DAY_OF_MONTH, day);
				String date = Utils_DateFormat.dateFormat(calender.getTime());
				if (DatePickerType.START.equals(datePickerType)) {
					tv_start_date.setText(date);
				} else {
					tv_end_date.setText(date);
				}
			}
		});
		// Selectable range runs from the default start date resource up to yesterday.
		long minDate = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
		long maxDate = Utils_Date.getMillisFromDateFormatString(Utils_Date.getYesterdayDate());
		// If the device clock puts yesterday before the default start date, the range is empty and
		// a toast replaces the picker.
		if (minDate <= maxDate) {
			datePickerDialog.setMinDate(minDate + 10000L);
			datePickerDialog.setMaxDate(maxDate);
			datePickerDialog.show();
		} else {
			ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
		}
	}
	
	/**
	 * Returns false and shows a toast when getIntervalBetweenTwoDates(start, end) is positive; an
	 * interval of zero, such as equal dates, passes.
	 */
	private boolean judgeDuratingValid() {
		boolean isValid = true;
		startDate = tv_start_date.getText().toString().trim();
		endDate = tv_end_date.getText().toString().trim();
		if (Utils_Date.getIntervalBetweenTwoDates(startDate, endDate) > 0) {
			isValid = false;
			ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition));
		}
		return isValid;
	}

}
