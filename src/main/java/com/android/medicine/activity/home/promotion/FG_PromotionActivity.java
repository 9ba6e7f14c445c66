/*
 * Builds a tabbed pager of promotion pages whose tab titles come from the promotion_activity
 * string array. After the views are bound, afterViews sets the header and calls initView, which
 * builds one PageType per array entry, hands the list to the adapter and binds the ViewPager and
 * the tab strip to each other. The tab strip is styled only after it has been bound to the pager.
 */
package com.android.medicine.activity.home.promotion;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.promotion.AD_PromtionActivity.PageType;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 促销活动
 */
@EFragment(R.layout.fg_promotion_activity)
public class FG_PromotionActivity extends FG_MedicineBase{
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;
    @ViewById(R.id.viewpager)
    ViewPager viewpager;
    
    private AD_PromtionActivity adapter;
    List<PageType> list;
    @AfterViews
    public void afterViews(){
    	headViewLayout.setTitle(getString(R.string.fg_promotion_activity));
		headViewLayout.setHeadViewEvent(this);
		initView();
    }
    
    private void initView(){
    	adapter = new AD_PromtionActivity(getChildFragmentManager());
        if (null != adapter) {   
        	// The list is built and given to the adapter before the adapter is attached to the
        	// pager, so the pager sees all pages on its first layout.
        	list = getList();
        	adapter.setData(list);
            viewpager.setAdapter(adapter);
            // The tab strip is bound to the pager only after the pager has its adapter, because
            // the strip reads its titles through that adapter.
            tabs.setViewPager(viewpager);
            viewpager.setOffscreenPageLimit(1);
            // 设置Indicator的属性 
            final float density = getResources().getDisplayMetrics().density;
            tabs.setTabSelectedTextColorResource(R.color.color_01);
            tabs.setIndicatorColorResource(R.color.color_01);
            tabs.setTypeface(null, Typeface.NORMAL);
            // The size is converted from 14 dp to pixels: with a density of 2.0 the text is 28 px.
            tabs.setTextSize((int) (14 * density));

            // Re-reads the adapter so the tabs are rebuilt with the styling set above.
            tabs.notifyDataSetChanged();
        }
    }
    
    /**
     * Each PageType gets its array index as its id, so the ids run 0, 1, 2 … in the same order as
     * the tabs.
     */
    private List<PageType> getList(){
    	List<PageType> list=new ArrayList<PageType>();
    	String[] tabs=getResources().getStringArray(R.array.promotion_activity);
    	for (int i = 0; i < tabs.length; i++) {
    		PageType pageType=new PageType();
    		pageType.setId(i);
    		pageType.setName(tabs[i]);
    		list.add(pageType);
		}
    	return list;
    }
   
}
