/*
 * Shows one promotion order passed in through the fragment arguments and lets the user attach a
 * receipt photo to it. Tapping the receipt image opens the local or stored photo full screen or,
 * when there is none, offers camera or gallery; the returned photo is compressed into an app file
 * and a save menu item appears. Saving uploads that file, the upload callback hands its reply to
 * the handler as a message, and the handler sends the uploaded URL to the order API, whose reply
 * arrives through EventBus as a receipt-fix event. pathCut and imageUrl together decide which of
 * these states the screen is in.
 */
package com.android.medicine.activity.my.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyOrder;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;
import com.android.medicine.bean.my.order.BN_PromotionReceiptFix;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionReceipt;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.android.imageLoaderUtil.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 订单详情
 */
@EFragment(R.layout.fg_order_detail)
public class FG_OrderDetail extends FG_MedicineBase {

    @ViewById(R.id.promotion_title)
    TextView promotion_title;
    @ViewById(R.id.promotion_type)
    TextView promotion_type;
    @ViewById(R.id.promotion_describe)
    TextView promotion_describe;
    @ViewById(R.id.price_coupon_times_tv)
    TextView price_coupon_times_tv;
    @ViewById(R.id.limit_person_time_tv)
    TextView limit_person_time_tv;
    @ViewById(R.id.product_name)
    TextView product_name;
    @ViewById(R.id.inviter)
    TextView inviter;
    @ViewById(R.id.inviter_divider)
    View inviter_divider;
    @ViewById(R.id.inviter_layout)
    LinearLayout inviter_layout;
    @ViewById(R.id.buyer)
    TextView buyer;
    @ViewById(R.id.product_price)
    TextView product_price;
    @ViewById(R.id.bug_num)
    TextView bug_num;
    @ViewById(R.id.order_time)
    TextView order_time;
    @ViewById(R.id.image_iv)
    ImageView image_iv;
    @ViewById(R.id.fapiao_iv)
    ImageView fapiao_iv;
    /**
     * Order shown on this screen, read from the "orderDetail" argument in onCreate; afterViews
     * reads it without a null check, so callers must supply it.
     */
    private BN_PromotionOrderQueryBranchBodyList bn_PromotionOrderQueryBranchBodyList;

    /**
     * Order id sent with the uploaded receipt URL; the upload handler does nothing while it is
     * null or empty.
     */
    String orderId;
    int maxDisplayWidth;
    NiftyDialogBuilder picCreateDialog;
    /**
     * Receipt URL already stored on the server; null or empty means none, which enables the save
     * item and makes a tap on the image open the photo chooser.
     */
    String imageUrl = "";
    private Utils_SharedPreferences us;
    public static final int FLAG_CHOOSE_IMG = 5;
    public static final int FLAG_CHOOSE_PHONE = 6;
    public static final int FLAG_MODIFY_FINISH = 7;
    public SharedPreferences qzapp_preferences;
    private static String localTempImageFileName = "";
    /**
     * path is the photo file returned by the picker; pathCut is the compressed copy that is
     * displayed, opened full screen and uploaded, and a non-empty pathCut means a new photo is
     * ready to save.
     */
    String path = "", pathCut = "";
    String editPicString;
    String upLoadPicUrl = "";
    /**
     * Set to true once the receipt is deleted through the DELETE_OK event.
     */
    public boolean isRefresh = false;
    /**
     * Non-null when opened from the search page; after a successful save it makes this screen also
     * ask the search page to close.
     */
    String search = null;
    Menu menu = null;
    private static final int IS_DELETE_RECEIPT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        us = new Utils_SharedPreferences(getActivity(), "S_IMG_PHOTO");
        bn_PromotionOrderQueryBranchBodyList = (BN_PromotionOrderQueryBranchBodyList) getArguments().getSerializable("orderDetail");
        search = getArguments().getString("search");
        // Without an order the id stays null and imageUrl keeps its empty default.
        if (bn_PromotionOrderQueryBranchBodyList != null) {
            orderId = bn_PromotionOrderQueryBranchBodyList.getId();
            imageUrl = bn_PromotionOrderQueryBranchBodyList.getReceipt();
        }
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthScreen = metric.widthPixels; // 屏幕宽度（像素）
        float density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
        DebugLog.v("screen densityDpi:" + densityDpi + ",screen density:" + density);
        // Usable width is the screen width less the title margin on both sides; for a 1080 px
        // screen and a 24 px margin this is 1080 - 48 = 1032 px.
        maxDisplayWidth = (int) (widthScreen - getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2);
    }

    @AfterViews
    public void afterViews() {
        promotion_title.setText(bn_PromotionOrderQueryBranchBodyList.getTitle());
        promotion_type.setText(bn_PromotionOrderQueryBranchBodyList.getRemark());
        promotion_describe.setText(bn_PromotionOrderQueryBranchBodyList.getDesc());
        product_name.setText(bn_PromotionOrderQueryBranchBodyList.getProName());
        buyer.setText(Utils_Common.convertMobile(bn_PromotionOrderQueryBranchBodyList.getNick()));
        product_price.setText("¥" + bn_PromotionOrderQueryBranchBodyList.getPrice());
        // Quantity is cast to int before printing, so 2.0 shows as 2 and any fraction is cut off.
        bug_num.setText((int) bn_PromotionOrderQueryBranchBodyList.getQuantity() + "");
        order_time.setText(bn_PromotionOrderQueryBranchBodyList.getDate());
        // Types 1 and 2 show the discount in yuan and type 3 the number of free gifts; any other
        // type leaves the text the layout gives it.
        if (bn_PromotionOrderQueryBranchBodyList.getType() == 1 || bn_PromotionOrderQueryBranchBodyList.getType() == 2) {
            price_coupon_times_tv.setText("本订单共优惠" + bn_PromotionOrderQueryBranchBodyList.getDiscount() + "元");
        } else if (bn_PromotionOrderQueryBranchBodyList.getType() == 3) {
            price_coupon_times_tv.setText("本订单送" + bn_PromotionOrderQueryBranchBodyList.getTotalLargess() + "件赠品");
        }
        String inviterName;
        // The inviter row and its divider show only when an inviter is set; an inviter name, if
        // present, is appended in brackets after the converted inviter value.
        if (bn_PromotionOrderQueryBranchBodyList.getInviter() != null && !bn_PromotionOrderQueryBranchBodyList.getInviter().equals("")) {
            inviterName = Utils_Common.convertMobile(bn_PromotionOrderQueryBranchBodyList.getInviter());
            if (bn_PromotionOrderQueryBranchBodyList.getInviterName() != null && !bn_PromotionOrderQueryBranchBodyList.getInviterName().equals("")) {
                inviterName += " (" + bn_PromotionOrderQueryBranchBodyList.getInviterName() + ")";
            }
            inviter.setText(inviterName);
            inviter_layout.setVisibility(View.VISIBLE);
            inviter_divider.setVisibility(View.VISIBLE);
        } else {
            inviter_layout.setVisibility(View.GONE);
            inviter_divider.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(bn_PromotionOrderQueryBranchBodyList.getBanner(), image_iv, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_default_bg));
        // With no receipt URL the view keeps whatever image the layout gives it.
        if (bn_PromotionOrderQueryBranchBodyList.getReceipt() != null && !"".equals(bn_PromotionOrderQueryBranchBodyList.getReceipt())) {
            ImageLoader.getInstance().displayImage(bn_PromotionOrderQueryBranchBodyList.getReceipt(), fapiao_iv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5));
        }

        // The save item is offered here only when the order has no receipt yet; otherwise it
        // appears only after a photo is picked or the receipt is deleted.
        if (imageUrl == null || imageUrl.equals("")) {
            setHasOptionsMenu(true);
        }
    }

    @Click(R.id.fapiao_iv)
    public void selectPic() {
        // A freshly picked local photo takes priority over the stored receipt, so the full-screen
        // page shows the image that a save would upload.
        if (pathCut != null && !pathCut.equals("")) {
            Bundle b = new Bundle();
            b.putString("imgurl", pathCut);
            b.putString("order_id", bn_PromotionOrderQueryBranchBodyList.getId());
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ImageFullScreen.class.getName(), "订单详情", b);
            startActivity(it);
        } else if (imageUrl != null && !imageUrl.equals("")) {
            Bundle b = new Bundle();
            b.putString("imgurl", imageUrl);
            b.putString("order_id", bn_PromotionOrderQueryBranchBodyList.getId());
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ImageFullScreen.class.getName(), "订单详情", b);
            startActivity(it);
        } else {
            // With neither a local photo nor a stored receipt, a file name is built from the
            // current time in milliseconds plus .png and the camera/gallery chooser opens.
            localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
            createChooseSelectPhotoMethod(getActivity(), pathCut);
        }
    }

    /**
     * Builds a dialog with a camera row and a gallery row; each starts its picker fragment with
     * the same flags and request code 1017, which onActivityResult checks, and then closes the
     * dialog.
     */
    public void createChooseSelectPhotoMethod(Context mContext, final String pathCut) {
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.headselect, null);
        TextView tv_camera = (TextView) view_head.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view_head.findViewById(R.id.tv_gallery);
        tv_camera.setText(getString(R.string.photo_from_camera));
        tv_gallery.setText(getString(R.string.photo_from_gallery));
        picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view_head);
        picCreateDialog.show();

        LinearLayout cameraLl, photosLl;

        cameraLl = (LinearLayout) view_head.findViewById(R.id.cameraLl);
        photosLl = (LinearLayout) view_head.findViewById(R.id.photosLl);

        cameraLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                b.putBoolean("cropper", false);
                b.putBoolean("isXEQY", true);
                Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
                startActivityForResult(it, 1017);
                picCreateDialog.dismiss();

            }
        });

        photosLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                b.putBoolean("cropper", false);
                b.putBoolean("isXEQY", true);
                Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
                startActivityForResult(it, 1017);
                picCreateDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1017 that carries data is handled; a cancelled pick
        // leaves pathCut as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 1017) {
            if (data != null) {
                path = data.getStringExtra("photoPath");
                // The compressed copy takes the source's file name under the app's photo folder;
                // for /sdcard/DCIM/a.jpg that name is a.jpg, and a path with no slash keeps the
                // whole string because lastIndexOf returns -1 and -1 + 1 is 0.
                pathCut = AppFileManager.getInstance(getActivity()).createFile("photo", path.substring(path.lastIndexOf("/") + 1)).getAbsolutePath();
                Utils_Image.compressImage(path, pathCut);
                if (TextUtils.isEmpty(pathCut)) {
                    ToastUtil.toast(getActivity(), "图片加载失败");
                } else {
                    // The local file is wrapped as a file URI for the image loader, and the save
                    // item is enabled because there is now something to upload.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(pathCut), fapiao_iv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5));
                    setHasOptionsMenu(true);
                }
            }
        }
    }

    /**
     * Adds a single save item; this runs only after setHasOptionsMenu(true), which afterViews,
     * onActivityResult and the DELETE_OK handler call.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add("保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title, so this text must stay the same as in
        // onCreateOptionsMenu; saving without a local photo only shows a toast.
        if (item.getTitle().equals("保存")) {
            if (TextUtils.isEmpty(pathCut)) {
                ToastUtil.toast(getActivity(), "请您先上传小票！");
            } else {
                picUpLoad(pathCut);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 图片上传方法
     */
    private void picUpLoad(String path) {

        // Without a network connection the method returns quietly and nothing is uploaded.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            DebugLog.i("-->path =：" + path);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("token", getTOKEN());
            // The form carries the session token, the fixed type value 6, the app version name and
            // the compressed file.
            params.put("type", "6");
            params.put("version", Utils_App.getVersionName(getActivity()));
            params.put("file", new File(path));
            MedicineFileUpLoadImpl fileUpLoadImpl = new MedicineFileUpLoadImpl();
            // The callback hands each outcome to handler as a message instead of touching views
            // itself; a reply with no exception but an empty body sends no message at all.
            fileUpLoadImpl.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
                @Override
                public void onComplete(Exception e, String strResponse) {

                    if (e == null && !TextUtils.isEmpty(strResponse)) {
                        DebugLog.i("-->strResponse =：" + strResponse);
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, strResponse));

                    } else if (e != null) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
                    }
                }

                @Override
                public void onLoading(int progress) {
                    // Progress messages are posted, but handleMessage has no case for them and
                    // drops them in default.
                    handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
                }

            });
        }
    }

    private static final int MSG_UPLOAD_SUCCESS = 16;
    private static final int MSG_UPLOAD_FAIL = 17;
    private static final int MSG_REICEPT_SUCCESS = 18;
    private static final int MSG_REICEPT_FAIL = 19;
    private static final int MSG_UPLOAD_PROGRESS = 20;
    /**
     * Bound to the looper of the thread that creates the fragment, so the toasts and the API call
     * below are issued from there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:

                    // The success reply is ignored if the local photo was cleared in the meantime,
                    // for example by a DELETE_OK event, or if there is no order id.
                    if (TextUtils.isEmpty(pathCut) || orderId == null || orderId.equals("")) {
                        return;
                    }
                    String strResponse = (String) msg.obj;
                    BN_ImgUpload bn_imgUpload = null;
                    try {
                        bn_imgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A reply without a body or not in JSON counts as a failed upload.
                    if (bn_imgUpload == null || bn_imgUpload.getBody() == null) {
                        ToastUtil.toast(getActivity(), "图片上传失败");
                        break;
                    }
                    // The URL returned by the upload service is sent with orderId to the order
                    // API; its reply comes back as BN_PromotionReceiptFix in onEventMainThread.
                    String upLoadPicUrl = bn_imgUpload.getBody().getUrl();
                    DebugLog.d("--> upLoadPicUrl = " + upLoadPicUrl);
                    API_MyOrder.promotionReceiptFix(new HM_PromotionReceipt(orderId, upLoadPicUrl));

                    break;
                case MSG_UPLOAD_FAIL:
                    ToastUtil.toast(getActivity(), "图片上传失败");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Handles the reply to promotionReceiptFix; only result OK with apiStatus 0 counts as saved,
     * in which case list pages are told to refresh, the search page is told to close when this
     * screen came from it, and this activity finishes. An API error shows the server's message,
     * and any other result code shows the response's own message.
     */
    public void onEventMainThread(BN_PromotionReceiptFix response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), "上传小票成功！");
                EventBus.getDefault().post("refreshListView");
                if (search != null)
                    EventBus.getDefault().post("closeSearchPage");
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else {
            ToastUtil.toast(getActivity(), response.getMsg());
        }


    }

    /**
     * Acts only on DELETE_OK, clearing the image, both photo sources and setting the refresh flag,
     * then offering save again and asking list pages to refresh; any other string is ignored.
     */
    public void onEventMainThread(String type) {// 已经删除了小票信息
        if (type.equals("DELETE_OK")) {
            fapiao_iv.setImageResource(R.drawable.insert_picture);
            pathCut = "";
            imageUrl = "";
            isRefresh = true;
            setHasOptionsMenu(true);
            EventBus.getDefault().post("refreshListView");

        }
    }
}
