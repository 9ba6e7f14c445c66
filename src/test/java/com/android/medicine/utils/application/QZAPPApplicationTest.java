/*
 * Checks, under Robolectric, that the application's exit call finishes every activity registered
 * through addActivity and then empties its private activity list. The application is built by hand
 * instead of by the framework, so its base context is attached by reflection before any call, and
 * the list is read back by reflection.
 */
package com.android.medicine.utils.application;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** QZAPPApplication.exit finishes the activities added to it and then holds them no longer. */
@RunWith(RobolectricTestRunner.class)
public class QZAPPApplicationTest {

	@Test
	public void exitFinishesTheAddedActivitiesAndLetsThemGo() throws Exception {
		QZAPPApplication app = new QZAPPApplication();
		// attachBaseContext is protected on ContextWrapper, so reflection with setAccessible is
		// how the bare application receives Robolectric's application as its base context.
		Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
		attach.setAccessible(true);
		attach.invoke(app, RuntimeEnvironment.getApplication());
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		app.addActivity(a);
		app.exit();
		assertTrue(a.isFinishing());
		Field list = QZAPPApplication.class.getDeclaredField("activityList");
		list.setAccessible(true);
		assertTrue(((List<?>) list.get(app)).isEmpty());
	}
}
