/*
 * One catalog entry with an id, a name and an image path: all Strings that stay null until set,
 * with no base class and no logic.
 */
package com.android.medicine.bean.healthScheme;

/**
 * 健康方案 / 预备药品目录中的一项
 */
public class BN_HealthSchemeCatalogBodyData {
    private String id;
    private String name;
    private String imgPath;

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

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
