/*
 * Stand-in for the ZXing Android client's scanner screen (com.google.zxing.client.android
 * CaptureActivity, a support fragment here as the program uses it), which no reachable registry
 * serves. There is no camera: the fragment shows a plain viewfinder, and its "camera" looks at the
 * image file that the setting qz.scan.image (a system property: a file path) names. Each scan
 * (on resume and on restartPreviewAfterDelay) decodes that image with ZXing core on a background
 * task (com.qw.zxing.AsyncTaskExecManager) and hands the code found to the callback once; with no
 * image or no code in it, the scan waits like a camera with nothing in view.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qw.zxing.AsyncTaskExecInterface;
import com.qw.zxing.AsyncTaskExecManager;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Fragment {

    /** The setting (system property) that names the image file the camera stand-in looks at. */
    public static final String IMAGE_SETTING = "qz.scan.image";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AsyncTaskExecInterface taskExec = new AsyncTaskExecManager().build();
    private ZXingResultCallback callback;
    private Activity activity;
    private boolean torch;
    private boolean scanning;
    private TextView torchView;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            startScan();
        }
    };

    public void initData(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ZXingResultCallback callback) {
        this.callback = callback;
    }

    public void setTorch(boolean on) {
        torch = on;
        if (torchView != null) {
            torchView.setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }

    /** Scans again after the delay (the last result has been dealt with). */
    public void restartPreviewAfterDelay(long delayMS) {
        handler.removeCallbacks(scan);
        handler.postDelayed(scan, delayMS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.rgb(40, 40, 40));
        float dp = inflater.getContext().getResources().getDisplayMetrics().density;
        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * dp), Color.GREEN);
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams((int) (220 * dp), (int) (220 * dp), Gravity.CENTER));
        torchView = new TextView(inflater.getContext());
        torchView.setText("闪光灯已打开");
        torchView.setTextColor(Color.WHITE);
        torchView.setVisibility(torch ? View.VISIBLE : View.GONE);
        root.addView(torchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        restartPreviewAfterDelay(0L);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(scan);
        super.onPause();
    }

    private void startScan() {
        String path = System.getProperty(IMAGE_SETTING);
        if (scanning || path == null || !new File(path).isFile()) {
            return;
        }
        scanning = true;
        taskExec.execute(new DecodeTask(), path);
    }

    /** Reads the code in the image, or null when there is none. */
    static Result decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    private class DecodeTask extends AsyncTask<String, Void, Result> {
        @Override
        protected Result doInBackground(String... paths) {
            return decode(paths[0]);
        }

        @Override
        protected void onPostExecute(Result result) {
            scanning = false;
            if (result != null && callback != null && isAdded()) {
                callback.ScanResult(result);
            }
        }
    }
}
