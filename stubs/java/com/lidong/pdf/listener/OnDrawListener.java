/*
 * Stand-in for the PDF viewer com.lidong.pdf, which no reachable registry serves:
 * may draw over the page shown.
 */
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
