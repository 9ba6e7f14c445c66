/*
 * Shows an order filter screen: a grid of order types built from a string array, an invoice-upload
 * toggle, an optional date range, and an embedded order list fragment that receives the chosen
 * filters. afterViews builds the type list, which also sets the default selection, then places a
 * FG_OrderPage_ child in fy_content and wires grid selection. The click handlers change shared
 * fields (orderTypeSelect, uploadInvoice, isSelectTime, startDate, endDate), and bt_sx passes them
 * to the child's queryContent. Both date rows open one picker whose listener writes back into
 * whichever TextView datePickerType names, so that field must be set before createDatePicker runs.
 */
package com.android.medicine.activity.home.myOrder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_order_fifter)
public class FG_My_Order_fiflter extends FG_MedicineBase {
    /**
     * Order types shown in the grid, replaced by getList() in afterViews. The grid's click handler
     * clears the select flag on every entry of this same list, so it must stay the list handed to
     * adOrderFilter.
     */
    private List<AD_MyOrder.OrderType> orderTypes = new ArrayList<AD_MyOrder.OrderType>();
    @ViewById
    Button bt_sx;
    @ViewById
    FrameLayout fy_content;
    @ViewById
    GridView gv_tj;
    @ViewById
    TextView tv_wdcl;
    @ViewById
    ImageView iv_back;
    @ViewById
    TextView custom_text;
    @ViewById
    ImageView iv_select_time;
    @ViewById
    TextView tv_start_date;
    @ViewById
    TextView tv_end_date;
    @ViewById
    LinearLayout ll_start_date;
    @ViewById
    LinearLayout ll_end_date;

    /**
     * Whether the date range takes part in the query; it starts false and flips on each tap on
     * iv_select_time.
     */
    private boolean isSelectTime;
    /**
     * Date bounds passed to queryContent: null until iv_select_time is first tapped, the texts of
     * tv_end_date and tv_start_date while the toggle is on, and empty strings after it is turned
     * off.
     */
    private String endDate;
    private String startDate;
    private AD_OrderFilter adOrderFilter;
    /**
     * Currently chosen order type: first set by getList to the entry at index 0, then by grid
     * taps, and read when building the child's arguments and on bt_sx.
     */
    private AD_MyOrder.OrderType orderTypeSelect;
    /**
     * Child order list placed in fy_content; bt_sx calls its queryContent with the current
     * filters.
     */
    FG_OrderPage_  fg;
    /**
     * Invoice-upload filter value sent to queryContent: 0 while the tv_wdcl label is off, 3 while
     * it is on.
     */
    private int uploadInvoice=0;
    /**
     * Which TextView the open date picker writes to; set by the two date-row handlers just before
     * createDatePicker.
     */
    private DatePickerType datePickerType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 枚举日期选择类型
     */
    enum DatePickerType {
        START,//开始日期
        END//结束日期
    }
    @AfterViews
    public void afterViews(){
        iv_select_time.setBackgroundResource(R.drawable.img_no_select);
        // getList must run before the Bundle below is filled, because it is what sets
        // orderTypeSelect.
        orderTypes=getList();
        adOrderFilter=new AD_OrderFilter(getActivity());
        adOrderFilter.setDatas(orderTypes);
        gv_tj.setAdapter(adOrderFilter);
        FragmentManager fragmentManager =getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The child is the FG_OrderPage_ subclass, given the default type's name and id plus a
        // source marker before it is committed into fy_content.
        fg=new  FG_OrderPage_();
        Bundle mBundle = new Bundle();
        mBundle.putString("name",orderTypeSelect.getName());
        mBundle.putInt("id",orderTypeSelect.getId());
        mBundle.putString("from","sx");
        fg.setArguments(mBundle);
        fragmentTransaction.replace(R.id.fy_content, fg);
        fragmentTransaction.commit();
        gv_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AD_MyOrder.OrderType orderType= (AD_MyOrder.OrderType) parent.getItemAtPosition(position);
                // Tapping the type already selected does nothing. Otherwise the flag is cleared on
                // every entry first so exactly one stays selected: tapping index 2 while index 0
                // is selected leaves only index 2 flagged.
                if(!orderType.isSelect()){
                    for (AD_MyOrder.OrderType orderType1:orderTypes){
                        orderType1.setSelect(false);
                    }
                    orderType.setSelect(true);
                    orderTypeSelect=orderType;
                    // The grid only redraws; the child list is not queried until bt_sx is pressed.
                    adOrderFilter.notifyDataSetChanged();
                }
            }
        });
        initStartAndEndDateUI();
    }

    private void initStartAndEndDateUI (){
        // Both dates start at yesterday, which is also the latest day the picker allows.
        String dateYesterday = Utils_Date.getYesterdayDate();
        tv_start_date.setText(dateYesterday);
        tv_end_date.setText(dateYesterday);
    }

    @Click({R.id.iv_back, R.id.iv_select_time, R.id.tv_wdcl, R.id.bt_sx})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_select_time:
                // Turning the toggle on copies the dates shown at this moment. Picks made later
                // reach startDate and endDate only when the toggle is turned on again.
                isSelectTime=isSelectTime?false:true;
                if(isSelectTime){
                    iv_select_time.setBackgroundResource(R.drawable.img_select);
                    startDate=tv_start_date.getText().toString();
                    endDate=tv_end_date.getText().toString();
                }else{
                    iv_select_time.setBackgroundResource(R.drawable.img_no_select);
                    startDate="";
                    endDate="";
                }
                break;
            case R.id.tv_wdcl:
                // A second tap resets the value to 0 and restores the gray style; the break here
                // skips the code that turns the label on.
                if(uploadInvoice==3){
                    uploadInvoice=0;
                    tv_wdcl.setTextColor(getResources().getColor(R.color.color_t2));
                    tv_wdcl.setBackgroundResource(R.drawable.label_bg_gray);
                    break;
                }
                uploadInvoice=3;
                tv_wdcl.setTextColor(getResources().getColor(R.color.color_f1));
                tv_wdcl.setBackgroundResource(R.drawable.label_bg);
                break;
            case R.id.bt_sx:
                // Sends all current filters in one call; the date arguments follow isSelectTime as
                // described for startDate and endDate.
                fg.queryContent( orderTypeSelect.getId(),orderTypeSelect.getName(),uploadInvoice, startDate,endDate);
                break;

        }
    }

    /**
     * 打开H5说明页面
     */
    @Click(R.id.custom_text)
    void click() {
        // Records the click in statistics first, then opens the static H5 guide page under
        // FinalData.BASE_URL_H5_NEW.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_dd_rhcldd,true);
        H5_PageForward.h5ForwardToStaticPage(getActivity(),FinalData.BASE_URL_H5_NEW+"QWSH/web/guide/html/cldd/clddjs.html","", false);
    }

    /**
     * 开始日期
     */
    @Click(R.id.ll_start_date)
    void onStartDateLayoutClicked() {
        // The type must be set before the picker opens, because its listener reads datePickerType
        // when a date is chosen.
        datePickerType = DatePickerType.START;
        createDatePicker(tv_start_date.getText().toString().trim());
    }

    /**
     * 结束日期
     */
    @SuppressLint("NewApi")
    @Click(R.id.ll_end_date)
    void onEndDateLayoutClicked() {
        datePickerType = DatePickerType.END;
        createDatePicker(tv_end_date.getText().toString().trim());
    }

    @SuppressLint("NewApi")
    private void createDatePicker(String currentEndDate) {
        final Calendar calender = Calendar.getInstance();
        // The picker opens on the date currently shown in the row, parsed by Utils_Date into
        // milliseconds.
        calender.setTimeInMillis(Utils_Date.getMillisFromDateFormatString(currentEndDate));

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(getActivity(),
                calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {

                // Writes back into the calendar created for this dialog, so fields not set here,
                // such as the time of day, keep the values parsed from the row's text.
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, day);
                String date = Utils_DateFormat.dateFormat(calender.getTime());

                // Any type other than START, that is END, goes to the end date row.
                if (datePickerType.equals(DatePickerType.START)) {
                    tv_start_date.setText(date);
                } else {
                    tv_end_date.setText(date);
                }
            }
        });
        // The allowed range runs from the default start time string to yesterday. If the device
        // clock makes yesterday earlier than that start, a toast is shown and no dialog opens.
        long earlyStamp = Utils_Date.getMillisFromDateFormatString(getString(R.string.tv_default_start_time));
        long latestStamp = Utils_Date.getMillisFromDateFormatString(Utils_Date.getYesterdayDate());
        if (earlyStamp > latestStamp) {
            ToastUtil.toast(getActivity(), getString(R.string.toast_invalid_date_query_condition_as_wrong_system_date));
            return;
        }
        // The lower bound sits 10 seconds (1000 ms × 10) after the default start stamp rather than
        // on it.
        datePickerDialog.setMinDate(earlyStamp + 1000L * 10);
        datePickerDialog.setMaxDate(latestStamp);
        datePickerDialog.show();

    }
    /**
     * Builds one OrderType per entry of R.array.my_order_fifter, keeping array order and marking
     * index 0 both as selected and as orderTypeSelect.
     */
    private List<AD_MyOrder.OrderType> getList(){
        List<AD_MyOrder.OrderType> list=new ArrayList<>();
        String[] tabs = getResources().getStringArray(R.array.my_order_fifter);
        for(int i=0;i<tabs.length;i++){
            AD_MyOrder.OrderType orderType=new AD_MyOrder.OrderType();
            // Ids skip two values after the fourth entry: indexes 0 to 3 get ids 0 to 3, while
            // index 4 gets 6 and index 5 gets 7.
            if(i>=4){
                orderType.setId( i+2);
            }else{
                orderType.setId( i);
            }
            orderType.setName(tabs[i]);
            if(i==0){
                orderType.setSelect(true);
                orderTypeSelect=orderType;
            }
            list.add(orderType);
        }
        return list;
    }

}
