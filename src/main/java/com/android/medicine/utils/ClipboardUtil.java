/*
 * Copies text to the system clipboard and measures the clipboard's current text, both through the
 * older text-only clipboard API; both calls do nothing harmful when the service is missing.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * 剪贴板管理器工具
 */
public class ClipboardUtil {
	
	/**
	 * 复制文本
	 */
	public static final void clipboardCopyText(Context context, CharSequence constant) {
		android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (null != cmb) {
			cmb.setText(constant);
		}
	}
	
	/**
	 * 剪切板内容长度
	 */
	public static final int clipboardTextLength(Context context) {
		android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// A missing service and an empty clipboard both give a length of 0.
		CharSequence text = (cmb != null)?cmb.getText():null;
		return ((text !=null)? text.length():0);
	}
}
