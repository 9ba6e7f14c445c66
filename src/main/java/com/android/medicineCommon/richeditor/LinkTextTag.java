/*
 * An immutable value. Every field is set once in the constructor and only read back through
 * getters, so a changed link needs a new LinkTextTag.
 */
package com.android.medicineCommon.richeditor;

/**
 * 帖子正文里的一个链接：title 显示的文字，start/end 它在正文里的位置，type 3 帖子 4 网页，content 帖子 id 或网址。
 */
public class LinkTextTag {

	private String title;
	private int start;
	private int end;
	private int type;
	private String content;

	public LinkTextTag(String title, int start, int end, int type, String content) {
		this.title = title;
		this.start = start;
		this.end = end;
		this.type = type;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
