/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * hears how showing an image in a SketchImageView goes.
 */
package me.xiaopan.sketch;

public interface DisplayListener {
    void onStarted();

    void onCompleted(ImageFrom imageFrom, String mimeType);

    void onFailed(FailCause failCause);

    void onCanceled(CancelCause cancelCause);
}
