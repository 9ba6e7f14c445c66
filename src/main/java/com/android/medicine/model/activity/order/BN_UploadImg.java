/*
 * Pairs an uploaded image URL with the slot index it belongs to. IOrderUploadModelImpl.uploadImg
 * posts it on EventBus so the subscriber can place the URL.
 */
package com.android.medicine.model.activity.order;

public class BN_UploadImg {
    private String upLoadUrll;
    /**
     * The index is echoed unchanged from the uploadImg call.
     */
    private int index;

    public BN_UploadImg(String upLoadUrll, int index) {
        this.upLoadUrll = upLoadUrll;
        this.index = index;
    }

    public String getUpLoadUrll() {
        return upLoadUrll;
    }

    public void setUpLoadUrll(String upLoadUrll) {
        this.upLoadUrll = upLoadUrll;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
