/*
 * Row view that shows one pharmacist: bind loads the avatar as a circle, marks online or offline
 * status, shows an optional group badge and fills the expertise line.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeinfo.BN_PharmacistInfo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmacist_info)
public class IV_PharmacistInfo extends LinearLayout {

    @ViewById(R.id.iv_picture)
    SketchImageView iv_picture;

    @ViewById(R.id.tv_on_off_line)
    TextView tv_on_off_line;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_group)
    TextView tv_group;

    @ViewById(R.id.tv_skill)
    TextView tv_skill;

    private Context context;

    public IV_PharmacistInfo(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_PharmacistInfo data, DisplayOptions displayOptions){
        // A null item leaves the row showing whatever it last displayed.
        if (data !=null){
            ImageLoader.getInstance().displayImage(data.getHeadImageUrl(),iv_picture,displayOptions, SketchImageView.ImageShape.CIRCLE);
            // Status text and background change together, so they always agree.
            if (data.isOnlineFlag()){
                tv_on_off_line.setText(R.string.str_online);
                tv_on_off_line.setBackgroundResource(R.drawable.ic_freecon_one);
            }else {
                tv_on_off_line.setText(R.string.str_offline);
                tv_on_off_line.setBackgroundResource(R.drawable.ic_freecon_two);
            }
            tv_name.setText(data.getNickName());
            if (!TextUtils.isEmpty(data.getGroupName())){
                tv_group.setText(data.getGroupName());
                // An alpha of 100 out of 255 makes the badge background partly transparent.
                tv_group.getBackground().setAlpha(100);
                tv_group.setVisibility(VISIBLE);
            }else {
                tv_group.setVisibility(GONE);
            }
            // Expertise entries arrive joined by the _#QZSP#_ token; replacing it turns A_#QZSP#_B
            // into A/B, which is shown after the expertise label.
            tv_skill.setText(getResources().getString(R.string.str_expertise)+data.getExpertise().replace("_#QZSP#_","/"));
        }
    }

}
