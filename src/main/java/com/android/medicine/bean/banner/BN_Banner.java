/*
 * Serializable data for one banner: id, name, image URL, content, type, position and a share flag.
 * Every field except flagShare has both a getter and a setter, and flagShare has only a getter in
 * this class.
 */
package com.android.medicine.bean.banner;

import java.io.Serializable;

/**
 * 一个横幅
 */
public class BN_Banner implements Serializable {
    private String id;
    private String name;
    private String imgUrl;
    private String content;
    /**
     * The int fields default to 0 when not filled.
     */
    private int type;
    private int position;
    /**
     * The share flag is stored as a String, not a boolean.
     */
    private String flagShare;

    public String getFlagShare() {
        return flagShare;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
