/*
 * Stand-in for the PDF viewer com.lidong.pdf, which no reachable registry serves:
 * hears the page shown (from 1) and the number of pages.
 */
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
