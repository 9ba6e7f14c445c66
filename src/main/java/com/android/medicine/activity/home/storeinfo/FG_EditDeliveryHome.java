/*
 * Edits a store's home-delivery settings: the time window, the minimum order amount, an optional
 * free-delivery threshold and a list of range and fee rows. afterViews fills the views from the
 * BN_BranchPostTipsBody argument and inflates one row per delivery mode into sendMoneyLl. Each
 * row's add and delete buttons change that container directly. The header's save action validates
 * the fields in a fixed order, reads the rows back through checkDeliveryData, checkDeliveryRepeat
 * and deliveryJson, and calls API_StoreInfo. Results come back as EventBus events that close the
 * progress dialog, post a refresh event and finish the activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_BranchPostTip;
import com.android.medicine.bean.storeinfo.BN_BranchPostTipsBody;
import com.android.medicine.bean.storeinfo.ET_DeliveryInfo;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.bean.storeinfo.HM_DeliveryCancel;
import com.android.medicine.bean.storeinfo.HM_DeliveryHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.CustomTimePickerDialogAbove11;
import com.android.medicine.widget.CustomTimePickerDialogBelow11;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 配送方式编辑页
 */
@EFragment(R.layout.fg_edit_delivery_home)
public class FG_EditDeliveryHome extends FG_MedicineBase {

    /**
     * Set only from the "body" argument in afterViews and read there to fill the views; later
     * edits live in the views, not in this object.
     */
    private BN_BranchPostTipsBody mBranchPostTipsBody;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.tv_open_time)
    TextView tv_open_time;

    @ViewById(R.id.tv_start_time)
    TextView tv_start_time;

    @ViewById(R.id.tv_end_time)
    TextView tv_end_time;

    @ViewById(R.id.tv_start_send_product)
    TextView startSendProductTV;

    @ViewById(R.id.et_start_send_product)
    EditText startSendProductEt;

    @ViewById(R.id.et_free_send_product)
    EditText freeSendProductEt;

    @ViewById(R.id.tv_free_send_product)
    TextView freeSendProductTV;

    /**
     * Holds one inflated row per delivery mode. The validation and JSON methods read the rows back
     * from this container, so its children are the only record of the edited ranges and fees.
     */
    @ViewById(R.id.ll_send_money)
    LinearLayout sendMoneyLl;

    @ViewById(R.id.bt_cancel_delivery)
    Button bt_cancel_delivery;

    /**
     * Kept as a field so the confirmation dialog's button listeners, which are created before the
     * dialog is assigned, can reach it to dismiss it.
     */
    NiftyDialogBuilder dialog = null;


    /**
     * Captured once in afterViews and never refreshed, so a time picker opened on an empty field
     * starts at the moment the views were created.
     */
    Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests event-bus handling from FG_MedicineBase; the save and cancel outcomes reach
        // this fragment only through the onEventMainThread handlers.
        setNeedEventBus(true);
    }

    /**
     * Copies the EditText's full text into the paired TextView on every change. Only changes made
     * after the watcher is attached are mirrored.
     */
    private void setTextWatchContent(final EditText editText, final TextView text){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                text.setText(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Expects a BN_BranchPostTipsBody under the "body" argument, because every step after reading
     * it dereferences mBranchPostTipsBody. The text watchers are attached after the initial
     * setText calls, so each field and its mirror are filled explicitly first.
     */
    @AfterViews
    public void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBranchPostTipsBody = (BN_BranchPostTipsBody) bundle.getSerializable("body");
        }

        calendar = Calendar.getInstance();

        headViewLayout.setTitle(getString(R.string.home_delivery));
        headViewLayout.showCustomTextView(getString(R.string.save));
        headViewLayout.setHeadViewEvent(this);

        tv_open_time.setText(getString(R.string.str_send_time));

        tv_start_time.setText(mBranchPostTipsBody.getDeliveryBegin());
        tv_end_time.setText(mBranchPostTipsBody.getDeliveryEnd());
        if(mBranchPostTipsBody.getDeliveryFreeFee() != null){
            freeSendProductEt.setText( "" + mBranchPostTipsBody.getDeliveryFreeFee());
            freeSendProductTV.setText( "" + mBranchPostTipsBody.getDeliveryFreeFee());
        }
        if(mBranchPostTipsBody.getDeliveryLimitFee() != null){
            startSendProductEt.setText( "" + mBranchPostTipsBody.getDeliveryLimitFee());
            startSendProductTV.setText( "" + mBranchPostTipsBody.getDeliveryLimitFee());
        }

        setTextWatchContent(startSendProductEt, startSendProductTV);
        setTextWatchContent(freeSendProductEt, freeSendProductTV);

        //设置配送方式
        List<BN_BranchPostTip> mBranchPostTips = mBranchPostTipsBody.getDeliveryMode();
        initPosTips(mBranchPostTips);
    }

    /**
     * Rows are appended in list order, so the order on screen matches the order of the delivery
     * modes in the body.
     */
    private void initPosTips(List<BN_BranchPostTip> mBranchPostTips){
        // A null or empty mode list still gets one empty row with an add button, so there is
        // always at least one row to edit.
        if(mBranchPostTips == null || mBranchPostTips.isEmpty()){
            addView(null, true);
        } else {
            int tipsSize = mBranchPostTips.size();
            for(int i = 0; i < mBranchPostTips.size(); i ++){
                BN_BranchPostTip tip = mBranchPostTips.get(i);
                // With three or more tips no row shows the add button, so no further rows can be
                // added; with fewer, only the last row gets it.
                if(tipsSize >= 3){
                    addView(tip, false);
                } else if(tipsSize < 3){
                    if(i == (tipsSize - 1)){
                        addView(tip, true);
                    } else {
                        addView(tip, false);
                    }
                }

            }

        }
    }

    /**
     * Inflates one delivery row, wires its watcher and buttons, fills it from tip when given, and
     * appends it at the bottom of sendMoneyLl; a null tip leaves both fields blank. The listeners
     * capture this row's own views, so each row handles its own delete and add.
     */
    private void addView(BN_BranchPostTip tip, boolean showAddBtn){
        final View view = getActivity().getLayoutInflater().inflate(R.layout.iv_delivery_mode_cell, null);

        final EditText deliveryRange = (EditText) view.findViewById(R.id.et_delivery_range);
        final EditText deliveryFee = (EditText) view.findViewById(R.id.et_delivery_fee);
        final Button deliveryDelete = (Button) view.findViewById(R.id.btn_delete);
        final Button deliveryAdd = (Button) view.findViewById(R.id.btn_add);
        if(!showAddBtn){
            deliveryAdd.setVisibility(View.GONE);
        }
        deliveryRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only a range whose trimmed text is exactly "0" is replaced with "1". The setText
                // call re-enters this watcher, but "1" does not match, so it does not repeat.
                if("0".equals(deliveryRange.getText().toString().trim())){

                    ToastUtil.toast(getActivity(), getString(R.string.range_less_0));
                    deliveryRange.setText("1");
                    Utils_Common.changeEditTextToLastSelection(deliveryRange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        deliveryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last remaining row cannot be removed, which keeps at least one row for
                // checkDeliveryData to inspect.
                int childCount = sendMoneyLl.getChildCount();
                if(1 == childCount){
                    ToastUtil.toast(getActivity(), getString(R.string.more_one_delivery_info));
                } else {
                    sendMoneyLl.removeView(view);
                    sendMoneyLl.invalidate();

                    // After removal, the add button is shown on the new last row and hidden on all
                    // others, whatever the row count. For example, deleting the middle of three
                    // rows leaves two rows with the add button on the second.
                    childCount = sendMoneyLl.getChildCount();
                    for(int i = 0; i < childCount; i ++){
                        View childView = sendMoneyLl.getChildAt(i);
                        if(i == (childCount - 1) || 1 == childCount){
                            childView.findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
                        } else {
                            childView.findViewById(R.id.btn_add).setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        deliveryAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every existing add button, then appends an empty row that shows the add
                // button only if there were fewer than two rows before. So 1 row becomes 2 with
                // the button on the last, and 2 rows become 3 with no add button at all.
                int childCount = sendMoneyLl.getChildCount();
                for(int i = 0; i < childCount; i ++){
                    sendMoneyLl.getChildAt(i).findViewById(R.id.btn_add).setVisibility(View.GONE);
                }
                addView(null, childCount < 2);
            }
        });

        // Values are filled after the range watcher is attached, so a stored interval of 0 is
        // shown as 1 with the range toast.
        if(tip != null){
            deliveryRange.setText("" + tip.getInterval());
            deliveryFee.setText("" + tip.getDeliveryFee());
        }

        sendMoneyLl.addView(view);
    }

    /**
     * 此方法用于检视当前配送金额的数据项数据是否完整
     *
     * @return
     */
    private boolean checkDeliveryData() {
        // Returns true only when no row is half filled and at least one row has both fields; a
        // lone row must be complete even if it is blank. Example: rows (5, 3) and (blank, blank)
        // pass; rows (5, blank) and (10, 2) fail on the first row; two fully blank rows return
        // false because dataFull is never set.
        int childCount = sendMoneyLl.getChildCount();
        boolean dataFull = false;
        for (int i = 0; i < childCount; i++) {
            View view = sendMoneyLl.getChildAt(i);
            EditText deliveryRange = (EditText) view.findViewById(R.id.et_delivery_range);
            EditText deliveryFee = (EditText) view.findViewById(R.id.et_delivery_fee);
            if(1 == childCount || (!TextUtils.isEmpty(deliveryRange.getText().toString()) || !TextUtils.isEmpty(deliveryFee.getText().toString()))) {
                if (TextUtils.isEmpty(deliveryRange.getText().toString()) || TextUtils.isEmpty(deliveryFee.getText().toString())) {
                    return false;
                }
                dataFull = true;
            }

        }

        return dataFull;
    }

    /**
     * 此方法用于检视当前配送金额的数据项中是否有重复的配送范围
     *
     * @return
     */
    public boolean checkDeliveryRepeat() {
        // Compares range texts as raw strings without trimming, so "5" and "05" count as different
        // ranges. The scan stops at the first repeated key.
        boolean deliveryRepeat = false;
        int childCount = sendMoneyLl.getChildCount();
        HashMap<String, String> tempMap = new HashMap<String, String>();
        for (int i = 0; i < childCount; i++) {
            View view = sendMoneyLl.getChildAt(i);

            EditText deliveryRange = (EditText) view.findViewById(R.id.et_delivery_range);
            EditText deliveryFee = (EditText) view.findViewById(R.id.et_delivery_fee);
            // Like deliveryJson, incomplete rows are skipped, so duplicates are detected among
            // all complete rows.
            if (TextUtils.isEmpty(deliveryRange.getText().toString()) || TextUtils.isEmpty(deliveryFee.getText().toString())) {
                continue;
            }


            if (tempMap.containsKey(deliveryRange.getText().toString())) {
                deliveryRepeat = true;
                break;
            } else {
                tempMap.put(deliveryRange.getText().toString(), deliveryFee.getText().toString());
            }
        }

        return deliveryRepeat;
    }

    /**
     * 根据当前配置生成delivery的json字符串
     *
     * @return
     */
    private String deliveryJson() {
        int childCount = sendMoneyLl.getChildCount();
        List<BN_BranchPostTip> tips = new ArrayList<BN_BranchPostTip>();
        for (int i = 0; i < childCount; i++) {
            BN_BranchPostTip tip = new BN_BranchPostTip();
            View view = sendMoneyLl.getChildAt(i);

            EditText deliveryRange = (EditText) view.findViewById(R.id.et_delivery_range);
            EditText deliveryFee = (EditText) view.findViewById(R.id.et_delivery_fee);
            // Rows are read top to bottom and any row with an empty range or fee is skipped, so
            // filled rows below a blank one are still included in the JSON.
            if (TextUtils.isEmpty(deliveryRange.getText().toString()) || TextUtils.isEmpty(deliveryFee.getText().toString())) {
                continue;
            }


            // Both fields are parsed as int; a value outside int range or a non-integer string
            // throws NumberFormatException here, which onCustomTextEvent catches.
            tip.setInterval(Integer.parseInt(deliveryRange.getText().toString()));
            tip.setDeliveryFee(Integer.parseInt(deliveryFee.getText().toString()));

            tips.add(tip);

        }
        // With no complete rows the result is the literal "[]" rather than Gson output. Otherwise
        // the list is sorted and Gson writes it as a JSON array of the tip objects.
        String tipsJson = "";
        if (tips.size() == 0) {
            tipsJson = "[]";
        } else {
            Collections.sort(tips, new Comparator<BN_BranchPostTip>() {
                @Override
                public int compare(BN_BranchPostTip o1, BN_BranchPostTip o2) {
                    return o1.getInterval() >= o2.getInterval() && o1.getInterval() >= o2.getInterval() ? 0 : -1;
                }
            });

            Gson gson = new Gson();

            tipsJson = gson.toJson(tips);
        }
        return tipsJson;

    }

    /**
     * Overrides the header's custom-text callback, the save text shown in afterViews. The checks
     * run in order and only the first failing one shows its toast: time window, minimum amount,
     * minimum not above the free threshold, row completeness, then duplicate ranges. Example: a
     * minimum of 30 with a free threshold of 20 stops at the third check. An empty free threshold
     * skips that check and is sent as null.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // parseDouble and parseInt throw NumberFormatException on text that is not a number, such
        // as ".".
        try {
            if (TextUtils.isEmpty(tv_start_time.getText().toString()) || TextUtils.isEmpty(tv_end_time.getText().toString())) {
                ToastUtil.toast(getActivity(), getString(R.string.set_delivery_time));
            } else if(TextUtils.isEmpty(startSendProductEt.getText().toString())){
                ToastUtil.toast(getActivity(), getString(R.string.set_start_money));
            } else if (!TextUtils.isEmpty(freeSendProductEt.getText().toString()) && Double.parseDouble(startSendProductEt.getText().toString()) > Double.parseDouble(freeSendProductEt.getText().toString())) {
                ToastUtil.toast(getActivity(), getString(R.string.deliery_start_hint_info));
            } else if (!checkDeliveryData()) {
                ToastUtil.toast(getActivity(), getString(R.string.set_delivery_money));
            } else if (checkDeliveryRepeat()) {
                ToastUtil.toast(getActivity(), getString(R.string.delivery_data_same));
            } else {
                // The progress dialog is shown before deliveryJson parses the rows, so a
                // NumberFormatException from that parse reaches the catch with the dialog still
                // open, and the catch dismisses it. On a sent request the event handlers close it.
                Utils_Dialog.showProgressDialog(getActivity());
                API_StoreInfo.updateDeliveryHome(getActivity(), new HM_DeliveryHome(tv_start_time.getText().toString(),
                        tv_end_time.getText().toString(), Double.parseDouble(startSendProductEt.getText().toString()), TextUtils.isEmpty(freeSendProductEt.getText().toString()) ? null : Double.parseDouble(freeSendProductEt.getText().toString()), deliveryJson()));
            }
        } catch (NumberFormatException e) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.set_delivery_money));
        }
    }


    /**
     * One handler serves the cancel button and both time fields, dispatched by view id.
     */
    @Click({R.id.bt_cancel_delivery, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel_delivery:
                // In the confirmation dialog, one listener only closes it. The other shows a
                // progress dialog and sends the home-delivery cancel request, whose result arrives
                // as TASK_DELIVERY_CANCEL or as an ET_HttpError.
                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.cancel_delivery_style), getString(R.string.cancel), getString(R.string.ok), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils_Dialog.showProgressDialog(getActivity());
                        API_StoreInfo.updateDeliveryCancel(getActivity(), new HM_DeliveryCancel(HM_DeliveryCancel.HOME));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_start_time:
                showTimeDialog(true);
                break;
            case R.id.tv_end_time:
                showTimeDialog(false);
                break;
        }
    }

    /**
     * Opens a 24-hour picker seeded from the chosen field's HH:mm text, or from the captured
     * calendar time when the field is empty. The picked time is written back to the same field
     * through setTime.
     */
    private void showTimeDialog(final boolean isStartTime) {

        TextView tv_op;

        if(isStartTime){
            tv_op = tv_start_time;
        } else {
            tv_op = tv_end_time;
        }

        List<Integer> timeList = initTime(tv_op.getText().toString());
        final int currHour = timeList.get(0);
        final int currMinite = timeList.get(1);

        final TimePickerDialog timeDialog;

        final TextView timeTextView = tv_op;
        // 弹出时间设置控件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            timeDialog = new CustomTimePickerDialogBelow11(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    setTime(hourOfDay, minute, timeTextView);
                }
            }, currHour, CustomTimePickerDialogBelow11.getRoundedMinute(currMinite + 5), true);
        } else {
            timeDialog = new CustomTimePickerDialogAbove11(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    setTime(hourOfDay, minute, timeTextView);
                }
            }, currHour, currMinite, true);
        }
        // The dialog itself is the positive-button listener, because TimePickerDialog implements
        // DialogInterface.OnClickListener and its click handling calls onTimeSet. The negative
        // button only cancels, which leaves the field unchanged.
        timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), timeDialog);
        timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeDialog.cancel();
            }
        });
        timeDialog.setTitle(R.string.set_time);

        timeDialog.show();
    }

    /**
     * Zero-pads both parts into HH:mm, so (9, 5) gives "09:05" and (14, 30) gives "14:30".
     * initTime parses this format back.
     */
    public void setTime(int hourOfDay, int minute, TextView timeTv){

        // 格式化为HH:mm
        String timeTmp = "";
        if (hourOfDay < 10) {
            timeTmp += "0" + hourOfDay + ":";
        } else {
            timeTmp += hourOfDay + ":";
        }
        if (minute < 10) {
            timeTmp += "0" + minute;
        } else {
            timeTmp += minute;
        }
        timeTv.setText(timeTmp);
    }

    /**
     * Splits "HH:mm" on the colon into [hour, minute], so "08:30" gives [8, 30]. Text that is
     * empty or has no colon falls back to the calendar captured in afterViews. The list always
     * holds exactly two values, which showTimeDialog reads by index.
     */
    private List<Integer> initTime(String timeStr){

        List<Integer> timeList = new ArrayList<Integer>();
        int currHour = 0;
        int currMinite = 0;

        if(!TextUtils.isEmpty(timeStr) && timeStr.contains(":")){
            String endTimeArr[] = timeStr.split(":");
            currHour = Integer.parseInt(endTimeArr[0]);
            currMinite = Integer.parseInt(endTimeArr[1]);
        } else {
            currHour = calendar.get(Calendar.HOUR_OF_DAY);
            currMinite = calendar.get(Calendar.MINUTE);
        }
        timeList.add(currHour);
        timeList.add(currMinite);
        return timeList;
    }



    /**
     * Both success cases close the progress dialog, confirm with a toast, post an ET_StoreInfo
     * TASK_REFRESH_PAGE event on the default bus, and finish the hosting activity. Other task ids
     * are ignored.
     */
    public void onEventMainThread(ET_DeliveryInfo deliveryInfo) {
        if (deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_HOME) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.toast_save_successfully));
            EventBus.getDefault().post(new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE, null));

            finishActivity();
        } else if (deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_CANCEL) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.toast_cancel_successfully));
            EventBus.getDefault().post(new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE, null));
            finishActivity();
        }
    }


    /**
     * Only errors for this page's two requests are handled; errors for any other task id leave the
     * dialog and screen untouched here. The event's error description is shown as the toast text.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_DeliveryInfo.TASK_DELIVERY_HOME
                || httpError.taskId == ET_DeliveryInfo.TASK_DELIVERY_CANCEL) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

}
