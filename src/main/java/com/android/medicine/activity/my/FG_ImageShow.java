/*
 * Shows one image full screen over a transparent window. The URL comes from the IMAGE_URL
 * argument, a background task loads the bitmap synchronously with Universal Image Loader, and a
 * Handler message hands it back to be sized and drawn. The bitmap field is the state shared
 * between the loader thread and the Handler, which reads it only after the message arrives.
 * Tapping the outer layout finishes the hosting activity.
 */
package com.android.medicine.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.devHttpUtil.HttpUtils;
import com.android.imgUtils.Utils_Image;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 图片展示
 */

@EFragment(R.layout.fg_imageshower)
public class FG_ImageShow extends FG_MedicineBase {
    /**
     * Argument key under which onCreate reads the image URL.
     */
    public static final String IMAGE_URL = "image_url";
    @ViewById(R.id.layout)
    LinearLayout layout;
    @ViewById(R.id.dialog_img)
    ImageView dialog_img;
    public String imgurl;
    public int widthScreen, heightScreen;
    int maxDisplayWidth;
    /**
     * Created without a Looper argument, so messages run on the thread that constructed the
     * fragment; the width it sizes to is maxDisplayWidth from afterViews.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 图片加载失败时不处理
            if (bitmap == null) {
                return;
            }
            Utils_Image.setImgSize(dialog_img, maxDisplayWidth, bitmap.getWidth(), bitmap.getHeight(), 1);
            dialog_img.setImageBitmap(bitmap);
        }

    };
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏

        setNeedEventBus(true);
        getActivity().getWindow().setBackgroundDrawableResource(R.color.transparent);
        hideActionBar();
        Bundle bun = getArguments();
        final String imgurl = bun.getString(IMAGE_URL);
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {

            @Override
            public void run() {
                // Blocks the background thread until the image is decoded, then signals the
                // Handler with an empty message whose code is never read.
                bitmap = ImageLoader.getInstance().loadImageSync(imgurl);
                mHandler.sendEmptyMessage(0);
            }
        });

    }

    @AfterViews
    public void afterViews() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthScreen = metric.widthPixels;
        heightScreen = metric.heightPixels;

        // Widest the image may be: screen width less the margin dimension on both sides, e.g. 1080
        // px minus 2 × 24 px gives 1032 px.
        maxDisplayWidth = (int) (widthScreen - getResources()
                .getDimension(R.dimen.activity_detail_title_marginleft) * 2);
    }

    @Click(R.id.layout)
    void onLayoutClick() {
        getActivity().finish();
    }

    public void onEventMainThread(BN_storeGetBranhGroupDetail storeGetBranhGroupDetail) {

    }

}
