/*
 * Stand-in for Umeng share (com.umeng.socialize), which no reachable registry serves as a jar: the
 * image (its url) that goes with a share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String toUrl() {
        return imageUrl;
    }
}
