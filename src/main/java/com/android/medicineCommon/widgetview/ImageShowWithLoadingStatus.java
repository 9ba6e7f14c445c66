/*
 * Shows an image loaded by Universal Image Loader, with a loading overlay, either in a custom
 * dialog or in a view the caller supplies. Both show methods find an ImageView (ivImg) and an
 * overlay FrameLayout (flLoading) and start the load with a listener. The listener shows the
 * overlay when loading starts and hides it when loading ends in any way. Each visibility change
 * goes through one shared Handler. The Activity passed to the latest getInstance call is kept in a
 * static field and used by showInDialog.
 */
package com.android.medicineCommon.widgetview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Description:带状态的图片显示
 * 1.在非listView图片显示，image_show_dialog
 * 2.在listView列表中显示
 */
public class ImageShowWithLoadingStatus {
    private static ImageShowWithLoadingStatus instance;

    /**
     * Replaced on every getInstance call, so each show call uses whichever Activity was passed
     * most recently.
     */
    private static Activity activity;

    private ImageShowWithLoadingStatus() {

    }

    /**
     * The singleton is created once, using double-checked locking, but the Activity is stored on
     * every call.
     */
    public static ImageShowWithLoadingStatus getInstance(Activity ac) {
        if (instance == null) {
            synchronized (ImageShowWithLoadingStatus.class) {
                if (instance == null)
                    instance = new ImageShowWithLoadingStatus();
            }
        }

        activity = ac;

        return instance;
    }

    /**
     * Inflates image_show_dialog and shows it in a dialog with a transparent background before the
     * load starts, so the overlay is already on screen when onLoadingStarted fires.
     */
    public void showInDialog(String uri, DisplayImageOptions options) {
        View cusView = LayoutInflater.from(activity).inflate(R.layout.image_show_dialog, null);

        final ImageView iv = (ImageView) cusView.findViewById(R.id.ivImg);
        final FrameLayout fl = (FrameLayout) cusView.findViewById(R.id.flLoading);

        Utils_CustomDialog.getInstance(activity)
                .createDialog(null, null, null, null, null, cusView, null, null)
                .withDialogColor(activity.getResources().getColor(android.R.color.transparent)).show();

        // Failed, complete and cancelled loads all hide the overlay, so it does not stay visible
        // once loading ends.
        ImageLoader.getInstance().displayImage(uri, iv, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                toggoleProgressBar(fl, View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                toggoleProgressBar(fl, View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                toggoleProgressBar(fl, View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                toggoleProgressBar(fl, View.GONE);
            }
        });
    }

    /**
     * 无参照对象viewContainer
     *
     * @param view:参照对象View
     * @param options
     * @param uri
     */
    public void showInView(View view, String uri, DisplayImageOptions options) {
        // The given view must contain ivImg, flLoading, pbLoading and pbLoadingSmall; a missing id
        // makes findViewById return null and the calls below fail.
        final ImageView iv = (ImageView) view.findViewById(R.id.ivImg);
        final FrameLayout fl = (FrameLayout) view.findViewById(R.id.flLoading);

        // Hides the large spinner and shows the small one, which fits list rows.
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.pbLoading);
        pb.setVisibility(View.GONE);
        pb = (ProgressBar) view.findViewById(R.id.pbLoadingSmall);
        pb.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(uri, iv, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                toggoleProgressBar(fl, View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                toggoleProgressBar(fl, View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                toggoleProgressBar(fl, View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                toggoleProgressBar(fl, View.GONE);
            }
        });
    }

    /**
     * Description：显示隐藏进度条
     *
     * @param fl
     * @param visibility
     */
    private void toggoleProgressBar(final FrameLayout fl, final int visibility) {
        // Posting, instead of setting visibility directly, runs the change on the Handler's
        // thread, in the order the calls were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fl.setVisibility(visibility);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance.
     */
    private Handler handler = new Handler();
}
