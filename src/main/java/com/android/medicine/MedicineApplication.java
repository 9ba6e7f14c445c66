package com.android.medicine;

import android.app.Application;
import android.content.Context;

/**
 * The program's application: the manifest names it, and the screens reach it through
 * getInstance() and getContext().
 */
public class MedicineApplication extends Application {

	private static MedicineApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MedicineApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}
}
