/*
 * Shows an alphabetical disease index in which header rows stay pinned while scrolling and a
 * fast-scroll index can jump between sections. The list mixes two kinds of item: one with no
 * disease data is a section header, and any other is a disease entry. The pinned list calls
 * getItemViewType and isItemViewTypePinned to decide which rows stick. The SectionIndexer methods
 * map between section indexes and list positions using the SectionItem array passed to
 * setSections.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.hb.views.PinnedSectionListView;
import com.qw.qzforsaler.R;

public class AD_FG_DiseaseWiki extends AD_MedicineBase<BN_WikiItem> implements
        PinnedSectionListView.PinnedSectionListAdapter, SectionIndexer {

    /**
     * Starts as an empty array rather than null, so the indexer methods work before setSections is
     * called.
     */
    private SectionItem[] sections = {};

    public AD_FG_DiseaseWiki(Context context) {
        super(context);
    }

    /**
     * A null argument keeps the previous sections.
     */
    public void setSections(SectionItem[] sections) {

        if (sections != null) {

            this.sections = null;
            this.sections = sections;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 无疾病数据的条目为分组标题
        BN_WikiItem item = ts.get(position);

        // Header rows get type 1, the pinned type. Disease rows get -1, which equals
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle their views.
        return item.getDatas() == null ? 1 : -1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_disease_wiki, null);
            holder = new ViewHold();
            holder.tvSection = (TextView) convertView.findViewById(R.id.catalog);
            holder.tvDisease = (TextView) convertView.findViewById(R.id.title);
            holder.viewSpit = convertView.findViewById(R.id.item_spit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        BN_WikiItem item = ts.get(position);

        // One layout serves both kinds of row: headers show only the catalog text, while disease
        // rows show the title and the divider. All three visibilities are set each time because
        // the view may last have shown the other kind.
        if (item.getDatas() == null) {
            holder.tvSection.setVisibility(View.VISIBLE);
            holder.tvDisease.setVisibility(View.GONE);
            holder.viewSpit.setVisibility(View.GONE);

            holder.tvSection.setText(item.getSection());
        } else {
            holder.viewSpit.setVisibility(View.VISIBLE);
            holder.tvDisease.setVisibility(View.VISIBLE);
            holder.tvSection.setVisibility(View.GONE);
            holder.tvDisease.setText(item.getDatas().getName());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class ViewHold {
        public TextView tvSection, tvDisease;
        public View viewSpit;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * An index past the end is clamped to the last section. With no sections, position 0 is
     * returned.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sections.length == 0) {
            return 0;
        }
        if (sectionIndex >= sections.length) {
            sectionIndex = sections.length - 1;
        }
        // Example: with section A at list position 0 and section B at list position 5, index 1
        // returns 5, and index 4 is clamped to 1 and also returns 5.
        return sections[sectionIndex].listPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A linear scan finds the section whose name equals the item's section name; an item whose
        // section is not in the array maps to section 0. Example: with sections A and B, an item
        // in B returns 1.
        String section = ts.get(position).getSection();

        for (int i = 0, size = sections.length; i < size; i++) {

            String sec = sections[i].section;

            if (sec.equals(section)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * listPosition is the value getPositionForSection returns for this section, so it is the list
     * index the index bar jumps to.
     */
    public class SectionItem {
        public String section;
        public int sectionPosition;
        public int listPosition;

        public SectionItem(String section, int sectionPosition, int listPosition) {
            this.section = section;
            this.sectionPosition = sectionPosition;
            this.listPosition = listPosition;
        }
    }
}
