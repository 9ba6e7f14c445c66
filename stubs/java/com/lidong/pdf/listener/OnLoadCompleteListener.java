/*
 * Stand-in for the PDF viewer com.lidong.pdf, which no reachable registry serves:
 * hears that the document is open, with its number of pages.
 */
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
