/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * how a SketchImageView shows an image: what stands while it loads or when it fails, the size it
 * is cut to, the processor and the displayer.
 */
package me.xiaopan.sketch;

import me.xiaopan.sketch.display.ImageDisplayer;
import me.xiaopan.sketch.process.ImageProcessor;

public class DisplayOptions {
    private ImageHolder loadingImage;
    private ImageHolder failureImage;
    private ImageHolder pauseDownloadImage;
    private boolean decodeGifImage = true;
    private boolean resizeByFixedSize;
    private boolean forceUseResize;
    private Resize resize;
    private ImageDisplayer imageDisplayer;
    private ImageProcessor imageProcessor;
    private boolean cacheInMemory = true;
    private boolean cacheInDisk = true;

    public DisplayOptions setLoadingImage(ImageHolder loadingImage) {
        this.loadingImage = loadingImage;
        return this;
    }

    public DisplayOptions setLoadingImage(int resId) {
        return setLoadingImage(new ImageHolder(resId));
    }

    public DisplayOptions setFailureImage(ImageHolder failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    public DisplayOptions setFailureImage(int resId) {
        return setFailureImage(new ImageHolder(resId));
    }

    /**
     * SketchImageView never shows this image; in Sketch it stands in for an image whose download
     * has been paused.
     */
    public DisplayOptions setPauseDownloadImage(ImageHolder pauseDownloadImage) {
        this.pauseDownloadImage = pauseDownloadImage;
        return this;
    }

    /**
     * SketchImageView never reads this flag, so an animated GIF is handed to
     * universal-image-loader and shown as a still bitmap, whereas Sketch itself plays it as an
     * animated GIF when the flag is on.
     */
    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    /** Cut the image to the view's fixed size (layout width and height). */
    public DisplayOptions setResizeByFixedSize(boolean resizeByFixedSize) {
        this.resizeByFixedSize = resizeByFixedSize;
        return this;
    }

    public DisplayOptions setForceUseResize(boolean forceUseResize) {
        this.forceUseResize = forceUseResize;
        return this;
    }

    public DisplayOptions setResize(Resize resize) {
        this.resize = resize;
        return this;
    }

    public DisplayOptions setImageDisplayer(ImageDisplayer imageDisplayer) {
        this.imageDisplayer = imageDisplayer;
        return this;
    }

    public DisplayOptions setImageProcessor(ImageProcessor imageProcessor) {
        this.imageProcessor = imageProcessor;
        return this;
    }

    public DisplayOptions setCacheInMemory(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
        return this;
    }

    public DisplayOptions setCacheInDisk(boolean cacheInDisk) {
        this.cacheInDisk = cacheInDisk;
        return this;
    }

    public ImageHolder getLoadingImage() {
        return loadingImage;
    }

    public ImageHolder getFailureImage() {
        return failureImage;
    }

    public ImageHolder getPauseDownloadImage() {
        return pauseDownloadImage;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }

    public boolean isResizeByFixedSize() {
        return resizeByFixedSize;
    }

    public boolean isForceUseResize() {
        return forceUseResize;
    }

    public Resize getResize() {
        return resize;
    }

    public ImageDisplayer getImageDisplayer() {
        return imageDisplayer;
    }

    public ImageProcessor getImageProcessor() {
        return imageProcessor;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheInDisk() {
        return cacheInDisk;
    }
}
