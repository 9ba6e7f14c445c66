/*
 * Lets the user take a marketing activity offline by picking one of six reasons and pressing the
 * header's commit text. The activity id and type come from the fragment arguments. The chosen
 * reason's string resource is sent with the token through API_WeiShangAct.updateAct. The checkbox
 * listeners keep at most one box checked. On a reply tagged with actOfflineTask it shows the
 * server message, posts ET_Refresh events so the detail and search result screens reload, and
 * closes; an error with the same tag only shows a toast.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangActOffline;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 下架原因
 */
@EFragment(R.layout.fg_weishang_act_offline)
public class FG_WeishangActOffline extends FG_MedicineBase{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.cb_over)
    CheckBox cb_over;
    @ViewById(R.id.cb_write_wrong)
    CheckBox cb_write_wrong;
    @ViewById(R.id.cb_act_test)
    CheckBox cb_act_test;
    @ViewById(R.id.cb_order_few)
    CheckBox cb_order_few;
    @ViewById(R.id.cb_stock_low)
    CheckBox cb_stock_low;
    @ViewById(R.id.cb_other)
    CheckBox cb_other;

    /**
     * Tags this screen's request so the handlers skip ET_WeiShangAct and ET_HttpError events from
     * other requests.
     */
    public int actOfflineTask = UUID.randomUUID().hashCode();
    private String reason;
    private String actId;
    private int actType;

    /**
     * Packs the id and type under the keys that onCreate reads back.
     */
    public static Bundle createBundle(String actId,int actType){
        Bundle b = new Bundle();
        b.putString("actId",actId);
        b.putInt("actType",actType);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // If the keys are missing, the id falls back to an empty string and the type to 0;
        // getArguments() itself must not be null.
        actId = b.getString("actId","");
        actType = b.getInt("actType",0);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews(){
        headViewLayout.setTitle(getString(R.string.offline));
        headViewLayout.setHeadViewEvent(this);
        // The custom header text serves as the submit button, and pressing it reaches
        // onCustomTextEvent.
        headViewLayout.showCustomTextView(getString(R.string.commit));

        setCheckBoxListener();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        // The boxes are tested in screen order and the first checked one wins. With no box
        // checked, reason is empty, so a prompt is shown and no request is sent.
        if(cb_over.isChecked()){
            reason = getResources().getString(R.string.act_over_offline);
        }else if(cb_write_wrong.isChecked()){
            reason = getResources().getString(R.string.write_wrong);
        }else if(cb_act_test.isChecked()){
            reason = getResources().getString(R.string.act_test);
        }else if(cb_order_few.isChecked()){
            reason = getResources().getString(R.string.act_goods_order_few);
        }else if(cb_stock_low.isChecked()){
            reason = getResources().getString(R.string.stock_low);
        }else if(cb_other.isChecked()){
            reason = getResources().getString(R.string.qita);
        }else {
            reason = "";
        }

        if(TextUtils.isEmpty(reason)){
            ToastUtil.toast(getActivity(), getResources().getString(R.string.choose_offline_reason));
        }else {
            actOffline();
        }
    }

    public void onEventMainThread(ET_WeiShangAct et){
        // Only this screen's own offline reply is acted on; its apiMessage is shown as a toast.
        if(et.taskId == actOfflineTask){
            ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);

            // 刷新详情页和搜索结果页
            EventBus.getDefault().post(new FG_WeiShangActDetail.ET_Refresh(FG_WeiShangActDetail.ET_Refresh.refreshTask));
            // The receiving screens compare the task against their own static refreshTask, so the
            // same static id must be passed here.
            EventBus.getDefault().post(new FG_WeiShangActResult.ET_Refresh(FG_WeiShangActResult.ET_Refresh.refreshTask));

            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError){
        if(etHttpError.taskId == actOfflineTask){
            // The screen stays open after an error so the user can pick a reason and submit again.
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * Each listener clears the other five only when its own box becomes checked. Unchecking does
     * nothing, so zero boxes can be checked. Clearing another box fires that box's listener with
     * isChecked false, which returns at once, so the calls never loop.
     */
    private void setCheckBoxListener(){
        cb_over.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_write_wrong.setChecked(false);
                    cb_act_test.setChecked(false);
                    cb_order_few.setChecked(false);
                    cb_stock_low.setChecked(false);
                    cb_other.setChecked(false);
                }
            }
        });
        cb_write_wrong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_over.setChecked(false);
                    cb_act_test.setChecked(false);
                    cb_order_few.setChecked(false);
                    cb_stock_low.setChecked(false);
                    cb_other.setChecked(false);
                }
            }
        });
        cb_act_test.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_over.setChecked(false);
                    cb_write_wrong.setChecked(false);
                    cb_order_few.setChecked(false);
                    cb_stock_low.setChecked(false);
                    cb_other.setChecked(false);
                }
            }
        });
        cb_order_few.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_over.setChecked(false);
                    cb_write_wrong.setChecked(false);
                    cb_act_test.setChecked(false);
                    cb_stock_low.setChecked(false);
                    cb_other.setChecked(false);
                }
            }
        });
        cb_stock_low.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_over.setChecked(false);
                    cb_write_wrong.setChecked(false);
                    cb_act_test.setChecked(false);
                    cb_order_few.setChecked(false);
                    cb_other.setChecked(false);
                }
            }
        });
        cb_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    cb_over.setChecked(false);
                    cb_write_wrong.setChecked(false);
                    cb_act_test.setChecked(false);
                    cb_order_few.setChecked(false);
                    cb_stock_low.setChecked(false);
                }
            }
        });

    }

    private void actOffline(){
        // reason has just been set by onCustomTextEvent and is not empty when this runs.
        HM_WeiShangActOffline param = new HM_WeiShangActOffline(getTOKEN(), actId, actType, reason);
        // The reply is parsed into the base model body; the handler reads only its apiMessage.
        ET_WeiShangAct et = new ET_WeiShangAct(actOfflineTask, new MedicineBaseModelBody());
        API_WeiShangAct.updateAct(getActivity(), param, et);
    }
}
