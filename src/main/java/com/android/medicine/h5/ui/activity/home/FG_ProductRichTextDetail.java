package com.android.medicine.h5.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicineCommon.photoview.PhotoPreview;

import java.util.List;

/**
 * A product's rich-text description (or a gift's detail) as a web page without a title bar;
 * embedded in the product detail screen or opened on its own.
 */
public class FG_ProductRichTextDetail extends DroidGap {

    public static Bundle createNoTitleBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        showProgress(bundle != null && bundle.getBoolean("showProgress", false) ? View.VISIBLE : View.GONE);
        if (bundle != null && bundle.getString("url") != null) {
            loadUrl(bundle.getString("url"));
        }
        return v;
    }

    public void showLargeImgs(final int index, final List<String> imgUrls) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new PhotoPreview(getActivity(), imgUrls, index);
                dialog.show();
            }
        });
    }
}
