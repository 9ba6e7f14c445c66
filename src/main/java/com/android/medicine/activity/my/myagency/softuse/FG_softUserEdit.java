package com.android.medicine.activity.my.myagency.softuse;

import com.android.medicine.activity.my.myinfo.FG_MyInfoEdit;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 软件使用人资料的一项的编辑：与我的资料的编辑相同（标题为所编辑的项，"initInfo" 为原值）。
 */
@EFragment(R.layout.fg_my_info_edit)
public class FG_softUserEdit extends FG_MyInfoEdit {
}
