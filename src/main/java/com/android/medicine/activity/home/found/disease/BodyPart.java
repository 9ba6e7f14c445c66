/*
 * Mutable bean for one tappable rectangle on a body picture, holding its position, size, display
 * name and body code.
 */
package com.android.medicine.activity.home.found.disease;

/**
 * 人体图上的一个可点部位：在原图上的位置与大小、名称与部位编码（读自 assets/peoples.xml）。
 */
public class BodyPart {
    /**
     * The four int fields are stored as given; nothing here scales them or rejects zero or
     * negative sizes.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private String partName;
    private String bodyCode;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }
}
