/*
 * Row view for one membership card that bind redraws in one of two modes, chosen by the card's
 * isZk flag. Both modes tint the card background and set the name, level and member count. In the
 * first mode the ly_shou block is shown, and the ly_hyjf, ly_yhq, ly_by and ly_hyzk rows are
 * toggled by the card's four feature flags. In the other mode the ly_zk block shows detail text
 * from the card's description lists, two rule lists with their own adapters and an optional
 * notice.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_member_card)
public class IV_Vipcard extends LinearLayout{

    /**
     * Kept for building the rule adapters in bind.
     */
    private Context context;

    /**
     * Fields without an explicit id are bound to the layout view whose id equals the field name.
     */
    @ViewById
    TextView iv_card_leval;

    @ViewById
    TextView tv_card_members;

    @ViewById
    ImageView iv_show_all;

    @ViewById
    LinearLayout ly_shou;

    @ViewById
    LinearLayout ly_zk;

    @ViewById
    LinearLayout ly_syxz;

    @ViewById
    TextView tv_syxz;

    @ViewById
    LinearLayout ly_hyzk;

    @ViewById
    TextView tv_hyzk;

    @ViewById
    View line_yhq;

    @ViewById
    LinearLayout ly_yhq;

    @ViewById
    TextView tv_yhq;

    @ViewById
    TextView tv_yhq2;

    @ViewById
    LinearLayout ly_yhq_zk;

    @ViewById
    View line_by;

    @ViewById
    LinearLayout ly_by;

    @ViewById
    TextView tv_by;

    @ViewById
    LinearLayout ly_by_zk;

    @ViewById
    View line_hyjf;

    @ViewById
    LinearLayout ly_hyjf;

    @ViewById
    TextView tv_hyjf;

    @ViewById
    TextView tv_hyjf2;

    @ViewById
    LinearLayout ly_hyjf_zk;

    @ViewById
    LinearLayout ly_hyzk_zk;

    @ViewById
    LinearLayout ly_fftj;

    @ViewById
    MyListView lv_lqtj;

    @ViewById
    MyListView lv_cztj;

    @ViewById
    RelativeLayout ly_bg;

    @ViewById
    RelativeLayout ly_card_bg;

    @ViewById
    TextView tv_card_name;

    @ViewById
    RelativeLayout rl_show_all;

    public IV_Vipcard(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_Vipcard entity){
        // The card background must be a GradientDrawable; its fill comes from the card's color
        // string, which Color.parseColor accepts in forms such as #RRGGBB and rejects with an
        // exception otherwise.
        GradientDrawable myGrad = (GradientDrawable) ly_card_bg.getBackground();
        myGrad.setColor(Color.parseColor(entity.getBgColor()));

        tv_card_name.setText(entity.getVipcardName());
        // Appending an empty string forces the text overload of setText, so a numeric level is
        // shown as digits rather than looked up as a resource id.
        iv_card_leval.setText(entity.getLevel()+"");
        tv_card_members.setText("持该卡会员:"+entity.getCount()+"人");

        // The first mode uses the down arrow and the second mode the up arrow.
        if(!entity.isZk()){
            iv_show_all.setBackgroundResource(R.drawable.arrow_gary_down);
            ly_shou.setVisibility(VISIBLE);
            ly_zk.setVisibility(GONE);

            if(entity.isScoreFlag()){
                ly_hyjf.setVisibility(VISIBLE);
            }else{
                ly_hyjf.setVisibility(GONE);
            }

            if(entity.isPreferentialFlag()){
                ly_yhq.setVisibility(VISIBLE);
            }else{
                ly_yhq.setVisibility(GONE);
            }

            if(entity.isShippingFree()){
                ly_by.setVisibility(VISIBLE);

            }else{
                ly_by.setVisibility(GONE);
            }

            if(entity.isDiscountFlag()){
                ly_hyzk.setVisibility(VISIBLE);
            }else{
                ly_hyzk.setVisibility(GONE);
            }
        }else{
            iv_show_all.setBackgroundResource(R.drawable.arrow_gary_up);
            ly_shou.setVisibility(GONE);
            ly_zk.setVisibility(VISIBLE);
            if(entity.isScoreFlag()){
                ly_hyjf_zk.setVisibility(VISIBLE);
                line_hyjf.setVisibility(VISIBLE);
                // A single score description hides the second line; otherwise the first two
                // entries fill both lines. The list therefore needs at least one entry when the
                // flag is set, and at least two unless it has exactly one.
                if(entity.getScoreDescs().size() == 1){
                  tv_hyjf.setText(entity.getScoreDescs().get(0));
                  tv_hyjf2.setVisibility(GONE);
                }else{
                    tv_hyjf.setText(entity.getScoreDescs().get(0));
                    tv_hyjf2.setText(entity.getScoreDescs().get(1));
                }
            }else{
                ly_hyjf_zk.setVisibility(GONE);
                line_hyjf.setVisibility(GONE);
            }

            if(entity.isPreferentialFlag()){
                ly_yhq_zk.setVisibility(VISIBLE);
                line_yhq.setVisibility(VISIBLE);

                // Same one-or-two-line rule as for the score descriptions.
                if(entity.getPreferentialDescs().size() == 1){
                    tv_yhq.setText(entity.getPreferentialDescs().get(0));
                    tv_yhq2.setVisibility(GONE);
                }else{
                    tv_yhq.setText(entity.getPreferentialDescs().get(0));
                    tv_yhq2.setText(entity.getPreferentialDescs().get(1));
                }

            }else{
                ly_yhq_zk.setVisibility(GONE);
                line_yhq.setVisibility(GONE);
            }


            if(entity.isShippingFree()){
                ly_by_zk.setVisibility(VISIBLE);
                line_by.setVisibility(VISIBLE);
                // Only the first free-delivery description is shown.
                tv_by.setText(entity.getFreeDeliveryDescs().get(0));

            }else{
                ly_by_zk.setVisibility(GONE);
                line_by.setVisibility(GONE);
            }

            //会员折扣
            if(entity.isDiscountFlag()){
                ly_hyzk_zk.setVisibility(VISIBLE);
                // Only the first card description is shown.
                tv_hyzk.setText(entity.getCardDescs().get(0));

            }else{
                ly_hyzk_zk.setVisibility(GONE);
            }

            //领取条件
            if(entity.getDepositUpgradeList() != null && entity.getDepositUpgradeList().size() != 0){
                lv_lqtj.setVisibility(VISIBLE);
                AD_Lqtj_Rules adLqtjRules = new AD_Lqtj_Rules(context,entity.getDepositUpgradeList());
                lv_lqtj.setAdapter(adLqtjRules);

            }else{
                lv_lqtj.setVisibility(GONE);
            }
            if(entity.getCardUpgradeSets() != null && entity .getCardUpgradeSets().size() != 0){
                lv_cztj.setVisibility(VISIBLE);
                // This adapter also receives the card's and-flag along with the upgrade sets.
                AD_Lqtj_Gw_Rules adLqRules = new AD_Lqtj_Gw_Rules(context,entity.getCardUpgradeSets(),entity.isAndFlag());
                lv_cztj.setAdapter(adLqRules);
            }else{
                lv_cztj.setVisibility(GONE);
            }
            // Checked after both lists are set, so ly_fftj hides only when neither list is
            // visible.
            if(lv_lqtj.getVisibility() == GONE && lv_cztj.getVisibility() == GONE){
                ly_fftj.setVisibility(GONE);
            }else{
                ly_fftj.setVisibility(VISIBLE);
            }

            // TextUtils.isEmpty treats a null notice and an empty notice alike, and both hide
            // ly_syxz.
            if(TextUtils.isEmpty(entity.getNotice())){
                ly_syxz.setVisibility(GONE);
            }else{
                ly_syxz.setVisibility(VISIBLE);
                tv_syxz.setText(entity.getNotice());
            }


        }

    }

}
