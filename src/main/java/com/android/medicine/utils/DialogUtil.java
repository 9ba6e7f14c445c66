/*
 * Static helpers that keep one shared list or custom-view AlertDialog in alertDialog: each show
 * method first dismisses the previous dialog, builds a new one with the holo-light builder, tints
 * its positive and negative buttons once it is shown, then displays it. dismissAlertDialog and
 * dismissProgressDialog close the alert dialog and loadingDialog only while they are visible and
 * swallow window errors. isProgressDialogShowing reports loadingDialog's state. This code reads
 * and dismisses loadingDialog but never assigns it, so its value comes from callers.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.qw.qzforsaler.R;

public class DialogUtil {
    public static boolean isShowing = false;
    public static AlertDialog locationErrorDialog;
    private static AlertDialog alertDialog;
    public static ProgressDialog progressDialog = null;
    public static Dialog loadingDialog = null;
    public static final int HAS_POSTIVE_BUTTON = 0;
    /**
     * Evaluates to 1, one past HAS_POSTIVE_BUTTON.
     */
    public static final int HAS_NEGATIVE_BUTTON = HAS_POSTIVE_BUTTON + 1;
    /**
     * Evaluates to 6001.
     */
    public static final int RE_LOCATION = 6000 + 1;

    /**
     * 当前的 alertDialog
     *
     * @return
     */
    public static AlertDialog getAlertDialog() {
        return alertDialog;
    }

    @SuppressLint("NewApi")
    public static AlertDialog.Builder getAlertDialogBuilder(Context mContext) {
        // The constructor that takes a theme exists from API 11 (HONEYCOMB); older devices get the
        // default theme instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT) : new AlertDialog.Builder(mContext);
    }

    /**
     * 显示带列表项的对话框
     *
     * @param context
     * @param items
     * @param listener
     */
    public static void showAlertDialogWithItems(final Context context, String[] items, DialogInterface.OnClickListener listener) {
        // Closing the old dialog before the field is overwritten keeps it from staying on screen
        // with no reference left to dismiss it.
        dismissAlertDialog();
        alertDialog = getAlertDialogBuilder(context).setItems(items, listener).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The buttons are looked up in onShow because getButton can return them only after
                // the dialog has been created.
                alertDialog.setInverseBackgroundForced(true);
                Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
                btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
                Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
                btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
                Button btnNeutral = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            }
        });
        // 设置对话框是可取消的
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public static void showAlertDialogWithView(final Context context, View view) {
        // Same sequence as the list variant, with the caller's view as the content.
        dismissAlertDialog();
        alertDialog = getAlertDialogBuilder(context).setView(view).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.setInverseBackgroundForced(true);
                Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
                btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
                Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
                btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
                Button btnNeutral = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            }
        });
        // 设置对话框是可取消的
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public static void dismissAlertDialog() {
        // IllegalArgumentException is caught because dismissing a dialog whose window is no longer
        // attached, for example after its activity has gone, throws it.
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loading dialog 是否正在显示
     *
     * @return
     */
    public static boolean isProgressDialogShowing() {
        boolean isShow;
        // Reports false when no loading dialog has been set.
        if (loadingDialog != null) {
            isShow = loadingDialog.isShowing();
        } else {
            isShow = false;
        }
        return isShow;
    }
}
