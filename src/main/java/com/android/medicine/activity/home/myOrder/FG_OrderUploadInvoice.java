/*
 * This is the view side of the invoice upload screen. It finds the three picture slots and their
 * delete icons and hands both arrays to P_OrderUpload, which draws the slots through the
 * initUploadImgSrc callback. The presenter gets its arguments when it is built. Deleting a picture
 * drops that index in the presenter and redraws every slot. The upload button acts on the code
 * returned by clickUploadImgBtn.
 */
package com.android.medicine.activity.home.myOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.medicine.model.activity.order.IOrderUploadContract;
import com.android.medicine.presenter.activity.order.P_OrderUpload;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

/**
 * An order's invoice pictures (up to three): the ones already on the server (argument "urls", joined
 * with "_#QZSP#_") are shown, a picture can be removed, and the upload button sends the changed set
 * for the order (argument "orderId") through P_OrderUpload, which closes the screen on success.
 */
public class FG_OrderUploadInvoice extends FG_PresenterMedicineBase<IOrderUploadContract.IOrderUploadView, P_OrderUpload>
        implements IOrderUploadContract.IOrderUploadView, View.OnClickListener {

    /**
     * The same index pairs a picture slot with its delete icon.
     */
    private final SketchImageView[] iv_invoiceArray = new SketchImageView[3];
    private final ImageView[] iv_deleteArray = new ImageView[3];

    @Override
    protected P_OrderUpload createPresenter() {
        P_OrderUpload presenter = new P_OrderUpload(true);
        Bundle args = getArguments();
        if (args != null) {
            presenter.setOrderid(args.getString("orderId"));
            presenter.setUrls(args.getString("urls"));
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_order_upload_invoice, container, false);
        HeadViewRelativeLayout head = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        head.setTitle(getString(R.string.upload_invoice_title));
        head.setHeadViewEvent(this);
        int[] invoiceIds = {R.id.iv_invoice_1, R.id.iv_invoice_2, R.id.iv_invoice_3};
        int[] deleteIds = {R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3};
        // The ids are listed in matching order, so index i ties each picture to its delete icon.
        // Every delete icon shares this fragment as its listener.
        for (int i = 0; i < 3; i++) {
            iv_invoiceArray[i] = (SketchImageView) view.findViewById(invoiceIds[i]);
            iv_deleteArray[i] = (ImageView) view.findViewById(deleteIds[i]);
            iv_deleteArray[i].setOnClickListener(this);
        }
        view.findViewById(R.id.btn_upload_invoice).setOnClickListener(this);
        // Runs only after both arrays are filled, since the presenter draws into them.
        mPresenter.initPicture(iv_deleteArray, iv_invoiceArray);
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 3; i++) {
            // A delete icon is found by identity. The early return skips the upload check.
            if (v == iv_deleteArray[i]) {
                mPresenter.deletePicture(i);
                mPresenter.initPicture(iv_deleteArray, iv_invoiceArray);
                return;
            }
        }
        if (v.getId() == R.id.btn_upload_invoice) {
            int result = mPresenter.clickUploadImgBtn();
            // Code 1 means no picture was chosen, 0 means nothing changed since loading, and any
            // other code starts the upload with a progress dialog.
            if (result == 1) {
                toast(getString(R.string.toast_select_invoice));
            } else if (result == 0) {
                toast(getString(R.string.toast_invoice_not_changed));
            } else {
                mPresenter.showProgress();
            }
        }
    }

    @Override
    public void initUploadImgSrc(SketchImageView sk, ImageView iv, String url) {
        // Shows the picture and reveals its delete icon. Hiding an icon is not done here.
        sk.displayImage(url);
        iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void toast(String msg) {
        ToastUtil.toast(getActivity(), msg);
    }
}
