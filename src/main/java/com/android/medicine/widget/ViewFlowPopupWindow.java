/*
 * Builds a popup menu half the screen wide, with one row per map entry in insertion order: a
 * string resource id held as a decimal string, mapped to a drawable id. create builds the rows and
 * sets up the window once. show and showAsRightBottom toggle the popup, and after the next layout
 * pass they move the pointer image under the anchor's centre. A row click dismisses the popup and
 * passes the row's ids to the listener.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.qzforsaler.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 自动定位弹出窗口
 * 
 */
public class ViewFlowPopupWindow extends PopupWindow {
	// 栏目名称
	private LinkedHashMap<String,Integer> mapItem = new LinkedHashMap<String,Integer>();

	private Context mContext;
	private int popupWindowWidth;
	/**
	 * Set in create; stays 0 when create returns early.
	 */
	private int screenWidth;
	private int triangleWidth;
	private View iv_triangle;
	private OnViewFlowPopupWindowItemClickListener listener;
	
	/**
	 * mapItem stays the empty default map and create is never called, so both show methods return
	 * without displaying anything.
	 */
	public ViewFlowPopupWindow(View view) {
		super(view);
	}
	
	/**
	 * ViewFlowPopupWindow构造器
	 * @param context 需要上下文
	 * @param mapItem 栏目项，键为栏目字符串，值为栏目项图标Id
	 * @param listener 栏目项被点击监听器
	 */
	public ViewFlowPopupWindow(Context context, LinkedHashMap<String,Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener) {
		this(context, mapItem, listener, false);
	}
	
	/**
	 * isRed colours every row divider with color_04.
	 */
	public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener,boolean isRed) {
		super();
		mContext = context;
		this.mapItem = mapItem;
		this.listener = listener;
		create(isRed);
	}
	
	/**
	 * The constructor's context must be an Activity, because the screen width is read through its
	 * window manager.
	 */
	public void create(boolean isRed){
		
		// Returns before building anything, leaving iv_triangle null; both show methods repeat
		// this check first.
		if (mapItem==null||mapItem.size()==0){
			return;
		}
		// 获取PopupLayoutView
		View layout_popup = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflow_frame, null);
		// popup窗口尖角
		iv_triangle = layout_popup.findViewById(R.id.iv_viewflow_triangle);
		// popup窗口项目框
		View layoutItemList = layout_popup.findViewById(R.id.layout_viewflowlist);
		// 栏目项遍历
		Set<String> set = mapItem.keySet();
		Iterator<String> iter = set.iterator();
		while( iter.hasNext() ){
			// 栏目名称和栏目图片
			final int itemNameId = Integer.parseInt(iter.next());
			final int itemImageId = mapItem.get(String.valueOf(itemNameId));
			// popup项目
			View layoutItem = LayoutInflater.from(mContext).inflate(R.layout.item_viewflow, null);
			// 设置popup每一项栏目项点击监听器
			layoutItem.setOnClickListener(new View.OnClickListener() {
				// 栏目项点击响应方法
				@Override
				public void onClick(View arg0) {
					// 关闭popup窗口
					ViewFlowPopupWindow.this.dismiss();
					// 回调栏目项点击事件监听器
					listener.onItemClick(itemNameId,itemImageId);
				}
			});
			// 栏目项的图片和文字
			ImageView iv_itemImage = (ImageView) layoutItem.findViewById(R.id.iv_viewflow_item);
			TextView tv_itemName = (TextView) layoutItem.findViewById(R.id.tv_viewflow_name);
			View v_divider = layoutItem.findViewById(R.id.iv_viewflow_divider);
			if (isRed){
				v_divider.setBackgroundResource(R.color.color_04);
			}
			// Checked after next(), so only the final row loses its divider.
			if( !iter.hasNext() ){
				v_divider.setVisibility(View.GONE);
			}
			// 设置栏目项内容图片和文本
			inflateItemContent(itemNameId,itemImageId,iv_itemImage,tv_itemName);
			tv_itemName.setText(itemNameId);
			// 将栏目项加入栏目项列表
			((LinearLayout)layoutItemList).addView(layoutItem);
		}
		// 获取窗口宽度
		screenWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
		// 设置popup宽度为窗口宽度一半
		popupWindowWidth = screenWidth/2;
		
		// 设置popupWindow属性
		setContentView(layout_popup); // 设置contentView
		setWidth(popupWindowWidth); // 设置宽度为屏幕宽度一半
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置高度自适应
		setFocusable(true); // 设置popup可获得焦点
		setOutsideTouchable(true); // 设置非popup区域可触摸
		update();
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);
		setAnimationStyle(android.R.style.Animation_Dialog); // 设置popup窗口开关动画
		
	}
	
	public void create(){
		create(false);
	}
	/**
	 * 设置栏目项内容
	 * @param itemNameId
	 * @param itemImageId
	 * @param iv_itemImage
	 * @param tv_itemName
	 */
	private void inflateItemContent(int itemNameId,int itemImageId,ImageView iv_itemImage, TextView tv_itemName){
		// The drawable id becomes the image view's background, not its src.
		Resources res =mContext.getResources();
		tv_itemName.setText(res.getString(itemNameId));
		iv_itemImage.setBackgroundResource(itemImageId);
	}
	
	/**
	 * 显示pop窗口
	 * @param parentView 依附的父控件
	 */
	public void show(View parentView){
		
		if (mapItem==null||mapItem.size()==0){
			return;
		}
		// A call while the popup is showing dismisses it instead.
		if( !isShowing()){
		    // 显示位置水平居右显示
			int middlePointMarginRight = screenWidth - (parentView.getLeft()/2+parentView.getRight()/2);
			// 获取图像尖角控件并调整其水平显示位置
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
			LinearLayout.LayoutParams mParams = (android.widget.LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int [] location = new int[2];   
			parentView.getLocationOnScreen(location);
			
			showAsDropDown(parentView, popupWindowWidth, 0); // 显示popup窗口
			
			// 控件初始化完成后运行，得到所需实际值
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					// Removed on the first callback, so the margin is computed once per show.
					iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);	// 移除此监听器
					triangleWidth = iv_triangle.getWidth(); // 图像宽度
					// Centres the pointer on the anchor. With screenWidth 1080 and an anchor from
					// 900 to 1000, middlePointMarginRight is 1080 - 950 = 130. A 540-wide popup
					// and a 40-wide pointer then give leftMargin 540 - 130 - 20 = 390.
					mParams.leftMargin = popupWindowWidth - middlePointMarginRight
											- triangleWidth/2;
					
				}
			});
		}else{
			// 关闭popup窗口
			ViewFlowPopupWindow.this.dismiss();
		}
	
	}
	
	public void showAsRightBottom(View parentView){
		
		if (mapItem==null||mapItem.size()==0){
			return;
		}
		if( !isShowing()){
		    // 显示位置水平居右显示
			int middlePointMarginRight = screenWidth - (parentView.getLeft()/2+parentView.getRight()/2);
			// 获取图像尖角控件并调整其水平显示位置
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
			LinearLayout.LayoutParams mParams = (android.widget.LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int [] location = new int[2];   
			parentView.getLocationOnScreen(location);
			
			// x is 12 times Utils_Screen.getDensityDpi in from the window's right edge; y is the
			// anchor's screen top plus its measured height, just below it.
			showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, (int) (12*Utils_Screen.getDensityDpi(mContext)), parentView.getMeasuredHeight()+location[1]); // 显示popup窗口

			// 控件初始化完成后运行，得到所需实际值
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);	// 移除此监听器
					triangleWidth = iv_triangle.getWidth(); // 图像宽度
					mParams.leftMargin = popupWindowWidth - middlePointMarginRight
											- triangleWidth/2;
					
				}
			});
		}else{
			// 关闭popup窗口
			ViewFlowPopupWindow.this.dismiss();
		}
	
	}
	
	/**
	 * PopupWindow中栏目项点击事件回调接口
	 */
	public interface OnViewFlowPopupWindowItemClickListener{
		/**
		 * Called after the popup is dismissed, with the clicked row's string and drawable resource
		 * ids.
		 */
		public void onItemClick(int itemNameId,int itemImageId);
	}

}
