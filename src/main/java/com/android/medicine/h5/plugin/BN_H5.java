package com.android.medicine.h5.plugin;

import java.util.UUID;

/**
 * Posted when the "add slow disease" page (type 2006) closes, so the page that opened it
 * refreshes its list.
 */
public class BN_H5 {
    public static final int TASKID_ADD_SLOW_DISEASE = UUID.randomUUID().hashCode();
}
