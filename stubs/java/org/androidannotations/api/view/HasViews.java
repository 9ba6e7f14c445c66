/*
 * Stands in for AndroidAnnotations 3.3.2's org.androidannotations.api.view.HasViews (androidannotations-api):
 * the same interface, with findViewById declared generic as android.view.View declares it since API 26
 * (<T extends View> T findViewById(int)). With the jar's plain "View findViewById(int)" the processor's
 * @EViewGroup classes (a View subclass that implements HasViews) don't compile against this Android API,
 * as View's final generic method does not implement it.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

	<T extends View> T findViewById(int id);
}
