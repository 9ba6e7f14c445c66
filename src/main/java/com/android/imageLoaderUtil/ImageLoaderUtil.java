package com.android.imageLoaderUtil;

import android.content.Context;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.process.RoundedCornerImageProcessor;

/**
 * Makes the display options of the program's pictures: a placeholder shown while the picture
 * loads and when it fails, and the shape it is cut to. The first getInstance registers the named
 * options of OptionsType.
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;

	/**
	 * Pixels per dp, taken from the first context.
	 */
	private final float density;

	private ImageLoaderUtil(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		// Every OptionsType gets its options here. A name left out of this list has no options
		// registered.
		Sketch.putOptions(OptionsType.BANNER, createNoRoundedOptions(R.drawable.img_banner_default));
		Sketch.putOptions(OptionsType.DETAIL, createNoRoundedOptions(R.drawable.img_default_bg_big));
		Sketch.putOptions(OptionsType.NORMAL_CIRCULAR, createCircleOptions(R.drawable.user_default_icon));
		Sketch.putOptions(OptionsType.NORMAL_GOOD, createNoRoundedOptions(R.drawable.img_goods_default));
		Sketch.putOptions(OptionsType.NORMAL_RECT, createNoRoundedOptions(R.drawable.img_default_bg));
		Sketch.putOptions(OptionsType.PRODCUT_DETAIL, createNoRoundedOptions(R.drawable.bg_product_detail_default));
		Sketch.putOptions(OptionsType.PRODCUT_LIST, createNoRoundedOptions(R.drawable.img_goods_default));
		Sketch.putOptions(OptionsType.QUANZI_POST_RECT, createNoRoundedOptions(R.drawable.img_default_bg));
		Sketch.putOptions(OptionsType.QUANZI_USER_AVATAR_CIRCULAR, createCircleOptions(R.drawable.user_default_icon));
		Sketch.putOptions(OptionsType.ROUNDED_RECT_05, createRoundedOptions(R.drawable.img_default_bg, 5));
	}

	public static synchronized ImageLoaderUtil getInstance(Context context) {
		// The first call's context fixes the density and the registered options. Later contexts
		// are ignored.
		if (instance == null) {
			instance = new ImageLoaderUtil(context == null ? com.android.application.MApplication.getContext() // fragments' field initialisers pass a null activity
					: context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** Square corners; defaultImg shows while loading and on failure. */
	public DisplayOptions createNoRoundedOptions(int defaultImg) {
		// The same image is shown while loading and on failure.
		return new DisplayOptions().setLoadingImage(defaultImg).setFailureImage(defaultImg);
	}

	/** Corners rounded by radiusDp (dp); defaultImg shows while loading and on failure. */
	public DisplayOptions createRoundedOptions(int defaultImg, int radiusDp) {
		// For example, 5 dp at density 3 is 15 px. The cast rounds down, so 5 dp at density 1.5
		// gives 7.
		return createNoRoundedOptions(defaultImg)
				.setImageProcessor(new RoundedCornerImageProcessor((int) (radiusDp * density)));
	}

	/** Cut to a circle; defaultImg shows while loading and on failure. */
	public DisplayOptions createCircleOptions(int defaultImg) {
		return createNoRoundedOptions(defaultImg).setImageProcessor(new CircleImageProcessor());
	}

	/** Shows the picture of url in imageView with the options given. */
	public void imgDisplay(SketchImageView imageView, String url, DisplayOptions options,
			SketchImageView.ImageShape imageShape) {
		ImageLoader.getInstance().displayImage(url, imageView, options, imageShape);
	}

	/** Shows the picture of url in imageView with the options registered under optionsType. */
	public void imgDisplay(SketchImageView imageView, String url, OptionsType optionsType,
			SketchImageView.ImageShape imageShape) {
		// ImageLoader.displayImage calls getInstance first, so the name is registered before it is
		// used.
		ImageLoader.getInstance().displayImage(url, imageView, optionsType, imageShape);
	}
}
