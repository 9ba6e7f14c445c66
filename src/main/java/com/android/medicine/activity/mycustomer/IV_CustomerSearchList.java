/*
 * Fills one row of the customer search list from a BN_CustomerData: avatar, display name with the
 * search keyword coloured, a sex label and up to three tags. The constructor reads the default
 * avatar, the highlight colour, the two sex-label colours and the two sex texts from resources
 * once, and bind reuses them for every item. bind writes to the @ViewById fields, so it must run
 * only after those views have been looked up. Tags the user selected as filters are moved to the
 * front of the row's tag list, and that many leading slots get the highlighted style.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_customer_list)
public class IV_CustomerSearchList extends LinearLayout {
    @ViewById
    TextView catalog;
    @ViewById
    TextView customer_tag1;
    @ViewById
    TextView tv_mm_sex;
    @ViewById
    TextView customer_name_tv;

    @ViewById
    SketchImageView customer_avatar_iv;

    @ViewById
    TextView customer_tag2;

    @ViewById
    TextView customer_tag3;

    @ViewById
    View view_divide;

    /**
     * Avatar shown when the item has no head image URL; it is loaded once and shared by every bind
     * on this view.
     */
    Drawable drawable;
    Context context;
    /**
     * Colour ints read once in the constructor: textColor colours the keyword match, and
     * manIconResId and womanIconResId hold getColor results used as the sex label's text colour.
     */
    int textColor;
    int manIconResId;
    int womanIconResId;
    String manSexText;
    String womanSexText;

    public IV_CustomerSearchList(Context context) {
        super(context);
        this.context = context;
        drawable = context.getResources().getDrawable(R.drawable.user_default_icon);
        textColor = context.getResources().getColor(R.color.color_01);
        manIconResId = context.getResources().getColor(R.color.color_05);
        womanIconResId = context.getResources().getColor(R.color.color_03);
        manSexText = context.getResources().getString(R.string.pharmacist_man);
        womanSexText = context.getResources().getString(R.string.pharmacist_women);
    }

    /**
     * Sets every view the row shows, so a view that is bound again keeps nothing from an earlier
     * item. isInstation picks the name source: indexName when true; otherwise remark, then nick,
     * then a masked mobile. A null or empty keywords skips highlighting. tagsSelectList must be
     * non-null whenever the item has tags, because its size is read there.
     */
    public void bind(boolean isInstation, BN_CustomerData item, int previewsPosition, String keywords, List<String> tagsSelectList, DisplayOptions options) {

        // 头像
        if (item.getHeadImgUrl() != null) {
            // Only a null URL falls back to the default drawable; an empty string is still passed
            // to the loader.
            ImageLoader.getInstance().displayImage(item.getHeadImgUrl(), customer_avatar_iv, options, SketchImageView.ImageShape.ROUNDED_RECT);
        } else {
            customer_avatar_iv.setImageDrawable(drawable);
        }

        // This row never shows the catalog header or the divider, whatever the item holds.
        catalog.setVisibility(View.GONE);
        view_divide.setVisibility(View.GONE);

        // 设置姓名
        String nameTxt = null;
        if (isInstation) {
            if (TextUtils.isEmpty(item.getIndexName())) {
                customer_name_tv.setText("");
            } else {
                customer_name_tv.setText(item.getIndexName());
            }
        } else {
            // Each source is used only when it is non-empty, so a remark of "" falls through to
            // nick, and so on down to an empty name.
            if (!TextUtils.isEmpty(item.getRemark())) {
                customer_name_tv.setText(item.getRemark());
            } else if (!TextUtils.isEmpty(item.getNick())) {
                customer_name_tv.setText(item.getNick());
            } else if (!TextUtils.isEmpty(item.getMobile())) {
                String mobile = item.getMobile();
                // Numbers of at least 11 characters are masked in full; a shorter mobile keeps only
                // the characters that exist outside the hidden middle. For "13812345678" the shown
                // text is "138****5678".
                int len = mobile.length();
                String mob = mobile.substring(0, Math.min(3, len)) + "****" + mobile.substring(Math.min(7, len), Math.min(11, len));//中间四位用****隐藏
                customer_name_tv.setText(mob);
            } else {
                customer_name_tv.setText("");
            }
        }
        // The name is read back from the view so one highlight path serves every name source. For
        // a masked mobile the keyword is matched against the masked text, so digits hidden behind
        // **** never match.
        nameTxt = customer_name_tv.getText().toString();
        if (!TextUtils.isEmpty(keywords)) {
            boolean state = nameTxt.contains(keywords);
            if (state) {
                // Only the first occurrence is coloured: the keyword "ab" in "abcab" colours
                // indices 0 to 2 (end exclusive) and leaves the second "ab" plain.
                int index = nameTxt.indexOf(keywords);
                SpannableString spannableString = new SpannableString(nameTxt);
                // 关键字高亮的颜色样式
                CharacterStyle what = new ForegroundColorSpan(textColor);
                // 设置显示样式
                spannableString.setSpan(what, index, index + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                customer_name_tv.setText(spannableString);
            }
        }

        // 性别
        if (item.getSex() == 0) {
            // A sex of 0 shows the man text in its colour, 1 shows the woman text, and any other
            // value hides the label.
            tv_mm_sex.setVisibility(View.VISIBLE);
            tv_mm_sex.setTextColor(manIconResId);
            tv_mm_sex.setText(manSexText);
        } else if (item.getSex() == 1) {
            tv_mm_sex.setVisibility(View.VISIBLE);
            tv_mm_sex.setTextColor(womanIconResId);
            tv_mm_sex.setText(womanSexText);
        } else {
            tv_mm_sex.setVisibility(View.GONE);
        }

        //标签，已选中的标签排在前面
        if (!TextUtils.isEmpty(item.getTags())) {
            // Tags are joined with the literal separator "_#QZSP#_". split drops trailing empty
            // pieces, so a value made only of separators yields zero tags and reaches the length
            // == 0 branch below.
            String tags[] = item.getTags().split("_#QZSP#_");
            int length = tags.length;
            ArrayList<String> tagsDisplayList = new ArrayList<>();
            // Selected filter tags go first in their own order, followed by the item's tags not
            // already listed. Example: tags "a_#QZSP#_b_#QZSP#_c" with selected [c] gives [c, a,
            // b], so "c" lands in the first slot.
            if (tagsSelectList.size() > 0) {
                for (int i = 0; i < tagsSelectList.size(); i++) {
                    tagsDisplayList.add(tagsSelectList.get(i));
                }
                for (int i = 0; i < tags.length; i++) {
                    if (!tagsDisplayList.contains(tags[i])) {
                        tagsDisplayList.add(tags[i]);
                    }
                }
            } else {
                for (int i = 0; i < tags.length; i++) {
                    tagsDisplayList.add(tags[i]);
                }
            }
            // How many slots are visible follows length, the item's own tag count, and the entries
            // come from tagsDisplayList. The first tagsSelectList.size() slots, up to three, get
            // color_01 with the green background, and the rest get color_06 with the plain one.
            // Every branch restyles all three views, hidden ones included, so no highlight from a
            // previous bind lingers.
            if (length == 1) {
                customer_tag1.setVisibility(View.VISIBLE);
                customer_tag2.setVisibility(View.GONE);
                customer_tag3.setVisibility(View.GONE);
                customer_tag1.setText(tagsDisplayList.get(0));
                if (tagsSelectList.size() == 1) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                } else {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag1.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                }
            } else if (length == 2) {
                // With two tags, one or two selected tags highlight that many leading slots, and
                // any other selection count leaves both plain.
                customer_tag1.setVisibility(View.VISIBLE);
                customer_tag2.setVisibility(View.VISIBLE);
                customer_tag3.setVisibility(View.GONE);
                customer_tag1.setText(tagsDisplayList.get(0));
                customer_tag2.setText(tagsDisplayList.get(1));
                if (tagsSelectList.size() == 1) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                } else if (tagsSelectList.size() == 2) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                } else {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag1.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                }
            } else if (length >= 3) {
                customer_tag1.setVisibility(View.VISIBLE);
                customer_tag2.setVisibility(View.VISIBLE);
                customer_tag3.setVisibility(View.VISIBLE);
                customer_tag1.setText(tagsDisplayList.get(0));
                customer_tag2.setText(tagsDisplayList.get(1));
                customer_tag3.setText(tagsDisplayList.get(2));
                // Selection sizes of 1, 2 and 3 or more highlight one, two or all three slots, and
                // an empty selection leaves all three plain.
                if (tagsSelectList.size() == 1) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                } else if (tagsSelectList.size() == 2) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag2.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                } else if (tagsSelectList.size() >= 3) {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_01));
                    customer_tag1.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag2.setBackgroundResource(R.drawable.background_green_with_corner);
                    customer_tag3.setBackgroundResource(R.drawable.background_green_with_corner);
                } else {
                    customer_tag1.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag2.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag3.setTextColor(context.getResources().getColor(R.color.color_06));
                    customer_tag1.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag2.setBackgroundResource(R.drawable.background_with_corner);
                    customer_tag3.setBackgroundResource(R.drawable.background_with_corner);
                }
            } else if (length == 0) {
                // Reached when the tag string contains only separators.
                customer_tag1.setVisibility(View.GONE);
                customer_tag2.setVisibility(View.GONE);
                customer_tag3.setVisibility(View.GONE);
            }
        } else {
            // A null or empty tag string hides all three tag views.
            customer_tag1.setVisibility(View.GONE);
            customer_tag2.setVisibility(View.GONE);
            customer_tag3.setVisibility(View.GONE);
        }

    }

}
