/*
 * Pager with one FG_Inner_Train_List per training tag, titled by the tag; every page also gets the
 * same classId and flag. setData swaps the tag list and tells the pager to refresh.
 */
package com.android.medicine.activity.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 内训学习：每个标签一页（FG_Inner_Train_List），页标题是标签名。
 */
public class AD_Inner_Train extends FragmentPagerAdapter {
    private final String classId;
    private final String flag;
    private List<String> tags = new ArrayList<>();

    public AD_Inner_Train(Activity context, FragmentManager fragmentManager, String classId, String flag) {
        super(fragmentManager);
        this.classId = classId;
        this.flag = flag;
    }

    public void setData(List<String> tagList) {
        // A null list becomes empty, giving zero pages rather than a failure in getCount.
        tags = tagList == null ? new ArrayList<String>() : tagList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Built on demand from the tag at this position, with the shared classId and flag.
        return FG_Inner_Train_List.newInstance(tags.get(position), classId, flag);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }
}
