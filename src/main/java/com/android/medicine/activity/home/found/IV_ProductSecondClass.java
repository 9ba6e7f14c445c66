/*
 * Row view for a second-level product class that expands in place to show its third-level
 * children. The expansion state lives in FG_ProductSecondClass.SecondClassAdapter. bind copies
 * that state in and shows or hides this row's child list from it. A header click works out the new
 * state, pushes it back through initAdapterParmas and scrolls the outer list to this row. A single
 * selectView reference marks which row's child list is open, so at most one row is shown expanded.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.bean.search.BN_DrugData;
import com.android.medicine.widget.ShowAllDataListView;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_ProductSecondClass extends LinearLayout {

    @ViewById(R.id.textview)
    TextView mNameTv;

    @ViewById(R.id.descTv)
    TextView descTv;

    @ViewById(R.id.thirdClassDurg_listView)
    ShowAllDataListView fixGridLayout;

    @ViewById(R.id.layout)
    LinearLayout layout;

    /**
     * Replaced each time the child list is shown, so it always holds the adapter for the most
     * recently expanded data.
     */
    AD_ProductThridClass ad_ProductThridClass;
    private boolean isExpand = false;
    private int selectedPosition = -1;
    private BN_DrugData mCurrClass;
    private ShowAllDataListView selectView;
    Context mContext;

    public IV_ProductSecondClass(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * When the adapter says a row is expanded and it is this position, this row's list becomes
     * selectView and is filled with the class's children. Every other row hides its list, so a
     * recycled view never keeps a stale expansion.
     */
    public void bind(final FG_ProductSecondClass.SecondClassAdapter adapter, final List<BN_DrugData> mListData, final int position,
                     final ListView mListView, ShowAllDataListView mSelectView, boolean mIsExpand, int mSelectedPosition, BN_DrugData currClass) {
        mNameTv.setText(mListData.get(position).getName());
        descTv.setText(mListData.get(position).getSize() + "种分类");
        mCurrClass = currClass;
        this.selectView = mSelectView;
        this.isExpand = mIsExpand;
        this.selectedPosition = mSelectedPosition;
        DebugLog.e("===bind selectedPosition:" + selectedPosition + " , " + position);
        if (isExpand) {
            if (selectedPosition == position) {
                fixGridLayout.setVisibility(View.VISIBLE);
                this.selectView = fixGridLayout;
                this.selectView.setVisibility(View.VISIBLE);
                mCurrClass = mListData.get(position);
                showRightLv(this.selectView, mCurrClass.getChildren());
            } else {
                fixGridLayout.setVisibility(View.GONE);
            }
        } else {
            fixGridLayout.setVisibility(View.GONE);
        }

        // Three cases: another row's list is open (or none), so that one is hidden and this one is
        // opened; this row's list is closed, so it is reopened; this row's list is open, so it
        // collapses and selectedPosition resets to -1.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectView != fixGridLayout) {
                    if (selectView != null) {
                        selectView.setVisibility(View.GONE);
                        isExpand = false;
                    }
                    selectedPosition = position;
                    selectView = fixGridLayout;
                    isExpand = true;
                    fixGridLayout.setVisibility(View.VISIBLE);
                    mCurrClass = mListData.get(position);
                    showRightLv(selectView, mCurrClass.getChildren());
                } else {
                    if (!isExpand) {
                        DebugLog.e("===!isExpand");
                        fixGridLayout.setVisibility(View.VISIBLE);
                        mCurrClass = mListData.get(position);
                        showRightLv(selectView, mCurrClass.getChildren());
                        isExpand = true;
                        selectedPosition = position;
                    } else {
                        DebugLog.e("===isExpand");
                        selectedPosition = -1;
                        selectView.setVisibility(View.GONE);
                        isExpand = false;
                    }
                }
                // Writes the new state back so that later bind calls for every row reflect it.
                adapter.initAdapterParmas(isExpand, selectedPosition, selectView);
                mListView.setSelection(position);
            }

        });

    }

    /**
     * 添加右边列表显示内容
     */
    private void showRightLv(ListView view, List<BN_DrugData> childDiseases) {
        // A new adapter is built for every expansion instead of the old one being updated.
        ad_ProductThridClass = new AD_ProductThridClass(mContext);
        ad_ProductThridClass.setDatas(childDiseases);
        view.setAdapter(ad_ProductThridClass);
    }

}
