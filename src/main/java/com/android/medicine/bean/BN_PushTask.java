/*
 * Serializable holder for one home-screen reminder task: its key, description, score and a
 * completion flag, each read and written through getters and setters.
 */
package com.android.medicine.bean;

import java.io.Serializable;

/**
 * 首页的一条提醒任务
 */
public class BN_PushTask implements Serializable {
    private String key;
    private String desc;
    private int score;
    /**
     * Defaults to false until setCompleted is called or the field is filled from a reply.
     */
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
