/*
 * Hosts a tabbed pager of reservation order pages and a filter panel that slides in from the
 * right. onCreate loads the tab titles, and afterViews creates the dialog and then builds the
 * pager adapter with those titles, binding and styling the tab strip. Tapping the filter row
 * builds the filter view on first use and shows the dialog. When a filter is chosen, the dialog
 * closes, the criteria are kept in fields, and an ET_Reserve event carrying them is posted on the
 * default EventBus for any subscriber. The back row finishes the activity.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.reservation.pw.FilterReserveOrderView;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.widget.CustomViewPager;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reserve_orders)
public class FG_Reserveorders extends FG_MedicineBase {
    @ViewById
    CustomViewPager mViewPager;
    @ViewById(R.id.back_layout)
    LinearLayout back_layout;
    @ViewById
    PagerSlidingTab title_indicator;

    private AD_ReserveOrderViewPager adapter;
    private String [] tabs;
    FG_ReserveOrderPage_ fg;

    FilterReserveOrderView view;
    private AlertDialog alertDialog;

    /**
     * Current filter criteria, starting as empty strings and 0; each filter choice overwrites all
     * six before they are posted together.
     */
    String orderBegin ="";
    String orderEnd="";
    String orderStatus="";
    String apptNo="";
    String	apptPhone="";
    int checkIUse=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        // Loaded here because onCreate runs before the views exist, so tabs is already set when
        // afterViews hands it to the adapter.
        tabs = getResources().getStringArray(R.array.my_reserve_order);
    }

    @AfterViews
    void afterViews(){
    	// Created before initView so that showFilter always finds a dialog; the share_board style
    	// sets its look.
    	alertDialog = new AlertDialog.Builder(getActivity(),R.style.share_board).create();
    	initView();
    }
    
	
    public void initView(){
    	adapter = new AD_ReserveOrderViewPager(getActivity(),getChildFragmentManager(),tabs);
        if(adapter!=null){        	
        	adapter.setData();//设置数据
        	mViewPager.setAdapter(adapter);
        	
            title_indicator.setViewPager(mViewPager);
            // Keeps up to two pages on each side of the current one alive, so switching between
            // nearby tabs does not rebuild their fragments.
            mViewPager.setOffscreenPageLimit(2);
            
            float density = getResources().getDisplayMetrics().density;
            
            title_indicator.setTabSelectedTextColorResource(R.color.color_01);            
            title_indicator.setIndicatorColorResource(R.color.color_01);
            title_indicator.setTypeface(null, Typeface.NORMAL);            
            // Scales 14 by screen density to get pixels; for example, a density of 3.0 gives a
            // text size of 42.
            title_indicator.setTextSize((int) (14 * density));
            title_indicator.notifyDataSetChanged();
            title_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int pos) {   
                }
                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {
                }
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }
    
    
	@Click({ R.id.back_layout,R.id.ly_sx })
	void click(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				finishActivity();
				break;
			case R.id.ly_sx:
				showFilter();
				break;
			default:
				break;
		}
		
	}
	
	private void showFilter() {
		
		// The filter view is built only once. Later taps just reshow the same dialog, so the
		// choices made last time stay in the view.
		if (this.view ==null) {
			// An AlertDialog whose view can take text input lets the soft keyboard open, which the
			// filter view set as content below relies on.
			alertDialog.setView(new EditText(getActivity()));
			
			view = new FilterReserveOrderView(getActivity(),new FilterReserveOrderView.OnChooseListener() {
				
				@Override
				public void filter(String orderbegin, String orderend, String orderstatus,
						String apptno, String apptphone,int checkiUse) {
					alertDialog.dismiss();
					FG_Reserveorders.this.orderBegin=orderbegin;
					FG_Reserveorders.this.orderEnd=orderend;
					FG_Reserveorders.this.orderStatus=orderstatus;
					FG_Reserveorders.this.apptNo=apptno;
					FG_Reserveorders.this.apptPhone=apptphone;
					FG_Reserveorders.this.checkIUse=checkiUse;
					// Subscribers receive the values just stored, in this order: begin, end,
					// status, number, phone, flag.
					EventBus.getDefault().post(new ET_Reserve(FG_Reserveorders.this.orderBegin,FG_Reserveorders.this.orderEnd,FG_Reserveorders.this.orderStatus, FG_Reserveorders.this.apptNo, FG_Reserveorders.this.apptPhone,FG_Reserveorders.this.checkIUse));
				}
			});
			Window alertWindow = alertDialog.getWindow();
			alertWindow.setGravity(Gravity.RIGHT);
			alertWindow.setWindowAnimations(R.style.AnimationRightFade); // 添加动画
			alertDialog.setCanceledOnTouchOutside(true);			
			// show() comes first because AlertDialog installs its own layout when it is first
			// shown, which would replace any content set earlier.
			alertDialog.show();
			alertDialog.setContentView(view.getView());	
			// Applied after show so the window exists with its attributes; MATCH_PARENT height
			// makes the right-docked panel span the full screen height.
			WindowManager.LayoutParams params = alertWindow.getAttributes();
			params.height = WindowManager.LayoutParams.MATCH_PARENT; 
			alertDialog.getWindow().setAttributes(params);
		} else {			
			alertDialog.show();
		}
	}
}
