/*
 * Shows one receipt account and lets the user unbind it. The account arrives as a serialized
 * argument built by createBundle, is read in onCreate and is drawn in afterViews as either a bank
 * card or an Alipay account. Unbind opens a confirm dialog whose confirm button sends
 * delReceiptAccount tagged with loadContentTask. On the matching success event the screen shows a
 * toast, posts the list screen's ET_Refresh and closes.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicine.bean.wallet.HM_UnbindCard;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_bankcard_detail)
public class FG_BankCardDetail extends FG_MedicineBase {

    @ViewById
    ImageView iv_icon;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_account;
    @ViewById
    Button bt_unbind;
    /**
     * Stays null when no arguments were given. In that case afterViews leaves the views as laid
     * out, and confirming the unbind sends no request.
     */
    BN_BankAccountManage bn=null;
    public int loadContentTask = UUID.randomUUID().hashCode();

    public static Bundle createBundle(BN_BankAccountManage bn) {
        // This key must match the one read in onCreate.
        Bundle b = new Bundle();
        b.putSerializable("BN_BankAccountManage", bn);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            bn = (BN_BankAccountManage) b.getSerializable("BN_BankAccountManage");
        }
    }
    /**
     * Held in a field so the dialog's own button listeners can dismiss it; it is assigned before
     * show, so it is set by the time a button is pressed.
     */
    private NiftyDialogBuilder dialog;
    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_bankcard_detail));
        headViewLayout.setHeadViewEvent(this);

        if (bn!=null){
            // Type 1 is drawn as a bank card, and every other type is drawn as Alipay. For a bank
            // card whose code BankType does not recognise, only the account number is filled in,
            // and the icon and title keep their layout values.
            if (bn.getAccountType() == 1) {
                BankType b = BankType.getBankTypeByCode(bn.getBankType());
                tv_account.setText(bn.getAccountNoShow());
                if (b != null) {
                    iv_icon.setImageDrawable(BankType.getDrawableById(getActivity(),b.getIcon()));
                    tv_title.setText(b.getDesc());
                }
            }else{
                iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_zhifubao));
                tv_account.setText(bn.getAccountNoShow());
                tv_title.setText(getResources().getString(R.string.alipay));

            }
        }

    }

    @Click(R.id.bt_unbind)
    public void click(View view){
        if (view.getId()==R.id.bt_unbind){
            showUnbindWarning();
        }
    }

    public void  onEventMainThread(ET_WalletHome et){
        if (et.taskId==loadContentTask){
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),getResources().getString(R.string.unbind_success));
            // Uses the shared refreshTask id so any FG_BankAccountManage instance reloads its
            // list.
            EventBus.getDefault().post(new FG_BankAccountManage.ET_Refresh(FG_BankAccountManage.ET_Refresh.refreshTask));
            finishActivity();
        }
    }
    public void onEventMainThread(ET_HttpError et) {
        // Closes the progress dialog on any error event; the toast appears only for this screen's
        // unbind request.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == loadContentTask)

            ToastUtil.toast(getContext(), et.errorDescription);
    }


    private void showUnbindWarning() {
        String msg = getResources().getString(R.string.msg_unbind_card);
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, msg,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.unbind),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only when an account was passed in, and the dialog
                        // closes either way; the reply is handled by the onEventMainThread
                        // methods.
                        if (bn!=null){
                            HM_UnbindCard hm=new HM_UnbindCard(bn.getId());
                            ET_WalletHome et=new ET_WalletHome(loadContentTask, new MedicineBaseModelBody());
                            API_Wallet.delReceiptAccount(getActivity(),hm,et);
                        }

                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

}
