/*
 * Shows the store's QR code image and can save a separately generated QR code to the device
 * gallery. After the views are bound, a store-QR request goes out, and its result or error comes
 * back as an event that switches between the code, offline and error layouts. Saving is a second
 * round trip: a reference-code request returns a short URL, which is encoded locally into a
 * bitmap, written to app storage and announced to the media scanner. Both responses arrive as the
 * same event type and are told apart by task id.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Store;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.storecode.BN_RefCode;
import com.android.medicine.bean.storecode.BN_StoreQRCode;
import com.android.medicine.bean.storecode.ET_StoreQRCode;
import com.android.medicine.bean.storecode.HM_RefCode;
import com.android.medicine.bean.storecode.HM_StoreQRCode;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.google.zxing.WriterException;
import com.qw.qzforsaler.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_qr_code)
public class FG_StoreQRCode extends FG_MedicineBase {

    @ViewById(R.id.tv_store_word)
    TextView tv_store_word;
    @ViewById(R.id.iv_qr_code)
    SketchImageView iv_qr_code;
    @ViewById(R.id.btn_save_qrcode)
    Button btn_save_qrcode;
    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;
    @ViewById(R.id.layout_error)
    LinearLayout layout_error;
    @ViewById(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    // save the qrcode url。
    private String qrCodeUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery in the base class; the onEventMainThread methods below are
        // how API_Store results reach this fragment.
        setNeedEventBus(true);
    }


    @AfterViews
    public void afterViews() {
        // The request is asynchronous, so the layouts stay as inflated until a response or error
        // event arrives.
        loadQRCode();
        // The save button stays visible only when getInitBranch() returns 3; for any other value
        // it is removed from the layout.
        if (getInitBranch() != 3) {
            btn_save_qrcode.setVisibility(View.GONE);
        }
    }

    @Click({R.id.btn_again, R.id.btn_again_ll})
    void onErrorClicked() {
        // Retry does nothing while the network is unavailable, so the offline or error layout
        // stays in place.
        if (Utils_Net.isNetWorkAvailable(getActivity()))
            loadQRCode();
    }

    @Click(R.id.btn_save_qrcode)
    void saveQRCode() {
        // Saving does not reuse the displayed image: it requests a reference code, and the file is
        // written later in onEventMainThread when the refCodeTask response arrives.
        getRefCode();
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdewm_bcewm,true);
    }

    private void saveCodePicture(String RefCode){
        // The name comes from the code's hash, so the same code always yields the same file name.
        String name = RefCode.hashCode() + ".jpg";
        try {
            // The bitmap is 160 dp converted to pixels for the current screen; an encoding failure
            // only logs and shows a toast, and nothing is written.
            Bitmap mBitmap = Utils_CreateQRCode.createQRCodeWithCutPadding(RefCode, Utils_Pix.dip2px(getActivity(),160));
            saveBitmap(name,mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtil.toast(getActivity(), getString(R.string.create_code_msg));
        }
    }

    private void saveCode() {
        // Reads qrCodeUrl, which is set only by a store-QR response, so this needs an earlier
        // loadQRCode result.
        String name = qrCodeUrl.hashCode() + ".jpg";
        final File saveFile = AppFileManager.getInstance(MApplication.getContext()).createFile("jpg", name);
        HttpUtils.getInstance().exeDownloadFile(qrCodeUrl, saveFile, new HttpControl(false),
                new HttpProgressCallBack() {

                    @Override
                    public void onLoading(int progress) {

                    }


                    @Override
                    public void onComplete(Exception result, String strResponse) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast(getActivity(), "已保存到系统相册！");
                            }
                        });
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(saveFile);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);
                    }
                });
    }

    private void loadQRCode() {
        API_Store.getStoreQRCode(getActivity(), new HM_StoreQRCode(getTOKEN()));
    }

    /**
     * A random value per class load that gives the reference-code request its own task id; being
     * static, it is shared by all instances.
     */
    public static int refCodeTask = UUID.randomUUID().hashCode();

    private void getRefCode(){
        API_Store.getRefCode(getActivity(),new HM_RefCode(getTOKEN(),
                3,getGroupId(),1,getGroupId()),new ET_StoreQRCode(refCodeTask, new BN_RefCode()));
    }

    public void onEventMainThread(ET_StoreQRCode response) {
        // Store-QR result: hides both fallback layouts, shows the code text and image, and keeps
        // the image URL in qrCodeUrl.
        if (response.taskId == ET_StoreQRCode.storeQRCodeId) {
            layout_offline.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            ll_qr_code.setVisibility(View.VISIBLE);
            BN_StoreQRCode storeQRCode = (BN_StoreQRCode) response.httpResponse;
            tv_store_word.setText(storeQRCode.getSymbol());
            qrCodeUrl = storeQRCode.getQrCodeImgUrl();
            ImageLoader.getInstance().displayImage(storeQRCode.getQrCodeImgUrl(), iv_qr_code, OptionsType.DETAIL, SketchImageView.ImageShape.RECT);
        }else if(response.taskId == refCodeTask){  // 页面分享点击保存的时候才会调用到的地方。
            // save code 。
            BN_RefCode body = (BN_RefCode) response.httpResponse;
            // The short URL from the reference-code response is the text that gets encoded and
            // saved.
            saveCodePicture(body.getShortUrl());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_StoreQRCode.storeQRCodeId) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            // Network errors switch to the offline layout only when isUIGetDbData is false; server
            // errors show the error layout; other codes change no layout after the toast.
            if (error.errorCode == ET_HttpError.ERROR_NETWORK && !error.isUIGetDbData) {
                layout_offline.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                ll_qr_code.setVisibility(View.GONE);
            } else if (error.errorCode == ET_HttpError.ERROR_SERVER) {
                ll_qr_code.setVisibility(View.GONE);
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
            }
        }else if(error.taskId == ET_StoreQRCode.refCodeTask){
            ToastUtil.toast(getContext(),error.errorDescription);
        }
    }

    public void saveBitmap(String bitName,Bitmap mBitmap){
        File f = AppFileManager.getInstance(MApplication.getContext()).createFile("jpg", bitName);
        try {
            // If creating the file fails, a toast is shown but the method still tries to open the
            // stream below.
            f.createNewFile();

        } catch (IOException e) {
            ToastUtil.toast(getActivity(), "在保存图片时出错："+ e.toString());
        }
        FileOutputStream fOut = null;
        try {
            // A stream that cannot be opened ends the method, so no broadcast or success toast
            // follows.
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.toast(getActivity(), "在保存图片时出错："+ e.toString());
            return;
        }
        // Writes PNG data; PNG is lossless, so the quality value of 100 has no effect.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            // Flush and close failures are only logged; the scan broadcast and success toast still
            // run.
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
        ToastUtil.toast(getActivity(),getString(R.string.msg_save_picture));
    }
}
