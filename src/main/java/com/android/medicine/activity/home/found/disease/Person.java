/*
 * Mutable bean for one body picture: picture and button sizes, a list of parsed parts, two limb
 * regions, and several regions stored as raw text. Nothing here parses or checks that text.
 */
package com.android.medicine.activity.home.found.disease;

import java.util.List;

/**
 * 人体图的一种（性别、正面或背面）：原图大小、按钮大小、各部位。头、颈、胸、腰腹、生殖、臀、背
 * 各以 "x,y,width,height,bodycode" 的文字保存。
 */
public class Person {
    private String sex;
    /**
     * The boolean isBack and the String back share a name: setBack(boolean) and setBack(String)
     * are overloads that write different fields, read back by isBack() and getBack().
     */
    private boolean isBack;
    /**
     * The picture size is float while the button size is int, so a caller mixing the two may need
     * to convert between them.
     */
    private float width;
    private float height;
    private int btnWidth;
    private int btnHeight;
    private List<BodyPart> bodyParts;
    /**
     * Limbs are kept as structured regions with sub-parts, unlike the head, chest and the other
     * regions below.
     */
    private UpperOrLowLimb upperLimb;
    private UpperOrLowLimb lowLimb;
    /**
     * Raw text for each region; a consumer must split and convert the five comma-separated values
     * itself, and a field stays null if the source left it out.
     */
    private String back;
    private String head;
    private String neck;
    private String chest;
    private String lumbar;
    private String reproduction;
    private String buttocks;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean isBack) {
        this.isBack = isBack;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getBtnWidth() {
        return btnWidth;
    }

    public void setBtnWidth(int btnWidth) {
        this.btnWidth = btnWidth;
    }

    public int getBtnHeight() {
        return btnHeight;
    }

    public void setBtnHeight(int btnHeight) {
        this.btnHeight = btnHeight;
    }

    public List<BodyPart> getBodyParts() {
        return bodyParts;
    }

    public void setBodyParts(List<BodyPart> bodyParts) {
        this.bodyParts = bodyParts;
    }

    public UpperOrLowLimb getUpperLimb() {
        return upperLimb;
    }

    public void setUpperLimb(UpperOrLowLimb upperLimb) {
        this.upperLimb = upperLimb;
    }

    public UpperOrLowLimb getLowLimb() {
        return lowLimb;
    }

    public void setLowLimb(UpperOrLowLimb lowLimb) {
        this.lowLimb = lowLimb;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNeck() {
        return neck;
    }

    public void setNeck(String neck) {
        this.neck = neck;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getLumbar() {
        return lumbar;
    }

    public void setLumbar(String lumbar) {
        this.lumbar = lumbar;
    }

    public String getReproduction() {
        return reproduction;
    }

    public void setReproduction(String reproduction) {
        this.reproduction = reproduction;
    }

    public String getButtocks() {
        return buttocks;
    }

    public void setButtocks(String buttocks) {
        this.buttocks = buttocks;
    }
}
