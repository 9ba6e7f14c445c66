/*
 * One entry in a training category list. The no-argument constructor leaves every field for the
 * setters, such as classId and the classImg string, while the second constructor builds an entry
 * with just a name and an int image resource in classImgRes.
 */
package com.android.medicine.bean.newtrain;

/**
 * 培训分类中的一个类别
 */
public class BN_Train_New {
    private String classId;
    private String className;
    private String classImg;
    /**
     * classImgRes reads 0 for entries made by the no-argument constructor until setClassImgRes is
     * called.
     */
    private int classImgRes;

    public BN_Train_New() {
    }

    /** 本地菜单的一项：名称与图标 */
    public BN_Train_New(String className, int classImgRes) {
        this.className = className;
        this.classImgRes = classImgRes;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public int getClassImgRes() {
        return classImgRes;
    }

    public void setClassImgRes(int classImgRes) {
        this.classImgRes = classImgRes;
    }
}
