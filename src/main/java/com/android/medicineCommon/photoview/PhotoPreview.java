/*
 * Builds its pager and page counter in code inside a full-screen black dialog. The adapter makes a
 * new picture view for each page the pager asks for and removes it when the pager drops it. The
 * page listener keeps the counter in step with the page shown.
 */
package com.android.medicineCommon.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Shows pictures (urls or file paths) full screen on black, one a page, starting at the one given;
 * a swipe turns to the next, "n/total" shows which, and a tap closes the preview.
 */
public class PhotoPreview extends Dialog {

	private final List<String> urls;
	private final ViewPager pager;
	private final TextView indexView;

	public PhotoPreview(Context context, List<String> urls, int position) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// A copy, so a caller changing its list later cannot change the pages; null gives no
		// pages.
		this.urls = urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(Color.BLACK);
		pager = new ViewPager(context);
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		indexView = new TextView(context);
		indexView.setTextColor(Color.WHITE);
		indexView.setTextSize(16);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
		root.addView(indexView, lp);
		setContentView(root);
		Window window = getWindow();
		if (window != null) {
			// Black background and a full-size window, so no dialog frame shows around the
			// pictures.
			window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}

		pager.setAdapter(new PreviewAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// Clamped into the list: with 5 pictures, a position of 9 starts at the fifth and -2 at
		// the first; with none the start is 0.
		int start = Math.max(0, Math.min(position, this.urls.size() - 1));
		pager.setCurrentItem(start, false);
		showIndex(start);
	}

	private void showIndex(int position) {
		// The counter is blank for one picture or none; with 3 pictures, on the first page it
		// reads 1/3.
		indexView.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
	}

	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's view itself as its key, so key and view are the
			// same object.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SketchImageView image = new SketchImageView(container.getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap anywhere on a picture closes the whole preview.
					dismiss();
				}
			});
			container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			String url = urls.get(position);
			// A null or empty entry leaves its page black.
			if (url != null && url.length() > 0) {
				image.displayImage(url);
			}
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
