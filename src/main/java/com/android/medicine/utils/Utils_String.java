/*
 * Declares an empty public class with no declared members.
 */
package com.android.medicine.utils;

public class Utils_String {
}
