/*
 * Shows and saves the user's invoice settings and lists the receiving addresses. The invoice
 * details are queried once when the views are ready, and the address list is fetched on each
 * onResume and again after every update or remove result. Events for an address carry a delete or
 * set-default request, and both end in a reload of the list. The invoice type is chosen in a
 * bottom dialog that only changes local state until tv_save sends it together with the tax number
 * and title.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.api.my.API_PurchaseMessage;
import com.android.medicine.bean.my.purchaseaddress.ET_PurchaseAddress;
import com.android.medicine.bean.my.purchasemessage.BN_InvoiceBody;
import com.android.medicine.bean.my.purchasemessage.ET_PurchaseMessage;
import com.android.medicine.bean.my.purchasemessage.HM_PurchaseMessage;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.BN_QueryAddressBody;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddress;
import com.android.medicine.bean.my.receieveAddress.ET_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.ET_UpdateAddress;
import com.android.medicine.bean.my.receieveAddress.HM_QueryAddress;
import com.android.medicine.bean.my.receieveAddress.HM_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.HM_UpdateAddress;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 购买信息
 */
@EFragment(R.layout.fg_my_message)
public class FG_PurchaseMessage extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    TextView     tv_add_address;
    @ViewById
    MyListView lv_address;
    @ViewById
    TextView     tv_save;
    @ViewById
    TextView     tv_select_fp;
    @ViewById
    EditText et_shuihao;
    @ViewById
    EditText et_fptt;

    /**
     * Created in afterViews and attached to lv_address each time an address list arrives.
     */
    private AD_PurchaseAddress ad_purchaseAddress;
    /**
     * The same list object is handed to the adapter; each load clears and refills it instead of
     * replacing it.
     */
    List<BN_Address> mList = new ArrayList<>();

    private NiftyDialogBuilder delDialog;
    private AlertDialog alertDialog;

    /**
     * 0 means no type chosen, and save refuses it. 1 and 2 are set by the dialog or copied from
     * the queried invoice.
     */
    private int invoiceType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取地址列表
        loadAddress();
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("我的信息");
        headViewLayout.setHeadViewEvent(this);
        ad_purchaseAddress = new AD_PurchaseAddress(getActivity());

        // The invoice reply does not close this dialog; it is closed by the first address list or
        // HTTP error event to arrive.
        Utils_Dialog.showProgressDialog(getActivity());
        //获取发票信息
        loadBaseMessage();
    }

    @Click({R.id.tv_save, R.id.tv_select_fp, R.id.tv_add_address})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存
                // Both the tax number and the invoice title must be non-blank before saving, and
                // an invoice type must be chosen.
                if (invoiceType == 0) {
                    ToastUtil.toast(getActivity(), "请选择发票类型");
                    break;
                }
                if (TextUtils.isEmpty(et_shuihao.getText().toString().trim())) {
                    ToastUtil.toast(getActivity(), "请填写税号");
                    break;
                }
                if (TextUtils.isEmpty(et_fptt.getText().toString().trim())) {
                    ToastUtil.toast(getActivity(), "请填写发票抬头");
                    break;
                }

                Utils_Dialog.showProgressDialog(getActivity());
                // The untrimmed text is sent; the checks above only require that the trimmed text
                // is not empty.
                HM_PurchaseMessage hm = new HM_PurchaseMessage(getTOKEN(), invoiceType, et_shuihao.getText().toString(), et_fptt.getText().toString());
                API_PurchaseMessage.setInvoice(getActivity(), hm);
                break;
            case R.id.tv_select_fp://选择发票类型
                showSelectInvioce();
                break;
            case R.id.tv_add_address://添加收获地址
                // No arguments are passed, so FG_AddPurchaseAddress receives no addressId and
                // opens in add mode.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddPurchaseAddress.class.getName());
                startActivity(intent);
                break;
        }
    }

    private void loadBaseMessage() {
        API_PurchaseMessage.queryInvoice(getActivity(), new HM_Token(getTOKEN()));
    }

    private void loadAddress() {
        HM_QueryAddress param = new HM_QueryAddress(getTOKEN());
        API_My.queryAddress(getActivity(), param);
    }

    public void onEventMainThread(ET_PurchaseMessage et) {
        if (et.taskId == ET_PurchaseMessage.TASKID_QUERYINVOICE) {
            BN_InvoiceBody body = (BN_InvoiceBody) et.httpResponse;
            // The server value is stored as is; a value other than 1 or 2 sets no label, and save
            // still accepts it as long as it is non-zero.
            invoiceType = body.getInvoiceType();
            if (body.getInvoiceType() == 1) {
                tv_select_fp.setText("普票");
            } else if (body.getInvoiceType() == 2) {
                tv_select_fp.setText("专票");
            }
            if (!TextUtils.isEmpty(body.getInvoice())) {
                et_shuihao.setText(body.getInvoice());
                // Moves the cursor to the end of the filled tax number.
                et_shuihao.setSelection(et_shuihao.getText().toString().length());
            }
            if (!TextUtils.isEmpty(body.getInvoiceTitle())) {
                et_fptt.setText(body.getInvoiceTitle());
            }

        } else if (et.taskId == ET_PurchaseMessage.TASKID_SAVEINVOICE) {
            // Closes the dialog opened when save was clicked.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "发票信息保存成功");
        }
    }

    public void onEventMainThread(ET_QueryAddress myEventType) {
        // Closes the progress dialog before the task id is checked, so any ET_QueryAddress event
        // ends the wait.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_QueryAddress.TASKID_QUERY) {
            BN_QueryAddressBody body = (BN_QueryAddressBody) myEventType.httpResponse;
            mList.clear();
            mList.addAll(body.getAddress());
            // The adapter is attached again on every load, then given the refilled list and told
            // its data changed.
            lv_address.setAdapter(ad_purchaseAddress);
            ad_purchaseAddress.setDatas(mList);
            ad_purchaseAddress.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_QueryAddress.TASKID_QUERY && !httpError.isUIGetDbData) {
        }
        // Errors from saving the invoice show the server's description. Other errors only close
        // the progress dialog.
        if (httpError.taskId == ET_PurchaseMessage.TASKID_SAVEINVOICE) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

    public void onEventMainThread(ET_PurchaseAddress et) {
        if (et.taskId == ET_PurchaseAddress.TASKID_TOREMOVE) {
            // Kept final because the confirm listener below reads it after this handler returns.
            final BN_Address address = et.bn_address;
            // A default address cannot be deleted, so no confirm dialog is opened for it.
            if (address.isFalgDefault()) {
                ToastUtil.toast(getActivity(), "默认地址不可以删除哦");
            } else {
                delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, "您确定要删除收货地址吗？",
                        getString(R.string.cancel), getString(R.string.ok), null,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                delDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                                HM_RemoveAddress param = new HM_RemoveAddress(getTOKEN(), address.getId());
                                // The ET_RemoveAddress handler reloads the list when the removal
                                // succeeds.
                                API_My.removeAddress(getActivity(), param);
                            }
                        });
                delDialog.show();
            }
        } else if (et.taskId == ET_PurchaseAddress.TASKID_SET_DEFALUTE) {//选择默认地址
            BN_Address address = et.bn_address;
            // Resends every field of the row unchanged and adds a trailing "Y", an argument the
            // edit request in FG_AddPurchaseAddress does not pass.
            HM_UpdateAddress httpModel = new HM_UpdateAddress(getTOKEN(), address.getId(), address.getReceiver(), "", address.getReceiverTel(),
                    address.getReceiverProvince(), address.getReceiverCity(), address.getReceiverAddr(), address.getReceiverProvinceName(), address.getReceiverCityName(), "Y");

            // Closed when the reload triggered by the update result returns its address list.
            Utils_Dialog.showProgressDialog(getActivity());
            API_My.updateAddress(getActivity(), httpModel);
        }
    }

    /**
     * 设为默认地址回调
     * @param et
     */
    public void onEventMainThread(ET_UpdateAddress et) {
        // Other task ids are ignored.
        if (et.taskId == ET_UpdateAddress.TASKID_UPDATE) {
            loadAddress();
        }
    }

    //删除地址回调
    public void onEventMainThread(ET_RemoveAddress et) {
        if (et.taskId == ET_RemoveAddress.TASKID_REMOVE) {
            loadAddress();
        }
    }

    private void showSelectInvioce() {
        // A new dialog is built on every call, so it always reflects the current invoiceType.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_fp, null);

        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        TextView tv_pp = (TextView) dialogView.findViewById(R.id.tv_pp);
        TextView tv_zp = (TextView) dialogView.findViewById(R.id.tv_zp);

        // Highlights the current choice; with invoiceType 0 neither option is coloured.
        if (invoiceType == 1) {
            tv_pp.setTextColor(getResources().getColor(R.color.color_z));
        } else if (invoiceType == 2) {
            tv_zp.setTextColor(getResources().getColor(R.color.color_z));
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        tv_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local choice and label change; nothing is sent until tv_save is
                // clicked.
                invoiceType = 1;
                tv_select_fp.setText("普票");
                alertDialog.dismiss();
            }
        });
        tv_zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = 2;
                tv_select_fp.setText("专票");
                alertDialog.dismiss();
            }
        });
        Window cashWindow = alertDialog.getWindow();
        // Docks the dialog at the bottom of the screen with the share_board animation.
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // Set after show() because an AlertDialog installs its own layout when it is first shown,
        // which would replace a content view set earlier.
        alertDialog.setContentView(dialogView);
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        // Stretches the dialog to the full screen width; the window attributes are read and
        // written back after the dialog is shown.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }
}
