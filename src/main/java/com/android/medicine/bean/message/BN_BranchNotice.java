/*
 * Holds one store notice for a message list: title, content, a display-ready time string, a
 * numeric type and a read flag. The class only stores values and does no parsing or formatting.
 */
package com.android.medicine.bean.message;

import java.io.Serializable;

public class BN_BranchNotice implements Serializable {

    private String content;
    /**
     * The time arrives already formatted for display and is never parsed here.
     */
    private String formatShowTime;
    private String title;
    /**
     * An int that defaults to 0 when the data leaves it out.
     */
    private int type;
    /**
     * A boolean that defaults to false, so a missing value reads as already read.
     */
    private boolean unread;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormatShowTime() {
        return formatShowTime;
    }

    public void setFormatShowTime(String formatShowTime) {
        this.formatShowTime = formatShowTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
