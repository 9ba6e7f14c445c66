/*
 * Shows up to three order contact numbers and, depending on the inherited type value, lets the
 * user edit and save them. afterView sets editability, then loadContent queries the order links.
 * The ET_StoreInfo result fills the three fields in order, falling back to the single mobile
 * number when the link list is empty. Saving validates each non-empty field, joins the values with
 * the "_#QZSP#_" separator and posts them with updateOrderLinks. Both requests carry per-instance
 * random task ids, so the shared event handlers can tell a query result from an update result.
 */
package com.android.medicine.activity.home.storeinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_OrderLinksBody;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.bean.storeinfo.HM_UpdateOrderLinks;
import com.android.medicine.utils.PatternUtil;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_phone)
public class FG_OrderPhone extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.et_store_phone1)
    EditText et_store_phone1;
    @ViewById(R.id.et_store_phone2)
    EditText et_store_phone2;
    @ViewById(R.id.et_store_phone3)
    EditText et_store_phone3;
    @ViewById(R.id.iv_store_phone1)
    ImageView iv_store_phone1;
    @ViewById(R.id.iv_store_phone2)
    ImageView iv_store_phone2;
    @ViewById(R.id.iv_store_phone3)
    ImageView iv_store_phone3;

    @ViewById(R.id.ll_phone01)
    LinearLayout ll_phone01;
    @ViewById(R.id.ll_phone02)
    LinearLayout ll_phone02;
    @ViewById(R.id.ll_phone03)
    LinearLayout ll_phone03;
    //orderLinks 下单联系电话  保存下单电话功能
    private List<String> links;
    private String mobile;
    /**
     * Random per-instance ids tag this fragment's requests; the handlers below ignore ET_StoreInfo
     * or ET_HttpError events whose taskId matches neither.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    public int updateContentTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterView() {

        headViewLayout.setTitle(getString(R.string.fg_store_phone));
        headViewLayout.setHeadViewEvent(this);
        // 自己电话-可编辑并保存;客服电话-不可编辑
        if (type != 2) { // 客服电话，不可编辑
            iv_store_phone1.setVisibility(View.GONE);
            iv_store_phone2.setVisibility(View.GONE);
            iv_store_phone3.setVisibility(View.GONE);
            et_store_phone1.setFocusable(false);
            et_store_phone2.setFocusable(false);
            et_store_phone3.setFocusable(false);
        } else { // 自己电话-可编辑
            headViewLayout.showCustomTextView(getString(R.string.save));
            iv_store_phone1.setVisibility(View.VISIBLE);
            iv_store_phone2.setVisibility(View.VISIBLE);
            iv_store_phone3.setVisibility(View.VISIBLE);
            et_store_phone1.setFocusable(true);
            et_store_phone2.setFocusable(true);
            et_store_phone3.setFocusable(true);
        }
        loadContent();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        // Save is refused only when all three fields are empty; any one filled field is enough to
        // reach postData.
        if (TextUtils.isEmpty(et_store_phone1.getText()) &&
                TextUtils.isEmpty(et_store_phone2.getText()) &&
                TextUtils.isEmpty(et_store_phone3.getText())) {
            ToastUtil.toast(getActivity(), getString(R.string.no_input_phones));
        } else {
            postData();
        }

    }

    /**
     * Each icon clears its own field, which postData then skips in both validation and joining.
     */
    @Click({ R.id.iv_store_phone1, R.id.iv_store_phone2, R.id.iv_store_phone3 })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_store_phone1:
                et_store_phone1.setText("");
                break;
            case R.id.iv_store_phone2:
                et_store_phone2.setText("");
                break;
            case R.id.iv_store_phone3:
                et_store_phone3.setText("");
                break;
        }
    }

    //加载页面内容
    private void loadContent() {
        // The event carries queryContentTask and an empty BN_OrderLinksBody; onEventMainThread
        // matches the id and casts httpResponse to that type.
        ET_StoreInfo et = new ET_StoreInfo(queryContentTask, new BN_OrderLinksBody());
        API_StoreInfo.queryOrderLinks(getActivity(), new HttpParamsModel(), et);
    }

    public void onEventMainThread(ET_StoreInfo et) {
        // A query result stores links and mobile and fills the fields; an update result confirms
        // and closes the screen.
        if (et.taskId == queryContentTask) {
            BN_OrderLinksBody body = (BN_OrderLinksBody) et.httpResponse;
            links = body.getLinks();
            mobile = body.getMobile();
            setData();
        } else if (et.taskId == updateContentTask) {
            ToastUtil.toast(getActivity(), getString(R.string.update_success));
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        } else if (et.taskId == updateContentTask) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    private void postData() {
        String phone01 = et_store_phone1.getText().toString().trim();
        String phone02 = et_store_phone2.getText().toString().trim();
        String phone03 = et_store_phone3.getText().toString().trim();

        // The nested checks accept a field that is empty or passes isMobileValidate. They stop at
        // the first field that fails and show that value in the toast.
        if (PatternUtil.isMobileValidate(phone01) || TextUtils.isEmpty(phone01)) {
            if (PatternUtil.isMobileValidate(phone02) || TextUtils.isEmpty(phone02)) {
                if (PatternUtil.isMobileValidate(phone03) || TextUtils.isEmpty(phone03)) {
                    // A separator follows the first and second values only when each is non-empty.
                    // For example, "A", "", "C" gives "A_#QZSP#_C", and "", "", "C" gives just
                    // "C".
                    String postStr = phone01 + (TextUtils.isEmpty(phone01) ? "" : "_#QZSP#_") +
                            phone02 + (TextUtils.isEmpty(phone02) ? "" : "_#QZSP#_") +
                            phone03;
                    // Uses updateContentTask so the success and errors of this request reach the
                    // matching branches of the event handlers.
                    HM_UpdateOrderLinks hm_updateOrderLink = new HM_UpdateOrderLinks(getTOKEN(), postStr);
                    ET_StoreInfo et_storeInfo = new ET_StoreInfo(updateContentTask, new MedicineBaseModelBody());
                    API_StoreInfo.updateOrderLinks(getActivity(), hm_updateOrderLink,et_storeInfo);
                } else {
                    ToastUtil.toast(getActivity(), phone03 + getString(R.string.wrong_phone01));
                }
            } else {
                ToastUtil.toast(getActivity(), phone02 + getString(R.string.wrong_phone01));
            }
        } else {
            ToastUtil.toast(getActivity(), phone01 + getString(R.string.wrong_phone01));
        }
    }

    /**
     * Non-empty links are placed in the fields in list order; mobile is used only when the list is
     * empty. For type 3, rows whose field is still empty after filling are hidden.
     */
    private void setData() {
        if (!links.isEmpty()) {
            for (String link : links) {
                if (!TextUtils.isEmpty(link)) {
                    setEditText(link);
                }
            }
        }
        if (!TextUtils.isEmpty(mobile) && links.isEmpty()) {
            setEditText(mobile);
        }
        // 隐藏未填写的号码
        if (type == 3) {
            String t1 = "" + et_store_phone1.getText();
            String t2 = "" + et_store_phone2.getText();
            String t3 = "" + et_store_phone3.getText();
            if (TextUtils.isEmpty(t1)) {
                ll_phone01.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(t2)) {
                ll_phone02.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(t3)) {
                ll_phone03.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Writes the value into the first empty field of the three. When all three already hold text
     * the value is dropped, so at most three entries appear.
     */
    private void setEditText(String phone) {
        String t1 = "" + et_store_phone1.getText();
        String t2 = "" + et_store_phone2.getText();
        String t3 = "" + et_store_phone3.getText();
        if (TextUtils.isEmpty(t1)) {
            et_store_phone1.setText(phone);
        } else if (TextUtils.isEmpty(t2)) {
            et_store_phone2.setText(phone);
        } else if (TextUtils.isEmpty(t3)) {
            et_store_phone3.setText(phone);
        }
    }
}
