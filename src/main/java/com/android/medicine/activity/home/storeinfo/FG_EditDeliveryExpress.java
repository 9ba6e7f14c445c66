/*
 * Edits a branch's express delivery settings: the fee, an optional free-delivery threshold and a
 * delivery time. The fields are pre-filled from a BN_BranchPostTipsBody passed in the arguments
 * under "body". The header's save action checks and parses the fields, shows a progress dialog and
 * calls API_StoreInfo.deliveryExpress; a confirm dialog behind the cancel button calls
 * updateDeliveryCancel. Results come back over EventBus. On success the fragment posts a page
 * refresh and finishes its activity; on failure it shows the server's error text. Times are picked
 * in a 24-hour picker and written as HH:mm.
 */
package com.android.medicine.activity.home.storeinfo;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_BranchPostTipsBody;
import com.android.medicine.bean.storeinfo.ET_DeliveryInfo;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.bean.storeinfo.HM_DeliveryCancel;
import com.android.medicine.bean.storeinfo.HM_DeliveryExpress;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.CustomTimePickerDialogAbove11;
import com.android.medicine.widget.CustomTimePickerDialogBelow11;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_edit_delivery_express)
public class FG_EditDeliveryExpress extends FG_MedicineBase{
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.tv_free_express)
    TextView freeExpressTV;
    @ViewById(R.id.et_express_price)
    EditText expressPriceEt;
    @ViewById(R.id.et_free_express_price)
    EditText freeExpressEt;
    @ViewById(R.id.tv_send_time)
    TextView tv_send_time;

    /**
     * Read from the arguments in afterViews, which uses it without a null check, so the fragment
     * must be opened with a "body" argument.
     */
    private BN_BranchPostTipsBody mBranchPostTipsBody;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment on the bus so both onEventMainThread handlers receive request
        // results.
        setNeedEventBus(true);
    }

    /**
     * 初始化事件  输入内容同步显示到对应的文本控件
     */
    private void setTextWatchContent(final EditText editText, final TextView textView) {

        // Copies the whole edit text into textView on every change, so the label follows the field
        // as the user types.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textView.setText(editText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @AfterViews
     public void afterViews() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            mBranchPostTipsBody= (BN_BranchPostTipsBody) bundle.getSerializable("body");
        }
        // Set here because initTime needs it when no time is shown yet. It holds the moment the
        // views were built, not the moment the picker opens.
        calendar=Calendar.getInstance();
        headViewLayout.setTitle(getString(R.string.delivery));
        headViewLayout.showCustomTextView(getString(R.string.save));
        // The header calls back onCustomTextEvent when the save text is tapped.
        headViewLayout.setHeadViewEvent(this);
        tv_send_time.setText(mBranchPostTipsBody.getExpressTime());
        // A null fee leaves the field empty. Otherwise the Double is shown as text, e.g. 5.0 shows
        // "5.0".
        if(mBranchPostTipsBody.getExpressFee()!=null){
            expressPriceEt.setText(""+mBranchPostTipsBody.getExpressFee());
        }
        if(mBranchPostTipsBody.getExpressFreeFee()!=null){
            freeExpressEt.setText(""+mBranchPostTipsBody.getExpressFreeFee());
            freeExpressTV.setText(""+mBranchPostTipsBody.getExpressFreeFee());
        }
        // Attached after pre-filling, which is why freeExpressTV is set by hand above.
        setTextWatchContent(freeExpressEt,freeExpressTV);
    }

    Calendar calendar;

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The time is checked first, then the fee. The free threshold is optional.
        if(TextUtils.isEmpty(tv_send_time.getText().toString())){
            ToastUtil.toast(getActivity(),getString(R.string.set_express_time));
        }else if(TextUtils.isEmpty(expressPriceEt.getText().toString())){
            ToastUtil.toast(getActivity(),getString(R.string.set_express_money));
        }else{
            double price;
            Double freePrice;
            try {
                price = Double.parseDouble(expressPriceEt.getText().toString());
                // An empty threshold is sent as null. For example, fee "8", an empty threshold and
                // time "09:30" give HM_DeliveryExpress(8.0, null, "09:30").
                freePrice = TextUtils.isEmpty(freeExpressEt.getText().toString()) ? null
                        : (Double) Double.parseDouble(freeExpressEt.getText().toString());
            } catch (NumberFormatException e) {
                // A value in either field that cannot be parsed shows the fee prompt and returns
                // before any progress dialog or request.
                ToastUtil.toast(getActivity(),getString(R.string.set_express_money));
                return;
            }
            // The progress dialog stays up until an ET_DeliveryInfo or ET_HttpError with a
            // matching task id dismisses it.
            Utils_Dialog.showProgressDialog(getActivity());
            API_StoreInfo.deliveryExpress(getActivity(), new HM_DeliveryExpress(price,
                    freePrice, tv_send_time.getText().toString()));

        }
    }

    @Click({R.id.tv_send_time,R.id.bt_cancel_delivery})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_send_time:
                showTimeDialog();
                break;
            case R.id.bt_cancel_delivery:
                // The dialog is stored in the field so that both listeners can dismiss it. The
                // first listener only closes it; the second shows progress, sends an EXPRESS
                // cancel request and closes it.
                dialog = Utils_CustomDialog.getInstance(getActivity())
                        .createDialog(null, null,
                                getString(R.string.cancel_delivery_style),
                                getString(R.string.cancel), getString(R.string.ok), null,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        Utils_Dialog.showProgressDialog(getActivity());
                                        API_StoreInfo.updateDeliveryCancel(getActivity(),new HM_DeliveryCancel(HM_DeliveryCancel.EXPRESS));
                                        dialog.dismiss();
                                    }
                                });
                dialog.show();
                break;
        }
    }

    private void showTimeDialog() {
        // A final copy lets the picker listeners write the chosen time back to this label.
        final TextView tv_op=tv_send_time;
        List<Integer> timeList = initTime(tv_op.getText().toString());
        int currHour = timeList.get(0);
        int currMinite = timeList.get(1);
        final TimePickerDialog timePickerDialog;
        // Below API 11 the starting minute is currMinite + 5 passed through getRoundedMinute; from
        // API 11 on, the current minute is used as it is.
        if (Build.VERSION.SDK_INT < 11) {
            timePickerDialog = new CustomTimePickerDialogBelow11(getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                int minute) {
                            setTime(hourOfDay, minute, tv_op);
                        }
                    },
                    currHour,
                    CustomTimePickerDialogBelow11.getRoundedMinute(currMinite + 5),
                    true);
        } else {
            timePickerDialog  = new CustomTimePickerDialogAbove11(getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                int minute) {
                            setTime(hourOfDay, minute, tv_op);
                        }
                    }, currHour, currMinite, true);
        }

        // The dialog itself is the positive listener, since TimePickerDialog handles its own
        // button presses and reports the time to onTimeSet.
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), timePickerDialog);
        final TimePickerDialog pickerDialog = timePickerDialog;
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the picker without calling setTime, so the label keeps its old
                // text.
                pickerDialog.cancel();
            }
        });
        timePickerDialog.setTitle(R.string.set_time);
        timePickerDialog.show();
    }

    /**
     * 设置时间
     *
     * @param hourOfDay
     * @param minute
     * @param timeTv     对应要设置的textView
     */
    public void setTime(int hourOfDay, int minute, TextView timeTv) {
        // Pads the hour and the minute to two digits: setTime(9, 5) gives "09:05" and setTime(14,
        // 30) gives "14:30".
        String timeTmp;
        if (hourOfDay < 10)
            timeTmp = "0" + hourOfDay + ":";
        else
            timeTmp = hourOfDay + ":";
        if (minute < 10)
            timeTmp = timeTmp + "0" + minute;
        else
            timeTmp = timeTmp + minute;
        timeTv.setText(timeTmp);
    }

    /**
     * 初始化时间选择控件的时间
     *
     * @param timeStr
     * @return [hour, minite]
     */
    private List<Integer> initTime(String timeStr) {
        List<Integer> timeList = new ArrayList<Integer>();
        int currHour;
        int currMinite;
        // Falls back to the calendar's hour and minute when the text is empty or has no colon.
        // Otherwise it splits on the colon, so "08:45" gives [8, 45]; Integer.parseInt throws on
        // parts that are not numbers.
        if (TextUtils.isEmpty(timeStr) || !timeStr.contains(":")) {
            currHour = calendar.get(Calendar.HOUR_OF_DAY);
            currMinite = calendar.get(Calendar.MINUTE);
        } else {
            String[] endTimeArr = timeStr.split(":");
            currHour = Integer.parseInt(endTimeArr[0]);
            currMinite = Integer.parseInt(endTimeArr[1]);
        }
        timeList.add(currHour);
        timeList.add(currMinite);
        return timeList;
    }


    public void onEventMainThread(ET_DeliveryInfo deliveryInfo) {
        // Both task ids end the same way: dismiss progress, toast, post TASK_REFRESH_PAGE so other
        // screens reload, then finish. Events with any other task id are ignored.
        if (deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_EXPRESS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),getString(R.string.toast_save_successfully));
            EventBus.getDefault()
                    .post(new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE,null));
            finishActivity();
        }else if(deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_CANCEL){
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),getString(R.string.toast_cancel_successfully));
            EventBus.getDefault()
                    .post(new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE,null));
            finishActivity();

        }

    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Only errors for this screen's two requests clear the progress dialog and show the
        // server's description; errors for other task ids are left alone.
        if (httpError.taskId == ET_DeliveryInfo.TASK_DELIVERY_EXPRESS || httpError.taskId ==ET_DeliveryInfo.TASK_DELIVERY_CANCEL) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),httpError.errorDescription);
        }
    }
    /**
     * Created on each cancel tap in onClick and shared with its button listeners through this
     * field.
     */
    NiftyDialogBuilder dialog = null;
}
