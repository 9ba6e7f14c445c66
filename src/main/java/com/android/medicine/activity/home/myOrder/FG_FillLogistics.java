/*
 * Screen for entering a shipment's waybill. The company list is fetched on the first tap and then
 * cached. The waybill can be typed or filled from a scan result event, and submit sends the order
 * id, company id, company code and number through the model. Replies arrive as EventBus events
 * matched by task ids: success posts a refresh event for refreshTask and closes the activity,
 * while an error for either request dismisses the progress dialog and shows the server's message.
 */
package com.android.medicine.activity.home.myOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.bean.myorder.BN_QueryLCBody;
import com.android.medicine.bean.myorder.BN_QueryLCData;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.model.activity.order.IOrderBaseModelImpl;
import com.android.medicine.presenter.activity.order.P_OrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * 填写物流单号：选择物流公司，输入或扫描运单号后提交（fillLogistics）
 */
@EFragment(R.layout.fg_fill_logistics)
public class FG_FillLogistics extends FG_MedicineBase {

    @ViewById
    TextView tv_company;
    @ViewById
    EditText et_waybill_no;
    @ViewById
    ImageView iv_scan;
    @ViewById
    Button bt_submit;

    private IOrderBaseModelImpl model = new IOrderBaseModelImpl();
    /**
     * Separate random ids let the event handlers tell the company-list reply from the submit reply
     * and ignore replies for other requests.
     */
    private int lcTask = UUID.randomUUID().hashCode();
    private int fillTask = UUID.randomUUID().hashCode();
    private String orderId;
    private ArrayList<BN_QueryLCData> companies = new ArrayList<>();
    private BN_QueryLCData company;
    /**
     * Identifies which list should refresh after a successful submit; it defaults to
     * FG_OrderPage.refreshTask when the argument is missing, and stays 0 when there are no
     * arguments at all.
     */
    private int refreshTask;

    public static Bundle createBundle(String orderId) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        return b;
    }

    /**
     * Use this form when the caller wants its own refresh event rather than the default order page
     * one.
     */
    public static Bundle createBundle(String orderId, int refreshTask) {
        Bundle b = createBundle(orderId);
        b.putInt("refreshTask", refreshTask);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers below to receive replies.
        setNeedEventBus(true);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            refreshTask = getArguments().getInt("refreshTask", FG_OrderPage.refreshTask);
        }
    }

    @Click({R.id.tv_company, R.id.iv_scan, R.id.bt_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company:
                // The first tap only sends a request, and the dialog opens from the reply handler.
                // If the server returns no companies the cache stays empty, so each later tap
                // requests again.
                if (companies.isEmpty()) {
                    model.getLC(lcTask);
                } else {
                    showCompanies();
                }
                break;
            case R.id.iv_scan:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.iv_scan_code));
                // Tags the scan as coming from this screen; the code comes back through ET_GetCode
                // below.
                intent.putExtra("from", "fg_filllogistics");
                startActivity(intent);
                break;
            case R.id.bt_submit:
                // Trimming makes a waybill of only spaces count as empty.
                String expNo = et_waybill_no.getText().toString().trim();
                if (company == null) {
                    ToastUtil.toast(getActivity(), "请选择物流公司");
                } else if (TextUtils.isEmpty(expNo)) {
                    ToastUtil.toast(getActivity(), "请输入运单号");
                } else {
                    Utils_Dialog.showProgressDialog(getActivity());
                    // The company id is turned into text by concatenation, so 12 is sent as "12".
                    model.fillLogistics(fillTask, orderId, "" + company.getExpId(), company.getExpCode(), expNo);
                }
                break;
        }
    }

    private void showCompanies() {
        // The names keep the order of companies, so the dialog's index picks the matching company.
        String[] names = new String[companies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = companies.get(i).getExpName();
        }
        new AlertDialog.Builder(getActivity()).setTitle("选择物流公司").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing in the dialog is the only way company is set, so submit stays blocked
                // until a choice is made.
                company = companies.get(which);
                tv_company.setText(company.getExpName());
            }
        }).show();
    }

    public void onEventMainThread(ET_MyOrder event) {
        if (event.taskId == lcTask) {
            // The cast assumes the company-list reply carries a BN_QueryLCBody.
            BN_QueryLCBody body = (BN_QueryLCBody) event.httpResponse;
            companies.clear();
            // A null list leaves the cache empty, and the dialog then opens with no items.
            if (body.getList() != null) {
                companies.addAll(body.getList());
            }
            showCompanies();
        } else if (event.taskId == fillTask) {
            // Only the submit path showed a progress dialog, but dismissing is also called on the
            // error path shared with the list request.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "提交成功");
            // The refresh event goes out before the activity finishes, so the list screen can
            // reload with the new waybill.
            EventBus.getDefault().post(new P_OrderPage.ET_Refresh(refreshTask));
            finishActivity();
        }
    }

    public void onEventMainThread(ET_GetCode event) {
        // Only the shared static id is compared, so every live instance that receives this event
        // fills its field.
        if (event.taskId == ET_GetCode.getCodeTask) {
            et_waybill_no.setText(event.codeStr);
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Errors with other task ids are ignored here.
        if (error.taskId == lcTask || error.taskId == fillTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    /**
     * 扫描页（from = fg_filllogistics）扫到的运单号
     */
    public static class ET_GetCode extends ET_SpecialLogic {
        /**
         * Static, so the id is made once per class load and shared by the sender and every
         * receiver.
         */
        public static int getCodeTask = UUID.randomUUID().hashCode();

        public ET_GetCode(int taskId, String codeStr) {
            this.taskId = taskId;
            this.codeStr = codeStr;
        }

        /**
         * The field initializer runs before the constructor body, so the constructor's value
         * always replaces this default, even when it is null.
         */
        public String codeStr = "";
    }
}
