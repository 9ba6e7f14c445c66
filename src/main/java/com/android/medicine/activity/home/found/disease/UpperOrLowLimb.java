/*
 * Mutable bean for a limb region: one bounding rectangle with its own body code, plus a list of
 * finer parts inside it.
 */
package com.android.medicine.activity.home.found.disease;

import java.util.List;

/**
 * 上肢或下肢：整块区域的位置与编码，以及其中的细分部位。
 */
public class UpperOrLowLimb {
    private int x;
    private int y;
    private int width;
    private int height;
    private String bodyCode;
    /**
     * The list is stored as given and may be null; nothing here checks that the parts lie inside
     * the bounding rectangle.
     */
    private List<BodyPart> bodyParts;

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

    public String getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public List<BodyPart> getBodyParts() {
        return bodyParts;
    }

    public void setBodyParts(List<BodyPart> bodyParts) {
        this.bodyParts = bodyParts;
    }
}
