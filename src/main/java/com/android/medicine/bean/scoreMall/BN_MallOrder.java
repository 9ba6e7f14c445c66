/*
 * Serializable summary of one mall order: id, title, image, score, status code and draw date, each
 * with a plain getter and setter. It shares title, imgUrl, score, status and drawDate with
 * BN_MallOrderDetaile, which adds remarks and receiver details.
 */
package com.android.medicine.bean.scoreMall;

import java.io.Serializable;

public class BN_MallOrder implements Serializable {

    private String orderId;
    private String title;
    private String imgUrl;
    private int score;
    /**
     * status is an int code, 0 until set. No named values for it are defined here.
     */
    private int status;
    private String drawDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(String drawDate) {
        this.drawDate = drawDate;
    }
}
