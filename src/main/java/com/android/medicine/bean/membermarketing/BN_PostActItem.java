/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;

public class BN_PostActItem implements Serializable {
}
