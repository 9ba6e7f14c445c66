/*
 * Stand-in for the PDF viewer com.lidong.pdf, which no reachable registry serves:
 * the PDF file to show is not there.
 */
package com.lidong.pdf.exception;

public class FileNotFoundException extends RuntimeException {
    public FileNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
