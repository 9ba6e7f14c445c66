/*
 * Binds the cycling banner to a list of picture uris, each item being its own uri. Image display
 * and taps go to the listener given with the list; with none set, nothing is loaded or reported.
 */
package com.android.medicine.widget.probanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The banner of a product's pictures (see BannerCycleView), given as uris.
 */
public class ProBannerView extends BannerCycleView<String> {

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, SketchImageView imageView);

		void onImageClick(String info, int position, View imageView);
	}

	private ImageCycleViewListener listener;

	public ProBannerView(Context context) {
		this(context, null);
	}

	public ProBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener) {
		// Storing the listener first means the pages built for these uris use it.
		this.listener = listener;
		setItems(imageUrls);
	}

	@Override
	String imageUrl(String item) {
		return item;
	}

	@Override
	void displayImage(String url, SketchImageView imageView) {
		if (listener != null) {
			listener.displayImage(url, imageView);
		}
	}

	@Override
	void onImageClick(String item, int position, View imageView) {
		if (listener != null) {
			listener.onImageClick(item, position, imageView);
		}
	}
}
