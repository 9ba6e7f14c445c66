/*
 * Feeds the wiki tab's pinned-header list, in which one list ts holds both group headers and
 * entries. An item with no symptom data is a header and gets view type 1, the only pinned type;
 * entries get -1. Both kinds share one layout, and getView shows either the catalog text or the
 * title and divider. The sections array, supplied by setSections, maps section indexes to list
 * positions for the fast-scroll index.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.hb.views.PinnedSectionListView;
import com.qw.qzforsaler.R;

public class AD_FG_SymptonWiki extends AD_MedicineBase<BN_WikiItem> implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

    /**
     * Starts as an empty array rather than null, so the length checks in the indexer methods work
     * before any sections are set.
     */
    private SectionItem[] sections; // 分组索引

    public AD_FG_SymptonWiki(Context c) {
        super(c);

        sections = new SectionItem[0];
    }


    /**
     * 设置分组索引
     *
     * @param sit
     */
    public void setSections(SectionItem[] sit) {
        // A null argument is ignored and the earlier array stays in place.
        if (sit != null) {
            sections = null;
            sections = sit;
        }
    }



    /**
     * 因为要使用 PinnedSectionListView ,所以要区分viewType
     *
     * @return 2 代表 要区分标题和 文本
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 标识 Item 的 type (Item有两种类型 1 -- header and -1 -- 文本)
     *
     * @param position
     */

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not put entry rows into
        // its recycle pool; only header rows (type 1) are pooled.
        return ts.get(position).getSymptomData()==null ? 1 : -1;
    }

    /**
     * 只有 header 类型的条目悬停
     *
     * @param viewType
     * @return
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHold viewHold = null;
        // Headers and entries share item_disease_wiki, so any recycled view carries a ViewHold tag
        // no matter which kind it showed before.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_disease_wiki, null);

            viewHold = new ViewHold();
            viewHold.tvSection = (TextView) contentView.findViewById(R.id.catalog);
            viewHold.tvDisease = (TextView) contentView.findViewById(R.id.title);
            viewHold.viewSpit = (View)contentView.findViewById(R.id.item_spit);
            contentView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) contentView.getTag();
        }

        BN_WikiItem bnWikiItem = ts.get(position);
        // Every visibility is set in both branches, because a recycled view may last have shown
        // the other kind.
        if (bnWikiItem.getSymptomData() == null) {// sections
            viewHold.tvSection.setVisibility(View.VISIBLE);
            viewHold.tvDisease.setVisibility(View.GONE);
            viewHold.viewSpit.setVisibility(View.GONE);
            viewHold.tvSection.setText(bnWikiItem.getSection());//分组标题
        } else {// items
            viewHold.viewSpit.setVisibility(View.VISIBLE);
            viewHold.tvDisease.setVisibility(View.VISIBLE);
            viewHold.tvSection.setVisibility(View.GONE);

            viewHold.tvDisease.setText(bnWikiItem.getSymptomData().getName());//每组专题条目
        }

        return contentView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // An index past the end is clamped to the last section; with no sections position 0 is
        // returned.
        if (sections.length == 0) {
            return 0;
        }
        if (section >= sections.length) {
            section = sections.length - 1;
        }
        return sections[section].listPosition;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans the sections linearly and compares the item's section string with each entry. For
        // example, with sections "A" and "B" and an item whose section is "B", this returns 1.
        // When nothing matches, it falls back to section 0.
        String sectionTemp = ts.get(position).getSection();

        for (int i = 0, len = sections.length; i < len; i++) {
            String section = sections[i].section;
            if (section.equals(sectionTemp)) {
                return i;
            }

        }

        return 0;
    }

    // 生成分组数据的构造
    public class SectionItem {
        // 组内位置
        public int sectionPosition;
        /**
         * 在列表中的位置
         */
        public int listPosition;
        public String section;

        public SectionItem(String section, int sectionPosition,
                           int listPosition) {
            this.section = section;
            this.sectionPosition = sectionPosition;
            this.listPosition = listPosition;
        }
    }


    /**
     * Caches the three child views on the row tag so that rebinding skips findViewById.
     */
    static class ViewHold {
        public TextView tvSection;
        public TextView tvDisease;
        public View viewSpit;
    }

}
