/*
 * Binds the cycling banner to BN_Banner items: each banner's picture uri comes from getImgUrl.
 * Image display and taps are forwarded to the listener given with the list; with no listener,
 * pictures are not loaded and taps do nothing.
 */
package com.android.medicine.widget.probanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.medicine.bean.banner.BN_Banner;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The banner of the purchase home and a factory's home (see BannerCycleView), of BN_Banners.
 */
public class FactoryHomeBannerView extends BannerCycleView<BN_Banner> {

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, SketchImageView imageView);

		void onImageClick(BN_Banner info, int position, View imageView);
	}

	private ImageCycleViewListener listener;

	public FactoryHomeBannerView(Context context) {
		this(context, null);
	}

	public FactoryHomeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResources(List<BN_Banner> banners, ImageCycleViewListener listener) {
		// The listener is stored before setItems so pages built from the new list reach it.
		this.listener = listener;
		setItems(banners);
	}

	@Override
	String imageUrl(BN_Banner item) {
		return item.getImgUrl();
	}

	@Override
	void displayImage(String url, SketchImageView imageView) {
		if (listener != null) {
			listener.displayImage(url, imageView);
		}
	}

	@Override
	void onImageClick(BN_Banner item, int position, View imageView) {
		if (listener != null) {
			listener.onImageClick(item, position, imageView);
		}
	}
}
