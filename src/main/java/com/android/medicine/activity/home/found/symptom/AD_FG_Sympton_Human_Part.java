/*
 * Same pinned-header list adapter as the wiki tab, but keyed on getSymptomHumanData. An item
 * without that data is a header, gets view type 1 and is pinned; an item with it is an entry whose
 * name is shown. setSections installs the array that getPositionForSection and
 * getSectionForPosition use to move between section indexes and list positions.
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

public class AD_FG_Sympton_Human_Part extends AD_MedicineBase<BN_WikiItem> implements PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

    private SectionItem[] sections;


    public AD_FG_Sympton_Human_Part(Context c) {
        super(c);
        // The empty default array lets the indexer methods work before setSections is called.
        sections = new SectionItem[0];
    }


    public void setSections(SectionItem[] sit) {
        // Passing null keeps the current sections unchanged.
        if (sit != null) {
            sections = null;
            sections = sit;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries report -1, which is AdapterView.ITEM_VIEW_TYPE_IGNORE, so only header rows enter
        // the list's recycle pool.
        return ts.get(position).getSymptomHumanData()==null ? 1 : -1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHold viewHold = null;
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
        // Every visibility is reset on each bind, because a reused view may have shown a header or
        // an entry.
        if (bnWikiItem.getSymptomHumanData() == null) {// sections
            viewHold.tvSection.setVisibility(View.VISIBLE);
            viewHold.tvDisease.setVisibility(View.GONE);
            viewHold.viewSpit.setVisibility(View.GONE);
            viewHold.tvSection.setText(bnWikiItem.getSection());//分组标题
        } else {// items
            viewHold.viewSpit.setVisibility(View.VISIBLE);
            viewHold.tvDisease.setVisibility(View.VISIBLE);
            viewHold.tvSection.setVisibility(View.GONE);

            viewHold.tvDisease.setText(bnWikiItem.getSymptomHumanData().getName());//每组专题条目
        }

        return contentView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range indexes are clamped to the last section; an empty array gives position 0.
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
        // Matches the item's section string against each section in order and returns the first
        // index that matches, or 0 if none does.
        String sectionTemp = ts.get(position).getSection();

        for (int i = 0, len = sections.length; i < len; i++) {
            String section = sections[i].section;
            if (section.equals(sectionTemp)) {
                return i;
            }

        }

        return 0;
    }


    /**
     * Pairs a section label with the list position where its header sits; listPosition is what
     * getPositionForSection returns.
     */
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
     * Holds the looked-up child views on the row tag so that reuse avoids repeated lookups.
     */
    static class ViewHold {
        public TextView tvSection;
        public TextView tvDisease;
        public View viewSpit;
    }

}
