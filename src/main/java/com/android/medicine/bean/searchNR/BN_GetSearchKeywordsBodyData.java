/*
 * One search keyword entry, holding an id, a display name, a pinyin string and an int type.
 */
package com.android.medicine.bean.searchNR;

public class BN_GetSearchKeywordsBodyData {

  private String gswPym; //拼音
  private String gswCname;
  private String gswId;
  private int type;

  public String getGswPym() {
    return gswPym;
  }

  public void setGswPym(String gswPym) {
    this.gswPym = gswPym;
  }

  public String getGswCname() {
    return gswCname;
  }

  public void setGswCname(String gswCname) {
    this.gswCname = gswCname;
  }

  public String getGswId() {
    return gswId;
  }

  public void setGswId(String gswId) {
    this.gswId = gswId;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Maps kwId to gswId and kwName to gswCname; gswPym is not taken here and stays null until
   * setGswPym. The class declares no no-argument constructor.
   */
  public BN_GetSearchKeywordsBodyData(String kwId, String kwName, int type) {
    this.gswId = kwId;
    this.gswCname = kwName;
    this.type = type;
  }

  @Override
  public String toString() {
    // gswPym is left out of the text.
    return "BN_GetSearchKeywordsBodyData [gswCname=" + gswCname + ", gswId=" + gswId + ", type=" + type + "]";
  }

}
