/*
 * Shows one VIP card. bind copies a BN_Vipcard's name, background colour, benefit icons and level
 * badge onto the views. It also switches between an editable mode with a selection checkbox and a
 * read-only mode that shows either the rules text or a disabled overlay. The @ViewById fields are
 * filled by the IV_Vipcard_bak_ subclass, so bind only works on instances created through
 * IV_Vipcard_bak_.build.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_vip_card)
public class IV_Vipcard_bak extends LinearLayout {

    @ViewById(R.id.tv_vipcard_rules)
    TextView tv_vipcard_rules;

    @ViewById(R.id.ll_vip_card_bottom)
    LinearLayout ll_vip_card_bottom;

    @ViewById(R.id.fl_vip_card_rootview)
    FrameLayout fl_vip_card_rootview;

    @ViewById(R.id.iv_ticket_small)
    ImageView iv_ticket_small;

    @ViewById(R.id.iv_vipcard_level)
    ImageView iv_vipcard_level;

    @ViewById(R.id.iv_select)
    ImageView iv_select;

    @ViewById(R.id.iv_freedelivery_small)
    ImageView iv_freedelivery_small;

    @ViewById(R.id.tv_vip_card_name)
    TextView tv_vip_card_name;

    @ViewById(R.id.iv_hyzk)
    ImageView iv_hyzk;

    @ViewById(R.id.iv_awardpoints_small)
    ImageView iv_awardpoints_small;

    @ViewById(R.id.iv_vipcard_disable)
    ImageView iv_vipcard_disable;

    /**
     * Kept for Utils_Shape, which takes a Context to build the card background.
     */
    private Context context;

    /**
     * Mode from the most recent bind call; each bind with non-null data overwrites it.
     */
    boolean isEditable;

    public IV_Vipcard_bak(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null data leaves every view as it was, including whatever an earlier bind set on a
     * recycled view.
     */
    public void bind(BN_Vipcard data, boolean isEditable){
        if (data != null){
            this.isEditable = isEditable;
            tv_vip_card_name.setText(data.getVipcardName());
            // getBgColor must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
            // else throws IllegalArgumentException. The same colour is passed for both colour
            // arguments of the shape.
            fl_vip_card_rootview.setBackgroundDrawable(Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, Color.parseColor(data.getBgColor()), Color.parseColor(data.getBgColor()), 0, 10));
            // Alpha 35 of 255 gives white at about 14% opacity, which lightens the bottom strip
            // over the card colour.
            ll_vip_card_bottom.setBackgroundColor(Color.argb(35, 255, 255, 255));
            // Each small icon appears only when its benefit is present. The four cases are a
            // non-empty coupon id, a score above zero, free shipping and the discount flag.
            iv_ticket_small.setVisibility(TextUtils.isEmpty(data.getCouponId())?View.GONE: View.VISIBLE);
            iv_awardpoints_small.setVisibility(data.getScore()>0?View.VISIBLE: View.GONE);
            iv_freedelivery_small.setVisibility(data.isShippingFree()?View.VISIBLE: View.GONE);
            iv_hyzk.setVisibility(data.isDiscountFlag()?View.VISIBLE: View.GONE);
            iv_vipcard_level.setImageDrawable(showLevel(data.getLevel()));
            // In edit mode the checkbox replaces both the rules text and the disabled overlay. Its
            // image follows the item's own editable flag.
            if (isEditable){
                iv_select.setVisibility(View.VISIBLE);
                tv_vipcard_rules.setVisibility(View.GONE);
                iv_vipcard_disable.setVisibility(View.GONE);
                if (data.isEditable()){
                    iv_select.setImageResource(R.drawable.img_checked);
                } else {
                    iv_select.setImageResource(R.drawable.img_unchecked);
                }
            } else {
                iv_select.setVisibility(View.GONE);
                // Outside edit mode, status 3 shows the disabled overlay instead of the rules
                // text, and every other status shows the rules.
                if (data.getCardStatus() == 3){
                    iv_vipcard_disable.setVisibility(View.VISIBLE);
                    tv_vipcard_rules.setVisibility(View.GONE);
                } else {
                    iv_vipcard_disable.setVisibility(View.GONE);
                    tv_vipcard_rules.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Maps levels 1 to 10 to their badges. Any other value, such as 0 or 11, falls through to the
     * default and gets the level-one badge, so every level shows a badge.
     */
    public Drawable showLevel(int level) {
        Drawable drawable = null;
        switch (level) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.level_one);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.level_two);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.level_three);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.level_four);
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.level_five);
                break;
            case 6:
                drawable = getResources().getDrawable(R.drawable.level_six);
                break;
            case 7:
                drawable = getResources().getDrawable(R.drawable.level_seven);
                break;
            case 8:
                drawable = getResources().getDrawable(R.drawable.level_eight);
                break;
            case 9:
                drawable = getResources().getDrawable(R.drawable.level_nine);
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.level_ten);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.level_one);
                break;
        }
        return drawable;
    }

}
