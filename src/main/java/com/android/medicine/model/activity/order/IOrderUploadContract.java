/*
 * Declares the invoice upload contract. The model uploads invoice images one at a time and then
 * submits the order's image URLs. The view loads an image URL into a given pair of image views.
 */
package com.android.medicine.model.activity.order;

import android.widget.ImageView;

import com.android.medicine.mvp.IBaseView;

import me.xiaopan.sketch.SketchImageView;

public interface IOrderUploadContract {
    public interface IOrderUploadModel {
        /**
         * 上传发票图片
         */
        void uploadImg(int index, String result_url, String token);

        /**
         * 提交上传发票url
         */
        void submitUploadOrder(String orderId, String sbImgsUrls);
    }

    public interface IOrderUploadView extends IBaseView {
        /**
         * Receives both a SketchImageView and an ImageView for one image URL.
         */
        void initUploadImgSrc(SketchImageView sk, ImageView iv, String url);
    }
}
