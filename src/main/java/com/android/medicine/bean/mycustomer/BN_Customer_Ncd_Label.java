/*
 * Serializable pair of ncdId and ncdName strings with getters and setters; both stay null until
 * they are set.
 */
package com.android.medicine.bean.mycustomer;

import java.io.Serializable;

public class BN_Customer_Ncd_Label implements Serializable{

    /**
     * 再细分到具体的慢病
     */
    private String ncdId;
    /**
     * No serialVersionUID is declared, so the JVM computes one from the shape of the class.
     */
    private String ncdName;
    
    
    public BN_Customer_Ncd_Label() {
        super();
    }
    public String getNcdId() {
        return ncdId;
    }
    public void setNcdId(String ncdId) {
        this.ncdId = ncdId;
    }
    public String getNcdName() {
        return ncdName;
    }
    public void setNcdName(String ncdName) {
        this.ncdName = ncdName;
    }
    
    

}
