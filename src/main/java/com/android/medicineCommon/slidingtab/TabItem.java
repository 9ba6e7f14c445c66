package com.android.medicineCommon.slidingtab;

/**
 * One tab of a CustomSlidingTabLayout: its title, the colour of its underline when selected, and
 * the colour of the divider after it.
 */
public class TabItem {

	private final CharSequence title;
	private final int indicatorColor;
	private final int dividerColor;

	/**
	 * The values are kept as given, with no check; a null title stays null.
	 */
	public TabItem(CharSequence title, int indicatorColor, int dividerColor) {
		this.title = title;
		this.indicatorColor = indicatorColor;
		this.dividerColor = dividerColor;
	}

	public CharSequence getTitle() {
		return title;
	}

	public int getIndicatorColor() {
		return indicatorColor;
	}

	public int getDividerColor() {
		return dividerColor;
	}
}
