/*
 * Holds a parsed barcode result and exposes its type and display text.
 */
package com.qw.zxing;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * Wraps a parsed barcode result for display.
 */
public class ResultHandler {

	private ParsedResult result;

	public ResultHandler(ParsedResult result) {
		this.result = result;
	}

	/**
	 * Carriage returns are removed, so CRLF line breaks become plain newlines.
	 */
	public CharSequence getDisplayContents() {
		return result.getDisplayResult().replace("\r", "");
	}

	public final ParsedResultType getType() {
		return result.getType();
	}

}
