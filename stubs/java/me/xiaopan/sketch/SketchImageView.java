/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * an ImageView that shows an image from a uri (http(s)://, file://, a plain file path,
 * drawable://, assets://, content://). The loading is handed to universal-image-loader; the
 * options' loading/failure images, resize, processor and displayer are applied here, and the
 * display listener hears how it went. The image shape is kept for whoever asks; it does not cut
 * the image (the options' processor does).
 */
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

import me.xiaopan.sketch.display.ImageDisplayer;

public class SketchImageView extends ImageView {

    public enum ImageShape {
        RECT, CIRCLE, ROUNDED_RECT
    }

    private DisplayOptions displayOptions;
    private DisplayListener displayListener;
    private ImageShape imageShape = ImageShape.RECT;
    private String requestUri;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplayOptions(DisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    /** Takes the options put under this name with Sketch.putOptions. */
    public void setDisplayOptions(Enum<?> optionsName) {
        this.displayOptions = Sketch.getOptions(optionsName);
    }

    public DisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setImageShape(ImageShape imageShape) {
        this.imageShape = imageShape;
    }

    public ImageShape getImageShape() {
        return imageShape;
    }

    /** Shows the image of the uri; the latest call wins over those still loading. */
    public void displayImage(String uri) {
        final DisplayOptions options = displayOptions != null ? displayOptions : new DisplayOptions();
        if (displayListener != null) {
            displayListener.onStarted();
        }
        if (TextUtils.isEmpty(uri)) {
            requestUri = null;
            showHolder(options.getFailureImage());
            if (displayListener != null) {
                displayListener.onFailed(FailCause.URI_NULL_OR_EMPTY);
            }
            return;
        }
        final String fullUri = uri.startsWith("/") ? "file://" + uri : uri;
        // An earlier uri still loading is reported cancelled here, but its load is not stopped as
        // Sketch would stop it; its late result is dropped by the uri checks in the callbacks
        // below.
        if (requestUri != null && displayListener != null) {
            displayListener.onCanceled(CancelCause.NORMAL);
        }
        requestUri = fullUri;
        showHolder(options.getLoadingImage());

        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        // The source is guessed before loading from which cache already holds the uri, and any
        // non-http(s) uri counts as LOCAL, so it can differ from where the load really reads the
        // image, unlike Sketch, which reports the finished load's source.
        final ImageFrom from = imageFrom(loader, fullUri);
        DisplayImageOptions uilOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(options.isCacheInMemory())
                .cacheOnDisk(options.isCacheInDisk())
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        loader.loadImage(fullUri, targetSize(options), uilOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!fullUri.equals(requestUri)) {
                    return;
                }
                requestUri = null;
                Bitmap bitmap = loadedImage;
                if (options.getImageProcessor() != null) {
                    bitmap = options.getImageProcessor().process(bitmap, options.getResize(), options.isForceUseResize());
                }
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                ImageDisplayer displayer = options.getImageDisplayer();
                if (displayer != null) {
                    displayer.display(SketchImageView.this, drawable);
                } else {
                    setImageDrawable(drawable);
                }
                if (displayListener != null) {
                    displayListener.onCompleted(from, mimeType(fullUri));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (!fullUri.equals(requestUri)) {
                    return;
                }
                requestUri = null;
                showHolder(options.getFailureImage());
                if (displayListener != null) {
                    displayListener.onFailed(failReason != null && failReason.getType() == FailReason.FailType.DECODING_ERROR
                            ? FailCause.DECODE_FAIL : FailCause.DOWNLOAD_FAIL);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (fullUri.equals(requestUri) && displayListener != null) {
                    requestUri = null;
                    displayListener.onCanceled(CancelCause.NORMAL);
                }
            }
        });
    }

    private void showHolder(ImageHolder holder) {
        if (holder != null) {
            Drawable d = holder.getDrawable(getContext());
            if (d != null) {
                setImageDrawable(d);
            }
        }
    }

    private ImageSize targetSize(DisplayOptions options) {
        Resize resize = options.getResize();
        if (resize != null && resize.getWidth() > 0 && resize.getHeight() > 0) {
            return new ImageSize(resize.getWidth(), resize.getHeight());
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (options.isResizeByFixedSize() && lp != null && lp.width > 0 && lp.height > 0) {
            return new ImageSize(lp.width, lp.height);
        }
        return null;
    }

    private static ImageFrom imageFrom(ImageLoader loader, String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return ImageFrom.LOCAL;
        }
        if (!MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache()).isEmpty()) {
            return ImageFrom.MEMORY_CACHE;
        }
        File cached = DiskCacheUtils.findInCache(uri, loader.getDiskCache());
        return cached != null && cached.exists() ? ImageFrom.DISK_CACHE : ImageFrom.NETWORK;
    }

    /**
     * The mime type comes only from the uri's file extension, with image/jpeg when there is none,
     * not from the decoded image as in Sketch; for example, a url ending in .png gives image/png
     * whatever the server sends.
     */
    private static String mimeType(String uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime != null ? mime : "image/jpeg";
    }
}
