/*
 * Plain holder pairing a message string with a checked flag. Both are set in the constructor and
 * can be changed through setters; the class extends no base model.
 */
package com.android.medicine.bean.loginAndRegist;

public class BN_GoodFiled {

    String msg;

    public BN_GoodFiled(String msg, boolean checked) {
        this.msg = msg;
        this.checked = checked;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    boolean checked;


}
