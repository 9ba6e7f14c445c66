/*
 * Plain holder for one disease entry: id, name, description and type, all strings with plain
 * getters and setters. It neither extends a base model nor implements Serializable, so writing it
 * through ObjectOutputStream throws NotSerializableException.
 */
package com.android.medicine.bean.search;

/**
 * 症状可能对应的疾病
 */
public class BN_AssociationDiseaseBodyData {
    private String diseaseId;
    private String name;
    private String desc;
    private String type;

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
