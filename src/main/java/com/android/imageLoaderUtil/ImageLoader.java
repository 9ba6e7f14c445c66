/*
 * Puts pictures into image views, through Sketch or, for plain ImageViews and for callers with a
 * listener, through Universal Image Loader. Overloads that take DisplayOptions set them on the
 * SketchImageView. Overloads that take an OptionsType first make sure ImageLoaderUtil has
 * registered the named options. The maxWidth overloads add a FitWidthListener, which sets the
 * view's size once the picture is shown.
 */
package com.android.imageLoaderUtil;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

/**
 * Shows pictures by uri in SketchImageViews, with display options or the name of registered
 * ones (OptionsType, see ImageLoaderUtil).
 */
public class ImageLoader {

	/** Uri prefixes of the places a picture can come from. */
	public enum Scheme {
		HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable");

		private final String prefix;

		Scheme(String scheme) {
			prefix = scheme + "://";
		}

		/** The uri of path in this place, e.g. DRAWABLE.wrap("123") is "drawable://123". */
		public String wrap(String path) {
			return prefix + path;
		}
	}

	/**
	 * Made when the class loads, so getInstance needs no lock.
	 */
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void displayImage(String uri, SketchImageView imageView, DisplayOptions options) {
		// The shape is RECT when none is given.
		displayImage(uri, imageView, options, SketchImageView.ImageShape.RECT);
	}

	public void displayImage(String uri, SketchImageView imageView, DisplayOptions options,
			SketchImageView.ImageShape imageShape) {
		imageView.setDisplayOptions(options);
		imageView.setImageShape(imageShape);
		imageView.displayImage(uri);
	}

	public void displayImage(String uri, SketchImageView imageView, OptionsType optionsType,
			SketchImageView.ImageShape imageShape) {
		// Called for its side effect: the first call registers the named options with Sketch,
		// which setDisplayOptions(optionsType) looks up.
		ImageLoaderUtil.getInstance(imageView.getContext());
		imageView.setDisplayOptions(optionsType);
		imageView.setImageShape(imageShape);
		imageView.displayImage(uri);
	}

	/** Shows the picture maxWidth wide, the view's height following the picture's proportions. */
	public void displayImage(String uri, SketchImageView imageView, DisplayOptions options,
			SketchImageView.ImageShape imageShape, int maxWidth) {
		// The listener is set before the display starts, so it is in place when the picture
		// completes.
		imageView.setDisplayListener(new FitWidthListener(imageView, maxWidth));
		displayImage(uri, imageView, options, imageShape);
	}

	/** Shows the picture maxWidth wide, the view's height following the picture's proportions. */
	public void displayImage(String uri, SketchImageView imageView, OptionsType optionsType,
			SketchImageView.ImageShape imageShape, int maxWidth) {
		imageView.setDisplayListener(new FitWidthListener(imageView, maxWidth));
		displayImage(uri, imageView, optionsType, imageShape);
	}

	/** Shows the picture in a plain ImageView, the options' placeholders while it loads and when it fails. */
	public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
		displayImage(uri, imageView, options, null);
	}

	/** As above; listener hears how the loading went. */
	public void displayImage(String uri, ImageView imageView, DisplayOptions options, ImageLoadingListener listener) {
		// A SketchImageView without a listener goes through Sketch; a listener sends even a
		// SketchImageView through Universal Image Loader.
		if (imageView instanceof SketchImageView && listener == null) {
			displayImage(uri, (SketchImageView) imageView, options);
			return;
		}
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Initialised with the default configuration on first use, from the application context so
		// that no activity is held.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
		}
		// Memory and disk caching are always on; only the placeholders come from the Sketch
		// options.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
		if (options != null && options.getLoadingImage() != null) {
			builder.showImageOnLoading(options.getLoadingImage().getResId());
		}
		if (options != null && options.getFailureImage() != null) {
			// The failure image also stands in for an empty uri.
			builder.showImageOnFail(options.getFailureImage().getResId()).showImageForEmptyUri(options.getFailureImage().getResId());
		}
		loader.displayImage(uri, imageView, builder.build(), listener);
	}

	private static class FitWidthListener implements DisplayListener {
		private final SketchImageView imageView;
		private final int maxWidth;

		FitWidthListener(SketchImageView imageView, int maxWidth) {
			this.imageView = imageView;
			this.maxWidth = maxWidth;
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onCompleted(ImageFrom imageFrom, String mimeType) {
			Drawable d = imageView.getDrawable();
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			// Leaves the size unchanged when there is no drawable or layout params, when the
			// drawable's width is not positive (which also avoids dividing by zero), or when
			// maxWidth is not positive.
			if (d == null || lp == null || d.getIntrinsicWidth() <= 0 || maxWidth <= 0) {
				return;
			}
			lp.width = maxWidth;
			// With maxWidth 600 and a 400x300 picture, the height is 600*300/400 = 450; integer
			// division rounds down.
			lp.height = maxWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			// Set again so that the view lays out at its new size.
			imageView.setLayoutParams(lp);
		}

		@Override
		public void onFailed(FailCause failCause) {
		}

		@Override
		public void onCanceled(CancelCause cancelCause) {
		}
	}
}
