package com.android.medicine.widget.myorder;

/**
 * The keys of the number pad: ten digits that add their value, delete, and sure.
 */
public enum KeyboardEnum {
	/**
	 * Only the add keys carry a digit to append. del and sure are told apart by getType.
	 */
	one(ActionEnum.add, "1"), two(ActionEnum.add, "2"), three(ActionEnum.add, "3"), four(ActionEnum.add, "4"),
	five(ActionEnum.add, "5"), sex(ActionEnum.add, "6"), seven(ActionEnum.add, "7"), eight(ActionEnum.add, "8"),
	nine(ActionEnum.add, "9"), zero(ActionEnum.add, "0"), del(ActionEnum.del, "del"), sure(ActionEnum.sure, "sure");

	public enum ActionEnum {
		add, del, sure
	}

	private final ActionEnum type;
	private final String value;

	KeyboardEnum(ActionEnum type, String value) {
		this.type = type;
		this.value = value;
	}

	public ActionEnum getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
