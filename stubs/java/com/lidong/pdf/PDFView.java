/*
 * Stand-in for the PDF viewer com.lidong.pdf, which no reachable registry serves: shows one page
 * of a PDF file at a time, drawn by the framework's PdfRenderer to the view's width; a swipe up
 * (or left, when not vertical) goes to the next page, the other way to the previous one. The
 * listeners hear each page change (pages count from 1) and each drawing.
 */
package com.lidong.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lidong.pdf.exception.FileNotFoundException;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int page = 1;
    private Bitmap pageBitmap;
    private boolean swipeVertical;
    private OnPageChangeListener onPageChangeListener;
    private OnDrawListener onDrawListener;
    private float downX;
    private float downY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException((file == null ? "null" : file.getAbsolutePath()) + " does not exist.");
        }
        return new Configurator(file);
    }

    /** Shows the page (from 1). */
    private void jumpTo(int newPage) {
        if (pageCount == 0) {
            return;
        }
        newPage = Math.max(1, Math.min(pageCount, newPage));
        page = newPage;
        pageBitmap = null;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void recycle() {
        pageBitmap = null;
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | RuntimeException ignored) {
            // closing a document that failed to open
        }
        renderer = null;
        descriptor = null;
        pageCount = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void open(File file, int defaultPage) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            // not a PDF this device can draw (Robolectric's PdfRenderer calls what its JDK lacks): nothing to show
            pageCount = 0;
        }
        jumpTo(defaultPage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || pageCount == 0 || getWidth() == 0) {
            return;
        }
        if (pageBitmap == null) {
            try {
                PdfRenderer.Page p = renderer.openPage(page - 1);
                int w = getWidth();
                int h = Math.max(1, (int) (w * (p.getHeight() / (float) p.getWidth())));
                pageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                pageBitmap.eraseColor(Color.WHITE);
                p.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                p.close();
            } catch (RuntimeException e) {
                pageBitmap = null;
                return;
            }
        }
        canvas.drawBitmap(pageBitmap, 0, 0, null);
        if (onDrawListener != null) {
            onDrawListener.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), page);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float d = swipeVertical ? event.getY() - downY : event.getX() - downX;
                float min = 40 * getResources().getDisplayMetrics().density;
                if (d < -min) {
                    jumpTo(page + 1);
                } else if (d > min) {
                    jumpTo(page - 1);
                }
                return true;
            default:
                return true;
        }
    }

    /** Settings of the document to show; load() shows it. */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener pageChange;
        private OnDrawListener draw;
        private boolean vertical;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageChange = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.draw = listener;
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public void load() {
            onPageChangeListener = pageChange;
            onDrawListener = draw;
            swipeVertical = vertical;
            open(file, defaultPage);
        }
    }
}
